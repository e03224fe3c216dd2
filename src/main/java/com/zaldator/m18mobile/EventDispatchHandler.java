/*
 * Moves results from any thread onto the given Looper and passes them to listener.h in batches.
 * onResult queues each result and posts a handler message only if none is pending. handleMessage
 * delivers events until maxTimeSlice milliseconds pass, then posts itself again. The locked
 * scheduled flag links both methods.
 */
package com.zaldator.m18mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class EventDispatchHandler extends Handler implements ResultCallback2 {
    public final EventBus listener;
    public final TaskQueue queue;
    public boolean scheduled;
    public final int maxTimeSlice;

    public EventDispatchHandler(EventBus listener, Looper looper, int maxTimeSlice) {
        super(looper);
        this.listener = listener;
        this.maxTimeSlice = maxTimeSlice;
        this.queue = new TaskQueue();
    }

    @Override
    public void onResult(KeyedTarget keyedTarget, Object result) {
        PoolMessage poolMessage = PoolMessage.obtain(keyedTarget, result);
        synchronized (this) {
            this.queue.enqueue(poolMessage);
            // Only the first result after the handler goes idle posts a message.
            if (!this.scheduled) {
                this.scheduled = true;
                if (!this.sendMessage(this.obtainMessage())) {
                    throw new AppException2("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long t0 = SystemClock.uptimeMillis();
            do {
                PoolMessage event = this.queue.dequeue();
                // An empty lock-free dequeue is rechecked under the lock, so an enqueue in
                // progress is not stranded when scheduled is cleared.
                if (event == null) {
                    synchronized (this) {
                        event = this.queue.dequeue();
                        if (event == null) {
                            this.scheduled = false;
                            return;
                        }
                    }
                }
                this.listener.h(event);
            } while (SystemClock.uptimeMillis() - t0 < (long) this.maxTimeSlice);
            if (!this.sendMessage(this.obtainMessage())) {
                throw new AppException2("Could not send handler message");
            }
            rescheduled = true;
        } finally {
            // If delivery throws, scheduled ends false, so the next onResult posts again.
            this.scheduled = rescheduled;
        }
    }
}
