/*
 * Shows one time card record for editing: a date field, a time-of-day field, an HTML remarks field
 * and a horizontal strip of attachments, all filled from a TimeCardRecContract presenter.
 * setPresenter must come before initPresenterView, which wires the listeners and leaves the save
 * icon hidden. Each refreshView then shows save and copies the presenter's record, field rights,
 * remark and attachment list into the views. A picked file goes through a system chooser, with a
 * storage permission request first below API 33, and becomes an Attachment handed to the
 * presenter. EventBus events on the main thread bring back edited remarks and saved attachments.
 */
package com.zaldator.m18attessp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18attessp.R;
import com.zaldator.m18attessp.adapter.AttachAdapter;
import com.zaldator.m18attessp.model.TimeCardRec;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.AttachmentEditPresenter;
import com.zaldator.m18mobile.TimeCardRecContract;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.TimeCardView;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeCardRecFragment extends BaseFragment3 implements TimeCardView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.dp_card_date)
    public TimeFieldHorizontal dpCardDate;
    @BindView(R.id.dp_card_point)
    public TimeFieldHorizontal dpCardPoint;
    @BindView(R.id.hf_remarks)
    public HtmlField hfRemarks;
    @BindView(R.id.iv_add_attach)
    public ImageView ivAddAttach;
    @BindView(R.id.rv_attach)
    public RecyclerView rvAttach;

    /**
     * Must be set through setPresenter before initPresenterView. The method references built there
     * evaluate presenter at once and would throw on null.
     */
    public TimeCardRecContract presenter;
    /**
     * After bindData it shows the presenter's own attachment list, so changes made to that list
     * are followed only by notifyDataSetChanged.
     */
    public AttachAdapter adapter;

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getModuleName());

        ivSave.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                presenter.refreshAttachments();
            }
        });

        dpCardDate.setLabel(R.string.m18attessp_label_time_card_date);
        dpCardDate.setType(DateFormatType.YEAR_MONTH_DAY);
        dpCardDate.setRequire(true);
        dpCardPoint.setLabel(R.string.m18attessp_label_actual_log_point);
        dpCardPoint.setType(DateFormatType.HOUR_MIN_SECOND);
        dpCardPoint.setRequire(true);
        dpCardDate.setOnDateSelectListener(presenter::setStatus);
        dpCardPoint.setOnDateSelectListener(presenter::setRemark);

        hfRemarks.setLabel(R.string.m18attessp_label_remarks);
        hfRemarks.setOnHtmlEditListener(this::onRemarksEditClicked);

        ivAddAttach.setOnClickListener(this::onAddAttachClicked);

        // Attachments scroll sideways and are not reversed. The adapter starts with null data and
        // gets its list in bindData.
        rvAttach.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new AttachAdapter(null);
        adapter.bindToRecyclerView(rvAttach);
        adapter.setOnItemClickListener((adapter, view, position) -> onAttachItemClick(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onAttachItemLongClick(adapter, view, position));
        // Save stays hidden after setup. Only refreshView shows it.
        onEditModeExit();
    }

    public void onEditModeExit() {
        ivSave.setVisibility(View.INVISIBLE);
    }

    /**
     * The base refresh runs first, then save is revealed and the fields are rebound, so each
     * refresh replaces what the fields show with the presenter's current state.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        ivSave.setVisibility(View.VISIBLE);
        bindData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18attessp_fragment_time_card_rec;
    }

    @Override
    public TimeCardRecContract getPresenter() {
        return presenter;
    }

    public void setPresenter(TimeCardRecContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Each field gets its own right from the presenter: the edit right for the date, the default
     * right for the time, the view right for remarks. rec must be non-null because its getters are
     * called directly. The remark comes from presenter.getRemark, not from rec.
     */
    public void bindData() {
        TimeCardRec rec = presenter.getTimeCardRec();
        dpCardDate.setFieldRight(presenter.getEditRight());
        dpCardDate.setValue(rec.getTcDate());

        dpCardPoint.setFieldRight(presenter.getDefaultRight());
        dpCardPoint.setValue(rec.getTcTime());

        hfRemarks.setFieldRight(presenter.getViewRight());
        hfRemarks.loadHtml(presenter.getRemark(), AccountProvider.getServerUrl());
        adapter.setNewData(presenter.getAttachments());

    }


    /**
     * On success, a dialog opens that outside touches do not dismiss; its confirm button allows
     * leaving the screen. On failure, the message shows in a snackbar and the form stays open.
     */
    @Override
    public void showSaveResult(SaveResult result) {
        if (result.isSaveSucceed()) {
            String button = getString(R.string.m18base_message_save_success);
            new DialogBuilder()
                    .titleText(button)
                    .messageText(result.getMessage())
                    .positiveResWithCallback(R.string.m18base_btn_confirm, this::onSaveConfirmed)
                    .cancelOnTouchOutside(false)
                    .showInFragment(this);
        } else {
            showSnackBarText(result.getMessage());
        }
    }

    private void onSaveConfirmed(ConfirmDialog dialog) {
        allowsBackPress();
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    private void onRemarksEditClicked(HtmlWebView hfRemark) {
        openRichEditor();
    }

    private void onAddAttachClicked(View view) {
        openFilePicker();
    }

    private void onAttachItemClick(BaseQuickAdapter adapter, View view, int position) {
        showAttachmentEditor(this.adapter.getItem(position));
    }

    /**
     * Returning true marks the long click as consumed, so it does not also fire as a plain click.
     */
    private boolean onAttachItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showDeleteAttachDialog(this.adapter.getItem(position));
        return true;
    }

    /**
     * A null item shows nothing. The message formats the attachment's description into the string
     * resource. Only confirm deletes; cancel just closes.
     */
    public final void showDeleteAttachDialog(Attachment attachment) {
        if (attachment == null) return;

        new DialogBuilder()
                .titleRes(R.string.m18attessp_title_delete_attach)
                .messageText(getString(R.string.m18attessp_message_delete_attach, attachment.getDesc()))
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> deleteAttachment(attachment, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context)
                .show();
    }

    private void deleteAttachment(Attachment attachment, ConfirmDialog dialog) {
        // addAttachment takes it off the presenter's list, the list this adapter shows
        presenter.addAttachment(attachment);
        adapter.notifyDataSetChanged();
    }

    public final void openFilePicker() {
        // From API 33 the chooser opens directly with request code 1. Earlier releases need both
        // storage permissions first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is accepted, limited to items that can be opened as a stream.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
        } else {
            // If either permission is missing, both are requested under code 1000 and the picker
            // is not opened here. onRequestPermissionsResult opens the same chooser once every
            // permission is granted.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000
                );
            } else {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
            }
        }

    }

    /**
     * Passes the current remark to the rich editor under the key "otApp.reason". The edited HTML
     * comes back as a SavedHtmlEvent with that same key.
     */
    public final void openRichEditor() {
        String reason = presenter.getRemark();
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", "otApp.reason");
        bundle.putString("title", getString(R.string.m18attessp_label_remarks));
        bundle.putString("html", reason);
        intent.putExtras(bundle);
        // Started with startActivity rather than for a result, so nothing from the editor reaches
        // onActivityResult.
        requireActivity().startActivity(intent);
    }

    /**
     * The editor is pushed as a new fragment. It gets this fragment's hashCode as a tag, the
     * presenter's live attachment list and a clone of the tapped item. onSavedAttachEvent matches
     * that tag.
     */
    @Override
    public void showAttachmentEditor(Attachment attachment) {
        if (attachment == null) return;
        AttachFragment fragment = new AttachFragment();
        fragment.setPresenter(new AttachmentEditPresenter(fragment, hashCode(), presenter.getAttachments(), attachment.clone()));
        pushFragment(fragment);
    }


    /**
     * Any call with non-null data is handled as a picked file, whatever its request or result
     * code. The base class still receives the call afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        if (data != null) {
            Uri uri = data.getData();
            boolean isExist = false;

            String filePath = FileOpenUtil.getFilePathFromUri(getContext(), uri);

            // No direct file path for this uri: copy its content into a local file
            if (filePath == null || filePath.isEmpty()) {
                // isExist set to true tells the presenter that filePath is a local copy, not the
                // picked file itself. A failed copy shows the error and adds nothing.
                isExist = true;
                try {
                    filePath = FileOpenUtil.copyUriToFiles(getContext(), uri);
                } catch (IOException e) {
                    showSnackBarText(e.getMessage());
                    return;
                }
            }
            // Built from the resolved or copied path and tagged with the signed-in user's code.
            Attachment img = ImageUtil.createAttachment(filePath, 0L, "", "", AccountStateHolder.INSTANCE.getUser().getCode());
            // updateAttachment reads a picked file (not a copy) through its uri
            img.setFileUri(uri);


            presenter.updateAttachment(img, isExist);

        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request (code 1000) is handled. An empty result array, as when the
        // request is interrupted, does nothing.
        if (requestCode == 1000 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean isAllGranted = true;
                // The first entry was already checked. The loop requires every entry to be
                // granted, so granting READ alone does not open the picker.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }

                if (isAllGranted) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedAttachEvent(IntHolder event) {
        // Only the fragment whose hashCode was given to the attachment editor redraws. Other
        // instances receiving the same event ignore it.
        if (hashCode() == event.getValue())
            adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        // The key must equal the one set in openRichEditor. The new HTML is shown in the remarks
        // field and is also passed to presenter.setTitle.
        if (event.getFieldName().equals("otApp.reason")) {

            hfRemarks.loadHtml(event.getHtml(), AccountProvider.getServerUrl());
            presenter.setTitle(event.getHtml());
        }
    }
}
