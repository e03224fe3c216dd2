/*
 * Displays a labelled color value as a horizontal form row: a swatch view, the color text and
 * optional required and tip icons, inflated from a layout and bound through ButterKnife. Tapping
 * the row or the label opens a color picker dialog in the current activity when the field right is
 * NORMAL. The chosen color is written back through setColor, which updates both the stored color
 * int and the swatch. The field right set by setFieldRight decides whether picking is allowed, how
 * the texts are colored and whether the row is shown at all, and setColor masks the text when the
 * right is CENSORED. An external click listener and a text-change callback are stored in fields
 * and called after the internal handling.
 */
package com.zaldator.m18base.custom.field.colorField;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ColorParser;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import co.mobiwise.materialintro.shape.Focus;
import com.zaldator.m18mobile.StringCallback2;
import co.mobiwise.materialintro.shape.FocusGravity;
import com.zaldator.m18mobile.ThrottledClickListener;

@SuppressLint("ViewConstructor")
public class ColorFieldHorizontal extends RelativeLayout {
    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.iv_color)
    public View ivColor;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.iv_tip)
    public ImageView ivTip;
    @BindView(R.id.touch)
    public RelativeLayout touch;

    /**
     * Created only when attributes are passed to the constructor; otherwise both helpers stay
     * null, which onMeasure checks before using them.
     */
    public LabelAttrHelper labelHelper;
    public ContentAttrHelper contentHelper;

    /**
     * Called with the content text after a color is picked in the dialog; setColor itself never
     * calls it.
     */
    public StringCallback2 textChangeListener;
    /**
     * Holds the listener passed to setOnClickListener; it runs after the internal picker handling
     * on taps of the touch area or the label.
     */
    public OnClickListener clickListener;

    public FieldRight fieldRight = FieldRight.NORMAL;
    /**
     * Last parsed or picked color, white when no color is set; it seeds the picker dialog and
     * paints ivColor.
     */
    @ColorInt
    public int color = Color.WHITE;

    public ColorFieldHorizontal(@NonNull Context context) {
        this(context, null);
    }

    public ColorFieldHorizontal(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation and binding must run before initAttrHelpers, because the helpers apply attributes
     * to tvLabel and tvContent, which are null until bound.
     */
    public ColorFieldHorizontal(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrHelpers(context, attrs);
    }

    public final void initAttrHelpers(Context context, AttributeSet attrs) {
        if (attrs != null) {
            labelHelper = new LabelAttrHelper(context, attrs);
            contentHelper = new ContentAttrHelper(context, attrs);
            labelHelper.applyAttrs(tvLabel);
            contentHelper.applyAttrs(tvContent);
        }
    }

    /**
     * Returns the shown text, not the color int, so for a CENSORED field this is the masked string
     * written by setColor.
     */
    public String getColor() {
        return this.tvContent.getText().toString();
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    public final void initView(Context context) {
        // Inflates into this layout with attach set to true and binds the annotated view fields;
        // every later step in this method uses those fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_color_field_horizontal, this, true));
        this.tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        this.tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));

        touch.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The picker opens only for NORMAL; for any other right the external listener
                // still fires.
                if (fieldRight == FieldRight.NORMAL) {
                    getColorPicker();
                }
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });

        tvLabel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (fieldRight == FieldRight.NORMAL) {
                    getColorPicker();
                }
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });

        ivTip.setOnClickListener(v -> showTip(context, v));

        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // helpers exist only when the view was created with attributes
        float percent = labelHelper != null && labelHelper.getMaxWidthPercent() > 0 ? labelHelper.getMaxWidthPercent() : 0.4f;
        // Example: with a measured width of 1000 px and no positive label percent, the label is
        // capped at 400 px.
        tvLabel.setMaxWidth((int) (width * percent));
        // The content text gets a cap only when a positive percent was configured; otherwise its
        // max width is left unchanged.
        if (contentHelper != null && contentHelper.getMaxWidthPercent() > 0) {
            tvContent.setMaxWidth((int) (width * contentHelper.getMaxWidthPercent()));
        }
        // The caps are set before super.onMeasure so the children are measured with them already
        // applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColor(String colorString) {
        // Null or empty input clears the text and resets the stored color to white, so the swatch
        // turns white too.
        if (TextUtils.isEmpty(colorString)) {
            tvContent.setText("");
            this.color = Color.WHITE;
        } else {
            // The stored color is parsed from the unmasked input, even when the shown text is
            // masked.
            color = ColorParser.parseColor(getContext(), colorString);
            String str = fieldRight == FieldRight.CENSORED ?
                    FormatUtils.maskPassword(colorString) : colorString;
            tvContent.setText(str);
            tvContent.scrollTo(0, 0);
        }
        // Runs on both branches, keeping the swatch in step with the stored color.
        ivColor.setBackgroundColor(color);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        // Only NORMAL enables the touch area; READ_ONLY disables it and greys both texts, while
        // HIDDEN and CENSORED remove the whole row from layout.
        switch (fieldRight) {
            case NORMAL: {
                touch.setEnabled(true);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(VISIBLE);
                break;
            }
            case READ_ONLY: {
                touch.setEnabled(false);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            }

            case HIDDEN:
            case CENSORED: {
                setVisibility(GONE);
                break;
            }
        }
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    @SuppressLint("ResourceType")
    public void setLabelShow(boolean visible) {
        tvLabel.setVisibility(visible ? INVISIBLE : VISIBLE);
    }

    /**
     * Tip text shown by showTip; it stays null if setNote was never called.
     */
    public String note;

    public void setNote(String note) {
        this.note = note;
    }


    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void setOnTextChangeListener(StringCallback2 listener) {
        this.textChangeListener = listener;
    }

    @SuppressLint("ResourceType")
    public void setRequire(boolean showRequire) {
        ivRequire.setVisibility(showRequire ? VISIBLE : INVISIBLE);
    }

    @SuppressLint("ResourceType")
    public void setTipsShow(boolean visible) {
        ivTip.setVisibility(visible ? VISIBLE : GONE);
    }

    private void getColorPicker() {
        // Nothing happens without a current activity; the dialog is shown through its support
        // fragment manager, so the activity must be a FragmentActivity.
        final Activity activity = AppUtils.getCurrentActivity();
        if (activity == null) return;

        // The dialog starts from the stored color and shows an alpha slider, so a picked color may
        // be translucent.
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setColor(color)
                .setShowAlphaSlider(true)
                .create();
        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onColorSelected(int dialogId, int color) {
                        // Stored first; setColor then parses it again from the text it is given.
                        ColorFieldHorizontal.this.color = color;
                        String colorVal = ColorParser.toHexRgb(color);
                        // fully opaque: drop the alpha part
                        if (colorVal.startsWith("#ff")) {
                            // Example: if toHexRgb yields "#ff3366cc", substring(3) leaves
                            // "3366cc" and the shown text becomes "#3366CC".
                            ColorFieldHorizontal.this.setColor("#" + ColorParser.toHexRgb(color).substring(3).toUpperCase());
                        } else if (Color.alpha(color) < 255) {
                            ColorFieldHorizontal.this.setColor(ColorParser.toRgbaString(color));
                        } else {
                            ColorFieldHorizontal.this.setColor(ColorParser.toHexString(color));
                        }
                        // The callback receives the content text as set by setColor, which is
                        // masked for a CENSORED field.
                        if (textChangeListener != null)
                            textChangeListener.onResult(tvContent.getText().toString());
                        SoftKeyboardHelper.hideSoftInput(activity);
                    }

                    @Override
                    public void onDialogDismissed(int dialogId) {
                        SoftKeyboardHelper.hideSoftInput(activity);
                    }
                });
        colorPickerDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    private void showTip(@NonNull Context content, View view) {
        // The context must be an AppCompatActivity for this cast; the usage id comes from the
        // current time, so it differs on each call.
        new MaterialIntroView.Builder((AppCompatActivity) content)
                .setUsageId(String.valueOf(System.currentTimeMillis()))
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableDotAnimation(false)
                .enableIcon(false)
                .dismissOnTouch(true)
                .setInfoText(note)
                .setTarget(ivTip)
                .show();
    }

}
