/*
 * Extends LookupResult, so a chat history entry can be passed wherever a lookup result is
 * expected, and adds its own id, title, update time and seqkey.
 */
package com.zaldator.m18common.model;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

public class ChatHistory extends LookupResult {
    private long id;
    private String title;
    /**
     * The update time is kept as an unparsed string, and all four fields are null or 0 until set.
     */
    private String updatedTime;
    private String seqkey;

    public long getId() {
        return id;
    }

    public String getSeqkey() {
        return seqkey;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSeqkey(String seqkey) {
        this.seqkey = seqkey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }
}
