/*
 * Shows a labelled, read-only text value with a required marker and a tips icon. The constructor
 * inflates the layout and binds the views, then styles the label and content from XML attributes.
 * Callers set the label, value, note and colour, while the field right controls visibility,
 * greying and masking. setValue is the only method that writes the content text and colour, and
 * setFieldRight ends by calling it. As a result, a new right or a colour stored through
 * setTextColor appears only once setValue runs.
 */
package com.zaldator.m18base.custom.field.charTextField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;

@SuppressLint("ViewConstructor")
public class CharTextField extends LinearLayout {

    /**
     * Filled in by ButterKnife.bind in initView, so all of these are null until the layout has
     * been inflated.
     */
    @BindView(R.id.cl_root) public ConstraintLayout clRoot;
    @BindView(R.id.tv_label) public TextView tvLabel;
    @BindView(R.id.tv_content) public TextView tvContent;
    @BindView(R.id.iv_require) public ImageView ivRequire;
    @BindView(R.id.iv_tips) public ImageView ivTips;

    /**
     * Read by setValue to decide masking. It starts as NORMAL, so values render unmasked until a
     * right is set.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;
    public String value;
    /**
     * Parsed by Color.parseColor on every setValue, so it must be a colour string that method
     * accepts, such as the default black.
     */
    public String textColor = "#000000";
    public String label;
    public String note;

    public CharTextField(Context context) {
        this(context, null);
    }

    public CharTextField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must come before initAttrs, because the attribute helpers style tvLabel and
     * tvContent, which exist only after binding.
     */
    public CharTextField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    /**
     * Without attrs, as in the one-argument constructor, the XML styling is skipped and the
     * layout's defaults stay.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (attrs != null) {
            final LabelAttrHelper labelAttrHelper = new LabelAttrHelper(context, attrs);
            final ContentAttrHelper contentAttrHelper = new ContentAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
            contentAttrHelper.applyAttrs(tvContent);
        }
    }

    public final void initView(final Context context) {
        // Passing true attaches the inflated layout to this LinearLayout, and bind searches it for
        // the annotated ids.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_char_field, this, true));
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
        // Tapping the tips icon shows the note in an intro overlay focused on the icon
        ivTips.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // Casting the context requires the view to be created from an AppCompatActivity;
                // any other context throws on tap. A timestamp usage id gives each tap a new id
                // for the overlay.
                new MaterialIntroView.Builder((AppCompatActivity) context).setUsageId(String.valueOf(System.currentTimeMillis()))
                        .setFocusGravity(FocusGravity.CENTER).setFocusType(Focus.MINIMUM).setDelayMillis(200)
                        .enableDotAnimation(false).enableIcon(false).dismissOnTouch(true).setInfoText(getNote(CharTextField.this)).setTarget(ivTips).show();
            }
        });
        // Any background set from XML before this point is overwritten with white.
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Stores the right, adjusts colours and visibility for it, then re-renders the current value.
     * Values outside the four cases change only the stored right.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case NORMAL:
                tvContent.setTextColor(Color.parseColor(textColor));
                tvLabel.setTextColor(getContext().getResources().getColor(R.color.gray_dark));
                setVisibility(VISIBLE);
                break;

            case READ_ONLY:
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            // Hides the field while setValue still masks its content through
            // FormatUtils.maskPassword.
            case CENSORED:
                setVisibility(GONE);
                break;

            case HIDDEN:
                setVisibility(GONE);
                break;
            default:
                break;

        }
        // Re-renders the stored value so masking follows the new right. setValue then applies
        // textColor to the content, so under READ_ONLY only the label keeps the grey set above.
        setValue(value);
    }

    /**
     * A null label is stored and shown as an empty string, so getLabel never returns null after
     * this call.
     */
    public void setLabel(String label) {
        if (label == null) label = "";
        this.label = label;
        tvLabel.setText(label);
    }

    public void setLabel(@StringRes int resId) {
        setLabel(getContext().getString(resId));
    }

    /**
     * Passing true makes the label INVISIBLE, still taking up space, and false makes it VISIBLE.
     */
    public void setLabelShow(boolean show) {
        tvLabel.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    public void setLabelSize(float size) {
        tvLabel.setTextSize(size);
    }

    /**
     * Static accessor used by the tips click listener to read the note at tap time, so a setNote
     * made after construction is still shown.
     */
    public static String getNote(CharTextField field) {
        return field.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRequire(boolean require) {
        ivRequire.setVisibility(require ? VISIBLE : GONE);
    }

    /**
     * Only stores the colour; tvContent is recoloured on the next setValue or setFieldRight call.
     */
    public void setTextColor(String color) {
        textColor = color;
    }

    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show ? VISIBLE : GONE);
    }

    public void setValue(@StringRes int resId) {
        setValue(getContext().getString(resId));
    }

    /**
     * Null becomes an empty string. Before any call, value is null and getValue returns null.
     */
    public void setValue(String value) {
        if (value == null) value = "";
        this.value = value;
        tvContent.setTextColor(Color.parseColor(textColor));
        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(this.value) : this.value);
        // Resets any scroll left by the movement method, so new text is shown from its start.
        tvContent.scrollTo(0, 0);
    }
}
