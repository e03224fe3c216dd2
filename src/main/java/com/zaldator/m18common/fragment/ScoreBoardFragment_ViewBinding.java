/*
 * Binds the nine views of a ScoreBoardFragment layout into its public fields and clears them on
 * unbind. Each lookup uses Butter Knife's required-view helper, which throws when the id is
 * missing or the view has another type, and names the quoted field. unbind can be called more than
 * once. The first call nulls the fragment reference and every bound field, so the fragment no
 * longer holds its views, and later calls find the reference null and return at once.
 */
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
import com.zaldator.m18common.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ScoreBoardFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; later unbind calls check it and return early.
     */
    public ScoreBoardFragment fragment;

    @UiThread
    public ScoreBoardFragment_ViewBinding(ScoreBoardFragment fragment, View view) {
        this.fragment = fragment;
        fragment.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.srlRefresh = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        fragment.rvDashboard = Utils.findRequiredViewAsType(view, R.id.rv_dashboard, "field 'rvDashboard'", RecyclerView.class);
        fragment.dvFilter = Utils.findRequiredViewAsType(view, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        fragment.metSearch = Utils.findRequiredViewAsType(view, R.id.met_search, "field 'metSearch'", MaterialEditText.class);
        fragment.sfvSearch = Utils.findRequiredViewAsType(view, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
        fragment.btnCancelFilter = Utils.findRequiredViewAsType(view, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
        fragment.btnConfirmFilter = Utils.findRequiredViewAsType(view, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the views can still be cleared after the field is nulled.
        ScoreBoardFragment target = this.fragment;
        if (target == null) return;
        fragment = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.srlRefresh = null;
        target.rvDashboard = null;
        target.dvFilter = null;
        target.metSearch = null;
        target.sfvSearch = null;
        target.btnCancelFilter = null;
        target.btnConfirmFilter = null;
    }
}
