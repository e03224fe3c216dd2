/*
 * Builds a labelled form row that shows HTML in an HtmlWebView and maps a FieldRight plus an
 * editable flag onto the row's look and onto the web view. Construction inflates the layout, binds
 * the child views, creates the web view inside the value container and wires the click handlers.
 * XML label attributes are applied only after that, because they style the bound label. Label taps
 * and web view edit events both reach one outer HtmlEditListener with a null view. setEditable and
 * setFieldRight share the editable and fieldRight fields, so changing either re-runs the same
 * visibility and colour logic.
 */
package com.zaldator.m18base.custom.field.htmlField;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.HtmlEditListener;
import com.zaldator.m18mobile.LabelMovementMethod;

@SuppressLint("ViewConstructor")
public class HtmlField extends RelativeLayout {

    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.htv_value)
    public LinearLayout htvValue;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    /**
     * Created in code rather than inflated, and added as the child of htvValue; clearHtml releases
     * it and removes it from there.
     */
    public HtmlWebView htmlWebView;
    public HtmlEditListener onHtmlEditListener;
    public FieldRight fieldRight = FieldRight.NORMAL;
    /**
     * Read together with fieldRight in setFieldRight, where false turns a NORMAL right into
     * READ_ONLY for the web view.
     */
    public boolean editable = true;
    /**
     * Text for the tip overlay, read at tap time, so setNote can change it after initView has run.
     */
    public String note;

    public HtmlField(Context context) {
        this(context, null);
    }

    public HtmlField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run first, because applyLabelAttributes styles tvLabel, which stays null until
     * ButterKnife binds it.
     */
    public HtmlField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyLabelAttributes(context, attrs);
    }

    /**
     * Does nothing when no attribute set is given, as with the one-argument constructor.
     */
    public final void applyLabelAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelAttributeHandler = new LabelAttrHelper(context, attrs);
            labelAttributeHandler.applyAttrs(tvLabel);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // RelativeLayout, then binds the annotated fields from them.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_html_field, this, true));

        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        setBackgroundResource(R.color.transparent);

        htmlWebView = new HtmlWebView(context);
        htvValue.addView(htmlWebView);

        ivTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to AppCompatActivity, so the tip works only when the field was
                // built with such an activity. Each tap gets its own usage id, taken from the
                // current time.
                new MaterialIntroView.Builder((AppCompatActivity) context)
                        .setUsageId(String.valueOf(System.currentTimeMillis()))
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(200)
                        .enableDotAnimation(false)
                        .enableIcon(false)
                        .dismissOnTouch(true)
                        .setInfoText(note)
                        .setTarget(ivTips)
                        .show();
            }
        });

        tvLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a NORMAL right lets a label tap start editing, so READ_ONLY, HIDDEN and
                // CENSORED rows ignore it.
                if(fieldRight == FieldRight.NORMAL && onHtmlEditListener != null) {
                    onHtmlEditListener.onHtmlEdit(null);
                }
            }
        });

        htmlWebView.setOnHtmlEditListener(new HtmlEditListener() {
            @Override
            public void onHtmlEdit(HtmlWebView view) {
                // Forwards null instead of the web view, as label taps do, so listeners cannot
                // tell the two sources apart.
                if(onHtmlEditListener != null) {
                    onHtmlEditListener.onHtmlEdit(null);
                }
            }
        });

        // Replaces the transparent background set above, so the row starts white until
        // setFieldRight runs.
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    public void clearHtml() {
        if (htvValue != null) {
            // The web view is released before it is detached from the container.
            htmlWebView.release();
            htvValue.removeAllViews();
        }
    }

    public void loadHtml(String html, String baseUrl) {
        htmlWebView.loadHtml(html, baseUrl);
    }

    public FieldRight getFieldRight() {
        return fieldRight;
    }

    public String getHtml() {
        return htmlWebView.getHtml();
    }

    /**
     * Returns the same HTML string as getHtml.
     */
    public CharSequence getText() {
        return htmlWebView.getHtml();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Caps the label at 70% of the width the parent offers before the normal measure pass
        // runs. For example, 1000 px gives a 700 px maximum.
        tvLabel.setMaxWidth((int) (width * 0.7f));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setEditable(boolean isEditable) {
        editable = isEditable;
        // Re-applies the current right so the new editable flag takes effect at once.
        setFieldRight(fieldRight);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        // Non-editable or NORMAL rows get a transparent background. Only an editable row with
        // another right has its label greyed to #a6a6a6.
        if(!editable || fieldRight == FieldRight.NORMAL) {
            setBackgroundResource(R.color.transparent);
        }else {
            tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
        }

        // HIDDEN and CENSORED both remove the row from layout, and every other right shows it.
        setVisibility(fieldRight == FieldRight.HIDDEN || fieldRight == FieldRight.CENSORED ? GONE : VISIBLE);
        // A field that is not editable shows its content read-only
        if(!editable && fieldRight == FieldRight.NORMAL) {
            htmlWebView.setFieldRight(FieldRight.READ_ONLY);
        }else {
            htmlWebView.setFieldRight(fieldRight);
        }
    }

    @TargetApi(16)
    public void setHtmlBackground(Drawable background) {
        htvValue.setBackground(background);
    }

    public void setHtmlBackgroundColor(@ColorInt int color) {
        htvValue.setBackgroundColor(color);
    }

    public void setHtmlBackgroundResource(@DrawableRes int resId) {
        htvValue.setBackgroundResource(resId);
    }

    public void setLabel(@StringRes int labelRes) {
        tvLabel.setText(labelRes);
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    public void setLabelShow(boolean show) {
        tvLabel.setVisibility(show? View.INVISIBLE:View.VISIBLE);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnHtmlEditListener(HtmlEditListener listener) {
        onHtmlEditListener = listener;
    }

    /**
     * INVISIBLE rather than GONE keeps the marker's space in the layout when it is hidden.
     */
    public void setRequire(boolean require) {
        ivRequire.setVisibility(require? View.VISIBLE:View.INVISIBLE);
    }

    /**
     * GONE frees the tip icon's space when it is hidden.
     */
    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show? View.VISIBLE:View.GONE);
    }

}
