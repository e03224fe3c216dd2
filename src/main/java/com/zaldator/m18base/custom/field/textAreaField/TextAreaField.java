/*
 * Shows a label and a multi-line content text that changes only through a confirm dialog, and
 * reports each confirmed edit to an optional string callback. The constructor inflates the layout,
 * binds the views through ButterKnife, then applies label and content attributes from XML. Taps on
 * the label, or short touches on the content, open the dialog only while fieldRight is NORMAL.
 * Confirming writes the dialog text into value and the content view, then notifies the callback.
 * The value, textColor and fieldRight fields are shared by setValue, setFieldRight and the dialog
 * callbacks, and setFieldRight replays setValue so a new right re-applies color and masking.
 */
package com.zaldator.m18base.custom.field.textAreaField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.custom.view.NestedScrollTextView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.StringCallback;
import com.zaldator.m18mobile.ThrottledClickListener;

/**
 * Multi-line text field that is edited through a dialog.
 */
@SuppressLint("ViewConstructor")
public class TextAreaField extends RelativeLayout {

    /**
     * Views assigned by the generated binding when initView calls ButterKnife.bind; they are null
     * before that call.
     */
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.tv_content)
    public NestedScrollTextView tvContent;

    /**
     * Called with the raw edited text after each confirmed edit; when null, confirming still
     * updates the field but notifies nobody.
     */
    public StringCallback onTextChangeListener;
    /**
     * Gates editing, since only NORMAL opens the dialog; CENSORED also makes the displayed text go
     * through FormatUtils.maskPassword.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;
    /**
     * Parsed by Color.parseColor on every setValue, so it must be a form that method accepts, such
     * as "#a6a6a6".
     */
    public String textColor = "#000000";
    /**
     * Holds the unmasked text; setValue maps null to an empty string, so it is never null after
     * that call.
     */
    public String value = "";
    /**
     * Text shown by the highlight overlay when the tips icon is clicked.
     */
    public String note;

    /**
     * Touch coordinates in the content view's own pixels, kept from ACTION_DOWN to ACTION_UP to
     * measure how far a touch moved.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;

    public TextAreaField(Context context) {
        this(context, null);
    }

    public TextAreaField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAttrs, because the attribute helpers write into views that
     * exist only after binding.
     */
    public TextAreaField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        // Without an attribute set, as when built in code, the label and content keep the layout's
        // defaults.
        if (attrs != null) {
            LabelAttrHelper labelAttrHelper = new LabelAttrHelper(context, attrs);
            ContentAttrHelper contentAttrHelper = new ContentAttrHelper(context, attrs);

            labelAttrHelper.applyAttrs(tvLabel);
            contentAttrHelper.applyAttrs(tvContent);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {

        // Inflating with attachToRoot true adds the layout as a child of this view, and bind then
        // uses TextAreaField_ViewBinding to assign the annotated fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_text_area_field, this, true));

        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        // Lets the content scroll inside its own bounds; setValue resets this scroll to the top.
        tvContent.setMovementMethod(new ScrollingMovementMethod());

        // The label opens the editor only while fieldRight is NORMAL; under any other right a tap
        // does nothing.
        tvLabel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (fieldRight == FieldRight.NORMAL) {
                    TextAreaField.this.showEditDialog();
                }
            }
        });

        tvContent.setOnTouchListener(TextAreaField.this::handleTouch);

        ivTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the field to be created with an AppCompatActivity context,
                // otherwise this click throws ClassCastException; the overlay highlights the tips
                // icon with note as its text and closes on touch.
                new MaterialIntroView.Builder((AppCompatActivity) context)
                        .setUsageId(String.valueOf(System.currentTimeMillis()))
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(200)
                        .enableDotAnimation(false)
                        .enableIcon(false)
                        .dismissOnTouch(true)
                        .setInfoText(TextAreaField.this.note)
                        .setTarget(TextAreaField.this.ivTips)
                        .show();
            }
        });

        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    // A touch that moves less than 50px counts as a tap and opens the editor.
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        // This branch falls through to return false, so the view's own touch handling, including
        // scrolling, still receives the gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downX = motionEvent.getX();
            downY = motionEvent.getY();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            upX = motionEvent.getX();
            upY = motionEvent.getY();
            // Example: down at (100, 200) and up at (130, 240) give distances 30 and 40, both
            // under 50, so it is a tap; up at (100, 260) gives 60 and counts as a scroll.
            if (Math.abs(downX - upX) < 50 && Math.abs(downY - upY) < 50) {
                if (fieldRight == FieldRight.NORMAL) {
                    showEditDialog();
                }
                // The tap is consumed even when fieldRight blocks the dialog, so the view's
                // default handling never sees this ACTION_UP.
                return true;
            }
        }
        // Moves and any up event past the threshold pass through to the view's default handling.
        return false;
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    /**
     * Reads the content view rather than the value field, so it returns the text as currently
     * displayed.
     */
    public String getValue() {
        return tvContent.getText().toString();
    }

    /**
     * Stores the raw dialog text, shows it masked only for CENSORED, notifies the callback with
     * the unmasked value, then hides the keyboard.
     */
    private void onConfirmEdit(ConfirmDialog dialog) {
        View dialogView = CustomViewDialog.getCustomView(dialog);
        EditText editText = dialogView.findViewById(R.id.et_content);
        String text = editText.getText().toString();
        this.value = text;
        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(text) : text);
        if (onTextChangeListener != null)
            onTextChangeListener.onResult(value);
        SoftKeyboardHelper.hideKeyboard(getContext(), CustomViewDialog.getCustomView(dialog));
    }

    private void onCancelEdit(ConfirmDialog dialog) {
        SoftKeyboardHelper.hideKeyboard(getContext(), CustomViewDialog.getCustomView(dialog));
    }

    /**
     * Both callbacks read the same custom view from the dialog, so the views filled below are what
     * confirm later reads back.
     */
    public final void showEditDialog() {
        ConfirmDialog dialog = new DialogBuilder()
                .layoutRes(R.layout.m18base_dialog_modify_text_area, true)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onConfirmEdit)
                .negativeResWithCallback(R.string.m18base_btn_cancel, this::onCancelEdit)
                .build(getContext());

        View view = CustomViewDialog.getCustomView(dialog);
        AppCompatTextView textView = view.findViewById(R.id.tv_title);
        // The dialog shows the field's own label in place of a separate title.
        textView.setVisibility(GONE);
        textView = view.findViewById(R.id.tv_label);
        textView.setText(tvLabel.getText());

        EditText editText = view.findViewById(R.id.et_content);
        // Prefills from the content view's current text.
        editText.setText(tvContent.getText());
        editText.clearFocus();
        editText.requestFocus();
        // Selecting everything means typing replaces the old text instead of appending to it.
        editText.selectAll();

        SoftKeyboardHelper.showKeyboard(getContext(), editText);
        dialog.show();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Caps the label at 70% of the offered width before the children are measured, so a width
        // of 1000 px gives a 700 px limit.
        tvLabel.setMaxWidth((int) (width * 0.7f));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        // Each case sets only visibility and colors; the setValue call after the switch re-applies
        // textColor and masking to the current value.
        switch (fieldRight) {
            case NORMAL: {
                setBackgroundResource(R.color.white);
                setVisibility(VISIBLE);
                break;
            }
            case READ_ONLY: {
                // Stored in textColor instead of only applied, so later setValue calls keep the
                // grey.
                textColor = "#a6a6a6";
                tvLabel.setTextColor(Color.parseColor(textColor));
                tvContent.setTextColor(Color.parseColor(textColor));
                setVisibility(VISIBLE);
                break;
            }
            case HIDDEN: {
                setVisibility(GONE);
                break;
            }
            case CENSORED: {
                setVisibility(GONE);
                break;
            }
        }
        setValue(this.value);
    }

    public void setLabel(@StringRes int labelRes) {
        tvLabel.setText(labelRes);
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    public void setLabelShow(boolean show) {
        tvLabel.setVisibility(show ? View.INVISIBLE : VISIBLE);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnTextChangeListener(StringCallback onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    public void setRequire(boolean required) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout when the field is not
        // required.
        ivRequire.setVisibility(required ? VISIBLE : View.INVISIBLE);
    }

    public void setTextColor(String colorString) {
        // Only stored; it takes effect at the next setValue or setFieldRight call.
        this.textColor = colorString;
    }

    public void setTipsShow(boolean show) {
        // GONE removes the tips icon from layout entirely.
        ivTips.setVisibility(show ? VISIBLE : GONE);
    }

    public void setValue(String value) {
        // Null becomes "", so masking and display always receive a string.
        String validValue = value == null ? "" : value;
        this.value = validValue;
        tvContent.setTextColor(Color.parseColor(textColor));
        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(validValue) : validValue);
        // Clears any scroll left by the ScrollingMovementMethod so new text starts at its top.
        tvContent.scrollTo(0, 0);
    }
}
