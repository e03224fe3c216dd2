/*
 * Relays the main lifecycle callbacks of an AndroidX fragment to one LifecyclePublisher, so other
 * code can react when this fragment attaches, creates, starts, resumes, pauses, stops, loses its
 * view, is destroyed and detaches. Each override except onCreateView calls the base method first
 * and then publishes, so observers hear of a step only after the framework has run it. The
 * fragment builds no view of its own.
 */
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

public class BindingV4Fragment extends Fragment {
    /**
     * Created with the fragment and final, so anything obtained through getLifecyclePublisher
     * keeps receiving this fragment's events for its whole life.
     */
    public final LifecyclePublisher a = new LifecyclePublisher();

    public LifecyclePublisher getLifecyclePublisher() {
        return a;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With a host activity, the base class forwards to onAttach(Activity), which publishes.
        if (getActivity() == null) {
            a.onAttach();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a.onCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        a.onCreateView();
        // Returning null leaves the fragment without a view, yet the create-view event is still
        // published first.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        a.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        a.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        a.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        a.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        a.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        a.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        a.onStop();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Publishes attach when a host activity exists; with the null check in onAttach(Context),
        // each attach is published once.
        a.onAttach();
    }
}
