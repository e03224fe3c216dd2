/*
 * A compound view that shows a label and a value side by side: it inflates its own layout into
 * itself and keeps its two TextViews and their settings in public fields. The constructors run in
 * a fixed order, reading the XML attributes first and then building the view from them. After
 * that, each setter updates both the cached field and the matching TextView.
 */
package com.zaldator.m18erpcore.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zaldator.m18erpcore.R;

public class CombineTextView extends LinearLayout {

  public TextView labelView;
  public TextView valueView;
  public String labelText;
  public String valueText;
  public int labelTextColor = 0;
  public int valueTextColor = 0;
  public float labelTextSize = 0;
  public float valueTextSize = 0;


  /**
   * Both shorter constructors funnel into the three-argument one, so attribute loading and
   * inflation happen exactly once, whichever one is called.
   */
  public CombineTextView(Context context) {
    this(context, null);
  }

  public CombineTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CombineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // This must run before initView, which applies labelText, valueText, colors and sizes to the
    // TextViews; swapping them would leave the defaults in place.
    loadAttributes(context, attrs);
    initView(context);
  }

  public final void loadAttributes(Context context, AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CombineTextView);
    labelText = typedArray.getString(R.styleable.CombineTextView_labelText);
    valueText = typedArray.getString(R.styleable.CombineTextView_valueText);
    labelTextColor = typedArray.getColor(R.styleable.CombineTextView_labelTextColor,
            0);
    valueTextColor = typedArray.getColor(R.styleable.CombineTextView_valueTextColor,
            0);
    // Sizes are read as plain floats and later passed to TextView.setTextSize(float), which treats
    // them as sp, so an attribute value of 14 gives 14sp text.
    labelTextSize = typedArray.getFloat(R.styleable.CombineTextView_labelTextSize,
            0);
    valueTextSize = typedArray.getFloat(R.styleable.CombineTextView_valueTextSize,
            0);
    // The TypedArray is returned to the pool only after every attribute has been read; reading
    // after recycle would fail.
    typedArray.recycle();
  }

  public final void initView(Context context) {
    // attachToRoot is true, so the returned view is this layout and the tv_label/tv_value lookups
    // search its children.
    View view = LayoutInflater.from(context).inflate(R.layout.m18erpcore_view_combine_text_view,
            this, true);

    labelView = view.findViewById(R.id.tv_label);
    valueView = view.findViewById(R.id.tv_value);

    labelView.setText(labelText);
    valueView.setText(valueText);

    // Zero means the attribute was not set, so the layout's default is kept
    if (labelTextColor != 0) {
      labelView.setTextColor(labelTextColor);
    }
    if (valueTextColor != 0) {
      valueView.setTextColor(valueTextColor);
    }
    if (labelTextSize != 0) {
      labelView.setTextSize(labelTextSize);
    }
    if (valueTextSize != 0) {
      valueView.setTextSize(valueTextSize);
    }
  }

  public TextView getValueView() {
    return valueView;
  }

  /**
   * The resource overload reads the resolved text back from the TextView, so labelText holds the
   * actual string rather than the resource id.
   */
  public void setLabelText(int res) {
    labelView.setText(res);
    labelText = labelView.getText().toString();
  }

  public void setLabelText(String labelText) {
    this.labelText = labelText;
    labelView.setText(labelText);
  }

  public void setLabelTextColor(@ColorInt int labelTextColor) {
    this.labelTextColor = labelTextColor;
    labelView.setTextColor(labelTextColor);
  }

  public void setLabelTextSize(float labelTextSize) {
    this.labelTextSize = labelTextSize;
    labelView.setTextSize(labelTextSize);
  }

  /**
   * As with the label, valueText is refreshed from the TextView after the resource has been
   * resolved.
   */
  public void setValueText(int res) {
    valueView.setText(res);
    valueText = valueView.getText().toString();
  }

  public void setValueText(String valueText) {
    this.valueText = valueText;
    valueView.setText(valueText);
  }

  public void setValueTextColor(@ColorInt int valueTextColor) {
    this.valueTextColor = valueTextColor;
    valueView.setTextColor(valueTextColor);
  }

  public void setValueTextSize(float valueTextSize) {
    this.valueTextSize = valueTextSize;
    valueView.setTextSize(valueTextSize);
  }
}
