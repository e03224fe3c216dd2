/*
 * Provides the horizontal variant of the labelled text field, editing one value inline or through
 * a confirm dialog as CharEditorField does. In type 1 the inline editor is single-line. onMeasure
 * caps the label and display widths as fractions of the measured width, using the attribute
 * helpers kept from initAttrs. The TextWatcher copies typed text into value and notifies the
 * callback but does not mirror it into the display view. An arrow and hint are toggled through
 * updateArrowAndHint, and setFieldRight restores colors and the touch area when returning to
 * NORMAL.
 */
package com.zaldator.m18base.custom.field.charEditorField;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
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
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.StringCallback2;
import com.zaldator.m18mobile.ThrottledClickListener;

import java.util.Locale;

/**
 * <pre>
 *
 *     Description: This is the Char Editor Field in horizontal layout style.
 *
 * </pre>
 */

public class CharEditorFieldHorizontal extends RelativeLayout {

  /**
   * 1 selects inline editing; any other value routes edits through the dialog, though
   * setFieldRight only reveals content views for 1 and 2.
   */
  public int editorType = 1;
  public boolean upperCase;
  /**
   * -1 means no limit and is applied as a 9999-character filter; 0 also stops the TextWatcher from
   * copying typed text into value.
   */
  public int maxLength = -1;
  public FieldRight fieldRight = FieldRight.NORMAL;
  /**
   * Kept as fields because onMeasure reads their width percentages; both stay null when the view
   * was built without attributes.
   */
  public LabelAttrHelper labelHelper;
  public ContentAttrHelper contentHelper;
  /**
   * value becomes non-null after the first setValue call; textColor is read only when
   * setFieldRight switches to NORMAL.
   */
  public String labelText, value, note, textColor = "#000000";
  @BindView(R.id.tv_label) public AppCompatTextView tvLabel;
  @BindView(R.id.met_content) public AppCompatEditText metContent;
  @BindView(R.id.tv_content) public AppCompatTextView tvContent;
  @BindView(R.id.rl_touch) public RelativeLayout touch;
  @BindView(R.id.iv_require) public ImageView ivRequire;
  @BindView(R.id.iv_tips) public ImageView ivTips;
  @BindView(R.id.iv_arrow) public ImageView ivArrow;

  /**
   * Called with the current value on inline typing and on dialog confirm; setValue detaches it
   * briefly so programmatic changes do not reach it.
   */
  public StringCallback2 onTextChangeListener;

  public CharEditorFieldHorizontal(Context context) {
    this(context, null);
  }

  public CharEditorFieldHorizontal(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * initView must run first, because initAttrs styles the bound views and creates the helpers that
   * onMeasure needs.
   */
  public CharEditorFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
    initAttrs(context, attrs);
  }

  /**
   * Casts the context to AppCompatActivity, so the tips icon works only inside one. The usage id
   * is the current time in milliseconds, so each tap registers a new id; the intro points at the
   * tips icon and shows note.
   */
  private void showIntro(Context context, View view) {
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

  /**
   * setValue runs with the listener detached, so the callback is invoked here once with the
   * normalized value; for example, dialog text "ab" with upperCase set is reported as "AB".
   */
  private void onConfirmEdit(ConfirmDialog dialog) {
    EditText etContent = CustomViewDialog.getCustomView(dialog).findViewById(R.id.et_content);
    String result = etContent.getText().toString();
    setValue(result);
    if (onTextChangeListener != null) {
      onTextChangeListener.onResult(value);
    }
    SoftKeyboardHelper.hideKeyboard(getContext(), CustomViewDialog.getCustomView(dialog));
  }

  private void onCancelEdit(ConfirmDialog dialog) {
    SoftKeyboardHelper.hideKeyboard(getContext(), CustomViewDialog.getCustomView(dialog));
  }

  public int getEditorType() {
    return editorType;
  }

  public String getLabel() {
    return labelText;
  }

  /**
   * Returns the displayed text, which for CENSORED is the masked form rather than value.
   */
  public CharSequence getText() {
    return tvContent.getText();
  }

  public String getValue() {
    return value;
  }

  public final void initAttrs(Context context, AttributeSet attrs) {
    if (attrs != null) {
      labelHelper = new LabelAttrHelper(context, attrs);
      contentHelper = new ContentAttrHelper(context, attrs);
      labelHelper.applyAttrs(tvLabel);
      contentHelper.applyAttrs(metContent);
      contentHelper.applyAttrs(tvContent);
    }
  }

  public final void initView(Context context) {
    final View itemView =
        LayoutInflater.from(context).inflate(R.layout.m18base_view_char_editor_field_horizontal, this, true);
    ButterKnife.bind(this, itemView);
    tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
    tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));

    metContent.setVisibility(fieldRight == FieldRight.NORMAL ? VISIBLE : GONE);
    // Single-line from the start, matching the default editorType of 1.
    metContent.setSingleLine(true);
    tvContent.setVisibility(fieldRight == FieldRight.NORMAL ? GONE : VISIBLE);
    touch.setVisibility(GONE);

    metContent.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher removes itself before rewriting the text so setText cannot re-enter it.
            // The caret is restored after the inserted characters: typing one letter at index 3
            // gives start 3, count 1, caret 4.
            if (upperCase) {
              metContent.removeTextChangedListener(this);
              metContent.setText(s.toString().toUpperCase(Locale.ENGLISH));
              metContent.setSelection(start + count);
              metContent.addTextChangedListener(this);
            }
            // With maxLength 0, typed text is not copied into value.
            if (maxLength != 0) {
              value = metContent.getText().toString();
            }
            // Runs only for user typing, since setValue nulls the listener while it sets the
            // editor text; the display view is not updated here.
            if (onTextChangeListener != null) {
              onTextChangeListener.onResult(value);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });

    touch.setOnClickListener(
        new ThrottledClickListener() {
          @Override
          public void onSafeClick(View v) {
            // Both the touch area and the label open the dialog, but only while the right is
            // NORMAL.
            if (fieldRight == FieldRight.NORMAL) {
              showEditDialog();
            }
          }
        });

    tvLabel.setOnClickListener(
        new ThrottledClickListener() {
          @Override
          public void onSafeClick(View v) {
            if (fieldRight == FieldRight.NORMAL) {
              showEditDialog();
            }
          }
        });

    ivTips.setOnClickListener(view -> showIntro(context, view));

    setBackgroundColor(getContext().getResources().getColor(R.color.white));
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    if (labelHelper != null && contentHelper != null) {
      float labelWidthPercent = 0.4f;
      if (labelHelper.getMaxWidthPercent() > 0) {
        labelWidthPercent = labelHelper.getMaxWidthPercent();
      }
      tvLabel.setMaxWidth((int) (labelWidthPercent * width));

      if (contentHelper.getMaxWidthPercent() > 0) {
        float contentWidthPercent = contentHelper.getMaxWidthPercent();
        tvContent.setMaxWidth((int) (contentWidthPercent * width));
      }
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * hint is read only when hasValue is true, and it must then be non-null because isEmpty is
   * called on it; an empty hint falls back to the search label tip string. With hasValue false
   * only the arrow is hidden, and earlier hints stay.
   */
  public void updateArrowAndHint(boolean hasValue, String hint) {
    if (hasValue) {
      ivArrow.setVisibility(VISIBLE);
      if (hint.isEmpty()) {
        tvContent.setHint(R.string.m18base_search_label_tip);
        metContent.setHint(R.string.m18base_search_label_tip);
      } else {
        tvContent.setHint(hint);
        metContent.setHint(hint);
      }
    } else {
      ivArrow.setVisibility(GONE);
    }
  }

  /**
   * Builds a confirm dialog whose buttons lead to onConfirmEdit and onCancelEdit, hides its title
   * and copies the current label text into it.
   */
  public final void showEditDialog() {
    final ConfirmDialog dialog = new DialogBuilder()
        .layoutRes(R.layout.m18base_dialog_modify_char, true)
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::onConfirmEdit)
        .negativeResWithCallback(R.string.m18base_btn_cancel, this::onCancelEdit)
        .build(getContext());
    View root = CustomViewDialog.getCustomView(dialog);
    final AppCompatTextView tvDialogTitle = root.findViewById(R.id.tv_title);
    tvDialogTitle.setVisibility(View.GONE);
    final AppCompatTextView tvDialogLabel = root.findViewById(R.id.tv_label);
    tvDialogLabel.setText(tvLabel.getText());
    EditText etContent = root.findViewById(R.id.et_content);
    SoftKeyboardHelper.showKeyboard(getContext(), etContent);
    // The dialog is prefilled from the current value and fully selected so that typing replaces
    // it.
    etContent.setText(value);
    // The capital-characters flag only sets the keyboard mode; stored text is upper-cased by
    // setValue on confirm, and only when upperCase is set.
    etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    etContent.clearFocus();
    etContent.requestFocus();
    etContent.selectAll();

    // Same limit rule as setMaxLength: -1 becomes 9999, and 0 lets nothing be typed.
    if (maxLength == -1) {
      etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9999)});
    } else {
      etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
    dialog.show();
  }

  public void setEditEnable(boolean enabled) {
    touch.setEnabled(enabled);
  }

  /**
   * Sets the touch area's visibility directly, whatever editorType and fieldRight are, until the
   * next setEditorType or setFieldRight call.
   */
  public void setEditVisibility(boolean visible) {
    touch.setVisibility(visible ? VISIBLE : GONE);
  }

  /**
   * Type 1 shows the single-line inline editor when NORMAL and the display text otherwise. Any
   * other type shows the display text and offers the touch area only when NORMAL. setValue then
   * refreshes both views.
   */
  public void setEditorType(int editorType) {
    this.editorType = editorType;
    if (editorType == 1) {
      metContent.setSingleLine(true);
      metContent.setVisibility(fieldRight == FieldRight.NORMAL ? VISIBLE : GONE);
      tvContent.setVisibility(fieldRight == FieldRight.NORMAL ? GONE : VISIBLE);
      touch.setVisibility(GONE);
    } else {
      // The inline editor is made multi-line here even though this branch hides it.
      metContent.setSingleLine(false);
      metContent.setVisibility(GONE);
      tvContent.setVisibility(VISIBLE);
      touch.setVisibility(fieldRight == FieldRight.NORMAL ? VISIBLE : GONE);
    }
    setValue(value);
  }

  public void setFieldRight(@NonNull FieldRight fieldRight) {
    this.fieldRight = fieldRight;
    // HIDDEN and CENSORED hide the whole field; CENSORED still reaches setValue below, which puts
    // the masked text on the display view.
    switch (fieldRight) {
      case NORMAL:
        metContent.setVisibility(editorType == 1 ? VISIBLE : GONE);
        tvContent.setVisibility(editorType == 2 ? VISIBLE : GONE);
        touch.setVisibility(editorType == 2 ? VISIBLE : GONE);
        // Re-enables the touch area and restores the text and label colors, undoing an earlier
        // READ_ONLY grey or setEditEnable(false).
        touch.setEnabled(true);
        tvContent.setTextColor(Color.parseColor(textColor));
        tvLabel.setTextColor(Color.parseColor("#707070"));
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        setVisibility(VISIBLE);
        break;
      case READ_ONLY:
        metContent.setVisibility(GONE);
        tvContent.setVisibility(VISIBLE);
        // The touch area stays visible for type 2, but its click does nothing because the listener
        // checks for NORMAL.
        touch.setVisibility(editorType == 2 ? VISIBLE : GONE);
        tvContent.setTextColor(Color.parseColor("#a6a6a6"));
        tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
        tvLabel.setText(labelText);
        setVisibility(VISIBLE);
        break;
      case HIDDEN:
      case CENSORED:
        setVisibility(GONE);
        break;
    }
    // Re-renders value so that masking and upper-casing follow the new right; the colors set above
    // are kept.
    setValue(value);
  }

  public void setLabel(@StringRes int label) {
    setLabel(getContext().getString(label));
  }

  public void setLabel(String label) {
    labelText = label;
    tvLabel.setText(label);
  }

  public void setLabelShow(boolean show) {
    tvLabel.setVisibility(show ? INVISIBLE : VISIBLE);
  }

  public void setLabelSize(float textSize) {
    tvLabel.setTextSize(textSize);
  }

  /**
   * Limits only the inline editor; the dialog reads maxLength again each time it opens.
   */
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
    if (maxLength == -1) {
      metContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9999)});
    } else {
      metContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
  }

  public void setNote(String note){
    this.note = note;
  }

  public void setOnTextChangeListener(StringCallback2 listener) {
    this.onTextChangeListener = listener;
  }

  public void setRequire(boolean require) {
    ivRequire.setVisibility(require ? VISIBLE : GONE);
  }

  /**
   * Only stored; it is applied the next time setFieldRight switches to NORMAL.
   */
  public void setTextColor(String color) {
    textColor = color;
  }

  public void setTipsShow(boolean show) {
    ivTips.setVisibility(show ? VISIBLE : GONE);
  }

  public void setUpperCase(boolean upperCase) {
    this.upperCase = upperCase;
  }

  public void setValue(@StringRes int value) {
    setValue(getContext().getString(value));
  }

  /**
   * Null becomes "" and upper-casing is applied before storing; unlike the vertical field, this
   * leaves the display color as setFieldRight set it.
   */
  public void setValue(String value) {
    if(value == null) value = "";
    if(upperCase) {
      value = value.toUpperCase(Locale.ENGLISH);
    }
    this.value = value;
    // CENSORED shows masked text while value keeps the plain text.
    tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(this.value) : this.value);
    tvContent.scrollTo(0, 0);
    // The listener is detached around setText so the TextWatcher does not report a programmatic
    // change; the watcher still runs and copies the text into value.
    StringCallback2 tempListener = onTextChangeListener;
    onTextChangeListener = null;
    metContent.setText(this.value);
    onTextChangeListener = tempListener;
  }
}
