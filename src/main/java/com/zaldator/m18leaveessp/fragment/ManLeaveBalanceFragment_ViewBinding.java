/*
 * Finds the query form's nine views by id and assigns them to the balance fragment's public
 * fields. These are the back button, the title and header texts, the date, lookup, text and switch
 * fields, and the confirm button. unbind sets the same fields back to null. Each lookup fails at
 * once if its id is missing or has another view type, so the layout must keep all nine ids.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveBalanceFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  public ManLeaveBalanceFragment target;

  @UiThread
  public ManLeaveBalanceFragment_ViewBinding(ManLeaveBalanceFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeaderInfo = Utils.findRequiredViewAsType(source, R.id.tv_header_info, "field 'tvHeaderInfo'", TextView.class);
    // Custom field widgets are looked up the same way as plain views and must match their classes
    // exactly or be subclasses.
    target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
    target.llhEntitleType = Utils.findRequiredViewAsType(source, R.id.llh_entitle_type, "field 'llhEntitleType'", LookupFieldHorizontal.class);
    target.cetDeptDesc = Utils.findRequiredViewAsType(source, R.id.cet_dept_desc, "field 'cetDeptDesc'", CharEditorFieldHorizontal.class);
    target.cetEmpName = Utils.findRequiredViewAsType(source, R.id.cet_emp_name, "field 'cetEmpName'", CharEditorFieldHorizontal.class);
    target.sbhIncFuture = Utils.findRequiredViewAsType(source, R.id.sbh_inc_future, "field 'sbhIncFuture'", SwitchFieldHorizontal.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManLeaveBalanceFragment target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first marks this binding as done before the view fields are reset.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view without keeping the old views
    // alive.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvHeaderInfo = null;
    target.dpEndDate = null;
    target.llhEntitleType = null;
    target.cetDeptDesc = null;
    target.cetEmpName = null;
    target.sbhIncFuture = null;
    target.btnConfirm = null;
  }
}
