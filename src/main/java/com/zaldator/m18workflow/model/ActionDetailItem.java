package com.zaldator.m18workflow.model;

/**
 * One choice of an action that needs a target (an extended action or a previous activity): the
 * action, the key sent to the server and the label shown.
 */
public class ActionDetailItem {

    private Action action;
    private String key;
    private String value;

    public ActionDetailItem(Action action, String key, String value) {
        this.action = action;
        this.key = key;
        this.value = value;
    }

    public Action getAction() {
        return action;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
