/*
 * Builds a horizontal row with a label and a value that the user taps to start a lookup.
 * ButterKnife binds the children of an inflated layout into the public fields. The constructor
 * inflates and binds first, then applies XML attributes through the label and content helpers, so
 * the helpers always find the text views in place. A tap on either clickable child runs the lookup
 * listener only while fieldRight is NORMAL, then the stored click listener if one is set. setValue
 * keeps the raw text in value and shows either that text or its masked form, and setFieldRight
 * re-renders through setValue so the new right affects the shown text.
 */
package com.zaldator.m18base.custom.field.lookupField;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.zaldator.m18mobile.OnLookupListener;

/**
 * Lookup Field without clear button
 *
 */
public class LookupFieldWithoutClear extends FrameLayout {
    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;
    @BindView(R.id.tv_content)
    public AppCompatTextView tvContent;
    @BindView(R.id.iv_require)
    public AppCompatImageView ivRequire;
    /**
     * Bound to the RelativeLayout with id touch, matching the annotation above; it shares the same
     * click handling as the touch field below.
     */
    @BindView(R.id.touch)
    public RelativeLayout ivArrow;
    /**
     * Bound to the ImageView with id iv_arrow. READ_ONLY disables only ivArrow, but lookups from
     * this view are still gated on fieldRight being NORMAL.
     */
    @BindView(R.id.iv_arrow)
    public ImageView touch;

    /**
     * Drives both display and clicks: lookups fire only under NORMAL, and CENSORED masks the shown
     * value.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;
    public Context context;
    public String label;
    /**
     * Raw, unmasked text last passed to setValue; getText returns the shown text instead, which
     * differs when the value is masked.
     */
    public String value;
    public OnLookupListener lookupListener;
    /**
     * Filled by the overridden setOnClickListener and called from the child click handlers; it is
     * never registered on this frame itself.
     */
    public View.OnClickListener clickListener;
    public LookupFieldHorizontal.ClearListener clearClickListener;

    public LabelAttrHelper labelHelper;
    public ContentAttrHelper contentHelper;

    public LookupFieldWithoutClear(Context context) {
        this(context, null);
    }

    public LookupFieldWithoutClear(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before initAttrHelpers, because the helpers style tvLabel and tvContent,
     * which exist only after inflation and binding. The context field is assigned after initView,
     * so initView has to work from its parameter.
     */
    public LookupFieldWithoutClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        this.context = context;
        initAttrHelpers(context, attrs);
    }

    /**
     * Without an AttributeSet, as when the view is created in code, both helpers stay null and
     * onMeasure falls back to its default label width.
     */
    public final void initAttrHelpers(Context context, AttributeSet attrs) {
        if (attrs != null) {
            labelHelper = new LabelAttrHelper(context, attrs);
            contentHelper = new ContentAttrHelper(context, attrs);
            labelHelper.applyAttrs(tvLabel);
            contentHelper.applyAttrs(tvContent);
        }
    }

    public final void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this frame, and
        // ButterKnife then fills the @BindView fields from that tree.
        final View root = inflate(context, R.layout.m18base_view_lookup_field_horizontal, this);
        ButterKnife.bind(this, root);
        this.tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        this.tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
        // Turns the primary resource color into a '#'-prefixed hex string and parses it back into
        // a color int for the content text.
        String color =  "#" + Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));
        tvContent.setTextColor(Color.parseColor(color));
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        // Lookup is offered only under NORMAL rights, while the click listener receives the tap
        // under any right.
        ivArrow.setOnClickListener( view -> {
            if (fieldRight == FieldRight.NORMAL && lookupListener != null) {
                lookupListener.onLookup(LookupFieldWithoutClear.this);
            }
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });

        touch.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fieldRight == FieldRight.NORMAL && lookupListener != null) {
                    lookupListener.onLookup(LookupFieldWithoutClear.this);
                }
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    public void setLabel(@StringRes int resId) {
        this.label = getContext().getString(resId);
        this.tvLabel.setText(label);
    }

    /**
     * Resolves the string and passes it to setValue(String), so null handling and masking apply
     * the same way as for a plain string.
     */
    public void setValue(@StringRes int resId) {
        this.value = getContext().getString(resId);
        setValue(value);
    }

    public CharSequence getText() {
        return this.tvContent.getText();
    }

    public String getValue() {
        return this.value;
    }

    public String getTitle(){
        return tvLabel.getText().toString();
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

    public void setInputType(int inputType) {
        this.tvContent.setInputType(inputType);
    }

    public void setLabel(String label) {
        if (label == null) {
            label = "";
        }
        this.label = label;
        this.tvLabel.setText(label);
    }

    public TextView getTvContent(){
        return tvContent;
    }

    public TextView getTvLabel(){
        return tvLabel;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float labelMaxWidthPercent = labelHelper != null && labelHelper.getMaxWidthPercent() > 0 ? labelHelper.getMaxWidthPercent() : 0.4f;
        tvLabel.setMaxWidth((int) (width * labelMaxWidthPercent));
        if (contentHelper != null && contentHelper.getMaxWidthPercent() > 0) {
            float contentMaxWidthPercent = contentHelper.getMaxWidthPercent();
            tvContent.setMaxWidth((int) (width * contentMaxWidthPercent));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnLookupListener(OnLookupListener listener) {
        this.lookupListener = listener;
    }

    public void setOnClearClickListener(LookupFieldHorizontal.ClearListener listener) {
        this.clearClickListener = listener;
    }

    /**
     * Null becomes empty. Under CENSORED the shown text is FormatUtils.maskPassword of the value,
     * while value keeps the raw text. scrollTo(0, 0) brings the start of the new text into view.
     */
    public void setValue(String value) {
        if (value == null) {
            value = "";
        }
        this.value = value;
        String content = fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(value) : value;
        this.tvContent.setText(content);
        this.tvContent.scrollTo(0, 0);
    }

    public void setRequire(boolean require) {
        // GONE also removes the marker's space, so the row reflows.
        this.ivRequire.setVisibility(require ? VISIBLE : GONE);
    }

    /**
     * HIDDEN and CENSORED both hide the whole row. NORMAL re-enables ivArrow and restores the
     * primary content color, the grey label and the white background. READ_ONLY disables ivArrow
     * and greys both texts. Any other value changes only the stored right.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case HIDDEN:
            case CENSORED:
                this.setVisibility(GONE);
                break;
            case NORMAL:
                this.ivArrow.setEnabled(true);
                String color = "#" + Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));
                this.tvContent.setTextColor(Color.parseColor(color));
                this.tvLabel.setTextColor(Color.parseColor("#707070"));
                this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                this.setVisibility(VISIBLE);
                break;
            case READ_ONLY:
                this.ivArrow.setEnabled(false);
                this.tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                this.tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                this.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        // Re-renders the current value so the new right's masking applies; a value that is still
        // null is stored as empty here.
        setValue(value);
    }

}
