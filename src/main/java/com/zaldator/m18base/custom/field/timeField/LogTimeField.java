/*
 * Shows a labelled row whose value is set either from code through setValue or by tapping a
 * log-time button, which stamps the current date and time. The constructor inflates the layout and
 * binds the child views. It then wires the tips icon and the log-time button, and only after that
 * applies XML attributes to the label and content views. The tap handler, setFieldRight and
 * setValue share the value field, the field right and the text color; each of them rewrites the
 * content text from value and masks it when the right is CENSORED. An optional before-listener can
 * veto a stamp, and an optional select-listener hears each accepted one.
 */
package com.zaldator.m18base.custom.field.timeField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;

/**
 * Reuses the two listener interfaces declared in TimeField, so one callback object can serve both
 * kinds of field.
 */
public class LogTimeField extends LinearLayout {

    public String label;
    public Context context;
    public String value;
    public String note;
    public TimeField.DateSelectListener dateSelectListener;
    public TimeField.BeforeDateSelectListener beforeDateSelectListener;
    public OnClickListener clickListener;
    /**
     * Must be a string Color.parseColor accepts, since every content redraw parses it; init
     * overwrites this default during construction.
     */
    public String textColor = "#000000";
    public DateFormatType type = DateFormatType.YEAR_MONTH_DAY;
    /**
     * Starts as NORMAL, so the log-time button stamps until setFieldRight says otherwise.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;

    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.tv_Log_Time)
    public TextView tv_Log_Time;

    /**
     * These static accessors read or write the instance fields directly, and the tap handler in
     * init goes through them. setValueOf returns the value it stored and, unlike setValue, neither
     * maps the empty-date string nor refreshes the text.
     */
    public static String getValueOf(LogTimeField logTimeField) {
        return logTimeField.value;
    }

    public static String setValueOf(LogTimeField logTimeField, String value) {
        return logTimeField.value = value;
    }

    public static String getNote(LogTimeField logTimeField) {
        return logTimeField.note;
    }

    public static String getTextColorOf(LogTimeField logTimeField) {
        return logTimeField.textColor;
    }

    public static FieldRight getFieldRightOf(LogTimeField logTimeField) {
        return logTimeField.fieldRight;
    }

    public static TimeField.DateSelectListener getDateSelectListenerOf(LogTimeField logTimeField) {
        return logTimeField.dateSelectListener;
    }

    public LogTimeField(Context context) {
        this(context, null);
    }

    public LogTimeField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run before applyAttributes, because the attribute helpers style tvLabel and
     * tvContent, which exist only once init has inflated and bound the layout.
     */
    public LogTimeField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        applyAttributes(context, attrs);
    }

    /**
     * With null attrs, as from the one- and two-argument path when no XML is given, nothing is
     * applied and the layout's own styling stays.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper tvLabelHelper = new LabelAttrHelper(context, attrs);
            ContentAttrHelper tvContentsHelper = new ContentAttrHelper(context, attrs);

            tvLabelHelper.applyAttrs(tvLabel);
            tvContentsHelper.applyAttrs(tvContent);
        }
    }

    public String getLabel() {
        return label;
    }

    public CharSequence getText() {
        return tvContent.getText();
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvLabel() {
        return tvLabel;
    }

    public String getValue() {
        return value;
    }

    @SuppressLint("ResourceAsColor")
    public final void init(Context context) {
        this.context = context;
        // Builds an #AARRGGBB string from the color's ARGB int; for example 0xFF3F51B5 gives
        // "#ff3f51b5". A fully opaque color always yields eight hex digits, which parseColor reads
        // back.
        textColor = "#" + Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));
        // With attachToRoot true, the children go into this layout and the call returns this view,
        // which ButterKnife then scans for the five bound ids.
        View view = LayoutInflater.from(context).inflate(R.layout.m18base_view_time_log_field, this, true);
        ButterKnife.bind(this, view);

        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));

        tv_Log_Time.setTextColor(getResources().getColorStateList(R.color.white));

        // The context must be an AppCompatActivity or the cast throws on tap. A fresh usage id per
        // tap keeps the intro library from treating the note as already shown.
        ivTips.setOnClickListener(v ->
                new MaterialIntroView.Builder((AppCompatActivity) context)
                        .setUsageId(String.valueOf(System.currentTimeMillis()))
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(200)
                        .enableIcon(false)
                        .enableDotAnimation(false)
                        .dismissOnTouch(true)
                        .setInfoText(getNote(this))
                        .setTarget(ivTips)
                        .show()
        );

        // Stamps the current date and time as the value
        tv_Log_Time.setOnClickListener(v -> {
            // Only READ_ONLY is blocked here; setFieldRight makes HIDDEN and CENSORED rows GONE,
            // so a tap normally arrives with NORMAL.
            if (getFieldRightOf(this) == FieldRight.READ_ONLY) {
                return;
            }
            // Each tap overwrites any earlier value, including one given through setValue, unless
            // beforeDateSelectListener refuses the new time.
            String date = DateUtils2.formatDateTime(System.currentTimeMillis());
            if (beforeDateSelectListener != null && !beforeDateSelectListener.canSelect(date)) {
                return;
            }

            // Writes the field directly, skipping setValue's empty-date mapping; value and both
            // listeners see the same formatDateTime string.
            setValueOf(this, date);

            tvContent.setTextColor(Color.parseColor(getTextColorOf(this)));
            // Only the shown text is masked for CENSORED; value keeps the plain stamp, so getValue
            // and the select-listener still get it unmasked.
            tvContent.setText(getFieldRightOf(this) == FieldRight.CENSORED ? FormatUtils.maskPassword(getValueOf(this)) : getValueOf(this));
            if (getDateSelectListenerOf(this) != null) {
                getDateSelectListenerOf(this).onDateSelected(date);
            }
        });

        // The row is white from construction; setFieldRight repaints it white for every right
        // except READ_ONLY.
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    public void setBeforeDateSelectListener(TimeField.BeforeDateSelectListener beforeDateSelectListener) {
        this.beforeDateSelectListener = beforeDateSelectListener;
    }

    /**
     * Sets the visual state for the right, then calls setValue with the current value so the
     * content is redrawn masked or plain to match.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case HIDDEN:
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.GONE);
                break;
            // CENSORED takes the same steps as HIDDEN here; the masking itself comes from the
            // setValue call at the end.
            case CENSORED:
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.GONE);
                break;
            case NORMAL:
                tvLabel.setTextColor(Color.parseColor("#707070"));
                tvContent.setTextColor(Color.parseColor(textColor));
                setBackgroundColor(getContext().getResources().getColor(R.color.white));
                setVisibility(View.VISIBLE);
                break;
            case READ_ONLY:
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(View.VISIBLE);
                break;
        }
        // setValue also recolors the content with textColor as it redraws it.
        setValue(value);
    }

    /**
     * A null label is stored and shown as an empty string, so getLabel returns non-null after this
     * call.
     */
    public void setLabel(String label) {
        if (label == null) {
            label = "";
        }
        this.label = label;
        tvLabel.setText(label);
    }

    /**
     * Sets only the displayed text; the label field, and with it getLabel, keeps its earlier
     * value.
     */
    public void setLabel(@StringRes int labelRes) {
        tvLabel.setText(labelRes);
    }

    public void setLabelShow(boolean isShow) {
        tvLabel.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    public void setLabelSize(float sizeSp) {
        tvLabel.setTextSize(sizeSp);
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Keeps the listener and also registers it on this layout, so it fires for taps on the row
     * that child views do not handle themselves.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
        super.setOnClickListener(clickListener);
    }

    public void setOnDateSelectListener(TimeField.DateSelectListener dateSelectListener) {
        this.dateSelectListener = dateSelectListener;
    }

    public void setRequire(boolean isRequire) {
        ivRequire.setVisibility(isRequire ? VISIBLE : GONE);
    }

    /**
     * Takes effect on the next content redraw (setValue, setFieldRight or a stamp); the string
     * must parse with Color.parseColor.
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTipsShow(boolean isShow) {
        ivTips.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setType(DateFormatType type) {
        this.type = type;
    }

    public void setValue(String value) {
        // "1900-01-01" stands for an empty date
        if (!TextUtils.isEmpty(value) && value.equals("1900-01-01")) {
            this.value = "";
        } else {
            this.value = value;
        }

        // A null value is stored as given and shows as empty text unless CENSORED first routes it
        // through maskPassword.
        tvContent.setTextColor(Color.parseColor(textColor));
        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(this.value) : this.value);
    }
}
