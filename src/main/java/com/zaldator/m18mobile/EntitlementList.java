/*
 * An event keyed by a numeric code that carries a list of entitlement types; the list is stored as
 * given, not copied.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18leaveessp.model.EntitlementType;

import java.util.List;

public class EntitlementList extends KeyedEvent{
    @NonNull
    public List<EntitlementType> entitlements;

    public EntitlementList(long code, @NonNull List<EntitlementType> list) {
        super(code);
        this.entitlements = list;
    }

    @NonNull
    public List<EntitlementType> getEntitlements() {
        return entitlements;
    }
}
