/*
 * Receives Xiaomi push callbacks, logs them and records the latest values in instance fields. The
 * registration id and pass-through message content are forwarded to PushUtil under the XIAOMI
 * channel. Command results update fields only when their result code is 0. Arrived and clicked
 * notifications only record their content and target and forward nothing.
 */
package com.zaldator.macxiaomipush;

import android.content.Context;
import android.text.TextUtils;

import com.zaldator.m18mobile.PushChannel;
import com.zaldator.m18mobile.Logger;
import com.zaldator.m18mobile.PushUtil;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    private String mRegId;

    private String mAlias;
    private String mTopic;
    private String mMessage;
    private String mReason;
    private String mCommand;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;
    private static final String TAG = "MacPush：" + "MiPushReceiver ";

    /**
     * Starts at -1.
     */
    private long mResultCode = -1;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Each argument is null when the list is missing or too short, so the later branches never
        // index out of range.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success; on any other code mRegId keeps its previous value.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
        Logger.log(TAG, mRegId);
        // Runs whatever the outcome, so a failed first registration sends null.
        PushUtil.sendRegisterId(context, PushChannel.XIAOMI, mRegId);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        java.util.List<String> arguments = message.getCommandArguments();
        String cmdArg1 = (arguments != null && arguments.size() > 0 ? arguments.get(0) : null);
        String cmdArg2 = (arguments != null && arguments.size() > 1 ? arguments.get(1) : null);
        // Each known command updates its field only on result code 0; an unmatched command changes
        // nothing.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;

            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // After unset-alias the field holds the alias that was removed, taken from the
                // first argument.
                mAlias = cmdArg1;

            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;

            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;

            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // accept-time carries two arguments, stored as the start and end times.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;

            }
        }
        // Logs the registration id, not the command that just finished.
        Logger.log(TAG, mRegId);
    }


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        // Only one target is recorded, in order topic, then alias, then user account. Example: a
        // message with an empty topic and alias "a" sets only mAlias.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();

        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();

        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();

        }
        Logger.log(TAG, message.getContent());
        // Only pass-through messages are forwarded to PushUtil.
        PushUtil.sendPushMessage(context, PushChannel.XIAOMI, message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // Same target order as pass-through messages, but nothing is forwarded on a click.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();

        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();

        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();

        }
    }

    @Override
    public void onNotificationMessageArrived(android.content.Context context, MiPushMessage message) {
        // Arrival is recorded the same way and is likewise not forwarded.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();

        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();

        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();

        }
    }

}
