package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;

/**
 * Presenter of the leave application header: each header field's value and field right, the
 * setters the fields call on change, and clearFields on confirm.
 */
public interface LeaveAppHeaderPresenter extends AssistantEbiPresenterBase {

    String getType();

    void setType(String type);

    FieldRight getTypeRight();

    String getId();

    FieldRight getDateToRight();

    String getName();

    FieldRight getExpConfineDateRight();

    String getRemark();

    void setRemark(String remark);

    FieldRight getRemarkRight();

    String getStatus();

    void setStatus(String status);

    FieldRight getStatusRight();

    String getCode();

    void setCode(String code);

    FieldRight getNameRight();

    void setName(String name);

    String getDescription();

    void setDescription(String description);

    void setExHoldType(String exHoldType);

    FieldRight getExHoldTypeRight();

    String getOwner();

    void setOwner(String owner);

    FieldRight getOwnerRight();

    void clearFields();
}
