/*
 * Groups one claim into a main section, a footer section and an attachment list. Each part starts
 * as an empty instance, so the getters return non-null values until a setter replaces them.
 */
package com.zaldator.m18claimessp.model;

import com.zaldator.m18base.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class MyClaim {

    /**
     * Eager initialisation lets callers fill in fields on the parts straight away, with no null
     * check.
     */
    private MyClaimMain orderMain = new MyClaimMain();
    private MyClaimFooter orderFooter = new MyClaimFooter();
    private List<Attachment> orderAttaches = new ArrayList<>();


    public List<Attachment> getOrderAttaches() {
        return orderAttaches;
    }

    public MyClaimFooter getOrderFooter() {
        return orderFooter;
    }

    public MyClaimMain getOrderMain() {
        return orderMain;
    }

    public void setOrderAttaches(List<Attachment> orderAttaches) {
        this.orderAttaches = orderAttaches;
    }

    public void setOrderFooter(MyClaimFooter orderFooter) {
        this.orderFooter = orderFooter;
    }

    public void setOrderMain(MyClaimMain orderMain) {
        this.orderMain = orderMain;
    }
}
