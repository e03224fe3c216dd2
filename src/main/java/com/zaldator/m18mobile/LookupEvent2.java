/*
 * Event that carries a lookup result with the field name it belongs to; the id is passed on to
 * BaseEvent.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

public class LookupEvent2 extends BaseEvent {
    public String keyword;
    public LookupResult result;

    public LookupEvent2(long id, String fieldName, LookupResult result) {
        super(id);
        // The field name is kept as keyword.
        this.keyword = fieldName;
        this.result = result;
    }

    public String getKeyword() {
        return keyword;
    }

    public LookupResult getResult() {
        return result;
    }
}
