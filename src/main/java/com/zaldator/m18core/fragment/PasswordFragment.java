/*
 * Runs a change-password screen with three password fields, a submit button and a password policy
 * check applied both while typing and on submit. The policy is a JSON object in a static field,
 * set through setPasswordPolicy and read by isPasswordValid and by PasswordPolicyWatcher through
 * getPasswordPolicy. While it is null or empty, or passwordRequired is not "true", isPasswordValid
 * accepts any password and the watcher sets no error. The counting helpers serve both paths. The
 * show*Error methods and showSaveSuccess are this view's PasswordView callbacks.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.User;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.PasswordView;
import com.zaldator.m18mobile.PurchaseOrderView;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordFragment extends MediaPickerFragment implements PasswordView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;

  @BindView(R.id.tv_title)
  public TextView tvTitle;

  @BindView(R.id.btn_submit)
  public Button btnSubmit;

  @BindView(R.id.etd_old_pwd)
  public MaterialEditText etdOldPwd;

  @BindView(R.id.etd_new_pwd)
  public MaterialEditText etdNewPwd;

  @BindView(R.id.etd_retype_pwd)
  public MaterialEditText etdRetypePwd;

  public PurchaseOrderView presenter;

  /**
   * Static, so one policy is shared by every PasswordFragment instance and outlives any single
   * one.
   */
  public static JSONObject passwordPolicy;

  static public JSONObject getPasswordPolicy(){ return passwordPolicy;}
  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_password;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    tvTitle.setText(R.string.m18core_title_change_password);
    // TYPE_TEXT_VARIATION_PASSWORD only takes effect combined with TYPE_CLASS_TEXT; together they
    // mask the typed text.
    etdOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    etdNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    etdRetypePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    // presenter must be set before this point because it is dereferenced here.
    presenter.onRefresh();

    // The old password only gets the character filter. The policy watchers on the new and retyped
    // fields also filter, then check the rules.
    etdOldPwd.addTextChangedListener(new ChineseCharFilterWatcher(etdOldPwd));
    etdNewPwd.addTextChangedListener(new PasswordPolicyWatcher(etdNewPwd));
    etdRetypePwd.addTextChangedListener(new PasswordPolicyWatcher(etdRetypePwd));

    btnSubmit.setOnClickListener(this::onSubmitClick);
  }

  private void onBackClick(View v) {
    allowsBackPress();
  }

  private void onSubmitClick(View v) {
    // Only the new password is checked locally, and a failing one just stops the submit. All three
    // values go to presenter.showDialog.
    if(isPasswordValid(getNewPassword())){
      presenter.showDialog(getOldPassword(), getNewPassword(), getRetypePassword());
    }
  }

  @Override
  public PurchaseOrderView getPresenter() {
    return presenter;
  }

  @Override
  public void showOldPasswordError(String message) {
    etdOldPwd.setError(message);
  }

  @Override
  public void showNewPasswordError(String message) {
    etdNewPwd.setError(message);
  }

  @Override
  public void showRetypePasswordError(String message) {
    etdRetypePwd.setError(message);
  }

  @Override
  public void showSaveSuccess() {
    new DialogBuilder()
        .messageRes(R.string.m18core_message_save_success)
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::onSaveConfirmed)
        .showInFragment(this);
  }

  private void onSaveConfirmed(ConfirmDialog dialog) {
    // Confirming the success dialog leaves the screen.
    allowsBackPress();
  }

  public void setPresenter(PurchaseOrderView presenter) {
    this.presenter = presenter;
  }

  // Does the string have at least n alphabetic letter characters?
  public boolean hasEnoughLetters(String s, int n) {
    // Character.isLetter counts letters of any script, not just A–Z, so "é1" has one letter. An n
    // of 0 or less always passes.
    int letterCount = 0;
    for(int i = 0; i < s.length(); i++) {
      if(Character.isLetter(s.charAt(i))) {
        letterCount ++;
      }
    }
    return letterCount >= n;
  }

  // Does the string have at least n numerical digits?
  public boolean hasEnoughDigits(String s, int n) {
    // Character.isDigit accepts decimal digits of other scripts as well. An n of 0 or less always
    // passes.
    int digitCount = 0;
    for(int i = 0; i < s.length(); i++) {
      if(Character.isDigit(s.charAt(i))) {
        digitCount ++;
      }
    }
    return digitCount >= n;
  }

  // Does the string have at least n special characters?
  public boolean hasEnoughSymbols(String password, int n) {
    // The class includes \s, so whitespace counts as a symbol, as do ASCII punctuation and
    // full-width punctuation.
    String regEx =".*[\\s`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\]+.*";
    Pattern p = Pattern.compile(regEx);
    int symbolCount = 0;
    for(int i = 0; i < password.length(); i++) {
      //判断单个字符是否匹配正则表达式
      Matcher m = p.matcher(password.substring(i, i + 1));
      if(m.matches()){
        symbolCount++;
      }
    }
    return symbolCount >= n;
  }

  public boolean isPasswordValid(String password){
    // Checks run in order (length, letters, digits, symbols, then user code), and the first
    // failure returns false. With a minimum length of 8 and one each of letter, digit and symbol,
    // "abc12345" passes the first three checks and fails on symbols.
    if(passwordPolicy != null && !passwordPolicy.isEmpty() && passwordPolicy.getString("passwordRequired").equals("true")){
      // Does string have at least passwordMinLength characters?
      if(password.length() < passwordPolicy.getInteger("passwordMinLength")) {
        return false;
      }

      //Does string have at least letterMinLength alphabetic characters?
      if(!hasEnoughLetters(password, passwordPolicy.getInteger("letterMinLength"))) {
        return false;
      }

      //Does string have at least numberMinLength numerical digits?
      if(!hasEnoughDigits(password, passwordPolicy.getInteger("numberMinLength"))) {
        return false;
      }

      //Does the string have at least symbolMinLength special characters?
      if(!hasEnoughSymbols(password, passwordPolicy.getInteger("symbolMinLength"))) {
        return false;
      }

      if (passwordPolicy.getBoolean("pwdWithoutUser")){
        User user = AccountStateHolder.INSTANCE.getCurrentUser();
        // The match ignores case: with user code "Ann", "xANN!123" is rejected. When
        // pwdWithoutUser is false, control falls through to true.
        return !password.toLowerCase().contains(user.getCode().toLowerCase());
      }
    }
    return true;
  }

  public final String getOldPassword() {
    // A null Editable yields "", so callers never receive null.
    return etdOldPwd.getText() != null ? etdOldPwd.getText().toString() : "";
  }

  public final String getNewPassword() {
    return etdNewPwd.getText() != null ? etdNewPwd.getText().toString() : "";
  }

  public final String getRetypePassword() {
    return etdRetypePwd.getText() != null ? etdRetypePwd.getText().toString() : "";
  }

  @Override
  public void setPasswordPolicy(JSONObject passwordPolicy) {
    // Writes the static field, so the new policy also reaches the watchers already attached and
    // any other instance.
    PasswordFragment.passwordPolicy = passwordPolicy;
  }

  /**
   * A static nested watcher that only strips characters in the 0x4E00–0x9FFF range (CJK Unified
   * Ideographs) and applies no policy.
   */
  public static class ChineseCharFilterWatcher implements TextWatcher {
    @NonNull
    public EditText editText;
    public ChineseCharFilterWatcher(@NonNull EditText editText) {
      this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      StringBuffer sb = new StringBuffer(s);

      boolean modified = false;
      if(sb.length() > 0){
        for (int i = 0; i < sb.length(); i++) {
          char c = sb.charAt(i);
          if (c >= 0x4E00 && c <= 0x9FFF) {
            sb.delete(i, i + 1);
            modified = true;
          }
        }
      }
      if (modified) {
        // Text is rewritten only when something was removed. setText fires this watcher again, so
        // an unconditional call would recurse without end.
        editText.setText(sb);
      }
    }
  }

  /**
   * An inner, non-static class, so it can use requireContext and the enclosing fragment's counting
   * helpers. It filters the same range as ChineseCharFilterWatcher, then shows the first failing
   * policy rule as the field's error.
   */
  public class PasswordPolicyWatcher implements TextWatcher {

    @NonNull
    public EditText editText;

    public PasswordPolicyWatcher(@NonNull EditText editText) {
      this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void afterTextChanged(Editable s) {
      StringBuffer sb = new StringBuffer(s);
      boolean modified = false;
      if (sb.length() > 0) {
        for (int i = 0; i < sb.length(); i++) {
          char c = sb.charAt(i);
          if (c >= 0x4E00 && c <= 0x9FFF) {
            sb.delete(i, i + 1);
            modified = true;
          }
        }
      }
      if (modified) {
        // Validation below runs on the filtered sb, not on the Editable passed in.
        editText.setText(sb);
      }

      // Does string have at least passwordMinLength characters?
      if (getPasswordPolicy() != null && !getPasswordPolicy().isEmpty() && getPasswordPolicy().getString("passwordRequired").equals("true")) {

        if (sb.length() < getPasswordPolicy().getInteger("passwordMinLength")) {
          String str = requireContext().getString(R.string.m18core_error_password_length, getPasswordPolicy().getInteger("passwordMinLength"));
          editText.setError(str);
          return;
        }

        //Does string have at least letterMinLength alphabetic characters?
        if (!hasEnoughLetters(sb.toString(), getPasswordPolicy().getInteger("letterMinLength"))) {
          String str = requireContext().getString(R.string.m18core_error_password_letter_length, getPasswordPolicy().getInteger("letterMinLength"));
          editText.setError(str);
          return;
        }

        //Does string have at least numberMinLength numerical digits?
        if (!hasEnoughDigits(sb.toString(), getPasswordPolicy().getInteger("numberMinLength"))) {
          String str = requireContext().getString(R.string.m18core_error_password_number_length, getPasswordPolicy().getInteger("numberMinLength"));
          editText.setError(str);
          return;
        }
        //Does the string have at least symbolMinLength special characters?
        if (!hasEnoughSymbols(sb.toString(), getPasswordPolicy().getInteger("symbolMinLength"))) {
          String str = requireContext().getString(R.string.m18core_error_password_symbol_length, getPasswordPolicy().getInteger("symbolMinLength"));
          editText.setError(str);
          return;
        }

        if (getPasswordPolicy().getBoolean("pwdWithoutUser")){
          User user = AccountStateHolder.INSTANCE.getCurrentUser();
          boolean isContainUser = sb.toString().toLowerCase().contains(user.getCode().toLowerCase());
          if(isContainUser) {
            String str = requireContext().getString(R.string.m18core_error_password_contains_user);
            editText.setError(str);
            return;
          }
        }
      }
    }

  }
}
