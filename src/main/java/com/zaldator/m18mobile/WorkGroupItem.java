/*
 * Carries a position, passed to BaseEvent, and a WorkGroup. The constructor stores the group
 * without checking it for null.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.WorkGroup;

import io.reactivex.annotations.NonNull;

public class WorkGroupItem extends BaseEvent {
    @NonNull
    public WorkGroup workGroup;

    public WorkGroupItem(long position, @NonNull WorkGroup group) {
        super(position);
        this.workGroup = group;
    }

    @NonNull
    public WorkGroup getWorkGroup() {
        return workGroup;
    }
}
