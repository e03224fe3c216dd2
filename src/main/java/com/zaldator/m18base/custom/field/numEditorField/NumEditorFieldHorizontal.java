/*
 * A labelled numeric field that shows its value either in an inline NumericAppCompatEditText
 * (editor type 1) or as text with a tappable area that opens a NumberInputDialog (editor type 2).
 * The constructor inflates the layout, binds the child views with ButterKnife, builds the dialog,
 * and then applies the label and content attribute helpers. Setters for limits and number
 * formatting are forwarded to both the inline editor and the dialog so the two stay in step.
 * setValue is the central path: it formats the number, writes it into netContent, reads lastValue
 * back, and mirrors the text into tvContent. setEditorType and setFieldRight change which views
 * are visible, then call setValue(lastValue) so the colours and shown text follow the new mode.
 */
package com.zaldator.m18base.custom.field.numEditorField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.custom.view.NumericAppCompatEditText;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.StringCallback2;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.ConfirmDialog;

import java.math.BigDecimal;

@SuppressLint("ViewConstructor")
public class NumEditorFieldHorizontal extends RelativeLayout {

  @BindView(R.id.tv_label)
  public AppCompatTextView tvLabel;
  @BindView(R.id.iv_require)
  public ImageView ivRequire;
  @BindView(R.id.net_content)
  public NumericAppCompatEditText netContent;
  @BindView(R.id.tv_content)
  public AppCompatTextView tvContent;
  @BindView(R.id.touch)
  public RelativeLayout touch;
  @BindView(R.id.iv_tips)
  public ImageView ivTips;
  /**
   * Created inside initViews, so any setter that forwards to the dialog depends on construction
   * having finished.
   */
  public NumberInputDialog numberPadDialog;

  public String label;
  public StringCallback2 textChangeListener;
  /**
   * Read only inside setValue, so changing it has no effect on the shown text until the next
   * setValue call.
   */
  public boolean showIntOnly = false;
  public ContentAttrHelper contentHelper;
  // 1 = inline text editor, 2 = number pad dialog
  public int editorType = 1;

  /**
   * Holds the last value written by setValue or picked up by onTextChanged, and is 0.0 after a
   * clear. It seeds the dialog on each open and is replayed when the mode changes.
   */
  public double lastValue = 0.0d;

  public LabelAttrHelper labelHelper;
  /**
   * Passed to Color.parseColor on every setValue, so it must stay a valid colour string or that
   * call throws IllegalArgumentException.
   */
  public String textColor = "#000000";

  @NonNull
  public FieldRight fieldRight = FieldRight.NORMAL;

  public NumEditorFieldHorizontal(Context context) {
    this(context, null);
  }

  public NumEditorFieldHorizontal(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Caps the label, and optionally the content, at a share of the available width before the
   * normal measure pass runs. For example, a width of 1000 px with no label helper gives the label
   * a maximum of 600 px. The content cap is applied only when its helper gives a positive
   * percentage.
   */
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    float labelWidthPercent = labelHelper != null && labelHelper.getMaxWidthPercent() > 0 ? labelHelper.getMaxWidthPercent() : 0.6f;
    tvLabel.setMaxWidth((int) (width * labelWidthPercent));
    if (contentHelper != null && contentHelper.getMaxWidthPercent() > 0) {
      float contentWidthPercent = contentHelper.getMaxWidthPercent();
      tvContent.setMaxWidth((int) (width * contentWidthPercent));
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * initViews must run first, because the helpers style tvLabel and netContent, and those fields
   * are null until ButterKnife binds them.
   */
  public NumEditorFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initViews(context);

    initAttrHelpers(context, attrs);
  }

  /**
   * When attrs is null, as with the one-argument constructor, both helpers stay null. onMeasure
   * then uses the 0.6 default and skips the content cap.
   */
  public final void initAttrHelpers(Context context, AttributeSet attrs) {
    if (attrs != null) {
      labelHelper = new LabelAttrHelper(context, attrs);
      contentHelper = new ContentAttrHelper(context, attrs);
      labelHelper.applyAttrs(tvLabel);
      contentHelper.applyAttrs(netContent);
    }
  }

  /**
   * The title, value and decimal length are read once, when the dialog is created; at that point
   * label is still null. Later changes reach the dialog only through the forwarding setters, and
   * the click handlers reseed the value before each show.
   */
  public final void createDialog() {
    numberPadDialog = new NumberInputDialog(getContext())
        .setTitle(label)
        .setValue(lastValue)
        .setConfirmTextRes(R.string.m18base_btn_confirm)
        .setOnNumberListener(this::onValueConfirmed)
        .setDecimalLength(getDecimalLength())
        .setCancelTextRes(R.string.m18base_btn_cancel);
  }

  public int getDecimalLength() {
    return netContent.getDecimalLength();
  }

  public char getDecimalPoint() {
    return netContent.getDecimalPoint();
  }

  public double getDouble() {
    return netContent.getDouble();
  }

  public int getEditorType() {
    return editorType;
  }

  public int getIntegerLength() {
    return netContent.getIntegerLength();
  }

  public BigDecimal getMaxValue() {
    return netContent.getMaxValue();
  }

  public String getMaxValueLimitMessage() {
    return netContent.getMaxValueLimitMessage();
  }

  public BigDecimal getMinValue() {
    return netContent.getMinValue();
  }

  public String getMinValueLimitMessage() {
    return netContent.getMinValueLimitMessage();
  }

  public int getNumericFormat() {
    return netContent.getNumericFormat();
  }

  public String getString() {
    return netContent.getString();
  }

  /**
   * Returns the displayed text from tvContent, which is masked when CENSORED, not the editor's raw
   * string.
   */
  public CharSequence getText() {
    return tvContent.getText();
  }

  public char getThousandSep() {
    return netContent.getThousandSep();
  }

  public final void initViews(Context context) {
    View view = LayoutInflater.from(context).inflate(
        R.layout.m18base_view_num_editor_field_horizontal, this, true);
    ButterKnife.bind(this, view);
    tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
    netContent.setOnTextChangeListener(this::onTextChanged);
    createDialog();
    touch.setOnClickListener(this::onTouchClick);
    tvLabel.setOnClickListener(this::onLabelClick);
    // The cast requires the view's context to be an AppCompatActivity; any other context throws
    // ClassCastException on click. The usage id is taken from the current time, so each click gets
    // a new id.
    ivTips.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        new MaterialIntroView.Builder((AppCompatActivity) context)
            .setUsageId(String.valueOf(System.currentTimeMillis()))
            .setFocusGravity(FocusGravity.CENTER)
            .setFocusType(Focus.MINIMUM)
            .setDelayMillis(200)
            .enableDotAnimation(false)
            .enableIcon(false)
            .dismissOnTouch(true)
            .setInfoText(getNote(NumEditorFieldHorizontal.this))
            .setTarget(NumEditorFieldHorizontal.this.ivTips)
            .show();
      }
    });
    setBackgroundColor(getContext().getResources().getColor(R.color.white));
  }

  /**
   * Returns null until setNote has been called.
   */
  public static String getNote(NumEditorFieldHorizontal numEditorFieldHorizontal) {
    return numEditorFieldHorizontal.note;
  }

  // True when the value has no fractional part, within a small tolerance.
  public static boolean isWhole(double d) {
    // For example, 2.00000000001 counts as whole, while 2.5 does not.
    return Math.abs(d - Math.round(d)) < 1e-10;
  }

  /**
   * Opens the dialog only when the field right is NORMAL, reseeding it with lastValue.
   */
  private void onLabelClick(View view) {
    if (fieldRight == FieldRight.NORMAL) {
      numberPadDialog.setValue(lastValue).show().show();
    }
  }

  /**
   * The listener fires only when the parsed value differs from lastValue. When no listener is set,
   * lastValue is not updated here at all.
   */
  private void onTextChanged(String text) {
    if (lastValue != netContent.getDouble() && textChangeListener != null) {
      lastValue = netContent.getDouble();
      textChangeListener.onResult(text);
    }
  }

  private void onTouchClick(View view) {
    if (fieldRight == FieldRight.NORMAL) {
      numberPadDialog.setValue(lastValue).show().show();
    }
  }

  /**
   * The listener receives String.valueOf of the raw double, for example "12.5", not the formatted
   * text.
   */
  private void onValueConfirmed(ConfirmDialog dialog, double value) {
    setValue(value);
    if (textChangeListener != null) {
      textChangeListener.onResult(String.valueOf(value));
    }
  }

  public void setDecimalLength(int decimalLength) {
    netContent.setDecimalLength(decimalLength);
    numberPadDialog.setDecimalLength(decimalLength);
  }

  public void setDecimalPoint(char decimalPoint) {
    netContent.setDecimalPoint(decimalPoint);
    numberPadDialog.setDecimalPoint(decimalPoint);
  }

  /**
   * Only the dialog tap area is enabled or disabled; the inline editor is left unchanged.
   */
  public void setEditEnable(boolean enable) {
    touch.setEnabled(enable);
  }

  public void setEditVisibility(boolean visibility) {
    touch.setVisibility(visibility ? VISIBLE : GONE);
  }

  /**
   * Any value other than 1 is treated as dialog mode. In mode 1, a non-NORMAL field right shows
   * the plain text instead of the editor.
   */
  public void setEditorType(int editorType) {
    this.editorType = editorType;
    if (editorType == 1) {
      netContent.setVisibility(fieldRight == FieldRight.NORMAL ? VISIBLE : GONE);
      tvContent.setVisibility(fieldRight == FieldRight.NORMAL ? GONE : VISIBLE);
      touch.setVisibility(GONE);
    } else {
      netContent.setVisibility(GONE);
      tvContent.setVisibility(VISIBLE);
      touch.setVisibility(fieldRight != FieldRight.NORMAL ? GONE : VISIBLE);
    }
    setValue(lastValue);
  }

  /**
   * textColor is assigned before the final setValue(lastValue), so that call applies the new
   * colour to both content views. HIDDEN and CENSORED both hide the whole view, yet setValue still
   * runs, and under CENSORED it masks tvContent. NORMAL replaces any colour set earlier through
   * setTextColor.
   */
  public void setFieldRight(@NonNull FieldRight fieldRight) {
    this.fieldRight = fieldRight;
    switch (fieldRight) {
      case NORMAL:
        netContent.setVisibility(editorType == 1 ? VISIBLE : GONE);
        tvContent.setVisibility(editorType == 2 ? VISIBLE : GONE);
        touch.setVisibility(editorType == 2 ? VISIBLE : GONE);
        touch.setEnabled(true);
        textColor = "#707070";
        tvLabel.setTextColor(Color.parseColor("#707070"));
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        setVisibility(VISIBLE);
        break;
      case HIDDEN:
        setVisibility(GONE);
        break;
      case CENSORED:
        setVisibility(GONE);
        break;
      case READ_ONLY:
        netContent.setVisibility(GONE);
        tvContent.setVisibility(VISIBLE);
        touch.setVisibility(editorType == 2 ? VISIBLE : GONE);
        touch.setEnabled(false);
        textColor = "#a6a6a6";
        tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
        tvContent.setTextColor(Color.parseColor(textColor));
        setVisibility(VISIBLE);
        break;
    }
    setValue(lastValue);
  }

  public void setIntegerLength(int integerLength) {
    netContent.setIntegerLength(integerLength);
    numberPadDialog.setIntegerLength(integerLength);
  }

  public void setLabel(@StringRes int label) {
    setLabel(getContext().getString(label));
  }

  /**
   * A null label becomes an empty string before it reaches both the label view and the dialog.
   */
  public void setLabel(String label) {
    if (label == null) {
      label = "";
    }

    this.label = label;
    tvLabel.setText(this.label);
    numberPadDialog.setLabel(this.label);
  }

  // Note: true hides the label while keeping its space.
  public void setLabelShow(boolean visibility) {
    tvLabel.setVisibility(visibility ? INVISIBLE : VISIBLE);
  }

  public void setMaxValue(@NonNull BigDecimal maxValue) {
    netContent.setMaxValue(maxValue);
    numberPadDialog.setMaxValue(maxValue);
  }

  public void setMaxValueLimitMessage(String maxValueLimitMessage) {
    netContent.setMaxValueLimitMessage(maxValueLimitMessage);
    numberPadDialog.setMaxValueMessage(maxValueLimitMessage);
  }

  public void setMinValue(@NonNull BigDecimal minValue) {
    netContent.setMinValue(minValue);
    numberPadDialog.setMinValue(minValue);
  }

  public void setMinValueLimitMessage(String minValueLimitMessage) {
    netContent.setMinValueLimitMessage(minValueLimitMessage);
    numberPadDialog.setMinValueMessage(minValueLimitMessage);
  }

  public void setNumericFormat(int numericFormat) {
    netContent.setNumericFormat(numericFormat);
    numberPadDialog.setNumericFormat(numericFormat);
  }

  public void setOnTextChangeListener(StringCallback2 textChangeListener) {
    this.textChangeListener = textChangeListener;
  }

  public void setRequire(boolean require) {
    ivRequire.setVisibility(require ? VISIBLE : GONE);
  }

  public void setShowIntOnly(boolean showIntOnly) {
    this.showIntOnly = showIntOnly;
  }

  /**
   * Unlike the other format setters, this one is not forwarded to the dialog.
   */
  public void setShowThousandSep(boolean showThousandSep) {
    netContent.setShowThousandSep(showThousandSep);
  }

  /**
   * Only stores the colour; it is applied on the next setValue.
   */
  public void setTextColor(String color) {
    this.textColor = color;
  }

  public void setThousandSep(char thousandSep) {
    netContent.setThousandSep(thousandSep);
    numberPadDialog.setThousandSep(thousandSep);
  }

  public void setValue(double value) {
    // String.valueOf can produce exponent form, for example 1.0E7 for ten million, which
    // Double.parseDouble in setValue(String) accepts.
    setValue(String.valueOf(value));
  }

  public void setValue(float value) {
    setValue(String.valueOf(value));
  }

  /**
   * An int argument picks this overload over float or double, so setValue(5) looks up string
   * resource 5 rather than setting the number 5.
   */
  public void setValue(@StringRes int value) {
    setValue(getContext().getString(value));
  }

  public void setValue(String value) {
    String text = value == null ? "" : value;
    // Null or empty text clears the field.
    if (text.trim().isEmpty()) {
      netContent.setText("");
      tvContent.setText("");
      lastValue = 0.0d;
      return;
    }
    // Otherwise the text must parse as a double.
    double d = Double.parseDouble(text);
    // Commas are stripped from the formatted text so that it can be parsed again and handed to the
    // editor.
    String formatted = FormatUtils.formatDecimal(d, netContent.getDecimalLength()).replaceAll(",", "");
    // The contains(".") check keeps indexOf from returning -1. With showIntOnly set, a formatted
    // "3.00" becomes "3".
    if (showIntOnly && isWhole(Double.parseDouble(formatted)) && formatted.contains(".")) {
      formatted = formatted.substring(0, formatted.indexOf("."));
    }

    netContent.setTextColor(Color.parseColor(this.textColor));
    tvContent.setTextColor(Color.parseColor(this.textColor));
    netContent.setText(formatted);
    // lastValue is taken from the editor's own parse of the text, not from d.
    lastValue = netContent.getDouble();
    String shownText = fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(netContent.getString())
        : netContent.getString();
    tvContent.setText(shownText);
  }

  public void setTipsShow(boolean show) {
   ivTips.setVisibility(show?VISIBLE:GONE);
  }

  public String note;


  public void setNote(String note){
    this.note = note;
  }


}
