/*
 * Connects DocRadarDetailFragment's seventeen view fields to views in an inflated layout, and
 * disconnects them again. The constructor finds each id under the given root view with
 * Utils.findRequiredViewAsType, which throws when a view is missing or has the wrong type; the
 * quoted name appears in that error message. The fields cover the title, back, share and detail
 * icons, the PDF list, the image view, the drop-down menu, six metadata fields, the open button,
 * the tip text, and two container layouts. unbind nulls every field and then the target reference,
 * so a second call throws IllegalStateException.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.PinchImageView;
import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class DocRadarDetailFragment_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; after that it marks the binding as cleared.
   */
  public DocRadarDetailFragment target;

  @UiThread
  public DocRadarDetailFragment_ViewBinding(DocRadarDetailFragment target, View view) {
    this.target = target;

    // The order of lookups has no effect, because each one reads a different id from the same root
    // view.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.viewPdf = Utils.findRequiredViewAsType(view, R.id.view_pdf, "field 'viewPdf'", RecyclerView.class);
    target.pinchImageView = Utils.findRequiredViewAsType(view, R.id.piv_image, "field 'pinchImageView'", PinchImageView.class);
    target.dvFilter = Utils.findRequiredViewAsType(view, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    target.ivDetail = Utils.findRequiredViewAsType(view, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(view, R.id.ct_file_name, "field 'fileName'", CharTextFieldHorizontal.class);
    target.fileDate = Utils.findRequiredViewAsType(view, R.id.dp_file_date, "field 'fileDate'", TimeFieldHorizontal.class);
    target.sourceType = Utils.findRequiredViewAsType(view, R.id.ct_source_type, "field 'sourceType'", CharTextFieldHorizontal.class);
    target.fileSize = Utils.findRequiredViewAsType(view, R.id.ct_file_size, "field 'fileSize'", CharTextFieldHorizontal.class);
    target.sourceModule = Utils.findRequiredViewAsType(view, R.id.ct_source_module, "field 'sourceModule'", CharTextFieldHorizontal.class);
    target.record = Utils.findRequiredViewAsType(view, R.id.ct_record, "field 'record'", CharTextFieldHorizontal.class);
    target.openFile = Utils.findRequiredViewAsType(view, R.id.open_file, "field 'openFile'", Button.class);
    target.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    // The id R.id.layout fills the field layout_2, while the error message names it 'layout'.
    target.layout_2 = Utils.findRequiredViewAsType(view, R.id.layout, "field 'layout'", LinearLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocRadarDetailFragment target = this.target;
    // A second unbind on the same binding ends here with IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so the binding counts as cleared from this point.
    this.target = null;

    // Nulling each field lets the fragment drop its references to the views of the old layout.
    target.tvTitle = null;
    target.ivBack = null;
    target.viewPdf = null;
    target.pinchImageView = null;
    target.dvFilter = null;
    target.ivDetail = null;
    target.fileName = null;
    target.fileDate = null;
    target.sourceType = null;
    target.fileSize = null;
    target.sourceModule = null;
    target.record = null;
    target.openFile = null;
    target.tvTip = null;
    target.ivShare = null;
    target.layout_2 = null;
    target.layout1 = null;

  }
}
