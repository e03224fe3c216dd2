/*
 * Connects StockTakeFragment's public view fields to the inflated layout and later releases them.
 * The constructor looks up each of the 20 views by resource id under source and stores it on the
 * target, and unbind clears the same 20 fields. Binding has to happen after the layout is inflated
 * and before the fragment's initView or refresh methods touch those fields. After unbind they are
 * null again.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldWithoutClear;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class StockTakeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null once unbind has run, which is how a second unbind is
     * detected.
     */
    public StockTakeFragment target;


    @UiThread
    public StockTakeFragment_ViewBinding(StockTakeFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when a view is missing or of another type, naming
        // the field through the quoted description. A layout lacking any of these ids therefore
        // fails here rather than later in the fragment.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back,
                "field 'ivBack'", ImageView.class);
        target.ivTransactionSearch = Utils.findRequiredViewAsType(source, R.id.iv_transaction_search,
                "field 'ivTransactionSearch'", LinearLayout.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save,
                "field 'ivSave'", ImageView.class);
        target.ivSaveAs = Utils.findRequiredViewAsType(source, R.id.iv_save_as,
                "field 'ivSaveAs'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete,
                "field 'ivDelete'", LinearLayout.class);
        target.lfBusinessEntity = Utils.findRequiredViewAsType(source, R.id.lf_business_entity,
                "field 'lfBusinessEntity'", LookupFieldWithoutClear.class);
        target.lfTemplate =
                Utils.findRequiredViewAsType(source, R.id.lf_template,
                        "field 'lfTemplate'", LookupFieldHorizontal.class);
        target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter,
                "field 'dvFilter'", DropDownMenuView.class);
        target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search,
                "field 'sfvSearch'", SearchFilterView.class);
        target.lfLocation =
                Utils.findRequiredViewAsType(source, R.id.lf_location,
                        "field 'lfLocation'", LookupFieldHorizontal.class);
        target.cbCheck =
                Utils.findRequiredViewAsType(source, R.id.cb_check,
                        "field 'cbCheck'", TextView.class);
        // rbAdjust and rbNotAdjust are the two choices that initView sets and that refreshHeader
        // checks in rgGroup by id.
        target.rbAdjust = Utils.findRequiredViewAsType(source, R.id.rb_adjust,
                "field 'rbAdjust'", RadioButton.class);
        target.rbNotAdjust = Utils.findRequiredViewAsType(source, R.id.rb_not_adjust,
                "field 'rbNotAdjust'", RadioButton.class);
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group,
                "field 'rgGroup'", RadioGroup.class);
        target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu,
                "field 'tabMenu'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment,
                "field 'viewPager'", ViewPager.class);
        target.salesOrderOptions = Utils.findRequiredViewAsType(source, R.id.sales_order_options,
                "field 'salesOrderOptions'", RelativeLayout.class);
        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options,
                "field 'ivOptions'", ImageView.class);
        // businessEntityS is read from lf_business_entitys, a different id from the
        // lf_business_entity used for lfBusinessEntity above; refreshHeader writes the description
        // text into it.
        target.businessEntityS = Utils.findRequiredViewAsType(source, R.id.lf_business_entitys,
                "field 'businessEntityS'", TextView.class);

    }


    /**
     * Throws if called twice. The target reference is cleared before the fields, and every view
     * bound in the constructor is nulled, so the fragment keeps no view references afterwards.
     */
    @Override
    @CallSuper
    public void unbind() {
        StockTakeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.lfBusinessEntity = null;
        target.lfTemplate = null;
        target.dvFilter = null;
        target.sfvSearch = null;
        target.lfLocation = null;
        target.rbAdjust = null;
        target.rbNotAdjust = null;
        target.rgGroup = null;
        target.tabMenu = null;
        target.viewPager = null;
        target.ivSave = null;
        target.ivTransactionSearch = null;
        target.ivSaveAs = null;
        target.ivDelete = null;
        target.cbCheck = null;
        target.salesOrderOptions = null;
        target.ivOptions = null;
        target.businessEntityS = null;
    }
}
