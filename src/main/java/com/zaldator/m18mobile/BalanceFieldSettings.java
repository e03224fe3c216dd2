/*
 * View model state for how leave balances are shown: the balance fields, an id-to-name map, field
 * labels and two status flags. All of it is public and also reachable through getters.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.LeaveBalanceFields;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BalanceFieldSettings extends BaseViewModel {

     /**
      * Starts as the current date written with the yyyy-MM-dd pattern at construction time, not as
      * the pattern itself.
      */
     public String dateFormat = DateUtils2.formatNow("yyyy-MM-dd");

     public boolean initialized = false;

     public List<LeaveBalanceFields> balanceFields = new ArrayList<>();

     public HashMap<Long, String> idNameMap = new HashMap<Long, String>();

     public boolean hasData = false;

     /**
      * The getter returns this same map and there is no setter, so callers fill it in place.
      * ManLeaveBalance reads the balanceField and entDaysField entries from a map of this type.
      */
     public HashMap<String, String> fieldLabels = new HashMap<>();

     public String getDateFormat() {
          return dateFormat;
     }

     public boolean isInitialized() {
          return initialized;
     }

     public String formatValue(double inputVal) {
          return FormatUtils.formatDecimal(inputVal, 4);
     }

     public HashMap<String, String> getFieldLabels() {
          return fieldLabels;
     }

     public List<LeaveBalanceFields> getBalanceFields() {
          return balanceFields;
     }

     public HashMap<Long, String> getIdNameMap() {
          return idNameMap;
     }

     public boolean isHasData() {
          return hasData;
     }

     public void setBalanceFields(List<LeaveBalanceFields> balanceFields) {
          this.balanceFields = balanceFields;
     }

     public void setHasData(boolean hasData) {
          this.hasData = hasData;
     }

     public void setInitialized(boolean initialized) {
          this.initialized = initialized;
     }

     public void setDateFormat(String dateFormat) {
          this.dateFormat = dateFormat;
     }
}
