/*
 * Shows a label and display-only content that starts collapsed to three lines, with a "more" view
 * that appears only when the text needs more than three lines. Tapping the content or the more
 * view flips the shared expanded flag, switches maxLines between 3 and Integer.MAX_VALUE, and
 * reruns applyCollapse. applyCollapse sets the text and decides the more view's visibility after
 * the next layout pass. setValue always returns to the collapsed state, and setFieldRight resets
 * colors and visibility before replaying setValue.
 */
package com.zaldator.m18base.custom.field.textViewField;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.LabelMovementMethod;

/**
 * Read-only text field that collapses long content to three lines.
 */
public class TextViewField extends RelativeLayout {

    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.view_more)
    public TextView viewMore;

    /**
     * Kept so setValue can pass it to applyCollapse.
     */
    public Context context;
    public FieldRight fieldRight = FieldRight.NORMAL;
    public String label;
    /**
     * Null until setValue or setFieldRight runs; after that never null, because setValue maps null
     * to "".
     */
    public String value;
    public String textColor = "#000000";
    /**
     * Shared by both click listeners and reset to false by every setValue.
     */
    public boolean expanded = false;

    public TextViewField(Context context) {
        this(context, null);
    }

    public TextViewField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelAttrHelper = new LabelAttrHelper(context, attrs);
            ContentAttrHelper contentAttrHelper = new ContentAttrHelper(context, attrs);

            labelAttrHelper.applyAttrs(this.tvLabel);
            contentAttrHelper.applyAttrs(this.tvContent);
        }
    }

    public final void initView(@NonNull Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_text_view_show_field, this, true));

        this.tvLabel.setMovementMethod(new LabelMovementMethod(this, this.tvLabel));
        this.tvContent.setMovementMethod(new LabelMovementMethod(this, this.tvContent));
        // Starts collapsed; each setValue restores this limit.
        this.tvContent.setMaxLines(3);
        // The content and the more view run the same toggle, so a tap on either expands or
        // collapses.
        this.tvContent.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (TextViewField.this.expanded) {
                    TextViewField.this.expanded = false;
                    TextViewField.this.tvContent.setMaxLines(3);
                } else {
                    TextViewField.this.expanded = true;
                    // 2147483647 is Integer.MAX_VALUE, which lifts the line limit while expanded.
                    TextViewField.this.tvContent.setMaxLines(2147483647);
                }

                // Rerun with the new flag so the more view hides when expanded and, after layout,
                // reappears when collapsed text exceeds three lines.
                TextViewField.applyCollapse(context, TextViewField.this.viewMore, TextViewField.this.tvContent, 3, TextViewField.this.value, "...", R.color.black, TextViewField.this.expanded);
            }
        });
        this.viewMore.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (TextViewField.this.expanded) {
                    TextViewField.this.expanded = false;
                    TextViewField.this.tvContent.setMaxLines(3);
                } else {
                    TextViewField.this.expanded = true;
                    TextViewField.this.tvContent.setMaxLines(2147483647);
                }

                TextViewField.applyCollapse(context, TextViewField.this.viewMore, TextViewField.this.tvContent, 3, TextViewField.this.value, "...", R.color.black, TextViewField.this.expanded);
            }
        });
        this.setBackgroundColor(this.getContext().getResources().getColor(R.color.white));
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Caps the label at 70% of the offered width before children measure, so 800 px gives 560
        // px.
        this.tvLabel.setMaxWidth((int) ((float) width * 0.7F));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case NORMAL:
            case READ_ONLY:
                // Both rights get black content and label and reset textColor, so a color set
                // earlier through setTextColor is replaced.
                this.textColor = "#000000";
                this.tvContent.setTextColor(Color.parseColor("#000000"));
                this.tvLabel.setTextColor(Color.parseColor(this.textColor));
                this.setVisibility(VISIBLE);
                break;
            case CENSORED:
            case HIDDEN:
                // CENSORED hides the field exactly like HIDDEN; no masking happens in this class.
                this.setVisibility(GONE);
                break;
            default:
                break;
        }

        // Replays setValue, which applies textColor and collapses the content again.
        this.setValue(this.value);
    }

    public void setLabel(@StringRes int labelRes) {
        // Goes through the String overload so the label field returned by getLabel stays in step
        // with the view.
        this.setLabel(this.getContext().getString(labelRes));
    }

    public void setLabel(String label) {
        this.label = label;
        this.tvLabel.setText(label);
    }

    public void setLabelShow(boolean show) {
        this.tvLabel.setVisibility(show ? View.INVISIBLE : VISIBLE);
    }

    public void setLabelSize(float size) {
        this.tvLabel.setTextSize(size);
    }

    public void setTextColor(String colorString) {
        // Only stored; applied at the next setValue or setFieldRight call.
        this.textColor = colorString;
    }

    public void setValue(@StringRes int valueRes) {
        this.setValue(this.getContext().getString(valueRes));
    }

    public void setValue(String value) {
        String validValue = value == null ? "" : value;
        this.value = validValue;
        this.tvContent.setTextColor(Color.parseColor(this.textColor));
        // A new value always starts collapsed, whatever state the toggle was in.
        this.expanded = false;
        this.tvContent.setMaxLines(3);
        applyCollapse(this.context, this.viewMore, this.tvContent, 3, validValue, "...", R.color.black, false);
        this.tvContent.scrollTo(0, 0);
    }

    // After the next layout pass, shows the "more" view only while collapsed content exceeds maxLines.
    public static void applyCollapse(final Context context, final TextView viewMore, final TextView contentTv, final int maxLines, final String fullText, String symbol, final int symbolColor, final boolean expanded) {
        // The "more" view stays hidden until the listener finds the text longer than maxLines; for
        // null or empty text no listener is added.
        contentTv.setText(fullText);
        viewMore.setVisibility(GONE);
        if (!TextUtils.isEmpty(fullText)) {
            // The check waits for a layout pass, since the line count depends on the width the
            // text is laid out in.
            contentTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    if (!expanded) {
                        // Compares the laid-out line count with maxLines: text laid out in 5 lines
                        // against a limit of 3 shows the more view, and 3 lines against 3 keeps it
                        // hidden.
                        if (contentTv.getLineCount() > maxLines) {
                            viewMore.setVisibility(View.VISIBLE);
                        } else {
                            viewMore.setVisibility(GONE);
                        }

                        contentTv.setText(fullText);
                    } else {
                        viewMore.setVisibility(GONE);
                        contentTv.setText(fullText);
                    }

                    // Removing itself limits each applyCollapse call to a single layout check.
                    contentTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
