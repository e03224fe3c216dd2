package com.zaldator.m18mobile;

import com.zaldator.m18attessp.model.TimeCardRec;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;

import java.util.List;

/**
 * Presenter for a time card's attachments and remark, with separate default, edit and view rights to
 * gate them.
 */
public interface TimeCardRecContract extends BasePresenter {

    TimeCardRec getTimeCardRec();

    FieldRight getDefaultRight();

    FieldRight getEditRight();

    FieldRight getViewRight();

    List<Attachment> getAttachments();

    void addAttachment(Attachment attachment);

    String getRemark();

    void setRemark(String note);

    void setStatus(String status);

    void setTitle(String title);

    void updateAttachment(Attachment attachment, boolean truncate);

    void refreshAttachments();

}
