package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.zaldator.m18mobile.LoginSteps;

/** Steps the trading document tests share: open a document for an entity, pick from a header lookup, add a product. */
final class TranSteps {

    private TranSteps() {
    }

    /** ERP > module, then the business entity; waits for the document's header to show headerText. */
    static View openDocument(LoginSteps steps, String module, Class<? extends Activity> screen, String entity, String headerText) {
        steps.openErpModule(module);
        steps.host.runUntil(screen, 3000);
        waitForText(steps, entity);
        steps.clickText(entity);
        waitForText(steps, headerText);
        return steps.topFragmentView();
    }

    /** Opens the header's lookup field and picks the row showing name; waits until the header shows it. */
    static void pickFromLookup(LoginSteps steps, View header, int lookupId, String name) {
        header.findViewById(lookupId).findViewById(com.zaldator.m18base.R.id.iv_arrow).performClick();
        waitForText(steps, name);
        steps.clickText(name);
        for (int i = 0; i < 40 && LoginSteps.findText(header, name) == null; i++) {
            steps.host.run(200);
        }
        assertNotNull(steps.host.describe(), LoginSteps.findText(header, name));
    }

    /** "Add Product", ticks the product's row and goes on: the line shows in the document. */
    static void addProduct(LoginSteps steps, String product) {
        steps.clickText("Add Product");
        View row = null;
        for (int i = 0; i < 40 && row == null; i++) {
            steps.host.run(200);
            row = LoginSteps.findText(steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.rv_search), product);
        }
        assertNotNull(steps.host.describe(), row);
        // a tap on the product's row ticks it
        while (row.getId() != com.zaldator.m18base.R.id.ll_container) {
            row = (View) row.getParent();
        }
        row.performClick();
        steps.host.run(300);
        steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.tv_next).performClick();
        waitForText(steps, product);
    }

    /** Lets time pass until the screen shows text (messages show only for a while, so this looks often). */
    static View waitForText(LoginSteps steps, String text) {
        View found = null;
        for (int i = 0; i < 40 && found == null; i++) {
            steps.host.run(200);
            found = LoginSteps.findText(steps.host.current().getWindow().getDecorView(), text);
        }
        assertNotNull(steps.host.describe(), found);
        return found;
    }
}
