/*
 * Drives a warehouse data-capture screen where barcodes are collected into groups and then
 * uploaded or deleted. initPresenterView sets up the widgets by the capture mode read from
 * WmsDataCaptureConfig: "basic" shows a target field and input-method radios, and any other mode
 * shows a barcode search box and an add icon. The presenter supplies field values, lookup requests
 * and the group list shown by the adapter. User actions and main-thread EventBus events go to the
 * presenter, which reports back through the WmsView callbacks such as refreshViews and
 * onUploadFinished. The state field switches the list between normal, upload-selection and
 * delete-selection modes.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18base.custom.field.timeField.TimeField;
import com.zaldator.m18base.custom.scan.Activity.ScanPreviewActivity;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.BasicGroupAdapter;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.State;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18mobile.WmsView;
import com.zaldator.m18mobile.WmsGroupUploadedEvent;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.LookupContext;
import com.zaldator.m18mobile.EntityRecord;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18mobile.QtyMath;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.StringUtils;
import com.zaldator.m18mobile.WmsErrorEvent;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.WmsPresenterEvent;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.WmsScanPresenter;
import com.zaldator.m18mobile.WmsScannerPresenter;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.WmsBarcodeHelper;
import com.zaldator.m18mobile.WmsLookupView;
import com.zaldator.m18mobile.LookupEvent2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the WmsView of a WmsLookupView presenter. setPresenter must run before
 * initPresenterView, because that method reads presenter.getWmsGroups() and calls
 * presenter.loadDefaultValues and presenter.loadWmsGroups.
 */
public class WmsDataCaptureFragment extends BaseFragment3 implements WmsView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.lf_location)
    public LookupField lfLocation;

    @BindView(R.id.lf_target)
    public LookupField lfTarget;

    @BindView(R.id.operate_upload)
    public ConstraintLayout operateUpload;

    @BindView(R.id.sfv_be)
    public LookupField sfvBe;

    @BindView(R.id.group_select)
    public ConstraintLayout groupSelect;
    @BindView(R.id.iv_upload)
    public AppCompatTextView ivUpload;
    @BindView(R.id.iv_delete)
    public AppCompatTextView ivDelete;

    @BindView(R.id.tv_upload)
    public AppCompatTextView tvUpload;

    @BindView(R.id.tv_cancel_upload)
    public AppCompatTextView tvCancelUpload;

    @BindView(R.id.tv_delete)
    public AppCompatTextView tvDelete;

    @BindView(R.id.tv_delete_uploaded)
    public AppCompatTextView tvDeleteUploaded;

    @BindView(R.id.tv_cancel_delete)
    public AppCompatTextView tvCancelDelete;

    @BindView(R.id.tv_select_all)
    public AppCompatTextView tvSelectAll;

    @BindView(R.id.tv_unselect_all)
    public AppCompatTextView tvUnselectAll;

    @BindView(R.id.rv_wms_group)
    public RecyclerView rvWmsGroup;

    @BindView(R.id.operate_delete)
    public ConstraintLayout operateDelete;

    @BindView(R.id.add_order_ic)
    public ImageView addOrderIc;

    @BindView(R.id.add_order)
    public AppCompatTextView addOrder;

    @BindView(R.id.radio_input_method)
    public RadioGroup radioInputMethod;

    @BindView(R.id.radio_input_methods)
    public RadioGroup radioInputMethods;

    @BindView(R.id.sv_bar_code)
    public SearchView svBarCode;

    @BindView(R.id.btn_method_manual)
    public RadioButton btnMethodManual;

    @BindView(R.id.btn_method_scan)
    public RadioButton btnMethodScan;

    @BindView(R.id.device)
    public RadioGroup device;

    @BindView(R.id.pda)
    public RadioButton pda;

    @BindView(R.id.phone)
    public RadioButton phone;

    /**
     * Set only through setPresenter. Almost every handler and event subscriber below dereferences
     * it.
     */
    public WmsLookupView presenter;
    /**
     * Rebuilt on every initPresenterView call over the presenter's group list. Every selection or
     * delete change ends with a full notifyDataSetChanged on it.
     */
    public BasicGroupAdapter groupAdapter;
    /**
     * Non-null only from showUploadDialog until the dialog is dismissed, when clearUploadDialog
     * resets it together with lfUser and tfDate.
     */
    public ConfirmDialog uploadDialog;
    /**
     * The tag holds the chosen LookupResult. The visible value is copied from that tag by
     * restoreUploadDialog.
     */
    public LookupField lfUser;
    /**
     * The tag holds the chosen date string. It survives hide and show, and restoreUploadDialog
     * copies it back into the field.
     */
    public TimeField tfDate;
    // Which lookup ("target", "location" or "BE") the current scan or search result belongs to
    public String lookupType;
    /**
     * Passed to the adapter and to the presenter's selection calls, so selections are kept per
     * mode (UPLOAD or DELETE).
     */
    public State state = State.NORMAL;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WmsInputScannerEvent(MessageEvent event) {
        // 1001 is the "wmsScanNum" that startInputScanner gives WmsInputScannerFragment. The
        // scanned value goes to the field named by lookupType, which the card click set before the
        // scanner opened.
        if(event.getScanNum() == 1001) {
            presenter.updateField(event.getValue(), lookupType);
        }
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "CheckResult"})
    public void refreshViews() {
        // Copies presenter and config values into the fields. The target is read before the config
        // reload, so it shows the value held before reloading.
        sfvBe.setValue(presenter.getBusinessEntityCode());
        sfvBe.setRequire(true);

        lfLocation.setValue(presenter.getLocation());
        // The target value is read from WmsDataCaptureConfig, not from the presenter.
        lfTarget.setValue(getActivityConfig(WmsDataCaptureConfig.class).getTarModuleMess());
        getActivityConfig(WmsDataCaptureConfig.class).reload(getContext());
        // The adapter was built over the list from presenter.getWmsGroups(), so a full notify
        // redraws whatever the presenter changed.
        groupAdapter.notifyDataSetChanged();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initPresenterView() {
        if(getActivityConfig(WmsDataCaptureConfig.class).getCaptureMode().equals("basic")){
           tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_basic);
            addOrderIc.setVisibility(View.GONE);
            addOrder.setVisibility(View.VISIBLE);
            addOrder.setOnClickListener(this::onAddOrderClick);

            lfTarget.setVisibility(View.VISIBLE);
            lfTarget.setModule("wms");
            lfTarget.setEnabled(true);
            lfTarget.setRequire(true);
            lfTarget.setOnClickListener(this::onTargetClick);
            lfTarget.setOnCardClickListener(this::onTargetCardClick);
            lfTarget.setOnInputListener(this::onTargetInput);
            svBarCode.setVisibility(View.GONE);
            // The scan button is checked before the listener is attached, so this initial check
            // does not call onInputMethodChanged.
            btnMethodScan.setChecked(true);
            radioInputMethod.setOnCheckedChangeListener(this::onInputMethodChanged);
        }
        else{
            radioInputMethods.setVisibility(View.GONE);
            tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_smart);
            addOrderIc.setVisibility(View.VISIBLE);
            addOrder.setVisibility(View.GONE);
            lfTarget.setVisibility(View.GONE);
            addOrderIc.setOnClickListener(this::onLocationAddClick);

            // level 1 = PDA, level 0 = phone
            if(PreferenceHelper.getSavedLevel(AppUtils.getAppContext()) == 1) {
                // In this mode only the PDA level shows the search box. At the phone level,
                // barcodes come in through the add icon's camera scan.
                svBarCode.setVisibility(View.VISIBLE);
            }else{
                svBarCode.setVisibility(View.GONE);
            }

            svBarCode.setOnSearchListener(this::onSearchBarcode);

            svBarCode.getSearchEditor().setOnEditorActionListener(this::onSearchEditorAction);
            svBarCode.getSearchEditor().setOnFocusChangeListener(this::onSearchFocusChange);
            svBarCode.getSearchEditor().setFocusable(true);
            svBarCode.getSearchEditor().setFocusableInTouchMode(true);
            // Focuses the search editor so input goes into it without a tap. onHiddenChanged
            // repeats this each time the fragment is shown again.
            svBarCode.getSearchEditor().requestFocus();
        }

        ivBack.setOnClickListener(this::onBackClick);

        sfvBe.setModule("wms");

        lfLocation.setModule("wms");
        lfLocation.setRequire(true);
        lfLocation.setEnabled(true);
        lfLocation.setOnClickListener(this::onLocationClick);
        lfLocation.setOnCardClickListener(this::onLocationCardClick);
        lfLocation.setOnInputListener(this::onLocationInput);

        sfvBe.setRequire(true);
        sfvBe.setEnabled(true);
        sfvBe.setOnClickListener(this::onBeClick);
        sfvBe.setOnCardClickListener(this::onBeCardClick);
        sfvBe.setOnInputListener(this::onBeInput);
        // The saved preference level is copied into the config and the radio before the device
        // listener is attached. On later calls the saved level matches the button already checked,
        // so no change event fires and initPresenterView is not re-entered.
        if(PreferenceHelper.getSavedLevel(AppUtils.getAppContext()) == 1) {
            getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(1);
            pda.setChecked(true);
        }else{
            getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(0);
            phone.setChecked(true);
        }

        device.setOnCheckedChangeListener(this::onDeviceChanged);

        rvWmsGroup.setLayoutManager(new LinearLayoutManager(context));
        groupAdapter = new BasicGroupAdapter(this, presenter.getWmsGroups());
        groupAdapter.bindToRecyclerView(rvWmsGroup);
        groupAdapter.setState(state);
        // The adapter handles its own child clicks. Card clicks open the group through
        // onGroupCardClick.
        groupAdapter.setOnItemChildClickListener(groupAdapter);
        groupAdapter.setOnCardClickListener(this::onGroupCardClick);

        // Every toolbar action below goes through ThrottledClickListener.onSafeClick and only
        // calls one of this fragment's mode or selection methods.
        ivUpload.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                enterUploadMode();
            }
        });

        ivDelete.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                enterDeleteMode();
            }
        });

        tvUpload.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                uploadSelected();
            }
        });

        tvCancelUpload.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                exitSelectMode();
            }
        });

        tvDelete.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                deleteSelected();
            }
        });

        tvDeleteUploaded.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                deleteUploaded();
            }
        });

        tvCancelDelete.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                exitSelectMode();
            }
        });

        tvSelectAll.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                selectAll();
            }
        });

        tvUnselectAll.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                unselectAll();
            }
        });
        // Loading runs after groupAdapter exists because presenter callbacks such as hideLoading
        // and refreshViews call groupAdapter.notifyDataSetChanged.
        presenter.loadDefaultValues();
        presenter.loadWmsGroups();

    }

    /**
     * Must run before initPresenterView; it is also how the host pairs this view with its
     * presenter.
     */
    public void setPresenter(WmsLookupView presenter) {
        this.presenter = presenter;
    }

    private void onAddOrderClick(View view) {
        proceedToNext();
    }

    private void onBackClick(View view) {
        // The manager's group list is cleared only when the screen is about to be left.
        if (presenter.isLocked()) {
            getActivityConfig(WmsDataCaptureConfig.class).getGroups().clear();
        }
        // The return value is ignored. While the presenter is unlocked, this shows the exit
        // confirmation instead of leaving.
        allowsBackPress();
    }

    /**
     * Fills the required fields in order: target first, then location. An order is added only when
     * both are non-empty. For example, with target "T1" and an empty location, lookupType becomes
     * "location" and the location selector opens.
     */
    public void proceedToNext() {
        if (lfTarget.getValue() == null || lfTarget.getValue().isEmpty()) {
            lookupType = "target";
            openTargetSelector();
        }else if (lfLocation.getValue() == null || lfLocation.getValue().isEmpty()) {
            lookupType = "location";
            openLocationSelector();
        }
        else {
            presenter.addOrder();
        }
    }

    /**
     * Each selector opener first sets lookupType, so the later lookup event is applied to the
     * right field.
     */
    private void onTargetClick(View view) {
        lookupType = "target";
        openTargetSelector();
    }


    private void onLocationClick(View view) {
        lookupType = "location";
        openLocationSelector();
    }

    private void onBeClick(View view) {
        lookupType = "BE";
        openBeSelector();
    }

    public void openTargetSelector() {
        // The lookup request comes from the presenter and is passed to the base class's
        // handleRequest.
        handleRequest(presenter.getTargetLookup());
    }


    public final void openLocationSelector() {
        handleRequest(presenter.getLocationLookup());
    }

    public final void openBeSelector() {
        handleRequest(presenter.getBusinessEntityLookup());
    }

    /**
     * Unlike upload mode, the current selection is kept, and the select-all buttons are set from
     * what the presenter reports.
     */
    public final void enterDeleteMode() {
        state = State.DELETE;
        ivUpload.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        groupSelect.setVisibility(View.VISIBLE);
        operateUpload.setVisibility(View.GONE);
        operateDelete.setVisibility(View.VISIBLE);
        groupAdapter.setState(state);

        refreshSelectAllButtons();
        groupAdapter.notifyDataSetChanged();
    }

    public final void enterUploadMode() {
        // state is assigned and passed to the adapter before selectAll, because selectAll selects
        // only within the current state. Upload mode therefore starts with every group selected.
        state = State.UPLOAD;
        ivUpload.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        groupSelect.setVisibility(View.VISIBLE);
        operateUpload.setVisibility(View.VISIBLE);
        operateDelete.setVisibility(View.GONE);
        groupAdapter.setState(state);
        selectAll();

        refreshSelectAllButtons();
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the toolbar icons and hides both action bars. Selection flags stay as the presenter
     * holds them.
     */
    public final void exitSelectMode() {
        state = State.NORMAL;
        ivUpload.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        groupSelect.setVisibility(View.GONE);
        operateUpload.setVisibility(View.GONE);
        operateDelete.setVisibility(View.GONE);
        groupAdapter.setState(state);
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshSelectAllButtons() {
        // Exactly one of the two buttons is visible afterwards.
        if (presenter.isAllSelected(state)) {
            tvSelectAll.setVisibility(View.GONE);
            tvUnselectAll.setVisibility(View.VISIBLE);
        } else {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvUnselectAll.setVisibility(View.GONE);
        }
    }

    public final void selectAll() {
        // Affects only the selection for the current state.
        presenter.setAllSelected(state, true);
        tvSelectAll.setVisibility(View.GONE);
        tvUnselectAll.setVisibility(View.VISIBLE);
        groupAdapter.notifyDataSetChanged();
    }

    public final void unselectAll() {
        presenter.setAllSelected(state, false);
        tvSelectAll.setVisibility(View.VISIBLE);
        tvUnselectAll.setVisibility(View.GONE);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * The list is redrawn once after deletion and again inside exitSelectMode.
     */
    public final void deleteSelected() {
        presenter.deleteSelected();
        groupAdapter.notifyDataSetChanged();
        exitSelectMode();
    }

    public final void deleteUploaded() {
        // Relies on exitSelectMode to redraw the list after the presenter removes uploaded groups.
        presenter.deleteUploaded();
        exitSelectMode();
    }

    /**
     * Does nothing when the presenter refuses. Otherwise it builds a new dialog and fills its
     * fields from their tags before showing it.
     */
    public final void uploadSelected() {
        if (presenter.canUpload()) {
            showUploadDialog();
            restoreUploadDialog();
        }
    }

    /**
     * The dialog's date and user widgets are kept in fields so they can be restored after the user
     * lookup hides the dialog. Their tags default to today's date in yyyy-MM-dd form and to a
     * LookupResult built from QtyMath.getUserId and QtyMath.getCompanyCode.
     */
    public final void showUploadDialog() {
        uploadDialog = new DialogBuilder()
                .titleRes(R.string.m18erptrdg_title_upload_wms_data)
                .layoutRes(R.layout.m18erptrdg_dialog_save_wms_group, true)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::confirmUpload)
                .negativeText(getString(R.string.m18base_btn_cancel))
                .build(context);
        View dialog = CustomViewDialog.getCustomView(uploadDialog);
        AppCompatTextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        tfDate = dialog.findViewById(R.id.tf_date);
        lfUser = dialog.findViewById(R.id.lf_user);
        lfUser.setRequire(true);
        tfDate.setRequire(true);
        tfDate.setTag(DateUtils2.formatNow("yyyy-MM-dd"));
        tfDate.setOnDateSelectListener(this::setUploadDate);
        LookupResult lookupResult = new LookupResult();
        lookupResult.setStId(QtyMath.getUserId());
        lookupResult.setStCode(QtyMath.getCompanyCode());
        lfUser.setTag(lookupResult);
        // Opening the user lookup hides the dialog rather than dismissing it. This keeps
        // uploadDialog, lfUser and tfDate alive until onLookupSearchEvent stores the result and
        // shows the dialog again.
        lfUser.setOnLookupListener(b -> showUploadUserLookup(b));
        // Dismissal nulls the fields. After that, onLookupSearchEvent skips user results because
        // lfUser is null.
        uploadDialog.setOnDismissListener(this::onUploadDialogDismiss);
    }

    /**
     * Each show copies the tags into the fields. The user field displays the stCode of the stored
     * LookupResult, and the date field displays the stored string.
     */
    public final void restoreUploadDialog() {
        if (lfUser != null) {
            lfUser.setValue(((LookupResult) lfUser.getTag()).getStCode());
        }
        if (tfDate != null) {
            tfDate.setValue((String) tfDate.getTag());
        }
        if (uploadDialog != null) {
            uploadDialog.show();
        }
    }

    public final void clearUploadDialog() {
        uploadDialog = null;
        lfUser = null;
        tfDate = null;
    }


    /**
     * Basic mode uploads through applyLookup and other modes through applyFieldLookup, both with
     * the date value and the chosen user. Select mode is left at once; the outcome arrives later
     * through onUploadFinished.
     */
    private void confirmUpload(ConfirmDialog dialog) {
        LookupResult result = null;
        if (lfUser.getTag() != null) {
            result = (LookupResult) lfUser.getTag();
        }
        if(getActivityConfig(WmsDataCaptureConfig.class).getCaptureMode().equals("basic")) {
            presenter.applyLookup(tfDate.getValue(), result);
        }else {
            presenter.applyFieldLookup(tfDate.getValue(), result);
        }
        exitSelectMode();
    }

    private void setUploadDate(String date) {
        // Only the tag is updated, because restoreUploadDialog rewrites the field value from the
        // tag.
        tfDate.setTag(date);
    }

    private void showUploadUserLookup(View anchor) {
        handleRequest(presenter.getDialog());
        uploadDialog.hide();
    }

    private void onUploadDialogDismiss(DialogInterface dialog) {
        clearUploadDialog();
    }

    /**
     * Card clicks open the camera input scanner rather than a selector. The scanned value returns
     * through WmsInputScannerEvent and is applied to the lookupType set here.
     */
    private void onTargetCardClick(int index) {
        lookupType = "target";
        startInputScanner();
    }

    private void onLocationCardClick(int index) {
        lookupType = "location";
        startInputScanner();
    }

    private void onBeCardClick(int index) {
        lookupType = "BE";
        startInputScanner();
    }

    private void onLocationAddClick(View view) {
        // A location must be chosen before scanning. With an empty location the location selector
        // opens; once a location is set, the camera scan starts.
        if(lfLocation.getValue() == null || lfLocation.getValue().isEmpty()){
            lookupType = "location";
            openLocationSelector();
        }else{
            requestCameraScan();
        }
    }

    /**
     * Typed input is sent to the presenter straight away with an explicit field type. lookupType
     * is also updated for later lookup events.
     */
    private void onTargetInput(String value) {
        lookupType = "target";
        presenter.updateField(value, "target");
    }

    private void onLocationInput(String value) {
        lookupType = "location";
        presenter.updateField(value, "location");
    }

    private void onBeInput(String value) {
        lookupType = "BE";
        presenter.updateField(value, "BE");
    }

    /**
     * Needs the CAMERA permission. At the PDA level it pushes a WmsScannerFragment with its own
     * presenter. Otherwise it starts ScanPreviewActivity with request code 1, whose result is
     * handled in onActivityResult.
     */
    public final void requestCameraScan() {
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {
                if(PreferenceHelper.getSavedLevel(AppUtils.getAppContext()) == 1) {
                    WmsScannerFragment fragment = new WmsScannerFragment();
                    fragment.setPresenter(new WmsScannerPresenter(fragment));
                    pushFragment(fragment);
                }else{
                    Intent intent = new Intent(context, ScanPreviewActivity.class);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showSnackBarRes(R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Unlike requestCameraScan, this always pushes WmsInputScannerFragment, whatever the device
     * level. The 1001 argument is what WmsInputScannerEvent later matches.
     */
    public void startInputScanner() {
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {
                WmsInputScannerFragment fragment = new WmsInputScannerFragment();
                WmsScannerPresenter presenter = new WmsScannerPresenter(fragment);
                Bundle arguments = new Bundle();
                arguments.putInt("wmsScanNum", 1001);
                fragment.setArguments(arguments);
                fragment.setPresenter(presenter);
                pushFragment(fragment);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showSnackBarRes(R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Runs only when the user confirms the location-change warning shown by confirmLocationChange.
     */
    private void onLocationChangeConfirm(WmsLookupResult locationResult, ConfirmDialog dialog) {
        presenter.showLookupResult(locationResult);
    }

    @Override
    public WmsLookupView getPresenter() {
        return presenter;
    }

    @Override
    public void hideLoading() {
        // Undoes showLoading's INVISIBLE icons and reloads all fields from the presenter and
        // config.
        super.hideLoading();
        ivUpload.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        refreshViews();
    }

    /**
     * Runs only after the business-entity change is confirmed in confirmBeChange.
     */
    private void onBeChangeConfirm(BusinessEntity be, ConfirmDialog dialog) {
        presenter.showEntity(be);
    }

    @Override
    public boolean allowsBackPress() {
        // Returns true while the exit dialog is shown, which consumes the back press. On confirm,
        // onExitConfirm calls presenter.refreshView and then this method again, so leaving depends
        // on the presenter now reporting isLocked.
        if (presenter.isLocked()) {
            return super.allowsBackPress();
        } else {
            new DialogBuilder()
                    .messageRes(R.string.m18erptrdg_warning_exit_wms_data_capture)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, this::onExitConfirm)
                    .negativeRes(R.string.m18base_btn_cancel)
                    .showInFragment(this);
            return true;
        }
    }

    private void onExitConfirm(ConfirmDialog dialog) {
        presenter.refreshView();
        allowsBackPress();
    }

    @Override
    public void refreshTarget() {
        // Reads the target from the config, as refreshViews does, so it shows whatever openGroup
        // or the presenter last stored there.
        lfTarget.setValue(getActivityConfig(WmsDataCaptureConfig.class).getTarModuleMess());
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_basic;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // INVISIBLE keeps the layout space, so the bar doesn't shift while loading. hideLoading
        // makes the buttons visible again.
        ivUpload.setVisibility(View.INVISIBLE);
        ivDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateSelectButtons() {
        // Resets to the "nothing selected" button pair without asking the presenter.
        tvSelectAll.setVisibility(View.VISIBLE);
        tvUnselectAll.setVisibility(View.GONE);
    }

    @Override
    public void onUploadFinished(boolean uploading, String draft, LookupResult recorder, List<WmsGroup> list) {
        // Collects the message of the first WmsData in each returned group, skipping text already
        // contained in the message. For example, groups with messages "A", "B", "A" give ",A,B".
        groupAdapter.notifyDataSetChanged();
        String message = "";
        if (Objects.nonNull(list) && !list.isEmpty()) {
            for (WmsGroup group : list) {
                WmsData wmsData = group.getWmsData().get(0);
                if (Objects.nonNull(wmsData) && !message.contains(wmsData.getMessage())) {
                    message += "," + wmsData.getMessage();
                }

            }

        }
        String titleText = "", messageText = "";
        OnDialogConfirmListener listener = null;
        // On success the collected message is not shown. A failure with no returned groups gets a
        // dialog whose confirm has no callback. A failure with returned groups offers to upload
        // them as a draft through the mode-specific presenter call.
        if (uploading) {
            titleText = getString(R.string.m18erptrdg_dialog_complete_uploading);
            messageText = getString(R.string.m18erptrdg_dialog_barcode_upload_succeed);
        } else {
            if(CollectionUtils.isEmpty(list)) {
                titleText = getString(R.string.m18erptrdg_dialog_upload_failed);
                messageText = message + "\n\n" +
                        getString(R.string.m18erptrdg_message_some_barcode_upload_fail);
            }else{
                titleText = getString(R.string.m18erptrdg_dialog_upload_failed);
                messageText = message + "\n\n" +
                        getString(R.string.m18erptrdg_message_some_barcode_upload_fail) + getString(R.string.m18erptrdg_message_upload_as_draft);

                if(getActivityConfig(WmsDataCaptureConfig.class).getCaptureMode().equals("basic")) {
                    listener = dialog -> uploadBasicResult(draft, recorder, list, dialog);
                }else{
                    listener = dialog -> uploadSmartResult(draft, recorder, list, dialog);
                }
            }
        }
        new DialogBuilder()
                .titleText(titleText)
                .messageText(messageText)
                .positiveResWithCallback(R.string.m18base_btn_confirm, listener)
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    /**
     * The dialog argument is not used; the draft, the recorder and the failed groups go to
     * applyGroupLookup.
     */
    private void uploadBasicResult(String draft, LookupResult recorder, List<WmsGroup> list, ConfirmDialog dialog) {
        presenter.applyGroupLookup(draft, recorder, list);
    }

    /**
     * The smart-mode counterpart of uploadBasicResult, calling applySmartGroupLookup.
     */
    private void uploadSmartResult(String draft, LookupResult recorder, List<WmsGroup> list, ConfirmDialog dialog) {
        presenter.applySmartGroupLookup(draft, recorder, list);
    }

    /**
     * groupIndex must be a valid index into the config's group list. Before the push, the group's
     * target text, its barcode format's target module and the current WmsBarcodeHelper format are
     * set from that group, so the pushed WmsGroupFragment works with them. The arguments carry the
     * manual-radio state, the manual-add flag and the index.
     */
    @Override
    public void openGroup(boolean manualAddAction, int groupIndex) {
        WmsGroupFragment fragment = new WmsGroupFragment();
        WmsScanPresenter presenter = new WmsScanPresenter(fragment);
        Bundle arguments = new Bundle();
        arguments.putBoolean("manualInputMethod", btnMethodManual.isChecked());
        arguments.putBoolean("wmsManualAddAction", manualAddAction);
        arguments.putInt("wmsGroupIndex", groupIndex);
        getActivityConfig(WmsDataCaptureConfig.class).setTarModuleMess(StringUtils.toText(getActivityConfig(WmsDataCaptureConfig.class).getGroups().get(groupIndex).getTarModuleMess()));
        getActivityConfig(WmsDataCaptureConfig.class).setTarModule(getActivityConfig(WmsDataCaptureConfig.class).findBarcodeFormat(getActivityConfig(WmsDataCaptureConfig.class).getGroups().get(groupIndex).getFormatId()).getTarModule());
        WmsBarcodeHelper.setCurrentFormat(getActivityConfig(WmsDataCaptureConfig.class).findBarcodeFormat(getActivityConfig(WmsDataCaptureConfig.class).getGroups().get(groupIndex).getFormatId()));
        fragment.setArguments(arguments);
        fragment.setPresenter(presenter);
        pushFragment(fragment);
    }


    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data is ignored. For any request code, a non-empty result list with resultCode 0 is
        // sent to presenter.showMessages. In every non-null case the list is redrawn if the
        // adapter exists.
        if (data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
            if (result != null && !result.isEmpty() && resultCode == 0) {
                if (Objects.nonNull(groupAdapter)) {
                    groupAdapter.notifyDataSetChanged();
                }
                presenter.showMessages(result);
            } else {
                if (Objects.nonNull(groupAdapter)) {
                    groupAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void onInputMethodChanged(RadioGroup group, int checkedId) {
        String method = "";
        // Any checked id other than the manual button counts as scan.
        if (checkedId == btnMethodManual.getId()) {
            method = "manual";
        } else {
            method = "scan";
        }
        applyInputMethod(method);
    }

    private void onDeviceChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the phone button counts as PDA.
        boolean isPhone = checkedId == R.id.phone;
        switchInputDevice(isPhone);
    }

    /**
     * Saves the level to preferences and to the config, then reruns initPresenterView to rebuild
     * the views for the new level. This also re-registers listeners and reloads defaults and
     * groups.
     */
    public final void switchInputDevice(boolean isPhone) {
        if (isPhone) {
            PreferenceHelper.setSavedLevel(context, 0);
            getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(0);
        } else {
            PreferenceHelper.setSavedLevel(context, 1);
            getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(1);
        }

        initPresenterView();
    }

    public final void applyInputMethod(String method) {
        // Unknown method strings fall through to scan, which turns manual input off.
        switch (method) {
            case "manual":
                getActivityConfig(WmsDataCaptureConfig.class).setManualInput(true);
                break;
            case "scan":
            default:
                getActivityConfig(WmsDataCaptureConfig.class).setManualInput(false);
                break;
        }
    }

    private void onGroupCardClick(int groupIndex) {
        openGroup(false, groupIndex);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            svBarCode.getSearchEditor().setFocusable(true);
            svBarCode.getSearchEditor().setFocusableInTouchMode(true);
            svBarCode.getSearchEditor().requestFocus();

            refreshViews();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        if (event.getSourceId() == this.hashCode()) {
            if (lfUser != null && "wmsGroup.userId".equals(event.getKeyword())) {
                lfUser.setTag(event.getResult());
                restoreUploadDialog();
            }
        }
    }

    private void onSearchBarcode(String barcode) {
        // Wraps the single barcode in a list so it follows the same presenter.showMessages path as
        // camera results.
        List<String> result = new ArrayList<>();
        result.add(barcode);
        presenter.showMessages(result);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME search action and IME_NULL, which comes from the Enter key. The box
        // is cleared before forwarding so the next barcode starts empty. It returns true to
        // consume the action and false for any other action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_NULL) {

            String barcode = svBarCode.getSearchValue();
            if (!TextUtils.isEmpty(barcode)) {
                svBarCode.setSearchValue("");

                List<String> result = new ArrayList<>();
                result.add(barcode);
                presenter.showMessages(result);
            }
            SoftKeyboardHelper.hideKeyboard(context, svBarCode);
            return true;
        }
        return false;
    }

    private void onSearchFocusChange(View view, boolean hasFocus) {
        // Makes the editor focusable again whenever it loses focus, so it can take input again.
        if (!hasFocus) {
            svBarCode.getSearchEditor().setFocusable(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsLookupSearchEvent(LookupEvent2 event) {
        // Location lookups are checked for any source id. A changed location goes through
        // confirmation; an unchanged one is shown only when the current lookup is the location.
        if (event.getKeyword().equals("wmsGroup.locId")) {
            if (presenter.isLocationChanged((WmsLookupResult) event.getResult())) {
                confirmLocationChange((WmsLookupResult) event.getResult());
            } else if ("location".equals(lookupType)) {
                presenter.showLookupResult((WmsLookupResult) event.getResult());
            }
        }

        // Independent of the keyword check above, events from the input scanner (1001) or from
        // this fragment reach presenter.onLookupSearch, so a location event can be handled in both
        // places.
        if (1001L == event.getSourceId() || hashCode() == event.getSourceId()) {
            presenter.onLookupSearch(event);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryFinishedEvent(WmsErrorEvent event) {
        presenter.onQueryFinished(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsBeChangedEvent(EntityRecord event) {
        // A changed entity needs confirmation. Otherwise the field is just refreshed with the
        // presenter's current code.
        if (presenter.isBusinessEntityChanged(event.getEntity())) {
            confirmBeChange(event.getEntity());
        } else {
            sfvBe.setValue(presenter.getBusinessEntityCode());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsLocationSearchEvent(LookupContext lookupContext) {
        // The business entity is checked first, so a location change is looked at only when the
        // entity is unchanged.
        if (presenter.isBusinessEntityChanged(lookupContext.getEntity())) {
            confirmBeChange(lookupContext.getEntity());
        } else if (presenter.isLocationChanged(lookupContext.getLookupResult())) {
            confirmLocationChange(lookupContext.getLookupResult());
        } else {
            if ("location".equals(lookupType)) {
                presenter.showLookupResult(lookupContext.getLookupResult());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsScannerEvent(WmsPresenterEvent event) {
        presenter.onScannerResult(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsGroupUploadedEvent(WmsGroupUploadedEvent event) {
        // Only redraws; the uploaded groups' new status is expected to be in the shared list
        // already.
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike a location change, an entity change always asks for confirmation, even when no data
     * has been captured.
     */
    public final void confirmBeChange(BusinessEntity be) {
        new DialogBuilder()
                .messageRes(R.string.m18erptrdg_message_change_business_entity)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> onBeChangeConfirm(be, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context)
                .show();
    }

    public final void confirmLocationChange(WmsLookupResult lookupResult) {
        // Warns only when the presenter already holds captured data. With no data, the new
        // location is applied at once.
        if (presenter.hasData()) {
            new DialogBuilder()
                    .messageRes(R.string.m18erptrdg_warning_change_location)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> onLocationChangeConfirm(lookupResult, dialog))
                    .negativeRes(R.string.m18base_btn_cancel)
                    .build(context)
                    .show();
        } else {
            presenter.showLookupResult(lookupResult);
        }
    }
}
