package com.zaldator.m18mobile;

/**
 * An action chosen from the detail screen's menu: its label and the detail's position (0 announcement, 1 alert).
 */
public class DetailActionEvent {
    public final String action;
    public final int position;

    public DetailActionEvent(String action, int position) {
        this.action = action;
        this.position = position;
    }

    public String getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }
}
