package com.zaldator.m18erptrdg.wms;

import android.view.KeyEvent;
import android.widget.EditText;

import com.zaldator.m18core.R;
import com.zaldator.m18erptrdg.activity.PickingListActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;

import java.util.Map;

/** Steps the picking list tests share. */
final class PickingSteps {

    private PickingSteps() {
    }

    /** Logs in, opens ERP > Picking List and picks the location in its lookup. */
    static void openAtLocation(LoginSteps steps, ErpStubServer server, String location) {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.openErpModule("Picking List");
        steps.host.runUntil(PickingListActivity.class, 3000);
        steps.host.run(500);
        steps.click(R.id.tv_label);
        steps.host.run(800);
        steps.clickText(location);
        steps.host.run(800);
    }

    /** A hardware scanner types the code into the bar code box and ends it with Enter. */
    static void scan(LoginSteps steps, String code) {
        EditText box = steps.view(com.zaldator.m18erptrdg.R.id.sv_search_bar_code).findViewById(com.zaldator.m18base.R.id.et_search);
        box.setText(code);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        steps.host.run(800);
    }

    /** The picking list the stand-in stores under this id. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> pickingList(ErpStubServer server, long id) {
        for (Object o : server.store().records("wmsPickingLists")) {
            Map<String, Object> list = (Map<String, Object>) o;
            if (((Number) list.get("id")).longValue() == id) {
                return list;
            }
        }
        throw new AssertionError("no picking list " + id);
    }
}
