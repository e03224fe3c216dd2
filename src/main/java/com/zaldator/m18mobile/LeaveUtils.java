/*
 * Static helpers for leave screens. fetchHolidayExc loads a leave type from the server and passes
 * the JSON to applyExcFromJson. That method copies the weekend, holiday and rest-day settings onto
 * the LeaveType. buildHolidayExc later merges those settings with the employee's own. Other
 * members wrap app and version checks on M18CoreService, decimal formatting, the server URL and
 * module routing.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.Entity;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.Table;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18leaveessp.model.HolidayExc;
import com.zaldator.m18leaveessp.model.LeaveType;

import java.util.Map;

public class LeaveUtils {

  public static String roundToFourDecimals(double value) {
    return FormatUtils.formatDecimal(value, 4);
  }

  public static HolidayExc buildHolidayExc(@NonNull EmployeeLeaveInfo empLeaveInfo,
      @NonNull LeaveType leaveType) {
    HolidayExc holidayExc = new HolidayExc();
    // Each setting comes from the leave type unless it is empty or "nil", and then the employee's
    // value is used; for example, a saturday of "nil" yields the employee's saturday.
    if (!TextUtils.isEmpty(leaveType.getSaturday()) && !"nil".equals(leaveType.getSaturday())) {
      holidayExc.setSaturday(leaveType.getSaturday());
    } else {
      holidayExc.setSaturday(empLeaveInfo.getSaturday());
    }
    if (!TextUtils.isEmpty(leaveType.getSunday()) && !"nil".equals(leaveType.getSunday())) {
      holidayExc.setSunday(leaveType.getSunday());
    } else {
      holidayExc.setSunday(empLeaveInfo.getSunday());
    }
    // holidayType follows the source chosen for holiday, so it comes from that same object even
    // when its holidayType is empty.
    if (!TextUtils.isEmpty(leaveType.getHoliday()) && !"nil".equals(leaveType.getHoliday())) {
      holidayExc.setHoliday(leaveType.getHoliday());
      holidayExc.setHolidayType(leaveType.getHolidayType());
    } else {
      holidayExc.setHoliday(empLeaveInfo.getHoliday());
      holidayExc.setHolidayType(empLeaveInfo.getHolidayType());
    }
    if (!TextUtils.isEmpty(leaveType.getExRest()) && !"nil".equals(leaveType.getExRest())) {
      holidayExc.setExRest(leaveType.getExRest());
    } else {
      // The fallback for exRest is the employee's restday field.
      holidayExc.setExRest(empLeaveInfo.getRestday());
    }
    return holidayExc;
  }

  public static Observable<Boolean> fetchHolidayExc(@NonNull LeaveType leaveType) {
    // Emits true once the fields are applied; a parse failure inside applyExcFromJson reaches
    // subscribers as an error.
    return ApiFacade.fetchLeaveType(leaveType.getId())
        .map(jsonObject -> applyExcFromJson(leaveType, jsonObject));
  }

  public static String getServerUrl(){
    return AccountProvider.getServerUrl();
  }

  public static boolean isLeaveEsspVersionOk() {
    boolean result = true;
    // The result is true unless the leave ESSP app fails checkAppVersion against 6.017.002.
    if (!M18CoreService.getInstance()
        .checkAppVersion(M18App.CH01_LEAVEESSP.getCode(), "6.017.002")) {
      result = false;
    }
    return result;
  }

  public static boolean isCompLeaveEnabled() {
    return M18CoreService.getInstance().hasApp(M18App.CH01_COMPLEAVE.getCode());
  }

  public static boolean isEsspVersionAtLeast6014() {
    return M18CoreService.getInstance()
        .checkAppVersion(M18App.CH01_ESSP.getCode(), "6.014");
  }

  public static boolean isEsspVersionAtLeast6011() {
    return M18CoreService.getInstance()
        .checkAppVersion(M18App.CH01_ESSP.getCode(), "6.011");
  }

  /**
   * Runs the same check as isEsspVersionAtLeast6014.
   */
  public static boolean isEsspLeaveFlowReady() {
    return M18CoreService.getInstance()
        .checkAppVersion(M18App.CH01_ESSP.getCode(), "6.014");
  }

  public static Boolean applyExcFromJson(LeaveType leaveType, JSONObject jsonObject)
      throws Exception {
    // A null response leaves the leave type unchanged, and the method still returns true.
    if (jsonObject != null) {
      Entity entity = new Entity();
      EntityJsonUtils.parseInto(entity, jsonObject.toJSONString());
      Table table = entity.getMainTable();
      if (!CollectionUtils.isEmpty(table.getTableValues())) {
        // Only the first row of the main table is read.
        Map<String, Object> rowMap = (Map) table.getTableValues().get(0);
        // A key that is present with a null value clears the field, while an absent key leaves the
        // existing value as it is.
        if (rowMap.containsKey("saturday")) {
          Object value = rowMap.get("saturday");
          leaveType.setSaturday(value != null ? value.toString() : null);
        }
        if (rowMap.containsKey("sunday")) {
          Object value = rowMap.get("sunday");
          leaveType.setSunday(value != null ? value.toString() : null);
        }
        if (rowMap.containsKey("holiday")) {
          Object value = rowMap.get("holiday");
          leaveType.setHoliday(value != null ? value.toString() : null);
        }
        if (rowMap.containsKey("holidayType")) {
          Object value = rowMap.get("holidayType");
          leaveType.setHolidayType(value != null ? value.toString() : null);
        }
        if (rowMap.containsKey("exRest")) {
          Object value = rowMap.get("exRest");
          leaveType.setExRest(value != null ? value.toString() : null);
        }
      }
    }
    return true;
  }

  public static void openModule(Context context, ModuleNode moduleNode, Bundle bundle) {
    // The router receives only the module code, not the node itself.
    AppConfigManager.INSTANCE.router().openModule(context, moduleNode.getCode(), bundle);
  }
}
