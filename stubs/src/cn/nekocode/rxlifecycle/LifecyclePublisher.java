package cn.nekocode.rxlifecycle;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Stand-in for nekocode RxLifecycle's LifecyclePublisher (com.github.nekocode:RxLifecycle, not
 * served by Maven Central). A headless binding fragment calls one method per lifecycle callback;
 * each publishes its event code to a behavior stream that transformers use to end their
 * streams.
 */
public class LifecyclePublisher {
    public static final int ON_ATTACH = 0;
    public static final int ON_CREATE = 1;
    public static final int ON_CREATE_VIEW = 2;
    public static final int ON_START = 3;
    public static final int ON_RESUME = 4;
    public static final int ON_PAUSE = 5;
    public static final int ON_STOP = 6;
    public static final int ON_DESTROY_VIEW = 7;
    public static final int ON_DESTROY = 8;
    public static final int ON_DETACH = 9;

    @IntDef({ON_ATTACH, ON_CREATE, ON_CREATE_VIEW, ON_START, ON_RESUME, ON_PAUSE, ON_STOP,
            ON_DESTROY_VIEW, ON_DESTROY, ON_DETACH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {
    }

    private final BehaviorSubject<Integer> behavior = BehaviorSubject.create();

    public Observable<Integer> getBehavior() {
        return behavior;
    }

    public void onAttach() {
        behavior.onNext(ON_ATTACH);
    }

    public void onCreate() {
        behavior.onNext(ON_CREATE);
    }

    public void onCreateView() {
        behavior.onNext(ON_CREATE_VIEW);
    }

    public void onStart() {
        behavior.onNext(ON_START);
    }

    public void onResume() {
        behavior.onNext(ON_RESUME);
    }

    public void onPause() {
        behavior.onNext(ON_PAUSE);
    }

    public void onStop() {
        behavior.onNext(ON_STOP);
    }

    public void onDestroyView() {
        behavior.onNext(ON_DESTROY_VIEW);
    }

    public void onDestroy() {
        behavior.onNext(ON_DESTROY);
    }

    public void onDetach() {
        behavior.onNext(ON_DETACH);
    }
}
