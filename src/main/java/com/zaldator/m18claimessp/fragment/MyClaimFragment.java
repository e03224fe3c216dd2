/*
 * Shows and edits one expense claim: the fragment wires field widgets and an attachment strip, and
 * forwards most user actions to the MyClaimContract presenter, which holds the claim values. When
 * the presenter's values change it calls refreshView, which re-reads field values and rights
 * through bindData. Edits made elsewhere come back by EventBus: the rich-text editor posts
 * SavedHtmlEvent keyed by field name, lookups post selection events, and the attachment editor
 * posts an IntHolder matched against this fragment's hashCode. Files picked with the system
 * chooser become Attachment objects in onActivityResult and are handed to the presenter.
 */
package com.zaldator.m18claimessp.fragment;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18claimessp.R;
import com.zaldator.m18claimessp.adapter.MyClaimAttachAdapter;
import com.zaldator.m18mobile.AttachmentEditPresenter;
import com.zaldator.m18mobile.BaseMvpFragment;
import com.zaldator.m18mobile.ClaimTypeSelectedEvent;
import com.zaldator.m18mobile.CurrencySelectEvent;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.MyClaimContract;
import com.zaldator.m18mobile.MyClaimView;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AccountStateHolder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyClaimFragment extends BaseMvpFragment implements MyClaimView {

  @BindView(R.id.lk_currency)
  public LookupFieldHorizontal lkCurrency;
  @BindView(R.id.lk_amount)
  public LookupFieldHorizontal lkAmount;
  @BindView(R.id.lk_claim_type)
  public LookupFieldHorizontal lkClaimType;
  @BindView(R.id.dp_date)
  public TimeFieldHorizontal dpDate;
  @BindView(R.id.dp_pay_date)
  public TimeFieldHorizontal dpPayDate;
  @BindView(R.id.hf_remarks)
  public HtmlField hfRemarks;
  @BindView(R.id.hf_desc)
  public HtmlField hfDesc;
  @BindView(R.id.iv_add_attach)
  public ImageView ivAddAttach;
  @BindView(R.id.rv_file)
  public RecyclerView rvFile;
  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_save)
  public ImageView ivSave;

  /**
   * Set by the hosting activity before the fragment is added; handlers and bindData use it without
   * a null check.
   */
  public MyClaimContract presenter;
  /**
   * Created in initView with no data; bindData fills it from the presenter's attachment list.
   */
  public MyClaimAttachAdapter attachAdapter;

  public void setPresenter(MyClaimContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public MyClaimContract getPresenter() {
    return presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18claimessp_fragment_my_claim;
  }

  @Override
  public void onFragmentHidden() {
    super.onFragmentHidden();
    // The save icon is shown only while this fragment is visible.
    ivSave.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onFragmentShown() {
    super.onFragmentShown();
    // Re-reads from the presenter each time the fragment becomes visible again.
    presenter.refresh();
    ivSave.setVisibility(View.VISIBLE);
  }

  @Override
  public void showAttachmentEditor(@NonNull List<Attachment> attachments,
      @NonNull Attachment attachment) {
    AttachFragment fragment = new AttachFragment();
    // The fragment's hashCode goes to the editor presenter so onSavedAttachEvent can tell that a
    // saved-attachment event belongs to this screen.
    fragment.setPresenter(
        new AttachmentEditPresenter(fragment, hashCode(), attachments, attachment.clone()));
    pushFragment(fragment);
  }

  @Override
  public void initView() {
    ivBack.setOnClickListener(this::onBackClick);
    ivSave.setOnClickListener(this::onSaveClick);
    tvTitle.setText(getModuleName());
    lkClaimType.setRequire(true);
    lkClaimType.setOnLookupListener(this::onClaimTypeLookupClick);
    dpDate.setOnDateSelectListener(this::onDateSelected);
    // The payment date is marked required yet read-only here; bindData later replaces the right
    // with the one from the presenter.
    dpPayDate.setRequire(true);
    dpPayDate.setFieldRight(FieldRight.READ_ONLY);
    lkCurrency.setRequire(true);
    lkCurrency.setOnLookupListener(this::onCurrencyLookupClick);
    lkAmount.setOnLookupListener(this::onAmountLookupClick);
    hfRemarks.setOnHtmlEditListener(this::onRemarksEditClick);
    hfDesc.setOnHtmlEditListener(this::onDescEditClick);
    ivAddAttach.setOnClickListener(this::onAddAttachClick);

    // Attachments scroll horizontally; the adapter starts empty and bindData supplies the list.
    rvFile.setLayoutManager(new LinearLayoutManager(getContext(),
        LinearLayoutManager.HORIZONTAL, false));
    attachAdapter = new MyClaimAttachAdapter(null);
    attachAdapter.bindToRecyclerView(rvFile);
    attachAdapter.setOnItemClickListener(this::onAttachClick);
    attachAdapter.setOnItemLongClickListener(this::onAttachLongClick);
    lkClaimType.setLabel(R.string.m18claimessp_label_claim_type);
    dpDate.setLabel(R.string.m18claimessp_label_date);
    dpPayDate.setLabel(R.string.m18claimessp_label_payment_date);
    lkCurrency.setLabel(R.string.m18claimessp_label_currency);
    lkAmount.setLabel(R.string.m18claimessp_label_amount);
    hfRemarks.setLabel(R.string.m18claimessp_label_remarks);
    hfDesc.setLabel(R.string.m18claimessp_label_desc);

  }

  private boolean onAttachLongClick(BaseQuickAdapter adapter, View view, int position) {
    // The attachment at the pressed position goes to the delete dialog, which shows nothing for a
    // null item.
    showDeleteAttachDialog(attachAdapter.getItem(position));
    // Returning true consumes the long press, so the item's click handler does not fire on
    // release.
    return true;
  }

  private void onAttachClick(BaseQuickAdapter adapter, View view, int position) {
    presenter.setPosition(position);
  }

  private void onAddAttachClick(View view) {
    openFilePicker();
  }

  private void onDescEditClick(HtmlWebView htmlWebView) {
    openDescEditor();
  }

  private void onRemarksEditClick(HtmlWebView htmlWebView) {
    openRemarksEditor();
  }

  private void onAmountLookupClick(View view) {
    showAmountDialog();
  }

  private void onCurrencyLookupClick(View view) {
    presenter.save();
  }

  private void onDateSelected(String s) {
    presenter.setDescription(s);
  }

  private void onClaimTypeLookupClick(View view) {
    presenter.load();
  }

  private void onSaveClick(View view) {
    presenter.reset();
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  @Override
  public void bindData() {
    lkClaimType.setFieldRight(presenter.getViewRight());
    dpDate.setFieldRight(presenter.getExportRight());
    dpPayDate.setFieldRight(presenter.getPrintRight());
    lkCurrency.setFieldRight(presenter.getApproveRight());
    lkAmount.setFieldRight(presenter.getAddRight());
    hfRemarks.setFieldRight(presenter.getDeleteRight());
    hfDesc.setFieldRight(presenter.getEditRight());
    lkClaimType.setValue(presenter.getLabel());
    dpDate.setValue(presenter.getDescription());
    dpPayDate.setValue(presenter.getRemark());
    lkCurrency.setValue(presenter.getCode());
    lkAmount.setValue(presenter.getName());
    hfRemarks.loadHtml(presenter.getUrl(), AccountProvider.getServerUrl());
    hfDesc.loadHtml(presenter.getStatus(), AccountProvider.getServerUrl());
    // The adapter takes the presenter's current attachment list on every rebind.
    attachAdapter.setNewData(presenter.getAttachments());
  }

  @Override
  public void refreshView() {
    super.refreshView();
    // The presenter calls this whenever its values change.
    bindData();
  }

  public final void showDeleteAttachDialog(Attachment attach) {
    // Nothing is shown for a null attachment.
    if (attach == null) {
      return;
    }
    // The message embeds the attachment's description; removal runs only when the user confirms.
    DialogBuilder builder = new DialogBuilder()
        .titleRes(R.string.m18claimessp_title_delete_attach)
        .messageText(getString(R.string.m18claimessp_message_delete_attach, attach.getDesc()))
        .positiveText(getString(R.string.m18base_btn_confirm), d -> {
          onDeleteAttachConfirmed(attach, d);
        })
        .negativeText(getString(R.string.m18base_btn_cancel));
    builder.showInFragment(this);
  }

  private void onDeleteAttachConfirmed(Attachment a, ConfirmDialog dialog) {
    presenter.removeAttachment(a);
    // The adapter must be told to redraw after the presenter drops the attachment, otherwise the
    // removed file stays visible until the next bindData.
    attachAdapter.notifyDataSetChanged();
  }

  public final void showAmountDialog() {
    // The dialog opens prefilled with the current amount and accepts up to 11 integer digits and 2
    // decimals, so 12345678901.25 is the widest value it takes.
    double value = presenter.getAmount();
    new NumberInputDialog(getContext())
        .setTitle(null)
        .setLabelRes(R.string.m18claimessp_label_amount)
        .setValue(value)
        .setConfirmTextRes(R.string.m18base_btn_confirm)
        .setOnNumberListener(this::onAmountEntered)
        .setNumericFormat(0)
        .setCancelTextRes(R.string.m18base_btn_cancel)
        .setIntegerLength(11).setDecimalLength(2)
        .show().show();
  }

  public final void openRemarksEditor() {
    String html = presenter.getUrl();
    Intent intent = new Intent(getContext(), RichEditorActivity.class);
    Bundle bundle = new Bundle();
    // This field name comes back in SavedHtmlEvent, and onSavedHtmlEvent matches the same string
    // to route the edited HTML to the remarks field.
    bundle.putString("fieldName", "mainClaim.remarks");
    bundle.putString("title", getString(R.string.m18claimessp_label_remarks));
    bundle.putString("html", html);
    intent.putExtras(bundle);
    requireActivity().startActivity(intent);
  }

  public final void openDescEditor() {
    String html = presenter.getStatus();
    Intent intent = new Intent(getContext(), RichEditorActivity.class);
    Bundle bundle = new Bundle();
    // Must match the description branch in onSavedHtmlEvent, or the edited HTML is ignored.
    bundle.putString("fieldName", "claimt.desc");
    bundle.putString("title", getString(R.string.m18claimessp_label_desc));
    bundle.putString("html", html);
    intent.putExtras(bundle);
    requireActivity().startActivity(intent);
  }

  private void onAmountEntered(ConfirmDialog dialog, double num) {
    presenter.setAmount(num);
    // The amount widget is updated at once instead of waiting for a presenter-driven refresh.
    lkAmount.setValue(presenter.getName());
  }

  @Override
  public void showSaveResult(SaveResult result) {
    if (result.isSaveSucceed()) {
      String btnText = getString(R.string.m18base_message_save_success);
      DialogBuilder builder = new DialogBuilder()
          .titleText(btnText)
          .messageText(result.getMessage());
      OnDialogConfirmListener listener = null;
      // Only when submission also succeeded does confirming the dialog call onSaveConfirmed;
      // otherwise a null listener is passed.
      if (result.isSubmitSucceed()) {
        listener = this::onSaveConfirmed;
      }
      builder.positiveText(getString(R.string.m18base_btn_confirm), listener)
          .showInFragment(this);
    } else {
      // A failed save shows the result's message in a snack bar instead of a dialog.
      showSnackBarText(result.getMessage());
    }
  }

  private void onSaveConfirmed(ConfirmDialog d) {
    // Same action as the back icon.
    allowsBackPress();
  }

  public final void openFilePicker() {
    // Without a context no chooser or permission request can be made, so the call does nothing.
    if (getContext() == null) {
      return;
    }
    // From API 33 (TIRAMISU) the chooser opens with no storage-permission check; below it both
    // read and write storage must already be granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)  {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("*/*");
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
    } else {
      if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
              PackageManager.PERMISSION_GRANTED &&
              ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                      PackageManager.PERMISSION_GRANTED) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
      } else {
        // The request code must match the one checked in onRequestPermissionsResult, which opens
        // the chooser once both grants arrive.
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100000);
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data != null) {
      boolean isCanRead = false;
      Uri uri = data.getData();
      Content content = FileSaver.createContent(context, uri);

      // A missing or empty display name falls back to the file name of the resolved path, e.g. a
      // path ending in /Download/a.pdf gives a.pdf, or to empty.doc when no path is found.
      if (content.getName() == null || (content.getName() != null && content.getName().isEmpty())) {
        if (FileOpenUtil.getFilePathFromUri(context, uri) != null) {
          if (Objects.requireNonNull(FileOpenUtil.getFilePathFromUri(context, uri)).isEmpty()) {
            content.setName("empty.doc");
          } else {
            content.setName(new File(FileOpenUtil.getFilePathFromUri(context, uri)).getName());
          }
        } else {
          content.setName("empty.doc");
        }
      }

      // The attachment starts from the resolved path and the current user's code; its description,
      // URI and size then come from the Content.
      Attachment attachment = ImageUtil.createAttachment(String.valueOf(FileOpenUtil.getFilePathFromUri(context, uri)),
              0L,
              "", "",
              AccountStateHolder.INSTANCE.getUser().getCode());
      attachment.setDesc(content.getName());
      attachment.setFileUri(uri);
      attachment.setFileSize(content.size);

      // When no file path can be resolved, the content is copied into app files, that copy's path
      // is used and isCanRead is passed as true; a copy failure shows the error and adds nothing.
      if (FileOpenUtil.getFilePathFromUri(context, uri) == null || FileOpenUtil.getFilePathFromUri(context, uri).isEmpty()) {
        isCanRead = true;
        // empty path
        try {
          attachment.setPath(Objects.requireNonNull(FileOpenUtil.copyUriToFiles(context, uri)));
        } catch (IOException e) {
          showSnackBarText(e.getMessage());
          return;
        }
      }

      presenter.addAttachment(attachment, isCanRead);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Ignores other request codes, empty results and results whose first permission was denied.
    if (requestCode != 100000 || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    boolean isReadPermissionGranted = true;

    // Every requested permission must be granted before the chooser opens.
    for (int i = 0; i < grantResults.length; i++) {
      if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
        isReadPermissionGranted = false;
        break;
      }
    }
    if (isReadPermissionGranted) {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
      intent.setType("*/*");
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
    }
  }

  /**
   * EventBus delivers these events on the main thread, so the handlers can touch views directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClaimTypeSearchEvent(ClaimTypeSelectedEvent event) {
    presenter.setOption(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onCurrencySearchEvent(CurrencySelectEvent event) {
    presenter.handleEvent(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedHtmlEvent(SavedHtmlEvent event) {
    // The field name set when the editor was opened decides which HTML field is reloaded; any
    // other name is ignored.
    if (event.getFieldName().equals("claimt.desc")) {
      hfDesc.loadHtml(event.getHtml(), AccountProvider.getServerUrl());
      presenter.setRemark(event.getHtml());
    } else if (event.getFieldName().equals("mainClaim.remarks")) {
      hfRemarks.loadHtml(event.getHtml(), AccountProvider.getServerUrl());
      presenter.setName(event.getHtml());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedAttachEvent(IntHolder event) {
    // Only events carrying this fragment's hashCode, the value handed to the editor in
    // showAttachmentEditor, refresh the list.
    if (hashCode() == event.getValue()) {
      attachAdapter.notifyDataSetChanged();
    }
  }
}
