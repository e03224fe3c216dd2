package com.zaldator.m18mobile;

import android.os.Bundle;

public class LeaveBalancePresenter4 implements Clearable {

    public final LeaveBalanceView view;

    public LeaveBalancePresenter4(LeaveBalanceView view) {
        this.view = view;
    }

    /**
     * There is no saved state to restore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Clearing opens the entitletype lookup. The same string resource fills both of the first two
     * loader arguments, and the last argument is 0.
     */
    @Override
    public void clear() {
        int leaveBalanceInclued = com.zaldator.m18roster.R.string.m18roster_leave_balance_inclued;
        LookupLoader loader = new LookupLoader(view.getString(leaveBalanceInclued)
                ,view.getString(leaveBalanceInclued)
                , "entitletype", 0L);
        view.showLookup(loader);
    }
}
