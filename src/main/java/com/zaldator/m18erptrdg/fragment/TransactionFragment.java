package com.zaldator.m18erptrdg.fragment;

import androidx.fragment.app.Fragment;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.SaveResult;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.EntityLookupArgs;
import com.zaldator.m18mobile.EntityRecord;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.LookupResultEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.TemplateEvent;
import com.zaldator.m18mobile.TranView;
import com.zaldator.m18mobile.TransactionView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the trading document screens (sales quotation, sales order, purchase order, stock take).
 * It loads the module's settings through the presenter, hosts the tabs the subclass builds in
 * initPages, hands the lookups' answers (tagged with this screen's hash code) to the presenter, and
 * offers search, save as and delete of the document.
 */
public abstract class TransactionFragment extends MediaPickerFragment implements TranView {

    /** The module of the screen, handed on to its tabs. */
    public ModuleNode module;

    @Override
    public abstract TransactionView getPresenter();

    /** Builds the tabs (lines, charges, other info). */
    public abstract void initPages();

    /** Redraws the header, the tabs and the totals. */
    public abstract void refreshAll();

    /** Redraws the header fields. */
    public abstract void refreshHeader();

    /**
     * The tabs are built first, then the module and app settings are loaded; the presenter calls
     * initView and refreshView once they are in.
     */
    @Override
    public void initPresenterView() {
        module = getPresenter().getModuleNode();
        initPages();
        showLoading();
        getPresenter().loadSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateEvent(TemplateEvent event) {
        if (event.getHashCode() == hashCode()) {
            getPresenter().showDetail(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupEvent(LookupEvent2 event) {
        if (isMine(event.getSourceId())) {
            getPresenter().showItems(event);
        }
    }

    /**
     * Multiple picks come from this screen's lookups, its tabs' lookups or, with requester 0, from
     * its tabs' presenters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupResultEvent(LookupResultEvent event) {
        if (isMine(event.getRequesterHashCode()) || event.getRequesterHashCode() == 0L) {
            getPresenter().showSelectedItem(event);
        }
    }

    /** A request id of this screen or of one of its tabs (a tab's lookup carries the tab's id). */
    private boolean isMine(long requestId) {
        if (requestId == hashCode()) {
            return true;
        }
        for (Fragment tab : getChildFragmentManager().getFragments()) {
            if (requestId == tab.hashCode()) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEntityRecord(EntityRecord record) {
        if (record.getRequestCode() == hashCode()) {
            getPresenter().showMessage(record);
        }
    }

    /** Looks up a saved document of this module; the pick loads it. */
    public void searchTransaction() {
        getPresenter().showRefresh();
    }

    /** Saves the form as it stands. */
    public void saveAsTransaction() {
        getPresenter().showEditor();
    }

    /** Deletes the loaded document after the user confirms. */
    public void deleteTransaction() {
        new DialogBuilder()
                .titleText(getModuleName())
                .messageRes(R.string.m18erptrdg_warning_delete_tran_order)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onDeleteConfirmed)
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    private void onDeleteConfirmed(ConfirmDialog dialog) {
        getPresenter().clearData();
    }

    /** View mode: the subclass hides its editing buttons. */
    public void showViewMode() {
    }

    /** Edit mode: the subclass shows its editing buttons. */
    public void showEditMode() {
    }

    /** Called after refreshAll has redrawn the screen. */
    public void onRefreshed() {
        hideLoading();
    }

    @Override
    public void refreshView() {
        refreshAll();
        onRefreshed();
    }

    @Override
    public void refreshBusinessEntity() {
        refreshHeader();
    }

    @Override
    public void onBusinessEntityChanged() {
        getPresenter().resetAndReload();
    }

    @Override
    public void onLoadFinished(boolean success, String message) {
        hideLoading();
        if (!success) {
            showSnackBarText(message);
        } else {
            // A new document is ready (settings and the header's template loaded): it is edited.
            showEditMode();
        }
    }

    /** A saved document: the message names it and the form starts a new one. */
    @Override
    public void onSaveSuccess(SaveResult result) {
        showSnackBarText(getString(R.string.m18erptrdg_message_save_success) + " " + result.getOrderCode());
        getPresenter().resetAndReload();
    }

    @Override
    public void onPrintComplete() {
        hideLoading();
    }

    @Override
    public void openBusinessEntityLookup(EntityLookupArgs args) {
        args.setRequestCode(hashCode());
        args.setMultiSelect(false);
        openFragment(args.createFragment(this));
    }

    @Override
    public void confirmBusinessEntityChange(BusinessEntity entity) {
        new DialogBuilder()
                .titleText(getModuleName())
                .messageRes(R.string.m18erptrdg_message_change_business_entity)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> getPresenter().showBusinessEntity(entity))
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }
}
