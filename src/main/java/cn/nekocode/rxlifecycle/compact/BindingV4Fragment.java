package cn.nekocode.rxlifecycle.compact;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.nekocode.rxlifecycle.LifecyclePublisher;

/**
 * Fragment with no view that passes each lifecycle callback to its publisher, always after the
 * framework's own handling has run.
 */
public class BindingV4Fragment extends Fragment {
    public final LifecyclePublisher a = new LifecyclePublisher();

    public LifecyclePublisher m0() {
        return a;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a.b();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a.c();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Returns no view, so this fragment has no UI; the publisher call still runs at the view
        // stage.
        a.d();
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a.e();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        a.f();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        a.g();
    }

    @Override
    public void onPause() {
        super.onPause();
        a.h();
    }

    @Override
    public void onResume() {
        super.onResume();
        a.i();
    }

    @Override
    public void onStart() {
        super.onStart();
        a.j();
    }

    @Override
    public void onStop() {
        super.onStop();
        a.k();
    }

    /**
     * Same publisher call as onAttach(Context).
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a.b();
    }
}
