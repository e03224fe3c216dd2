package com.zaldator.m18mobile;

/**
 * The push channel and token last received, kept for the running process.
 */
public class SelectionCache {

    private static SelectionCache instance;

    private PushChannel selectedItem;
    private String token;

    public static synchronized SelectionCache getInstance() {
        if (instance == null) {
            instance = new SelectionCache();
        }
        return instance;
    }

    public void setSelectedItem(PushChannel selectedItem) {
        this.selectedItem = selectedItem;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
