/*
 * A horizontal lookup row in which the label and a non-editable content text sit side by side,
 * with clear, required, search and tips icons, bound through LookupFieldHorizontal_ViewBinding. A
 * tap on the label calls the lookup listener (only while NORMAL) and the click listener. A tap on
 * the touch layout or on the search icon does the same and then also calls the search listener
 * with stSearch and the label. setShowType turns search mode on: it reveals the search icon, sets
 * a search hint and lets setValue show the clear icon. onMeasure caps the label and content widths
 * as shares of the measured width before the normal measure runs.
 */
package com.zaldator.m18base.custom.field.lookupField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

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
import com.zaldator.m18mobile.OnLookupListener;
import com.zaldator.m18mobile.ThrottledClickListener;

@SuppressLint("ViewConstructor")
public class LookupFieldHorizontal extends FrameLayout {

  @BindView(R.id.tv_label) AppCompatTextView tvLabel;
  @BindView(R.id.tv_content) AppCompatTextView tvContent;
  @BindView(R.id.iv_require) AppCompatImageView ivRequire;
  // Bound to the "touch" layout; the search icon below is bound to "iv_arrow"
  @BindView(R.id.touch) RelativeLayout ivArrow;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.iv_arrow) ImageView touch;
  @BindView(R.id.iv_tips) ImageView ivTips;

  /**
   * Applied in initView and again when setFieldRight sets NORMAL; READ_ONLY leaves it unchanged,
   * so NORMAL brings back the earlier colour.
   */
  private String textColor = "#000000";
  private String label = "";
  /**
   * When false, setValue never makes the clear icon visible.
   */
  private boolean showType = false;
  private String value;
  private String note;
  private FieldRight fieldRight = FieldRight.NORMAL;

  private OnLookupListener lookupListener;
  private ClearListener clearListener;
  private SearchListener searchListener;
  private View.OnClickListener clickListener;

  private LabelAttrHelper labelHelper;
  private ContentAttrHelper contentHelper;

  /**
   * Passed as the first argument of onSearch.
   */
  private String stSearch = "";
  /**
   * Only stored and returned; no click path reads it.
   */
  private String fileName = "";
  private Context context;

  public LookupFieldHorizontal(Context context) {
    this(context, null);
  }

  public LookupFieldHorizontal(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LookupFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
    this.context = context;
    initAttrs(context, attrs);
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    if (attrs != null) {
      labelHelper = new LabelAttrHelper(context, attrs);
      contentHelper = new ContentAttrHelper(context, attrs);

      labelHelper.applyAttrs(tvLabel);
      contentHelper.applyAttrs(tvContent);
      // The three-line limit is set again in every onMeasure.
      tvContent.setMaxLines(3);
    }
  }

  private void initView(Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    final View root = inflater.inflate(R.layout.m18base_view_lookup_field_horizontal, this, true);
    ButterKnife.bind(this, root);

    tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
    tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));

    textColor =
        "#" + Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));
    tvContent.setTextColor(Color.parseColor(textColor));

    ivClear.setVisibility(GONE);
    ivClear.setOnClickListener(new OnClickListener() {
      // Unlike the text box alone, this also sets the stored value to "" and then notifies the
      // ClearListener.
      @Override
      public void onClick(View v) {
        tvContent.setText("");
        value = "";
        ivClear.setVisibility(GONE);
        if (clearListener != null) clearListener.onClear();
      }
    });

    this.setBackgroundColor(getContext().getResources().getColor(R.color.white));

    // ivArrow is the touch layout, so this handles taps on the whole touch area.
    ivArrow.setOnClickListener(this::onArrowClick);
    tvLabel.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View v) {
        if (fieldRight == FieldRight.NORMAL && lookupListener != null) {
          lookupListener.onLookup(LookupFieldHorizontal.this);
        }
        if (clickListener != null) {
          clickListener.onClick(v);
        }
      }
    });

    // touch is the iv_arrow image; its handling matches onArrowClick.
    touch.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (fieldRight == FieldRight.NORMAL && lookupListener != null) {
          lookupListener.onLookup(LookupFieldHorizontal.this);
        }
        if (clickListener != null) {
          clickListener.onClick(v);
        }
        if (searchListener != null) {
          searchListener.onSearch(stSearch, label);
        }
      }
    });

    ivTips.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        new MaterialIntroView.Builder((AppCompatActivity) context).setUsageId(String.valueOf(System.currentTimeMillis()))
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

    this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
  }

  /**
   * Limits the label and content widths to their configured share of the available width.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = MeasureSpec.getSize(widthMeasureSpec);

    // Falls back to 40% when no positive share is set. For example, a width of 1000 gives a label
    // capped at 400 pixels.
    float labelMaxWidthPercent = (labelHelper != null
        && labelHelper.getMaxWidthPercent() > 0) ? labelHelper.getMaxWidthPercent() : 0.4f;
    tvLabel.setMaxWidth((int) (width * labelMaxWidthPercent));

    // The content width is capped only when a positive share is set; otherwise no cap is applied
    // here.
    if (contentHelper != null && contentHelper.getMaxWidthPercent() > 0) {
      float contentMaxWidthPercent = contentHelper.getMaxWidthPercent();
      tvContent.setMaxWidth((int) (width * contentMaxWidthPercent));
    }
    tvContent.setMaxLines(3);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    clickListener = l;
  }

  public void setOnLookupListener(OnLookupListener lookupListener) {
    this.lookupListener = lookupListener;
  }

  public void setOnClearClickListener(ClearListener clearListener) {
    this.clearListener = clearListener;
  }

  public void setOnClickSearchListener(SearchListener clearListener) {
    this.searchListener = clearListener;
  }

  public void setValue(@StringRes int resId) {
    value = getContext().getString(resId);
    setValue(value);
  }

  public void setTextColor(String color) {
    textColor = color;
  }

  public void setValue(String value) {
    // null is stored as "", so getValue returns "" afterwards rather than null.
    if (value == null) {
      ivClear.setVisibility(GONE);
      value = "";
    } else if (!value.isEmpty()) {
      // The clear icon shows only for non-empty text while the required icon is hidden and
      // showType is true. If showType is false, the icon keeps its current visibility. The field
      // right is not checked here; READ_ONLY disables the icon instead.
      if (ivRequire.getVisibility() == GONE) {
        if (showType)
          ivClear.setVisibility(VISIBLE);
      } else
        ivClear.setVisibility(GONE);
    } else
      ivClear.setVisibility(GONE);

    this.value = value;
    // For CENSORED, only the shown text is masked; value keeps the plain string.
    tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(value) : value);
    tvContent.scrollTo(0, 0);
  }

  public void setFieldRight(@NonNull FieldRight fieldRight) {
    this.fieldRight = fieldRight;

    switch (fieldRight) {
      case NORMAL:
        ivArrow.setEnabled(true);
        ivClear.setEnabled(true);
        tvContent.setTextColor(Color.parseColor(textColor));
        tvLabel.setTextColor(Color.parseColor("#707070"));
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        setVisibility(VISIBLE);
        break;
      case READ_ONLY:
        // Disables the touch layout and the clear icon; the label and the search icon keep their
        // listeners.
        ivArrow.setEnabled(false);
        ivClear.setEnabled(false);
        tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
        tvContent.setTextColor(Color.parseColor("#a6a6a6"));
        setVisibility(VISIBLE);
        break;
      case CENSORED:
      case HIDDEN:
        setVisibility(GONE);
        break;

    }
    // Applies the new right to the current value, turning a null value into "".
    setValue(value);
  }

  public void setLabel(@StringRes int resId) {
    label = getContext().getString(resId);
    tvLabel.setText(label);
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setLabel(String label) {
    if (label == null) {
      label = "";
    }
    this.label = label;
    tvLabel.setText(label);
  }

  public void setHint(@StringRes int resId) {
    tvContent.setHint(resId);
  }

  public void setHint(String hint) {
    if (hint == null) {
      hint = "";
    }
    tvContent.setHint(hint);
  }

  public void setInputType(int type) {
    tvContent.setInputType(type);
  }

  public void setLabelShow(boolean isShow) {
    tvLabel.setVisibility(isShow ? INVISIBLE : VISIBLE);
  }

  public void setRequire(boolean require) {
    ivRequire.setVisibility(require ? VISIBLE : GONE);
  }

  public void setTipsShow(boolean show) {
    ivTips.setVisibility(show ? VISIBLE : GONE);
  }

  public void setShowType(boolean showType) {
    this.showType = showType;
    // Returns early and leaves the clear icon untouched; turning search mode off hides both the
    // search icon and the clear icon.
    if (this.showType) {
      touch.setVisibility(VISIBLE);
      tvContent.setHint(R.string.m18base_search_label);
      return;
    }
    touch.setVisibility(GONE);
    ivClear.setVisibility(GONE);
  }

  public void setStSearch(String stSearch) {
    this.stSearch = stSearch;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getFileName() {
    return fileName;
  }

  public TextView getTvContent() {
    return tvContent;
  }

  public TextView getTvLabel() {
    return tvLabel;
  }

  public CharSequence getText() {
    return tvContent.getText();
  }

  public String getTitle() {
    return tvLabel.getText().toString();
  }

  public String getValue() {
    return value;
  }

  /**
   * Calls, in order, the lookup listener (NORMAL only), the click listener and the search
   * listener.
   */
  private void onArrowClick(View view) {
    if (fieldRight == FieldRight.NORMAL && lookupListener != null) {
      lookupListener.onLookup(this);
    }
    if (clickListener != null) {
      clickListener.onClick(view);
    }
    if (searchListener != null) {
      searchListener.onSearch(stSearch, label);
    }
  }

  /**
   * Called with stSearch and the current label.
   */
  public interface SearchListener {
    void onSearch(String fileName, String title);
  }

  /**
   * Called after the clear icon has emptied the text and the stored value.
   */
  public interface ClearListener {
    void onClear();
  }
}
