/*
 * Shows the read-only details of a leave cancellation. initPresenterView first applies a right
 * from the presenter to each field, picks the hours or days label, and makes the reason field
 * non-editable. It then calls showFooter with the presenter's footer to fill in the values. The
 * presenter must be set through setPresenter before initPresenterView runs.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18mobile.LeaveCancelFooterView;
import com.zaldator.m18mobile.LeaveCancelFormView;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.MediaPickerFragment;

public class ManLeaveCancelFooterFragment extends MediaPickerFragment implements LeaveCancelFooterView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.ltv_leave_type)
    public CharTextFieldHorizontal ltvLeaveType;
    @BindView(R.id.ltv_filling_date)
    public CharTextFieldHorizontal ltvFillingDate;
    @BindView(R.id.ltv_leave_period)
    public CharTextFieldHorizontal ltvLeavePeriod;
    @BindView(R.id.ltv_date_from)
    public CharTextFieldHorizontal ltvDateFrom;
    @BindView(R.id.ltv_start_time)
    public CharTextFieldHorizontal ltvStartTime;
    @BindView(R.id.ltv_date_to)
    public CharTextFieldHorizontal ltvDateTo;
    @BindView(R.id.ltv_end_time)
    public CharTextFieldHorizontal ltvEndTime;
    @BindView(R.id.ltv_leave_days)
    public CharTextFieldHorizontal ltvLeaveDays;
    @BindView(R.id.ltv_specified_date)
    public CharTextFieldHorizontal ltvSpecifiedDate;
    @BindView(R.id.hf_cancel_reason)
    public HtmlField hfCancelReason;

    /**
     * Supplies both the field rights and the footer data, and is read in initPresenterView.
     */
    public LeaveCancelFormView presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_cancel_footer;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        // Each field's right comes from the presenter getter paired with it here.
        ltvLeaveType.setFieldRight(presenter.getRemarkRight());
        ltvFillingDate.setFieldRight(presenter.getStatusRight());
        ltvLeavePeriod.setFieldRight(presenter.getTypeRight());
        ltvDateFrom.setFieldRight(presenter.getDeptRight());
        ltvStartTime.setFieldRight(presenter.getEmpNoRight());
        ltvDateTo.setFieldRight(presenter.getPeriodRight());
        ltvEndTime.setFieldRight(presenter.getPayRight());
        // isEditable true labels the amount as leave hours; false labels it as leave days.
        ltvLeaveDays.setLabel(presenter.isEditable() ? R.string.m18leaveessp_leave_hours : R.string.m18leaveessp_leave_days);
        ltvLeaveDays.setFieldRight(presenter.getAmountRight());
        ltvSpecifiedDate.setFieldRight(presenter.getDateRight());
        hfCancelReason.setEditable(false);
        // Values are filled only after the rights and labels are in place.
        showFooter(presenter.getCancelFooter());
    }

    @Override
    public LeaveCancelFormView getPresenter() {
        return presenter;
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    public void setPresenter(LeaveCancelFormView presenter) {
        this.presenter = presenter;
    }

    /**
     * Period codes map to string resources. An unmatched code leaves the period field unchanged,
     * and a null period throws NullPointerException from the String switch.
     */
    public final void showFooter(LeaveCancelFooter footer) {
        ltvLeaveType.setValue(footer.getLeaveTypeStDesc());
        ltvFillingDate.setValue(footer.getFilingDate());
        switch (footer.getPeriod()) {
            case "fullDay":
                ltvLeavePeriod.setValue(R.string.m18leaveessp_period_full_day);
                break;
            case "am":
                ltvLeavePeriod.setValue(R.string.m18leaveessp_period_am);
                break;
            case "pm":
                ltvLeavePeriod.setValue(R.string.m18leaveessp_period_pm);
                break;
            case "nil":
                ltvLeavePeriod.setValue(R.string.m18leaveessp_period_nil);
                break;
        }
        ltvDateFrom.setValue(footer.getStartDate());
        ltvStartTime.setValue(footer.getStartTime());
        ltvDateTo.setValue(footer.getEndDate());
        ltvEndTime.setValue(footer.getEndTime());
        // The day amount goes through roundToFourDecimals before it is shown.
        ltvLeaveDays.setValue(LeaveUtils.roundToFourDecimals(footer.getDays()));
        ltvSpecifiedDate.setValue(footer.getSpecifyDate());
        // The label is set here, but the HTML body comes from loadHtml, which is also given the
        // server URL from LeaveUtils.
        hfCancelReason.setLabel(R.string.m18leaveessp_cancel_reason);
        hfCancelReason.loadHtml(footer.getCancelReason(), LeaveUtils.getServerUrl());
    }
}
