/*
 * Callbacks the announcement presenter and adapter call on the list screen: string and context
 * lookups, loading, toast and dialog feedback, replacing or refreshing the list, and marking one
 * row read.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18common.model.Announcement;

import java.util.List;

/**
 * The announcement list screen as its presenter and row adapter see it.
 */
public interface AnnouncementView extends BaseView {

    Context getContext();

    String getString(int resId);

    void showToastText(String message);

    void showLoadingMessage(String message);

    void hideLoading();

    void showMessageDialog(String content, String button);

    /**
     * Gets both the announcement id and its row position.
     */
    void markRead(long id, int position);

    void showList(List<Announcement> list);

    void refreshList();

    void requestShowAlert();

    void showError(String message);
}
