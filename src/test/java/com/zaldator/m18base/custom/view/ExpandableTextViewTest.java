/*
 * Launches the app and waits 2500 ms for the first screen. It then adds an ExpandableTextView,
 * built from an empty attribute set, to the content root and gives it six lines. It checks that
 * the full text is kept, the arrow shows, and the view grows after a tap on the arrow.
 */
package com.zaldator.m18base.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A long text hosted in the app's first screen: cut to three lines with the expand arrow shown; a tap expands it. */
@RunWith(RobolectricTestRunner.class)
public class ExpandableTextViewTest {

    @Test
    public void longTextShowsArrowAndExpandsOnTap() {
        AppHost host = new AppHost();
        host.launch();
        Activity activity = host.run(2500);
        ExpandableTextView view = new ExpandableTextView(activity, Robolectric.buildAttributeSet().build());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        // Six lines, which is more than the collapsed view shows, so the arrow must appear.
        view.setContent("one\ntwo\nthree\nfour\nfive\nsix");
        host.run(500);

        assertEquals("one\ntwo\nthree\nfour\nfive\nsix", view.getContentView().getText().toString());
        assertEquals(View.VISIBLE, view.ivExpand.getVisibility());
        // The height after the 500 ms layout run is the collapsed baseline.
        int collapsed = view.getContentView().getHeight();

        LoginSteps.tap(view.ivExpand);
        // The 1000 ms run lets the expand settle before the height is read again.
        host.run(1000);
        assertTrue(view.expanded);
        assertTrue(view.getContentView().getHeight() > collapsed);
    }
}
