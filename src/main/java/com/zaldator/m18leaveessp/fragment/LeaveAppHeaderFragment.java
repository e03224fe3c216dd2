/*
 * Builds the header form of a leave application: three required date fields, four combos sharing
 * one include/exclude/half-day option list, and a hold-type combo. initPresenterView wires each
 * field's listener to a presenter setter, then reloadFields fills each field's value and access
 * right from presenter getters. Data goes out through the listeners and comes back only when
 * reloadFields runs. The rest-day combo is shown and refilled only when a version check in
 * LeaveUtils and the module config both allow it. closePage posts a marker on the default EventBus
 * before leaving the page.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.LeaveAppHeaderPresenter;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.LeaveAppHeaderView;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.PlaceholderMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * Header editor for a leave application. Three date fields and five combos push their changes to
 * the presenter through listeners, and reloadFields pulls the values back.
 */
public class LeaveAppHeaderFragment extends MediaPickerFragment implements LeaveAppHeaderView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ldp_start_date)
    public TimeFieldHorizontal ldpDateFrom;
    @BindView(R.id.ldp_end_date)
    public TimeFieldHorizontal ldpDateTo;
    @BindView(R.id.ldp_exp_confine)
    public TimeFieldHorizontal ldpExpConfine;
    @BindView(R.id.lcb_sat)
    public ComboFieldHorizontal lcbSat;
    @BindView(R.id.lcb_sun)
    public ComboFieldHorizontal lcbSun;
    @BindView(R.id.lcb_holiday)
    public ComboFieldHorizontal lcbHoliday;
    @BindView(R.id.lcb_ex_hold_type)
    public ComboFieldHorizontal lcbExHoldType;
    @BindView(R.id.lcb_ex_rest)
    public ComboFieldHorizontal lcbExRest;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;

    /**
     * Must be set through setPresenter before initPresenterView runs, because every listener and
     * reloadFields dereference it.
     */
    public LeaveAppHeaderPresenter presenter;

    /**
     * Returns null until setPresenter has been called.
     */
    @Override
    public LeaveAppHeaderPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(LeaveAppHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * This layout must hold every id bound by the matching view binding, or binding fails before
     * this fragment's code runs.
     */
    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_leave_app_header;
    }

    /**
     * Options and listeners are attached first and values are filled last by reloadFields. This
     * way each setSelection meets a combo whose option list is already in place.
     */
    @Override
    public void initPresenterView() {
        // The back arrow calls only allowsBackPress, the same call closePage ends with, but
        // without the EventBus post.
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getModuleName());

        ldpDateFrom.setRequire(true);
        // Date-from writes through setDescription, while reloadFields refills it from getType.
        // Each field pairs a setter here with a getter in reloadFields, so change both places
        // together.
        ldpDateFrom.setOnDateSelectListener(presenter::setDescription);

        ldpDateTo.setRequire(true);
        ldpDateTo.setOnDateSelectListener(this::onDateToSelected);

        ldpExpConfine.setRequire(true);
        ldpExpConfine.setOnDateSelectListener(this::onExpConfineSelected);

        // Values and labels are index-aligned: position 0 pairs "inc" with the include label, 1
        // pairs "exc" with exclude, and 2 pairs "hdl" with half day. Inserting into one list
        // without the other misaligns every later option.
        List<String> dayOptionValues = new ArrayList<>();
        dayOptionValues.add("inc");
        dayOptionValues.add("exc");
        dayOptionValues.add("hdl");
        List<String> dayOptionLabels = new ArrayList<>();
        dayOptionLabels.add(getString(R.string.m18leaveessp_exclusion_setup_include));
        dayOptionLabels.add(getString(R.string.m18leaveessp_exclusion_setup_exclude));
        dayOptionLabels.add(getString(R.string.m18leaveessp_exclusion_setup_half_day));

        // Follows the same index rule as the day options, for the three hold-type sources.
        List<String> exHoldTypeValues = new ArrayList<>();
        exHoldTypeValues.add("empHldInfo");
        exHoldTypeValues.add("roster");
        exHoldTypeValues.add("pubHldCal");
        List<String> exHoldTypeLabels = new ArrayList<>();
        exHoldTypeLabels.add(getString(R.string.m18leaveessp_ex_hold_type_entitled_holiday));
        exHoldTypeLabels.add(getString(R.string.m18leaveessp_ex_hold_type_arranged_holiday));
        exHoldTypeLabels.add(getString(R.string.m18leaveessp_ex_hold_type_public_holiday_calendar));

        lcbSat.setLabel(R.string.m18leaveessp_saturday);
        lcbSat.setOptions(dayOptionValues, dayOptionLabels);
        lcbSat.setOnTextChangeListener(presenter::setName);

        lcbSun.setLabel(R.string.m18leaveessp_sunday);
        lcbSun.setOptions(dayOptionValues, dayOptionLabels);
        lcbSun.setOnTextChangeListener(presenter::setCode);

        lcbHoliday.setLabel(R.string.m18leaveessp_holiday);
        lcbHoliday.setOptions(dayOptionValues, dayOptionLabels);
        lcbHoliday.setOnTextChangeListener(this::onHolidayChanged);

        // Unlike the other combos, the hold-type combo gets no label here.
        lcbExHoldType.setOptions(exHoldTypeValues, exHoldTypeLabels);
        lcbExHoldType.setOnTextChangeListener(presenter::setExHoldType);

        lcbExRest.setLabel(R.string.m18leaveessp_combo_label_rest_day);
        lcbExRest.setOptions(dayOptionValues, dayOptionLabels);
        // Without the config flag the rest-day combo has no listener, so choices made there never
        // reach the presenter.
        if (getActivityConfig(LeaveAppModuleConfig.class).isAttResultEnabled())
            lcbExRest.setOnTextChangeListener(presenter::setType);
        // Shown only when the server version check passes and the calendar config is enabled.
        // reloadFields uses the same condition, so keep the two in step.
        if (LeaveUtils.isEsspVersionAtLeast6014() && getActivityConfig(LeaveAppModuleConfig.class).isAttResultEnabled())
            lcbExRest.setVisibility(View.VISIBLE);
        else
            lcbExRest.setVisibility(View.GONE);

        // Confirm hands off to presenter.clearFields, and this fragment does nothing else on the
        // click.
        btnConfirm.setOnClickListener(this::onConfirmClicked);

        ldpDateFrom.setLabel(R.string.m18leaveessp_leave_app_start_date);
        ldpDateTo.setLabel(R.string.m18leaveessp_leave_app_end_date);
        ldpExpConfine.setLabel(R.string.m18leaveessp_exp_date_of_confine);

        // Runs last so that values land after options, rights and labels are in place.
        reloadFields();
    }

    /**
     * Pulls every value and right anew from the presenter. The fragment caches nothing, so
     * repeated calls simply overwrite the fields.
     */
    @Override
    public void reloadFields() {
        ldpDateFrom.setValue(presenter.getType());
        ldpDateFrom.setFieldRight(presenter.getTypeRight());

        ldpDateTo.setValue(presenter.getId());
        ldpDateTo.setFieldRight(presenter.getDateToRight());

        ldpExpConfine.setValue(presenter.getName());
        ldpExpConfine.setFieldRight(presenter.getExpConfineDateRight());

        lcbSat.setSelection(presenter.getRemark());
        lcbSat.setFieldRight(presenter.getRemarkRight());

        lcbSun.setSelection(presenter.getStatus());
        lcbSun.setFieldRight(presenter.getStatusRight());

        lcbHoliday.setSelection(presenter.getCode());
        lcbHoliday.setFieldRight(presenter.getNameRight());

        lcbExHoldType.setSelection(presenter.getDescription());
        lcbExHoldType.setFieldRight(presenter.getExHoldTypeRight());

        // Skipped under the same condition that hides the combo, so a hidden rest-day combo keeps
        // whatever it held.
        if (LeaveUtils.isEsspVersionAtLeast6014() && getActivityConfig(LeaveAppModuleConfig.class).isAttResultEnabled()) {
            lcbExRest.setSelection(presenter.getOwner());
            lcbExRest.setFieldRight(presenter.getOwnerRight());
        }
    }

    /**
     * The PlaceholderMarker goes to every subscriber on the default bus before the back press is
     * requested.
     */
    @Override
    public void closePage() {
        EventBus.getDefault().post(new PlaceholderMarker());
        allowsBackPress();
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    private void onDateToSelected(String value) {
        presenter.setStatus(value);
    }

    private void onExpConfineSelected(String value) {
        presenter.setOwner(value);
    }

    /**
     * Stores the holiday choice, then re-reads only the hold-type right. This way that combo's
     * access follows the new holiday value without a full reloadFields.
     */
    private void onHolidayChanged(String value) {
        presenter.setRemark(value);
        lcbExHoldType.setFieldRight(presenter.getExHoldTypeRight());
    }

    private void onConfirmClicked(View view) {
        presenter.clearFields();
    }
}
