/*
 * Dispatches broadcast intents by action to two abstract hooks that subclasses implement. The
 * message action carries "PushType" and "Message" extras, and the token action carries "PushType"
 * and "Token" extras. The type string is turned into a PushChannel before the hook runs, and the
 * action is logged only after the hook returns.
 */
package com.zaldator.macpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zaldator.m18mobile.PushChannel;
import com.zaldator.m18mobile.Logger;

public abstract class MacPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log("MacPush：MacPushReceiver", "onReceive");
        // An intent with no action, or with any other action, does nothing beyond the opening log
        // line.
        if (intent.getAction() != null) {
            String action = intent.getAction();
            switch (action) {
                case "com.zaldator.push.action.message":
                    // The "PushType" extra must name a PushChannel constant. Enum valueOf throws if
                    // it is null or unknown.
                    onMessage(context, PushChannel.valueOf(intent.getStringExtra("PushType")), intent.getStringExtra("Message"));
                    Logger.log("MacPush：MacPushReceiver", "action: com.zaldator.push.action.message");
                    break;
                case "com.zaldator.push.action.token":
                    // This uses the same PushChannel lookup as the message case, so a missing or
                    // unknown "PushType" throws before onToken runs.
                    onToken(context, PushChannel.valueOf(intent.getStringExtra("PushType")), intent.getStringExtra("Token"));
                    Logger.log("MacPush：MacPushReceiver", "action: com.zaldator.push.action.token");
                    break;
            }
        }
    }

    /**
     * This receives the raw "Message" extra, which is null if the intent did not include it.
     */
    public abstract void onMessage(Context context, PushChannel pushType, String message);
    public abstract void onToken(Context context, PushChannel pushType, String token);
}
