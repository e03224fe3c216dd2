package com.zaldator.m18leaveessp;


import com.zaldator.m18core.R;
import com.zaldator.m18mobile.LoginSteps;

/** Steps of the leave tests: from the module home, open an ESSP group, then one of its modules, by tapping. */
public final class LeaveSteps {

    private LeaveSteps() {
    }

    /** Logs in from the launcher, taps the ESSP group (employee or manager) and then the module named moduleName. */
    public static void openModule(LoginSteps steps, String serverUrl, String user, String password, int groupName,
                                  int moduleName) {
        openModule(steps, serverUrl, user, password, groupName, LoginSteps.str(moduleName));
    }

    /** The same, with the module cell named by its text (the server's module name). */
    public static void openModule(LoginSteps steps, String serverUrl, String user, String password, int groupName,
                                  String moduleText) {
        steps.loginFromLauncher(serverUrl, user, password);
        steps.host.run(1500);
        steps.type(R.id.et_search, LoginSteps.str(groupName));
        steps.host.run(300);
        LoginSteps.clickItem(steps.view(R.id.rv_home), LoginSteps.str(groupName));
        steps.host.run(1500);
        LoginSteps.clickItem(steps.view(R.id.rv_home), moduleText);
        steps.host.run(2000);
    }

}
