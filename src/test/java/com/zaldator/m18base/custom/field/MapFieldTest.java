/*
 * Logs in and hosts a MapField whose "lat,lon" value shows in tvContent. A first GPS tap without
 * permission hands back "no gps permission". The test then grants both location permissions,
 * enables the GPS provider, simulates a fix, waits and taps again, which opens a dialog.
 * Confirming it hands back the fix in the same "lat,lon" form.
 */
package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zaldator.m18base.custom.field.mapField.MapField;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A map field in a form (after login): without location permission it says so; with it, a fix is shown and confirmed back. */
@RunWith(RobolectricTestRunner.class)
public class MapFieldTest extends LoginTestBase {

    @Test
    public void takesTheDevicesFixShowsItAndHandsTheCoordinateBack() throws Exception {
        // Reuses the logged-in activity through FieldHost's second constructor.
        FieldHost host = new FieldHost(steps.host, steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123"));
        MapField field = new MapField(host.activity);
        List<String> handedBack = new ArrayList<>();
        field.setLabel("Site");
        field.setValue("22.28,114.15");
        field.setOnGPSClickListener(handedBack::add);
        host.add(field);
        assertEquals("22.28,114.15", field.tvContent.getText().toString());

        LoginSteps.tap(field.gps);
        // The permission message comes through the same listener that later carries coordinates.
        assertEquals(List.of("no gps permission"), handedBack);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) host.activity.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated, so the location manager holds a
        // last known GPS location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.3);
        fix.setLongitude(114.17);
        shadowOf(manager).simulateLocation(fix);
        // Gives the field 1500 ms to take up the simulated fix.
        host.run(1500);
        Thread.sleep(1100); // the icon takes a second tap only a second after the first
        LoginSteps.tap(field.gps);
        host.run(300);

        // On failure the message prints the permission check and the last known location.
        assertTrue("perm=" + androidx.core.content.ContextCompat.checkSelfPermission(host.activity, Manifest.permission.ACCESS_FINE_LOCATION)
                + " last=" + manager.getLastKnownLocation(LocationManager.GPS_PROVIDER), field.dialog != null && field.dialog.isShowing());
        LoginSteps.tap(field.dialog.getPositiveView());
        // Latitude and longitude joined by a comma, 22.3 and 114.17 giving "22.3,114.17", the same
        // form as the value set at the start.
        assertEquals(List.of("no gps permission", "22.3,114.17"), handedBack);
    }
}
