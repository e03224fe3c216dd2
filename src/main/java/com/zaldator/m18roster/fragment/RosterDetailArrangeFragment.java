/*
 * Edits a roster entry's shift and leave details in two sections, each shown or hidden by whether
 * a WorkShift or LeaveType is held at start-up and later by the flags on incoming events.
 * onPickerReady configures every field and reads the initial description, hours and shift name
 * from the LeaveShiftContract, so setPresenter must be called before it. User edits to period,
 * start and end times, work hours and colour are forwarded to that presenter, while EventBus
 * events on the main thread bring leave types, lookup results and work shifts, update the fields
 * and bind the choices into the presenter. The LeaveShiftView methods let a caller push times, a
 * total and the enabled state into the view.
 */
package com.zaldator.m18roster.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.colorField.ColorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.LeaveShiftView;
import com.zaldator.m18mobile.LeaveTypeSelectionEvent;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.OnLookupListener;
import com.zaldator.m18mobile.LeaveShiftContract;
import com.zaldator.m18mobile.StringCallback2;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.WorkShiftSearchEvent;
import com.zaldator.m18mobile.ZeroElement;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.adapter.RosterShiftLogPtAdapter;
import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RosterDetailArrangeFragment extends MediaPickerFragment2 implements LeaveShiftView {

    //shift
    @BindView(R.id.ly_shift)
    public LinearLayout ly_shift;
    @BindView(R.id.roster_worksite)
    public LookupFieldHorizontal rosterWorksite;
    @BindView(R.id.shift_bussiness_unit)
    public LookupFieldHorizontal shift_bussiness_unit;
    @BindView(R.id.shift_description)
    public CharEditorFieldHorizontal shiftDescription;
    @BindView(R.id.work_hour)
    public NumEditorFieldHorizontal work_hour;
    @BindView(R.id.shift_color)
    public ColorFieldHorizontal shift_color;
    @BindView(R.id.shift_log_point)
    public CharEditorFieldHorizontal shift_log_point;
    @BindView(R.id.reqLogPt)
    public RecyclerView recyclerView;

    /**
     * Created in onPickerReady; onWorkShiftSearchEvent uses it, so that event must not arrive
     * before onPickerReady has run.
     */
    public RosterShiftLogPtAdapter shiftLogAdapter;

    //leave
    @BindView(R.id.ly_leave)
    public LinearLayout ly_leave;
    @BindView(R.id.leave)
    public ComboFieldHorizontal leave;
    @BindView(R.id.dp_start_date)
    public TimeFieldHorizontal dpStartDate;
    @BindView(R.id.dp_end_date)
    public TimeFieldHorizontal dpEndDate;
    @BindView(R.id.leaveType)
    public LookupFieldHorizontal lookup_leaveType;
    //total
    @BindView(R.id.total)
    public LinearLayout total;
    @BindView(R.id.total_days)
    public TextView totalDays;

    /**
     * Receives each edit made on this screen; read directly by the private handlers and through
     * getPresenter by the anonymous listeners.
     */
    public LeaveShiftContract presenter;

    /**
     * Held shift or leave type; their presence at onPickerReady decides the initial visibility of
     * the two sections, and the search events replace them.
     */
    public WorkShift workShift;

    public LeaveType leaveType;

    public RosterDetailArrangeFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18roster_fragment_roster_detail_arrange;
    }

    @Override
    public void onPickerReady() {
        if (workShift != null) {
            ly_shift.setVisibility(View.VISIBLE);
        } else {
            ly_shift.setVisibility(View.GONE);
        }

        if (leaveType != null) {
            ly_leave.setVisibility(View.VISIBLE);
            // Codes and labels are built in the same order so entry i of one matches entry i of
            // the other. Full day is always offered; getDisableAdHoc() == 0 adds nil and
            // getDisableAMPM() == 0 adds am and pm. With both flags 0 the list is fullDay, nil,
            // am, pm; with both non-zero it is just fullDay.
            List<String> labels = new ArrayList<>();
            labels.add(getString(R.string.m18roster_period_full_day));
            if (leaveType.getDisableAdHoc() == 0) {
                labels.add(getString(R.string.m18roster_period_nil));
            }
            if (leaveType.getDisableAMPM() == 0) {
                labels.add(getString(R.string.m18roster_period_am));
                labels.add(getString(R.string.m18roster_period_pm));
            }
            List<String> codes = new ArrayList<>();
            codes.add("fullDay");
            if (leaveType.getDisableAdHoc() == 0) {
                codes.add("nil");
            }

            if (leaveType.getDisableAMPM() == 0) {
                codes.add("am");
                codes.add("pm");
            }
            leave.setOptions(codes, labels);
            // fullDay is in every list built above, so it is a valid default.
            leave.setSelection("fullDay");
        } else {
            ly_leave.setVisibility(View.GONE);
        }
        // The period listener is attached even when the leave section is hidden;
        // onLeaveTypeSearchEvent later swaps it for onLeavePeriodSelected, which forwards the code
        // the same way.
        leave.setOnTextChangeListener(this::onLeavePeriodChanged);

        // Both pickers edit hours and minutes only; their selections reach the presenter as
        // strings.
        dpStartDate.setType(DateFormatType.HOUR_MIN);
        dpEndDate.setType(DateFormatType.HOUR_MIN);
        dpStartDate.setLabel(getString(R.string.m18roster_leave_start_time));
        dpEndDate.setLabel(getString(R.string.m18roster_leave_end_time));
        dpStartDate.setOnDateSelectListener(this::onStartTimeSelected);
        dpEndDate.setOnDateSelectListener(this::onEndTimeSelected);
        // Start with the two time pickers and the total row hidden; only setEnabled(true) shows
        // them.
        setEnabled(false);


        lookup_leaveType.setFieldRight(FieldRight.READ_ONLY);
        lookup_leaveType.setLabel(getString(R.string.m18roster_leave_type));
        // shift

        shift_bussiness_unit.setFieldRight(FieldRight.NORMAL);
        shift_bussiness_unit.setLabel(getString(R.string.m18roster_shift_business_unit));
        // The anonymous listeners fetch the presenter through getPresenter at click time, so
        // whichever presenter the field holds then is the one used.
        shift_bussiness_unit.setOnLookupListener(new OnLookupListener() {
            @Override
            public void onLookup(View v) {
                getPresenter(RosterDetailArrangeFragment.this).showBusinessUnitLookup();
            }
        });
        shift_log_point.setFieldRight(FieldRight.READ_ONLY);
        // Unlike the other labels, this one is a literal and is not localised.
        shift_log_point.setLabel("Adopt Ad Hoc Log Point");
        shiftDescription.setFieldRight(FieldRight.READ_ONLY);
        shiftDescription.setLabel(getString(R.string.m18roster_shift_description));
        shiftDescription.setValue(presenter.getDescription());

        rosterWorksite.setLabel(getString(R.string.m18roster_worksite));
        rosterWorksite.setFieldRight(FieldRight.NORMAL);
        rosterWorksite.setOnLookupListener(new OnLookupListener() {
            @Override
            public void onLookup(View v) {
                getPresenter(RosterDetailArrangeFragment.this).showWorksiteLookup();
            }
        });

        work_hour.setFieldRight(FieldRight.NORMAL);
        work_hour.setLabel(getString(R.string.m18roster_work_hour));
        work_hour.setEditorType(2);
        // Every edit of the hours text is handed to setAmountText as the raw string.
        work_hour.setOnTextChangeListener(new StringCallback2() {
            @Override
            public void onResult(String text) {
                getPresenter(RosterDetailArrangeFragment.this).setAmountText(text);
            }
        });
        work_hour.setValue(presenter.getHours());
        shift_color.setLabel(getString(R.string.m18roster_shift_color));
        // The colour field shows the presenter's shift name, and onColorChanged sends edits back
        // as the work shift name.
        shift_color.setColor(presenter.getShiftName());
        shift_color.setOnTextChangeListener(this::onColorChanged);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        shiftLogAdapter = new RosterShiftLogPtAdapter();
        shiftLogAdapter.bindToRecyclerView(recyclerView);
        // The header is inflated with a null parent, so no parent is used to resolve its layout
        // parameters.
        shiftLogAdapter.addHeaderView(LayoutInflater.from(getContext())
                .inflate(R.layout.m18roster_adapter_recycle_view_header, null));

    }

    private void onLeavePeriodChanged(String code) {
        presenter.setDayPart(code);
    }

    private void onStartTimeSelected(String date) {
        presenter.setStartTime(date);
    }

    private void onEndTimeSelected(String date) {
        presenter.setEndTime(date);
    }


    private void onColorChanged(String date) {
        presenter.setWorkShiftName(date);
    }

    @Override
    public void showMessage(String msg) {
        // The message text is written into the business unit field as its value.
        shift_bussiness_unit.setValue(msg);
    }

    public void setPresenter(LeaveShiftContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void clearInput() {
        // Clearing resets the worksite field to whatever worksite name the presenter now returns.
        rosterWorksite.setValue(presenter.getWorksiteName());
    }

    @Override
    public void showDialog(String startTime, String endTime) {

        // Empty times fall back to the whole day, 00:00 for start and 23:59 for end. Both
        // arguments must be non-null since isEmpty is called on them.
        if (!startTime.isEmpty()) {
            dpStartDate.setValue(startTime);
        } else {
            dpStartDate.setValue("00:00");
        }
        if (!endTime.isEmpty()) {
            dpEndDate.setValue(endTime);
        } else {
            dpEndDate.setValue("23:59");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveTypeSearchEvent(LeaveTypeSelectionEvent event) {
        // A deselected leave type comes as null: the field is cleared and the hidden section keeps
        // its options.
        leaveType = event.getLeaveType();

        lookup_leaveType.setValue(leaveType == null ? "" : leaveType.getDescAndCode());

        // The presenter is bound before the null check, so it also receives a null when the leave
        // type is deselected.
        presenter.bindLeaveType(leaveType);
        // Visibility follows the event's flag, not whether a leave type is present.
        if (event.isShowLeave()) {
            ly_leave.setVisibility(View.VISIBLE);
        } else {
            ly_leave.setVisibility(View.GONE);
        }
        if (leaveType == null) {
            return;
        }
        // Here nil comes before fullDay: with both flags 0 the order is nil, fullDay, am, pm, and
        // with only ad hoc disabled it is fullDay, am, pm. fullDay stays the selection either way.
        List<String> labels = new ArrayList<>();
        if (leaveType.getDisableAdHoc() == 0) {
            labels.add(getString(R.string.m18roster_period_nil));
        }
        labels.add(getString(R.string.m18roster_period_full_day));
        if (leaveType.getDisableAMPM() == 0) {
            labels.add(getString(R.string.m18roster_period_am));
            labels.add(getString(R.string.m18roster_period_pm));
        }
        List<String> codes = new ArrayList<>();
        if (leaveType.getDisableAdHoc() == 0) {
            codes.add("nil");
        }
        codes.add("fullDay");

        if (leaveType.getDisableAMPM() == 0) {
            codes.add("am");
            codes.add("pm");
        }
        leave.setOptions(codes, labels);
        leave.setSelection("fullDay");
        leave.setOnTextChangeListener(this::onLeavePeriodSelected);
        // Each new leave type hides the time pickers and total again until setEnabled(true) is
        // called.
        setEnabled(false);
        leave.setLabel(getString(R.string.m18roster_leave_period));
    }

    private void onLeavePeriodSelected(String code) {
        presenter.setDayPart(code);

    }

    @Override
    public void setAmount(double amount) {
        // The amount is shown via String.valueOf, so 1.5 prints as 1.5 and 2 as 2.0.
        totalDays.setText(String.valueOf(amount));
    }

    @Override
    public void setEnabled(boolean isEnable) {
        // The two time pickers and the total row are always shown or hidden together.
        if (isEnable) {
            dpStartDate.setVisibility(View.VISIBLE);
            dpEndDate.setVisibility(View.VISIBLE);
            total.setVisibility(View.VISIBLE);
        } else {
            dpStartDate.setVisibility(View.GONE);
            dpEndDate.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupResult(LookupEvent2 event) {
        // The lookup kind is recognised by comparing the event keyword with the localised label
        // strings, so the keyword must match the worksite or business unit label text exactly; any
        // other keyword is ignored. The field shows the result's code and the presenter receives
        // its id.
        if (event.getKeyword().equals(getString(R.string.m18roster_worksite))) {
            rosterWorksite.setValue(event.getResult().getStCode());
            presenter.setWorkShiftId(event.getResult().getStId());

        } else if (event.getKeyword().equals(getString(R.string.m18roster_shift_business_unit))) {
            shift_bussiness_unit.setValue(event.getResult().getStCode());
            presenter.setBusinessUnitId(event.getResult().getStId());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkShiftSearchEvent(WorkShiftSearchEvent event) {
        // workShift is dereferenced without a check, so the event must carry one. The log point
        // list is refreshed and the presenter bound before the description, hours and shift name
        // are re-read from it, so those fields show what the presenter holds after binding.
        workShift = event.getWorkShift();
        shiftLogAdapter.setNewData(workShift.getLogPoints());
        presenter.bindWorkShift(workShift);
        if (event.isShowShift()) {
            ly_shift.setVisibility(View.VISIBLE);
        } else {
            ly_shift.setVisibility(View.GONE);
        }
        shiftDescription.setValue(presenter.getDescription());
        work_hour.setValue(presenter.getHours());
        shift_color.setColor(presenter.getShiftName());

    }


    /**
     * Static accessor so the anonymous listeners in onPickerReady read the fragment's current
     * presenter field.
     */
    public static LeaveShiftContract getPresenter(RosterDetailArrangeFragment fragment) {
        return fragment.presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHolidaySelectEvent(ZeroElement event) {
    }
}
