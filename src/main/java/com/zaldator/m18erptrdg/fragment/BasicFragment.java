/*
 * Runs the basic WMS data capture screen. The user picks a target and a location through lookups,
 * typed text or the camera scanner, then adds or opens groups shown in a list, and uploads or
 * deletes the selected groups. Input handlers set targetFlag and pass values to BasicPresenter.
 * Results come back as EventBus events, which are routed by keyword, source id or scan number to
 * the presenter, often after a confirm dialog. The activity's WmsDataCaptureConfig carries the
 * device level, the input method and the target module between this screen and the group screen it
 * pushes. The state field switches the list and the bottom bars between normal, upload and delete
 * modes.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18base.custom.field.timeField.TimeField;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.BasicGroupAdapter;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.State;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.BasicPresenter;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.LogUtil;
import com.zaldator.m18mobile.LookupContext;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.MessageUtil;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.StringUtils;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.WmsErrorEvent;
import com.zaldator.m18mobile.WmsGroupUploadedEvent;
import com.zaldator.m18mobile.WmsPresenterEvent;
import com.zaldator.m18mobile.WmsScanPresenter;
import com.zaldator.m18mobile.WmsScannerPresenter;
import com.zaldator.m18mobile.WmsView;

import androidx.core.content.ContextCompat;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the WmsView for BasicPresenter. Every presenter call here goes through the presenter
 * field, so that field must be set, either by setPresenter before the views are set up or by
 * initPresenterView itself.
 */
public class BasicFragment extends BaseFragment3 implements WmsView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.sfv_be)
    public CharTextFieldHorizontal sfvBe;
    @BindView(R.id.lf_location)
    public LookupField lfLocation;
    @BindView(R.id.lf_target)
    public LookupField lfTarget;
    @BindView(R.id.iv_add)
    public AppCompatImageView ivAdd;
    @BindView(R.id.btn_method_scan)
    public RadioButton btnMethodScan;
    @BindView(R.id.btn_method_manual)
    public RadioButton btnMethodManual;
    @BindView(R.id.device)
    public RadioGroup device;
    @BindView(R.id.pda)
    public RadioButton pda;
    @BindView(R.id.phone)
    public RadioButton phone;
    @BindView(R.id.radio_input_method)
    public RadioGroup radioInputMethod;
    @BindView(R.id.rv_wms_group)
    public RecyclerView rvWmsGroup;
    @BindView(R.id.iv_upload)
    public AppCompatTextView ivUpload;
    @BindView(R.id.iv_delete)
    public AppCompatTextView ivDelete;
    @BindView(R.id.iv_scan)
    public AppCompatImageView ivScan;
    @BindView(R.id.tv_cancel_delete)
    public AppCompatTextView tvCancelDelete;
    @BindView(R.id.tv_upload)
    public AppCompatTextView tvUpload;
    @BindView(R.id.tv_select_all)
    public AppCompatTextView tvSelectAll;
    @BindView(R.id.tv_unselect_all)
    public AppCompatTextView tvUnselectAll;
    @BindView(R.id.tv_cancel_upload)
    public AppCompatTextView tvCancelUpload;
    @BindView(R.id.tv_delete)
    public AppCompatTextView tvDelete;
    @BindView(R.id.add_order)
    public AppCompatTextView addOrder;
    @BindView(R.id.group_select)
    public ConstraintLayout groupSelect;
    @BindView(R.id.tv_delete_uploaded)
    public AppCompatTextView tvDeleteUploaded;
    @BindView(R.id.operate_delete)
    public ConstraintLayout operateDelete;
    @BindView(R.id.operate_upload)
    public ConstraintLayout operateUpload;

    /**
     * Created on demand in initPresenterView when setPresenter was not called first.
     */
    public BasicPresenter presenter;
    /**
     * Built in initPresenterView over the list returned by presenter.getWmsGroups(). Each change
     * to group data on this screen is followed by notifyDataSetChanged.
     */
    public BasicGroupAdapter adapter;
    /**
     * Current screen mode: NORMAL, UPLOAD or DELETE. The mode methods keep this field, the
     * adapter's state and the bottom bars in step, and presenter selection calls take it as an
     * argument.
     */
    public State state = State.NORMAL;
    /**
     * The upload dialog and its two fields exist only while that dialog exists. The dismiss
     * listener nulls all three, so later user lookup events do nothing.
     */
    public ConfirmDialog dialog;
    /**
     * Holds the chosen user as a LookupResult in its tag, preset to the current user id and
     * company code.
     */
    public LookupField userLookup;
    /**
     * Holds the chosen date in its tag as a yyyy-MM-dd string, preset to today.
     */
    public TimeField dateField;
    // true when the last lookup or scan was for the target, false for the location
    public Boolean targetFlag;

    @Override
    public int getLayoutId() {
        // Its own layout: this screen's entity field is a plain text field and it has scan and add icons.
        return R.layout.m18erptrdg_fragment_basic_capture;
    }

    /**
     * Groups are cleared from the shared service only when the screen is about to be left.
     */
    private void onBackClick(View view) {
        // When the presenter reports locked, the groups list in the activity config is emptied
        // before leaving. Otherwise allowsBackPress shows the exit confirmation and nothing is
        // cleared.
        if (presenter.isLocked()) {
            getActivityConfig(WmsDataCaptureConfig.class).getGroups().clear();
        }
        allowsBackPress();
    }

    @Override
    public void openGroup(boolean wmsManualAddAction, int wmsGroupIndex) {
        BasicGroupFragment fragment = new BasicGroupFragment();
        WmsScanPresenter holder = new WmsScanPresenter(fragment);
        Bundle bundle = new Bundle();
        // The bundle tells the group screen whether manual input is on, whether it was opened by a
        // manual add, and which group to show.
        bundle.putBoolean("manualInputMethod", btnMethodManual.isChecked());
        bundle.putBoolean("wmsManualAddAction", wmsManualAddAction);
        bundle.putInt("wmsGroupIndex", wmsGroupIndex);
        // The group's target text and its barcode format's target module are copied into the
        // shared config first, so the pushed screen and refreshTarget read them from there.
        // findBarcodeFormat must return a format for the group's format id.
        getActivityConfig(WmsDataCaptureConfig.class).setTarModuleMess(StringUtils.toText(getActivityConfig(WmsDataCaptureConfig.class).getGroups().get(wmsGroupIndex).getTarModuleMess()));
        getActivityConfig(WmsDataCaptureConfig.class).setTarModule(getActivityConfig(WmsDataCaptureConfig.class).findBarcodeFormat(
                getActivityConfig(WmsDataCaptureConfig.class).getGroups().get(wmsGroupIndex).getFormatId()).getTarModule());
        LogUtil.log(getActivityConfig(WmsDataCaptureConfig.class).findBarcodeFormat(
                getActivityConfig(WmsDataCaptureConfig.class).getGroups().get(wmsGroupIndex).getFormatId()), getActivityConfig(WmsDataCaptureConfig.class).getGroups().get(wmsGroupIndex).getFormatId());

        // Arguments and presenter are attached before pushFragment, so the new fragment has both
        // when it starts.
        fragment.setArguments(bundle);
        fragment.setPresenter(holder);
        pushFragment(fragment);
    }

    /**
     * Tapping a group card opens that existing group with the manual add flag set to false.
     */
    private void openGroupFromCard(int position) {
        openGroup(false, position);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initPresenterView() {
        if (presenter != null) {
            ivBack.setOnClickListener(this::onBackClick);
            // The scan icon is hidden on this screen. Scanning starts from card clicks on the
            // target and location fields, which call openInputScanner.
            ivScan.setVisibility(View.GONE);
            lfLocation.setModule("wms");
            lfTarget.setModule("wms");
            tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_basic);
            ivAdd.setOnClickListener(this::onAddClick);
            addOrder.setOnClickListener(this::onAddOrderClick);
            lfTarget.setEnabled(true);
            lfTarget.setRequire(true);
            // Each target handler sets targetFlag to true before acting, so the event handlers can
            // later tell that the result belongs to the target.
            lfTarget.setOnClickListener(this::onTargetClick);

            lfTarget.setOnCardClickListener(this::onTargetCardClick);
            lfTarget.setOnInputListener(this::onTargetInput);


            lfLocation.setRequire(true);
            lfLocation.setEnabled(true);
            // The location handlers mirror the target ones but set targetFlag to false.
            lfLocation.setOnClickListener(this::onLocationClick);
            lfLocation.setOnCardClickListener(this::onLocationCardClick);
            lfLocation.setOnInputListener(this::onLocationInput);
            // Scan is checked as the default each time this method runs, including the rerun from
            // setDeviceType.
            btnMethodScan.setChecked(true);
            radioInputMethod.setOnCheckedChangeListener((radioGroup, position) -> {
                setInputMethod(position == btnMethodManual.getId() ? "manual" : "scan");
            });
            // A saved level of 1 means PDA and anything else means phone. setDeviceType writes the
            // same values: 1 for PDA and 0 for phone.
            if (PreferenceHelper.getSavedLevel(AppUtils.getAppContext()) == 1) {
                getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(1);
                pda.setChecked(true);
            } else {
                getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(0);
                phone.setChecked(true);
            }
            // Attached only after the saved level has been applied to the radio buttons.
            device.setOnCheckedChangeListener(this::onDeviceChanged);
            rvWmsGroup.setLayoutManager(new LinearLayoutManager(context));
            // The adapter receives this fragment and the presenter's group list, and is set as its
            // own child click listener. Card taps go to openGroupFromCard.
            adapter = new BasicGroupAdapter(this, presenter.getWmsGroups());
            adapter.bindToRecyclerView(rvWmsGroup);
            adapter.setState(state);
            adapter.setOnItemChildClickListener(adapter);
            adapter.setOnCardClickListener(this::openGroupFromCard);
            // Every mode button goes through ThrottledClickListener.onSafeClick. The upload and
            // delete icons enter their modes, and the bar buttons submit, delete, return to normal
            // or change the selection.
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
                    submitUpload();
                }
            });
            tvCancelUpload.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    enterNormalMode();
                }
            });

            tvDelete.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    deleteWmsData();
                }
            });
            tvDeleteUploaded.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    deleteUploadedData();
                }
            });
            tvCancelDelete.setOnClickListener(new ThrottledClickListener() {

                @Override
                public void onSafeClick(View view) {
                    enterNormalMode();
                }
            });
            tvSelectAll.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    selectAllItems();
                }
            });
            tvUnselectAll.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onSafeClick(View view) {
                    unselectAllItems();
                }
            });
        } else {
            // no presenter yet: create it, then set up the views with it
            presenter = new BasicPresenter(this);
            // The recursive call finds the presenter set and takes the first branch. It also runs
            // the two load calls below, so on this path they run twice.
            initPresenterView();
        }


        // Defaults and groups are loaded after the views and adapter exist, so results reported
        // back through WmsView can reach them.
        presenter.loadDefaultValues();
        presenter.loadWmsGroups();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The upload and delete icons are hidden while paused and shown again in onResume in
        // normal mode.
        ivUpload.setVisibility(View.INVISIBLE);
        ivDelete.setVisibility(View.INVISIBLE);
    }

    /**
     * Asks for the camera permission and, once it is granted, pushes the scanner screen tagged
     * with scan number 1001. WmsInputScannerEvent accepts only events carrying that number, and
     * onWmsLookupSearchEvent also accepts source id 1001.
     */
    public void openInputScanner() {
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> result) {
                WmsInputScannerFragment fragment = new WmsInputScannerFragment();
                WmsScannerPresenter holder = new WmsScannerPresenter(fragment);
                Bundle bundle = new Bundle();
                bundle.putInt("wmsScanNum", 1001);
                fragment.setArguments(bundle);
                fragment.setPresenter(holder);
                pushFragment(fragment);
            }

            @Override
            public void onDenied(List<String> result) {
                // Denial only shows a snackbar. targetFlag keeps the value the tapping handler
                // gave it.
                showSnackBarRes(R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);


    }

    @Override
    public void refreshTarget() {
        // Shows the target text held in the config, which openGroup writes from the opened group.
        lfTarget.setValue(getActivityConfig(WmsDataCaptureConfig.class).getTarModuleMess());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The config is reloaded here and again inside refreshViews.
        getActivityConfig(WmsDataCaptureConfig.class).reload(getContext());
        // The upload and delete icons come back only in normal mode. In upload or delete mode,
        // that mode's bar stays in place.
        if (state == State.NORMAL) {
            ivUpload.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        refreshViews();
    }


    @Override
    public void onUploadFinished(boolean flag, String message, LookupResult result, List<WmsGroup> wmsGroups) {
        adapter.notifyDataSetChanged();
        String content = "";
        // Collects the message of the first WmsData in each returned group and skips any text
        // already contained in what was collected, so messages A, B, A give ",A,B" with a leading
        // comma. Each group must hold at least one WmsData.
        if (wmsGroups != null && !wmsGroups.isEmpty()) {
            for (WmsGroup wmsGroup : wmsGroups) {
                WmsData data = wmsGroup.getWmsData().get(0);
                if (data != null && !content.contains(data.getMessage())) {
                    content += "," + data.getMessage();
                }
            }
        }
        String body;
        OnDialogConfirmListener callback = null;
        if (flag) {
            body = getString(R.string.m18erptrdg_dialog_barcode_upload_succeed);
        } else if (CollectionUtils.isEmpty(wmsGroups)) {
            body = content + "\n\n" + getString(R.string.m18erptrdg_message_some_barcode_upload_fail);
        } else {
            body = content + "\n\n" + getString(R.string.m18erptrdg_message_some_barcode_upload_fail)
                    + getString(R.string.m18erptrdg_message_upload_as_draft);
            // Failure with groups: confirming passes the original message, lookup result and
            // groups to uploadAsDraft.
            callback = appDialog -> {
                uploadAsDraft(message, result, wmsGroups, appDialog);
            };
        }
        DialogBuilder builder = new DialogBuilder();
        builder.titleRes(R.string.m18erptrdg_dialog_complete_uploading);
        builder.messageText(body);
        builder.positiveResWithCallback(R.string.m18base_btn_confirm, callback);
        builder.negativeRes(R.string.m18base_btn_cancel);
        builder.showInFragment(this);
    }

    private void uploadAsDraft(String message, LookupResult result, List<WmsGroup> wmsGroups, ConfirmDialog appDialog) {
        // Hands the failed groups back to the presenter together with the same message and result.
        presenter.applyGroupLookup(message, result, wmsGroups);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsGroupUploadedEvent(WmsGroupUploadedEvent event) {
        // Another screen uploaded a group, so only the list is redrawn.
        adapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        if (event.getSourceId() == hashCode()) {
            // userLookup is null once the dialog is dismissed, so a late result is dropped.
            if (userLookup != null && "wmsGroup.userId".equals(event.getKeyword())) {
                userLookup.setTag(event.getResult());
                restoreUploadDialogFields();
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryFinishedEvent(WmsErrorEvent event) {
        presenter.onQueryFinished(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WmsInputScannerEvent(MessageEvent event) {
        if (event.getScanNum() == 1001) {
            if (targetFlag) {
                presenter.updateField(event.getValue(), targetFlag ? "target" : "location");
            } else {
                //location
                presenter.updateField(event.getValue(), "location");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsScannerEvent(WmsPresenterEvent event) {
        // Scanner events of the presenter's own kind are passed straight back to it.
        presenter.onScannerResult(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsLookupSearchEvent(LookupEvent2 event) {
        if (event.getKeyword().equals("wmsGroup.locId")) {
            WmsLookupResult lookupResult = (WmsLookupResult) event.getResult();
            if (targetFlag) {
                presenter.onFormatChanged(lookupResult);

            }
            if (presenter.isLocationChanged(lookupResult)) {
                checkLocationChange(lookupResult);
            } else {
                if (!targetFlag) {
                    presenter.showLookupResult(lookupResult);
                }
            }
        }

        // Whatever the keyword, events from scanner number 1001 or from this fragment's hashCode
        // are also passed to presenter.onLookupSearch.
        if (1001L == event.getSourceId()
                || hashCode() == event.getSourceId()) {
            presenter.onLookupSearch(event);
        }
    }

    @Override
    public void updateSelectButtons() {
        tvSelectAll.setVisibility(View.VISIBLE);
        tvUnselectAll.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsLocationSearchEvent(LookupContext event) {
        if (presenter.isBusinessEntityChanged(event.getEntity())) {
            confirmBusinessEntityChange(event.getEntity(), event.getLookupResult());
        } else {
            if (targetFlag) {
                presenter.onFormatChanged(event.getLookupResult());
            }

        }
        if (presenter.isLocationChanged(event.getLookupResult())) {
            checkLocationChange(event.getLookupResult());
        } else {
            if (!targetFlag) {
                presenter.showLookupResult(event.getLookupResult());
            }
        }
    }

    public void openTargetSearch() {
        // handleRequest starts the target lookup that the presenter builds.
        handleRequest(presenter.getTargetLookup());
    }

    /**
     * Typed text goes straight to the presenter as a target update, without opening a lookup
     * screen.
     */
    private void onTargetInput(String s) {
        targetFlag = true;
        presenter.updateField(s, "target");
    }

    private void onTargetClick(View view) {
        targetFlag = true;
        openTargetSearch();
    }

    /**
     * A card tap on either field opens the camera scanner after recording which field asked.
     */
    private void onTargetCardClick(int position) {
        targetFlag = true;
        openInputScanner();
    }

    private void onLocationCardClick(int position) {
        targetFlag = false;
        openInputScanner();
    }

    private void onLocationClick(View view) {
        targetFlag = false;
        openLocationSearch();
    }

    private void onLocationInput(String s) {
        targetFlag = false;
        presenter.updateField(s, "location");
    }

    /**
     * Delete mode shows the delete bar and the select buttons. Unlike upload mode, it keeps the
     * current selection and only syncs the buttons to it.
     */
    public final void enterDeleteMode() {
        state = State.DELETE;
        ivUpload.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        groupSelect.setVisibility(View.VISIBLE);
        operateUpload.setVisibility(View.GONE);
        operateDelete.setVisibility(View.VISIBLE);
        adapter.setState(state);
        refreshSelectAllButtons();
        adapter.notifyDataSetChanged();
    }


    /**
     * Hides both bars and the select buttons and restores the icons. This is the final step after
     * cancel, delete and upload confirm.
     */
    public final void enterNormalMode() {
        state = State.NORMAL;
        ivUpload.setVisibility(View.VISIBLE);
        ivDelete.setVisibility(View.VISIBLE);
        groupSelect.setVisibility(View.GONE);

        operateUpload.setVisibility(View.GONE);
        operateDelete.setVisibility(View.GONE);
        adapter.setState(state);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the upload dialog but does not show it. submitUpload shows it through
     * restoreUploadDialogFields, which first copies the tags into the fields.
     */
    public final void showUploadDialog() {
        DialogBuilder builder = new DialogBuilder();
        builder.titleRes(R.string.m18erptrdg_title_upload_wms_data);
        builder.layoutRes(R.layout.m18erptrdg_dialog_save_wms_group, true);
        builder.positiveResWithCallback(R.string.m18base_btn_confirm, appDialog -> {
            onUploadDialogConfirmed(appDialog);
        });
        builder.negativeText(getString(R.string.m18base_btn_cancel));
        dialog = builder.build(context);
        View view = CustomViewDialog.getCustomView(dialog);
        AppCompatTextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        dateField = (TimeField) view.findViewById(R.id.tf_date);
        userLookup = (LookupField) view.findViewById(R.id.lf_user);
        userLookup.setRequire(true);
        dateField.setRequire(true);
        // The tags hold the dialog's real values: restoreUploadDialogFields copies them into the
        // visible fields each time the dialog is shown.
        dateField.setTag(DateUtils2.formatNow("yyyy-MM-dd"));
        dateField.setOnDateSelectListener(time -> {
            dateField.setTag(time);
        });
        LookupResult lookupResult = new LookupResult();
        lookupResult.setStId(QtyMath.getUserId());
        lookupResult.setStCode(QtyMath.getCompanyCode());

        userLookup.setTag(lookupResult);
        // Picking a user hides the dialog while the lookup runs. onLookupSearchEvent then stores
        // the result and shows the dialog again.
        userLookup.setOnLookupListener(lookupField -> {
            handleRequest(presenter.getDialog());
            dialog.hide();
        });
        // Dismissal drops the dialog and field references, so a closed dialog is never reused.
        dialog.setOnDismissListener(dialogInterface -> clearDialogRefs());
    }

    /**
     * Upload mode starts with every item selected for this mode, then lets refreshSelectAllButtons
     * set the buttons from the presenter's view of the selection.
     */
    public final void enterUploadMode() {
        state = State.UPLOAD;
        ivUpload.setVisibility(View.GONE);
        ivDelete.setVisibility(View.GONE);
        groupSelect.setVisibility(View.VISIBLE);
        operateUpload.setVisibility(View.VISIBLE);
        operateDelete.setVisibility(View.GONE);
        adapter.setState(state);

        selectAllItems();
        refreshSelectAllButtons();
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes the selected groups and returns to normal mode, which redraws the list once more.
     */
    public final void deleteWmsData() {
        presenter.deleteSelected();
        adapter.notifyDataSetChanged();
        enterNormalMode();
    }


    /**
     * Selection is set through the presenter for the current state. The buttons flip directly,
     * without asking the presenter.
     */
    public final void selectAllItems() {
        presenter.setAllSelected(state, true);
        tvSelectAll.setVisibility(View.GONE);
        tvUnselectAll.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

    }

    /**
     * Removes uploaded groups. The redraw comes from enterNormalMode.
     */
    public final void deleteUploadedData() {
        presenter.deleteUploaded();
        enterNormalMode();
    }

    /**
     * To use an outside presenter, call this before the views are set up; otherwise
     * initPresenterView creates one.
     */
    public void setPresenter(BasicPresenter presenter) {
        this.presenter = presenter;
    }

    public final void clearDialogRefs() {
        this.dialog = null;
        this.userLookup = null;
        this.dateField = null;
    }

    @Override
    public BasicPresenter getPresenter() {
        return presenter;
    }

    public final void confirmBusinessEntityChange(BusinessEntity businessEntity, WmsLookupResult lookupResult) {
        // Asks before switching the business entity. Only confirm applies the new format through
        // onBusinessEntityConfirmed.
        DialogBuilder builder = new DialogBuilder();
        builder.messageRes(R.string.m18erptrdg_message_change_business_entity);

        builder.positiveResWithCallback(R.string.m18base_btn_confirm, appDialog -> {
            onBusinessEntityConfirmed(lookupResult, appDialog);
        });
        builder.negativeRes(R.string.m18base_btn_cancel);
        builder.build(context).show();
    }

    /**
     * Asks before changing the location only when the presenter already holds data. Both paths end
     * in showLookupResult, and cancel keeps the old location.
     */
    public final void checkLocationChange(WmsLookupResult lookupResult) {
        if (presenter.hasData()) {
            DialogBuilder builder = new DialogBuilder();
            builder.messageRes(R.string.m18erptrdg_warning_change_location);

            builder.positiveResWithCallback(R.string.m18base_btn_confirm, appDialog -> {
                onLocationChangeConfirmed(lookupResult, appDialog);
            });
            builder.negativeRes(R.string.m18base_btn_cancel);
            builder.build(context).show();
        } else {
            presenter.showLookupResult(lookupResult);
        }


    }

    @SuppressLint({"NotifyDataSetChanged", "CheckResult"})
    @Override
    public void refreshViews() {
        sfvBe.setValue(presenter.getBusinessEntityCode());
        sfvBe.setRequire(true);
        sfvBe.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_300));
        lfLocation.setValue(presenter.getLocation());
        if (getActivityConfig(WmsDataCaptureConfig.class).isEnabled()) {
            presenter.loadMessage().subscribe(message -> showMessage(message), new ErrorConsumer() {
                @Override
                public void onError(Throwable throwable) {
                    // errors are ignored
                }
            });
        } else {
            LogUtil.logMessage(MessageUtil.getMessage(getContext()));
        }
        getActivityConfig(WmsDataCaptureConfig.class).reload(getContext());
        adapter.notifyDataSetChanged();
    }

    /**
     * Each loaded message is logged and stored through MessageUtil, and the disabled path in
     * refreshViews reads it back.
     */
    private void showMessage(String message) throws Exception {
        LogUtil.logMessage(message);
        MessageUtil.saveMessage(getContext(), message);
    }

    private void onBusinessEntityConfirmed(WmsLookupResult lookupResult, ConfirmDialog appDialog) {
        presenter.onFormatChanged(lookupResult);
    }

    private void onLocationChangeConfirmed(WmsLookupResult lookupResult, ConfirmDialog appDialog) {
        presenter.showLookupResult(lookupResult);
    }

    /**
     * Passes the chosen date and the user result to the presenter, using null when no tag was set,
     * then leaves upload mode.
     */
    private void onUploadDialogConfirmed(ConfirmDialog dialog) {
        LookupResult lookupResult = null;
        if (userLookup.getTag() != null) {
            lookupResult = (LookupResult) userLookup.getTag();
        }
        presenter.applyLookup(dateField.getValue(), lookupResult);
        enterNormalMode();
    }

    /**
     * Copies the tag values into the visible dialog fields, then shows the dialog. userLookup's
     * tag must hold a LookupResult, which showUploadDialog presets.
     */
    public final void restoreUploadDialogFields() {
        if (userLookup != null) {
            LookupResult tag = (LookupResult) userLookup.getTag();
            userLookup.setValue(tag.getStCode());

        }
        if (dateField != null) {
            dateField.setValue((String) dateField.getTag());
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public boolean allowsBackPress() {
        if (presenter.isLocked()) {
            return super.allowsBackPress();
        }
        DialogBuilder builder = new DialogBuilder();
        builder.messageRes(R.string.m18erptrdg_warning_exit_wms_data_capture);
        // Confirm asks the presenter to refresh and then calls this method again. That second call
        // leaves through the base class only if the presenter now reports locked; otherwise it
        // shows this dialog again.
        builder.positiveResWithCallback(R.string.m18base_btn_confirm, appDialog -> {
            onExitConfirmed(appDialog);
        });
        builder.negativeRes(R.string.m18base_btn_cancel);
        builder.showInFragment(this);

        return true;
    }

    private void onAddClick(View view) {
        checkTargetAndProceed();
    }

    /**
     * Both add buttons lead here. A null or empty target opens the target search first, and a
     * filled target asks the presenter to add an order.
     */
    public void checkTargetAndProceed() {
        if (lfTarget.getValue() == null || lfTarget.getValue().isEmpty()) {
            targetFlag = true;
            openTargetSearch();
        } else {
            presenter.addOrder();
        }
    }

    private void onAddOrderClick(View view) {
        checkTargetAndProceed();
    }

    private void onDeviceChanged(RadioGroup radioGroup, int position) {
        // The device group passes the checked button id, and the phone button gives true.
        setDeviceType(position == R.id.phone);
    }

    public final void openLocationSearch() {
        handleRequest(presenter.getLocationLookup());
    }

    private void onExitConfirmed(ConfirmDialog appDialog) {
        presenter.refreshView();
        allowsBackPress();
    }

    /**
     * Saves the level in preferences and in the config, 0 for phone and 1 for PDA. It then reruns
     * initPresenterView so the screen is set up and loaded again for the new level.
     */
    public final void setDeviceType(boolean iPhone) {
        if (iPhone) {
            PreferenceHelper.setSavedLevel(context, 0);
            getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(0);
        } else {
            PreferenceHelper.setSavedLevel(context, 1);
            getActivityConfig(WmsDataCaptureConfig.class).setDeviceLevel(1);
        }
        initPresenterView();
    }

    public final void setInputMethod(String method) {
        // The only difference between the cases is the manual input flag in the config. Any method
        // other than "manual" counts as scan.
        switch (method) {
            case "manual":
                ivAdd.setVisibility(View.VISIBLE);
                getActivityConfig(WmsDataCaptureConfig.class).setManualInput(true);
                break;
            case "scan":
            default:
                ivAdd.setVisibility(View.VISIBLE);
                getActivityConfig(WmsDataCaptureConfig.class).setManualInput(false);
                break;

        }
    }

    @Override
    public void refreshSelectAllButtons() {
        // Shows Unselect all when the presenter says every item in the current state is selected,
        // and Select all otherwise.
        if (presenter.isAllSelected(state)) {
            tvSelectAll.setVisibility(View.GONE);
            tvUnselectAll.setVisibility(View.VISIBLE);
        } else {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvUnselectAll.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors selectAllItems, but clears the selection instead.
     */
    public final void unselectAllItems() {
        presenter.setAllSelected(state, false);
        tvSelectAll.setVisibility(View.VISIBLE);
        tvUnselectAll.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    public final void submitUpload() {
        // The dialog is built, and then shown by restoreUploadDialogFields, only when the
        // presenter allows an upload.
        if (presenter.canUpload()) {
            showUploadDialog();
            restoreUploadDialogFields();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refreshes the fields, the message and the list.
        if (!hidden) {
            refreshViews();
        }
    }
}
