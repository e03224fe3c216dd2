/*
 * Fills the nineteen view fields of SalesOrderFragment from an inflated layout and empties them
 * again. The constructor, marked @UiThread, looks each id up in source with Butter Knife's
 * findRequiredViewAsType, which throws IllegalStateException when a view is absent or not of the
 * requested class and uses the quoted field name in that message. unbind first reads and clears
 * target, so a second call fails at the null check, and then sets the same nineteen fields to
 * null.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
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

public class SalesOrderFragment_ViewBinding implements Unbinder {
  public SalesOrderFragment target;

  @UiThread
  public SalesOrderFragment_ViewBinding(SalesOrderFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTransactionSearch = Utils.findRequiredViewAsType(source, R.id.iv_transaction_search, "field 'ivTransactionSearch'", LinearLayout.class);
    // R.id.lf_business_entitys is bound as a plain TextView, separate from the
    // LookupFieldWithoutClear at R.id.lf_business_entity.
    target.businessEntityS = Utils.findRequiredViewAsType(source, R.id.lf_business_entitys, "field 'businessEntityS'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    // These two ids are requested as LinearLayout, so the layout must declare a LinearLayout or a
    // subclass there for binding to succeed.
    target.ivSaveAs = Utils.findRequiredViewAsType(source, R.id.iv_save_as, "field 'ivSaveAs'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", LinearLayout.class);
    target.ivOptions = Utils.findRequiredViewAsType(source, R.id.iv_options, "field 'ivOptions'", ImageView.class);
    target.lfBusinessEntity = Utils.findRequiredViewAsType(source, R.id.lf_business_entity, "field 'lfBusinessEntity'", LookupFieldWithoutClear.class);
    target.lfTemplate = Utils.findRequiredViewAsType(source, R.id.lf_template, "field 'lfTemplate'", LookupFieldHorizontal.class);
    target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    target.lfCustomer = Utils.findRequiredViewAsType(source, R.id.lf_customer, "field 'lfCustomer'", LookupFieldHorizontal.class);
    target.lfPerson = Utils.findRequiredViewAsType(source, R.id.lf_person, "field 'lfPerson'", LookupFieldHorizontal.class);
    target.nefTax = Utils.findRequiredViewAsType(source, R.id.nef_tax, "field 'nefTax'", NumEditorFieldHorizontal.class);
    // The iltAmount field is bound from R.id.ctf_amount as a CharTextFieldHorizontal; a layout
    // change at that id must keep this type.
    target.iltAmount = Utils.findRequiredViewAsType(source, R.id.ctf_amount, "field 'iltAmount'", CharTextFieldHorizontal.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    // The options panel must be a RelativeLayout. It is the last lookup, so a failure at any
    // earlier one leaves the remaining fields unassigned.
    target.salesOrderOptions = Utils.findRequiredViewAsType(source, R.id.sales_order_options, "field 'salesOrderOptions'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesOrderFragment target = this.target;
    // A repeated unbind lands here because the line below has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, fragment code that dereferences any of these view fields throws
    // NullPointerException.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivTransactionSearch = null;
    target.businessEntityS = null;
    target.ivSave = null;
    target.ivSaveAs = null;
    target.ivDelete = null;
    target.ivOptions = null;
    target.lfBusinessEntity = null;
    target.lfTemplate = null;
    target.dvFilter = null;
    target.sfvSearch = null;
    target.lfCustomer = null;
    target.lfPerson = null;
    target.nefTax = null;
    target.iltAmount = null;
    target.tabMenu = null;
    target.viewPager = null;
    target.salesOrderOptions = null;
  }
}
