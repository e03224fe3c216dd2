/*
 * Edit form for a contact person with six text fields. Every text change is pushed straight into
 * ContactPresenter, which holds the values and performs the save. initPresenterView wires the back
 * and save buttons and the field listeners, then gives each field its label, length limit and
 * empty starting value. dismissDialog, called through MessageView3, shows a save-success message
 * whose confirm button leaves the screen.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorField;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.ContactPresenter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.MessageView3;
import com.zaldator.m18mobile.ThrottledClickListener;

public class ContactFragment extends MediaPickerFragment implements MessageView3 {

    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.cef_code)
    public CharEditorField cefCode;
    @BindView(R.id.cef_man)
    public CharEditorField cefMan;
    @BindView(R.id.cef_position)
    public CharEditorField cefPosition;
    @BindView(R.id.cef_tel)
    public CharEditorField cefTel;
    @BindView(R.id.cef_fax)
    public CharEditorField cefFax;
    @BindView(R.id.cef_email)
    public CharEditorField cefEmail;

    public ContactPresenter presenter;

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public ContactPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(R.string.m18erptrdg_label_contact_person);
        ivBack.setOnClickListener(this::onBackClick);
        // Save goes through ThrottledClickListener's onSafeClick rather than a plain click
        // listener; the presenter reads the values it already received from the field listeners.
        ivSave.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                presenter.save();
            }
        });
        // One listener per field forwards the current text to the matching presenter setter, so
        // the presenter always holds the latest edit of each field.
        cefCode.setOnTextChangeListener(this::onCodeChanged);
        cefMan.setOnTextChangeListener(this::onManChanged);
        cefPosition.setOnTextChangeListener(this::onPositionChanged);
        cefTel.setOnTextChangeListener(this::onTelChanged);
        cefFax.setOnTextChangeListener(this::onFaxChanged);
        cefEmail.setOnTextChangeListener(this::onEmailChanged);

        cefCode.setLabel(R.string.m18erptrdg_label_code);
        // The code field allows 10 characters, keeps the case the user types and is marked as
        // required. The email field allows 100, and the other four allow 40 each.
        cefCode.setMaxLength(10);
        cefCode.setUpperCase(false);
        cefCode.setRequire(true);
        cefCode.setValue("");

        cefMan.setLabel(R.string.m18erptrdg_label_contact_person);
        cefMan.setMaxLength(40);
        cefMan.setValue("");

        cefPosition.setLabel(R.string.m18erptrdg_label_position);
        cefPosition.setMaxLength(40);
        cefPosition.setValue("");

        cefTel.setLabel(R.string.m18erptrdg_label_tel);
        cefTel.setMaxLength(40);
        cefTel.setValue("");

        cefFax.setLabel(R.string.m18erptrdg_label_fax);
        cefFax.setMaxLength(40);
        cefFax.setValue("");

        cefEmail.setLabel(R.string.m18erptrdg_label_email);
        cefEmail.setMaxLength(100);
        cefEmail.setValue("");
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onCodeChanged(String code) {
        presenter.setCode(code);
    }

    private void onManChanged(String man) {
        presenter.setMan(man);
    }

    private void onPositionChanged(String position) {
        presenter.setPosition(position);
    }

    private void onTelChanged(String tel) {
        presenter.setTel(tel);
    }

    private void onFaxChanged(String fax) {
        presenter.setFax(fax);
    }

    private void onEmailChanged(String email) {
        presenter.setEmail(email);
    }

    /**
     * Despite its name, this does not close a dialog: it opens a save-success confirmation, and
     * leaving the screen waits until the user confirms.
     */
    @Override
    public void dismissDialog() {
        new DialogBuilder()
                .messageRes(R.string.m18erptrdg_message_save_success)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onSaveConfirmed)
                .showInFragment(this);
    }

    /**
     * The confirmed dialog is not used; confirming only pops this fragment.
     */
    private void onSaveConfirmed(ConfirmDialog confirmDialog) {
        allowsBackPress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_contact;
    }
}
