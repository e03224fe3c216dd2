package com.zaldator.m18mobile;

public interface RefreshableView2 extends BaseView2{
    /**
     * Enables or disables refreshing.
     * @param enable refresh switch
     */
    void setRefreshEnabled(boolean enable);

    /**
     * Starts a refresh of the view's content.
     */
    void refresh();
}
