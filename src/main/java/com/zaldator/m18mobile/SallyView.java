package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

import com.zaldator.m18telescope.model.SallyChat;

/**
 * What the voice chat presenter asks of its screen: redraw one chat or the whole list, and open the DMS or
 * workflow module with the keywords the user said.
 */
public interface SallyView extends BaseView {

    void refreshChat(SallyChat chat);

    void refreshChatList();

    void openDms(String keywords);

    void openWorkflow(String keywords);

    String getString(@StringRes int resId);
}
