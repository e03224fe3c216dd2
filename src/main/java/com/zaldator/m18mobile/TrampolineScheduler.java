/*
 * Scheduler that runs work on the calling thread instead of a pool. Direct scheduling runs the
 * task at once, or sleeps the caller for the delay first. A Worker keeps a priority queue ordered
 * by due time then submission order; whichever call finds the work counter at zero drains the
 * queue, so tasks scheduled from inside a running task, or from other threads meanwhile, run after
 * it on the draining thread.
 */
package com.zaldator.m18mobile;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler extends Scheduler {

    public static final TrampolineScheduler instance = new TrampolineScheduler();

    public static TrampolineScheduler getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public Scheduler.Worker createWorker() {
        return new TrampolineScheduler.Worker();
    }

    @NonNull
    @Override
    public Disposable scheduleDirect(@NonNull Runnable run) {
        Plugins.onSchedule(run).run();

        return EmptyDisposable.INSTANCE;
    }

    @NonNull
    @Override
    public Disposable scheduleDelayed(@NonNull Runnable run, long delay, TimeUnit unit) {

        try {
            // Blocks the calling thread for the whole delay; on interrupt the flag is restored,
            // the error reported and the task skipped.
            unit.sleep(delay);

            Plugins.onSchedule(run).run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();

            Plugins.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    /**
     * Wraps a delayed worker task so that, when dequeued, it sleeps until its due time and checks
     * the worker's disposed flag before and after sleeping.
     */
    public static final class SleepingRunnable implements Runnable {
        public final Runnable runnable;

        public final Worker worker;
        public final long execTime;

        public SleepingRunnable(Runnable action, Worker worker, long execTime) {
            this.runnable = action;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            if (!worker.disposed) {

                // Example: execTime 1500 and now 1200 give a 300 ms sleep; a due time already
                // passed runs at once.
                long t = worker.now(TimeUnit.MILLISECONDS);
                if (execTime > t) {
                    try {
                        Thread.sleep(execTime - t);
                    } catch (InterruptedException e) {

                        Thread.currentThread().interrupt();

                        Plugins.onError(e);
                        return;
                    }
                }

                if (!worker.disposed) {
                    runnable.run();
                }
            }
        }
    }

    public static final class Worker extends Scheduler.Worker {

        public final PriorityBlockingQueue<TrampolineScheduler.TimedRunnable> queue = new PriorityBlockingQueue<TrampolineScheduler.TimedRunnable>();

        public final AtomicInteger wip = new AtomicInteger();

        public volatile boolean disposed;

        public final AtomicInteger sequence = new AtomicInteger();

        @NonNull
        @Override
        public Disposable schedule(@NonNull Runnable run) {

            // Immediate tasks use the current time, so tasks scheduled in the same millisecond
            // fall back to sequence order.
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @NonNull
        @Override
        public Disposable scheduleDelayed(@NonNull Runnable run, long delay, @NonNull TimeUnit unit) {

            // The delay is truncated to whole milliseconds; for example 2 seconds at now 1000
            // gives execTime 3000.
            long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);

            return enqueue(new SleepingRunnable(run, this, execTime), execTime);
        }

        @Override
        public void dispose() {
            // Only sets the flag; the drain loop clears the queue at its next check and
            // SleepingRunnable skips its task.
            disposed = true;
        }

        public Disposable enqueue(Runnable run, long execTime) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            final TimedRunnable timedRunnable = new TimedRunnable(run, execTime, sequence.incrementAndGet());
            queue.add(timedRunnable);

            // Missed-counter drain: only the call that raises wip from 0 runs tasks; each other
            // call just adds to wip and returns a handle that removes its task.
            if (wip.getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {

                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    final TimedRunnable polled = queue.poll();

                    if (polled == null) {
                        // On an empty queue, subtracting the counts seen so far leaves non-zero
                        // only if more tasks arrived meanwhile, and then the loop polls again.
                        missed = wip.addAndGet(-missed);

                        if (missed == 0) {
                            return EmptyDisposable.INSTANCE;
                        }

                        continue;
                    }

                    if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }
            }

            return Disposables.fromRunnable(new AppendToQueueTask(timedRunnable));
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        public final class AppendToQueueTask implements Runnable {
            public final TimedRunnable timedRunnable;

            public AppendToQueueTask(TimedRunnable timedRunnable) {
                this.timedRunnable = timedRunnable;
            }

            @Override
            public void run() {
                timedRunnable.disposed = true;
                queue.remove(timedRunnable);
            }
        }
    }

    public static final class TimedRunnable implements Comparable<TimedRunnable> {
        public final Runnable runnable;
        public final long execTime;

        public final int sequence;

        public volatile boolean disposed;

        public TimedRunnable(Runnable runnable, Long execTime, int sequence) {
            this.runnable = runnable;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(TimedRunnable t2) {
            // Orders by due time ascending, with ties broken by sequence, so equal-time tasks run
            // in the order scheduled.
            int b1 = execTime < t2.execTime ? -1 : (execTime == t2.execTime ? 0 : 1);
            if (b1 == 0) {

                return Objects2.compare(sequence, t2.sequence);
            }

            return b1;
        }
    }
}
