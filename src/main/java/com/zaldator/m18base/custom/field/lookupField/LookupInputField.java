/*
 * Builds a row with a label and an input where the user types or scans a code, clears it, or taps
 * an arrow; typed text is reported through OnScanInputListener. Any text change in the EditText
 * sets the edited flag. Text is submitted on a search or IME_NULL editor action, or when focus
 * leaves after an edit, but only when it is non-empty and a listener is set. setValue writes the
 * shown text and then resets edited, so values set in code and the clear button do not count as
 * user edits for submission on focus loss. setFieldRight chooses visibility, masking and, for
 * READ_ONLY, disabled controls, then re-renders through setValue.
 */
package com.zaldator.m18base.custom.field.lookupField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.OnScanListener;

/**
 * Lookup field with an editable input, a lookup button and a scan button
 *
 */
@SuppressLint("ViewConstructor")
public class LookupInputField extends FrameLayout {

    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.tv_content)
    public EditText tvContent;
    @BindView(R.id.iv_require)
    public AppCompatImageView ivRequire;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.iv_scan_input)
    public ImageView ivScanInput;
    /**
     * The id is iv_Arrow with a capital A, which is a different resource id from iv_arrow in the
     * other lookup layouts.
     */
    @BindView(R.id.iv_Arrow)
    public ImageView ivArrow;

    /**
     * Raw text last passed to setValue; getText returns what the EditText currently shows,
     * including user typing and masking.
     */
    public String value;
    public String label;
    public FieldRight fieldRight = FieldRight.NORMAL;

    public OnScanInputListener scanInputListener;
    /**
     * Set by any text change and cleared by setValue and by a successful editor-action submit.
     * Focus loss submits only while it is true, so text that has not changed is not sent again.
     */
    public boolean edited = false;
    public OnClickListener clickListener;
    public OnScanListener scanListener;

    public LabelAttrHelper labelHelper;
    public ContentAttrHelper contentHelper;

    public LookupInputField(Context context) {
        this(context, null);
    }

    public LookupInputField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must precede initAttrHelpers because the helpers style tvLabel and tvContent, which
     * exist only after inflation and binding.
     */
    public LookupInputField(Context context, AttributeSet attrs, int defStyleAttr) {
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

    public final void initView(Context context) {
        final View root = inflate(context, R.layout.m18base_view_lookup_input_field_hor, this);
        ButterKnife.bind(this, root);
        this.tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        // Clearing goes through setValue, which also resets edited, so the emptied field is not
        // handled as a user edit on focus loss.
        this.ivClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setValue("");
            }
        });
        this.tvContent.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
        this.ivArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
        // On losing focus after an edit, the current text is submitted if it is non-empty and a
        // listener exists. edited stays true here, so a later focus loss submits again unless
        // setValue or an editor action resets it first.
        this.tvContent.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (edited) {
                        String value = tvContent.getText().toString();
                        if (!TextUtils.isEmpty(value) && scanInputListener != null) {
                            scanInputListener.onTextSubmit(value);
                        }
                    }
                }
            }
        });
        this.tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // This also fires for setText calls made in code, which is why setValue resets edited
            // after it sets the text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                edited = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.ivScanInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scanListener != null) {
                    scanListener.onScan();
                }
            }
        });
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    public void setLabel(@StringRes int resId) {
        this.label = getContext().getString(resId);
        this.tvLabel.setText(label);
    }

    public void setValue(@StringRes int resId) {
        this.value = getContext().getString(resId);
        setValue(value);
    }

    public void setHint(@StringRes int resId) {
        this.tvContent.setHint(resId);
    }

    public void setHint(String hint) {
        if (hint == null) {
            hint = "";
        }
        this.tvContent.setHint(hint);
    }

    public CharSequence getText() {
        return this.tvContent.getText();
    }

    public String getTitle() {
        return tvLabel.getText().toString();
    }

    /**
     * Passing true makes the label INVISIBLE, which keeps its space in the row; passing false
     * shows it.
     */
    public void setLabelShow(boolean hidden) {
        this.tvLabel.setVisibility(hidden ? INVISIBLE : VISIBLE);
    }

    public void setLabel(String label) {
        if (label == null) {
            label = "";
        }
        this.label = label;
        this.tvLabel.setText(label);
    }

    public String getValue() {
        return value;
    }

    /**
     * Null becomes empty; under CENSORED the EditText shows the masked form while value stays raw.
     * edited must be reset after setText, because setText runs the text watcher, which sets it to
     * true.
     */
    public void setValue(String value) {
        if (value == null) {
            value = "";
        }
        this.value = value;
        String content = fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(value) : value;
        this.tvContent.setText(content);
        this.tvContent.scrollTo(0, 0);
        this.edited = false;
    }

    public void setInputType(int inputType) {
        this.tvContent.setInputType(inputType);
    }

    public void setRequire(boolean require) {
        this.ivRequire.setVisibility(require ? VISIBLE : GONE);
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvLabel() {
        return tvLabel;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnScanListener(OnScanListener listener) {
        this.scanListener = listener;
    }

    public void setOnScanInputListener(OnScanInputListener listener) {
        this.scanInputListener = listener;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float labelMaxWidthPercent = labelHelper != null && labelHelper.getMaxWidthPercent() > 0 ? labelHelper.getMaxWidthPercent() : 0.4F;
        tvLabel.setMaxWidth((int) (width * labelMaxWidthPercent));

        if (contentHelper != null && contentHelper.getMaxWidthPercent() > 0) {
            float contentMaxWidthPercent = contentHelper.getMaxWidthPercent();
            tvContent.setMaxWidth((int) (width * contentMaxWidthPercent));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * HIDDEN and CENSORED hide the row. NORMAL sets the white background and shows the row.
     * READ_ONLY disables the arrow, clear and scan buttons, makes the input non-focusable and
     * greys both texts. The closing setValue re-renders the value and resets edited.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case HIDDEN:
            case CENSORED:
                this.setVisibility(GONE);
                break;
            case NORMAL:
                this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                this.setVisibility(VISIBLE);
                break;
            case READ_ONLY:
                this.ivArrow.setEnabled(false);
                this.ivClear.setEnabled(false);
                this.ivScanInput.setEnabled(false);
                this.tvContent.setFocusable(false);
                this.tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                this.tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                this.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        setValue(value);
    }

    /**
     * Search and IME_NULL actions are consumed by returning true even when nothing is submitted;
     * any other action returns false so default handling runs. edited is reset only when the text
     * was actually passed to the listener.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            String value = String.valueOf(tvContent.getText());
            if (!TextUtils.isEmpty(value) && scanInputListener != null) {
                scanInputListener.onTextSubmit(value);
                edited = false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Receives the entered text, never empty, either from an editor action or from focus loss
     * after an edit.
     */
    public interface OnScanInputListener {
        void onTextSubmit(String code);
    }

}
