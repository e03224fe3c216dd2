/*
 * Opens the product picture gallery with two pictures whose links point at another server's
 * thumbnails. It checks that the first picture is loaded as a bitmap from the running stub server.
 * After a swipe, the title shows the second picture's name. The login comes first so that there is
 * a current server for the gallery to load from.
 */
package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.model.PictureZoom;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The product picture gallery, opened as ProductDetailFragment opens it (extra "data": the pictures). */
@RunWith(RobolectricTestRunner.class)
public class PictureListZOOMActivityTest {

    private final ErpStubServer server = new ErpStubServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a gallery entry whose link names another host; the bitmap check later passes only if
     * the gallery fetches the code from the logged-in server instead.
     */
    private static PictureZoom picture(String name, String code) {
        PictureZoom p = new PictureZoom();
        p.setName(name);
        // the link as the product record stores it: another server address, the thumbnail
        p.setUrl("http://erp-old.example/jsf/imageServlet?thumbnail=true&code=" + code);
        return p;
    }

    @Test
    public void picturesLoadFromTheCurrentServerAndTheTitleFollowsTheSwipe() throws Exception {
        server.start(0);
        LoginSteps steps = new LoginSteps(new AppHost());
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");

        ArrayList<PictureZoom> pictures = new ArrayList<>();
        pictures.add(picture("front.png", "PRODUCT1"));
        pictures.add(picture("back.png", "PRODUCT2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureListZOOMActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", pictures);
        intent.putExtras(bundle);
        steps.host.open(intent);
        PictureListZOOMActivity gallery = steps.host.runUntil(PictureListZOOMActivity.class, 3000);
        // The extra wait gives the image loads time to finish before the drawable is checked.
        steps.host.run(2000);

        TextView title = gallery.findViewById(R.id.tv_title);
        assertEquals("front.png", title.getText().toString());
        ImageView first = gallery.recyclerView.getChildAt(0).findViewById(R.id.iv_product);
        assertTrue("the picture came from the server, not the placeholder: " + first.getDrawable(),
                first.getDrawable() instanceof BitmapDrawable);

        // Scrolling by exactly one list width moves one page, from index 0 to index 1, and the
        // title follows the page that is shown.
        gallery.recyclerView.scrollBy(gallery.recyclerView.getWidth(), 0); // swipe to the next picture
        steps.host.run(300);
        assertEquals("back.png", title.getText().toString());
    }
}
