/*
 * Turns the lifecycle of an Activity or FragmentManager into an RxJava transformer. fromManager
 * looks up a headless BindingFragment under a fixed tag and adds or re-attaches it as needed. It
 * then wraps that fragment's LifecyclePublisher. bindToLifecycle builds a
 * LifecycleFilterTransformer over the publisher's behavior stream, which streams use through
 * compose.
 */
package com.zaldator.m18mobile;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import cn.nekocode.rxlifecycle.BindingFragment;
import cn.nekocode.rxlifecycle.LifecyclePublisher;
import io.reactivex.ObservableTransformer;

public class LifecycleBinder {

    /**
     * Public and final, so the publisher is set once and can be read directly by callers.
     */
    public final LifecyclePublisher publisher;

    public LifecycleBinder(@NonNull LifecyclePublisher publisher) {
        this.publisher = publisher;
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static LifecycleBinder from(@NonNull Activity activity) {
        return LifecycleBinder.fromManager(activity.getFragmentManager());
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static LifecycleBinder fromManager(@NonNull FragmentManager manager) {
        // Reuse the headless binding fragment if present, otherwise add it (or re-attach a detached one)
        BindingFragment fragment = (BindingFragment) manager.findFragmentByTag("_BINDING_FRAGMENT_");
        // FragmentTransaction.commit only schedules the add. The publisher is still taken from the
        // new instance at once, but the fragment is not yet findable by tag until the transaction
        // runs.
        if (fragment == null) {
            fragment = new BindingFragment();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(fragment, "_BINDING_FRAGMENT_");
            transaction.commit();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 && fragment.isDetached()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.attach(fragment);
            transaction.commit();
        }

        return LifecycleBinder.wrap(fragment.getLifecyclePublisher());
    }

    public static LifecycleBinder wrap(@NonNull LifecyclePublisher publisher) {
        return new LifecycleBinder(publisher);
    }

    /**
     * Each call builds a new transformer over publisher.getBehavior().
     */
    public <T> ObservableTransformer<T, T> bindToLifecycle() {
        // Every subscriber composed with the result filters against the same shared behavior
        // stream of this publisher.
        return new LifecycleFilterTransformer<>(publisher.getBehavior());
    }
}
