package com.zaldator.m18mobile;

/**
 * Presenter of the new contact person screen (ContactFragment): it keeps the typed fields and
 * saves them as a contact of the customer.
 */
public interface ContactPresenter extends AssistantEbiPresenterBase {

    void setCode(String code);

    void setMan(String man);

    void setPosition(String position);

    void setTel(String tel);

    void setFax(String fax);

    void setEmail(String email);

    void save();
}
