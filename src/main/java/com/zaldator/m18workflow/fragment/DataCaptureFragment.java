/*
 * Lists data-capture workflow items that can be passed, rejected or dropped, either one at a time
 * or as a checked batch, and finds items by a QR code that is typed or scanned. The
 * DataCapturePresenter supplies the list through getDataCaptures, runs the actions, and reports
 * back through onDataCapturesLoaded, showActionError and removeDataCapture. Those callbacks find
 * rows by wfInstanceId. A scan goes requestCameraPermission, then openScanner, then startScanner,
 * which opens ScanDataCaptureActivity with request code 1; onActivityResult then cleans the
 * returned text and searches with it. setPresenter must run before initPresenterView, because
 * setupRecyclerView reads the presenter's list.
 */
package com.zaldator.m18workflow.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.DataCapturePresenter;
import com.zaldator.m18mobile.DataCaptureView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.OnScanListener;
import com.zaldator.m18mobile.WorkflowActionPresenter;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.activity.ScanDataCaptureActivity;
import com.zaldator.m18workflow.adapter.DataCaptureAdapter;
import com.zaldator.m18workflow.model.Action;
import com.zaldator.m18workflow.model.DataCapture;

import java.util.ArrayList;
import java.util.List;

public class DataCaptureFragment extends MediaPickerFragment implements DataCaptureView {

    @BindView(R.id.rv_data_capture)
    public RecyclerView rvDataCapture;
    @BindView(R.id.sv_search)
    public SearchView svSearch;
    @BindView(R.id.tv_select)
    public TextView tvSelect;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public DataCapturePresenter presenter;
    public DataCaptureAdapter adapter;

    /**
     * When true, the next tap on the select control checks every row; each tap flips the flag.
     */
    public boolean allSelected = true;

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_data_capture;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {

        setupRecyclerView();
        tvTitle.setText(R.string.m18workflow_name_data_capture);
        svSearch.setOnSearchListener(this::onSearchSubmitted);
        svSearch.setOnScanListener(new OnScanListener() {
            @Override
            public void onScan() {
                DataCaptureFragment.this.requestCameraPermission();
            }
        });
        tvSelect.setOnClickListener(this::onSelectAllClick);
    }

    public void setPresenter(DataCapturePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDataCapturesLoaded(List<DataCapture> dataCaptureList) {
        // The search box is cleared every time a load result arrives.
        svSearch.setSearchValue("");
        if (!CollectionUtils.isEmpty(dataCaptureList)) {
            // The parameter only decides whether the result is empty; the rows shown come from
            // presenter.getDataCaptures(). When the result is empty, the rows already shown stay
            // and a message appears.
            adapter.setNewData(presenter.getDataCaptures());
        } else {
            showSnackBarText(getString(R.string.m18workflow_message_not_participant_of_workflow));
        }
    }

    @Override
    public void showActionError(DataCapture dataCapture, String error) {
        int position = indexOfCapture(dataCapture);
        // An item that is no longer in the list, for example one already removed, is ignored.
        if (position < 0) {
            return;
        }

        // The row is marked as actioned and keeps the error text, and the whole list is redrawn.
        adapter.getData().get(position).setHasActioned(true);
        adapter.getData().get(position).setActionError(error);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void removeDataCapture(DataCapture dataCapture) {
        int position = indexOfCapture(dataCapture);
        if (position < 0) {
            return;
        }

        adapter.getData().remove(position);

        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_pass)
    public void onClickBatchPass() {
        batchAction(Action.PASS, getSelectedItems());
    }

    @OnClick(R.id.tv_reject)
    public void onClickBatchReject() {
        batchAction(Action.REJECT, getSelectedItems());
    }

    @OnClick(R.id.tv_cancel)
    public void onClickBatchCancel() {
        List<DataCapture> selectItems = getSelectedItems();
        // Only the local list changes here, and the presenter is not called. If nothing is
        // selected, nothing is removed and no message is shown, unlike batchAction.
        adapter.getData().removeAll(selectItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Scans the rows in order and returns the index of the first one whose wfInstanceId matches
     * the target, or -1 if none does.
     */
    public final int indexOfCapture(DataCapture target) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            DataCapture data = this.adapter.getData().get(i);
            if (data.getWfInstanceId() == target.getWfInstanceId()) {
                return i;
            }
        }
        return -1;
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        allowsBackPress();
    }

    public static void openScanner(DataCaptureFragment fragment) {
        fragment.startScanner();
    }

    public final void batchAction(Action action, List<DataCapture> captures) {
        // An empty selection only shows a message, so no loading indicator appears and no request
        // is sent.
        if (captures.isEmpty()) {
            showSnackBarText(getString(R.string.m18workflow_message_select_at_least_one_item));
            return;
        }
        showLoading();
        presenter.doBatchAction(action, captures);
    }

    public final void setupRecyclerView() {
        rvDataCapture.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is seeded from the presenter, so the presenter must already be set.
        adapter = new DataCaptureAdapter(presenter.getDataCaptures());
        adapter.bindToRecyclerView(rvDataCapture);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * Handles a tap on a view inside a row, based on the tapped view's id. Pass and reject go to
     * the presenter for that single row, and cancel removes the row locally. Show opens a
     * WorkflowDetailFragment whose presenter is built from the row's instance id, module and
     * record id.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_pass) {
            presenter.doAction(Action.PASS, this.adapter.getData().get(position));
        } else if (view.getId() == R.id.tv_reject) {
            presenter.doAction(Action.REJECT, this.adapter.getData().get(position));
        } else if (view.getId() == R.id.tv_cancel) {
            this.adapter.getData().remove(position);
            this.adapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.show) {
            WorkflowDetailFragment workflowDetailFragment = new WorkflowDetailFragment();
            workflowDetailFragment.setPresenter(new WorkflowActionPresenter(workflowDetailFragment, this.adapter.getData().get(position).getWfInstanceId(), true, this.adapter.getData().get(position).getApvModule(), this.adapter.getData().get(position).getApvRecordId()));
            this.openFragment(workflowDetailFragment);
        }
    }

    private void onSelectAllClick(View view) {
        if (allSelected) {
            // The label is chosen before toggling. The first tap, while allSelected is true,
            // checks every row and shows the deselect label; the second tap clears them all and
            // shows the select label again.
            tvSelect.setText(R.string.m18base_select_all_not);
        } else {
            tvSelect.setText(R.string.m18base_select_all);
        }

        toggleSelectAll();
    }

    public final void toggleSelectAll() {
        selectAll(allSelected);
        allSelected = !allSelected;
    }

    public final void selectAll(boolean selectAll) {
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            this.adapter.getData().get(i).setSelected(selectAll);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects the checked rows in list order into a new list. The rows themselves are the
     * adapter's own objects, so onClickBatchCancel can remove them from the adapter data.
     */
    public final List<DataCapture> getSelectedItems() {
        List<DataCapture> selectedItems = new ArrayList<>();
        int size = adapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (adapter.getData().get(i).isSelected()) {
                selectedItems.add(this.adapter.getData().get(i));
            }
        }

        return selectedItems;
    }

    private void onSearchSubmitted(String keyword) {
        // An empty or null keyword only shows a message and does not search.
        if (TextUtils.isEmpty(keyword)) {
            showSnackBarRes(R.string.m18workflow_message_qr_code_can_not_be_empty);
            return;
        }
        presenter.searchByQrCode(keyword);
    }

    public final void startScanner() {
        Intent intent = new Intent(getContext(), ScanDataCaptureActivity.class);
        // Request code 1 matches the only case that onActivityResult handles.
        startActivityForResult(intent, 1);
    }

    public void requestCameraPermission() {
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onDenied(List<String> permissions) {
                DataCaptureFragment.this.showSnackBarText(getString(R.string.m18workflow_message_no_camera_permission));
            }

            @Override
            public void onGranted(List<String> permissions) {
                openScanner(DataCaptureFragment.this);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK, so cancelled or failed scans are ignored.
        if (resultCode != -1) {
            return;
        }

        switch (requestCode) {
            case 1: {
                String qrCodeContent = data.getExtras().getString("qrCode");
                // Only text that starts with the marker is used; anything else is dropped without
                // a message. Every occurrence of the marker is removed, along with all CR and LF
                // characters, so the marker followed by ABC and a line break becomes ABC. That
                // value is put in the search box and searched.
                if (!TextUtils.isEmpty(qrCodeContent) && qrCodeContent.startsWith("#bpmqrcode#")) {
                    String clean = qrCodeContent.replace("#bpmqrcode#", "").replace("\r", "").replace("\n", "");
                    svSearch.setSearchValue(clean);
                    presenter.searchByQrCode(clean);
                }
            }
            break;
        }
    }
}
