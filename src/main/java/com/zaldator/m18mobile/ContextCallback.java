package com.zaldator.m18mobile;

/**
 * The UI bridge AppConfigManager holds (set by M18PushAppConfig): lets code without a screen of
 * its own show a message or finish its panel through the app's context.
 */
public interface ContextCallback {

    void showMessage(int messageResId);

    void dismissPanel();
}
