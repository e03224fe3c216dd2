/*
 * Declares only the contract; implementations supply the overtime document (getApp) and its
 * attachment list. updateAttachment covers both editing and removal through its delete flag, while
 * addAttachment only appends.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18attessp.model.OtApp;
import com.zaldator.m18attessp.model.OtType;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;

import java.util.List;

/**
 * Presenter of the overtime application screen: progress, messages, a FieldRight for each
 * field, and setters for the document fields.
 */
public interface OtAppPresenter extends BasePresenter {

    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    FieldRight getStartDateRight();

    FieldRight getEndTimeRight();

    FieldRight getOtMinsRight();

    FieldRight getEndDateRight();

    FieldRight getFilingDateRight();

    FieldRight getReasonRight();

    FieldRight getStartTimeRight();

    String getTitle();

    void setTitle(String title);

    void setDate(String date);

    void setCode(String code);

    void setType(OtType type);

    void setAmount(double amount);

    void setDescription(String description);

    void setRemark(String remark);

    void refresh();

    /**
     * The page index is given as a plain int; the contract sets no range for it.
     */
    void setPageIndex(int pageIndex);

    List<Attachment> getAttachments();

    void addAttachment(Attachment attachment);

    /**
     * When delete is true the attachment is to be removed; when false, the same object is updated
     * in place.
     */
    void updateAttachment(Attachment attachment, boolean delete);

    OtApp getApp();
}
