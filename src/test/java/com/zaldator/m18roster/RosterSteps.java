package com.zaldator.m18roster;

import android.view.View;
import android.view.ViewGroup;

import com.zaldator.m18core.R;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18roster.activity.RosterActivity;

/** Steps of the roster tests: ESSP Manager > Roster, then a work group's grid. */
final class RosterSteps {

    private RosterSteps() {
    }

    /** Logs in, opens ESSP Manager > Roster, picks the work group in the filter and confirms. */
    static void openGrid(LoginSteps steps, String serverUrl, String workGroup) {
        openRoster(steps, serverUrl);
        LoginSteps.tap(steps.view(com.zaldator.m18roster.R.id.roster_work_group)
                .findViewById(com.zaldator.m18roster.R.id.iv_arrow));
        steps.host.run(1000);
        steps.clickText(workGroup);
        steps.host.run(1000);
        steps.click(com.zaldator.m18roster.R.id.btn_confirm);
        steps.host.run(1500);
    }

    /** Logs in and opens ESSP Manager > Roster: the filter is open. */
    static void openRoster(LoginSteps steps, String serverUrl) {
        steps.loginFromLauncher(serverUrl, "manager", "manager123");
        steps.host.run(1500);
        steps.type(R.id.et_search, "ESSP Manager");
        steps.host.run(300);
        click(steps, steps.view(R.id.rv_home), "ESSP Manager");
        steps.host.run(1500);
        click(steps, steps.view(R.id.rv_home), "Roster");
        steps.host.runUntil(RosterActivity.class, 3000);
        steps.host.run(1000);
    }

    /** The grid cell of this employee's n-th date column (its tappable area). */
    static View cell(LoginSteps steps, String employee, int column) {
        View name = LoginSteps.findText(steps.view(com.zaldator.m18roster.R.id.roster_arrange), employee);
        if (name == null) {
            throw new AssertionError("no row " + employee + " on " + steps.host.describe());
        }
        ViewGroup dates = ((View) name.getParent()).findViewById(com.zaldator.m18roster.R.id.roster_arrange_date);
        return dates.getChildAt(column).findViewById(com.zaldator.m18roster.R.id.empty);
    }

    static String screen(LoginSteps steps) {
        return String.valueOf(AppHost.texts(steps.host.current().getWindow().getDecorView()));
    }

    static void click(LoginSteps steps, View root, String text) {
        View v = LoginSteps.findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + steps.host.describe());
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        LoginSteps.tap(v);
    }

    /** Kitchen grid > Bob Lee's first cell > the leave type, with period Nil. */
    static void pickNilLeave(LoginSteps steps, String serverUrl, String leaveType) {
        openGrid(steps, serverUrl, "Kitchen(WG01)");
        LoginSteps.tap(cell(steps, "Bob Lee", 0));
        steps.host.run(1500);
        click(steps, steps.host.current().getWindow().getDecorView(), leaveType);
        steps.host.run(1500);
        EsspSteps.pick(steps, com.zaldator.m18roster.R.id.leave, "Nil");
        steps.host.run(200);
    }
}
