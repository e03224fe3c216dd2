/*
 * Edits one overtime application: date and time fields, overtime minutes, an HTML reason, a row of
 * attachments and an overtime type lookup. The presenter holds the application model and the
 * per-field rights; hideProgress copies both into the views, and refreshView calls it after
 * revealing the save button. Field edits go back through listeners wired to presenter setters. The
 * reason editor and the attachment editor report back over EventBus, matched by a field name or by
 * this fragment's hashCode. setPresenter must run before initPresenterView, which dereferences the
 * presenter.
 */
package com.zaldator.m18attessp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18attessp.R;
import com.zaldator.m18attessp.adapter.AttachAdapter;
import com.zaldator.m18attessp.model.OtApp;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.AttachmentEditPresenter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.OtAppPresenter;
import com.zaldator.m18mobile.OtAppView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.OtTypeSearchEvent;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.ConfirmDialog;

import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtAppFragment extends BaseFragment3 implements OtAppView {
  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.iv_save) public ImageView ivSave;
  @BindView(R.id.dp_start_date) public TimeFieldHorizontal dpStartDate;
  @BindView(R.id.dp_end_date) public TimeFieldHorizontal dpEndDate;
  @BindView(R.id.dp_start_time) public TimeFieldHorizontal dpStartTime;
  @BindView(R.id.dp_end_time) public TimeFieldHorizontal dpEndTime;
  @BindView(R.id.dp_filling_date) public TimeFieldHorizontal dpFilingDate;
  @BindView(R.id.nev_ot_minute) public NumEditorFieldHorizontal nevOtMinute;
  @BindView(R.id.hf_reason) public HtmlField hfReason;
  @BindView(R.id.iv_add_attach) public ImageView ivAddAttach;
  @BindView(R.id.rv_attach) public RecyclerView rvAttach;
  @BindView(R.id.nev_ot_type) public LookupFieldHorizontal nevOtType;

  /**
   * Must be set through setPresenter before initPresenterView; method references such as
   * presenter::setCode throw NullPointerException when made on a null receiver.
   */
  public OtAppPresenter presenter;
  /**
   * Starts with null data and gets the presenter's attachment list each time hideProgress runs.
   */
  public AttachAdapter attachAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.m18attessp_fragment_ot_app;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    tvTitle.setText(getModuleName());
    ivSave.setOnClickListener(this::onSaveClick);
    dpStartDate.setLabel(R.string.m18attessp_label_start_date);
    dpStartDate.setType(DateFormatType.YEAR_MONTH_DAY);
    dpStartDate.setRequire(true);
    dpEndDate.setLabel(R.string.m18attessp_label_end_date);
    dpEndDate.setType(DateFormatType.YEAR_MONTH_DAY);
    dpEndDate.setRequire(true);
    dpStartTime.setLabel(R.string.m18attessp_label_start_time);
    dpStartTime.setType(DateFormatType.HOUR_MIN);
    dpStartTime.setRequire(true);
    dpEndTime.setLabel(R.string.m18attessp_label_end_time);
    dpEndTime.setType(DateFormatType.HOUR_MIN);
    dpEndTime.setRequire(true);
    dpFilingDate.setLabel(R.string.m18attessp_label_filing_date);
    dpFilingDate.setType(DateFormatType.YEAR_MONTH_DAY);
    dpFilingDate.setRequire(true);
    nevOtMinute.setLabel(R.string.m18attessp_label_ot_minutes);
    // Up to 5 integer digits and 2 decimals, e.g. 12345.50.
    nevOtMinute.setIntegerLength(5);
    nevOtMinute.setDecimalLength(2);
    nevOtMinute.setRequire(true);
    // Each date or time selection goes to the presenter method named here; the fields are refilled
    // from the model only by hideProgress.
    dpStartDate.setOnDateSelectListener(presenter::setCode);
    dpEndDate.setOnDateSelectListener(presenter::showMessage);
    dpStartTime.setOnDateSelectListener(presenter::setDate);
    dpEndTime.setOnDateSelectListener(presenter::setDescription);
    dpFilingDate.setOnDateSelectListener(presenter::setTitle);
    nevOtMinute.setOnTextChangeListener(this::onOtMinuteChanged);
    hfReason.setLabel(R.string.m18attessp_label_reason);
    hfReason.setOnHtmlEditListener(this::onReasonEditClick);
    ivAddAttach.setOnClickListener(this::onAddAttachClick);
    // Attachments scroll in a single horizontal row.
    rvAttach.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    attachAdapter = new AttachAdapter(null);
    attachAdapter.bindToRecyclerView(rvAttach);
    attachAdapter.setOnItemClickListener(this::onAttachItemClick);
    attachAdapter.setOnItemLongClickListener(this::onAttachItemLongClick);
    // The type lookup starts hidden and is shown only by setLoading(true).
    nevOtType.setVisibility(View.GONE);
    presenter.hideProgress();
    nevOtType.setLabel(R.string.m18attessp_label_ot_type);
    nevOtType.setOnLookupListener(this::onOtTypeLookupClick);
    // Save stays invisible until refreshView runs.
    onLoadStart();
  }

  public void onLoadStart() {
    ivSave.setVisibility(View.INVISIBLE);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOtTypeSearchEvent(OtTypeSearchEvent event) {
    // Events whose owner id differs from this fragment's hashCode are ignored.
    if (hashCode() == event.getOwnerId()) {
      presenter.setType(event.getResult());
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1000 is handled, and the first result must be granted before the loop
    // checks the rest.
    if (requestCode == 1000 && grantResults.length > 0
        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      boolean granted = true;
      // Any single refusal cancels the file pick.
      for (int result : grantResults) {
        if (result != PackageManager.PERMISSION_GRANTED) {
          granted = false;
          break;
        }
      }
      if (granted) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedAttachEvent(IntHolder e) {
    // The value is compared with the hashCode handed to AttachmentEditPresenter in viewAttachment,
    // so only saves from this fragment's attachment editor redraw the list.
    if (hashCode() == e.getValue()) {
      attachAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedHtmlEvent(SavedHtmlEvent e) {
    // Matches the fieldName that openReasonEditor puts in the editor's bundle.
    if (e.getFieldName().equals("otApp.reason")) {
      // The server URL serves as the base for the HTML, and the same HTML is stored in the model
      // through setRemark.
      hfReason.loadHtml(e.getHtml(), AccountProvider.getServerUrl());
      presenter.setRemark(e.getHtml());
    }
  }

  @Override
  public void showSaveResult(SaveResult result) {
    if (result.isSaveSucceed()) {
      new DialogBuilder()
          .titleText(getString(R.string.m18base_message_save_success))
          .messageText(result.getMessage())
          .positiveText(getString(R.string.m18base_btn_confirm), result.isSubmitSucceed() ? this::onSubmitDialogConfirm : null)
          .showInFragment(this);
    } else {
      showSnackBarText(result.getMessage());
    }
  }

  @Override
  public void refreshView() {
    super.refreshView();
    // Save becomes visible here, and the views are then refilled from the model through
    // hideProgress.
    ivSave.setVisibility(View.VISIBLE);
    hideProgress();
  }

  @Override
  public void hideProgress() {
    // For each field the right is set before the value; the reason HTML comes from
    // presenter.getTitle(), the same value openReasonEditor passes to the editor.
    OtApp item = presenter.getApp();

    dpStartDate.setFieldRight(presenter.getStartDateRight());
    dpStartDate.setValue(item.getStartDate());

    dpEndDate.setFieldRight(presenter.getEndDateRight());
    dpEndDate.setValue(item.getEndDate());

    dpStartTime.setFieldRight(presenter.getStartTimeRight());
    dpStartTime.setValue(item.getStartTime());

    dpEndTime.setFieldRight(presenter.getEndTimeRight());
    dpEndTime.setValue(item.getEndTime());

    dpFilingDate.setFieldRight(presenter.getFilingDateRight());
    dpFilingDate.setValue(item.getFilingDate());

    nevOtMinute.setFieldRight(presenter.getOtMinsRight());
    nevOtMinute.setValue(item.getOtMins());


    hfReason.setFieldRight(presenter.getReasonRight());
    hfReason.loadHtml(presenter.getTitle(), AccountProvider.getServerUrl());
    // The adapter is reset with the presenter's current attachment list on every call.
    attachAdapter.setNewData(presenter.getAttachments());
  }

  @Override
  public void showUploadProgress(String code, int postOffset) {
    // Shows the given code in the overtime type lookup and passes the offset to the presenter's
    // setPageIndex.
    nevOtType.setValue(code);
    presenter.setPageIndex(postOffset);
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  private void onSaveClick(View view) {
    presenter.refresh();
  }

  private void onSubmitDialogConfirm(ConfirmDialog dialog) {
    allowsBackPress();
  }

  private void onOtMinuteChanged(String text) {
    // Double.valueOf turns text such as "90.5" into 90.5; empty or non-numeric text makes it throw
    // NumberFormatException.
    presenter.setAmount(Double.valueOf(text));
  }

  private void onReasonEditClick(HtmlWebView wv) {
    openReasonEditor();
  }

  private void onAddAttachClick(View view) {
    pickAttachFile();
  }

  private void onAttachItemClick(BaseQuickAdapter adapter, View view, int position) {
    Attachment attachment = attachAdapter
        .getItem(position);
    viewAttachment(attachment);
  }

  private boolean onAttachItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    Attachment attachment = attachAdapter
        .getItem(position);
    confirmDeleteAttach(attachment);
    // Returning true marks the long press as handled.
    return true;
  }

  private void onOtTypeLookupClick(View view) {
    presenter.showProgress();
  }

  @Override
  public void viewAttachment(Attachment attachment) {
    if (attachment == null){
      return;
    }
    AttachFragment attachFragment = new AttachFragment();
    // The editor gets this fragment's hashCode as its owner id, the presenter's attachment list
    // and a clone of the tapped item; onSavedAttachEvent later matches that id.
    attachFragment.setPresenter(new AttachmentEditPresenter(
        attachFragment,
        hashCode(),
        presenter.getAttachments(),
        attachment.clone()
    ));
    pushFragment(attachFragment);
  }

  @Override
  public OtAppPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(OtAppPresenter presenter) {
    this.presenter = presenter;
  }

  public final void confirmDeleteAttach(final Attachment attachment) {
    if (attachment == null) return;
    ConfirmDialog deleteDialog = new DialogBuilder()
        .titleRes(R.string.m18attessp_title_delete_attach)
        .messageText(getString(R.string.m18attessp_message_delete_attach, attachment.getDesc()))
        .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> OtAppFragment.this.deleteAttachment(attachment, dialog))
        .negativeRes(R.string.m18base_btn_cancel)
        .cancelOnTouchOutside(false)
        .build(context);
    deleteDialog.show();
  }

  private void deleteAttachment(Attachment attachment, ConfirmDialog dialog) {
    // The chosen attachment is handed to the presenter's addAttachment.
    presenter.addAttachment(attachment);
  }

  public final void pickAttachFile() {
    selectImage(true, new MediaPickerFragment.ImageSelectListener() {
      @Override
      public void onImageSelected(String path, Uri uri) {
        // Tries to resolve a real file path from the picked Uri; getActivityContext reaches the
        // fragment's context from inside this listener.
        String filePath = FileOpenUtil.getFilePathFromUri(getActivityContext(OtAppFragment.this), uri);
        boolean isTemp = false;
        // Without a real file path the content is copied to a local file first
        if (filePath == null || filePath.isEmpty()) {
          isTemp = true;
          try {
            // On IOException the message is shown and no attachment is created.
            filePath = FileOpenUtil.copyUriToFiles(getContext(), uri);
          } catch (IOException e) {
            showSnackBarText(e.getMessage());
            return;
          }
        }
        // Size 0 and empty strings are passed with the current user's code; isTemp tells the
        // presenter whether filePath points to a local copy.
        Attachment attachment = ImageUtil.createAttachment(filePath, 0L, "", "", AccountStateHolder.INSTANCE.getUser().getCode());
        getPresenter(OtAppFragment.this).updateAttachment(attachment, isTemp);
      }
    });
  }

  public final void openReasonEditor() {
    String html = presenter.getTitle();
    Intent intent = new Intent(getContext(), RichEditorActivity.class);
    Bundle bundle = new Bundle();
    // The editor is keyed by "otApp.reason", the same name onSavedHtmlEvent checks for, and starts
    // from the current HTML of presenter.getTitle().
    bundle.putString("fieldName", "otApp.reason");
    bundle.putString("title", getString(R.string.m18attessp_label_reason));
    bundle.putString("html", html);
    intent.putExtras(bundle);
    // No activity result is requested; this fragment picks up edits only through onSavedHtmlEvent.
    requireActivity().startActivity(intent);
  }

  @Override
  public void setLoading(boolean loading) {
    // The loading state only toggles the type lookup: visible while loading, gone otherwise.
    if (loading) {
      nevOtType.setVisibility(View.VISIBLE);
    } else {
      nevOtType.setVisibility(View.GONE);
    }
  }

  /**
   * Static accessors let anonymous listeners reach the fragment's context and presenter.
   */
  public static Context getActivityContext(OtAppFragment fragment) {
    return fragment.context;
  }

  public static OtAppPresenter getPresenter(OtAppFragment fragment) {
    return fragment.presenter;
  }
}
