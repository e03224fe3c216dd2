/*
 * Shows a single leave application detail line as read-only text fields. initPresenterView applies
 * a field right from the LeaveAppFormView presenter to each field, picks an hours or days label,
 * and then fills the fields through showFooter from the presenter's LeaveAppFooter. showFooter
 * turns the period code into a localised string and passes the day count through FormatUtils; the
 * other values are copied as they arrive. The presenter must be set before initPresenterView,
 * which dereferences it throughout.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LeaveAppFooterView;
import com.zaldator.m18mobile.LeaveAppFormView;
import com.zaldator.m18mobile.MediaPickerFragment;

public class ManLeaveAppFooterFragment extends MediaPickerFragment implements LeaveAppFooterView {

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

    public LeaveAppFormView presenter;

    @Override
    public LeaveAppFormView getPresenter() {
        return presenter;
    }

    public void setPresenter(LeaveAppFormView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        ltvLeaveType.setFieldRight(presenter.getNoteRight());
        ltvFillingDate.setFieldRight(presenter.getValueRight());
        ltvLeavePeriod.setFieldRight(presenter.getWageRight());
        ltvDateFrom.setFieldRight(presenter.getDateRight());
        ltvStartTime.setFieldRight(presenter.getStatusRight());
        ltvDateTo.setFieldRight(presenter.getWorkflowRight());
        ltvEndTime.setFieldRight(presenter.getPeriodRight());
        // isEditable decides the label only: true gives the leave-hours label and false the
        // leave-days label, while the value beneath always comes from getDays.
        ltvLeaveDays.setLabel(presenter.isEditable() ? R.string.m18leaveessp_leave_hours : R.string.m18leaveessp_leave_days);
        ltvLeaveDays.setFieldRight(presenter.getRight());
        ltvSpecifiedDate.setFieldRight(presenter.getYearRight());
        // Fields are filled once here, after every right has been applied; showFooter is also
        // public so a holder of this fragment can refill it.
        showFooter(presenter.getLeaveAppFooter());
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Needs a non-null footer with a non-null period, since a switch on a null String throws
     * NullPointerException.
     */
    public final void showFooter(LeaveAppFooter footer) {
        ltvLeaveType.setValue(footer.getLeaveTypeStDesc());
        ltvFillingDate.setValue(footer.getFilingDate());
        // Only the codes fullDay, am, pm and nil set the period text; any other code leaves
        // ltvLeavePeriod showing whatever it held before.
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
        // The day count is not shown raw but passed to FormatUtils.formatDecimal with 4 as its
        // second argument.
        ltvLeaveDays.setValue(FormatUtils.formatDecimal(footer.getDays(), 4));
        ltvSpecifiedDate.setValue(footer.getSpecifyDate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_app_footer;
    }
}
