/*
 * Checks the real-time punch screen. The test grants location permissions and feeds a GPS location
 * at 22.3 / 114.17 before opening the screen. It checks that the coordinates are shown as text,
 * then punches and checks that the saved transaction carries type 9, the coordinates and the same
 * text. Setting the permissions and the location first matters, because the screen reads the
 * location while it opens.
 */
package com.zaldator.m18attessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18attessp.activity.ERealTimePunchCardActivity;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealTimePunchTest extends LoginTestBase {

    /** Punch Card > Real-time Punch Card: the device's fix is shown and punched as a "timeCardRec" of type 9. */
    @Test
    public void employeePunchesAtTheDevicesLocationAndTheServerListsIt() {
        // Granted on the application before the module opens, so the screen can read the location
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.3);
        fix.setLongitude(114.17);
        // The simulated location becomes the location manager's current position, which the screen
        // turns into the text asserted below.
        shadowOf(manager).simulateLocation(fix);

        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18attessp_module_name_punch_card);
        LoginSteps.clickItem(steps.view(com.zaldator.m18core.R.id.rv_home), LoginSteps.str(R.string.m18attessp_module_name_real_time));
        // The longer wait covers the screen opening and obtaining the location.
        steps.host.run(3500);
        assertEquals(steps.host.describe(), ERealTimePunchCardActivity.class, steps.host.current().getClass());
        // With no street address available, the text is built from latitude and longitude in the
        // form "Lat.: x; Long.: y".
        assertEquals("Lat.: 22.3; Long.: 114.17", ((TextView) steps.view(R.id.gps_address)).getText().toString());

        steps.click(R.id.punch_card);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));
        List<Object> trans = server.store().records("esspTrans");
        assertEquals(1, trans.size());
        JSONObject punch = JSON.parseObject(String.valueOf(((Map<?, ?>) trans.get(0)).get("mainJson")));
        assertEquals(9, punch.getIntValue("tcType"));
        // A tolerance of 0.0001 allows for the coordinates passing through a JSON number and back.
        assertEquals(22.3, punch.getDoubleValue("gpsLat"), 0.0001);
        assertEquals(114.17, punch.getDoubleValue("gpsLong"), 0.0001);
        // The address stored with the punch is the same text that was on screen.
        assertEquals("Lat.: 22.3; Long.: 114.17", punch.getString("address"));
    }
}
