package com.xiaomi.mipush.sdk;

/**
 * Stand-in for the Xiaomi push SDK's MiPushMessage (a received message), which no registry here
 * serves.
 */
public class MiPushMessage {
    private String content;
    private String topic;
    private String alias;
    private String userAccount;

    public MiPushMessage(String content, String topic, String alias, String userAccount) {
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.userAccount = userAccount;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
