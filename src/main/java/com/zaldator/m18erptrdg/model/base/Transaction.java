/*
 * Generic holder that pairs one header object of type T with a list of line objects of type K and
 * a free-form remark map. The bounds tie T to TransactionMain and K to TransactionFooter. Plain
 * getters and setters give the only access, and the @NonNull marks are annotations only, with no
 * checks at run time.
 */
package com.zaldator.m18erptrdg.model.base;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public class Transaction<T extends TransactionMain, K extends TransactionFooter> {

    @NonNull
    public List<K> orderFooter;
    @NonNull
    public T orderMain;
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
