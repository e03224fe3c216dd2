package com.zaldator.m18mobile;

import android.os.Bundle;

import com.zaldator.m18common.model.Message;

/**
 * The AI Square chat screen's presenter as the screen sees it. The screen's first load checks the
 * access right; a granted right starts the chat.
 */
public interface ChatPresenter extends BasePresenter {

    @Override
    default void loadData() {
        checkAccessRight();
    }

    void checkAccessRight();

    /** resetUid true refreshes the user info and setting footers before the chat starts. */
    void initChat(boolean resetUid);

    void resetChat();

    void resumeChat();

    void onStop();

    void openAssistantSetting();

    /** Opens the chat with that id (its history). */
    void selectAssistant(long assistantId);

    void loadAssistant();

    void sendMessage(String text, Message shadowMessage);

    void onRestore(Bundle saveInstance);
}
