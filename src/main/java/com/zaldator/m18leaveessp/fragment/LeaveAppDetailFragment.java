/*
 * Shows one leave application read-only, lets the user act on it, and manages its attachments.
 * When onPickerReady runs, the fragment wires the listeners, copies each field right and value
 * from the presenter into the fields, hides actions that are disallowed or blocked by read-only
 * mode, and builds the attachment list. Edit, cancel and attachment-list actions open new
 * fragments through the parent fragment. Delete and callback go through confirm dialogs to the
 * presenter. Picked files return through onActivityResult to presenter.uploadAttachment, and
 * EventBus events keep the has-attachment flag and the list in step.
 */
package com.zaldator.m18leaveessp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.LeaveAppAttachAdapter;
import com.zaldator.m18mobile.AttachListPresenter;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.AttachmentEditPresenter;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.AttachChecker;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LeaveAppPresenterImpl;
import com.zaldator.m18mobile.LeaveSaveClickedEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.LeaveAppContract;
import com.zaldator.m18mobile.AttachAddedEvent;
import com.zaldator.m18mobile.LeaveCancelFormPresenter;
import com.zaldator.m18mobile.LeaveAppDetailView;
import com.zaldator.m18mobile.ConfirmDialog;

import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class LeaveAppDetailFragment extends MediaPickerFragment2 implements LeaveAppDetailView {

  /**
   * LeaveAppDetailFragment_ViewBinding fills these fields from the layout and its unbind sets them
   * back to null, so they may only be touched while the view is bound.
   */
  @BindView(R.id.ctv_leave_code) public CharTextFieldHorizontal ctvLeaveCode;
  @BindView(R.id.ctv_date_from) public CharTextFieldHorizontal ctvDateFrom;
  @BindView(R.id.ctv_date_to) public CharTextFieldHorizontal ctvDateTo;
  @BindView(R.id.ctv_ttl_days) public CharTextFieldHorizontal ctvTtlDays;
  @BindView(R.id.ctv_apv_status) public CharTextFieldHorizontal ctvApvStatus;
  @BindView(R.id.ctv_period) public CharTextFieldHorizontal ctvPeriod;
  @BindView(R.id.ctv_leave_type) public CharTextFieldHorizontal ctvLeaveType;
  @BindView(R.id.ctv_filing_date) public CharTextFieldHorizontal ctvFilingDate;
  @BindView(R.id.ctv_start_date) public CharTextFieldHorizontal ctvStartDate;
  @BindView(R.id.ctv_end_date) public CharTextFieldHorizontal ctvEndDate;
  @BindView(R.id.ctv_start_time) public CharTextFieldHorizontal ctvStartTime;
  @BindView(R.id.ctv_end_time) public CharTextFieldHorizontal ctvEndTime;
  @BindView(R.id.ctv_day) public CharTextFieldHorizontal ctvDay;
  @BindView(R.id.btn_cancel) public Button btnCancel;
  @BindView(R.id.btn_delete) public Button btnDelete;
  @BindView(R.id.btn_edit) public Button btnEdit;
  @BindView(R.id.btn_callback) public Button btnCallback;
  @BindView(R.id.ll_add_attach) public LinearLayout llAddAttach;
  @BindView(R.id.rv_file) public RecyclerView rvFile;
  @BindView(R.id.iv_search_attach) public AppCompatImageView ivSearchAttach;

  /**
   * Must be set through setPresenter before onPickerReady, which reads it with no null check.
   */
  public LeaveAppContract presenter;
  /**
   * Created in setupAttachList and null until then, so onSavedAttachEvent and refreshAttachments
   * depend on onPickerReady having already run.
   */
  public LeaveAppAttachAdapter attachAdapter;

  private void onCancelClick(View view) {
    openCancelLeave();
  }

  private void onDeleteClick(View view) {
    showDeleteDialog();
  }

  private void onEditClick(View view) {
    openEditLeave();
  }

  private void onCallbackClick(View view) {
    showCallbackDialog();
  }

  private void onAddAttachClick(View view) {
    openFilePicker();
  }

  private void onSearchAttachClick(View view) {
    openAttachList();
  }

  /**
   * The tapped item opens in an attachment editor; a null item from getItem is dropped by the
   * guard in addAttachment.
   */
  private void onAttachItemClick(BaseQuickAdapter adapter, View view, int position) {
    addAttachment(attachAdapter.getItem(position));
  }

  /**
   * Returning true marks the long press as consumed after the delete confirmation is shown.
   */
  private boolean onAttachItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    confirmDeleteAttach(attachAdapter.getItem(position));
    return true;
  }

  /**
   * Hands back handling to the host when it is an M18Activity and reports the press as handled;
   * with any other host it returns false and does nothing.
   */
  @Override
  public boolean allowsBackPress() {
    if (getHostActivity() instanceof M18Activity) {
      ((M18Activity) getHostActivity()).onBackPressedSupport();
      return true;
    }
    return false;
  }

  @Override
  public void onPickerReady() {
    btnCancel.setOnClickListener(view -> onCancelClick(view));
    btnDelete.setOnClickListener(view -> onDeleteClick(view));
    btnEdit.setOnClickListener(view -> onEditClick(view));
    btnCallback.setOnClickListener(view -> onCallbackClick(view));
    llAddAttach.setOnClickListener(view -> onAddAttachClick(view));
    ivSearchAttach.setOnClickListener(view -> onSearchAttachClick(view));
    // Both the applied and the leave amount labels switch between hours and days on
    // presenter.hasEntitleUom().
    ctvTtlDays.setLabel(presenter.hasEntitleUom() ? R.string.m18leaveessp_applied_hours : R.string.m18leaveessp_applied_days);
    ctvDay.setLabel(presenter.hasEntitleUom() ? R.string.m18leaveessp_leave_hours : R.string.m18leaveessp_leave_days);
    ctvLeaveCode.setFieldRight(presenter.getLeaveAppIdRight());
    ctvDateFrom.setFieldRight(presenter.getDateFromRight());
    ctvDateTo.setFieldRight(presenter.getDateToRight());
    ctvTtlDays.setFieldRight(presenter.getDaysRight());
    // The approval status takes the presenter's default right instead of a field-specific one.
    ctvApvStatus.setFieldRight(presenter.getDefaultRight());
    ctvPeriod.setFieldRight(presenter.getPeriodRight());
    ctvLeaveType.setFieldRight(presenter.getLeaveTypeIdRight());
    ctvFilingDate.setFieldRight(presenter.getFilingDateRight());
    ctvStartDate.setFieldRight(presenter.getStartDateRight());
    ctvStartTime.setFieldRight(presenter.getStartTimeRight());
    ctvEndDate.setFieldRight(presenter.getEndDateRight());
    ctvEndTime.setFieldRight(presenter.getEndTimeRight());
    ctvDay.setFieldRight(presenter.getDetailDaysRight());

    ctvLeaveCode.setValue(presenter.getLeaveAppNo());
    ctvDateFrom.setValue(presenter.getDateFrom());
    ctvDateTo.setValue(presenter.getDateTo());
    ctvTtlDays.setValue(presenter.getDaysText());
    ctvApvStatus.setValue(presenter.getStatusTextRes());
    ctvPeriod.setValue(presenter.getPeriodTextRes());
    ctvLeaveType.setValue(presenter.getLeaveTypeName());
    ctvFilingDate.setValue(presenter.getFilingDate());
    ctvStartDate.setValue(presenter.getStartDate());
    ctvEndDate.setValue(presenter.getEndDate());
    ctvStartTime.setValue(presenter.getStartTime());
    ctvEndTime.setValue(presenter.getEndTime());
    ctvDay.setValue(presenter.getFooterDaysTextFromFooter());

    // Each action button is visible only if the presenter allows that action and the screen is not
    // read-only; for example, canDelete true with isReadOnly true gives GONE, which also removes
    // the button's space from the layout.
    btnCancel.setVisibility(presenter.canCancel() && !presenter.isReadOnly() ? View.VISIBLE : View.GONE);
    btnDelete.setVisibility(presenter.canDelete() && !presenter.isReadOnly() ? View.VISIBLE : View.GONE);
    btnEdit.setVisibility(presenter.isEditableStatus() && !presenter.isReadOnly() ? View.VISIBLE : View.GONE);
    btnCallback.setVisibility(presenter.canCallBackLeave() && !presenter.isReadOnly() ? View.VISIBLE : View.GONE);
    // The same rule written in negated form: the add row is hidden when attachments are not
    // allowed or the screen is read-only.
    llAddAttach.setVisibility(!presenter.checkAllowAttach() || presenter.isReadOnly() ? View.GONE : View.VISIBLE);

    // Tells subscribers whether any attachment exists, so an empty list posts false; it reads the
    // presenter's list because the adapter is not built yet.
    EventBus.getDefault().post(new AttachAddedEvent(!presenter.getAttachments().isEmpty()));
    setupAttachList();
  }

  /**
   * Attachments scroll horizontally, and the adapter starts with no data until refreshAttachments
   * supplies the presenter's list through setNewData.
   */
  public final void setupAttachList() {
    rvFile.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    attachAdapter = new LeaveAppAttachAdapter(null);
    attachAdapter.bindToRecyclerView(rvFile);
    attachAdapter.setOnItemClickListener((adapter, view, position) ->
        onAttachItemClick(adapter, view, position));
    attachAdapter.setOnItemLongClickListener((adapter, view, position) ->
        onAttachItemLongClick(adapter, view, position));
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedAttachEvent(IntHolder event) {
    if (hashCode() == event.getValue()) {
      EventBus.getDefault().post(new AttachAddedEvent(!presenter.getAttachments().isEmpty()));
      attachAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void refreshAttachments() {
    EventBus.getDefault().post(new AttachAddedEvent(!presenter.getAttachments().isEmpty()));
    attachAdapter.setNewData(presenter.getAttachments());
  }

  @Override
  public void clearAttachments() {
    allowsBackPress();
  }

  @Override
  public void addAttachment(Attachment attachment) {
    if (attachment == null) return;
    AttachFragment fragment = new AttachFragment();
    fragment.setPresenter(new AttachmentEditPresenter(
        fragment,
        hashCode(),
        presenter.getAttachments(),
        attachment.clone()
    ));
    attachCallback(fragment);
  }

  /**
   * Confirm callback of confirmDeleteAttach; removal is left to presenter.removeAttachment and the
   * dialog is not consulted.
   */
  private void removeAttach(Attachment attachment, ConfirmDialog dialog) {
    presenter.removeAttachment(attachment);
  }

  /**
   * A null attachment shows no dialog; otherwise the message names the attachment's description
   * before removal is confirmed.
   */
  public final void confirmDeleteAttach(Attachment attachment) {
    if (attachment == null) return;
    new DialogBuilder()
        .messageRes(R.string.m18leaveessp_title_delete_attach)
        .messageText(getString(R.string.m18leaveessp_message_delete_attach, attachment.getDesc()))
        .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> removeAttach(attachment, dialog))
        .titleRes(R.string.m18base_btn_cancel)
        .showInFragment(this);
  }

  /**
   * Edits a clone of the leave application in a new LeaveAppFragment. The parent fragment must be
   * a MediaPickerFragment: another type throws ClassCastException, and no parent throws
   * NullPointerException at openFragment.
   */
  public final void openEditLeave() {
    LeaveAppFragment fragment = new LeaveAppFragment();
    fragment.setPresenter(new LeaveAppPresenterImpl(fragment,
        presenter.getLeaveApp().clone()));
    ((MediaPickerFragment) getParentFragment()).openFragment(fragment);
  }

  /**
   * The message names the leave type and the footer days; confirming reaches presenter.cancelLeave
   * through onDeleteConfirmed.
   */
  public final void showDeleteDialog() {
    new DialogBuilder()
        .messageText(getString(R.string.m18leaveessp_message_delete_leave_app, presenter.getLeaveTypeName(), presenter.getFooterDaysText()))
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::onDeleteConfirmed)
        .titleRes(R.string.m18base_btn_cancel)
        .showInFragment(this);
  }

  /**
   * The message names the leave application number; confirming reaches presenter.withdrawLeaveApp
   * through onCallbackConfirmed.
   */
  public final void showCallbackDialog() {
    new DialogBuilder()
        .messageText(getString(R.string.m18leaveessp_message_callback_leave_app, presenter.getLeaveAppNo()))
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::onCallbackConfirmed)
        .titleRes(R.string.m18base_btn_cancel)
        .showInFragment(this);
  }

  public final void openCancelLeave() {
    LeaveCancelFragment fragment = new LeaveCancelFragment();
    // The cancel form works on a record built by presenter.buildCancelLeave, not on the leave
    // application itself.
    fragment.setPresenter(new LeaveCancelFormPresenter(fragment, presenter.buildCancelLeave()));
    ((MediaPickerFragment) getParentFragment()).openFragment(fragment);
  }

  public final void openAttachList() {
    AttachListFragment fragment = new AttachListFragment();
    // The attachment list is queried by the "leaveapp" tag and this application's number, with the
    // same parent-fragment precondition as openEditLeave.
    fragment.setPresenter(new AttachListPresenter(fragment, 0L, "leaveapp", presenter.getLeaveAppNo(), 0L));
    ((MediaPickerFragment) getParentFragment()).openFragment(fragment);
  }

  private void onCallbackConfirmed(ConfirmDialog dialog) {
    presenter.withdrawLeaveApp();
  }

  /**
   * Delete confirmation maps to presenter.cancelLeave.
   */
  private void onDeleteConfirmed(ConfirmDialog dialog) {
    presenter.cancelLeave();
  }

  public void setPresenter(LeaveAppContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_leave_app_detail;
  }

  @Override
  public void showAttachments() {
    new DialogBuilder()
        .negativeRes(R.string.m18leaveessp_message_delete_successful)
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::finishOnDelete)
        .showInFragment(this);
  }

  @Override
  public void hideAttachments() {
    new DialogBuilder()
        .negativeRes(R.string.m18leaveessp_message_callback_successful)
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::finishOnCallback)
        .showInFragment(this);
  }
  private void finishOnDelete(ConfirmDialog dialog) {
    // The check skips finish when the fragment has no host activity.
    if (getHostActivity() != null) {
      getHostActivity().finish();
    }
  }
  private void finishOnCallback(ConfirmDialog dialog) {
    if (getHostActivity() != null) {
      getHostActivity().finish();
    }
  }
  public final void openFilePicker() {
    // From Android 13 (TIRAMISU) on, the chooser opens without a permission check; below it, both
    // storage permissions are checked first.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      // Android 13 以上：直接打开文件选择器，不需要检查权限
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      // Any MIME type is accepted, and CATEGORY_OPENABLE limits the choice to content that can be
      // opened as a stream.
      intent.setType("*/*");
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      // Request code 1 starts the chooser; the picked file comes back in onActivityResult.
      startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
    } else {
      // Android 版本低于 13，检查权限
      if (ContextCompat.checkSelfPermission(this.requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
              == PackageManager.PERMISSION_GRANTED &&
              ContextCompat.checkSelfPermission(this.requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                      == PackageManager.PERMISSION_GRANTED) {
        // Both read and write must already be granted; if either one is missing, the pair is
        // requested again with code 100000, and onRequestPermissionsResult reopens the chooser.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
      } else {
        // 请求权限
        this.requestPermissions(new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100000
        );
      }
    }
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    boolean isCreate = false;
    if (data != null) {
      Uri uri = data.getData();

      Attachment attachment = ImageUtil.createAttachment(FileOpenUtil.getFilePathFromUri(this.context, uri),
              0L,  "", "", AccountStateHolder.INSTANCE.getUser().getCode());
      // uploadAttachment reads a picked file (not a copy) through its uri
      attachment.setFileUri(uri);
      //更新附件列表
      if (FileOpenUtil.getFilePathFromUri(getContext(),uri)==null||FileOpenUtil.getFilePathFromUri(getContext(),uri).isEmpty()){
        // isCreate is true only in this copy branch, which tells the presenter that the file is a
        // new copy.
        isCreate = true;
        // The copy can fail (unreadable content); the picked file is then dropped with the reason shown.
        String path;
        try {
          path = FileOpenUtil.copyUriToFiles(getContext(),uri);
        } catch (IOException e) {
          showSnackBarText(e.getMessage());
          return;
        }
        // If copyUriToFiles returns null, this throws NullPointerException before anything is
        // uploaded.
        Objects.requireNonNull(path);
        attachment.setPath(path);
      }
      // Runs for both the resolved-path case and the copied case; only a failed copy skips it.
      presenter.uploadAttachment(attachment,isCreate);
    }
    // The early return on a failed copy also skips this super call.
    super.onActivityResult(requestCode, resultCode, data);
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLeaveAttachSaveEvent(LeaveSaveClickedEvent event) {
    presenter.saveLeaveApp();
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if (requestCode == 100000 && grantResults.length > 0) {
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        boolean allPermissionsGranted = true;
        for (int result : grantResults) {
          if (result != PackageManager.PERMISSION_GRANTED) {
            allPermissionsGranted = false;
            break;
          }
        }

        // 如果所有权限都已授予
        if (allPermissionsGranted) {
          Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
          intent.setType("*/*"); // 允许所有文件类型
          intent.addCategory(Intent.CATEGORY_OPENABLE);
          startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
        }
      }
    }
  }
}
