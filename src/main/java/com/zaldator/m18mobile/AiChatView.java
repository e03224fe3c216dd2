package com.zaldator.m18mobile;

import com.zaldator.m18common.model.Message;

/**
 * View that shows, posts or delivers a Message, and can be dismissed.
 */
public interface AiChatView extends LeaveBaseView {
    void showMessage(Message message);

    void deliverMessage(Message message);

    void dismiss();

    void postMessage(Message message);

    String getString(int resId, Object... formatArgs);

    /** granted false: message tells why the module can't be used. */
    void onAccessResult(boolean granted, String message);
}
