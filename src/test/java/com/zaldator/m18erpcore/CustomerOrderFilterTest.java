package com.zaldator.m18erpcore;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.zaldator.m18erpcore.activity.CustomerActivity;
import com.zaldator.m18erpcore.fragment.ClientEnquiryFragment;
import com.zaldator.m18erpcore.fragment.OrderFulfillFragment;
import com.zaldator.m18erpcore.fragment.OrderHistoryFragment;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomerOrderFilterTest extends LoginTestBase {

    /** Pastes the text into the client field of the enquiry's tab page of this class; gives what the field then holds. */
    private String pasteClient(Class<? extends Fragment> page, String text) {
        for (Fragment enquiry : ((CustomerActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (enquiry instanceof ClientEnquiryFragment) {
                for (Fragment f : enquiry.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f)) {
                        EditText client = (EditText) LoginSteps.shown(f.getView().findViewById(R.id.met_client));
                        client.setText(text);
                        steps.host.run(300);
                        return client.getText().toString();
                    }
                }
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** ERP > Customer: a client name pasted with its line breaks into the order history and fulfilment filters loses them. */
    @Test
    public void pastedLineBreaksLeaveTheOrderFilters() {
        steps.openErpActivity(server.getBaseUrl(), "admin", "admin123", "Customer", CustomerActivity.class);

        steps.clickText("Order history");
        steps.host.run(500);
        assertEquals("Acme", pasteClient(OrderHistoryFragment.class, "Acme\n\n"));

        steps.clickText("Order fulfilment");
        steps.host.run(500);
        assertEquals("Acme", pasteClient(OrderFulfillFragment.class, "Acme\n\n"));
    }
}
