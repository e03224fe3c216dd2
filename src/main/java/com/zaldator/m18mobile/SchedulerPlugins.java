/*
 * Lets optional hooks change how schedulers are created or swapped. Each hook is a volatile
 * static, copied once into a local so that the value checked for null is the one that gets used.
 * With no hook set, the callable is run or the scheduler is returned as is.
 */
package com.zaldator.m18mobile;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerPlugins {

    public static volatile ThrowingFunction<Callable<Scheduler>, Scheduler> schedulerInitHook;

    public static volatile ThrowingFunction<Scheduler,Scheduler> schedulerHook;

    /**
     * Any Throwable, checked or not, is rethrown through Exceptions.propagate.
     */
    public static <T, R> R applyFunction(ThrowingFunction<T,R> f, T t) {
        try {
            return f.apply(t);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler applyCallableScheduler(ThrowingFunction<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {
        Scheduler p = applyFunction(f, s);
        // The hook receives the callable itself and decides whether to call it, so only the result
        // is checked here.
        Objects.requireNonNull(p, "Scheduler Callable returned null");
        return p;
    }

    public static Scheduler callScheduler(Callable<Scheduler> s) {
        Scheduler schedulerCallable;
        try {
            // The null check is inside the try, so its NullPointerException is propagated
            // unchanged.
            schedulerCallable = Objects.requireNonNull(s.call(), "Scheduler Callable returned null");
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
        return schedulerCallable;
    }

    public static Scheduler createScheduler(Callable<Scheduler> callable) {
        Objects.requireNonNull(callable, "scheduler == null");

        ThrowingFunction<Callable<Scheduler>, Scheduler> f = schedulerInitHook;
        if (f == null) {
            return callScheduler(callable);
        }
        return applyCallableScheduler(f, callable);
    }

    public static Scheduler applyComputationScheduler(Scheduler scheduler) {
        Objects.requireNonNull(scheduler, "scheduler == null");
        // Raw type, so the result is cast back to Scheduler, and a hook returning another type
        // fails with ClassCastException.
        ThrowingFunction hook = schedulerHook;
        if (hook == null){
            return scheduler;
        }
        return (Scheduler) applyFunction(hook,scheduler);
    }
}
