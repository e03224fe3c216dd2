/*
 * Assigns MacMapView.rlMapContainer from the inflated view, looking it up by id rl_map_container.
 */
package com.zaldator.m18attessp.util;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18attessp.R;
import butterknife.internal.Utils;

public class MacMapView_ViewBinding implements Unbinder {
    @UiThread
    public MacMapView_ViewBinding(MacMapView macMapView, View view) {
        // findRequiredViewAsType throws if the view is absent or not a RelativeLayout, so the
        // container is non-null afterwards.
        macMapView.rlMapContainer = Utils.findRequiredViewAsType(view, R.id.rl_map_container, "field 'rlMapContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The binding keeps no references to release.
    }
}
