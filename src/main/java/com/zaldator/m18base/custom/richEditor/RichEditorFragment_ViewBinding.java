/*
 * Connects a RichEditorFragment to the views of its layout and later disconnects it. The
 * constructor finds each view by resource id inside the given source view and writes it into the
 * matching field of the fragment: a back icon, a title, undo and redo icons, a WebView, a keyboard
 * icon, a long row of formatting icons, a HorizontalScrollView and a FrameLayout. unbind reverses
 * this by setting each of those fields back to null. The two calls must be paired: construct once
 * per layout, call unbind once, and after that the fragment's view fields are null.
 */
package com.zaldator.m18base.custom.richEditor;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class RichEditorFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind reads it once and then sets it to null,
   * which is how a second unbind call is detected.
   */
  public RichEditorFragment target;

  @UiThread
  public RichEditorFragment_ViewBinding(RichEditorFragment target, View source) {
    this.target = target;

    // Each lookup is required: when an id is missing from source, or the view found is not of the
    // requested class, findRequiredViewAsType throws an IllegalStateException whose message
    // includes the quoted field description, so a layout without iv_back fails here instead of
    // leaving ivBack null. Fields assigned on earlier lines keep their values when a later lookup
    // throws.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivActionUndo = Utils.findRequiredViewAsType(source, R.id.iv_action_undo, "field 'ivActionUndo'", ImageView.class);
    target.ivActionRedo = Utils.findRequiredViewAsType(source, R.id.iv_action_redo, "field 'ivActionRedo'", ImageView.class);
    // This field is typed WebView, so the lookup casts to WebView.class; if the layout puts a view
    // of an unrelated class under wv_container, this line throws instead of returning it.
    target.wvContainer = Utils.findRequiredViewAsType(source, R.id.wv_container, "field 'wvContainer'", WebView.class);
    target.ivAction = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'ivAction'", ImageView.class);
    target.ivKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    target.ivActionBold = Utils.findRequiredViewAsType(source, R.id.iv_action_bold, "field 'ivActionBold'", ImageView.class);
    target.ivActionItalic = Utils.findRequiredViewAsType(source, R.id.iv_action_italic, "field 'ivActionItalic'", ImageView.class);
    target.ivActionUnderline = Utils.findRequiredViewAsType(source, R.id.iv_action_underline, "field 'ivActionUnderline'", ImageView.class);
    target.ivActionStrikethrough = Utils.findRequiredViewAsType(source, R.id.iv_action_strikethrough, "field 'ivActionStrikethrough'", ImageView.class);
    target.ivActionSubscript = Utils.findRequiredViewAsType(source, R.id.iv_action_subscript, "field 'ivActionSubscript'", ImageView.class);
    target.ivActionSuperscript = Utils.findRequiredViewAsType(source, R.id.iv_action_superscript, "field 'ivActionSuperscript'", ImageView.class);
    target.ivActionHeading1 = Utils.findRequiredViewAsType(source, R.id.iv_action_heading1, "field 'ivActionHeading1'", ImageView.class);
    target.ivActionHeading2 = Utils.findRequiredViewAsType(source, R.id.iv_action_heading2, "field 'ivActionHeading2'", ImageView.class);
    target.ivActionHeading3 = Utils.findRequiredViewAsType(source, R.id.iv_action_heading3, "field 'ivActionHeading3'", ImageView.class);
    target.ivActionHeading4 = Utils.findRequiredViewAsType(source, R.id.iv_action_heading4, "field 'ivActionHeading4'", ImageView.class);
    target.ivActionHeading5 = Utils.findRequiredViewAsType(source, R.id.iv_action_heading5, "field 'ivActionHeading5'", ImageView.class);
    target.ivActionHeading6 = Utils.findRequiredViewAsType(source, R.id.iv_action_heading6, "field 'ivActionHeading6'", ImageView.class);
    target.ivActionTxtColor = Utils.findRequiredViewAsType(source, R.id.iv_action_txt_color, "field 'ivActionTxtColor'", ImageView.class);
    target.ivActionTxtBgColor = Utils.findRequiredViewAsType(source, R.id.iv_action_txt_bg_color, "field 'ivActionTxtBgColor'", ImageView.class);
    target.ivActionLineHeight = Utils.findRequiredViewAsType(source, R.id.iv_action_line_height, "field 'ivActionLineHeight'", ImageView.class);
    target.ivActionFontSize = Utils.findRequiredViewAsType(source, R.id.iv_action_font_size, "field 'ivActionFontSize'", ImageView.class);
    target.ivActionFontFamily = Utils.findRequiredViewAsType(source, R.id.iv_action_font_family, "field 'ivActionFontFamily'", ImageView.class);
    target.ivActionIndent = Utils.findRequiredViewAsType(source, R.id.iv_action_indent, "field 'ivActionIndent'", ImageView.class);
    target.ivActionOutdent = Utils.findRequiredViewAsType(source, R.id.iv_action_outdent, "field 'ivActionOutdent'", ImageView.class);
    target.ivActionJustifyLeft = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_left, "field 'ivActionJustifyLeft'", ImageView.class);
    target.ivActionJustifyCenter = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_center, "field 'ivActionJustifyCenter'", ImageView.class);
    target.ivActionJustifyRight = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_right, "field 'ivActionJustifyRight'", ImageView.class);
    target.ivActionJustifyFull = Utils.findRequiredViewAsType(source, R.id.iv_action_justify_full, "field 'ivActionJustifyFull'", ImageView.class);
    target.ivActionInsertBullets = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_bullets, "field 'ivActionInsertBullets'", ImageView.class);
    target.ivActionInsertNumbers = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_numbers, "field 'ivActionInsertNumbers'", ImageView.class);
    target.ivActionBlockquote = Utils.findRequiredViewAsType(source, R.id.iv_action_blockquote, "field 'ivActionBlockquote'", ImageView.class);
    target.ivActionInsertImage = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_image, "field 'ivActionInsertImage'", ImageView.class);
    target.ivActionInsertLink = Utils.findRequiredViewAsType(source, R.id.iv_action_insert_link, "field 'ivActionInsertLink'", ImageView.class);
    target.ivActionCodeView = Utils.findRequiredViewAsType(source, R.id.iv_action_code_view, "field 'ivActionCodeView'", ImageView.class);
    target.ivActionTable = Utils.findRequiredViewAsType(source, R.id.iv_action_table, "field 'ivActionTable'", ImageView.class);
    target.ivActionLine = Utils.findRequiredViewAsType(source, R.id.iv_action_line, "field 'ivActionLine'", ImageView.class);
    target.ivActionCodeBlock = Utils.findRequiredViewAsType(source, R.id.iv_action_code_block, "field 'ivActionCodeBlock'", ImageView.class);
    // These two are containers rather than icons; the view in the layout must be a
    // HorizontalScrollView or FrameLayout, or a subclass of one, for the cast to succeed.
    target.hsvActionBar = Utils.findRequiredViewAsType(source, R.id.hsv_action_bar, "field 'hsvActionBar'", HorizontalScrollView.class);
    target.flAction = Utils.findRequiredViewAsType(source, R.id.fl_action, "field 'flAction'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RichEditorFragment target = this.target;
    // A null target means unbind has already run, so a second call fails with an exception rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the fragment before the view fields are cleared; the
    // local copy keeps the fragment reachable for the lines below.
    this.target = null;

    // Each field assigned in the constructor is set back to null in the same order, so after
    // unbind the fragment holds none of these views, and fragment code that reads them afterwards
    // sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivActionUndo = null;
    target.ivActionRedo = null;
    target.wvContainer = null;
    target.ivAction = null;
    target.ivKeyboard = null;
    target.ivActionBold = null;
    target.ivActionItalic = null;
    target.ivActionUnderline = null;
    target.ivActionStrikethrough = null;
    target.ivActionSubscript = null;
    target.ivActionSuperscript = null;
    target.ivActionHeading1 = null;
    target.ivActionHeading2 = null;
    target.ivActionHeading3 = null;
    target.ivActionHeading4 = null;
    target.ivActionHeading5 = null;
    target.ivActionHeading6 = null;
    target.ivActionTxtColor = null;
    target.ivActionTxtBgColor = null;
    target.ivActionLineHeight = null;
    target.ivActionFontSize = null;
    target.ivActionFontFamily = null;
    target.ivActionIndent = null;
    target.ivActionOutdent = null;
    target.ivActionJustifyLeft = null;
    target.ivActionJustifyCenter = null;
    target.ivActionJustifyRight = null;
    target.ivActionJustifyFull = null;
    target.ivActionInsertBullets = null;
    target.ivActionInsertNumbers = null;
    target.ivActionBlockquote = null;
    target.ivActionInsertImage = null;
    target.ivActionInsertLink = null;
    target.ivActionCodeView = null;
    target.ivActionTable = null;
    target.ivActionLine = null;
    target.ivActionCodeBlock = null;
    target.hsvActionBar = null;
    target.flAction = null;
  }
}
