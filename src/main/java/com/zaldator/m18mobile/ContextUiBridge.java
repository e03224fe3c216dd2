/*
 * Adapts an Android Context to ContextCallback: messages become toasts, and dismissPanel runs
 * PushRegistrar.initJPush with the stored context.
 */
package com.zaldator.m18mobile;

import android.content.Context;

public class ContextUiBridge implements ContextCallback {
    public Context context;
    public ContextUiBridge(Context context) {
        this.context = context;
    }
    @Override
    public void showMessage(int messageResId) {
        ToastUtils2.showToast(context, messageResId);
    }
    @Override
    public void dismissPanel() {
        PushRegistrar.initJPush(context);
    }
}
