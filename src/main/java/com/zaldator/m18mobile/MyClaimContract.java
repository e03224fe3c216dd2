/*
 * Declares the presenter contract for a claim form. It covers reading and editing claim fields,
 * loading and saving, one FieldRight per action, the attachment list, and handling claim-type and
 * currency selection events.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;

import java.util.List;

/**
 * Presenter of the claim form: the claim's fields, its FieldRight getters and its attachment list.
 */
public interface MyClaimContract extends BasePresenter {
    String getUrl();
    String getName();
    String getCode();
    String getLabel();
    String getRemark();
    void reset();
    void load();
    void save();
    String getDescription();
    void setDescription(String description);
    double getAmount();
    /**
     * The amount is a double, so any rounding for display is left to callers.
     */
    void setAmount(double amount);
    void setPosition(int position);
    void setName(String name);
    String getStatus();
    void setRemark(String remark);
    void refresh();
    FieldRight getViewRight();
    FieldRight getAddRight();
    FieldRight getEditRight();
    FieldRight getDeleteRight();
    FieldRight getApproveRight();
    FieldRight getExportRight();
    FieldRight getPrintRight();
    /**
     * fromLib records whether the attachment came from the library.
     */
    void addAttachment(Attachment attachment, boolean fromLib);
    void removeAttachment(Attachment attachment);
    List<Attachment> getAttachments();
    void setOption(ClaimTypeSelectedEvent event);
    /**
     * Receives the event that CurrencySearchSource posts when a currency is picked.
     */
    void handleEvent(CurrencySelectEvent event);
}
