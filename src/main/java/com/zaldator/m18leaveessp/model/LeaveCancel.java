/*
 * Models a leave cancellation as one header record plus a list of footer lines, and hands it to a
 * multi-item list adapter as view type 1.
 */
package com.zaldator.m18leaveessp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LeaveCancel implements MultiItemEntity, Cloneable {

    private LeaveCancelMain orderMain;
    private List<LeaveCancelFooter> orderFooter = new ArrayList<>();

    public LeaveCancel() {
        super();
        this.orderMain = new LeaveCancelMain();
    }

    public List<LeaveCancelFooter> getOrderFooter() {
        return orderFooter;
    }

    public LeaveCancelMain getOrderMain() {
        return orderMain;
    }

    public void setOrderFooter(List<LeaveCancelFooter> orderFooter) {
        this.orderFooter = orderFooter;
    }

    public void setOrderMain(LeaveCancelMain orderMain) {
        this.orderMain = orderMain;
    }

    /**
     * Copies field by field, then swaps in a new list of per-line clones, so editing the copy's
     * lines leaves the original's alone; the header object stays shared by both. Returns null if
     * cloning throws.
     */
    public LeaveCancel clone() {
        LeaveCancel o = null;
        try {
            o = (LeaveCancel) super.clone();
            List<LeaveCancelFooter> list = new ArrayList<>();
            for (LeaveCancelFooter footer : orderFooter) {
                list.add(footer.clone());
            }
            o.setOrderFooter(list);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
