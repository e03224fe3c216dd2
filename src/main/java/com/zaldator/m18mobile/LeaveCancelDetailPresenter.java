package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

import java.util.List;

/**
 * Presenter of one leave cancellation shown in the leave enquiry: its header and footers, and the
 * delete (status "N"/"R") and call-back (status "I") actions.
 */
public class LeaveCancelDetailPresenter extends LeaveCancelPresenterBase implements LeaveCancelContract {
    public LeaveCancelDetailView view;

    public LeaveCancelDetailPresenter(LeaveCancelDetailView view, @NonNull LeaveCancel leaveCancel) {
        super(leaveCancel);
        this.view = view;
    }

    @Override
    protected LeaveAppModuleConfig getModuleConfig() {
        return view.provideConfig(LeaveAppModuleConfig.class);
    }

    @Override
    public String getLeaveCancelNumber() {
        return getOrderMain().getLeaveCancelNo();
    }

    /** The total cancelled days (or hours) shown in the total field. */
    @Override
    public String getCancelReason() {
        return getTotalLabel();
    }

    /** The first cancelled date. */
    @Override
    public String getPositionCode() {
        return getOrderMain().getDateFrom();
    }

    /** The last cancelled date. */
    @Override
    public String getLeaveTypeCode() {
        return getOrderMain().getDateTo();
    }

    /** The leave type as "description (code)". */
    @Override
    public String getDaysLabel() {
        return getLeaveTypeLabel();
    }

    @Override
    public FieldRight getDateToRight() {
        return getFieldRight("dateTo");
    }

    @Override
    public FieldRight getDaysRight() {
        return getFieldRight("days");
    }

    @Override
    public FieldRight getDateFromRight() {
        return getFieldRight("dateFrom");
    }

    @Override
    public FieldRight getLeaveTypeRight() {
        return getFieldRight("leaveTypeId");
    }

    /** Call-back is offered while the cancellation is being approved and a footer allows it. */
    @Override
    public boolean isLeaveTypeEditable() {
        if (!"I".equals(getOrderMain().getStatus())) return false;
        for (LeaveCancelFooter footer : getFooterList()) {
            if (footer.isAllowCallBackCancel()) return true;
        }
        return false;
    }

    @Override
    public List<LeaveCancelFooter> getFooterList() {
        return getFooters();
    }

    /** A cancellation not yet submitted or rejected can be edited. */
    @Override
    public boolean isEditable() {
        return "N".equals(getOrderMain().getStatus()) || "R".equals(getOrderMain().getStatus());
    }

    /** Calls the cancellation back from its workflow. */
    @Override
    @SuppressLint("CheckResult")
    public void refreshView() {
        ApiFacade.checkLeaveRight(getOrderMain().getLeaveCancelId())
                .compose(view.createPresenter().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(d -> view.showLoading())
                .doFinally(view::hideLoading)
                .subscribe(ok -> view.showCallbackSuccess(), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable err) {
                        view.showToastText(err.getMessage());
                    }
                });
    }

    /** Deletes the cancellation. */
    @Override
    @SuppressLint("CheckResult")
    public void showSubmitResult() {
        ApiFacade.checkLeaveCancelExists(getOrderMain().getLeaveCancelId())
                .compose(view.createPresenter().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(d -> view.showLoading())
                .doFinally(view::hideLoading)
                .subscribe(ok -> view.showDeleteSuccess(), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable err) {
                        view.showToastText(err.getMessage());
                    }
                });
    }

    @Override
    public LeaveCancel getLeaveCancel() {
        return leaveCancel;
    }

    @Override
    public boolean isEntitleUomShown() {
        return isHourUom();
    }

    /** Deleting is offered for a cancellation not yet submitted or rejected. */
    @Override
    public boolean isSubmitEnabled() {
        return isEditable();
    }
}
