/*
 * Drives a form for applying for compensatory leave: it binds the form fields, passes each user
 * edit and click to the presenter, and fills the whole form back from presenter getters in
 * showProgress. Files are picked through the system chooser, with a storage permission request
 * below API 33. onActivityResult turns each picked file into an Attachment and hands it to the
 * presenter for upload. EventBus handlers run on the main thread and bring back the edited reason
 * HTML, the chosen leave setup and attachment updates; the last two are matched to this screen by
 * its hashCode. initView must run before showProgress, because initView creates attachAdapter.
 */
package com.zaldator.m18leaveessp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.LeaveAppAttachAdapter;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.AttachmentEditPresenter;
import com.zaldator.m18mobile.EmpCompLeaveEntAppView;
import com.zaldator.m18mobile.CompLeaveSetupSearchEvent;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.EmpCompLeaveEntAppPresenter;
import com.zaldator.m18mobile.LeaveSaveClickedEvent;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.MyBaseFragment;
import com.zaldator.m18mobile.SavedHtmlEvent;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class EmpCompLeaveEntAppFragment extends MyBaseFragment implements EmpCompLeaveEntAppView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.lk_comp_leave_setup)
    public LookupFieldHorizontal lkCompLeaveSetup;
    @BindView(R.id.dp_filling_date)
    public TimeFieldHorizontal dpFillingDate;
    @BindView(R.id.dp_start_date)
    public TimeFieldHorizontal dpStartDate;
    @BindView(R.id.dp_end_date)
    public TimeFieldHorizontal dpEndDate;
    @BindView(R.id.dp_start_time)
    public TimeFieldHorizontal dpStartTime;
    @BindView(R.id.dp_end_time)
    public TimeFieldHorizontal dpEndTime;
    @BindView(R.id.nev_amount)
    public NumEditorFieldHorizontal nevAmount;
    @BindView(R.id.hf_reason)
    public HtmlField hfReason;
    @BindView(R.id.ll_add_attach)
    public LinearLayout llAddAttach;
    @BindView(R.id.rv_file)
    public RecyclerView rvFile;

    /**
     * Created in initAttachList and null until then, so anything that calls setNewData on it must
     * run after initView.
     */
    public LeaveAppAttachAdapter attachAdapter;
    /**
     * Supplied through setPresenter. Almost every handler and callback here dereferences it, so it
     * has to be set before any listener or lifecycle callback runs.
     */
    public EmpCompLeaveEntAppPresenter presenter;

    /**
     * The back arrow, a confirmed successful submit (onSaveConfirmed) and dismissDialog all leave
     * the screen the same way, through allowsBackPress.
     */
    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onSaveClick(View view) {
        presenter.submitLeave();
    }

    private void onReasonEditClick(HtmlWebView v) {
        openReasonEditor();
    }

    private void onAddAttachClick(View v) {
        openFilePicker();
    }

    private void onLookupClick(View v) {
        presenter.pickLeaveSetup();
    }

    private void onFillingDateSelected(String date) {
        presenter.onFilingDateChanged(date);
    }

    private void onStartDateSelected(String date) {
        presenter.onStartDateChanged(date);
    }

    private void onEndDateSelected(String date) {
        presenter.onEndDateChanged(date);
    }

    private void onStartTimeSelected(String date) {
        presenter.onStartTimeChanged(date);
    }

    private void onEndTimeSelected(String date) {
        presenter.onEndTimeChanged(date);
    }

    /**
     * The text argument is ignored; the amount is read again from the field as a double on every
     * change.
     */
    private void onAmountChanged(String text) {
        presenter.setAmount(nevAmount.getDouble());
    }

    private void onAttachItemClick(BaseQuickAdapter adapter, View view, int position) {
        onAttachmentLoaded(attachAdapter.getItem(position));
    }

    /**
     * Returning true marks the long press as handled.
     */
    private boolean onAttachItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showDeleteAttachDialog(attachAdapter.getItem(position));
        return true;
    }

    private void onSaveConfirmed(ConfirmDialog dialog) {
        allowsBackPress();
    }

    /**
     * The dialog argument is unused; the removal itself is left to the presenter.
     */
    private void deleteAttach(Attachment attachment, ConfirmDialog dialog) {
        presenter.removeAttachment(attachment);
    }

    /**
     * Copies the presenter state into every form field, then replaces the attachment rows with the
     * presenter's list.
     */
    @Override
    public void showProgress() {
        // The label follows the unit of measure: when isUomDays() is false the amount reads as
        // hours, otherwise as days.
        nevAmount.setLabel(!presenter.isUomDays() ?
                R.string.m18leaveessp_label_hours : R.string.m18leaveessp_label_days);

        lkCompLeaveSetup.setValue(presenter.getCompLeaveSetupDesc());
        dpFillingDate.setValue(presenter.getFilingDate());
        dpStartDate.setValue(presenter.getStartDate());
        dpEndDate.setValue(presenter.getEndDate());

        dpStartTime.setValue(presenter.getStartTime());
        dpEndTime.setValue(presenter.getEndTime());

        nevAmount.setValue(presenter.getAmountText());
        // The reason HTML is loaded together with the server URL from LeaveUtils.
        hfReason.loadHtml(presenter.getReason(), LeaveUtils.getServerUrl());

        // Needs attachAdapter, which initAttachList creates at the end of initView.
        attachAdapter.setNewData(presenter.getAttachmentList());
    }

    @Override
    public void onSaveResult(SaveResult result) {
        // A save can succeed while the submit fails. The dialog is shown in both cases, but
        // onSaveConfirmed, which leaves the screen, is attached to the confirm button only when
        // isSubmitSucceed() is also true; otherwise the callback passed is null.
        if (result.isSaveSucceed()) {
            new DialogBuilder().titleRes(R.string.m18base_message_save_success)
                    .messageText(result.getMessage())
                    .positiveResWithCallback(R.string.m18base_btn_confirm,
                            result.isSubmitSucceed() ? this::onSaveConfirmed : null).showInFragment(this);
        } else {
            // On a failed save only a snackbar with the result's message appears, and the form
            // keeps what was entered.
            showSnackBarText(result.getMessage());
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(this::onBackClick);
        ivSave.setOnClickListener(this::onSaveClick);
        llAddAttach.setOnClickListener(this::onAddAttachClick);
        tvTitle.setText(getModuleName());
        lkCompLeaveSetup.setRequire(true);
        lkCompLeaveSetup.setOnLookupListener(this::onLookupClick);

        dpFillingDate.setRequire(true);
        dpFillingDate.setOnDateSelectListener(this::onFillingDateSelected);

        dpStartDate.setRequire(true);
        dpStartDate.setOnDateSelectListener(this::onStartDateSelected);

        dpEndDate.setRequire(true);
        dpEndDate.setOnDateSelectListener(this::onEndDateSelected);

        dpStartTime.setRequire(true);
        dpStartTime.setType(DateFormatType.HOUR_MIN);
        dpStartTime.setOnDateSelectListener(this::onStartTimeSelected);

        dpEndTime.setRequire(true);
        dpEndTime.setType(DateFormatType.HOUR_MIN);
        dpEndTime.setOnDateSelectListener(this::onEndTimeSelected);

        nevAmount.setRequire(true);
        nevAmount.setIntegerLength(4);
        nevAmount.setDecimalLength(4);
        nevAmount.setOnTextChangeListener(this::onAmountChanged);
        hfReason.setOnHtmlEditListener(this::onReasonEditClick);
        initAttachList();
    }

    public final void initAttachList() {
        // Attachments scroll horizontally. The adapter starts with a null list and is filled later
        // through setNewData.
        rvFile.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        attachAdapter = new LeaveAppAttachAdapter(null);
        attachAdapter.bindToRecyclerView(rvFile);
        attachAdapter.setOnItemClickListener(this::onAttachItemClick);
        attachAdapter.setOnItemLongClickListener(this::onAttachItemLongClick);
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        // The save icon is hidden while this fragment is not visible and shown again in
        // onFragmentVisible.
        ivSave.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // Initial data is reloaded every time the fragment becomes visible, before the save icon
        // is shown again.
        presenter.loadInitialData();
        ivSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void initFieldRight() {
        lkCompLeaveSetup.setFieldRight(presenter.getCompLeaveSetupRight());
        dpFillingDate.setFieldRight(presenter.getFilingDateRight());
        dpStartDate.setFieldRight(presenter.getStartDateRight());
        dpEndDate.setFieldRight(presenter.getEndDateRight());
        dpStartTime.setFieldRight(presenter.getStartTimeRight());
        dpEndTime.setFieldRight(presenter.getEndTimeRight());
        nevAmount.setFieldRight(presenter.getAmountRight());
        hfReason.setFieldRight(presenter.getReasonRight());
    }

    /**
     * On API 33 (TIRAMISU) and above the chooser opens at once, with no storage permission check.
     * Below that, read and write storage permission must both already be granted. Otherwise both
     * are requested with code 100000, and onRequestPermissionsResult opens the chooser once they
     * are granted.
     */
    public final void openFilePicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is accepted, and CATEGORY_OPENABLE limits the choice to items that can
            // be opened as a stream.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The result arrives in onActivityResult, which handles any non-null data whatever the
            // request code.
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 权限已被授予，打开文件选择器
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
            } else {
                // 申请权限
                String[] permissions = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // If the user denies, nothing more happens; the chooser stays closed until the add
                // button is tapped again.
                requestPermissions(permissions, 100000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            // The attachment is created with the resolved path (possibly null), size 0, two empty
            // strings and the current user's code.
            Attachment attachment = ImageUtil.createAttachment(FileOpenUtil.getFilePathFromUri(context, uri), 0L, "", "",
                    AccountStateHolder.INSTANCE.getUser().getCode());
            boolean isNeedCopyFile = true;
            // Path resolution is run again here instead of reusing the value passed above.
            if (FileOpenUtil.getFilePathFromUri(getContext(), uri) != null && !FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                isNeedCopyFile = false;
            } else {
                // The copy can fail (unreadable content); the picked file is then dropped with the reason shown.
                try {
                    attachment.setPath(Objects.requireNonNull(FileOpenUtil.copyUriToFiles(getContext(), uri)));
                } catch (IOException e) {
                    showSnackBarText(e.getMessage());
                    return;
                }
            }
            presenter.uploadAttachment(attachment, isNeedCopyFile);
        }
        // super is called only on the normal path; the early return after a failed copy skips it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_emp_comp_leave_app;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        // Only HTML saved for the reason field is taken; the name matches the fieldName that
        // openReasonEditor puts in the bundle. The field is redrawn and the presenter is updated
        // with the same HTML.
        if (event.getFieldName().equals("empcompleaveapp.reason")) {
            hfReason.loadHtml(event.getHtml(), LeaveUtils.getServerUrl());
            presenter.setReason(event.getHtml());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompLeaveSetupSearchEvent(CompLeaveSetupSearchEvent event) {
        // Lookup results are matched by this fragment's hashCode, so results tagged for other
        // screens are ignored.
        if (event.getRequestId() == hashCode()) {
            presenter.onLeaveSetupSelected(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, and then nothing happens. The
        // chooser opens only if every requested permission was granted.
        if (requestCode == 100000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean allGranted = true;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    // 所有权限已被授予
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveAttachSaveEvent(LeaveSaveClickedEvent event) {
        // Every LeaveSaveClickedEvent is forwarded. There is no id filter.
        presenter.uploadAttachments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedAttachEvent(IntHolder event) {
        // This fragment's hashCode is the id given to AttachmentEditPresenter in
        // onAttachmentLoaded; only updates tagged with it redraw this list.
        if (this.hashCode() == event.getValue()) {
            attachAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachmentLoaded(Attachment attachment) {
        // A null item is ignored, so no editor is opened.
        if (attachment == null) return;
        AttachFragment fragment = new AttachFragment();
        // The editor gets this fragment's hashCode as its id, the presenter's attachment list and
        // a clone of the tapped attachment.
        fragment.setPresenter(new AttachmentEditPresenter(
                fragment, hashCode(), presenter.getAttachmentList(), attachment.clone()
        ));
        pushFragment(fragment);
    }

    @Override
    public void dismissDialog() {
        allowsBackPress();
    }

    public final void showDeleteAttachDialog(Attachment attachment) {
        // Confirming removes the item through deleteAttach; cancelling closes the dialog and does
        // nothing else.
        if (attachment == null) return;
        new DialogBuilder().titleRes(R.string.m18leaveessp_title_delete_attach)
                .messageText(getString(R.string.m18leaveessp_message_delete_attach, attachment.getDesc()))
                .positiveResWithCallback(R.string.m18base_btn_confirm,
                        dialog -> deleteAttach(attachment, dialog)).negativeRes(R.string.m18base_btn_cancel).showInFragment(this);
    }

    /**
     * Opens the rich editor as a separate activity, passing the field name, a title and the
     * current HTML. Nothing is returned here because startActivity is used; onSavedHtmlEvent picks
     * up the result by the same field name.
     */
    public final void openReasonEditor() {
        String html = presenter.getReason();
        Intent intent = new Intent(getContext(),
                RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", "empcompleaveapp.reason");
        bundle.putString("title", getString(R.string.m18leaveessp_label_reason));
        bundle.putString("html", html);
        intent.putExtras(bundle);
        // Throws NullPointerException if there is no host activity.
        Objects.requireNonNull(getHostActivity()).startActivity(intent);
    }

    public void setPresenter(EmpCompLeaveEntAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public EmpCompLeaveEntAppPresenter getPresenter() {
        return presenter;
    }
}
