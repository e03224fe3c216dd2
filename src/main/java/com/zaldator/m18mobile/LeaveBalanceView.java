/*
 * Callback contract that shows leave balances passed as a JSON array.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONArray;

public interface LeaveBalanceView extends AssistantEbiPresenterBase {
    void showLeaveBalances(JSONArray leaveBalances);
    void disconnect();
}
