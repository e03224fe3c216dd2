/*
 * Logs in, then hosts a MacMapView with no Play packages present and expects the web map provider
 * with a WebView in its container. It then installs two Google packages into the shadow package
 * manager and builds a second view, which reports GOOGLE. Its MacGoogleView puts the marker on the
 * converted fix with the camera at zoom 16. The install comes between the two views, so only the
 * second view sees it.
 */
package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.google.android.gms.maps.model.LatLng;
import com.zaldator.m18base.custom.MacGoogleView;
import com.zaldator.m18base.custom.MacMapView;
import com.zaldator.m18mobile.ActionMarker;
import com.zaldator.m18mobile.CoordinateConverter;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.MapProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The punch card's map view: without Play services it shows the web map; with them, a Google map whose camera and
 * marker are on the fix (on the offset grid where maps need it).
 */
@RunWith(RobolectricTestRunner.class)
public class MacMapViewTest extends LoginTestBase {

    @Test
    public void showsTheWebMapOrTheGoogleMapOnTheFix() {
        // The second FieldHost constructor reuses the logged-in app and activity instead of
        // launching again.
        FieldHost host = new FieldHost(steps.host, steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123"));
        // An empty anonymous ActionMarker fills setup's marker argument.
        ActionMarker marker = new ActionMarker() { };
        MacMapView web = host.add(new MacMapView(host.activity));
        web.setup(marker, 22.3, 114.17);
        host.run(300);
        assertEquals(MapProvider.BAIDU, web.getMapType());
        assertTrue(web.rlMapContainer.getChildAt(0) instanceof WebView);

        for (String pkg : new String[]{"com.google.android.gms", "com.google.android.gsf"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(host.activity.getPackageManager()).installPackage(info);
        }
        // A new view is built after the install, and this is the one that reports GOOGLE.
        MacMapView google = host.add(new MacMapView(host.activity));
        google.setup(marker, 22.3, 114.17);
        host.run(300);
        assertEquals(MapProvider.GOOGLE, google.getMapType());
        MacGoogleView map = (MacGoogleView) google.rlMapContainer.getChildAt(0);
        // The expected point comes from the same converter, so the marker must sit on the
        // converted grid, not on the raw fix; tolerance is 1e-9.
        double[] grid = CoordinateConverter.convert(22.3, 114.17);
        LatLng at = map.marker.getPosition();
        assertEquals(grid[0], at.latitude, 1e-9);
        assertEquals(grid[1], at.longitude, 1e-9);
        // Zoom must be exactly 16, since the delta is 0.
        assertEquals(16f, map.googleMap.getCameraPosition().zoom, 0f);
    }
}
