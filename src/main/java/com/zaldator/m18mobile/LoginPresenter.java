/*
 * Runs the login screen: it checks the chosen server and the entered values, works out the
 * server's base URL, and then carries out login, device registration, password reset, password
 * change, SSO and web-login polling as RxJava chains that report back through LoginView. Most
 * network actions first pass checkServer and then resolveServerUrl, which stores the URL on the
 * shared server in AccountStateHolder before the real request runs. Most chains also apply
 * Schedulers2 and the view's lifecycle transformer. The only state the presenter holds itself is
 * the polling subscription, which scheduleLogin, handleLoginResponse, onLoginComplete and
 * reloadConfig all read.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18base.model.M18Token;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.Account;
import com.zaldator.m18core.bean.Server;
import com.zaldator.m18networks.networkSetting.model.MfaApiException;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LoginPresenter implements LoginContract {

    /**
     * Used for preferences, the package-name checks in resolveServerUrl and checkM18Id, string
     * lookups and local broadcasts.
     */
    public Context context;
    /**
     * Receives every outcome, and also supplies the lifecycle transformer and the localized
     * strings the chains use.
     */
    public LoginView view;
    /**
     * Holds the saveWebLoginUserCode subscription so that reloadConfig and onLoginComplete can
     * dispose it. It stays null until saveWebLoginUserCode runs.
     */
    public Disposable subscription;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onForgotPasswordClick() {
        // For an empty field, checkServer shows its own toast for the specific cause, and
        // onServerInvalid is then called as well. A null server or an unknown type gets only
        // onServerInvalid.
        if (!checkServer(currentServer())) {
            view.onServerInvalid();
            return;
        }
        view.openForgetPassword();
    }

    @Override
    @SuppressLint("checkResult")
    public void applyResetPassword(String loginCode) {
        // The server is read once, so the check and resolveServerUrl work on the same server.
        Server server = currentServer();
        if (!checkServer(server)) {
            view.onServerInvalid();
            return;
        }

        // The reset request runs only after resolveServerUrl has stored the URL. The Boolean it
        // emits is discarded.
        resolveServerUrl(server)
                .flatMap(s -> AuthApiClient.applyResetPassword(loginCode))
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(this::startResetProgress)
                .doOnNext(this::hideLoadingAfterReset)
                .doOnError(this::hideLoadingOnResetError)
                .doFinally(view::hideLoading)
                .subscribe(this::showResetPasswordResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessageDialog(view.getString(R.string.m18core_title_apply_reset_password),
                                t.getMessage());
                    }
                });
    }

    @Override
    public void onRegisterDeviceClick() {
        // Only closes the view; no request is made here.
        view.close();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginWithSso() {
        // No server check runs first. Only a response that carries both keys opens anything (see
        // handleSsoRedirect).
        Repository.getSsoLink()
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribe(this::handleSsoRedirect, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showToastText(view.getString(R.string.m18base_web_view_sso_failed));
                    }
                });
    }

    @Override
    public boolean isRegisterDeviceEnabled() {
        // Reads the flag that updateRegDeviceEnabled writes. Returns false when no server is
        // selected.
        Server server = currentServer();
        if (server != null) {
            return server.isEnableRegDevice();
        }
        return false;
    }

    @Override
    public void onSettingClick() {
        if (!checkServer(currentServer())) {
            view.onServerInvalid();
            return;
        }
        view.openSettings();
    }

    @Override
    public boolean isTermAgreed() {
        return LoginPrefs.getInstance(context).isTermAgreed();
    }

    @Override
    public void agreeTerm() {
        LoginPrefs.getInstance(context).setTermAgreed(true);
    }

    @Override
    @SuppressLint("checkResult")
    public void login(String loginCode, String password, String mfaToken, boolean forceLogin) {
        Server server = currentServer();
        // Credentials are checked before the server, so an empty login code or password is
        // reported even when the server is also invalid. The server read above is reused by the
        // whole chain.
        if (!checkCredentials(loginCode, password)) {
            return;
        }
        if (!checkServer(server)) {
            view.onServerInvalid();
            return;
        }

        // The steps run in order: store the resolved URL, fetch server info for the server's M18
        // ID, then log in. Each step starts only after the previous one emits and ignores its
        // Boolean.
        resolveServerUrl(server)
                .flatMap(s -> fetchServerInfo(server, s))
                .flatMap(s -> loginRequest(loginCode, password, mfaToken, forceLogin, s))
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(this::showLoggingIn)
                .doFinally(view::hideLoading)
                .doOnNext(this::hideLoadingAfterLogin)
                .doOnError(this::hideLoadingOnLoginError)
                .doOnError(this::hideLoadingOnError)
                .subscribe(this::onAccountChecked, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        // An MFA challenge is not shown as a toast. Instead the MFA screen opens
                        // with the same login code and password.
                        if (t instanceof MfaApiException) {
                            view.openMfaVerify(loginCode, password);
                            return;
                        }
                        view.showToastText(t.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("checkResult")
    public void registerDevice(String loginCode, String email) {
        Server server = currentServer();
        if (!checkServer(server)) {
            view.onServerInvalid();
            return;
        }
        // The model and the device ID are read before subscribing, so getDeviceId may save a new
        // ID even if the request later fails.
        String model = Build.MODEL;
        String deviceId = getDeviceId();

        resolveServerUrl(server)
                .flatMap(s -> AuthApiClient.registerDevice(model, loginCode, deviceId, email))
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(this::startRegisterProgress)
                .doOnNext(this::hideLoadingAfterRegister)
                .doOnError(this::hideLoadingOnRegisterError)
                .doFinally(view::hideLoading)
                .subscribe(this::showRegisterMailSent, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showMessageDialog(view.getString(R.string.m18core_label_register_device), t.getMessage());
                    }
                });
    }

    @Override
    public boolean needServerSetup() {
        // Uses the same per-type field rules as checkServer but shows no toasts. A null server, or
        // any type other than 1, 2 or 3, needs setup. Example: type 2 with an empty server URL
        // returns true.
        Server server = currentServer();
        if (server == null) {
            return true;
        }
        switch (server.getServerType()) {
            case 1:
                return TextUtils.isEmpty(server.getSaaSCode());
            case 2:
                return TextUtils.isEmpty(server.getServerUrl());
            case 3:
                return TextUtils.isEmpty(server.getM18Id());
            default:
                return true;
        }
    }

    @Override
    public void reloadConfig() {
        // The null check covers the case where saveWebLoginUserCode was never called.
        if (subscription != null) {
            // Disposing stops the 3-second interval. A request already in flight can still answer,
            // but the filter in scheduleLogin drops that answer.
            subscription.dispose();
        }
    }

    @Override
    public String getSavedLoginCode() {
        return AccountProvider.getAppId();
    }

    @Override
    public String getSavedPassword() {
        return AccountProvider.getAppSecret();
    }

    @Override
    public String getAppLogo() {
        Server server = currentServer();
        if (server != null && !TextUtils.isEmpty(server.getUrl())) {
            // The path is appended with no separator, so the stored URL must already end with a
            // slash to form a proper address. Returns an empty string when there is no server or
            // no URL.
            return server.getUrl() + "jsf/rfws/image/getAppLogo";
        }
        return "";
    }

    @SuppressLint("CheckResult")
    @Override
    public void refreshView() {
        // An invalid server stops here with no request, although checkServer may already have
        // shown a toast.
        if (!checkServer(currentServer())) {
            return;
        }
        Repository.isRegDeviceSupported()
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribe(this::setRegDeviceEnabledView, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        // Any failure hides the registration entry instead of reporting the error.
                        view.showRegDeviceEntry(false);
                    }
                });
    }

    @SuppressLint("checkResult")
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (currentServer() == null) {
            return;
        }
        // Resolves and stores the URL, then checkAccountStatus refreshes the entry and the switch.
        // The empty consumer swallows any error.
        resolveServerUrl(currentServer())
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribe(this::checkAccountStatus, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void changePassword(String oldPassword, String newPassword, String loginCode) {
        // Each hash looks up the algorithm separately. onErrorReturn turns a failed lookup into an
        // empty object, so the hash falls back to SHA-1 instead of failing the change.
        Observable<String> oldHash =
                AuthApiClient.getPasswordAlgorithm()
                        .compose(Schedulers2.applySchedulers())
                        .onErrorReturn(LoginPresenter::fallbackEmptyJson)
                        .map(info -> hashPassword(oldPassword, info));

        Observable<String> newHash =
                AuthApiClient.getPasswordAlgorithm()
                        .compose(Schedulers2.applySchedulers())
                        .onErrorReturn(LoginPresenter::fallbackEmptyJson2)
                        .map(info -> hashSecret(newPassword, info));

        // combineLatest calls submitChangePassword once both hashes have emitted. The change
        // request runs as its own inner subscription, so this outer stream only carries TRUE and
        // its empty error consumer never sees a failure of that request.
        Observable
                .combineLatest(oldHash, newHash,
                        (oldMd5, newMd5) -> submitChangePassword(oldMd5, newMd5))
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::showSavingProgress)
                .doAfterTerminate(view::hideLoading)
                .doFinally(view::hideLoading)
                .subscribe(LoginPresenter::ignoreResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    private void setRegDeviceEnabledView(Boolean isEnabled) throws Exception {
        view.showRegDeviceEntry(isEnabled);
    }

    /**
     * Resolves the server URL based on server type, then applies it to the current server.
     * Always emits Boolean.TRUE.
     */
    public final Observable<Boolean> resolveServerUrl(Server server) {
        Observable<String> urlObservable;
        // Type 1 builds a SaaS host, type 2 uses the entered URL unchanged, and type 3 looks the
        // URL up by M18 ID. Any other type yields an empty URL.
        int type = server.getServerType();
        if (type == 1) {
            // SaaS
            String url = "";
            // The host domain follows the first marker found in the package name, checked in this
            // order. The SaaS code is lower-cased with Locale.ROOT, so a code "ABC" becomes the
            // "abc" subdomain whatever the device locale. If no marker matches, url stays empty.
            if (context.getPackageName().contains("m18messp")) {
                url = "https://" + server.getSaaSCode().toLowerCase(Locale.ROOT) + ".m18saas.com/";
            } else if (context.getPackageName().contains("m25mobile")) {
                url = "https://" + server.getSaaSCode().toLowerCase(Locale.ROOT) + ".aim18erp.com/";
            } else if (context.getPackageName().contains("m25messp")) {
                url = "https://" + server.getSaaSCode().toLowerCase(Locale.ROOT) + ".aim18erp.com/";
            } else if (context.getPackageName().contains("m18mobile")) {
                url = "https://" + server.getSaaSCode().toLowerCase(Locale.ROOT) + ".m18saas.com/";
            }
            urlObservable = Observable.just(url);
        } else if (server.getServerType() == 2) {
            urlObservable = Observable.just(server.getServerUrl());
        } else if (server.getServerType() == 3) {
            String m18Id = server.getM18Id();
            // A cached domain for the M18 ID is used when present. Otherwise the domain comes from
            // M18ApiClient.fetchSignedResult.
            String regDomain = M18IdUrlCache.get(m18Id);
            if (regDomain != null && !TextUtils.isEmpty(regDomain)) {
                urlObservable = Observable.just(regDomain);
            } else {
                urlObservable = M18ApiClient.fetchSignedResult(m18Id);
            }
        } else {
            urlObservable = Observable.just("");
        }

        // Every URL passes through switchServer, which returns TRUE whether or not it stored
        // anything. doOnError only observes, so failures, such as one from fetchSignedResult,
        // still reach each caller's error consumer.
        return urlObservable
                .map(url -> switchServer(server, url))
                .doOnError(LoginPresenter::ignoreError);
    }

    /**
     * Stores the resolved URL on the server and persists it, but only while the given server
     * still matches the current one. Runs inside synchronized(AccountStateHolder.class).
     * Always returns Boolean.TRUE.
     */
    private Boolean switchServer(Server newServer, String newUrl) throws Exception {
        // Locking on the holder's class makes the read of the current server, the comparison and
        // the writes one unit with respect to other code that locks the same class.
        synchronized (AccountStateHolder.class) {
            Server current = currentServer();
            // A server of another type is now current, so nothing is written.
            if (current.getServerType() != newServer.getServerType()) {
                return Boolean.TRUE;
            }
            boolean changed = false;
            // For the matching type, an empty stored key, or one that differs from newServer's,
            // marks the resolved URL as stale. Example: current SaaS code "abc" and newServer
            // "abc" leave changed false, so the URL is stored; "xyz" skips the writes.
            switch (current.getServerType()) {
                case 1:
                    if (TextUtils.isEmpty(current.getSaaSCode()) || !current.getSaaSCode().equals(newServer.getSaaSCode())) {
                        changed = true;
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(current.getServerUrl()) || !current.getServerUrl().equals(newServer.getServerUrl())) {
                        changed = true;
                    }
                    break;
                case 3:
                    if (TextUtils.isEmpty(current.getM18Id()) || !current.getM18Id().equals(newServer.getM18Id())) {
                        changed = true;
                    }
                    break;
            }
            if (!changed) {
                AppConfig.getInstance().setUrl(newUrl);
                // The server takes the URL read back from AppConfig, not newUrl itself, so it
                // copies whatever form AppConfig keeps.
                newServer.setUrl(AppConfig.getInstance().getUrl());
                // The holder is updated before the server is saved, and both happen inside the
                // lock.
                AccountStateHolder.INSTANCE.setServer(newServer);
                AccountStore.saveServer(context, newServer);
            }
        }
        return Boolean.TRUE;
    }

    /**
     * After restoring state: checks reg-device support, then loads the reg-device setting.
     */
    private void checkAccountStatus(Boolean switched) throws Exception {
        refreshView();
        loadRegDeviceState();
    }

    /**
     * Opens the SSO target when the response carries both toUrl and key.
     */
    private void handleSsoRedirect(JSONObject jsonObject) throws Exception {
        if (jsonObject != null
                && jsonObject.containsKey("toUrl")
                && jsonObject.containsKey("key")) {
            view.openSso(jsonObject.getString("toUrl"), jsonObject.getString("key"));
        }
    }

    /**
     * changePassword's onErrorReturn uses this. The empty object makes hashPassword fall back to
     * SHA-1.
     */
    public static JSONObject fallbackEmptyJson(Throwable t) throws Exception {
        return new JSONObject();
    }

    /**
     * Only the first entry of "methods" counts. "sha256" selects SHA-256. A missing key, a null or
     * empty array, a missing "algorithm" or any other value gives SHA-1. Example:
     * {methods:[{algorithm:'sha256'}]} hashes with SHA-256.
     */
    public static String hashPassword(String password, JSONObject autocompleteInfo) throws Exception {
        if (!autocompleteInfo.containsKey("methods")) {
            return Md5Util.sha1(password);
        }
        JSONArray methods = autocompleteInfo.getJSONArray("methods");
        if (methods == null || methods.isEmpty()) {
            return Md5Util.sha1(password);
        }
        JSONObject first = methods.getJSONObject(0);
        if (!first.containsKey("algorithm")) {
            return Md5Util.sha1(password);
        }
        if (first.getString("algorithm").equals("sha1")) {
            return Md5Util.sha1(password);
        }
        return first.getString("algorithm").equals("sha256")
                ? Md5Util.sha256(password)
                : Md5Util.sha1(password);
    }

    /**
     * The same empty fallback, used for the new-password lookup.
     */
    public static JSONObject fallbackEmptyJson2(Throwable t) throws Exception {
        return new JSONObject();
    }

    /**
     * Applies the same selection rules as hashPassword to the new password.
     */
    public static String hashSecret(String newPassword, JSONObject autocompleteInfo) throws Exception {
        if (!autocompleteInfo.containsKey("methods")) {
            return Md5Util.sha1(newPassword);
        }
        JSONArray methods = autocompleteInfo.getJSONArray("methods");
        if (methods == null || methods.isEmpty()) {
            return Md5Util.sha1(newPassword);
        }
        JSONObject first = methods.getJSONObject(0);
        if (!first.containsKey("algorithm")) {
            return Md5Util.sha1(newPassword);
        }
        if (first.getString("algorithm").equals("sha1")) {
            return Md5Util.sha1(newPassword);
        }
        return first.getString("algorithm").equals("sha256")
                ? Md5Util.sha256(newPassword)
                : Md5Util.sha1(newPassword);
    }

    /**
     * Starts the change request and returns TRUE at once, before the request finishes. The success
     * toast and the error toast both come from this inner subscription.
     */
    private Boolean submitChangePassword(String oldPass, String newPass) throws Exception {
        AuthApiClient.changePassword(oldPass, newPass)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::showSaveSuccess, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showToastText(t.getMessage());
                    }
                });
        return Boolean.TRUE;
    }

    private void showSaveSuccess(Boolean success) throws Exception {
        view.showToastText(view.getString(R.string.m18core_message_save_success));
    }

    /**
     * Static, so login's flatMap can refer to it. The Boolean is ignored, and the server's M18 ID
     * is sent whatever the server type.
     */
    public static ObservableSource<Boolean> fetchServerInfo(Server currentServer, Boolean switched) throws Exception {
        return AuthApiClient.getServerInfo(currentServer.getM18Id());
    }

    /**
     * flag carries forceLogin and switched is ignored. The Account comes from
     * LoginSessionHelper.login.
     */
    private ObservableSource<Account> loginRequest(String loginCode, String password, String mfaToken, boolean flag, Boolean switched) throws Exception {
        return LoginSessionHelper.login(context, loginCode, password, mfaToken, flag);
    }

    private void showLoggingIn(Disposable d) throws Exception {
        // The Disposable is passed to the view together with the text.
        view.showLoadingText(view.getString(R.string.m18core_logining), d);
    }

    private void hideLoadingAfterLogin(Account account) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnLoginError(Throwable t) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnError(Throwable t) throws Exception {
        view.hideLoading();
    }

    private void onAccountChecked(Account loginAccount) throws Exception {
        // An expired password does not finish the login: there is no logged-in broadcast and no
        // onLoginSuccess. fetchSsoLink shows the server notice instead when its version check
        // passes.
        if (loginAccount.isPwdExpired()) {
            fetchSsoLink();
        } else {
            // Sends the same broadcast as the web-login path in onLoginComplete.
            LocalBroadcastHelper.send(context, new Intent("m18.inner.action.loggedIn"));
            view.onLoginSuccess();
        }
    }

    private void startRegisterProgress(Disposable d) throws Exception {
        view.showLoading();
    }

    private void hideLoadingAfterRegister(Boolean result) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnRegisterError(Throwable t) throws Exception {
        view.hideLoading();
    }

    private void showRegisterMailSent(Boolean success) throws Exception {
        view.showMessageDialog(view.getString(R.string.m18core_label_register_device),
                view.getString(R.string.m18core_message_send_mail_completed));
    }

    private void startResetProgress(Disposable d) throws Exception {
        view.showLoading();
    }

    private void hideLoadingAfterReset(String result) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnResetError(Throwable t) throws Exception {
        view.hideLoading();
    }

    private void showResetPasswordResult(String result) throws Exception {
        // Non-empty server text is shown as it is. An empty result shows the mail-sent message
        // instead.
        if (!result.isEmpty()) {
            view.showMessageDialog(view.getString(R.string.m18core_title_apply_reset_password), result);
        } else {
            view.showMessageDialog(view.getString(R.string.m18core_title_apply_reset_password),
                    view.getString(R.string.m18core_message_send_mail_completed));
        }
    }

    private void showSavingProgress(Disposable d) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_saving));
    }

    /**
     * Do-nothing consumers for streams whose values or errors are dropped.
     */
    public static void ignoreResult(Boolean b) throws Exception {
    }

    public static void ignoreError(Throwable t) throws Exception {
    }

    public final boolean checkCredentials(String loginCode, String password) {
        // The login code is checked first, so when both are empty only the login-code field gets
        // focus and a toast.
        if (TextUtils.isEmpty(loginCode)) {
            view.focusLoginCode();
            view.showToastRes(R.string.m18core_message_m18core_code_empty);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            view.focusPassword();
            view.showToastRes(R.string.m18core_message_password_empty);
            return false;
        }
        return true;
    }

    /**
     * Validates current server based on server type.
     */
    public final boolean checkServer(Server server) {
        if (server == null) {
            return false;
        }
        // Each per-type helper shows its own toast when it fails. A null server or an unknown type
        // returns false with no toast.
        if (server.getServerType() == 1) {
            return checkSaasCode(server.getSaaSCode());
        } else if (server.getServerType() == 2) {
            return checkServerUrl(server.getServerUrl());
        } else if (server.getServerType() == 3) {
            return checkM18Id(server.getM18Id());
        }
        return false;
    }

    public final boolean checkSaasCode(String saasCode) {
        if (TextUtils.isEmpty(saasCode)) {
            view.showToastRes(R.string.m18core_message_saas_code_empty);
            return false;
        }
        return true;
    }

    public final boolean checkServerUrl(String serverUrl) {
        if (!TextUtils.isEmpty(serverUrl)) {
            // A non-empty URL for which HttpUrl.parse returns null is reported as illegal.
            if (HttpUrl.parse(serverUrl) == null) {
                view.showToastRes(R.string.m18core_message_server_url_illegal);
                return false;
            }
            return true;
        }
        view.showToastRes(R.string.m18core_message_server_url_empty);
        return false;
    }

    @SuppressLint("StringFormatInvalid")
    public final boolean checkM18Id(String m18Id) {
        if (TextUtils.isEmpty(m18Id)) {
            // The product name put into the message depends on whether the package name contains
            // this marker.
            if (context.getPackageName().contains("m18")) {
                view.showToastText(context.getString(R.string.m18core_message_m18_id_empty, "M18"));
            } else {
                view.showToastText(context.getString(R.string.m18core_message_m18_id_empty, "aiM18"));
            }
            return false;
        }
        return true;
    }

    @SuppressLint("checkResult")
    public final void loadRegDeviceState() {
        // Without a saved login code the switch is turned off and no request is made.
        if (TextUtils.isEmpty(AccountProvider.getLoginCode())) {
            view.setRegDeviceEnabled(false);
            return;
        }
        AuthApiClient.getRegDeviceEnabled()
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .map(this::updateRegDeviceEnabled)
                .subscribe(this::showRegDeviceSwitch, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    private Boolean updateRegDeviceEnabled(Boolean enabled) throws Exception {
        currentServer().setEnableRegDevice(enabled);
        return enabled;
    }

    private void showRegDeviceSwitch(Boolean checked) throws Exception {
        view.setRegDeviceEnabled(checked);
    }

    /**
     * Returns the stored device ID, creating and saving one when none is stored.
     */
    public final String getDeviceId() {
        String deviceId = LoginPrefs.getInstance(context).getDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = NetworkUtil2.generateDeviceId(context);
            // The new ID is written through AccountStore, while the read above comes from
            // LoginPrefs.
            AccountStore.saveDeviceId(context, deviceId);
        }
        return deviceId;
    }

    public final Server currentServer() {
        // Read fresh on every call, so a method that calls it twice may see different servers.
        // login, registerDevice and applyResetPassword read it once and reuse it.
        return AccountStateHolder.INSTANCE.getServer();
    }

    @SuppressLint("CheckResult")
    public void fetchSsoLink() {
        // The notice is fetched only when checkAppVersion accepts the CAW app for "6.39.46".
        if (!AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CAW.getCode(), "6.39.46")) {
            return;
        }
        // No lifecycle transformer is applied here. A failed request still shows the notice, with
        // an empty object.
        AuthApiClient.getServerNotice()
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::showServerNotice, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showServerNotice(new JSONObject());
                    }
                });
    }

    private void showServerNotice(JSONObject jsonObject) throws Exception {
        view.showServerNotice(jsonObject);
    }

    @SuppressLint("CheckResult")
    @Override
    public void saveWebLoginUserCode(String url) {
        // interval emits first after 3 seconds and then every 3 seconds, starting one long-request
        // poll per tick. A second call overwrites this field, so reloadConfig and onLoginComplete
        // can then reach only the newest poll.
        subscription = Observable.interval(3L, TimeUnit.SECONDS)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(aLong -> scheduleLogin(url, aLong), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showToastText(t.getMessage());
                    }
                });
    }

    /**
     * aLong is ignored; each tick sends a new request to the same url.
     */
    private void scheduleLogin(String url, Long aLong) throws Exception {
        LongRequestClient.getInstance()
                .getApi()
                .fetchResult(url)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .filter(response -> !subscription.isDisposed())
                .map(this::handleLoginResponse)
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onLoginComplete, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    /**
     * Finishes the login and stops the delayed login subscription.
     */
    private void onLoginComplete(String result) throws Exception {
        LocalBroadcastHelper.send(context, new Intent("m18.inner.action.loggedIn"));
        view.onLoginSuccess();
        // handleLoginResponse has already disposed the subscription. Disposing a second time has
        // no effect.
        subscription.dispose();
    }

    /**
     * Reads the finished long request and stores its token as the logged-in account.
     */
    private String handleLoginResponse(Response<ResponseBody> response) throws Exception {
        String body = HttpUtils.getResponseBody(response);
        // Matches the exact body text, including its JSON quotes.
        if (body.equals("\"long request is not finished\"")) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "long request is not finished");
        }
        // Parsing and then stringifying first lets the body be either a JSON object or a JSON
        // string that holds object text.
        JSONObject jsonObject = JSON.parseObject(JSON.parse(body).toString());
        if (jsonObject != null) {
            M18Token token = JSON.parseObject(jsonObject.toJSONString(), M18Token.class);
            Account loginAccount = new Account();
            loginAccount.setState(Account.State.LOGIN);
            loginAccount.setUrl(AppConfig.getInstance().getUrl());
            // Web login stores no login code or password; the account relies on the token alone.
            loginAccount.setLoginCode("");
            loginAccount.setPassword("");
            loginAccount.setUid(token.getUid());
            loginAccount.setAccessToken(token.getAccessToken());
            loginAccount.setRefreshToken(token.getRefreshToken());
            loginAccount.setNewClientId(token.getClientId());
            // Services are set up with the new tokens before the account is published and saved.
            ServerHelper.initServices(context,
                    loginAccount.getUrl(),
                    loginAccount.getAccessToken(),
                    loginAccount.getRefreshToken(),
                    token.getClientId());
            AccountStateHolder.INSTANCE.setAccount(loginAccount);
            AccountStore.saveAccount(context, loginAccount);
            LoginSessionHelper.saveLoginInfo(context, loginAccount);
            LoginSessionHelper.loadAccountData(context, loginAccount);
            LoginSessionHelper.startSessionRefresh(context, loginAccount);
        }
        // Polling ends once a finished response has been handled, so later responses are skipped.
        subscription.dispose();
        return "ok";
    }
}
