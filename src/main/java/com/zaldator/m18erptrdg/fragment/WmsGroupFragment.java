/*
 * Drives the screen for one group of captured warehouse barcodes: it shows the group's location
 * and format, the list of captured records and a collapsible set of extra footer fields. Barcodes
 * come in from the search box, from an in-app camera scanner fragment or from a scan preview
 * activity, and all of them are handed to the presenter, which owns the data. The fragment then
 * re-reads the presenter's state in refreshViews or through adapter notifications. Uploading runs
 * upload, showSaveDialog and fillSaveDialog, then confirmSaveGroup, and the presenter reports back
 * through onUploadResult. Results from other screens arrive through onActivityResult, permission
 * callbacks and EventBus subscribers.
 */
package com.zaldator.m18erptrdg.fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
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
import com.zaldator.m18erptrdg.adapter.BasicFieldsAdapter;
import com.zaldator.m18erptrdg.adapter.WmsDataAdapter;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.LookupResultEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.StringCallback2;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.WmsDataChangedEvent;
import com.zaldator.m18mobile.WmsItemPresenter;
import com.zaldator.m18mobile.WmsPresenter;
import com.zaldator.m18mobile.WmsGroupUploadedEvent;
import com.zaldator.m18mobile.IWmsScanPresenter;
import com.zaldator.m18mobile.WmsScannerPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WmsGroupFragment extends MediaPickerFragment implements WmsPresenter {

    @BindView(R.id.collapsing_toolbar)
    public LinearLayout collapsingToolbar;
    /**
     * Second scan trigger; its click does the same as ivScan's.
     */
    @BindView(R.id.iv_scans)
    public AppCompatTextView ivScans;
    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.iv_add) public ImageView ivAdd;
    @BindView(R.id.iv_scan) public ImageView ivScan;
    @BindView(R.id.ctv_location) public CharTextFieldHorizontal ctvLocation;
    @BindView(R.id.ctv_format_desc) public CharTextFieldHorizontal ctvFormatDesc;
    @BindView(R.id.iv_upload) public AppCompatTextView ivUpload;
    @BindView(R.id.iv_delete) public AppCompatTextView ivDelete;
    @BindView(R.id.rv_wms_data) public RecyclerView rvWmsData;

    /**
     * This row, like operateDelete, is visible only while select mode for deleting records is
     * active.
     */
    @BindView(R.id.group_select) public ConstraintLayout groupSelect;
    @BindView(R.id.tv_select_all) public AppCompatTextView tvSelectAll;
    @BindView(R.id.tv_unselect_all) public AppCompatTextView tvUnselectAll;

    @BindView(R.id.group_operate) public ConstraintLayout groupOperate;
    @BindView(R.id.operate_delete) public ConstraintLayout operateDelete;
    @BindView(R.id.tv_delete) public AppCompatTextView tvDelete;
    @BindView(R.id.tv_cancel_delete) public AppCompatTextView tvCancelDelete;
    @BindView(R.id.sv_bar_code) public SearchView svBarCode;
    @BindView(R.id.iv_expand_collapse) public AppCompatTextView ivExpandCollapse;

    @BindView(R.id.rv_field) public RecyclerView rvField;

    // upload dialog
    public ConfirmDialog saveDialog;
    /**
     * Along with saveDialog, these are set in showSaveDialog and reset to null when that dialog is
     * dismissed, which is why fillSaveDialog checks each one for null.
     */
    public LookupField userField;
    public TimeField dateField;

    /**
     * Must be set through setPresenter before initPresenterView runs, because nearly every method
     * here reads group state from it.
     */
    public IWmsScanPresenter presenter;
    public WmsDataAdapter wmsDataAdapter;
    public BasicFieldsAdapter fieldsAdapter;

    /**
     * Group index copied from the presenter and passed to the basic scanner fragment as
     * "wmsGroupIndex".
     */
    public int position = 0;
    /**
     * Footer field name saved by pickImage or pickFile so that onActivityResult knows which field
     * the chosen content belongs to.
     */
    public String pendingFieldName;

    /**
     * Wires the views once the presenter is available. Order matters: both adapters are built
     * before the final refreshViews, which writes into them, and position is read before any scan
     * click can pass it on.
     */
    @Override
    @SuppressLint("InflateParams")
    public void initPresenterView() {
        // Only the exact value "basic" selects the basic title; any other capture mode gets the
        // smart title.
        String scanModel = getActivityConfig(WmsDataCaptureConfig.class).getCaptureMode();
        if (scanModel.equals("basic")){
            tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_basic);
        }   else {
            tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_smart);
        }

        ivBack.setOnClickListener(this::onBackClick);

        position = presenter.getPosition();

        ivAdd.setOnClickListener(this::onAddClick);

        ivScan.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                launchScan(WmsGroupFragment.this);
            }
        });

        ivScans.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                launchScan(WmsGroupFragment.this);
            }
        });

        ctvLocation.setValue(presenter.getLocation());
        ctvFormatDesc.setValue(presenter.getFormat());
        ivUpload.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                requestUpload(WmsGroupFragment.this);
            }
        });
        ivDelete.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Clearing the flag before entering select mode lets initPresenterView re-enter
                // select mode if the view is rebuilt before Delete or Cancel sets the flag back to
                // true.
                getActivityConfig(WmsDataCaptureConfig.class).setDeleteFinished(false);
                requestDelete(WmsGroupFragment.this);
            }
        });

        rvWmsData.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the group, the data configuration and the record list from the
        // presenter; refreshViews later replaces the group and list in place.
        wmsDataAdapter = new WmsDataAdapter(this, presenter.getWmsGroup(), presenter.getDataConfig(), presenter.getWmsDataList());
        wmsDataAdapter.bindToRecyclerView(rvWmsData);

        // The adapter is its own child click listener, so taps on views inside a row are handled
        // there, while a tap on the row itself opens the record detail.
        wmsDataAdapter.setOnItemChildClickListener(wmsDataAdapter);
        wmsDataAdapter.setOnItemClickListener(this::onWmsDataItemClick);

        // The footer view is added only for a new group.
        if (presenter.isGroupNew()){
            View footer = LayoutInflater.from(getContext()).inflate(R.layout.m18erptrdg_adapter_recycle_view_footer, null);
            wmsDataAdapter.setFooterView(footer);
        }
        // Restores select mode when a delete was started but not finished or cancelled, since the
        // flag lives in the activity config rather than in this view.
        if (!getActivityConfig(WmsDataCaptureConfig.class).isDeleteFinished()){
            enterSelectMode();
        }

        tvSelectAll.setOnClickListener(this::onSelectAllClick);
        tvUnselectAll.setOnClickListener(this::onUnselectAllClick);

        tvDelete.setOnClickListener(this::onDeleteClick);
        tvCancelDelete.setOnClickListener(this::onCancelDeleteClick);

        // 搜索条码
        svBarCode.getSearchEditor().setOnEditorActionListener(this::onSearchEditorAction);
        svBarCode.getSearchEditor().setOnFocusChangeListener(this::onSearchFocusChanged);
        // Same path as onSearchEditorAction: a non-empty value becomes a one-item barcode list.
        // The box is cleared before the presenter sees the list.
        svBarCode.setOnSearchListener(new StringCallback2() {
            @Override
            public void onResult(String value) {
                if(!TextUtils.isEmpty(value)){
                    List<String> barcodes = new ArrayList<>();
                    barcodes.add(value);
                    svBarCode.setSearchValue("");
                    presenter.addBarcodes(barcodes);
                }
            }
        });

        // The editor takes focus right away so typed or wedge-scanned input goes straight into the
        // barcode box.
        svBarCode.getSearchEditor().setFocusable(true);
        svBarCode.getSearchEditor().setFocusableInTouchMode(true);
        svBarCode.getSearchEditor().requestFocus();

        ivExpandCollapse.setOnClickListener(this::onExpandCollapseClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvField.setLayoutManager(layoutManager);
        // The null third argument is passed as is. The footer fields get their data in
        // refreshViews through getFooterFields.
        fieldsAdapter = new BasicFieldsAdapter(this, presenter,null);
        fieldsAdapter.bindToRecyclerView(rvField);
        rvField.setNestedScrollingEnabled(false);

        refreshViews();
    }
    /**
     * Defers to the base class back handling rather than closing the fragment directly.
     */
    private void onBackClick(View view) {
        allowsBackPress();
    }
    /**
     * In basic mode a manual-input presenter adds a blank record; otherwise scanning is refused
     * with a toast once the group is ticked. Smart mode starts a scan without checking the group
     * status.
     */
    private void onAddClick(View view) {
        String scanModel = getActivityConfig(WmsDataCaptureConfig.class).getCaptureMode();
        if (scanModel.equals("basic")){
            if (presenter.isManualInput()){
                presenter.addManualData();
            }   else {
                if (presenter.getWmsGroup().getStatus() == WmsGroup.Status.TICK){
                    Toast.makeText(context, R.string.m18erptrdg_message_upload_over, Toast.LENGTH_SHORT).show();
                }   else {
                    startScan();
                }
            }
        }   else {
            startScan();
        }
    }


    /**
     * The adapter position is passed along with the item, so the detail screen can report edits
     * back by index.
     */
    private void onWmsDataItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        openWmsDataDetail(position, wmsDataAdapter.getItem(position));
    }

    private void onSelectAllClick(View view) {
        selectAllItems();
    }

    private void onUnselectAllClick(View view) {
        unselectAllItems();
    }

    /**
     * Marks the delete as finished before removing the checked records, so a rebuilt view does not
     * reopen select mode.
     */
    private void onDeleteClick(View view) {
        getActivityConfig(WmsDataCaptureConfig.class).setDeleteFinished(true);
        deleteSelected();
    }

    /**
     * Leaves select mode without touching the presenter's records; the selection flags set earlier
     * stay as they are in the presenter.
     */
    private void onCancelDeleteClick(View view) {
        getActivityConfig(WmsDataCaptureConfig.class).setDeleteFinished(true);
        exitSelectMode();
    }

    /**
     * Treats both the search action and an unspecified action as submit, which covers keys that
     * report no specific IME action. Returning true consumes the event for those two cases even
     * when the box is empty, and the keyboard is hidden either way.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            String string = svBarCode.getSearchValue();
            if (!TextUtils.isEmpty(string)){
                List<String> barcodes = new ArrayList<>();
                barcodes.add(string);
                svBarCode.setSearchValue("");
                presenter.addBarcodes(barcodes);
            }
            SoftKeyboardHelper.hideKeyboard(context, svBarCode);
            return true;
        }
        return false;
    }

    /**
     * On focus loss the editor is marked focusable again so it can take focus back later; no input
     * is read here.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus){
        if (!hasFocus){
            svBarCode.getSearchEditor().setFocusable(true);
        }
    }

    private void onExpandCollapseClick(View view) {
        toggleFieldsExpand();
    }

    /**
     * Pulls all displayed state from the presenter again. For a ticked (uploaded) group the add
     * and scan buttons and the search box are hidden. Nothing in this class makes them visible
     * again, so those controls stay hidden for the rest of this view.
     */
    @Override
    public void refreshViews(){
        ctvLocation.setValue(presenter.getLocation());
        ctvFormatDesc.setValue(presenter.getFormat());
        wmsDataAdapter.setGroup(presenter.getWmsGroup());
        wmsDataAdapter.setNewData(presenter.getWmsDataList());
        fieldsAdapter.setNewData(presenter.getFooterFields());
        if (presenter.getWmsGroup().getStatus() == WmsGroup.Status.TICK){
            ivAdd.setVisibility(View.INVISIBLE);
            ivScan.setVisibility(View.INVISIBLE);
            ivScans.setVisibility(View.INVISIBLE);
            svBarCode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows exactly one of the two buttons. When every record is selected, the Unselect all button
     * replaces Select all.
     */
    @Override
    public void updateSelectButtons() {
        if (presenter.isAllSelected()) {
            tvSelectAll.setVisibility(View.GONE);
            tvUnselectAll.setVisibility(View.VISIBLE);
        } else {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvUnselectAll.setVisibility(View.GONE);
        }
    }

    @Override
    public IWmsScanPresenter getPresenter() {
        return presenter;
    }

    /**
     * Opens the record detail on top of this fragment. Along with the record it passes its index,
     * the barcode format, the group index and the group status, and gives the new fragment its own
     * item presenter.
     */
    @Override
    public void openWmsDataDetail(int position, WmsData wmsData) {
        Bundle bundleWmsData = new Bundle();
        bundleWmsData.putParcelable("wmsData", wmsData);
        bundleWmsData.putInt("wmsDataIndex", position);
        bundleWmsData.putParcelable("barcodeFormat", presenter.getBarcodeFormat());
        bundleWmsData.putInt("wmsGroupIndex", presenter.getGroupIndex());
        bundleWmsData.putString("groupUploaded", presenter.getStatus());
        WmsDataFragment wmsDataFragment = new WmsDataFragment();
        wmsDataFragment.setArguments(bundleWmsData);
        wmsDataFragment.setPresenter(new WmsItemPresenter(wmsDataFragment));
        pushFragment(wmsDataFragment);
    }

    /**
     * Chooses title, message and buttons from the two flags. All success gives a plain confirm.
     * Partial success shows failAsDraft, a blank line and the barcode failure text, with Cancel
     * added. Full failure also appends the draft text, and its confirm button uploads the group as
     * a draft with deptResult.
     */
    @Override
    public void onUploadResult(boolean isAllSuccess, boolean isPartialSuccess, LookupResult deptResult, String failAsDraft) {
        refreshViews();
        String t;
        String m;
        OnDialogConfirmListener callback = null;
        DialogBuilder dialog;
        String barcodeUpload = getString(R.string.m18erptrdg_message_some_barcode_upload_fail);
        // Posted before the dialog is built, so listeners hear of the upload whatever its outcome.
        EventBus.getDefault().post(new WmsGroupUploadedEvent());
        if (isAllSuccess) {
            t = getString(R.string.m18erptrdg_dialog_complete_uploading);
            m = getString(R.string.m18erptrdg_dialog_barcode_upload_succeed);
        } else if (isPartialSuccess) {
            t = getString(R.string.m18erptrdg_dialog_upload_failed);
            m = failAsDraft + "\n\n" + barcodeUpload;
        } else {
            t = getString(R.string.m18erptrdg_dialog_upload_failed);
            m = failAsDraft + "\n\n" + barcodeUpload + getString(R.string.m18erptrdg_message_upload_as_draft);
            // Only the full-failure branch attaches a confirm action; in the other two cases the
            // callback stays null.
            callback = confirmDialog -> saveAsDraft(deptResult, confirmDialog);
        }
        dialog =new DialogBuilder()
                .titleText(t)
                .messageText(m)
                .positiveResWithCallback(R.string.m18base_btn_confirm, callback);
        // The controls are hidden again only after full success and only if the group is now
        // ticked; refreshViews at the top already did the same for that state.
        if (!isAllSuccess) {
            dialog.negativeRes(R.string.m18base_btn_cancel);
        }else  {
            if (presenter.getWmsGroup().getStatus() == WmsGroup.Status.TICK){
                ivAdd.setVisibility(View.INVISIBLE);
                ivScan.setVisibility(View.INVISIBLE);
                ivScans.setVisibility(View.INVISIBLE);
                svBarCode.setVisibility(View.GONE);
            }
        }
        dialog.showInFragment(this);
    }

    /**
     * Forwards the lookup result kept from the failed upload; the dialog argument is not read.
     */
    private void saveAsDraft(LookupResult result, ConfirmDialog confirmDialog) {
        presenter.uploadAsDraft(result);
    }

    /**
     * Null check because this can be reached before initPresenterView has created the adapter.
     */
    @Override
    public void notifyDataChanged() {
        if (wmsDataAdapter != null) {
            wmsDataAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clearFooter() {

    }

    /**
     * The presenter stores the selection; the buttons are swapped by hand here instead of through
     * updateSelectButtons, and the list is redrawn to show the checks.
     */
    public final void selectAllItems() {
        presenter.selectAll(true);
        tvSelectAll.setVisibility(View.GONE);
        tvUnselectAll.setVisibility(View.VISIBLE);
        wmsDataAdapter.notifyDataSetChanged();
    }

    public final void unselectAllItems() {
        presenter.selectAll(false);
        tvSelectAll.setVisibility(View.VISIBLE);
        tvUnselectAll.setVisibility(View.GONE);
        wmsDataAdapter.notifyDataSetChanged();
    }

    /**
     * This static helper, like requestUpload and requestDelete, only forwards to the instance
     * method; the throttled click listeners call them with the outer fragment.
     */
    public static void launchScan(WmsGroupFragment fragment) {
        fragment.startScan();
    }

    public static void requestUpload(WmsGroupFragment fragment) {
        fragment.upload();
    }

    public static void requestDelete(WmsGroupFragment fragment) {
        fragment.enterSelectMode();
    }

    /**
     * The scanner depends on a saved preference level. At level 1 the in-app camera scanner
     * fragment is pushed after CAMERA permission is granted, and it gets this group's index. At
     * any other level ScanPreviewActivity is started for a result with request code 10000 and the
     * configured scan count.
     */
    public final void startScan() {
        if (PreferenceHelper.getSavedLevel(AppUtils.getAppContext()) == 1) {
            BaseActivity.PermissionCallback deptPermissionCallback = new BaseActivity.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    Bundle bundleWmsScannerView = new Bundle();
                    BasicWmsScannerFragment wmsScannerFragment = new BasicWmsScannerFragment();
                    WmsScannerPresenter wmsScannerPresenter = new WmsScannerPresenter(wmsScannerFragment);
                    bundleWmsScannerView.putInt("wmsGroupIndex", positionOf(WmsGroupFragment.this));
                    wmsScannerFragment.setArguments(bundleWmsScannerView);
                    wmsScannerFragment.setPresenter(wmsScannerPresenter);
                    pushFragment(wmsScannerFragment);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    showSnackBarRes(R.string.m18base_message_no_camera_permission);
                }
            };
            askPermission(deptPermissionCallback, Manifest.permission.CAMERA);
        }   else {
            // The result of this activity falls into the generic branch of onActivityResult,
            // because 10000 matches neither picker request code.
            Intent intent = new Intent(context, ScanPreviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("count",getActivityConfig(WmsDataCaptureConfig.class).getScanNum());
            intent.putExtras(bundle);
            startActivityForResult(intent, 10000);
        }
    }

    /**
     * Refuses input scanning for a ticked group. Otherwise, after camera permission is granted, it
     * pushes the input scanner fragment tagged with scan number 1002.
     */
    @Override
    public void onScanInput(){
        if (presenter.getWmsGroup().getStatus() == WmsGroup.Status.TICK){
            Toast.makeText(context, R.string.m18erptrdg_message_upload_over, Toast.LENGTH_SHORT).show();
        }   else {
            BaseActivity.PermissionCallback deptPermissionCallback = new BaseActivity.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    Bundle bundleWmsScannerView = new Bundle();
                    WmsInputScannerFragment wmsInputScannerFragment = new WmsInputScannerFragment();
                    WmsScannerPresenter wmsScannerPresenter = new WmsScannerPresenter(wmsInputScannerFragment);
                    // WmsInputScannerEvent accepts only events carrying this same number, so scans
                    // from other sources are ignored there.
                    bundleWmsScannerView.putInt("wmsScanNum", 1002);
                    wmsInputScannerFragment.setArguments(bundleWmsScannerView);
                    wmsInputScannerFragment.setPresenter(wmsScannerPresenter);
                    pushFragment(wmsInputScannerFragment);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    showSnackBarRes(R.string.m18base_message_no_camera_permission);
                }
            };
            askPermission(deptPermissionCallback, Manifest.permission.CAMERA);
        }
    }

    /**
     * An empty group shows a snackbar. If canUpload is false nothing is shown here. showSaveDialog
     * must run before fillSaveDialog because filling needs the fields that dialog creates.
     */
    public final void upload() {
        if (presenter.isDataEmpty()) {
            showSnackBarRes(R.string.m18erptrdg_no_data_to_upload);
        } else if (presenter.canUpload()) {
            showSaveDialog();
            fillSaveDialog();
        }
    }

    public static int positionOf(WmsGroupFragment wmsGroupFragment) {
        return wmsGroupFragment.position;
    }

    /**
     * Every record starts checked on entry, so a Delete pressed straight away removes the whole
     * group's records.
     */
    public final void enterSelectMode() {
        selectAllItems();
        groupSelect.setVisibility(View.VISIBLE);
        operateDelete.setVisibility(View.VISIBLE);
        wmsDataAdapter.setCheckable(true);
        wmsDataAdapter.notifyDataSetChanged();
    }

    public final void exitSelectMode() {
        groupSelect.setVisibility(View.GONE);
        operateDelete.setVisibility(View.GONE);
        wmsDataAdapter.setCheckable(false);
        wmsDataAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter removes the checked records first, then the list is redrawn and select mode is
     * left.
     */
    public final void deleteSelected() {
        presenter.deleteSelected();
        wmsDataAdapter.notifyDataSetChanged();
        exitSelectMode();
    }

    private void onSaveDialogDismissed(DialogInterface dialogInterface){
        clearSaveDialog();
    }

    /**
     * Dropping these references marks the dialog as gone, and fillSaveDialog then skips the
     * fields.
     */
    public final void clearSaveDialog() {
        saveDialog = null;
        userField  = null;
        dateField  = null;
    }

    /**
     * Builds the upload dialog and keeps references to its date and user fields, both marked
     * required. The fields' tags hold the chosen values, the date as a string and the user as a
     * LookupResult; fillSaveDialog copies those tags into what the fields show.
     */
    public final void showSaveDialog() {
        String title = getString(R.string.m18erptrdg_message_upload_wms_group, presenter.getGroupName());
        saveDialog = new DialogBuilder()
                .titleText(title)
                .layoutRes(R.layout.m18erptrdg_dialog_save_wms_group, true)
                .positiveText(getString(R.string.m18base_btn_confirm),
                        confirmDialog -> confirmSaveGroup(confirmDialog))
                .negativeText(getString(R.string.m18base_btn_cancel))
                .build(context);

        View customView = CustomViewDialog.getCustomView(saveDialog);
        final AppCompatTextView tvContent = customView.findViewById(R.id.tv_content);
        // The shared dialog layout has a content text that this upload dialog does not use.
        tvContent.setVisibility(View.GONE);
        dateField = customView.findViewById(R.id.tf_date);
        userField = customView.findViewById(R.id.lf_user);
        userField.setRequire(true);
        dateField.setRequire(true);

        // Defaults to today's date in yyyy-MM-dd form, for example "2024-01-31"-shaped strings;
        // onDateSelected replaces it with the picked date.
        dateField.setTag(DateUtils2.formatNow("yyyy-MM-dd"));
        dateField.setOnDateSelectListener(this::onDateSelected);
        // The default user is built from the ids returned by QtyMath; fillSaveDialog displays its
        // code.
        LookupResult tag = new LookupResult();
        tag.setStId(QtyMath.getUserId());
        tag.setStCode(QtyMath.getCompanyCode());
        userField.setTag(tag);
        userField.setOnLookupListener(this::openUserLookup);

        // Dismissing, whether by confirm, cancel or otherwise, clears the stored references
        // through clearSaveDialog.
        saveDialog.setOnDismissListener(this::onSaveDialogDismissed);
    }

    private void onDateSelected(String date) {
        dateField.setTag(date);
    }

    /**
     * Sends the presenter's user lookup request and only hides the dialog, keeping the field
     * references alive so onLookupSearchEvent can write the chosen user back and show the dialog
     * again.
     */
    private void openUserLookup(View view)
    {
        handleRequest(presenter.getUserLookupRequest());
        saveDialog.hide();
    }

    /**
     * The date comes from the field's value while the user comes from its tag; a null tag is
     * passed on as a null user. Select mode is then left.
     */
    private void confirmSaveGroup(ConfirmDialog dialog) {
        LookupResult user = null;
        if (userField.getTag() != null){
            user = (LookupResult) userField.getTag();
        }
        presenter.uploadGroup(dateField.getValue(), user);
        exitSelectMode();
    }

    /**
     * Copies each tag into its field's displayed value and shows the dialog. It is also called
     * after a user lookup returns, which brings a hidden dialog back.
     */
    public final void fillSaveDialog() {
        if (userField != null) {
            LookupResult user = (LookupResult) userField.getTag();
            userField.setValue(user.getStCode());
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

    public void setPresenter(IWmsScanPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Any group that is not new counts as locked.
     */
    @Override
    public boolean isLocked() {
        return !presenter.isGroupNew();
    }

    /**
     * The button text names the action the next tap will perform: Collapse while the fields are
     * shown, Expand while they are hidden.
     */
    public final void toggleFieldsExpand() {
        if (rvField.getVisibility() == View.GONE) {
            rvField.setVisibility(View.VISIBLE);
            ivExpandCollapse.setText(R.string.m18erptrdg_button_collapse);
        } else {
            rvField.setVisibility(View.GONE);
            ivExpandCollapse.setText(R.string.m18erptrdg_button_expand);
        }
    }
    @Override
    public void updateField(AppSettingFooter footer) {
        fieldsAdapter.refreshItem(footer);
    }

    @Override
    public void openImagePreview(String imgKey) {
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", imgKey);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Passes this fragment's layout id as "containId"; onSavedHtmlEvent compares against the same
     * id to pick up the edited HTML. The existing description is sent only when it is non-empty.
     */
    @Override
    public void openRichEditor(AppSettingFooter footer) {
        Intent intent = new Intent(context, RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        bundle.putString("title", footer.getFieldLabel());
        if (!TextUtils.isEmpty(footer.getdDesc())) {
            bundle.putString("html", footer.getdDesc());
        }
        bundle.putInt("containId",getLayoutId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens a content chooser for images under request code 257. From Android 13 on no storage
     * permission is checked. Below it, both read and write storage must already be granted;
     * otherwise permission is requested with code 1000, and onRequestPermissionsResult opens the
     * same chooser once everything is granted.
     */
    @Override
    public void pickImage(AppSettingFooter footer) {

        // Must be set before the chooser opens, because onActivityResult ignores picker results
        // while this is null.
        pendingFieldName = footer.getFieldName(); // 保存字段名称

        // Android 13 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
            // 设置数据类型
            intentSelect.setType("image/*");// 任意类型："*/*"
            // 设置要求返回图片的缩略图
            intentSelect.putExtra("return-data", true);
            //添加可打开文件的分类
            intentSelect.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intentSelect, "选择一个文件"), 257);
        } else {// 低于13版本
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
                // 设置数据类型
                intentSelect.setType("image/*");// 任意类型："*/*"
                // 设置要求返回图片的缩略图
                intentSelect.putExtra("return-data", true);
                //添加可打开文件的分类
                intentSelect.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intentSelect, "选择一个文件"), 257);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }
    }

    /**
     * Same flow as pickImage but for any MIME type, with request code 1 for the chooser and 100001
     * for the permission request.
     */
    @Override
    public void pickFile(AppSettingFooter footer) {

        pendingFieldName = footer.getFieldName(); // 保存字段名称

        // Android 13 及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
            // 设置数据类型
            intentSelect.setType("*/*");// 任意类型："*/*"

            //添加可打开文件的分类
            intentSelect.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intentSelect, "选择一个文件"), 1);
        } else {// 低于13版本
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
                // 设置数据类型
                intentSelect.setType("*/*");// 任意类型："*/*"

                //添加可打开文件的分类
                intentSelect.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intentSelect, "选择一个文件"), 1);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100001);
            }
        }
    }

    /**
     * Routes by request code: 257 uploads an image and 1 uploads a file, each into
     * pendingFieldName. Every other result that has data, including the scan preview's 10000, is
     * read as a scan result. Any failure while reading a picked file shows a snackbar instead of
     * crashing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 257 && data != null && pendingFieldName != null) {
            try {
                Uri uri = data.getData();
                String uriFileName = "";
                // When the URI cannot be resolved to a file path (null or empty), the content is
                // copied into app files and that copied name is passed along; otherwise the name
                // stays empty.
                if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                    uriFileName = FileOpenUtil.copyUriToFiles(getContext(), uri);
                }
                presenter.uploadImage(pendingFieldName, FileSaver.createContent(context, uri),uriFileName); // 调用业务逻辑，如上传、保存等
            } catch (Exception e) {
                showSnackBarText("文件为空或不存在");
            }
        } else if (requestCode == 1 && data != null && pendingFieldName != null) {
            try {
                Uri uri = data.getData();
                String uriFileName = "";
                if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                    uriFileName = FileOpenUtil.copyUriToFiles(getContext(), uri);
                }
                presenter.uploadFile(pendingFieldName, FileSaver.createContent(context, uri),uriFileName); // 调用业务逻辑，如上传、保存等
            } catch (Exception e) {
                showSnackBarText("文件为空或不存在");
            }
        }  else if (data != null) {

            // The list is refreshed on every generic result, but barcodes are added only when the
            // list is non-empty and resultCode is 0; any other code or an empty list just redraws.
            ArrayList<String> scanResult = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS"); // 根据你的key获取返回的结果
            if (scanResult != null && !scanResult.isEmpty() && resultCode == 0) {
                if (wmsDataAdapter != null) {
                    wmsDataAdapter.notifyDataSetChanged();
                }
                presenter.addBarcodes(scanResult);
            }   else {
                if (wmsDataAdapter != null) {
                    wmsDataAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reopens the chooser that was waiting on storage permission: 1000 leads back to the image
     * picker and 100001 to the file picker. Every result must be granted; for example [granted,
     * denied] leaves allGranted false, and nothing opens and no message is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
                    // 设置数据类型
                    intentSelect.setType("image/*");// 任意类型："*/*"
                    // 设置要求返回图片的缩略图
                    intentSelect.putExtra("return-data", true);
                    //添加可打开文件的分类
                    intentSelect.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intentSelect, "选择一个文件"), 257);
                }
            }
        } else if(requestCode == 100001){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean allGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    Intent intentSelect = new Intent(Intent.ACTION_GET_CONTENT);
                    // 设置数据类型
                    intentSelect.setType("*/*");// 任意类型："*/*"
                    //添加可打开文件的分类
                    intentSelect.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intentSelect, "选择一个文件"), 1);
                }
            }
        }

    }

    /**
     * Passes lookups to the presenter when they carry source id 1002 or this fragment's hashCode.
     * onLookupSearchEvent also subscribes to LookupEvent2, so an event tagged with hashCode
     * reaches both methods.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsLookupSearchEvent(LookupEvent2 event){
        if (event.getSourceId() == 1002L || hashCode() == event.getSourceId()) {
            presenter.onLookupEvent(event);
        }
    }

    /**
     * Only the user lookup for the save dialog ("wmsGroup.userId") is handled here, and only while
     * that dialog still exists; the result becomes the user tag and the dialog is refilled and
     * shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        if (event.getSourceId() == hashCode()) {
            if (userField != null && "wmsGroup.userId".equals(event.getKeyword())) {
                userField.setTag(event.getResult());
                fillSaveDialog();
            }
        }
    }

    /**
     * Matches the containId set in openRichEditor. The saved HTML is stored as both the footer's
     * value and its display text, and then that one footer row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event){
        if (event.getContainId() == getLayoutId()){
            String fieldName = event.getFieldName();
            AppSettingFooter footer = getPresenter().findFooterByName(fieldName);
            String html = event.getHtml();
            getPresenter().setFooterValue(footer, html, html);
            updateField(footer);
        }
    }

    /**
     * A record edited on another screen is merged by the presenter; the list is redrawn and the
     * same group event as after an upload is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsDataSaveEvent(WmsDataChangedEvent event) {
        presenter.updateWmsData(event);
        wmsDataAdapter.notifyDataSetChanged();
        EventBus.getDefault().post(new WmsGroupUploadedEvent());
    }

    /**
     * Handles values from the input scanner pushed in onScanInput, matched by scan number 1002.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WmsInputScannerEvent(MessageEvent event) {
        if (event.getScanNum() == 1002) {
            presenter.onInputScanned(event.getValue());
        }
    }

    /**
     * When the fragment is shown again, for example after a pushed detail or scanner is popped,
     * the barcode box takes focus again and the list redraws to show any changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            svBarCode.getSearchEditor().setFocusable(true);
            svBarCode.getSearchEditor().setFocusableInTouchMode(true);
            svBarCode.getSearchEditor().requestFocus();
        }
        if (wmsDataAdapter != null){
            wmsDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Capture data is written out on every pause, so leaving the screen keeps what was scanned.
     */
    @Override
    public void onPause() {
        super.onPause();
        getActivityConfig(WmsDataCaptureConfig.class).saveCaptureData(context);
    }

    /**
     * Releases the HTML footer fields' resources; the null check covers destruction before
     * initPresenterView ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fieldsAdapter != null){
            fieldsAdapter.releaseHtmlFields();
        }
    }
}
