package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18common.R$id;
import com.zaldator.m18mobile.ViewFinder;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ScoreBoardFragment_ViewBinding implements Unbinder {
    public ScoreBoardFragment fragment;

    @UiThread
    public ScoreBoardFragment_ViewBinding(ScoreBoardFragment fragment, View view) {
        this.fragment = fragment;
        fragment.tvTitle = ViewFinder.findViewAsType(view, R$id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.ivBack = ViewFinder.findViewAsType(view, R$id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.srlRefresh = ViewFinder.findViewAsType(view, R$id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        fragment.rvDashboard = ViewFinder.findViewAsType(view, R$id.rv_dashboard, "field 'rvDashboard'", RecyclerView.class);
        fragment.dvFilter = ViewFinder.findViewAsType(view, R$id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        fragment.metSearch = ViewFinder.findViewAsType(view, R$id.met_search, "field 'metSearch'", MaterialEditText.class);
        fragment.sfvSearch = ViewFinder.findViewAsType(view, R$id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
        fragment.btnCancelFilter = ViewFinder.findViewAsType(view, R$id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
        fragment.btnConfirmFilter = ViewFinder.findViewAsType(view, R$id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
    }
}
