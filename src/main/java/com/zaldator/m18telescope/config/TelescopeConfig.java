/*
 * Tracks Telescope entries and TelescopeDetail entries on two separate last-in-first-out stacks,
 * and keeps the list of available lookups. findAvailableLookup matches a related record to one of
 * those lookups by module code.
 */
package com.zaldator.m18telescope.config;

import android.text.TextUtils;

import com.zaldator.m18mobile.BaseViewModel;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.RelatedRecord;
import com.zaldator.m18telescope.model.Telescope;
import com.zaldator.m18telescope.model.TelescopeDetail;

import java.util.List;
import java.util.Stack;

public class TelescopeConfig extends BaseViewModel {
    public List<AvailableLookup> availableLookups;
    public Stack<Telescope> telescopeStack = new Stack<>();
    public Stack<TelescopeDetail> detailStack = new Stack<>();

    public void setAvailableLookups(List<AvailableLookup> availableLookups) {
        this.availableLookups = availableLookups;
    }

    public boolean isDetailStackEmpty() {
        return detailStack.empty();
    }

    public boolean isTelescopeStackEmpty() {
        return telescopeStack.empty();
    }

    /**
     * Returns null instead of throwing EmptyStackException when the stack is empty, so callers
     * must check for null. popTelescopeDetail follows the same rule.
     */
    public Telescope popTelescope() {
        return telescopeStack.empty() ? null : telescopeStack.pop();
    }

    public TelescopeDetail popTelescopeDetail() {
        return detailStack.empty() ? null : detailStack.pop();
    }

    public void pushTelescope(Telescope telescope) {
        telescopeStack.push(telescope);
    }

    public void pushTelescopeDetail(TelescopeDetail detail) {
        detailStack.push(detail);
    }

    /**
     * Returns the first lookup whose code equals the record's module. It returns null when the
     * record is null, no lookups are set, or none match. Lookups with empty codes and records with
     * empty modules never match.
     */
    public AvailableLookup findAvailableLookup(RelatedRecord relatedRecord) {
        if (relatedRecord != null && !CollectionUtils.isEmpty(availableLookups)) {
            for (AvailableLookup lookup : availableLookups) {
                if (!TextUtils.isEmpty(lookup.getCode()) && !TextUtils.isEmpty(relatedRecord.getModule())
                        && lookup.getCode().equals(relatedRecord.getModule())) {
                    return lookup;
                }
            }
        }
        return null;
    }

}
