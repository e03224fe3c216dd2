/*
 * Provides shared scheduler instances for single-thread, I/O, computation, trampoline and
 * new-thread work. Each one other than the trampoline sits in a Holder class, is reached through a
 * Callable, and is handed to SchedulerPlugins.createScheduler in the static initializer; the
 * getters then pass the stored scheduler through SchedulerPlugins before returning it. When a
 * Holder's scheduler is actually built depends on when createScheduler invokes the Callable.
 */
package com.zaldator.m18mobile;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

public final class Schedulers {

    @NonNull
    public static final Scheduler SINGLE;

    @NonNull
    public static final Scheduler IO;

    @NonNull
    public static final Scheduler COMPUTATION;

    @NonNull
    public static final Scheduler TRAMPOLINE;

    @NonNull
    public static final Scheduler NEW_THREAD;

    static {
        SINGLE = SchedulerPlugins.createScheduler(new SingleCallable());

        IO = SchedulerPlugins.createScheduler(new IoCallable());

        COMPUTATION = SchedulerPlugins.createScheduler(new ComputationCallable());

        // TRAMPOLINE takes the library's instance directly, with no Callable or plugin hook, and
        // has no getter here.
        TRAMPOLINE = TrampolineScheduler.instance();

        NEW_THREAD = SchedulerPlugins.createScheduler(new NewThreadCallable());

    }

    @NonNull
    public static Scheduler getIo() {

        // All three getters go through applyComputationScheduler, IO and NEW_THREAD included;
        // SINGLE and TRAMPOLINE have no getter and are read from the fields.
        return SchedulerPlugins.applyComputationScheduler(IO);
    }

    @NonNull
    public static Scheduler getComputation() {

        return SchedulerPlugins.applyComputationScheduler(COMPUTATION);
    }

    @NonNull
    public static Scheduler getNewThread() {

        return SchedulerPlugins.applyComputationScheduler(NEW_THREAD);
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so constructs the scheduler, only
     * on first access to instance, and class initialization runs once even with concurrent
     * callers.
     */
    public static final class NewThreadHolder {

        public static final Scheduler instance = new NewThreadScheduler();
    }

    /**
     * Creating this wrapper builds no scheduler; only call touches the holder.
     */
    public static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class ComputationHolder {

        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final class IoHolder {

        public static final Scheduler instance = new IoScheduler();
    }

    public static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    public static final class SingleHolder {

        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.instance;
        }
    }
}
