/*
 * A compound search box: inflates a search icon, a text field and a clear icon into this
 * RelativeLayout and wires them together in initViews. Every constructor reaches initViews through
 * the three-argument constructor. Each edit toggles the clear icon and passes the new text to
 * textChangeListener. Tapping the search icon or pressing the keyboard's search action passes the
 * current text to searchListener and then hides the soft keyboard. Both listeners are public
 * fields that the setters replace, and each is checked for null when it is used, so they can be
 * set at any time after construction.
 */
package com.zaldator.m18erptrdg.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.ButterKnife;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.StringCallback2;
import com.zaldator.m18mobile.StringListener;

public class SearchView extends RelativeLayout {

    public ImageView searchIcon;
    public EditText searchEditor;

    public ImageView clearIcon;

    /**
     * Gets the full text after every edit, including edits made by setSearchValue and by the clear
     * icon.
     */
    public StringCallback2 textChangeListener;
    public StringListener searchListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children to this view, so the
        // findViewById calls below search those children.
        View view = layoutInflater.inflate(R.layout.m18erptrdg_view_search, this);
        searchIcon = view.findViewById(R.id.erp_iv_search);
        searchEditor = view.findViewById(R.id.erp_et_search);
        clearIcon = view.findViewById(R.id.iv_clear);
        ButterKnife.bind(this, view);

        // Shows typed characters as they are instead of masking them as a password.
        searchEditor.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        // The lambdas capture the constructor's context, which the handlers pass on when they hide
        // the keyboard.
        searchIcon.setOnClickListener(v -> SearchView.this.onSearchClick(context, v));
        searchEditor.setOnEditorActionListener((v, actionId, event) ->
                SearchView.this.onEditorAction(context, v, actionId, event));
        searchEditor.setOnFocusChangeListener(
                (v, hasFocus) -> SearchView.this.onEditorFocusChanged(context, v, hasFocus));
        searchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The clear icon is only shown while there is text to clear
                if (!"".equals(str)) {
                    clearIcon.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE, unlike GONE, keeps the icon's space in the layout.
                    clearIcon.setVisibility(INVISIBLE);
                }
                if (textChangeListener != null) {
                    textChangeListener.onResult(str);
                }
            }
        });

        clearIcon.setOnClickListener(v -> onClearClick(v));
    }

    public EditText getSearchEditor() {
        return searchEditor;
    }

    /**
     * Reads the live text of the field, so an empty field gives an empty string.
     */
    public String getSearchValue() {
        return searchEditor.getText().toString();
    }

    public void setOnSearchListener(StringListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setOnTextChangeListener(StringCallback2 listener) {
        this.textChangeListener = listener;
    }

    public void setSearchReourse(@DrawableRes int resId) {
        searchIcon.setImageResource(resId);
    }

    public void setSearchValue(String value) {
        searchEditor.setText(value);
    }

    /**
     * With no searchListener set, the tap does nothing, and the keyboard is not hidden either.
     */
    private void onSearchClick(Context context, View view) {
        if (searchListener != null) {
            searchListener.onString(searchEditor.getText().toString());
            SoftKeyboardHelper.hideKeyboard(context, searchIcon);
        }
    }

    /**
     * Only the search IME action is handled; other actions such as done or next fall through.
     * Returning false leaves the action unconsumed, so the editor's default handling still runs.
     */
    private boolean onEditorAction(Context context, TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (searchListener != null) {
                searchListener.onString(view.getText().toString());
                SoftKeyboardHelper.hideKeyboard(context, searchIcon);
            }
        }
        return false;
    }

    private void onEditorFocusChanged(Context context, View view, boolean hasFocus)
    {
        if (hasFocus) {
            SoftKeyboardHelper.hideKeyboard(context, searchIcon);
        }
    }

    private void onClearClick(View view)
    {
        // This goes through the text watcher, so the clear icon becomes invisible and
        // textChangeListener receives an empty string.
        searchEditor.setText("");
    }
}
