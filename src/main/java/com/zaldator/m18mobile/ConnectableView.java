/*
 * View contract for screens that can switch retrying on or off and be told to disconnect.
 */
package com.zaldator.m18mobile;

public interface ConnectableView extends BaseView {

    void setRetryEnabled(boolean enable);

    void disconnect();
}
