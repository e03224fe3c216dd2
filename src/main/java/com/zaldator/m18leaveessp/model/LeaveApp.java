/*
 * Groups a leave application's main record, its footer lines and its attachments so they can be
 * shown as one list item and copied as a unit.
 */
package com.zaldator.m18leaveessp.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18base.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class LeaveApp implements MultiItemEntity, Cloneable {
    /**
     * All three parts start non-null, so a new LeaveApp can be read before anything is set.
     */
    private LeaveAppMain orderMain = new LeaveAppMain();
    private List<LeaveAppFooter> orderFooter = new ArrayList<>();
    private List<Attachment> orderAttach = new ArrayList<>();

    @Override
    public int getItemType() {
        // A fixed item type, so every LeaveApp uses the same view type in a multi-type list.
        return 1;
    }

    public List<Attachment> getOrderAttach() {
        return orderAttach;
    }

    public List<LeaveAppFooter> getOrderFooter() {
        return orderFooter;
    }

    public LeaveAppMain getOrderMain() {
        return orderMain;
    }

    public void setOrderAttach(List<Attachment> orderAttach) {
        this.orderAttach = orderAttach;
    }

    public void setOrderFooter(List<LeaveAppFooter> orderFooter) {
        this.orderFooter = orderFooter;
    }

    public void setOrderMain(LeaveAppMain orderMain) {
        this.orderMain = orderMain;
    }

    @Override
    public LeaveApp clone() {
        LeaveApp leaveApp = null;
        try {
            // super.clone copies fields shallowly, so orderMain stays shared with the original;
            // only the two lists are rebuilt below from each element's own clone().
            leaveApp = (LeaveApp) super.clone();
            List<LeaveAppFooter> footers = new ArrayList<>();
            for(LeaveAppFooter footer : orderFooter) {
                footers.add(footer.clone());
            }
            leaveApp.setOrderFooter(footers);
            List<Attachment> attachments = new ArrayList<>();
            for(Attachment attachment : orderAttach) {
                attachments.add(attachment.clone());
            }
            leaveApp.setOrderAttach(attachments);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return leaveApp;
    }
}
