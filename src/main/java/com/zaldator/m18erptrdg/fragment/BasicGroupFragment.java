/*
 * Drives a screen for one WMS group: a list of captured data rows, a collapsible list of footer
 * fields, and a barcode search box. Input comes from the box, from a camera scanner fragment or a
 * scan preview activity depending on a saved level, or from manual add. Delete mode shows
 * checkboxes and select-all controls. Upload opens a dialog for a date and a user; their values
 * are kept in view tags so they survive a user lookup round trip. setPresenter must be called
 * before initPresenterView, because nearly every method reads the presenter, and results from
 * other screens come back as EventBus events that are routed to that presenter.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18base.custom.field.timeField.TimeField;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.scan.Activity.ScanPreviewActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.BasicDataAdapter;
import com.zaldator.m18erptrdg.adapter.BasicFieldsAdapter;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.WmsDataChangedEvent;
import com.zaldator.m18mobile.WmsGroupUploadedEvent;
import com.zaldator.m18mobile.WmsItemPresenter;
import com.zaldator.m18mobile.WmsPresenter;
import com.zaldator.m18mobile.IWmsScanPresenter;
import com.zaldator.m18mobile.WmsScannerPresenter;
import com.torrivia.scopestorage.core.bean.Content;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasicGroupFragment extends MediaPickerFragment implements WmsPresenter {
  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_scan)
  public ImageView ivScan;
  @BindView(R.id.iv_upload)
  public AppCompatTextView ivUpload;
  @BindView(R.id.iv_delete)
  public AppCompatTextView ivDelete;
  @BindView(R.id.iv_add)
  public ImageView ivAdd;
  @BindView(R.id.tv_select_all)
  public AppCompatTextView tvSelectAll;
  @BindView(R.id.tv_unselect_all)
  public AppCompatTextView tvUnselectAll;
  @BindView(R.id.group_select)
  public ConstraintLayout groupSelect;
  @BindView(R.id.group_operate)
  public ConstraintLayout groupOperate;
  @BindView(R.id.iv_scans)
  public AppCompatTextView ivScans;
  @BindView(R.id.rv_field)
  public RecyclerView rvField;
  @BindView(R.id.sv_bar_code)
  public SearchView svBarCode;
  @BindView(R.id.rv_wms_data)
  public RecyclerView rvWmsData;
  @BindView(R.id.tv_delete)
  public AppCompatTextView tvDelete;
  @BindView(R.id.tv_cancel_delete)
  public AppCompatTextView tvCancelDelete;
  @BindView(R.id.operate_delete)
  public ConstraintLayout operateDelete;
  @BindView(R.id.ctv_location)
  public CharTextFieldHorizontal ctvLocation;
  @BindView(R.id.ctv_format_desc)
  public CharTextFieldHorizontal ctvFormatDesc;
  @BindView(R.id.iv_expand_collapse)
  public AppCompatTextView ivExpandCollapse;

  /**
   * Must be set through setPresenter before the views are initialised; almost every handler
   * dereferences it without a null check.
   */
  public IWmsScanPresenter presenter;

  public BasicDataAdapter dataAdapter;

  public BasicFieldsAdapter fieldsAdapter;
  /**
   * These three references are set by showSaveDialog and cleared by clearDialogRefs when the
   * dialog is dismissed. Event handlers test userLookup for null to tell whether an upload dialog
   * is open.
   */
  public ConfirmDialog saveDialog;
  public TimeField dateField;
  public LookupField userLookup;
  /**
   * Copied from the presenter in initPresenterView. startScan passes it to the camera scanner
   * fragment as "wmsGroupIndex".
   */
  public int groupIndex = 0;

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  /**
   * The footer view at the end of this method is inflated with a null parent, which is why this
   * lint warning is suppressed.
   */
  @SuppressLint("InflateParams")
  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(view -> onBackClicked(view));
    groupIndex = presenter.getPosition();
    tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_basic);
    ivAdd.setOnClickListener( view -> onAddClicked(view));
    ivScan.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View view) {
        // ivScan and ivScans both go to startScan through the static helpers, so the two buttons
        // behave the same.
        BasicGroupFragment.onScanClicked(BasicGroupFragment.this);
      }
    });

    ivScans.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View view) {
        BasicGroupFragment.onScanClicked(BasicGroupFragment.this);
      }
    });
    ctvLocation.setValue(presenter.getLocation());
    ctvFormatDesc.setValue(presenter.getFormat());

    ivUpload.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View view) {
        BasicGroupFragment.onUploadClicked(BasicGroupFragment.this);
      }
    });
    ivDelete.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View view) {
        // The delete-finished flag in the activity config stays false while delete mode is open.
        // The delete and cancel buttons set it back to true.
        getActivityConfig(WmsDataCaptureConfig.class).setDeleteFinished(false);
        BasicGroupFragment.onDeleteModeClicked(BasicGroupFragment.this);
      }
    });


    rvWmsData.setLayoutManager(new LinearLayoutManager(context));
    // The data adapter shares the presenter's group, config and list. refreshViews replaces them
    // later through setGroup and setNewData.
    dataAdapter = new BasicDataAdapter(this, presenter.getWmsGroup(), presenter.getDataConfig(), presenter.getWmsDataList());
    dataAdapter.bindToRecyclerView(rvWmsData);
    // The adapter acts as its own child-click listener, while a plain row click opens the detail
    // screen.
    dataAdapter.setOnItemChildClickListener(dataAdapter);
    dataAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
    dataAdapter.setFooterView(LayoutInflater.from(getContext()).inflate(R.layout.m18erptrdg_adapter_recycle_view_footer, null));

    tvSelectAll.setOnClickListener(view -> onSelectAllClicked(view));
    tvUnselectAll.setOnClickListener(view -> onUnselectAllClicked(view));

    tvDelete.setOnClickListener(view -> onDeleteClicked(view));
    tvCancelDelete.setOnClickListener(view -> onCancelDeleteClicked(view));

    svBarCode.getSearchEditor().setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));

    svBarCode.getSearchEditor().setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));
    svBarCode.getSearchEditor().setFocusable(true);
    svBarCode.getSearchEditor().setFocusableInTouchMode(true);
    // Focus goes to the barcode editor at once, so input reaches it without a tap. onHiddenChanged
    // repeats this when the screen is shown again.
    svBarCode.getSearchEditor().requestFocus();

    ivExpandCollapse.setOnClickListener(view -> onExpandCollapseClicked(view));

    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    rvField.setLayoutManager(layoutManager);
    fieldsAdapter = new BasicFieldsAdapter(this, presenter, null);
    fieldsAdapter.bindToRecyclerView(rvField);
    // Nested scrolling is turned off for the field list.
    rvField.setNestedScrollingEnabled(false);

    // Must come last, because refreshViews dereferences both adapters created above.
    refreshViews();
  }

  public static void onScanClicked(BasicGroupFragment fragment) {
    fragment.startScan();
  }

  public static void onUploadClicked(BasicGroupFragment fragment) {
    fragment.startUpload();
  }


  public static void onDeleteModeClicked(BasicGroupFragment fragment) {
    fragment.enterDeleteMode();
  }

  public static int getGroupIndex(BasicGroupFragment fragment) {
    return fragment.groupIndex;
  }

  private void onAddClicked(View view) {
    // Manual input mode always adds a row through the presenter. Otherwise a group with status
    // TICK only shows the upload-over toast, and any other status starts a scan.
    if (presenter.isManualInput()) {
      presenter.addManualData();
    } else if (presenter.getWmsGroup().getStatus() == WmsGroup.Status.TICK) {
      Toast.makeText(context, R.string.m18erptrdg_message_upload_over, Toast.LENGTH_SHORT).show();
    } else {
      startScan();
    }
  }

  private void onDeleteClicked(View view) {
    // The flag is set before deleting, so the config already reads finished when deleteSelected
    // leaves delete mode.
    getActivityConfig(WmsDataCaptureConfig.class).setDeleteFinished(true);
    deleteSelected();
  }

  private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    WmsData wmsData = dataAdapter.getItem(position);
    openWmsDataDetail(position, wmsData);
  }

  private void onSelectAllClicked(View view) {
    enterSelectMode();
  }

  private void onUnselectAllClicked(View view) {
    exitSelectMode();
  }

  private void onCancelDeleteClicked(View view) {
    getActivityConfig(WmsDataCaptureConfig.class).setDeleteFinished(true);
    exitDeleteMode();
  }

  private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
    // UNSPECIFIED is accepted as well as SEARCH because the Enter key of a hardware keyboard
    // reports UNSPECIFIED. The event is consumed even when the box is empty so the keyboard still
    // hides; other actions return false and keep their default handling.
    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
      String searchValue = svBarCode.getSearchValue();
      if (!TextUtils.isEmpty(searchValue)) {
        // The box is cleared before the value is passed on, so the next barcode starts empty. For
        // example, entering "A1" calls addBarcodes with the list ["A1"].
        svBarCode.setSearchValue("");
        presenter.addBarcodes(java.util.Collections.singletonList(searchValue));
      }
      SoftKeyboardHelper.hideKeyboard(context, svBarCode);
      return true;
    }
    return false;
  }

  private void onSearchFocusChanged(View view, boolean hasFocus) {
    // Losing focus only restores focusability; it does not request focus back.
    if (!hasFocus) {
      svBarCode.getSearchEditor().setFocusable(true);
    }
  }

  private void onExpandCollapseClicked(View view) {
    toggleFieldsVisibility();
  }

  public void setPresenter(IWmsScanPresenter presenter) {
    this.presenter = presenter;

  }

  /**
   * Re-applies the values kept in the tags to the dialog fields and shows the dialog again. It
   * expects the user lookup's tag to hold a LookupResult, which showSaveDialog and
   * onLookupSearchEvent put there. It runs after the dialog is first built and after a user lookup
   * returns.
   */
  public final void restoreSaveDialog() {
    if (userLookup != null) {
      userLookup.setValue(((LookupResult) userLookup.getTag()).getStCode());
    }
    if (dateField != null) {
      dateField.setValue((String) dateField.getTag());
    }
    if (saveDialog != null) {
      saveDialog.show();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erptrdg_fragment_basic_group;
  }


  @Override
  public void onScanInput() {
    // A TICK group refuses further input. Otherwise the input scanner fragment is pushed only
    // after camera permission is granted.
    if (presenter.getWmsGroup().getStatus() == WmsGroup.Status.TICK) {
      Toast.makeText(context, R.string.m18erptrdg_message_upload_over, Toast.LENGTH_SHORT).show();
    } else {
      askPermission(new BaseActivity.PermissionCallback() {
        @Override
        public void onGranted(List<String> grantedList) {
          WmsInputScannerFragment fragment = new WmsInputScannerFragment();
          WmsScannerPresenter holder = new WmsScannerPresenter(fragment);
          Bundle bundle = new Bundle();
          // 1002 tags this scanner's results; WmsInputScannerEvent accepts only MessageEvents with
          // the same scan number.
          bundle.putInt("wmsScanNum",1002);
          fragment.setArguments(bundle);
          fragment.setPresenter(holder);
          pushFragment(fragment);
        }

        @Override
        public void onDenied(List<String> deniedList) {
          showSnackBarRes(R.string.m18base_message_no_camera_permission);
        }
      }, Manifest.permission.CAMERA);
    }
  }

  /**
   * Only builds the dialog and fills its defaults; startUpload shows it through restoreSaveDialog
   * right after.
   */
  public final void showSaveDialog() {
    String message = getString(R.string.m18erptrdg_message_upload_wms_group, presenter.getGroupName());

    DialogBuilder builder = new DialogBuilder();
    builder.titleText(message);
    builder.layoutRes(R.layout.m18erptrdg_dialog_save_wms_group, true);
    builder.positiveText(getString(R.string.m18base_btn_confirm), dialog -> onSaveConfirmed(dialog));
    builder.negativeText(getString(R.string.m18base_btn_cancel));
    saveDialog = builder.build(context);
    View dialogView = CustomViewDialog.getCustomView(saveDialog);

    AppCompatTextView tvContent = dialogView.findViewById(R.id.tv_content);
    // The dialog layout's content text is not used here.
    tvContent.setVisibility(View.GONE);
    dateField = dialogView.findViewById(R.id.tf_date);
    userLookup = dialogView.findViewById(R.id.lf_user);
    userLookup.setRequire(true);
    dateField.setRequire(true);
    // The date tag defaults to today in yyyy-MM-dd form. A selected date overwrites it through
    // onDateSelected.
    dateField.setTag(DateUtils2.formatNow("yyyy-MM-dd"));
    dateField.setOnDateSelectListener(date -> onDateSelected(date));

    LookupResult userResult = new LookupResult();
    // The default user result takes its id from QtyMath.getUserId and its code from
    // QtyMath.getCompanyCode. restoreSaveDialog shows that code in the lookup.
    userResult.setStId(QtyMath.getUserId());
    userResult.setStCode(QtyMath.getCompanyCode());
    userLookup.setTag(userResult);
    userLookup.setOnLookupListener(view -> openUserLookup(view));

    // Dismissing the dialog clears the three references, so a later lookup event no longer reopens
    // it.
    saveDialog.setOnDismissListener(dialog -> onSaveDialogDismissed(dialog));
  }

  private void onSaveConfirmed(ConfirmDialog dialog) {
    LookupResult user = userLookup.getTag() != null ? (LookupResult) userLookup.getTag() : null;
    // The upload uses the date field's current value and the LookupResult held in the user tag,
    // then leaves delete mode.
    presenter.uploadGroup(dateField.getValue(), user);
    exitDeleteMode();
  }

  private void onDateSelected(String date) {
    // Kept in the tag so restoreSaveDialog can put it back after the dialog is hidden and shown
    // again.
    dateField.setTag(date);
  }

  private void openUserLookup(View view) {
    handleRequest(presenter.getUserLookupRequest());
    // hide() is used rather than dismiss(), so the dismiss listener does not clear the references.
    // The lookup result arrives later as a LookupEvent2 and reopens the dialog.
    saveDialog.hide();
  }

  public final void deleteSelected() {
    // The presenter removes the checked rows first; the adapter is then redrawn and delete mode is
    // closed.
    presenter.deleteSelected();
    dataAdapter.notifyDataSetChanged();
    exitDeleteMode();
  }

  private void onSaveDialogDismissed(DialogInterface dialog) {
    clearDialogRefs();
  }

  public final void clearDialogRefs() {
    saveDialog = null;
    userLookup = null;
    dateField = null;
  }

  @Override
  public IWmsScanPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  public void updateSelectButtons() {
    // Exactly one of the two buttons is visible: "unselect all" when every row is selected,
    // "select all" otherwise.
    if (presenter.isAllSelected()) {
      tvSelectAll.setVisibility(View.GONE);
      tvUnselectAll.setVisibility(View.VISIBLE);
    } else {
      tvSelectAll.setVisibility(View.VISIBLE);
      tvUnselectAll.setVisibility(View.GONE);
    }
  }

  public final void exitSelectMode() {
    presenter.selectAll(false);
    tvSelectAll.setVisibility(View.VISIBLE);
    tvUnselectAll.setVisibility(View.GONE);
    dataAdapter.notifyDataSetChanged();
  }

  public final void enterSelectMode() {
    presenter.selectAll(true);
    tvSelectAll.setVisibility(View.GONE);
    tvUnselectAll.setVisibility(View.VISIBLE);
    dataAdapter.notifyDataSetChanged();
  }

  public final void startScan() {
    // Saved level 1 pushes the camera scanner fragment inside this activity after camera
    // permission is granted. Level 0 and any other value open ScanPreviewActivity with request
    // code 1, passing the config's scan number as "count". Those results come back through
    // onActivityResult.
    switch (PreferenceHelper.getSavedLevel(AppUtils.getAppContext())) {
      case 1:
        askPermission(new BaseActivity.PermissionCallback() {
          @Override
          public void onGranted(List<String> grantedList) {
            BasicWmsScannerFragment fragment = new BasicWmsScannerFragment();
            WmsScannerPresenter holder = new WmsScannerPresenter(fragment);
            Bundle bundle = new Bundle();
            bundle.putInt("wmsGroupIndex", BasicGroupFragment.getGroupIndex(BasicGroupFragment.this));
            fragment.setArguments(bundle);
            fragment.setPresenter(holder);
            pushFragment(fragment);
          }

          @Override
          public void onDenied(List<String> deniedList) {
            showSnackBarRes(R.string.m18base_message_no_camera_permission);
          }
        }, Manifest.permission.CAMERA);
        break;
      case 0:
      default:
        Intent intent = new Intent(context, ScanPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("count", getActivityConfig(WmsDataCaptureConfig.class).getScanNum());
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
        break;
    }
  }

  public final void enterDeleteMode() {
    // The selection bar, the delete bar and the row checkboxes are shown together, and
    // exitDeleteMode hides the same three.
    groupSelect.setVisibility(View.VISIBLE);
    operateDelete.setVisibility(View.VISIBLE);
    dataAdapter.setCheckVisible(true);
    dataAdapter.notifyDataSetChanged();
  }

  public final void exitDeleteMode() {
    groupSelect.setVisibility(View.GONE);
    operateDelete.setVisibility(View.GONE);
    dataAdapter.setCheckVisible(false);
    dataAdapter.notifyDataSetChanged();
  }

  public final void startUpload() {
    // An empty group only shows a snackbar. When canUpload returns false, nothing more happens
    // here.
    if (presenter.isDataEmpty()) {
      showSnackBarRes(R.string.m18erptrdg_no_data_to_upload);
      return;
    }
    if (presenter.canUpload()) {
      showSaveDialog();
      restoreSaveDialog();
    }
  }

  public final void toggleFieldsVisibility() {
    // The field list toggles between GONE and VISIBLE. The button shows "collapse" while the list
    // is open and "expand" while it is hidden.
    if (rvField.getVisibility() == View.GONE) {
      rvField.setVisibility(View.VISIBLE);
      ivExpandCollapse.setText(R.string.m18erptrdg_button_collapse);
    } else {
      rvField.setVisibility(View.GONE);
      ivExpandCollapse.setText(R.string.m18erptrdg_button_expand);
    }
  }

  @Override
  public void openWmsDataDetail(int position, WmsData wmsData) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("wmsData", wmsData);
    bundle.putInt("wmsDataIndex", position);
    bundle.putParcelable("barcodeFormat", presenter.getBarcodeFormat());
    bundle.putInt("wmsGroupIndex",presenter.getGroupIndex());
    // When position is -1, no "groupUploaded" status is put in the bundle.
    if(position!=-1){
      bundle.putString("groupUploaded", presenter.getStatus());
    }
    WmsDataFragment fragment = new WmsDataFragment();
    fragment.setArguments(bundle);
    // The capture mode is set to "basic" in the activity config before the detail fragment is
    // pushed.
    getActivityConfig(WmsDataCaptureConfig.class).setCaptureMode("basic");
    fragment.setPresenter(new WmsItemPresenter(fragment));
    pushFragment(fragment);
  }

  @Override
  public void refreshViews() {
    ctvLocation.setValue(presenter.getLocation());
    ctvFormatDesc.setValue(presenter.getFormat());
    dataAdapter.setGroup(presenter.getWmsGroup());
    dataAdapter.setNewData(presenter.getWmsDataList());
    fieldsAdapter.setNewData(presenter.getFooterFields());
  }

  @Override
  public void onUploadResult(boolean success, boolean hasImportantFailure, LookupResult user, String uploadResult) {
    // The views are refreshed and WmsGroupUploadedEvent is posted whatever the outcome. Success
    // gives a message with a confirm button only. An important failure adds a cancel button but no
    // action. Any other failure also offers to save as a draft on confirm.
    refreshViews();
    EventBus.getDefault().post(new WmsGroupUploadedEvent());

    String msg;
    OnDialogConfirmListener callback = null;

    if (success) {
      msg = getString(R.string.m18erptrdg_dialog_barcode_upload_succeed);
    } else if (hasImportantFailure) {
      msg = uploadResult + "\n\n" + getString(R.string.m18erptrdg_message_some_barcode_upload_fail);
    } else {
      msg = uploadResult + "\n\n" + getString(R.string.m18erptrdg_message_some_barcode_upload_fail) +
          getString(R.string.m18erptrdg_message_upload_as_draft);
      // The user from the save dialog is captured here, so the draft upload uses the same
      // LookupResult as the failed upload.
      callback = dialog -> saveAsDraft(user, dialog);
    }
    DialogBuilder builder = new DialogBuilder();
    builder.titleText("");
    builder.messageText(msg);
    builder.positiveResWithCallback(R.string.m18base_btn_confirm, callback);
    if (!success) {
      builder.negativeRes(R.string.m18base_btn_cancel);
    }
    builder.showInFragment(this);
  }

  private void saveAsDraft(LookupResult user, ConfirmDialog dialog) {
    presenter.uploadAsDraft(user);
  }

  @Override
  public void openImagePreview(String imgKey) {
    Intent intent = new Intent(context, ImgKeyPictureActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("imgKey", imgKey);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void openRichEditor(AppSettingFooter footer) {
    Intent intent = new Intent(context, RichEditorActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("fieldName", footer.getFieldName());
    bundle.putString("title", footer.getFieldLabel());
    if (!TextUtils.isEmpty(footer.getdDesc())) {
      bundle.putString("html", footer.getdDesc());
    }
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void updateField(AppSettingFooter footer) {
    fieldsAdapter.refreshItem(footer);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // requestCode is not checked. Barcodes are added only when resultCode is 0 and the list is not
    // empty. Each barcode is passed on its own in a one-element list, in the order returned, and
    // every other case just redraws the list.
    super.onActivityResult(requestCode, resultCode, data);
    ArrayList<String> scannedBarcodes = data != null ? data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS") : null;
    if (scannedBarcodes != null && !scannedBarcodes.isEmpty() &&
        resultCode == 0) {
      if (dataAdapter != null) {
        dataAdapter.notifyDataSetChanged();
      }

      for (int i = 0; i < scannedBarcodes.size(); i++) {
        String barcode = scannedBarcodes.get(i);
        presenter.addBarcodes(java.util.Collections.singletonList(barcode));
      }
    } else {
      if (dataAdapter != null) {
        dataAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void clearFooter() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    dataAdapter = null;
    fieldsAdapter = null;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the fragment is shown again, for example after a pushed scanner or detail screen, the
    // search box gets focus back and the list is redrawn.
    if (!hidden) {
      svBarCode.getSearchEditor().setFocusable(true);
      svBarCode.getSearchEditor().setFocusableInTouchMode(true);
      svBarCode.getSearchEditor().requestFocus();
    }
    if (dataAdapter != null) {
      dataAdapter.notifyDataSetChanged();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void WmsInputScannerEvent(MessageEvent event) {
    // Only results from the scanner pushed by onScanInput, which is tagged 1002, are passed to the
    // presenter.
    if (event.getScanNum() == 1002) {
      presenter.onInputScanned(event.getValue());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchEvent(LookupEvent2 event) {
    // Acts only on lookups started by this fragment, matched by its hashCode, and only while the
    // save dialog exists. A "wmsGroup.userId" result replaces the user tag and reopens the dialog.
    // onWmsLookupSearchEvent receives the same event type, so a matching event also reaches the
    // presenter.
    if (event.getSourceId() == this.hashCode() && userLookup != null) {
      if ("wmsGroup.userId".equals(event.getKeyword())) {
        userLookup.setTag(event.getResult());
        restoreSaveDialog();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedHtmlEvent(SavedHtmlEvent event) {
    String fieldName = event.getFieldName();
    // The saved HTML is looked up by field name and passed to setFooterValue as both of its value
    // arguments before that one field is redrawn.
    AppSettingFooter footer = getPresenter().findFooterByName(fieldName);
    getPresenter().setFooterValue(footer, event.getHtml(), event.getHtml());
    updateField(footer);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWmsDataSaveEvent(WmsDataChangedEvent event) {
    // After the presenter applies the change, WmsGroupUploadedEvent is posted so other subscribers
    // refresh as well.
    presenter.updateWmsData(event);
    dataAdapter.notifyDataSetChanged();
    EventBus.getDefault().post(new WmsGroupUploadedEvent());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWmsLookupSearchEvent(LookupEvent2 event) {
    // Events from source 1002 or from this fragment's hashCode go to the presenter; all others are
    // ignored.
    if(event.getSourceId() == 1002 ||
    this.hashCode()==event.getSourceId())
    presenter.onLookupEvent(event);
  }

  // What the group presenter and the footer list ask of this screen besides the above.
  @Override
  public void notifyDataChanged() {
    if (dataAdapter != null) {
      dataAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public boolean isLocked() {
    // Any group the presenter does not report as new is locked.
    return !presenter.isGroupNew();
  }

  @Override
  public void pickImage(AppSettingFooter footer) {
    // The picked image is wrapped as Content from its uri and uploaded under the footer's field
    // name with an empty third argument.
    selectImage(false, (imgName, uri) ->
        presenter.uploadImage(footer.getFieldName(), FileSaver.createContent(context, uri), ""));
  }

  @Override
  public void pickFile(AppSettingFooter footer) {
    // This only registers the listener. A selected file is uploaded under the footer's field name
    // with the bizObjectId it comes with, and an error shows the file-empty snackbar.
    setmOnSelectFileListener(new FileSelectListener() {
      @Override
      public void onFileSelected(Content content, String bizObjectId) {
        presenter.uploadFile(footer.getFieldName(), content, bizObjectId);
      }

      @Override
      public void onFileError() {
        showSnackBarRes(R.string.m18base_label_file_empty);
      }
    });
  }
}
