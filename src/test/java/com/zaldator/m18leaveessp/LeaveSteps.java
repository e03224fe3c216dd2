package com.zaldator.m18leaveessp;


import com.zaldator.m18core.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;

import java.util.HashMap;
import java.util.Map;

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

    /** Puts a transaction that the staff (uid 2) saved into the stand-in's saved list, as the staff's app saves it. */
    public static void saveStaffTran(ErpStubServer server, String moduleType, String mainJson, String footerJson) {
        Map<String, Object> saved = new HashMap<>();
        saved.put("id", 1L);
        saved.put("moduleType", moduleType);
        saved.put("uid", 2L);
        saved.put("mainJson", mainJson);
        if (footerJson != null) {
            saved.put("footerJson", footerJson);
        }
        synchronized (server.store()) {
            server.store().records("esspTrans").add(saved);
        }
    }

    /** In a manager enquiry's result: expands the first employee and opens the row of that period. */
    public static void openPeriod(LoginSteps steps, String period) {
        steps.click(com.zaldator.m18leaveessp.R.id.iv_expand);
        steps.host.run(1000);
        LoginSteps.clickItem(steps.view(com.zaldator.m18leaveessp.R.id.rv_leave), period);
        steps.host.run(2000);
    }
}
