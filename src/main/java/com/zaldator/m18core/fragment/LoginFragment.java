/*
 * Drives the login screen: it binds the login form, forwards clicks and typed credentials to a
 * LoginContract presenter, and builds the dialogs that presenter asks for through the LoginView
 * callbacks (MFA code, device registration, forgotten password, change password, server setup,
 * terms and privacy). setPresenter must be called before initPresenterView, because that method
 * returns early without a presenter and the lifecycle hooks call the presenter directly. Login
 * first probes the server over HTTPS on a worker thread and posts the outcome back to the login
 * button's UI thread. The password-rule helpers read limits from a JSON rule object and are shared
 * by the change-password validation and its live text watchers.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaldator.m18base.fragment.WebViewShowFragment;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.PolicyActivity;
import com.zaldator.m18core.bean.User;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.AppInstallChecker;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.CustomApplicationMediator;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogCallbackHelper;
import com.zaldator.m18mobile.LoginContract;
import com.zaldator.m18mobile.LoginSettingPresenter;
import com.zaldator.m18mobile.LoginView;
import com.zaldator.m18mobile.M18Preferences;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.NetworkUtil2;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.ServerCertTask;
import com.zaldator.m18mobile.ServerSettingPresenter;
import com.zaldator.m18mobile.ToastUtils;
import com.zaldator.m18mobile.ViewShaker;
import com.zaldator.m18mobile.WebLoginCallback;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

/**
 * Fragment acting as the LoginView for the presenter; view fields are injected by ButterKnife from
 * the layout returned by getLayoutId.
 */
public class LoginFragment extends MediaPickerFragment implements LoginView {

    @BindView(R.id.met_login_code)
    public MaterialEditText metLoginCode;
    @BindView(R.id.met_password)
    public MaterialEditText metPassword;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.iv_app_logo)
    public ImageView ivAppLogo;

    @BindView(R.id.tv_register_device)
    public TextView tvRegisterDevice;
    @BindView(R.id.tv_forgot_psd)
    public TextView tvForgotPsd;
    /**
     * Shown only when the "domainLoginEnabled" preference is true; its state is mirrored into
     * domainLoginChecked by onDomainLoginToggled.
     */
    @BindView(R.id.cb_domain_login)
    public CheckBox cbDomainLogin;

    /**
     * Although bound to a LinearLayout, it acts as the SSO login entry; its click calls
     * presenter.loginWithSso and showRegDeviceEntry toggles its visibility.
     */
    @BindView(R.id.tv_login_by_sso)
    public LinearLayout loginSSO;

    /**
     * Divider whose visibility is switched together with loginSSO in showRegDeviceEntry.
     */
    @BindView(R.id.line)
    public View line;

    /**
     * Kept so that onServerInvalid can cancel a previous server-setup dialog before creating a new
     * one, so two do not stack.
     */
    public ConfirmDialog serverSetupDialog;

    public ServerCertTask serverCertTask;

    /**
     * Set through setPresenter; most callbacks below dereference it without a null check, so it
     * must be assigned before the fragment resumes.
     */
    public LoginContract presenter;

    /**
     * Held so that showPrivacyDialog can cancel the previous instance when it is shown again.
     */
    public ConfirmDialog privacyDialog;

    /**
     * Domain-login flag passed as the last argument of every presenter.login call made by this
     * fragment.
     */
    public boolean domainLoginChecked;

    /**
     * Counts characters for which Character.isLetter is true, including non-Latin letters; for
     * "ab12!" with a minimum of 2 the count is 2 and the result is true. A minimum of 0 or less
     * accepts any string, including an empty one.
     */
    public boolean hasMinLetters(String password, int minLetterLen) {
        int count = 0;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLetter(c)) {
                count++;
            }
        }
        return (count >= minLetterLen);

    }

    /**
     * Same counting scheme as hasMinLetters, using Character.isDigit; for "ab12!" the count is 2,
     * so a minimum of 3 returns false.
     */
    public boolean hasMinDigits(String password, int minDigitsLen) {
        int count = 0;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isDigit(c)) {
                count++;
            }
        }
        return (count >= minDigitsLen);
    }

    /**
     * Returns true without checking anything when the rules are null, empty, or passwordRequired
     * is not the string "true". Otherwise it applies the length, letter, digit and symbol minimums
     * in that order, then the optional user-code rule. Example: with min length 8 and one symbol
     * required, "abc12345" passes the length check but fails at the symbol check. A non-empty rule
     * object is expected to carry passwordRequired, because its value is compared with equals.
     */
    public boolean isPasswordValid(String password, JSONObject passwordRules) {
        if (passwordRules != null && !passwordRules.isEmpty() && passwordRules.getString("passwordRequired").equals("true")) {
            if (password.length() < passwordRules.getInteger("passwordMinLength")) {
                return false;
            }
            if (!hasMinLetters(password, passwordRules.getInteger("letterMinLength"))) {
                return false;
            }
            if (!hasMinDigits(password, passwordRules.getInteger("numberMinLength"))) {
                return false;
            }
            if (!hasMinSymbols(password, passwordRules.getInteger("symbolMinLength"))) {
                return false;
            }
            // Case-insensitive substring test against the signed-in user's code: if the code is
            // "Admin", the password "xADMIN1!" is rejected.
            if (passwordRules.getBoolean("pwdWithoutUser")) {
                User currentUser = AccountStateHolder.INSTANCE.getUser();
                return !password.toLowerCase().contains(currentUser.getCode().toLowerCase());
            }
        }
        return true;
    }

    /**
     * Counts the characters that the regex matches when tested one at a time: whitespace, the
     * listed ASCII punctuation, backslash and the listed full-width punctuation. Characters
     * outside the class, such as '-', '_' or '"', are not counted, so "a_b-c!" counts 1.
     */
    public boolean hasMinSymbols(String password, int minSymbolsLen) {
        String regEx = ".*[\\s`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\]+.*";
        // The pattern is compiled again on every call. Because each test uses a one-character
        // substring with matches(), the surrounding ".*" parts only have to match empty text.
        Pattern p = Pattern.compile(regEx);
        int count = 0;
        for (int i = 0; i < password.length(); i++) {
            Matcher m = p.matcher(password.substring(i, i + 1));
            if (m.matches()) {
                count++;
            }
        }
        return (count >= minSymbolsLen);
    }

    /**
     * Inner (non-static) watcher, because it needs the fragment's requireContext and the hasMin
     * helpers. On each edit it strips CJK ideographs and then checks the remaining text against
     * the rules, showing only the first failing rule as the field's error.
     */
    public class PasswordRuleWatcher implements TextWatcher{
        @NonNull
        public EditText input;
        public JSONObject passwordRules;

        public PasswordRuleWatcher(@NonNull EditText input, JSONObject passwordRules) {
            this.input = input;
            this.passwordRules = passwordRules;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void afterTextChanged(Editable s) {
            // Ideographs in U+4E00..U+9FFF are removed from a copy of the text; the field is
            // rewritten only if something was removed.
            boolean isDeleteZH = false;
            StringBuffer buffer = new StringBuffer(s);
            if(buffer.length()>0){
                for (int i = 0; i < buffer.length(); i++) {
                    char inputChar = buffer.charAt(i);
                    if(inputChar >= 0x4E00 && inputChar <= 0x9FFF){
                        buffer.delete(i,i+1);
                        isDeleteZH = true;
                    }
                }
            }
            if(isDeleteZH){
                // setText fires afterTextChanged again; that second pass finds no ideographs, so
                // it does not rewrite the field a second time, and it runs the rule checks on the
                // cleaned text.
                input.setText(buffer);
            }

            // Checks run in the same order as isPasswordValid, and each failure returns right
            // after setting its error, so the user sees one message at a time. Example: with
            // minimum length 8, typing "abc" shows only the length message.
            JSONObject rule = passwordRules;
            if (rule != null && !rule.isEmpty()) {
                String pwdRequire = rule.getString("passwordRequired");
                if (pwdRequire.equals("true")) {
                    if (buffer.length() < rule.getInteger("passwordMinLength")) {
                        String errorMsg = requireContext().getString(R.string.m18core_error_password_length, rule.getInteger("passwordMinLength"));
                        input.setError(errorMsg);
                        return;
                    }
                    if (!hasMinLetters(buffer.toString(), rule.getInteger("letterMinLength"))) {
                        String errorMsg = requireContext().getString(R.string.m18core_error_password_letter_length, rule.getInteger("letterMinLength"));
                        input.setError(errorMsg);
                        return;
                    }
                    if (!hasMinDigits(buffer.toString(), rule.getInteger("numberMinLength"))) {
                        String errorMsg = requireContext().getString(R.string.m18core_error_password_number_length, rule.getInteger("numberMinLength"));
                        input.setError(errorMsg);
                        return;
                    }
                    if (!hasMinSymbols(buffer.toString(), rule.getInteger("symbolMinLength"))) {
                        String errorMsg = requireContext().getString(R.string.m18core_error_password_symbol_length, rule.getInteger("symbolMinLength"));
                        input.setError(errorMsg);
                        return;
                    }
                    // This is the last check, so it needs no return; when it passes, any earlier
                    // error on the field is left as it was, because nothing clears it here.
                    if (rule.getBoolean("pwdWithoutUser")) {
                        User currentUser = AccountStateHolder.INSTANCE.getUser();
                        if (buffer.toString().toLowerCase().contains(currentUser.getCode().toLowerCase())) {
                            String errorMsg = requireContext().getString(R.string.m18core_error_password_contains_user);
                            input.setError(errorMsg);
                        }
                    }
                }
            }
        }
    }

    /**
     * 过滤中文
     */
    public static class ChineseCharFilterWatcher implements TextWatcher{
        @NonNull
        public EditText input;

        public ChineseCharFilterWatcher(@NonNull EditText input) {
            this.input = input;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Static variant of the ideograph stripping in PasswordRuleWatcher, without any rule
         * checks; it is used for the old-password field.
         */
        @Override
        public void afterTextChanged(Editable s) {
            boolean isDeleteZH = false;
            StringBuffer buffer = new StringBuffer(s);
            if(buffer.length()>0){
                for (int i = 0; i < buffer.length(); i++) {
                    char inputChar = buffer.charAt(i);
                    if(inputChar >= 0x4E00 && inputChar <= 0x9FFF){
                        buffer.delete(i,i+1);
                        isDeleteZH = true;
                    }
                }
            }
            // Rewriting the text re-enters this method once, and that pass finds nothing more to
            // remove.
            if(isDeleteZH){
                input.setText(buffer);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18core_fragment_login;
    }

    @Override
    public void setRegDeviceEnabled(boolean isVisible) {
        // INVISIBLE rather than GONE, so the link keeps its space in the layout when hidden.
        tvRegisterDevice.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns null when the field has no Editable, and that null is passed on to presenter.login.
     */
    public final String getLoginCode() {
        return metLoginCode.getText() != null ? metLoginCode.getText().toString() : null;
    }

    @Override
    public void focusLoginCode() {
        // Shakes the field to draw attention to it; focus is not requested here.
        ViewShaker.shake(metLoginCode);
    }

    public final String getPassword() {
        return metPassword.getText() != null ? metPassword.getText().toString() : null;
    }

    @Override
    public void focusPassword() {
        ViewShaker.shake(metPassword);
    }

    @Override
    public LoginContract getPresenter() {
        return presenter;
    }

    public void setPresenter(LoginContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Does nothing when no presenter is set, so setPresenter has to come first. It wires the click
     * handlers, shows or hides domain login from preferences, restores the saved code and
     * password, and loads the logo.
     */
    @Override
    public void initPresenterView() {
        if (presenter == null) return;
        ivSetting.setOnClickListener(this::onSettingClick);
        btnLogin.setOnClickListener(this::onLoginClick);
        tvRegisterDevice.setOnClickListener(this::onRegisterDeviceClick);
        tvForgotPsd.setOnClickListener(this::onForgotPasswordClick);
        metPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The flag defaults to false, so the domain checkbox stays hidden unless the preference
        // has been written.
        boolean canShowDomainLogin = M18Preferences.getInstance(requireContext()).getBoolean("domainLoginEnabled", false);
        cbDomainLogin.setVisibility(canShowDomainLogin ? View.VISIBLE : View.GONE);
        cbDomainLogin.setOnCheckedChangeListener(this::onDomainLoginToggled);

        loginSSO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loginWithSso();
            }
        });

        // Fills the form from the presenter's saved values before the logo and register-device
        // link are refreshed.
        metLoginCode.setText(presenter.getSavedLoginCode());
        metPassword.setText(presenter.getSavedPassword());
        postLoadAppLogo();
        setRegDeviceEnabled(presenter.isRegisterDeviceEnabled());
    }

    private void onSettingClick(View view) {
        presenter.onSettingClick();
    }

    private void onLoginClick(View view) {

        // Over HTTPS, check the server certificate before logging in (off the main thread, which
        // allows no network call; the result comes back to it)
        String url = AppConfig.getInstance().getServerUrl();
        if (url.startsWith("https://")) {
            new Thread(() -> {
                try {
                    URL newURL = new URL(url);
                    // connect() performs the TLS handshake. Any exception, including an
                    // unreachable host, sends the user to the certificate-error dialog rather than
                    // to login.
                    HttpsURLConnection con = (HttpsURLConnection) newURL.openConnection();
                    con.connect();
                    // Posted to the button so that the presenter and the field getters run on the
                    // UI thread; the credentials are read when the posted task runs, not when the
                    // button is clicked.
                    btnLogin.post(() -> presenter.login(getLoginCode(), getPassword(), "", domainLoginChecked));
                } catch (Exception e) {
                    btnLogin.post(this::showServerCertError);
                }
            }).start();
        } else
            presenter.login(getLoginCode(), getPassword(), "", domainLoginChecked);
    }

    /**
     * Offers the user a choice after a failed HTTPS probe: confirming still calls presenter.login
     * with the current fields, and cancelling only dismisses. Tapping outside does not close the
     * dialog.
     */
    public final void showServerCertError() {
        serverCertTask = null;
        new DialogBuilder()
                .messageRes(R.string.m18core_server_cert_invalid)
                .cancelOnTouchOutside(false)
                .positiveResWithCallback(R.string.m18base_btn_confirm, new OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(@NonNull ConfirmDialog confirmDialog) {
                        presenter.login(getLoginCode(), getPassword(), "", domainLoginChecked);
                    }
                })
                .negativeResWithCallback(R.string.m18base_btn_cancel, ConfirmDialog::dismiss)
                .showInFragment(this);
    }

    @Override
    public void showRegDeviceEntry(boolean isVisible) {
        loginSSO.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        line.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openMfaVerify(String code, String pwd) {
        ConfirmDialog confirmDialog = new DialogBuilder()
                .titleRes(R.string.m18core_label_mfa_code)
                .layoutRes(R.layout.m18core_dialog_mfa_code, true)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> submitMfaCode(code, pwd, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context);
        // Disabled before show, so an empty code cannot be submitted until the watcher below
        // enables it.
        DialogCallbackHelper.setPositiveEnabled(confirmDialog, false);
        View view = CustomViewDialog.getCustomView(confirmDialog);
        MaterialEditText metCode = view.findViewById(R.id.met_mfa_code);
        metCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                boolean isValid = !code.isEmpty();
                DialogCallbackHelper.setPositiveEnabled(confirmDialog, isValid);
            }
        });
        confirmDialog.show();
    }

    private void onRegisterDeviceClick(View view) {
        presenter.onRegisterDeviceClick();
    }

    private void onForgotPasswordClick(View view) {
        presenter.onForgotPasswordClick();
    }

    /**
     * Writes the choice both to the shared AccountStateHolder and to the local field read by login
     * calls.
     */
    private void onDomainLoginToggled(CompoundButton buttonView, boolean isChecked) {
        AccountStateHolder.INSTANCE.setDomainLogin(isChecked);
        domainLoginChecked = isChecked;
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        postLoadAppLogo();

        if (presenter != null)
            setRegDeviceEnabled(presenter.isRegisterDeviceEnabled());
    }

    /**
     * Both the memory and the disk cache are skipped, so a logo that changed behind the same
     * address is fetched again on every load; the placeholder appears while loading. The raw
     * RequestBuilder casts only chain the options.
     */
    private void loadAppLogo() {
        RequestBuilder builder = ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(getContext())
                .load(presenter.getAppLogo())
                .skipMemoryCache(true))
                .diskCacheStrategy(DiskCacheStrategy.NONE))
                .placeholder(R.drawable.m18_ic_app_logo))
                .dontAnimate());
        builder.into(ivAppLogo);
    }

    /**
     * Posting defers loading until the image view's message queue runs it; any exception from
     * posting is swallowed, so a failure leaves the current image in place.
     */
    public void postLoadAppLogo() {
        try {
            ivAppLogo.post(this::loadAppLogo);
        } catch (Exception e) {}
    }

    @Override
    public void onLoginSuccess() {
        AppConfigManager.INSTANCE.router().openHome(context, null);
        AppUtils.finishAllActivities();
    }

    @Override
    public void openSettings() {
        LoginSettingFragment fragment = new LoginSettingFragment();
        fragment.setPresenter(new LoginSettingPresenter(fragment, getContext()));
        openFragment(fragment);
    }


    @Override
    public void close() {
        ConfirmDialog confirmDialog = new DialogBuilder()
                .titleRes(R.string.m18core_label_register_device)
                .layoutRes(R.layout.m18core_dialog_register_device, true)
                .positiveResWithCallback(R.string.m18core_btn_send, this::submitRegisterDevice)
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context);
        DialogCallbackHelper.setPositiveEnabled(confirmDialog, false);
        View view = CustomViewDialog.getCustomView(confirmDialog);
        MaterialEditText metCode = view.findViewById(R.id.met_register_code);
        metCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                boolean isValid = !code.isEmpty();
                DialogCallbackHelper.setPositiveEnabled(confirmDialog, isValid);
            }
        });
        confirmDialog.show();
    }

    /**
     * The remarks field is optional and becomes "" when absent. An empty code puts an error on the
     * field, and the dialog is left open by this method.
     */
    private void submitRegisterDevice(ConfirmDialog dialog) {
        View view = CustomViewDialog.getCustomView(dialog);
        MaterialEditText codeView = view.findViewById(R.id.met_register_code);
        String code = codeView.getText() != null ? codeView.getText().toString() : "";
        EditText remarkView = view.findViewById(R.id.met_device_remarks);
        String remarks = remarkView.getText() != null ? remarkView.getText().toString() : "";
        if (TextUtils.isEmpty(code)) {
            codeView.setError(getString(R.string.m18core_message_user_code_empty));
        } else {
            presenter.registerDevice(code, remarks);
        }
    }

    @Override
    public void onServerInvalid() {
        if (NetworkUtil2.canSetupServer(context)) {
            if (serverSetupDialog != null) {
                serverSetupDialog.cancel();
            }
            serverSetupDialog = new DialogBuilder()
                    .titleRes(R.string.m18core_message_server_not_yet_setup)
                    .messageRes(R.string.m18core_message_do_you_want_to_open_the_settings)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, this::openServerSettings)
                    .negativeRes(R.string.m18base_btn_cancel)
                    .build(context);
            serverSetupDialog.show();
        } else {
            new DialogBuilder()
                    .titleRes(R.string.m18core_message_server_not_yet_setup)
                    .messageRes(R.string.m18core_message_open_m18_app_to_setup_server)
                    .positiveResWithCallback(R.string.m18core_btn_open, this::openInstalledApp)
                    .negativeRes(R.string.m18base_btn_cancel)
                    .showInFragment(this);
        }
    }

    @Override
    public void openForgetPassword() {
        ConfirmDialog confirmDialog = new DialogBuilder()
                .titleRes(R.string.m18core_apply_reset_password)
                .layoutRes(R.layout.m18core_dialog_forget_password, true)
                .positiveResWithCallback(R.string.m18core_btn_send, this::submitForgotPassword)
                .negativeRes(R.string.m18base_btn_cancel)
                .build(context);
        DialogCallbackHelper.setPositiveEnabled(confirmDialog, false);
        View view = CustomViewDialog.getCustomView(confirmDialog);
        MaterialEditText codeView = view.findViewById(R.id.met_forgot_code);
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                boolean isValid = !TextUtils.isEmpty(code);
                DialogCallbackHelper.setPositiveEnabled(confirmDialog, isValid);
            }
        });
        TextView tvMessage = view.findViewById(R.id.tv_message);
        // The layout's own message text is inserted as the format argument of the localized
        // forget-password string, and the result replaces the view's text.
        String messageText = String.valueOf(tvMessage.getText());
        tvMessage.setText(getString(R.string.m18core_message_forget_password, messageText));
        confirmDialog.show();
    }

    /**
     * An empty code shows an error on the field; a non-empty one is sent with
     * presenter.applyResetPassword.
     */
    private void submitForgotPassword(ConfirmDialog dialog) {
        View view = CustomViewDialog.getCustomView(dialog);
        MaterialEditText codeView = view.findViewById(R.id.met_forgot_code);
        String code = codeView.getText() != null ? codeView.getText().toString() : "";
        if (TextUtils.isEmpty(code)) {
            codeView.setError(getString(R.string.m18core_message_user_code_empty));
        } else {
            presenter.applyResetPassword(code);
        }
    }

    /**
     * Dialog callback adapter; the dialog argument is ignored.
     */
    private void openInstalledApp(ConfirmDialog dialog) {
        openM18App();
    }

    private void openServerSettings(ConfirmDialog dialog) {
        openServerSettingPage();
    }

    @Override
    public void exitApp() {
        clearSession();
    }

    @Override
    public void showServerNotice(JSONObject passwordRule) {
        final ConfirmDialog dialog = new DialogBuilder()
                .layoutRes(R.layout.m18core_dialog_change_pwd, true)
                .cancelOnTouchOutside(true)
                .build(requireContext());
        View contentView = CustomViewDialog.getCustomView(dialog);

        MaterialEditText oldPWD = contentView.findViewById(R.id.etd_old_pwd);
        MaterialEditText newPWD = contentView.findViewById(R.id.etd_new_pwd);
        MaterialEditText retypePWD = contentView.findViewById(R.id.etd_retype_pwd);
        Button btnSubmit = contentView.findViewById(R.id.btn_submit);

        //不让输入汉字
        oldPWD.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPWD.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        retypePWD.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The old password only has ideographs stripped; the new and retyped passwords also get
        // the live rule checks.
        oldPWD.addTextChangedListener(new ChineseCharFilterWatcher(oldPWD));
        newPWD.addTextChangedListener(new PasswordRuleWatcher(newPWD, passwordRule));
        retypePWD.addTextChangedListener(new PasswordRuleWatcher(retypePWD, passwordRule));


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rule validation happens first; a failure returns silently because the watcher
                // has already put the message on the field.
                if (newPWD.getText() == null || !isPasswordValid(newPWD.getText().toString(), passwordRule))
                    return;
                // Empty checks run old, new, then retype, and only the first empty field gets an
                // error.
                if (oldPWD.getText() != null && retypePWD.getText() != null) {
                    if (TextUtils.isEmpty(oldPWD.getText().toString())) {
                        oldPWD.setError(getString(R.string.m18core_error_old_pwd_empty));
                    } else if (TextUtils.isEmpty(newPWD.getText().toString())) {
                        newPWD.setError(getString(R.string.m18core_error_new_pwd_empty));
                    } else if (TextUtils.isEmpty(retypePWD.getText().toString())) {
                        retypePWD.setError(getString(R.string.m18core_error_new_pwd_empty));
                    } else {
                        if (newPWD.getText().toString().equals(retypePWD.getText().toString())) {
                                // The retyped value is passed too, even though equality was just
                                // checked. The login password field is cleared so that the old
                                // password is not reused.
                                presenter.changePassword(oldPWD.getText().toString(), newPWD.getText().toString(), retypePWD.getText().toString());
                                metPassword.setText("");
                                // dismiss does not fire the cancel listener, so a successful
                                // change does not trigger the exit path.
                                dialog.dismiss();

                        } else {
                            newPWD.setError(getString(R.string.m18core_error_new_pwd_difference));
                            retypePWD.setError(getString(R.string.m18core_error_new_pwd_difference));
                        }
                    }
                }
            }
        });

        dialog.setOnCancelListener(this::onChangePwdCancel);

        dialog.show();
    }

    /**
     * When both packages are installed, the first one is preferred; when neither is installed, a
     * toast is shown instead.
     */
    public final void openM18App() {
        final String pkM18 = "com.zaldator.m18";
        final String pkM18Mobile = "com.zaldator.m18mobile";

        if (!AppInstallChecker.isInstalled(context, pkM18) && !AppInstallChecker.isInstalled(context, pkM18Mobile)) {
            ToastUtils.showText(context, context.getString(R.string.m18base_error_app_not_installed, "M18"));
        } else if (AppInstallChecker.isInstalled(context, pkM18)) {
            AppInstallChecker.launchApp(context, pkM18, null);
        } else if (AppInstallChecker.isInstalled(context, pkM18Mobile)) {
            AppInstallChecker.launchApp(context, pkM18Mobile, null);
        }
    }

    /**
     * Exits through the application mediator, then finishes every activity.
     */
    public final void clearSession() {
        CustomApplicationMediator.Companion.getInstance().exitApp(context, null);
        AppUtils.finishAllActivities();
    }

    /**
     * Reads the MFA code from the dialog; an empty code shows an error, otherwise it retries login
     * with the stored credentials, the code and the current domain flag.
     */
    private void submitMfaCode(String loginCode, String password, ConfirmDialog dialog) {
        View view = CustomViewDialog.getCustomView(dialog);
        MaterialEditText metCode = view.findViewById(R.id.met_mfa_code);
        String code = metCode.getText() != null ? metCode.getText().toString() : "";
        if (TextUtils.isEmpty(code)) {
            metCode.setError(getString(R.string.m18core_message_mfa_code_empty));
        } else {
            presenter.login(loginCode, password, code, domainLoginChecked);
        }
    }

    @Override
    public void openSso(String url, String userCode) {

        presenter.saveWebLoginUserCode(userCode);
        WebViewShowFragment fragment = new WebViewShowFragment();
        fragment.setTitle(getString(R.string.m18base_web_view_title));
        String webUrl = url + "&client_id=" + AppConfig.getInstance().getClientId();
        fragment.setWebData(new WebLoginCallback(fragment, webUrl));
        openFragment(fragment);
    }

    /**
     * Cancelling the change-password dialog exits the app.
     */
    private void onChangePwdCancel(DialogInterface dialogInterface) {
        this.exitApp();
    }

    /**
     * Builds the server-settings fragment with a presenter bound to the host activity.
     */
    public final void openServerSettingPage() {
        ServerSettingFragment fragment = new ServerSettingFragment();
        fragment.setPresenter(new ServerSettingPresenter(getHostActivity(), fragment));
        openFragment(fragment);
    }

    /**
     * Builds a terms text with two tappable, colored ranges, both opening PolicyActivity. The
     * dialog cannot be cancelled or dismissed by an outside touch, so the user must agree or
     * reject.
     */
    public final void showPrivacyDialog() {
        if (privacyDialog != null) {
            privacyDialog.cancel();
        }

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));

        ClickableSpan policyLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LoginFragment.this.openPolicy();
            }
        };
        ClickableSpan serviceLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                LoginFragment.this.openPolicy();
            }
        };

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getString(R.string.m18core_message_read_term));
        builder.append(" ");
        // Span bounds come from the builder length around each append. Example: if the read-term
        // string has 10 characters, pos1 is 11 after the space, and pos2 is pos1 plus the policy
        // label length.
        int pos1 = builder.length();
        builder.append(getString(R.string.m18core_privacy_policy));
        int pos2 = builder.length();
        builder.setSpan(policyLinkSpan, pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // CharacterStyle.wrap gives a distinct span object for each range; setting the same
        // colorSpan twice would move it from the first range to the second.
        builder.setSpan(CharacterStyle.wrap(colorSpan), pos1, pos2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(", ").append(getString(R.string.m18core_message_agree_term));
        builder.append(" ");
        int pos3 = builder.length();
        builder.append(getString(R.string.m18core_service_term));
        int pos4 = builder.length();
        builder.setSpan(serviceLinkSpan, pos3, pos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(CharacterStyle.wrap(colorSpan), pos3, pos4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(".");

        View view = getLayoutInflater().inflate(R.layout.m18core_dialog_show_text, null);
        TextView tvShow = view.findViewById(R.id.show_text);

        tvShow.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvShow.setMovementMethod(LinkMovementMethod.getInstance());

        privacyDialog = new DialogBuilder()
                .customView(view, true)
                .titleText(getString(R.string.m18core_welcome_to_app, AppUtils.getAppName(context)))
                .positiveResWithCallback(R.string.m18core_btn_agree_term, this::onAgreeTerm)
                .negativeResWithCallback(R.string.m18core_reject_term, this::onRejectTerm)
                .cancelable(false)
                .cancelOnTouchOutside(false)
                .build(context);
        privacyDialog.show();
    }

    public final void openPolicy() {
        startActivity(new Intent(context, PolicyActivity.class));
    }

    /**
     * Records agreement, then shows the server-setup prompt if the server is still unconfigured.
     */
    private void onAgreeTerm(ConfirmDialog confirmDialog) {
        presenter.agreeTerm();
        if (presenter.needServerSetup()) onServerInvalid();
    }

    /**
     * Confirming the uninstall notice only moves on to the server-setup check.
     */
    private void onUninstallOldConfirm(ConfirmDialog confirmDialog) {
        if (presenter.needServerSetup()) onServerInvalid();
    }

    /**
     * Rejecting the terms finishes the host activity.
     */
    private void onRejectTerm(ConfirmDialog confirmDialog) {
        requireActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        boolean canShowDomainLogin = M18Preferences.getInstance(requireContext()).getBoolean("domainLoginEnabled", false);
        cbDomainLogin.setVisibility(canShowDomainLogin ? View.VISIBLE : View.GONE);

        if (!hidden) {
            presenter.reloadConfig();
            presenter.refreshView();
            if (presenter.needServerSetup()) onServerInvalid();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!presenter.isTermAgreed()) {
            showPrivacyDialog();
        } else {
            // The old M18 app is running while M18 Mobile is also installed
            if (AppUtils.getPackageName().equals("com.zaldator.m18") && AppInstallChecker.isInstalled(context, "com.zaldator.m18mobile")) {
                showUninstallOldDialog();
            }
        }
    }

    /**
     * The prompt has only a confirm button; confirming leads to the server-setup check in
     * onUninstallOldConfirm.
     */
    public void showUninstallOldDialog() {
        new DialogBuilder()
                .titleRes(R.string.m18core_title_uninstall_old_m18)
                .messageRes(R.string.m18core_message_uninstall_old_m18)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onUninstallOldConfirm)
                .showInFragment(this);
    }

}
