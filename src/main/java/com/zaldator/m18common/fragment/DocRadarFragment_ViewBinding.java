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
import com.zaldator.m18common.R$id;
import com.zaldator.m18mobile.ViewFinder;

public class DocRadarFragment_ViewBinding implements Unbinder {
    public DocRadarFragment fragment;

    @UiThread
    public DocRadarFragment_ViewBinding(DocRadarFragment fragment, View view) {
        this.fragment = fragment;
        fragment.tvTitle = ViewFinder.findViewAsType(view, R$id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.ivBack = ViewFinder.findViewAsType(view, R$id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.searchView = ViewFinder.findViewAsType(view, R$id.met_search, "field 'searchView'", SearchView.class);
        fragment.docList = ViewFinder.findViewAsType(view, R$id.doc_list, "field 'docList'", RecyclerView.class);
        fragment.setting = ViewFinder.findViewAsType(view, R$id.iv_setting, "field 'setting'", ImageView.class);
        fragment.dvFilter = ViewFinder.findViewAsType(view, R$id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        fragment.settingList = ViewFinder.findViewAsType(view, R$id.setting_list, "field 'settingList'", RecyclerView.class);
        fragment.lySetting = ViewFinder.findViewAsType(view, R$id.ly_setting, "field 'lySetting'", LinearLayout.class);
    }
}
