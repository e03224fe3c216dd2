/*
 * A horizontal bar holding a one-line search field and an optional scan button, both made in init.
 * The text-change listener hears every edit, the search listener gets the current value on the
 * keyboard search action or Enter, and the scan listener is called from the button. The button's
 * visibility follows whether a scan listener is set. The ids et_search and iv_scan let callers
 * find the two views.
 */
package com.zaldator.m18base.custom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.OnScanListener;
import com.zaldator.m18mobile.StringCallback2;

/**
 * One-line search box. The text-change listener gets the text after every edit; the search
 * listener gets it when the keyboard's search action is pressed.
 */
public class SearchView extends LinearLayout {

  private EditText etSearch;
  /**
   * Gets the whole text after each change, not only the changed part.
   */
  private StringCallback2 onTextChangeListener;
  private StringCallback2 onSearchListener;
  private ImageView ivScan;
  private OnScanListener onScanListener;

  public SearchView(Context context) {
    super(context);
    init(context);
  }

  public SearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    etSearch = new EditText(context);
    etSearch.setId(R.id.et_search);
    etSearch.setSingleLine(true);
    etSearch.setInputType(InputType.TYPE_CLASS_TEXT);
    etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    etSearch.setHint(android.R.string.search_go);
    // Width 0 with weight 1 gives the field all width the scan button does not use.
    addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Fires for typed edits and for setText alike, so setSearchValue also reaches this
        // listener.
        if (onTextChangeListener != null) {
          onTextChangeListener.onResult(s.toString());
        }
      }
    });
    etSearch.setOnEditorActionListener((v, actionId, event) -> {
      // Only the key-down event of Enter counts, so one press and release starts one search, not
      // two.
      boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
          && event.getAction() == KeyEvent.ACTION_DOWN;
      if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
        if (onSearchListener != null) {
          onSearchListener.onResult(getSearchValue());
        }
        // Returning true consumes the action; other actions return false and get the keyboard's
        // default handling.
        return true;
      }
      return false;
    });
    // The scan button shows once a scan listener is set; a scanned code fills the box.
    ivScan = new ImageView(context);
    ivScan.setId(R.id.iv_scan);
    ivScan.setImageResource(R.drawable.m18base_ic_lookup_scan);
    ivScan.setContentDescription(context.getString(R.string.m18base_lookup_scan));
    // Hidden until setOnScanListener gets a listener.
    ivScan.setVisibility(GONE);
    ivScan.setOnClickListener(v -> {
      if (onScanListener != null) {
        onScanListener.onScan();
      }
    });
    addView(ivScan, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
  }

  public EditText getSearchEditor() {
    return etSearch;
  }

  public String getSearchValue() {
    // Never returns null: a null text becomes the empty string.
    return etSearch.getText() == null ? "" : etSearch.getText().toString();
  }

  public void setSearchValue(String value) {
    etSearch.setText(value);
    // Moves the cursor after the last character instead of leaving it at the start.
    etSearch.setSelection(etSearch.getText().length());
  }

  public void setOnTextChangeListener(StringCallback2 listener) {
    this.onTextChangeListener = listener;
  }

  public void setOnSearchListener(StringCallback2 listener) {
    this.onSearchListener = listener;
  }

  public void setOnScanListener(OnScanListener listener) {
    this.onScanListener = listener;
    // Passing null hides the button again, so it is shown only while there is a listener to call.
    ivScan.setVisibility(listener != null ? VISIBLE : GONE);
  }
}
