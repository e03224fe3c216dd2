/*
 * Shows a screen of roster display options and keeps two records of each choice in step: the
 * shared `LeaveQueryFilter` activity config and the local `params` JSON object.
 * `initPresenterView` first fills the switches, number editor, combo and status chips from the
 * config and puts the restored values into `params`. Only after that does it attach the listeners,
 * which write later user changes to both places. Leave types come back asynchronously through an
 * EventBus `LookupResultEvent`. Employee status filters travel as a comma-separated `wsFilter`
 * code string, while their display labels are kept in `statusList` and shown as removable chips in
 * a horizontal list.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.Clearable;
import com.zaldator.m18mobile.LeaveQueryFilter;
import com.zaldator.m18mobile.LookupResultEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.OnLookupListener;
import com.zaldator.m18mobile.OnStatusRemoveListener;
import com.zaldator.m18mobile.StringCallback2;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.adapter.EmployeeStatusAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RosterDisplayOptionFragment extends MediaPickerFragment implements OnStatusRemoveListener {

  @BindView(R.id.iv_back)
  public AppCompatImageView iv_back;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.rest_day)
  public SwitchFieldHorizontal restDay;
  @BindView(R.id.holiday)
  public SwitchFieldHorizontal holiday;
  @BindView(R.id.leave)
  public SwitchFieldHorizontal leave;
  @BindView(R.id.rest_day_closing)
  public SwitchFieldHorizontal restDayClosing;
  @BindView(R.id.holiday_closing)
  public SwitchFieldHorizontal holidayClosing;
  @BindView(R.id.leave_closing)
  public SwitchFieldHorizontal leaveClosing;
  @BindView(R.id.approved_leave)
  public SwitchFieldHorizontal approvedLeave;
  @BindView(R.id.no_approved_leave)
  public SwitchFieldHorizontal noApprovedLeave;
  @BindView(R.id.field_num_editor)
  public NumEditorFieldHorizontal numEditor;
  @BindView(R.id.search_leave)
  public LookupFieldHorizontal searchLeave;
  @BindView(R.id.big_employee_count)
  public ComboFieldHorizontal employeeCount;
  @BindView(R.id.btn_confirm)
  public Button btnConfirm;
  @BindView(R.id.employee_status_label)
  public TextView employeeStatusLabel;
  @BindView(R.id.status_show)
  public RecyclerView statusShow;
  @BindView(R.id.employee_status)
  public LinearLayout employeeStatus;
  @BindView(R.id.status_touch)
  public ImageView statusTouch;
  @BindView(R.id.employee_status_1)
  public TextView employeeStatus_1;
  @BindView(R.id.employee_status_2)
  public TextView employeeStatus_2;
  @BindView(R.id.employee_status_3)
  public TextView employeeStatus_3;
  @BindView(R.id.employee_status_4)
  public TextView employeeStatus_4;

  /**
   * Created lazily by `showStatusList` on its first call, so it stays null until a status is
   * shown; `onStatusRemove` relies on it already existing, which holds because only the adapter's
   * chips call it.
   */
  public EmployeeStatusAdapter statusAdapter;

  /**
   * Stored through `setPresenter` and also returned by `getPresenter`, which compiles only because
   * `Clearable` is assignable to `AssistantEbiPresenterBase`.
   */
  public Clearable presenter;
  /**
   * Holds the option values this fragment has set or restored, keyed by the query names used
   * below, for example "showRDOpening", "decimalPlace", "entitleType", "wsFilter" and "maxNumRec".
   * A key is present only once it has been restored or changed.
   */
  public final JSONObject params = new JSONObject();
  /**
   * Display labels of the chosen employee statuses, kept in the same order as their codes were
   * appended to "wsFilter".
   */
  public List<String> statusList = new ArrayList<>();

  public void setPresenter(Clearable presenter) {
    this.presenter = presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18roster_fragment_roster_display_option;
  }

  @Override
  public AssistantEbiPresenterBase getPresenter() {
    return presenter;
  }


  /**
   * Both the back arrow and the confirm button leave the screen through `allowsBackPress`. No
   * extra step is needed because each change has already been written to the config when it was
   * made.
   */
  private void onBackClick(View view) {
    allowsBackPress();
  }

  /**
   * Each status option adds its label and code together, then collapses the drop-down. The other
   * three options do the same inline with their own codes.
   */
  private void onToBeOnBoardClick(View view) {
    addStatusFilter(getString(R.string.m18roster_employee_status1), "toBeOnBoard");
    employeeStatus.setVisibility(View.GONE);

  }

  /**
   * Flips the drop-down of status options between `VISIBLE` and `GONE`.
   */
  private void toggleEmployeeStatus(View view) {
    if (employeeStatus.getVisibility() == View.VISIBLE) {
      employeeStatus.setVisibility(View.GONE);
    } else {
      employeeStatus.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initPresenterView() {
    tvTitle.setText(getString(R.string.m18roster_tab_menu2));
    iv_back.setOnClickListener(this::onBackClick);
    employeeStatusLabel.setText(getString(R.string.m18roster_employee_status));
    numEditor.setLabel(getString(R.string.m18roster_decimal_places));
    searchLeave.setLabel(getString(R.string.m18roster_leave_balance_inclued));
    employeeCount.setLabel(getString(R.string.m18roster_max_employee));
    restDay.setLabel(getString(R.string.m18roster_display_option1));
    holiday.setLabel(getString(R.string.m18roster_display_option2));
    leave.setLabel(getString(R.string.m18roster_display_option3));
    restDayClosing.setLabel(getString(R.string.m18roster_display_option4));
    holidayClosing.setLabel(getString(R.string.m18roster_display_option5));
    leaveClosing.setLabel(getString(R.string.m18roster_display_option6));
    approvedLeave.setLabel(getString(R.string.m18roster_display_option7));
    noApprovedLeave.setLabel(getString(R.string.m18roster_display_option8));

    // Restores the leave types only when the config holds a non-empty map. The map's values are
    // joined with a trailing comma, so codes AL and SL show as "AL,SL,".
    if (getActivityConfig(LeaveQueryFilter.class).getEntitleTypeMap() != null && !getActivityConfig(LeaveQueryFilter.class).getEntitleTypeMap().isEmpty()) {
      StringBuilder builder = new StringBuilder();
      for (String s : getActivityConfig(LeaveQueryFilter.class).getEntitleTypeMap().values()) {
        builder.append(s);
        builder.append(",");
      }

      searchLeave.setValue(builder.toString());
      params.put("entitleType", getActivityConfig(LeaveQueryFilter.class).getEntitleType());
    }

    // The status list is read without a null check, so the config must never return null here. A
    // non-empty list also restores its saved "wsFilter" codes, so labels and codes start out
    // matched.
    if (!getActivityConfig(LeaveQueryFilter.class).getEmployeeStatusList().isEmpty()) {
      statusList = getActivityConfig(LeaveQueryFilter.class).getEmployeeStatusList();
      showStatusList(statusList);
      params.put("wsFilter", getActivityConfig(LeaveQueryFilter.class).getWsFilter());
    }

    statusTouch.setOnClickListener(this::toggleEmployeeStatus);
    employeeStatus_1.setOnClickListener(this::onToBeOnBoardClick);
    employeeStatus_2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        addStatusFilter(getString(R.string.m18roster_employee_status2), "onboard");
        employeeStatus.setVisibility(View.GONE);
      }
    });
    employeeStatus_3.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        addStatusFilter(getString(R.string.m18roster_employee_status3), "suspended");
        employeeStatus.setVisibility(View.GONE);
      }
    });
    employeeStatus_4.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        addStatusFilter(getString(R.string.m18roster_employee_status4), "terminated");
        employeeStatus.setVisibility(View.GONE);
      }
    });

    // Restored switches are selected and written to `params` here, before any check listener is
    // attached below, so the restore puts its values into `params` directly instead of going
    // through the update methods.
    if (getActivityConfig(LeaveQueryFilter.class).isShowHolidayOpening()) {
      holiday.setSelected(true);
      params.put("showHolOpening", true);
    }

    if (getActivityConfig(LeaveQueryFilter.class).isShowHolidayClosing()) {
      holidayClosing.setSelected(true);
      params.put("showHolClosing", true);
    }

    if (getActivityConfig(LeaveQueryFilter.class).isShowLeaveOpening()) {
      leave.setSelected(true);
      params.put("showLeaveOpening", true);
    }

    if (getActivityConfig(LeaveQueryFilter.class).isShowLeaveClosing()) {
      leaveClosing.setSelected(true);
      params.put("showLeaveClosing", true);
    }

    if (getActivityConfig(LeaveQueryFilter.class).isShowRestDayOpening()) {
      restDay.setSelected(true);
      params.put("showRDOpening", true);
    }

    if (getActivityConfig(LeaveQueryFilter.class).isShowRestDayClosing()) {
      restDayClosing.setSelected(true);
      params.put("showRDClosing", true);
    }

    if (getActivityConfig(LeaveQueryFilter.class).isShowApprovedLeave()) {
      approvedLeave.setSelected(true);
      params.put("showApvLeave", true);
    }

    if (getActivityConfig(LeaveQueryFilter.class).isShowNotApprovedLeave()) {
      noApprovedLeave.setSelected(true);
      params.put("showNApvLeave", true);
    }

    restDay.setOnCheckListener(this::updateRestDayOpening);
    restDayClosing.setOnCheckListener(this::updateRestDayClosing);
    holiday.setOnCheckListener(this::updateHolidayOpening);
    holidayClosing.setOnCheckListener(this::updateHolidayClosing);
    leave.setOnCheckListener(this::updateLeaveOpening);
    leaveClosing.setOnCheckListener(this::updateLeaveClosing);
    approvedLeave.setOnCheckListener(this::updateApprovedLeave);
    noApprovedLeave.setOnCheckListener(this::updateNoApprovedLeave);
    // Limits the editor to whole numbers from the allowed range up to 4 decimal places, starting
    // from the configured value.
    numEditor.setShowIntOnly(true);
    numEditor.setDecimalLength(0);
    numEditor.setMaxValue(BigDecimal.valueOf(4));
    numEditor.setValue(String.valueOf(getActivityConfig(LeaveQueryFilter.class).getDecimalPlace()));
    numEditor.setOnTextChangeListener(new StringCallback2() {
      @Override
      public void onResult(String s) {
        getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
        // Keeps only the part before the decimal point, so "2.0" stores 2 in the config. `params`
        // still receives the raw text "2.0".
        if (s.contains(".")) {
          getActivityConfig(LeaveQueryFilter.class).setDecimalPlace(Integer.parseInt(s.substring(0, s.indexOf("."))));
        } else {
          getActivityConfig(LeaveQueryFilter.class).setDecimalPlace(Integer.parseInt(s));
        }
        params.put("decimalPlace", s);
      }
    });

    // Opening the leave lookup only calls `presenter.clear()`. The chosen leave types arrive later
    // through `onLookupSearchMultipleEvent`.
    searchLeave.setOnLookupListener(new OnLookupListener() {
      @Override
      public void onLookup(View view) {
        presenter.clear();
      }
    });

    // Labels and values are identical lists, so the stored value is exactly the text shown. "ALL"
    // is passed on as that string, not as a number.
    List<String> list = new ArrayList<>();
    list.add("10");
    list.add("15");
    list.add("20");
    list.add("50");
    list.add("100");
    list.add("300");
    list.add("500");
    list.add("1000");
    list.add("ALL");

    List<String> values = new ArrayList<>();
    values.add("10");
    values.add("15");
    values.add("20");
    values.add("50");
    values.add("100");
    values.add("300");
    values.add("500");
    values.add("1000");
    values.add("ALL");

    employeeCount.setOptions(list, values);
    // Preselects the saved maximum record count, which must be one of the nine strings above.
    employeeCount.setSelection(getActivityConfig(LeaveQueryFilter.class).getMaxNumRec());
    employeeCount.setOnTextChangeListener(this::updateMaxEmployeeCount);
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        allowsBackPress();
      }
    });
  }

  /**
   * Each switch handler follows the same pattern: it sets its config flag, marks the options as
   * changed and mirrors the boolean into `params` under its query key.
   */
  private void updateRestDayOpening(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowRestDayOpening(selected);
    getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
    params.put("showRDOpening", selected);
  }

  private void updateRestDayClosing(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowRestDayClosing(selected);
    getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
    params.put("showRDClosing", selected);
  }

  private void updateHolidayOpening(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowHolidayOpening(selected);
    getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
    params.put("showHolOpening", selected);
  }

  private void updateHolidayClosing(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowHolidayClosing(selected);
    getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
    params.put("showHolClosing", selected);
  }

  private void updateLeaveOpening(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowLeaveOpening(selected);
    getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
    params.put("showLeaveOpening", selected);
  }

  private void updateLeaveClosing(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowLeaveClosing(selected);
    getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
    params.put("showLeaveClosing", selected);
  }

  /**
   * Unlike the six switch handlers above, the two leave-approval handlers update only their flag
   * and `params`, and do not call `setOptionChanged`.
   */
  private void updateApprovedLeave(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowApprovedLeave(selected);
    params.put("showApvLeave", selected);
  }

  private void updateNoApprovedLeave(boolean selected) {
    getActivityConfig(LeaveQueryFilter.class).setShowNotApprovedLeave(selected);
    params.put("showNApvLeave", selected);
  }

  /**
   * Receives the combo's value string, for example "500" or "ALL", and stores it unchanged.
   */
  private void updateMaxEmployeeCount(String value) {
    getActivityConfig(LeaveQueryFilter.class).setMaxNumRec(value);
    params.put("maxNumRec", value);
  }

  /**
   * Runs on the main thread through EventBus, so it may update the lookup field directly.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchMultipleEvent(LookupResultEvent event) {
    // A lookup result is applied only if it was requested by this fragment instance; events for
    // other requesters are ignored.
    if (hashCode() == event.getRequesterHashCode()) {
      getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
      List<LookupResult> list = event.getResults();
      StringBuilder entitleType = new StringBuilder();
      StringBuilder value = new StringBuilder();
      HashMap<Long, String> map = new HashMap<>();

      // Builds the ids, the codes and an id-to-code map in one pass. Ids 5 and 7 with codes AL and
      // SL give entitleType "5,7", the display text "AL,SL" and the map {5=AL, 7=SL}. An empty
      // result clears all three.
      for (int i = 0; i < list.size(); i++) {
        entitleType.append(list.get(i).getStId());
        value.append(list.get(i).getStCode());
        map.put(list.get(i).getStId(), list.get(i).getStCode());
        if (i != list.size() - 1) {
          entitleType.append(",");
          value.append(",");
        }
      }

      // The map saved here is what `initPresenterView` reads to show the leave types again the
      // next time this screen opens.
      getActivityConfig(LeaveQueryFilter.class).setEntitleTypeMap(map);
      searchLeave.setValue(value.toString());
      getActivityConfig(LeaveQueryFilter.class).setEntitleType(entitleType.toString());
      params.put("entitleType", entitleType.toString());
    }
  }

  // Adds the status code to the comma separated wsFilter unless it is already there.
  public final void addStatusFilter(String item, String s) {
    // A missing or empty "wsFilter" starts a new list with this single code.
    if (!params.containsKey("wsFilter") || (params.containsKey("wsFilter") && String.valueOf(params.get("wsFilter")).isEmpty())) {
      params.put("wsFilter", s);
      statusList.add(item);
      getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
      getActivityConfig(LeaveQueryFilter.class).setEmployeeStatusList(statusList);
      getActivityConfig(LeaveQueryFilter.class).setWsFilter(s);
      showStatusList(statusList);
    } else {
      String str = String.valueOf(params.get("wsFilter"));
      // The duplicate test is a substring match against the whole joined string, and a duplicate
      // leaves both the codes and the labels unchanged.
      if (!str.contains(s)) {
        str += "," + s;
        params.put("wsFilter", str);
        getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
        getActivityConfig(LeaveQueryFilter.class).setWsFilter(str);
        statusList.add(item);
        getActivityConfig(LeaveQueryFilter.class).setEmployeeStatusList(statusList);
        showStatusList(statusList);
      }
    }

  }

  /**
   * Creates the horizontal adapter only once and registers this fragment as its remove listener.
   * Every call after that just replaces the adapter's data.
   */
  public final void showStatusList(List<String> list) {
    if (statusAdapter == null) {
      statusAdapter = new EmployeeStatusAdapter(new ArrayList<>(), this);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      statusShow.setLayoutManager(layoutManager);
      statusAdapter.bindToRecyclerView(statusShow);
    }
    statusAdapter.setNewData(list);
  }

  // Maps the removed status label back to its code and drops that code from wsFilter.
  @Override
  public void onStatusRemove(String label) {
    // A label that matches none of the four status strings is used as the code itself. In that
    // case nothing is removed from `statusList`, and only an identical entry is dropped from the
    // filter.
    String code = label;
    if (label.equals(getString(R.string.m18roster_employee_status1))) {
      statusList.remove(getString(R.string.m18roster_employee_status1));
      code = "toBeOnBoard";
    } else if (label.equals(getString(R.string.m18roster_employee_status2))) {
      statusList.remove(getString(R.string.m18roster_employee_status2));
      code = "onboard";
    } else if (label.equals(getString(R.string.m18roster_employee_status3))) {
      statusList.remove(getString(R.string.m18roster_employee_status3));
      code = "suspended";
    } else if (label.equals(getString(R.string.m18roster_employee_status4))) {
      statusList.remove(getString(R.string.m18roster_employee_status4));
      code = "terminated";
    }
    getActivityConfig(LeaveQueryFilter.class).setOptionChanged(true);
    // Rebuilds the filter without the removed code. For example, "onboard,suspended" with code
    // "suspended" becomes "onboard", and removing the last code leaves "", which `addStatusFilter`
    // later treats as a fresh start.
    String[] codes = String.valueOf(params.get("wsFilter")).split(",");
    StringBuilder filter = new StringBuilder();
    for (String value : codes) {
      if (!value.equals(code)) {
        if (filter.length() == 0) {
          filter = new StringBuilder(value);
        } else {
          filter.append(",");
          filter.append(value);
        }
      }
    }
    // `params`, the chips and the config are all updated, so the labels and codes stay in step.
    params.put("wsFilter", filter.toString());
    statusAdapter.setNewData(statusList);
    getActivityConfig(LeaveQueryFilter.class).setWsFilter(filter.toString());
    getActivityConfig(LeaveQueryFilter.class).setEmployeeStatusList(statusList);

  }
}
