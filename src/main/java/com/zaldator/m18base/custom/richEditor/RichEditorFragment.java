/*
 * Inflates m18base_fragment_rich_editor and binds its toolbar buttons, web view and header views
 * into public fields, with no behavior of its own. onViewReady is empty, and the class declares no
 * click handlers. Nothing in it loads the web view, fills the title, or responds to the toolbar,
 * back or keyboard buttons.
 */
package com.zaldator.m18base.custom.richEditor;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.base.BaseFragment;

public class RichEditorFragment extends BaseFragment {

    /**
     * The horizontal scroll view holding the row of formatting actions.
     */
    @BindView(R.id.hsv_action_bar)
    public HorizontalScrollView hsvActionBar;
    @BindView(R.id.fl_action)
    public FrameLayout flAction;
    /**
     * Each ImageView from here through ivActionHeading6 is one toolbar action named by its id.
     * This class attaches no click handler to any of them, so taps reach no code here.
     */
    @BindView(R.id.iv_action_undo)
    public ImageView ivActionUndo;
    @BindView(R.id.iv_action_redo)
    public ImageView ivActionRedo;
    @BindView(R.id.iv_action_bold)
    public ImageView ivActionBold;
    @BindView(R.id.iv_action_italic)
    public ImageView ivActionItalic;
    @BindView(R.id.iv_action_underline)
    public ImageView ivActionUnderline;
    @BindView(R.id.iv_action_strikethrough)
    public ImageView ivActionStrikethrough;
    @BindView(R.id.iv_action_subscript)
    public ImageView ivActionSubscript;
    @BindView(R.id.iv_action_superscript)
    public ImageView ivActionSuperscript;
    @BindView(R.id.iv_action_font_family)
    public ImageView ivActionFontFamily;
    @BindView(R.id.iv_action_font_size)
    public ImageView ivActionFontSize;
    @BindView(R.id.iv_action_txt_color)
    public ImageView ivActionTxtColor;
    @BindView(R.id.iv_action_txt_bg_color)
    public ImageView ivActionTxtBgColor;
    @BindView(R.id.iv_action_justify_left)
    public ImageView ivActionJustifyLeft;
    @BindView(R.id.iv_action_justify_center)
    public ImageView ivActionJustifyCenter;
    @BindView(R.id.iv_action_justify_right)
    public ImageView ivActionJustifyRight;
    @BindView(R.id.iv_action_justify_full)
    public ImageView ivActionJustifyFull;
    @BindView(R.id.iv_action_insert_bullets)
    public ImageView ivActionInsertBullets;
    @BindView(R.id.iv_action_insert_numbers)
    public ImageView ivActionInsertNumbers;
    @BindView(R.id.iv_action_outdent)
    public ImageView ivActionOutdent;
    @BindView(R.id.iv_action_indent)
    public ImageView ivActionIndent;
    @BindView(R.id.iv_action_insert_link)
    public ImageView ivActionInsertLink;
    @BindView(R.id.iv_action_insert_image)
    public ImageView ivActionInsertImage;
    @BindView(R.id.iv_action_table)
    public ImageView ivActionTable;
    @BindView(R.id.iv_action_line)
    public ImageView ivActionLine;
    @BindView(R.id.iv_action_code_block)
    public ImageView ivActionCodeBlock;
    @BindView(R.id.iv_action_code_view)
    public ImageView ivActionCodeView;
    @BindView(R.id.iv_action_blockquote)
    public ImageView ivActionBlockquote;
    @BindView(R.id.iv_action_line_height)
    public ImageView ivActionLineHeight;
    @BindView(R.id.iv_action_heading1)
    public ImageView ivActionHeading1;
    @BindView(R.id.iv_action_heading2)
    public ImageView ivActionHeading2;
    @BindView(R.id.iv_action_heading3)
    public ImageView ivActionHeading3;
    @BindView(R.id.iv_action_heading4)
    public ImageView ivActionHeading4;
    @BindView(R.id.iv_action_heading5)
    public ImageView ivActionHeading5;
    @BindView(R.id.iv_action_heading6)
    public ImageView ivActionHeading6;
    /**
     * ivAction and the web view below are bound like the rest, but no editor content or script is
     * loaded into wvContainer here.
     */
    @BindView(R.id.iv_action)
    public ImageView ivAction;
    @BindView(R.id.wv_container)
    public WebView wvContainer;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_keyboard)
    public ImageView ivKeyboard;

    @Override
    public int getLayoutId() {
        return R.layout.m18base_fragment_rich_editor;
    }

    /**
     * Left empty, so once the views are bound the fragment sets up no listeners, state or content.
     */
    @Override
    public void onViewReady(View view) {

    }

}
