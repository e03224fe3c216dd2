/*
 * A vertical lookup row made of a label, an editable content box and icons for clear, required,
 * arrow, scan and tips, all inflated from one layout and bound with ButterKnife. A tap on the
 * label or on the touch overlay calls the lookup listener only while the field right is NORMAL,
 * and then calls the plain click listener. The arrow calls only the click listener, and the scan
 * icon reports scan type 0 to the card listener. Text the user types is cleared and handed to the
 * input listener on enter or search, or when focus leaves; contentChanged tells user edits apart
 * from text set through setValue. setFieldRight restyles or hides the row and then runs setValue
 * again with the stored value.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.OnLookupListener;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18mobile.ThrottledClickListener;

/**
 * All three constructors lead to the three-argument one, so a field built in code without
 * attributes gets the same views and listeners as one inflated from XML.
 */
@SuppressLint("ViewConstructor")
public class LookupField extends LinearLayout {
  @BindView(R.id.tv_label) TextView tvLabel;
  @BindView(R.id.tv_content) EditText tvContent;
  @BindView(R.id.iv_require) ImageView ivRequire;
  @BindView(R.id.iv_clear) ImageView ivClear;
  @BindView(R.id.iv_arrow) ImageView ivArrow;
  @BindView(R.id.iv_scan) ImageView ivScan;
  @BindView(R.id.iv_tips) ImageView ivTips;
  @BindView(R.id.touch) RelativeLayout touch;

  private CardClickListener cardClickListener;

  /**
   * Kept as a "#..." string and parsed with Color.parseColor each time setValue runs, so any
   * replacement must be a colour string that parseColor accepts.
   */
  private String textColor = "#000000";
  private OnLookupListener lookupListener;
  private View.OnClickListener clickListener;
  private InputListener inputListener;
  private ClearClickListener clearClickListener;

  private String label;
  private String value;
  private String note;
  private FieldRight fieldRight = FieldRight.NORMAL;
  private final Context context;

  public LookupField(Context context) {
    this(context, null);
  }

  public LookupField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LookupField(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    // initView must run before initAttrs, because the attribute helpers style tvLabel and
    // tvContent, and those stay null until ButterKnife binds them.
    initView(context);
    initAttrs(context, attrs);
  }

  private void initAttrs(Context context, AttributeSet attrs) {
    // With no attributes, as when the field is built in code, the layout's own styling stays.
    if (attrs != null) {
      final LabelAttrHelper labelAttrHelper = new LabelAttrHelper(context, attrs);
      final ContentAttrHelper contentAttrHelper = new ContentAttrHelper(context, attrs);

      labelAttrHelper.applyAttrs(tvLabel);
      contentAttrHelper.applyAttrs(tvContent);
    }
  }

  private void initView(Context context) {
    final LayoutInflater inflater = LayoutInflater.from(context);
    final View root = inflater.inflate(R.layout.m18base_view_lookup_field, this, true);
    ButterKnife.bind(this, root);

    // Integer.toHexString of an opaque colour gives eight digits, for example 0xFF0000FF becomes
    // "#ff0000ff", which parseColor reads as #AARRGGBB.
    textColor = "#" +Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));

    tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));


    ivClear.setVisibility(GONE);
    // Only empties the box and hides the icon; the stored value is not changed, so getValue still
    // returns the last value set.
    ivClear.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        tvContent.setText("");
        ivClear.setVisibility(GONE);
      }
    });

    tvLabel.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View v) {
        // The lookup runs only in NORMAL, but the click listener below is called whatever the
        // field right is.
        if (fieldRight == FieldRight.NORMAL && lookupListener != null) {
          lookupListener.onLookup(LookupField.this);
        }
        if (clickListener != null) {
          clickListener.onClick(v);
        }
      }
    });
    // The touch overlay acts like the label; see onTouchClick.
    touch.setOnClickListener(this::onTouchClick);
    ivArrow.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (clickListener != null) {
          clickListener.onClick(v);
        }
      }
    });
    ivScan.setOnClickListener(this::onScanClick);

    // The search or enter key submits the typed text to the input listener
    tvContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME_NULL is what a hardware enter key reports. True is returned for both actions even
        // when the box is empty, so the key is consumed either way.
        if (i == EditorInfo.IME_NULL || i == EditorInfo.IME_ACTION_SEARCH) {
          String content = tvContent.getText().toString();
          if (!TextUtils.isEmpty(content)) {
            // The text is read into content before the box is cleared, so the listener gets the
            // typed string while the box is already empty.
            tvContent.setText(null);
            if (inputListener != null) {
              inputListener.onInput(content);
            }
          }
          return true;
        }
        return false;
      }
    });
    tvContent.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (!b) {
          // Only user edits made since the last setValue are submitted. For example, after
          // setValue("A1"), focus leaving without typing finds contentChanged false and sends
          // nothing.
          if (contentChanged) {
            String content = tvContent.getText().toString();
            if (!TextUtils.isEmpty(content)) {
              tvContent.setText(null);
              if (inputListener != null) inputListener.onInput(content);
            }
          }
        }
      }
    });
    tvContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This also fires for text set in code, which is why setValue resets the flag after its
        // own setText.
        contentChanged = true;
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    // The scan icon stays hidden until setModule shows it.
    ivScan.setVisibility(GONE);
    ivTips.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The context must be an AppCompatActivity, or this cast throws. A usage id built from the
        // current time is new on each tap, so the tip is shown every time instead of only once.
        new MaterialIntroView.Builder((AppCompatActivity) context)
            .setUsageId(String.valueOf(System.currentTimeMillis()))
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

  @Override
  public void setOnClickListener(@Nullable OnClickListener l) {
    clickListener = l;
  }

  public void setOnLookupListener(OnLookupListener lookupListener) {
    this.lookupListener = lookupListener;
  }

  public void setOnInputListener(InputListener inputListener) {
    this.inputListener = inputListener;
  }

  public void setOnClearClickListener(ClearClickListener clearClickListener) {
    this.clearClickListener = clearClickListener;
  }

  /**
   * Resolves the string resource, then hands it to setValue(String), which stores it again.
   */
  public void setValue(@StringRes int resId) {
    value = getContext().getString(resId);
    setValue(value);
  }

  public void setOnCardClickListener(CardClickListener listener){
    this.cardClickListener = listener;
  }

  public void setTextColor (String color){
    textColor = color;
  }

  public void setValue(String value) {
    // For null, only the clear icon is hidden; the stored value and the shown text stay as they
    // were.
    if (value==null) {
      ivClear.setVisibility(GONE);
    } else{
      if (!value.isEmpty()) {
        // The clear icon shows only when the text is non-empty, the required icon is hidden and
        // the right is NORMAL. For example, "X" on a required field leaves it hidden.
        if (ivRequire.getVisibility() != GONE) {
          ivClear.setVisibility(GONE);
        } else {
          ivClear.setVisibility(fieldRight == FieldRight.NORMAL ? VISIBLE : GONE);
        }
      } else {
        ivClear.setVisibility(GONE);
      }

      this.value = value;
      tvContent.setTextColor(Color.parseColor(textColor));
      // For CENSORED, only the shown text is masked; value keeps the plain string.
      tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(this.value) : value);
      tvContent.scrollTo(0,0);
      // Reset after setText, because the text watcher has just set the flag to true.
      contentChanged = false;
    }
  }

  public void setFieldRight(@NonNull FieldRight fieldRight) {
    this.fieldRight = fieldRight;

    switch (fieldRight) {
      case NORMAL:
        touch.setEnabled(true);
        textColor = "#" +Integer.toHexString(context.getResources().getColor(R.color.colorPrimary));
        tvContent.setTextColor(Color.parseColor(textColor));
        tvLabel.setTextColor(Color.parseColor("#707070"));
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        setVisibility(VISIBLE);
        break;
      case READ_ONLY:
        touch.setEnabled(false);
        // The grey is stored in textColor, so a later setValue keeps the text grey until NORMAL
        // loads the primary colour again.
        textColor="#a6a6a6";
        tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
        tvContent.setTextColor(Color.parseColor("#a6a6a6"));
        setVisibility(VISIBLE);
        break;
      case CENSORED:
      // Both of these hide the whole row; setValue still masks the text for CENSORED.
      case HIDDEN:
        setVisibility(GONE);
        break;

    }
    // Applies the new right to the current value. If no value was ever set, this only hides the
    // clear icon.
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

  /**
   * module must not be null, or equals throws; any value other than "wms" changes nothing.
   */
  public void setModule(String module) {
    if (module.equals("wms")) {
      int level = PreferenceHelper.getSavedLevel(AppUtils.getAppContext());
      // At level 1 the overlay is removed, so taps reach the EditText and the cursor shows. At
      // other levels the overlay takes the taps and the scan icon appears in place of the arrow.
      if (level == 1) {
        touch.setVisibility(GONE);
        ivScan.setVisibility(GONE);
        ivArrow.setVisibility(VISIBLE);
        tvContent.setCursorVisible(true);
      } else {
        touch.setVisibility(VISIBLE);
        ivScan.setVisibility(VISIBLE);
        ivArrow.setVisibility(GONE);
        tvContent.setCursorVisible(false);
      }
    }
  }

  public TextView getTvContent() {
    return tvContent;
  }

  public TextView getTvLabel() {
    return tvLabel;
  }

  /**
   * Returns what the box shows, which may be masked or typed text, unlike getValue, which returns
   * the stored string.
   */
  public CharSequence getText() {
    return tvContent.getText();
  }

  public String getTitle() {
    return tvLabel.getText().toString();
  }

  public String getValue() {
    return value;
  }

  private void onTouchClick(View view) {
    if (fieldRight == FieldRight.NORMAL && lookupListener != null) {
      lookupListener.onLookup(this);
    }
    if (clickListener != null) {
      clickListener.onClick(view);
    }
  }

  /**
   * Set to true by every text change and to false after each setValue that gets a non-null value.
   */
  private boolean contentChanged = false;

  private void onScanClick(View view) {
    if (cardClickListener !=null){
      // Always reports scan type 0.
      cardClickListener.onCardClick(0);
    }
  }

  /**
   * Receives the text the user submits, after the box has been cleared.
   */
  public interface InputListener {
    void onInput(String value);
  }

  public interface ClearClickListener {
  }

  /**
   * Called from the scan icon with the scan type.
   */
  public interface CardClickListener{
    void onCardClick(int scanType);
  }
}
