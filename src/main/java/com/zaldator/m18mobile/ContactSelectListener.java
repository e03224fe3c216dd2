/*
 * Collects a new contact person's fields through the setters and sends them all in one save call.
 * Each field starts as an empty string, so a field the screen never set goes to the server empty.
 * Success closes the dialog; a failure keeps it open and shows the error text.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

/**
 * Saves a new contact person for one customer (id) in one business entity (beId), then tells the
 * screen through dismissDialog; a failure is shown as a message.
 */
public class ContactSelectListener implements ContactPresenter {

    /**
     * Receives the dialog close or the error message, and its lifecycle binder also bounds the
     * save request.
     */
    public final MessageView3 view;
    public final long beId;
    public final long id;
    public final String tranType;

    public String code = "";
    public String man = "";
    public String position = "";
    public String tel = "";
    public String fax = "";
    public String email = "";

    public ContactSelectListener(MessageView3 view, long beId, long id, String tranType) {
        this.view = view;
        this.beId = beId;
        this.id = id;
        this.tranType = tranType;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setMan(String man) {
        this.man = man;
    }

    @Override
    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public void setFax(String fax) {
        this.fax = fax;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    @SuppressLint("CheckResult")
    @Override
    public void save() {
        // Sends the field values held at this moment; a setter called afterwards doesn't change a
        // request already made.
        BarCodeService.createCustomerContacts(beId, id, code, man, position, tel, fax, email)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getScheduler())
                .subscribe(result -> view.dismissDialog(), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }
}
