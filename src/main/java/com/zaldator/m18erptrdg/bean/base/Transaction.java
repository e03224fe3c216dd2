/*
 * Generic container that pairs one header of a TransactionMain subtype with a list of
 * TransactionFooter subtype rows and a remark map. These are exposed both as public fields and
 * through accessors.
 */
package com.zaldator.m18erptrdg.bean.base;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

/**
 * generic transaction class
 */

public class Transaction<T extends TransactionMain, K extends TransactionFooter> {

    /**
     * NonNull is only a static hint; nothing here assigns the three fields, so a caller must set
     * each one before reading it.
     */
    @NonNull
    public T orderMain;
    @NonNull
    public List<K> orderFooter;
    @NonNull
    public Map<String, Object> orderRemark;

    @NonNull
    public List<K> getOrderFooter() {
        return orderFooter;
    }

    @NonNull
    public T getOrderMain() {
        return orderMain;
    }

    @NonNull
    public Map<String, Object> getOrderRemark() {
        return orderRemark;
    }

    public void setOrderFooter(@NonNull List<K> orderFooter) {
        this.orderFooter = orderFooter;
    }

    public void setOrderMain(@NonNull T orderMain) {
        this.orderMain = orderMain;
    }

    public void setOrderRemark(@NonNull Map<String, Object> orderRemark) {
        this.orderRemark = orderRemark;
    }
}
