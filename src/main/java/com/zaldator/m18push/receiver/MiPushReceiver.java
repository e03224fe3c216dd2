/*
 * Handles Xiaomi push callbacks. Pass-through messages go to the shared push handler, and a
 * successful registration result is reported to the push registrar under the Xiaomi channel.
 * Command results are split into up to two arguments, which are cached in per-command fields when
 * the result code is 0. Notification clicks and arrivals are ignored.
 */
package com.zaldator.m18push.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.zaldator.m18mobile.PushMessageHandler;
import com.zaldator.m18mobile.PushChannel;
import com.zaldator.m18mobile.PushRegistrar;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    private final static String TAG = "MiPushReceiver ";

    /**
     * Cache the arguments of the last successful command of each kind. The fields are private and
     * are written only by the two result callbacks below.
     */
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message)
    {
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message)
    {
    }

    @SuppressLint("NewApi")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message)
    {
        PushMessageHandler.handle(context, message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message)
    {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are optional: a null or short list gives null instead of an index error. For
        // example, a list with one entry sets cmdArg1 and leaves cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch stores values only when the result code is 0, so a failed command leaves the
        // previously cached value in place.
        if ("register".equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                mRegId = cmdArg1;
            }
        }
        else if ("set-alias".equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                mAlias = cmdArg1;
            }
        }
        else if ("unset-alias".equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                mAlias = cmdArg1;
            }
        }
        else if ("subscribe-topic".equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                mTopic = cmdArg1;
            }
        }
        else if ("unsubscibe-topic".equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                mTopic = cmdArg1;
            }
        }
        else if ("accept-time".equals(command))
        {
            if (message.getResultCode() == 0L)
            {
                // For accept-time the two arguments are the start and end of the window, and they
                // are stored as a pair.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // The register branch of onCommandResult only caches the id. This path also hands the id
        // to the registrar with the Xiaomi channel.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PushRegistrar.registerPush(context, PushChannel.XIAOMI, cmdArg1);
            }
        }
    }
}
