package com.zaldator.m18networks.networkSetting.model;

import com.zaldator.m18mobile.SchedulerProvider;
import com.zaldator.m18mobile.la5;
import com.zaldator.m18mobile.pp3;

import java.util.concurrent.TimeUnit;

public class RxSchedulerTransformer {
    /**
     * Used only by the delayed transformer.
     */
    private static final long DELAY_MILLIS = 500L;

    /**
     * Both transformers are single shared instances. The unchecked casts in the getters hold
     * because the lambdas keep no per-type state.
     */
    private static pp3 sSchedulersTransformer =
            observable -> observable.c0(la5.c())
                    .P(SchedulerProvider.getScheduler());

    private static pp3 sSchedulersTransformerWithDelay =
            observable -> observable.c0(la5.c())
                    .r(DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .P(SchedulerProvider.getScheduler());


    /**
     * 现去新的工作线程，然后回到主线程
     */
    public static <T> pp3<T, T> schedulerNewThreadToMain() {
        return (pp3<T, T>) sSchedulersTransformer;
    }

    public static <T> pp3<T, T> schedulerNewThreadToMainWithDelay() {
        return (pp3<T, T>) sSchedulersTransformerWithDelay;
    }

}
