/*
 * Adds the scan icon to the bindings that SearchFragment_ViewBinding already makes for the search
 * screen.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import com.zaldator.m18base.R;
import com.zaldator.m18base.fragment.SearchFragment_ViewBinding;
import butterknife.internal.Utils;

public class LocationSearchFragment_ViewBinding extends SearchFragment_ViewBinding {

    public LocationSearchFragment target;

    @UiThread
    public LocationSearchFragment_ViewBinding(LocationSearchFragment target, View source) {
        // The superclass binds the inherited search views first. Unbinding is left to it, since
        // this class adds no unbind of its own.
        super(target, source);
        this.target = target;

        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    }
}
