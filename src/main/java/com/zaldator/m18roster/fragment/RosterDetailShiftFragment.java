/*
 * Shows the shift details page: three lists of work shifts, leave types and day types, each with
 * its own adapter that receives this fragment as a callback. onPickerReady prepares the lists and
 * asks the presenter to load all three. The presenter answers through the show methods, which
 * replace a list's data, and through the refresh methods, which update a single item. Selections
 * are forwarded to the presenter. A RosterSaveEvent, posted by the confirm button in
 * RosterDetailFragment, triggers presenter.save. setPresenter must be called before onPickerReady.
 */
package com.zaldator.m18roster.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18mobile.RosterHoliday;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.RosterSaveEvent;
import com.zaldator.m18mobile.RosterShiftPresenter;
import com.zaldator.m18mobile.RosterShiftView;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.adapter.RosterDetailHolidayAdapter;
import com.zaldator.m18roster.adapter.RosterDetailLeaveAdapter;
import com.zaldator.m18roster.adapter.RosterDetailWorkShiftAdapter;
import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RosterDetailShiftFragment extends MediaPickerFragment2
        implements RosterShiftView {

    @BindView(R.id.rv_workshift)
    public RecyclerView rv_workshift;
    @BindView(R.id.rv_leave)
    public RecyclerView rv_leave;
    @BindView(R.id.rv_holiday)
    public RecyclerView rv_holiday;

    /**
     * Supplied by RosterDetailFragment through setPresenter, together with the shared list items
     * and total count.
     */
    public RosterShiftPresenter presenter;
    public RosterDetailWorkShiftAdapter workShiftAdapter;
    public RosterDetailLeaveAdapter leaveAdapter;
    public RosterDetailHolidayAdapter holidayAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18roster_fragment_roster_shift;
    }

    @Override
    public void onPickerReady() {
        // A new layout manager is installed on every call, while the adapters below are kept
        // whenever they are still attached.
        rv_workshift.setLayoutManager(new LinearLayoutManager(context));
        // Adapters are created and bound when missing or not attached to the current views. Later
        // calls on the same views reuse them and keep their data.
        if (workShiftAdapter == null || rv_workshift.getAdapter() != workShiftAdapter) {
            workShiftAdapter = new RosterDetailWorkShiftAdapter(new ArrayList<>(), this);
            workShiftAdapter.bindToRecyclerView(rv_workshift);
        }
        rv_leave.setLayoutManager(new LinearLayoutManager(context));
        if (leaveAdapter == null || rv_leave.getAdapter() != leaveAdapter) {
            leaveAdapter = new RosterDetailLeaveAdapter(new ArrayList<>(), this);
            leaveAdapter.bindToRecyclerView(rv_leave);
        }
        rv_holiday.setLayoutManager(new LinearLayoutManager(context));
        if (holidayAdapter == null || rv_holiday.getAdapter() != holidayAdapter) {
            holidayAdapter = new RosterDetailHolidayAdapter(new ArrayList<>(), this);
            holidayAdapter.bindToRecyclerView(rv_holiday);
        }
        // The loads start only after all three adapters exist, because the show and refresh
        // callbacks write straight into those adapter fields.
        presenter.loadDayTypeOptions();
        presenter.loadShifts();
        presenter.loadLeaveTypes();
    }

    public void setPresenter(RosterShiftPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The choice is passed to the presenter unchanged; this fragment changes the day type list
     * only in refreshDayType and showDayTypes.
     */
    @Override
    public void selectDayType(RosterHoliday dayType) {
        presenter.selectDayType(dayType);
    }

    @Override
    public void refreshDayType(RosterHoliday dayType) {
        holidayAdapter.refreshItem(dayType);
    }

    /**
     * Replaces the whole day type list with what the presenter loaded.
     */
    @Override
    public void showDayTypes(List<RosterHoliday> dayTypes) {
        holidayAdapter.setNewData(dayTypes);
    }

    @Override
    public void selectWorkShift(WorkShift workShift) {
        presenter.selectWorkShift(workShift);
    }

    @Override
    public void refreshWorkShift(WorkShift workShift) {
        workShiftAdapter.refreshItem(workShift);
    }

    @Override
    public void showWorkShifts(List<WorkShift> workShifts) {
        workShiftAdapter.setNewData(workShifts);
    }

    @Override
    public void selectLeaveType(LeaveType leaveType) {
        presenter.selectLeaveType(leaveType);
    }

    @Override
    public void refreshLeaveType(LeaveType leaveType) {
        leaveAdapter.refreshItem(leaveType);
    }

    @Override
    public void showLeaveTypes(List<LeaveType> leaveTypes) {
        leaveAdapter.setNewData(leaveTypes);
    }

    /**
     * Runs on the main thread when the parent's confirm button posts the event. The fragment must
     * be registered on the EventBus for this to be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRosterSaveEvent(RosterSaveEvent event) {
        presenter.save();
    }
}
