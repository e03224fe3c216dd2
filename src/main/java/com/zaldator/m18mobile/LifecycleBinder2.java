/*
 * Gives Rx streams a transformer driven by the lifecycle publisher of a headless
 * BindingV4Fragment, found or added under a fixed tag in an activity's or a fragment's
 * FragmentManager. Because the tag is reused, repeated calls on the same manager share one binding
 * fragment and its publisher.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.nekocode.rxlifecycle.LifecyclePublisher;
import cn.nekocode.rxlifecycle.compact.BindingV4Fragment;
import io.reactivex.ObservableTransformer;

/**
 * Binds the lifecycle of a {@link Fragment} or an activity to a transformer,
 * using a headless binding fragment that publishes the lifecycle events.
 */
public class LifecycleBinder2 {
    public final LifecyclePublisher publisher;

    public LifecycleBinder2(@NonNull LifecyclePublisher publisher) {
        this.publisher = publisher;
    }

    public static LifecycleBinder2 forActivity(@NonNull AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        return forFragmentManager(fm);
    }

    public static LifecycleBinder2 forFragment(@NonNull Fragment fragment) {
        // The child manager is used so the binding fragment lives inside this fragment rather than
        // its activity.
        FragmentManager fm = fragment.getChildFragmentManager();
        return forFragmentManager(fm);
    }

    public static LifecycleBinder2 forFragmentManager(@NonNull FragmentManager fm) {
        // The fixed tag is what lets later calls find the same binding fragment instead of adding
        // another.
        BindingV4Fragment bindingFragment = (BindingV4Fragment) fm.findFragmentByTag("_BINDING_V4_FRAGMENT_");

        // First use adds the binding fragment; commit is asynchronous, so the publisher below is
        // taken before the transaction has run.
        if (bindingFragment == null) {
            bindingFragment = new BindingV4Fragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(bindingFragment, "_BINDING_V4_FRAGMENT_");
            transaction.commit();
        } else if (bindingFragment.isDetached()) {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.attach(bindingFragment);
            transaction.commit();
        }

        return create(bindingFragment.getLifecyclePublisher());
    }

    public static LifecycleBinder2 create(@NonNull LifecyclePublisher publisher) {
        return new LifecycleBinder2(publisher);
    }

    public <T> ObservableTransformer<T, T> createTransformer() {
        // Each call returns a new transformer over the publisher's behaviour stream.
        return new LifecycleFilterTransformer<>(publisher.getBehavior());
    }
}
