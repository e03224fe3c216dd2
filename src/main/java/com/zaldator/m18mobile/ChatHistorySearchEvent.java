package com.zaldator.m18mobile;

import com.zaldator.m18common.model.ChatHistory;

/**
 * Posted when a past AI Square chat is picked: the chat screen opens it.
 */
public class ChatHistorySearchEvent {
    public ChatHistory history;

    public ChatHistorySearchEvent(ChatHistory history) {
        this.history = history;
    }

    public ChatHistory getHistory() {
        return history;
    }
}
