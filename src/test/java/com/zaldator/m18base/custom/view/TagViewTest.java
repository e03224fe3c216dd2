package com.zaldator.m18base.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.zaldator.m18base.custom.view.tagview.TagView;
import com.zaldator.m18mobile.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A status tag hosted in the app's first screen, laid out empty the way a list row first shows it: a status text set later resizes its band. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagViewTest {

    @Test
    public void textSetAfterLayoutResizesTheBand() {
        AppHost host = new AppHost();
        host.launch();
        Activity activity = host.run(2500);
        TagView tag = new TagView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(tag);
        host.run(200);
        int empty = tag.getHeight();

        tag.setTextContent("Approved");
        host.run(200);
        assertTrue(tag.getHeight() > empty);
        assertEquals((int) (tag.helper.getHeight() * Math.sqrt(2)), tag.getHeight());
    }
}
