package com.zaldator.m18mobile;

/**
 * View for one attachment: password prompt and downloaded state.
 */
public interface AttachmentView4 extends BaseView {

    void showPasswordInput();

    void setDownloading(boolean downloaded);
}
