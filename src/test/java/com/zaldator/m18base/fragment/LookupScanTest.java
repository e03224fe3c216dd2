/*
 * Drives the currency lookup from the home screen and grants the camera permission so the scan
 * button can open the scanner. It then feeds the scanner a decoded QR result directly, with no
 * camera frame involved. The decoded text must land in the search box, the scanner must be closed,
 * and the list must shrink from twenty rows to the one matching currency. The private fragment
 * helper finds fragments by type in the activity's fragment manager, both to start the lookup and
 * to reach the screens under check.
 */
package com.zaldator.m18base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zaldator.m18base.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.fragment.HomeFragment;
import com.zaldator.m18mobile.CurrencySearchSource;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lookup's scan button: the code the camera decodes becomes the search. */
@RunWith(RobolectricTestRunner.class)
public class LookupScanTest extends LoginTestBase {

    @Test
    public void scannedCodeFillsTheSearchAndFilters() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        // Granted before the scan tap, so the permission is already held when the scanner is asked
        // for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        fragment(home, HomeFragment.class).handleRequest(new CurrencySearchSource("claim.cur"));
        steps.host.run(3000);
        SearchFragment<?> lookup = fragment(home, SearchFragment.class);
        // Twenty rows is the list the lookup loads before any search text is set.
        assertEquals(20, lookup.adapter.getData().size());

        steps.click(R.id.iv_scan);
        steps.host.run(1000);
        SearchScannerFragment scanner = fragment(home, SearchScannerFragment.class);
        assertNotNull(steps.host.describe(), scanner);
        // onDecoded is called by hand with a QR result whose text is US$; this stands in for the
        // camera's decode callback.
        scanner.viewScanner.onDecoded(new Result("US$", null, null, BarcodeFormat.QR_CODE));
        steps.host.run(3000);

        // Passes when the scanner is either removed or no longer visible; either state counts as
        // closed.
        assertFalse(scanner.isAdded() && scanner.isVisible());
        assertEquals("US$", ((EditText) steps.view(R.id.et_search)).getText().toString());
        assertEquals(1, lookup.adapter.getData().size());
        assertNotNull(LoginSteps.findText(lookup.getView(), "US$(USD)"));
    }

    /**
     * Returns the first fragment in the manager's list that is an instance of cls, subclasses
     * included, or null when none matches.
     */
    private static <F> F fragment(HomeActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }
}
