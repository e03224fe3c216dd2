/*
 * Binds the views of a DocRadarFragment layout into its public fields and clears them again. The
 * constructor looks up each id in the given root view with Butter Knife's required-view lookup,
 * which throws for a missing or mistyped view and names the quoted field. unbind works only once:
 * it drops the fragment reference first, so a second call throws IllegalStateException. It then
 * nulls every bound field, so the fragment holds none of its views afterwards.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class DocRadarFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is what unbind checks to detect a second call.
     */
    public DocRadarFragment fragment;

    @UiThread
    public DocRadarFragment_ViewBinding(DocRadarFragment fragment, View view) {
        this.fragment = fragment;
        fragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.searchView = Utils.findRequiredViewAsType(view, R.id.met_search, "field 'searchView'", SearchView.class);
        fragment.docList = Utils.findRequiredViewAsType(view, R.id.doc_list, "field 'docList'", RecyclerView.class);
        fragment.setting = Utils.findRequiredViewAsType(view, R.id.iv_setting, "field 'setting'", ImageView.class);
        fragment.dvFilter = Utils.findRequiredViewAsType(view, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        fragment.settingList = Utils.findRequiredViewAsType(view, R.id.setting_list, "field 'settingList'", RecyclerView.class);
        fragment.lySetting = Utils.findRequiredViewAsType(view, R.id.ly_setting, "field 'lySetting'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the views can still be cleared after the field is nulled.
        DocRadarFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.tvTitle = null;
        fragment.ivBack = null;
        fragment.searchView = null;
        fragment.docList = null;
        fragment.setting = null;
        fragment.dvFilter = null;
        fragment.settingList = null;
        fragment.lySetting = null;
    }
}
