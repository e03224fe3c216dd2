package com.zaldator.m18erpcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zaldator.m18erpcore.activity.CustomerActivity;
import com.zaldator.m18erpcore.fragment.ClientEnquiryFragment;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerOrdersTest extends LoginTestBase {

    /** A view of the enquiry's tab page of this class (each page has its own filter). */
    private View onPage(Class<? extends Fragment> page, int id) {
        ClientEnquiryFragment enquiry = null;
        for (Fragment f : ((CustomerActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ClientEnquiryFragment) {
                enquiry = (ClientEnquiryFragment) f;
            }
        }
        for (Fragment f : enquiry.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return LoginSteps.shown(f.getView().findViewById(id));
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Taps a view of the enquiry's tab page of this class. */
    private void clickOnPage(Class<? extends Fragment> page, int id) {
        LoginSteps.tap(onPage(page, id));
        steps.host.run(1500);
    }

    /** Pastes the text into the client filter of the tab page of this class; gives what the field then holds. */
    private String pasteClient(Class<? extends Fragment> page, String text) {
        EditText client = (EditText) onPage(page, R.id.met_client);
        client.setText(text);
        steps.host.run(300);
        return client.getText().toString();
    }

    /**
     * ERP > Customer: order history (search, one line's detail) and order fulfilment (delivered / ordered per line);
     * a client name pasted into either filter loses its line breaks.
     */
    @Test
    public void orderHistoryAndOrderFulfilment() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Customer", CustomerActivity.class);

        steps.clickText("Order history");
        steps.host.run(500);
        // a client name pasted with its line breaks loses them
        assertEquals("Acme", pasteClient(com.zaldator.m18erpcore.fragment.OrderHistoryFragment.class, "Acme\n\n"));
        clickOnPage(com.zaldator.m18erpcore.fragment.OrderHistoryFragment.class, R.id.btn_confirm_filter);
        assertTrue(steps.host.describe(), steps.screen().contains("MaterialTextView: SO-5001"));
        steps.clickText("SO-5001");
        steps.host.run(1500);
        List<String> line = steps.screen();
        assertTrue(steps.host.describe(), line.contains("MaterialTextView: Sales order"));
        assertTrue(steps.host.describe(), line.contains("MaterialTextView: HK$ 3,000.00"));
        steps.click(R.id.iv_back);
        steps.host.run(1000);

        steps.clickText("Order fulfilment");
        steps.host.run(500);
        assertEquals("Acme", pasteClient(com.zaldator.m18erpcore.fragment.OrderFulfillFragment.class, "Acme\n\n"));
        clickOnPage(com.zaldator.m18erpcore.fragment.OrderFulfillFragment.class, R.id.btn_confirm_filter);
        List<String> fulfil = steps.screen();
        assertTrue(steps.host.describe(), fulfil.contains("MaterialTextView: 6 / 10"));
    }
}
