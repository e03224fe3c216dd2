package com.zaldator.m18mobile;

import com.zaldator.m18common.model.Message;

/**
 * View that shows, posts or delivers a Message, and can be dismissed.
 */
public interface MessageView2 extends BaseView3 {
    void showMessage(Message message);

    void deliverMessage(Message message);

    void dismiss();

    void postMessage(Message message);
}
