/*
 * Wires the editor menu fragment's toolbar views into the fragment's fields by looking each id up
 * under a root view, and clears them all again on unbind. The views are three font labels, the
 * formatting and insert icons, a normal row and six heading rows, two color palettes and a "none"
 * label. The constructor must run after the fragment's layout exists and on the UI thread. Unbind
 * works once, because it drops the target and a second call throws. No click listeners are
 * attached here; only field references are set.
 */
package com.zaldator.m18base.custom.richEditor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.richEditor.widget.ColorPaletteView;
import butterknife.internal.Utils;

/**
 * Keeps the fragment it populated so that unbind can reach the same fields; a non-null target
 * means the views are currently bound.
 */
public class EditorMenuFragment_ViewBinding implements Unbinder {
  public EditorMenuFragment target;

  /**
   * Each lookup throws if the id is absent under source or the view is not of the stated class. A
   * layout that lacks any one of these ids therefore fails at bind time, not later with a null
   * field. The quoted string only names the field in that error message.
   */
  @UiThread
  public EditorMenuFragment_ViewBinding(EditorMenuFragment target, View source) {
    // Stored before any lookup so that unbind can find the fragment again.
    this.target = target;

    target.tvFontSize = Utils.findRequiredViewAsType(source, R.id.tv_font_size, "field 'tvFontSize'", TextView.class);
    target.tvFontName = Utils.findRequiredViewAsType(source, R.id.tv_font_name, "field 'tvFontName'", TextView.class);
    target.tvFontSpacing = Utils.findRequiredViewAsType(source, R.id.tv_font_spacing, "field 'tvFontSpacing'", TextView.class);
    target.ivBold = Utils.findRequiredViewAsType(source, R.id.iv_action_bold, "field 'ivBold'", ImageView.class);
    target.ivItalic = Utils.findRequiredViewAsType(source, R.id.iv_action_italic, "field 'ivItalic'", ImageView.class);
    target.ivUnderline = Utils.findRequiredViewAsType(source, R.id.iv_action_underline, "field 'ivUnderline'", ImageView.class);
    target.ivStrikeThrough = Utils.findRequiredViewAsType(source, R.id.iv_action_strikethrough, "field 'ivStrikeThrough'", ImageView.class);
    target.ivJustifyLeft = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_left, "field 'ivJustifyLeft'", ImageView.class);
    target.ivJustifyCenter = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_center, "field 'ivJustifyCenter'", ImageView.class);
    target.ivJustifyRight = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_right, "field 'ivJustifyRight'", ImageView.class);
    target.ivJustifyFull = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_full, "field 'ivJustifyFull'", ImageView.class);
    target.ivOrdered = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_numbers, "field 'ivOrdered'", ImageView.class);
    target.ivUnOrdered = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_bullets, "field 'ivUnOrdered'", ImageView.class);
    target.ivIndent = Utils.findRequiredViewAsType(source, R.id.iv_action_indent, "field 'ivIndent'", ImageView.class);
    target.ivOutdent = Utils.findRequiredViewAsType(source, R.id.iv_action_outdent, "field 'ivOutdent'", ImageView.class);
    target.ivSubScript = Utils.findRequiredViewAsType(source, R.id.iv_action_subscript, "field 'ivSubScript'", ImageView.class);
    target.ivSuperScript = Utils.findRequiredViewAsType(source, R.id.iv_action_superscript, "field 'ivSuperScript'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_image, "field 'ivImage'", ImageView.class);
    target.ivLink = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_link, "field 'ivLink'", ImageView.class);
    target.ivTable = Utils.findRequiredViewAsType(source, R.id.iv_action_table, "field 'ivTable'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_action_line, "field 'ivLine'", ImageView.class);
    target.ivBlockQuote = Utils.findRequiredViewAsType(source, R.id.iv_action_blockquote, "field 'ivBlockQuote'", ImageView.class);
    target.ivCodeBlock = Utils.findRequiredViewAsType(source, R.id.iv_action_code_block, "field 'ivCodeBlock'", ImageView.class);
    target.ivCodeView = Utils.findRequiredViewAsType(source, R.id.iv_action_code_view, "field 'ivCodeView'", ImageView.class);
    // The normal row and the six heading rows are bound as LinearLayouts, so these ids must sit on
    // LinearLayout views in the layout.
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.llH1 = Utils.findRequiredViewAsType(source, R.id.ll_h1, "field 'llH1'", LinearLayout.class);
    target.llH2 = Utils.findRequiredViewAsType(source, R.id.ll_h2, "field 'llH2'", LinearLayout.class);
    target.llH3 = Utils.findRequiredViewAsType(source, R.id.ll_h3, "field 'llH3'", LinearLayout.class);
    target.llH4 = Utils.findRequiredViewAsType(source, R.id.ll_h4, "field 'llH4'", LinearLayout.class);
    target.llH5 = Utils.findRequiredViewAsType(source, R.id.ll_h5, "field 'llH5'", LinearLayout.class);
    target.llH6 = Utils.findRequiredViewAsType(source, R.id.ll_h6, "field 'llH6'", LinearLayout.class);
    // Both palettes are ColorPaletteView instances, each of which binds its own inner list through
    // ColorPaletteView_ViewBinding.
    target.cpvFontTextColor = Utils.findRequiredViewAsType(source, R.id.cpv_font_text_color, "field 'cpvFontTextColor'", ColorPaletteView.class);
    target.cpvHighlightColor = Utils.findRequiredViewAsType(source, R.id.cpv_highlight_color, "field 'cpvHighlightColor'", ColorPaletteView.class);
    // The field tvHighlightNone is filled from the id tv_font_color_auto, so a change to that id
    // in the layout has to be made here and not in the field name.
    target.tvHighlightNone = Utils.findRequiredViewAsType(source, R.id.tv_font_color_auto, "field 'tvHighlightNone'", TextView.class);
  }

  /**
   * Drops every view reference so the fragment no longer holds the view hierarchy. Clearing
   * this.target first makes a repeated call fail fast with IllegalStateException instead of
   * silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is cleared on the next lines while the fields below
    // are still reset through it.
    EditorMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here; adding a binding above needs a
    // matching null assignment here.
    target.tvFontSize = null;
    target.tvFontName = null;
    target.tvFontSpacing = null;
    target.ivBold = null;
    target.ivItalic = null;
    target.ivUnderline = null;
    target.ivStrikeThrough = null;
    target.ivJustifyLeft = null;
    target.ivJustifyCenter = null;
    target.ivJustifyRight = null;
    target.ivJustifyFull = null;
    target.ivOrdered = null;
    target.ivUnOrdered = null;
    target.ivIndent = null;
    target.ivOutdent = null;
    target.ivSubScript = null;
    target.ivSuperScript = null;
    target.ivImage = null;
    target.ivLink = null;
    target.ivTable = null;
    target.ivLine = null;
    target.ivBlockQuote = null;
    target.ivCodeBlock = null;
    target.ivCodeView = null;
    target.llNormal = null;
    target.llH1 = null;
    target.llH2 = null;
    target.llH3 = null;
    target.llH4 = null;
    target.llH5 = null;
    target.llH6 = null;
    target.cpvFontTextColor = null;
    target.cpvHighlightColor = null;
    target.tvHighlightNone = null;
  }
}
