/*
 * Binds the views of a PurchaseOrderFragment's layout to its fields and releases them again. The
 * constructor looks up nineteen views in the given source view by resource id and stores each one,
 * cast to the requested class, directly into the fragment's public fields. unbind sets those same
 * nineteen fields back to null. The binding holds the fragment in target between the two calls,
 * and unbind acts only once because it clears target before it touches the fields.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldWithoutClear;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class PurchaseOrderFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; it becomes null once unbind has run, and any later unbind call
     * then does nothing.
     */
    public PurchaseOrderFragment target;

    /**
     * Must run on the UI thread, after source holds the inflated layout, because every lookup here
     * searches source by id.
     */
    @UiThread
    public PurchaseOrderFragment_ViewBinding(PurchaseOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view there is not of the given class; the quoted text names the field in that
        // message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Looked up as a LinearLayout, as are ivSaveAs and ivDelete, so the views at these ids
        // must be LinearLayouts even though the neighbouring icons are ImageViews.
        target.ivTransactionSearch = Utils.findRequiredViewAsType(source, R.id.iv_transaction_search, "field 'ivTransactionSearch'", LinearLayout.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.ivSaveAs = Utils.findRequiredViewAsType(source, R.id.iv_save_as, "field 'ivSaveAs'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", LinearLayout.class);

        target.lfBusinessEntity = Utils.findRequiredViewAsType(source, R.id.lf_business_entity, "field 'lfBusinessEntity'", LookupFieldWithoutClear.class);
        target.lfTemplate = Utils.findRequiredViewAsType(source, R.id.lf_template, "field 'lfTemplate'", LookupFieldHorizontal.class);

        target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
        target.lfVendor = Utils.findRequiredViewAsType(source, R.id.lf_vendor, "field 'lfVendor'", LookupFieldHorizontal.class);
        target.lfPerson = Utils.findRequiredViewAsType(source, R.id.lf_person, "field 'lfPerson'", LookupFieldHorizontal.class);
        target.nefTax = Utils.findRequiredViewAsType(source, R.id.nef_tax, "field 'nefTax'", NumEditorFieldHorizontal.class);
        target.ctfAmount = Utils.findRequiredViewAsType(source, R.id.ctf_amount, "field 'ctfAmount'", CharTextFieldHorizontal.class);

        target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
        target.salesOrderOptions = Utils.findRequiredViewAsType(source, R.id.sales_order_options, "field 'salesOrderOptions'", RelativeLayout.class);
        target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
        // The id lf_business_entitys is bound to businessEntityS as a plain TextView, separately
        // from the lookup field lfBusinessEntity above.
        target.businessEntityS = Utils.findRequiredViewAsType(source, R.id.lf_business_entitys, "field 'businessEntityS'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes any second unbind call
        // return early.
        PurchaseOrderFragment target = this.target;
        if (target == null) return;
        this.target = null;

        // Clearing each field leaves the fragment with no references to the old views.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivTransactionSearch = null;
        target.ivSave = null;
        target.ivSaveAs = null;
        target.ivDelete = null;
        target.lfBusinessEntity = null;
        target.lfTemplate = null;
        target.dvFilter = null;
        target.sfvSearch = null;
        target.lfVendor = null;
        target.lfPerson = null;
        target.nefTax = null;
        target.ctfAmount = null;
        target.tabMenu = null;
        target.viewPager = null;
        target.salesOrderOptions = null;
        target.ivOptions = null;
        target.businessEntityS = null;
    }
}
