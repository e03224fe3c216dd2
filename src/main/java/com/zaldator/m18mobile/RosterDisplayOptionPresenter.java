/*
 * Presenter bound to a MediaPickerFragment. Its clear() hands the fragment a LookupRequest built
 * from one string resource passed twice, "entitletype", two zero longs and two nulls. restoreState
 * ignores the saved Bundle.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;

public class RosterDisplayOptionPresenter implements Clearable {

    public final MediaPickerFragment view;

    public RosterDisplayOptionPresenter(MediaPickerFragment view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void clear() {
        int leaveBalanceInclued = com.zaldator.m18roster.R.string.m18roster_leave_balance_inclued;
        LookupRequest loader = new LookupRequest(null, view.getString(leaveBalanceInclued)
                ,view.getString(leaveBalanceInclued)
                , "entitletype", 0L, 0L, null);
        view.handleRequest(loader);
    }
}
