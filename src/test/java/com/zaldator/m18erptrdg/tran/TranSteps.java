package com.zaldator.m18erptrdg.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.DataStore;

import java.util.List;
import java.util.Map;

/** Steps the trading document tests share: open a document for an entity, pick from a header lookup, add a product. */
final class TranSteps {

    private TranSteps() {
    }

    /** The one document the stand-in server holds, of this type and with this main value: its first line. */
    static Map<?, ?> storedLine(DataStore store, String tranType, String mainKey, long mainValue) {
        List<Object> documents = store.records("trdgDocuments");
        assertEquals(1, documents.size());
        Map<?, ?> document = (Map<?, ?>) documents.get(0);
        assertEquals(tranType, document.get("tranType"));
        assertEquals(mainValue, ((Number) ((Map<?, ?>) document.get("jsonMain")).get(mainKey)).longValue());
        return (Map<?, ?>) ((List<?>) document.get("jsonFooter")).get(0);
    }

    /** ERP > module, then the business entity; waits for the document's header to show headerText. */
    static View openDocument(LoginSteps steps, String module, Class<? extends Activity> screen, String entity, String headerText) {
        steps.openErpModule(module);
        steps.host.runUntil(screen, 3000);
        steps.waitForText(entity);
        steps.clickText(entity);
        steps.waitForText(headerText);
        return steps.topFragmentView();
    }

    /** Opens the header's lookup field and picks the row showing name; waits until the header shows it. */
    static void pickFromLookup(LoginSteps steps, View header, int lookupId, String name) {
        LoginSteps.tap(header.findViewById(lookupId).findViewById(com.zaldator.m18base.R.id.iv_arrow));
        steps.waitForText(name);
        steps.clickText(name);
        assertNotNull(steps.host.describe(), steps.host.runUntil(() -> LoginSteps.findText(header, name)));
    }

    /** "Add Product", ticks the product's row and goes on: the line shows in the document. */
    static void addProduct(LoginSteps steps, String product) {
        steps.clickText("Add Product");
        View row = steps.host.runUntil(() -> LoginSteps.findText(
                steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.rv_search), product));
        assertNotNull(steps.host.describe(), row);
        // a tap on the product's row ticks it
        while (row.getId() != com.zaldator.m18base.R.id.ll_container) {
            row = (View) row.getParent();
        }
        LoginSteps.tap(row);
        steps.host.run(300);
        LoginSteps.tap(steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.tv_next));
        steps.waitForText(product);
    }

    /** The contact person lookup's "+": a new contact person with this code and name, saved. */
    static void newContact(LoginSteps steps, View header, String code, String name) {
        LoginSteps.tap(header.findViewById(com.zaldator.m18erptrdg.R.id.lf_person).findViewById(com.zaldator.m18base.R.id.iv_arrow));
        steps.host.run(1000);
        View add = steps.topFragmentView().findViewById(com.zaldator.m18base.R.id.iv_add);
        LoginSteps.tap(add);
        steps.waitForText("Contact Person");
        View form = steps.topFragmentView();
        ((EditText) form.findViewById(com.zaldator.m18erptrdg.R.id.cef_code).findViewById(com.zaldator.m18base.R.id.met_content)).setText(code);
        ((EditText) form.findViewById(com.zaldator.m18erptrdg.R.id.cef_man).findViewById(com.zaldator.m18base.R.id.met_content)).setText(name);
        LoginSteps.tap(form.findViewById(com.zaldator.m18erptrdg.R.id.iv_save));
        steps.host.run(1000);
    }
}
