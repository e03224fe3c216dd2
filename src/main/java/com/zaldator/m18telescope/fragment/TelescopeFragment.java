/*
 * Drives the telescope screen: three required lookups pick a business entity, a module and a
 * record, and a two-column grid shows the records related to that selection. A TelescopeView
 * presenter set by the host activity holds the state and calls back through bindData, refresh,
 * hideProgress, showMessage and onResult. Lookup choices arrive as EventBus events handled on the
 * main thread. Tapping a grid cell, or Back, hands navigation to TelescopeActivity, which swaps
 * this fragment with TelescopeDetailFragment and later restores the state saved here. The
 * rootEmpty panel holds both the empty tip and the error tip; clear and showMessage each show one
 * tip and hide the other.
 */
package com.zaldator.m18telescope.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18mobile.AvailableLookupEvent;
import com.zaldator.m18mobile.BusinessEntityEvent;
import com.zaldator.m18mobile.BusinessEntityLookup;
import com.zaldator.m18mobile.FormView;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.TelescopeView;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.activity.TelescopeActivity;
import com.zaldator.m18telescope.adapter.RelatedRecordAdapter;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.RelatedRecord;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TelescopeFragment extends MediaPickerFragment implements FormView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;


    @BindView(R.id.lookup_be)
    public LookupFieldHorizontal lookupBe;
    @BindView(R.id.lookup_module)
    public LookupFieldHorizontal lookupModule;
    @BindView(R.id.lookup_record)
    public LookupFieldHorizontal lookupRecord;
    @BindView(R.id.btn_search)
    public Button btnSearch;

    @BindView(R.id.ll_result)
    public LinearLayout llResult;
    @BindView(R.id.rv_result)
    public RecyclerView rvResult;

    @BindView(R.id.iv_loading)
    public ImageView ivLoading;
    @BindView(R.id.root_empty)
    public RelativeLayout rootEmpty;
    @BindView(R.id.tip_empty)
    public LinearLayout tipEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tip_error)
    public LinearLayout tipError;
    @BindView(R.id.tv_error)
    public TextView tvError;

    public RelatedRecordAdapter adapter;

    public TelescopeView presenter;
    public GridLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.m18telescope_fragment_telescope;
    }

    @Override
    public TelescopeView getPresenter() {
        return presenter;
    }

    public void setPresenter(TelescopeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void bindData() {
        // Shows the result list in place of the empty panel; the saved scroll pair is applied
        // after setNewData, so its position indexes the new list.
        lookupModule.setValue(presenter.getTelescopeCode());
        lookupRecord.setValue(presenter.getTelescopeTitle());
        hideEmpty();
        llResult.setVisibility(View.VISIBLE);
        adapter.setNewData(presenter.getRelatedRecords());
        // Pair of {position, offset} like getScrollPosition. It is restored only when it has
        // exactly two entries.
        int[] lastPosition = presenter.getLastPosition();
        if (lastPosition != null && lastPosition.length == 2) {
            layoutManager.scrollToPositionWithOffset(lastPosition[0], lastPosition[1]);
        }
        adapter.notifyDataSetChanged();
    }

    // first completely visible position and the start offset of the first fully visible child
    @Override
    public int[] getScrollPosition() {
        // Returns null until initPresenterView has created the layout manager and adapter.
        if (layoutManager == null || adapter == null || rvResult == null) {
            return null;
        }

        int[] positionAndOffset = new int[2];
        positionAndOffset[0] = layoutManager.findFirstCompletelyVisibleItemPosition();
        OrientationHelper downHelper = OrientationHelper.createOrientationHelper(layoutManager, OrientationHelper.VERTICAL);

        // The loop bound is the adapter's data size, while getChildAt indexes only attached views;
        // out-of-range indices return null and are skipped, and with no data, start equals end so
        // the loop does not run.
        final int childCount = adapter.getData().size();
        int parentStart = downHelper.getStartAfterPadding();
        final int parentEnd = downHelper.getEndAfterPadding();
        int childStart = 0;
        int childEnd = 0;
        int increment = childCount > 0 ? 1 : -1;
        int start = 0;
        int end = childCount;
        for (int i = start; i != end; i += increment) {
            final View child = rvResult.getChildAt(i);
            if (child == null) continue;
            if (child.getLayoutParams() == null) continue;
            childStart = downHelper.getDecoratedStart(child);
            childEnd = downHelper.getDecoratedEnd(child);

            // Skips children lying wholly above or below the padded area; only a child fully
            // inside it supplies the offset.
            if (!((childStart < parentEnd) && (childEnd > parentStart))) {
                continue;
            }

            if (childStart >= parentStart && childEnd <= parentEnd) {
                positionAndOffset[1] = childStart;
                Log.v(getTag(), "position = " + positionAndOffset[0] + " off = " + positionAndOffset[1]);
                return positionAndOffset;
            }
        }

        // If no child is fully visible, the offset stays 0 while the position is still returned.
        return positionAndOffset;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());

        lookupBe.setRequire(true);
        lookupModule.setRequire(true);
        lookupRecord.setRequire(true);
        lookupBe.setOnLookupListener(this::onBeLookupClick);
        lookupModule.setOnLookupListener(this::onModuleLookupClick);
        lookupRecord.setOnLookupListener(this::onRecordLookupClick);

        btnSearch.setOnClickListener(this::onSearchClick);

        // Two columns, so each related record takes half the row width.
        layoutManager = new GridLayoutManager(getContext(), 2);
        rvResult.setLayoutManager(layoutManager);
        adapter = new RelatedRecordAdapter(null);
        adapter.bindToRecyclerView(rvResult);
        adapter.setOnItemClickListener(this::onItemClick);
        rvResult.setAdapter(adapter);
        // Runs after the adapter and listeners exist; onHiddenChanged repeats it whenever the
        // fragment is shown again.
        presenter.checkAccess();
    }

    @Override
    public void refresh() {
        // Shows the spinner and hides both the result and empty panels. hideProgress hides the
        // spinner again.
        ivLoading.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
        hideEmpty();
    }

    @Override
    public void clearSelection() {
        // Rebinds the presenter's current records and jumps back to the top, unlike bindData,
        // which restores the saved scroll position.
        adapter.setNewData(presenter.getRelatedRecords());
        rvResult.scrollToPosition(0);
        llResult.setVisibility(View.VISIBLE);
        hideEmpty();
    }

    public void clear() {
        // Shows the empty tip and hides the error tip inside the shared panel.
        rootEmpty.setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.VISIBLE);
        tipError.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        ivLoading.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String msg) {
        // Same panel as clear, but with the error tip shown and filled with msg.
        rootEmpty.setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.GONE);
        tipError.setVisibility(View.VISIBLE);
        tvError.setText(msg);
    }

    @Override
    public void onResult(boolean isSuccess, String info) {
        // On failure, the info string becomes the error text; on success, a multi-select dialog is
        // closed before the results are rebound.
        if (!isSuccess) {
            showMessage(info);
        }
        if (isSuccess) {
            if (presenter.isMultiSelect()) {
                presenter.dismissDialog();
            }
            bindData();
        }
    }

    public void onReload() {
        bindData();
    }

    @Override
    public boolean allowsBackPress() {
        // Always consumes Back; the activity returns to the previous detail screen or, if none was
        // saved, finishes.
        TelescopeActivity activity = (TelescopeActivity) getHostActivity();
        if (activity != null) {
            activity.hideTelescopeFragment();
        }
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after the detail screen: the restored telescope is bound once access is known.
        if (!hidden) {
            presenter.checkAccess();
        }
    }

    private void onBackClick(View v) {
        allowsBackPress();
    }

    public final void hideEmpty() {
        // Hides the whole panel, so neither the empty tip nor the error tip stays visible.
        rootEmpty.setVisibility(View.GONE);
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
        onRecordSelected(this.adapter.getItem(pos));
    }

    public final void onRecordSelected(RelatedRecord record) {
        TelescopeActivity activity = (TelescopeActivity) getHostActivity();
        if (activity != null) {
            // The current telescope is saved on the activity's stack, so Back from the detail
            // screen restores it.
            activity.showTelescopeDetailFragment(presenter.getTelescope(),
                    presenter.getTelescopeDetail(record));
        }
    }

    private void onBeLookupClick(View v) {
        handleRequest(new BusinessEntityLookup("Business Entity", new ArrayList<>()));
    }

    private void onModuleLookupClick(View v) {
        presenter.showEmpty();
    }

    private void onRecordLookupClick(View v) {
        presenter.clearSelection();
    }

    private void onSearchClick(View v) {
        search();
    }

    public final void search() {
        if (presenter.isMultiSelect()) {
            // Three cases: in multi-select with the business-entity field hidden, the dialog
            // closes at once; in multi-select with a non-empty business entity, it closes too;
            // otherwise, including single-select, a toast is shown instead.
            if (lookupBe.getVisibility() == View.GONE) {
                presenter.dismissDialog();
                return;
            }
            if ((lookupBe.getValue() != null && !lookupBe.getValue().isEmpty())) {
                presenter.dismissDialog();
            } else {
                showToastText(getString(R.string.m18telescope_show_toast));
            }
        } else {
            showToastText(getString(R.string.m18telescope_show_toast));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvailableLookupEvent(AvailableLookupEvent event) {
        // Matching on hashCode ties each event to this fragment instance, so results aimed at
        // another screen are dropped.
        if (this.hashCode() != event.getSourceId()) {
            return;
        }
        AvailableLookup availableLookup = event.getLookup();
        // The record field is always shown; the business-entity field appears only when the chosen
        // lookup asks for it, and only then is presenter.setLoading(false) called.
        lookupRecord.setVisibility(View.VISIBLE);
        if (availableLookup.isShowBe()) {
            lookupBe.setVisibility(View.VISIBLE);
            presenter.setLoading(false);
        } else {
            lookupBe.setVisibility(View.GONE);
        }
        getPresenter().onItemChecked(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBeLookupEvent(BusinessEntityEvent event) {
        // Type 1 also clears the selected record and asks the presenter to refresh the view; any
        // other type only stores and shows the entity.
        if (event.getType() == 1) {
            lookupBe.setValue(event.getBusinessEntity().getDesc());
            presenter.setBusinessEntity(event.getBusinessEntity());
            lookupRecord.setValue("");
            presenter.refreshView();
        } else {
            lookupBe.setValue(event.getBusinessEntity().getDesc());
            presenter.setBusinessEntity(event.getBusinessEntity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        if (this.hashCode() != event.getSourceId()) {
            return;
        }
        getPresenter().onLookupSelected(event);
    }

    @Override
    public void setEditable(boolean isEdit) {
        // In edit mode the business-entity field is shown: a missing entity starts the presenter's
        // loading, while an existing one is displayed by its description. Otherwise the field is
        // hidden.
        if (isEdit) {
            if (lookupBe != null) {
                lookupBe.setVisibility(View.VISIBLE);
            }
            if (presenter.getBusinessEntity() == null) {
                presenter.setLoading(true);
            } else {
                lookupBe.setValue(presenter.getBusinessEntity().getDesc());
            }
        } else {
            if (lookupBe != null) {
                lookupBe.setVisibility(View.GONE);
            }
        }
    }
}
