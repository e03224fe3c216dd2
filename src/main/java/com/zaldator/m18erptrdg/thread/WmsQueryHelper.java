/*
 * Counts thread-finished events delivered on the main thread and posts one WMS query-finished
 * event through the event center when the count reaches six.
 */
package com.zaldator.m18erptrdg.thread;

import com.zaldator.m18mobile.EventCenter;
import com.zaldator.m18mobile.EventThreadMode;
import com.zaldator.m18mobile.ThreadFinishedEvent;
import com.zaldator.m18mobile.WmsQueryFinishedEvent;

import org.greenrobot.eventbus.Subscribe;

public class WmsQueryHelper {
    public int finishedCount;

    // Posts the completion event once six thread-finished events have arrived
    @Subscribe(threadMode = EventThreadMode.MAIN)
    public void onThreadFinishedEvent(ThreadFinishedEvent event) {
        // Pre-increment makes the sixth event read 6. Later events move the count past 6, so the
        // event is posted once unless something resets the public counter.
        if (++finishedCount == 6) {
            EventCenter.getInstance().post(new WmsQueryFinishedEvent());
        }
    }
}
