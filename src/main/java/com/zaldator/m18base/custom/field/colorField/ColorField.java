/*
 * Shows a label, a colour swatch and the colour's text, and opens a colour picker dialog when the
 * row or the label is tapped while the field is NORMAL. The colour is held twice: as the int in
 * color, which seeds the picker and paints the swatch, and as the text in tvContent, which
 * getColor returns. A picked colour is turned into an rgba or hex string, passed back through
 * setColor, and then reported to the text change callback. setFieldRight stores the access level,
 * and the click handlers and setColor read it.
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
import com.zaldator.m18mobile.StringCallback2;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.ColorParser;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.AppUtils;

@SuppressLint("ViewConstructor")
public class ColorField extends RelativeLayout {

    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.iv_color)
    public View ivColor;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.touch)
    public RelativeLayout touch;

    /**
     * Set through the overridden setOnClickListener and called by the touch and label handlers
     * after the picker check.
     */
    public OnClickListener clickListener;
    /**
     * Starts as NORMAL, so taps open the picker until setFieldRight stores another level.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;
    /**
     * The colour the picker starts from and the swatch shows; setColor and a picked colour both
     * replace it.
     */
    @ColorInt
    public int color = -1;

    /**
     * Gets the content text after a colour is picked; setColor called directly does not invoke it.
     */
    public StringCallback2 textChangeListener;

    public String note;

    public ColorField(Context context) {
        this(context, null);
    }

    public ColorField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binding in initView must come before applyAttributes, which styles tvLabel and tvContent.
     */
    public ColorField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelAttrHelper = new LabelAttrHelper(context, attrs);
            ContentAttrHelper contentAttrHelper = new ContentAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
            contentAttrHelper.applyAttrs(tvContent);
        }
    }

    /**
     * Returns the displayed text, not the int colour: it is empty after clearing and masked after
     * setColor in CENSORED.
     */
    public String getColor() {
        return tvContent.getText().toString();
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.m18base_view_color_field, this, true);
        ButterKnife.bind(this, view);
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
        // The touch area and the label behave the same way: the picker opens only in NORMAL, and
        // clickListener runs after that check in every access level.
        touch.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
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
        ivTips.setOnClickListener(view1 -> showTips(context, view1));
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * An empty or null string clears the text and sets color to white, so the swatch turns white;
     * any other string is parsed by ColorParser.
     */
    public void setColor(final String strColor) {
        if (TextUtils.isEmpty(strColor)) {
            tvContent.setText("");
            this.color = Color.WHITE;
        } else {
            this.color = ColorParser.parseColor(getContext(), strColor);
            // In CENSORED the text is masked, but the colour is still parsed and painted on the
            // swatch.
            tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(strColor) : strColor);
            // Scrolls the text view back to its start after the text is replaced, since its
            // movement method lets it be scrolled.
            tvContent.scrollTo(0, 0);
        }
        ivColor.setBackgroundColor(color);
    }

    /**
     * Call this before setColor: CENSORED masking is applied only when text is set, so text
     * already shown is not masked again.
     */
    public void setFieldRight(@NonNull FieldRight right) {
        fieldRight = right;
        switch (right) {
            case NORMAL:
                touch.setEnabled(true);
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.VISIBLE);
                break;
            case READ_ONLY:
                // Only the touch area is disabled; the label keeps its click listener, so a tap on
                // it still reaches clickListener without opening the picker.
                touch.setEnabled(false);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(View.VISIBLE);
                break;
            // These levels only hide the field; the enabled state and colours stay as the earlier
            // levels left them.
            case CENSORED:
            case HIDDEN:
                setVisibility(View.GONE);
                break;
        }
    }

    public void setLabel(final String label) {
        tvLabel.setText(label);
    }

    public void setLabelShow(boolean need) {
        tvLabel.setVisibility(need ? View.INVISIBLE : View.VISIBLE);
    }

    public void setNote(final String note) {
        this.note = note;
    }

    /**
     * Overridden so the listener is stored in clickListener instead of being attached to this
     * layout, and it runs only through the touch area and label handlers.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnTextChangeListener(StringCallback2 listener) {
        this.textChangeListener = listener;
    }

    public void setRequire(boolean required) {
        ivRequire.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void getColorPicker() {
        // Does nothing when no activity is tracked. The activity is captured once, so both keyboard
        // hides target the activity that showed the dialog.
        final Activity activity = AppUtils.getCurrentActivity();
        if (activity == null) return;
        // Starts the dialog from the current color and shows an alpha slider, so picked colours
        // can be partly transparent.
        ColorPickerDialog colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(0)
                .setColor(color)
                .setShowAlphaSlider(true)
                .create();
        colorPickerDialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                    @Override
                    public void onColorSelected(int i, int color) {
                        ColorField.this.color = color;
                        // Example: alpha 128 gives an rgba string and alpha 255 gives a hex
                        // string; setColor then parses that string again and sets color a second
                        // time.
                        if (Color.alpha(color) < 255) {
                            setColor(ColorParser.toRgbaString(color));
                        } else {
                            setColor(ColorParser.toHexString(color));
                        }
                        // The callback receives the text after setColor, so it sees the same
                        // string getColor would return.
                        if (textChangeListener != null) textChangeListener.onResult(tvContent.getText().toString());
                        SoftKeyboardHelper.hideSoftInput(activity);
                    }

                    @Override
                    public void onDialogDismissed(int i) {
                        SoftKeyboardHelper.hideSoftInput(activity);
                    }
                });
        // Shows the dialog through the tracked activity's support fragment manager, so that
        // activity must be a FragmentActivity.
        colorPickerDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), null);
    }

    /**
     * Same overlay as in CheckField: the context must be an AppCompatActivity, and a new
     * time-based usage id lets the tip show on every tap.
     */
    private void showTips(Context context, View view) {
        new MaterialIntroView.Builder((AppCompatActivity) context)
                .setUsageId(String.valueOf(System.currentTimeMillis()))
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableDotAnimation(false)
                .enableIcon(false)
                .dismissOnTouch(true)
                .setInfoText(this.note)
                .setTarget(ivTips)
                .show();
    }
}
