/*
 * One entry in a chat between Sally and the user, used as a multi-type list item. The role picks
 * the item view type, and messType says which payload the entry carries: plain message text, a
 * list of lookup matches, or lookup results with their search text and lookup. The loading flag
 * and timeMills hold the entry's progress state and time.
 */
package com.zaldator.m18telescope.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.List;

public class SallyChat implements MultiItemEntity {

    private Role role;
    private List<LookupMatch> lookupMatches;
    private List<LookupResult> lookupResultList;
    private String stSearch;
    private AvailableLookup availableLookup;
    private boolean loading;
    private String message;
    /**
     * Starts as SIMPLE, so entries built without setMessType report a plain message.
     */
    private MessType messType = MessType.SIMPLE;
    private long timeMills;

    /**
     * SALLY maps to 0 and every other role to 1, including USER and an unset null role; for
     * example a new SallyChat with no role set reports type 1.
     */
    @Override
    public int getItemType() {
        return role == Role.SALLY ? 0 : 1;
    }

    public enum Role {
        SALLY,
        USER
    }

    public enum MessType {
        SIMPLE,
        LOOKUP_MATCH,
        TELESCOPE
    }

    public AvailableLookup getAvailableLookup() {
        return availableLookup;
    }

    public List<LookupMatch> getLookupMatches() {
        return lookupMatches;
    }

    public List<LookupResult> getLookupResultList() {
        return lookupResultList;
    }

    public MessType getMessType() {
        return messType;
    }

    public String getMessage() {
        return message;
    }

    public Role getRole() {
        return role;
    }

    public String getStSearch() {
        return stSearch;
    }

    public long getTimeMills() {
        return timeMills;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setAvailableLookup(AvailableLookup availableLookup) {
        this.availableLookup = availableLookup;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setLookupMatches(List<LookupMatch> lookupMatches) {
        this.lookupMatches = lookupMatches;
    }

    public void setLookupResultList(List<LookupResult> lookupResultList) {
        this.lookupResultList = lookupResultList;
    }

    public void setMessType(MessType messType) {
        this.messType = messType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setStSearch(String stSearch) {
        this.stSearch = stSearch;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }
}
