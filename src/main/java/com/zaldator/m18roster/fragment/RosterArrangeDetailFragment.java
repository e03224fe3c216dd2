/*
 * Edits one roster arrangement entry: leave type and period, rest-day and holiday flags, time
 * range, work shift, worksite, work hours and shift color. Each field change is pushed to the
 * presenter at once, and the presenter fills the form back through view callbacks such as
 * setTimeRange and showShiftLogs. setPresenter must run before initPresenterView, which reads the
 * initial values, wires the listeners and then calls loadData. Lookup results arrive as event-bus
 * events on the main thread. Leave-type and work-shift events are applied only when their source
 * id equals this fragment's hash code.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorField;
import com.zaldator.m18base.custom.field.colorField.ColorField;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorField;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DialogBuilder;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.LeaveTypeSelectionEvent;
import com.zaldator.m18mobile.LookupResultEvent;
import com.zaldator.m18mobile.OnLookupListener;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.StringCallback2;
import com.zaldator.m18mobile.RosterArrangeDetailPresenter;
import com.zaldator.m18mobile.RosterArrangeDetailView;
import com.zaldator.m18mobile.WorkShiftSearchEvent;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.adapter.RosterShiftLogPtAdapter;
import com.zaldator.m18roster.bean.WorkShift;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RosterArrangeDetailFragment extends MediaPickerFragment implements RosterArrangeDetailView {
    /**
     * Start time picker. initPresenterView sets it and the end picker to hour-and-minute format.
     */
    @BindView(R.id.dp_start_date)
    public TimeFieldHorizontal dpStartDate;

    /**
     * Leave period combo. Its codes are nil, fullDay, am or pm depending on presenter flags, and
     * it is made visible once a leave type is known.
     */
    @BindView(R.id.leave)
    public ComboFieldHorizontal leave;

    @BindView(R.id.dp_end_date)
    public TimeFieldHorizontal dpEndDate;

    /**
     * The holiday and rest day checkboxes are kept mutually exclusive by their listeners.
     */
    @BindView(R.id.holiday_day)
    public CheckBox holidayDay;
    @BindView(R.id.rest_day)
    public CheckBox restDay;

    /**
     * Lists the log points of the selected work shift through shiftLogAdapter.
     */
    @BindView(R.id.reqLogPt)
    public RecyclerView reqLogPt;

    @BindView(R.id.shift_color)
    public ColorField shift_color;

    @BindView(R.id.work_hour)
    public NumEditorField work_hour;

    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    @BindView(R.id.iv_back)
    public AppCompatImageView iv_back;

    @BindView(R.id.iv_clear)
    public Button iv_clear;

    /**
     * Row that setTimeRangeVisible shows or hides together with the two time pickers.
     */
    @BindView(R.id.total)
    public LinearLayout total;

    /**
     * Shift section. It is visible when the presenter reports it, and it is always shown after a
     * work shift is picked.
     */
    @BindView(R.id.shift_)
    public LinearLayout shift_;

    @BindView(R.id.roster_leave_type)
    public LookupFieldHorizontal roster_leave_type;

    @BindView(R.id.roster_shift)
    public LookupFieldHorizontal roster_shift;

    @BindView(R.id.shift_description)
    public CharEditorField shiftDescription;

    @BindView(R.id.roster_worksite)
    public LookupFieldHorizontal rosterWorksite;

    /**
     * Must be set through setPresenter before initPresenterView runs, because that method and
     * every listener dereference it.
     */
    public RosterArrangeDetailPresenter presenter;
    /**
     * Created on the first showShiftLogs call and reused after that.
     */
    public RosterShiftLogPtAdapter shiftLogAdapter;
    @BindView(R.id.total_days)
    public TextView totalDays;

    @Override
    public int getLayoutId() {
        return R.layout.m18roster_fragment_roster_arrange;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        dpStartDate.setType(DateFormatType.HOUR_MIN);
        dpEndDate.setType(DateFormatType.HOUR_MIN);
        dpStartDate.setLabel(getString(R.string.m18roster_leave_start_time));
        dpEndDate.setLabel(getString(R.string.m18roster_leave_end_time));
        dpStartDate.setOnDateSelectListener(new TimeFieldHorizontal.OnDateSelectListener()
        {
            @Override
            public void onDateSelect(String s)
            {
                // onStartTimeSelected only forwards the picked start time to the presenter.
                onStartTimeSelected(s);
            }
        });
        dpEndDate.setOnDateSelectListener(new TimeFieldHorizontal.OnDateSelectListener()
        {
            @Override
            public void onDateSelect(String s)
            {
                presenter.setEndTime(s);
            }
        });
        work_hour.setValue(presenter.getWorkHour());
        rosterWorksite.setValue(presenter.getWorksiteCode());
        // The initial checkbox state is set before the listeners below are attached, so these
        // calls do not echo back to the presenter. A rest day always clears the holiday box, even
        // if the presenter also reports a holiday.
        if (presenter.isRestDay())
        {
            restDay.setChecked(true);
            holidayDay.setChecked(false);
        }
        else
        {
            restDay.setChecked(false);
            holidayDay.setChecked(presenter.isHoliday());
        }
        // Without a leave type, the period combo keeps the visibility it has from the layout.
        if (presenter.getLeaveType() != null)
        {
            roster_leave_type.setValue(presenter.getLeaveType().getDescAndCode());
            leave.setVisibility(View.VISIBLE);
        }
        // Checking one box unchecks the other, which fires that box's listener with false. For
        // example, checking rest day while holiday is on calls setHoliday(false) and then
        // setRestDay(true).
        restDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    holidayDay.setChecked(false);
                }
                presenter.setRestDay(isChecked);
            }
        });
        holidayDay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    restDay.setChecked(false);
                }
                presenter.setHoliday(isChecked);
            }
        });
        // Picking a leave type opens a confirmation dialog instead of a lookup; see
        // showSaveAsApplyDialog.
        roster_leave_type.setOnLookupListener(new OnLookupListener()
        {
            @Override
            public void onLookup(View view1)
            {
                showSaveAsApplyDialog();
            }
        });
        roster_shift.setOnLookupListener(new OnLookupListener()
        {
            @Override
            public void onLookup(View view1)
            {
                presenter.searchWorkShift();
            }
        });
        // Options depend on two presenter flags. nil is added only when the nil-period flag is 0,
        // full day always, and am and pm only when the half-day flag is 0. For example, flags 1
        // and 0 give full day, am and pm.
        List<String> labels = new ArrayList<>();
        if (presenter.getNilPeriodFlag() == 0) labels.add(getString(R.string.m18roster_period_nil));
        {
            labels.add(getString(R.string.m18roster_period_full_day));
            if (presenter.getHalfDayFlag() == 0)
            {
                labels.add(getString(R.string.m18roster_period_am));
                labels.add(getString(R.string.m18roster_period_pm));
            }
        }
        // Codes are added under the same conditions and in the same order as the labels, so index
        // i of each list describes the same option.
        List<String> codes = new ArrayList<>();
        if (presenter.getNilPeriodFlag() == 0) codes.add("nil");
        {
            codes.add("fullDay");
            if (presenter.getHalfDayFlag() == 0)
            {
                codes.add("am");
                codes.add("pm");
            }
        }
        leave.setOptions(codes,labels);
        leave.setOnTextChangeListener(this::onLeaveChanged);
        // fullDay is added in every case, so it is always a valid default selection.
        leave.setSelection("fullDay");
        roster_leave_type.setLabel(getString(R.string.m18roster_leave_type));
        roster_shift.setLabel(getString(R.string.m18roster_shift));
        roster_shift.setValue(presenter.getShiftValue());
        // The description is read-only here. It changes only through the presenter's initial value
        // or a picked work shift.
        shiftDescription.setFieldRight(FieldRight.READ_ONLY);
        shiftDescription.setLabel(getString(R.string.m18roster_shift_description));
        shiftDescription.setValue(presenter.getShiftDescription());
        rosterWorksite.setLabel(getString(R.string.m18roster_worksite));
        rosterWorksite.setFieldRight(FieldRight.NORMAL);
        rosterWorksite.setOnLookupListener(new OnLookupListener()
        {
            @Override
            public void onLookup(View v)
            {
                presenter.searchWorksite();
            }
        });
        work_hour.setFieldRight(FieldRight.NORMAL);
        work_hour.setLabel(getString(R.string.m18roster_work_hour));
        work_hour.setOnTextChangeListener(new StringCallback2()
        {
            @Override
            public void onResult(String s)
            {
                presenter.setWorkHour(s);
            }
        });
        work_hour.setValue(presenter.getWorkHour());
        shift_color.setLabel(getString(R.string.m18roster_shift_color));
        shift_color.setColor(presenter.getShiftColor());
        shift_color.setOnTextChangeListener(this::onShiftColorChanged);
        shift_.setVisibility(presenter.isShiftVisible() ? View.VISIBLE : View.GONE);
        iv_back.setOnClickListener(this::onBackClicked);
        btnConfirm.setOnClickListener(this::onConfirmClicked);
        iv_clear.setOnClickListener(this::onClearClicked);
        // Loading comes last, so any view callback the presenter makes finds the fields and
        // listeners already in place.
        presenter.loadData();
    }

    /**
     * Clearing is left to the presenter. This fragment does not reset any field itself.
     */
    public final void resetForm()
    {
        presenter.clear();
    }

    private void onClearClicked(View v)
    {
        resetForm();
    }


    private void onShiftColorChanged(String s)
    {
        presenter.setShiftColor(s);

    }

    /**
     * Applies the event only when its source id equals this fragment's hashCode, so other fragment
     * instances ignore it. A match stores the leave type and reveals the period combo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveTypeSearchEvent(LeaveTypeSelectionEvent event)
    {
        if (hashCode() == event.getSourceId())
        {
            presenter.setLeaveType(event.getLeaveType());
            roster_leave_type.setValue(event.getLeaveType().getDescAndCode());
            leave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a source-id match, this fills shift, description and hours from the picked shift and
     * shows the shift section. The lookup value joins code and description with a bar, e.g. code A
     * and description Day give A|Day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkShiftSearchEvent(WorkShiftSearchEvent event)
    {
        if (hashCode() == event.getSourceId())
        {
            presenter.setWorkShift(event.getWorkShift());
            shift_.setVisibility(View.VISIBLE);
            roster_shift.setValue(event.getWorkShift().getCode() + "|" + event.getWorkShift().getDesc());
            shiftDescription.setValue(event.getWorkShift().getDesc());
            work_hour.setValue(String.valueOf(event.getWorkShift().getHours()));
            // An empty shift color falls back to #137002. The chosen color is written to both the
            // field and the presenter so they stay in step.
            if (!event.getWorkShift().getColor().isEmpty())
            {
                shift_color.setColor(event.getWorkShift().getColor());
                presenter.setShiftColor(event.getWorkShift().getColor());
            }
            else
            {
                shift_color.setColor("#137002");
                presenter.setShiftColor("#137002");
            }

        }
    }

    private void onLeaveChanged(String s)
    {
        presenter.setLeavePeriod(s);
    }

    /**
     * Validation and saving are left entirely to the presenter's confirm.
     */
    public final void submitRoster()
    {
            presenter.confirm();
    }

    private void onStartTimeSelected(String s)
    {
        presenter.setStartTime(s);
    }

    private void onConfirmClicked(View v)
    {
        submitRoster();
    }

    private void onBackClicked(View v)
    {
        allowsBackPress();
    }

    /**
     * Confirm calls saveAsApplyLeave through onSaveConfirmed; cancel has no callback attached.
     */
    public final void showSaveAsApplyDialog()
    {
        DialogBuilder dialog = new DialogBuilder();
        dialog.messageRes(R.string.m18roster_save_as_apply_leave);
        dialog.positiveResWithCallback(R.string.m18base_btn_confirm, this::onSaveConfirmed);
        dialog.negativeRes(R.string.m18base_btn_cancel);
        dialog.showInFragment(this);
    }


    private void onSaveConfirmed(ConfirmDialog dialog)
    {
        presenter.saveAsApplyLeave();
    }

    public void setPresenter(RosterArrangeDetailPresenter presenter)
    {
        this.presenter = presenter;
    }

    /**
     * Closing goes through the same back-press path as the back icon.
     */
    @Override
    public void closePage()
    {
        this.allowsBackPress();
    }

    /**
     * The two pickers and the total row are always shown or hidden together.
     */
    @Override
    public void setTimeRangeVisible(boolean visible)
    {
        if (visible)
        {
            dpStartDate.setVisibility(View.VISIBLE);
            dpEndDate.setVisibility(View.VISIBLE);
            total.setVisibility(View.VISIBLE);
        }
        else
        {
            dpStartDate.setVisibility(View.GONE);
            dpEndDate.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
        }
    }

    /**
     * Empty strings fall back to 00:00 and 23:59, so a missing range shows the whole day.
     * Non-empty values are passed through as given.
     */
    @Override
    public void setTimeRange(String startTime, String endTime)
    {

        if (!startTime.isEmpty())
        {
            dpStartDate.setValue(startTime);
        }
        else
        {
            dpStartDate.setValue("00:00");
        }
        if (!endTime.isEmpty())
        {
            dpEndDate.setValue(endTime);
        }
        else
        {
            dpEndDate.setValue("23:59");
        }
    }

    /**
     * The layout manager and adapter are set up once, on the first call. Each call then replaces
     * the listed log points with those of the given shift.
     */
    @Override
    public void showShiftLogs(WorkShift workShift)
    {
        if (shiftLogAdapter == null)
        {
            reqLogPt.setLayoutManager(new LinearLayoutManager(getContext()));
            shiftLogAdapter = new RosterShiftLogPtAdapter();
            shiftLogAdapter.bindToRecyclerView(reqLogPt);
        }
        shiftLogAdapter.setNewData(workShift.getLogPoints());
    }

    /**
     * Only the first lookup result is used: its code is shown in the worksite field and its id
     * goes to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupResult(LookupResultEvent result)
    {
        rosterWorksite.setValue(result.getResults().get(0).getStCode());
        presenter.setWorksiteId(result.getResults().get(0).getStId());

    }

}
