/*
 * Logs a user in and restores a saved session, with shared state kept in
 * AccountStateHolder.INSTANCE, AccountStore and the preference singletons. login and
 * loginWithPhone are RxJava chains that pick the password form to send and call
 * AuthApiClient.login. They build an Account from the token JSON, call ServerHelper.initServices
 * with its tokens, persist the account, then fetch the user profile, falling back to a minimal
 * user on error. loadAccountData copies cached user, modules and business entities into the holder
 * and preferences. startSessionRefresh does the same for an already saved Account and clears
 * AppConfig five seconds later.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.M18Token;
import com.zaldator.m18core.bean.Account;
import com.zaldator.m18core.bean.BusinessEntity;
import com.zaldator.m18core.bean.M18Info;
import com.zaldator.m18core.bean.User;
import com.zaldator.m18core.bean.UserBusinessEntities;
import com.zaldator.m18core.bean.UserModules;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

public class LoginSessionHelper {


    /**
     * Sets the account in the holder and LoginPrefs, then restores each cached piece only when it
     * is present; a missing user, module settings or entity list leaves the holder's existing
     * value for that piece unchanged.
     */
    public static void loadAccountData(Context context, Account account) {
        LoginPrefs loginPrefs = LoginPrefs.getInstance(context);
        M18Preferences m18Preferences = M18Preferences.getInstance(context);
        String url = account.getUrl();
        long uid = account.getUid();

        AccountStateHolder.INSTANCE.setAccount(account);
        loginPrefs.setAccount(account);
        User storedUser = AccountStore.getUser(context);
        if (storedUser != null) {
            loginPrefs.setUser(storedUser);
            AccountStateHolder.INSTANCE.setUser(storedUser);
        }
        M18Info m18Info = m18Preferences.getM18Info();
        // The version map comes from info stored in M18Preferences, not from AccountStore.
        if (m18Info != null && m18Info.getAppVersionMap() != null) {
            AccountStateHolder.INSTANCE.setVersionMap(m18Info.getAppVersionMap());
        }
        UserModules tmpUserModules = AccountStore.getUserModules(context);
        if (tmpUserModules != null && tmpUserModules.getModuleSettings() != null) {
            m18Preferences.setUserModules(tmpUserModules);
            MobileModuleHelper helper = MobileModuleHelper.INSTANCE;
            // The module map is grouped from this same list, so list and map describe the same
            // modules.
            List<com.zaldator.m18core.model.Module> moduleList = helper.buildModuleList(context, tmpUserModules.getModuleSettings());
            AccountStateHolder.INSTANCE.setModuleList(moduleList);
            AccountStateHolder.INSTANCE.setModuleMap(helper.groupModulesByNode(context, moduleList));
        }
        UserBusinessEntities tmpBusinessEntities = AccountStore.getBusinessEntities(context);
        if (tmpBusinessEntities != null) {
            // Preferences are updated before conversion, so if toBusinessEntityList returns null
            // the preferences hold the entities while the holder keeps its previous list.
            m18Preferences.setBusinessEntities(tmpBusinessEntities);
            List<BusinessEntity> businessEntities = NetworkUtil2.toBusinessEntityList(tmpBusinessEntities);
            if (businessEntities != null) {
                AccountStateHolder.INSTANCE.setBusinessEntities(businessEntities);
            }
        }
    }


    @SuppressLint("checkResult")
    public static void startSessionRefresh(Context context, Account account) {
        String serverUrl = account.getUrl();
        String token = account.getAccessToken();
        String refreshToken = account.getRefreshToken();
        String clientId = account.getNewClientId();
        ServerHelper.initServices(context, serverUrl, token, refreshToken, clientId);
        loadAccountData(context, account);
        // Emits once after five seconds on the io scheduler, then onTimerTick clears AppConfig;
        // the returned Disposable is discarded, which the checkResult suppression covers.
        Observable.timer(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnError(LoginSessionHelper::onRefreshError)
                .subscribe(LoginSessionHelper::onTimerTick);
    }

    /**
     * aLong is the timer's emitted value and is ignored.
     */
    public static void onTimerTick(Long aLong) throws Exception {
        AppConfig.getInstance().clear();
    }

    public static void onRefreshError(Throwable throwable) throws Exception {
    }

    /**
     * doOnError only observes, so the error still reaches whoever subscribes to login().
     */
    public static void onLoginError(Throwable throwable) throws Exception {
    }



    @SuppressLint("checkResult")
    public static Observable<Account> login(Context context, String loginCode, String password, String clientId, boolean urlChanged) {
        // Until saveLoginInfo runs, the holder has a blank Account rather than the previous one.
        AccountStateHolder.INSTANCE.setAccount(new Account());
        // Single pass: urlChanged picks the password form, and the login response becomes an
        // Account. Services get its tokens before the profile request. Modules and cache work run
        // only after the profile step succeeds or falls back.
        return Observable.just(urlChanged)
                .flatMap(aBoolean -> buildLoginRequest(password, aBoolean))
                .flatMap(signature -> requestLogin(loginCode, clientId, urlChanged, signature))
                .map(jsonObject -> buildAccountFromToken(loginCode, password, jsonObject))
                .map(account -> storeTokens(context, account))
                .map(account -> saveLoginInfo(context, account))
                .flatMap(account -> loadUserInfo(context, account))
                .map(account -> initModules(context, account))
                .map(account -> clearCache(account))
                .doOnError(throwable -> onLoginError(throwable));
    }

    /**
     * With aBoolean true the plain password is returned without asking the server. Otherwise the
     * advertised algorithm is fetched, and a fetch failure becomes an empty JSONObject, so
     * signWithAlgorithm takes its default branch instead of failing the login.
     */
    public static ObservableSource<String> buildLoginRequest(String password, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            return Observable.just(password);
        } else {
            return AuthApiClient.getPasswordAlgorithm()
                    .onErrorReturn((throwable) -> {
                        return onLoginMethodsError(throwable);
                    })
                    .map(jsonObject -> signWithAlgorithm(password, jsonObject));
        }
    }

    public static JSONObject onLoginMethodsError(Throwable throwable) throws Exception {
        return new JSONObject();
    }

    public static ObservableSource<JSONObject> requestLogin(String loginCode, String clientId, boolean urlChanged, String signature) throws Exception {
        // The signature goes in the password slot and clientId in the client slot.
        return AuthApiClient.login(AppUtils.getDeviceId(), loginCode, signature, clientId, urlChanged);
    }

    public static Account buildAccountFromToken(String loginCode, String password, JSONObject jsonObject) throws Exception {
        // The same response is read twice: as M18Token for uid and tokens, and directly for
        // pwdExpired.
        M18Token m18Token = JSON.parseObject(jsonObject.toJSONString(), M18Token.class);
        Account account = new Account();
        account.setUrl(AppConfig.getInstance().getServerUrl());
        account.setLoginCode(loginCode);
        // The plain password argument is stored, not the signature sent to the server.
        account.setPassword(password);
        if (jsonObject.containsKey("pwdExpired")) {
            account.setPwdExpired(jsonObject.getBoolean("pwdExpired"));
        }
        // With an expired password the state stays at Account's default instead of LOGIN.
        if (!account.isPwdExpired()) {
            account.setState(Account.State.LOGIN);
        }
        account.setUid(m18Token.getUid());
        account.setAccessToken(m18Token.getAccessToken());
        account.setRefreshToken(m18Token.getRefreshToken());
        account.setNewClientId(m18Token.getClientId());
        return account;
    }

    public static Account storeTokens(Context context, Account account) throws Exception {
        String url = account.getUrl();
        String accessToken = account.getAccessToken();
        String refreshToken = account.getRefreshToken();
        String clientId = account.getNewClientId();
        // Runs before loadUserInfo in the chain, so the profile request is issued after services
        // hold the new tokens.
        ServerHelper.initServices(context, url, accessToken, refreshToken, clientId);
        return account;
    }

    public static Account saveLoginInfo(Context context, Account account) throws Exception {
        AccountStateHolder.INSTANCE.setAccount(account);
        AccountStore.saveAccount(context, account);
        return account;
    }

    public static ObservableSource<Account> loadUserInfo(Context context, Account account) throws Exception {
        return loadUserProfileSession(context, account);
    }

    public static Account initModules(Context context, Account account) throws Exception {
        // Reuses loadAccountData, so modules and entities cached in AccountStore are loaded for
        // the freshly saved account.
        loadAccountData(context, account);
        return account;
    }

    public static Account clearCache(Account account) throws Exception {
        AppConfig.getInstance().clear();
        return account;
    }


    /**
     * Only the first entry of methods is read, and only the exact string sha256 selects
     * Md5Util.sha256. A missing key, an empty array, any other name or the empty object from
     * onLoginMethodsError all use Md5Util.sha1. Methods [{algorithm: sha256}, {algorithm: sha1}]
     * gives sha256, and [] gives sha1.
     */
    public static String signWithAlgorithm(String password, JSONObject jsonObject) throws Exception {

        if (jsonObject.containsKey("methods")) {
            JSONArray methods = jsonObject.getJSONArray("methods");
            if (methods != null && !methods.isEmpty()) {
                JSONObject method = methods.getJSONObject(0);
                if (method.containsKey("algorithm")) {
                    String algorithm = method.getString("algorithm");
                    if (algorithm.equals("sha1")) {
                        return Md5Util.sha1(password);
                    } else if (algorithm.equals("sha256")) {
                        return Md5Util.sha256(password);
                    } else {
                        return Md5Util.sha1(password);
                    }
                } else {
                    return Md5Util.sha1(password);
                }
            } else {
                return Md5Util.sha1(password);
            }
        } else {
            return Md5Util.sha1(password);
        }
    }


    /**
     * Differs from login in three ways: the holder account is not reset first, and token goes to
     * AuthApiClient.login in the client slot. After the profile step it also posts ReLoginEvent
     * and binds clientId instead of loading modules and clearing AppConfig.
     */
    public static Observable<Account> loginWithPhone(Context context, String loginCode, String password, String clientId, String token, boolean urlChanged) {
        return Observable.just(urlChanged)
                .flatMap(aBoolean -> buildSignedRequest(password, aBoolean))
                .flatMap(signature -> requestLoginWithCode(loginCode, token, urlChanged, signature))
                .map(jsonObject -> buildPhoneAccount(loginCode, password, jsonObject))
                .map(account -> storeTokensForPhone(context, account))
                .map(account -> saveAccountStateForPhone(context, account))
                .flatMap(account -> loadUserInfoForPhone(context, account))
                .map(account -> postLoginEvent(account))
                .map(account -> bindClientId(context, clientId, account))
                .doOnError(throwable -> onPhoneLoginError(throwable));
    }

    public static ObservableSource<String> buildSignedRequest(String password, Boolean aBoolean) throws Exception {
        if (aBoolean) {
            return Observable.just(password);
        } else {
            // Same fallback as buildLoginRequest: a failed algorithm fetch yields an empty object
            // and thus Md5Util.sha1.
            return AuthApiClient.getPasswordAlgorithm()
                    .onErrorReturn((throwable) -> {
                        return onPhoneLoginMethodsError(throwable);
                    })
                    .map(jsonObject -> signPayload(password, jsonObject));
        }
    }

    public static JSONObject onPhoneLoginMethodsError(Throwable throwable) throws Exception {
        return new JSONObject();
    }

    public static ObservableSource<JSONObject> requestLoginWithCode(String loginCode, String token, boolean urlChanged, String signature) throws Exception {
        return AuthApiClient.login(AppUtils.getDeviceId(), loginCode, signature, token, urlChanged);
    }

    public static Account buildPhoneAccount(String loginCode, String password, JSONObject jsonObject) throws Exception {
        M18Token m18Token = JSON.parseObject(jsonObject.toJSONString(), M18Token.class);
        Account account = new Account();
        // LOGIN is set before pwdExpired is read, so unlike buildAccountFromToken an expired
        // password still leaves the account in LOGIN state.
        account.setState(Account.State.LOGIN);
        account.setUrl(AppConfig.getInstance().getServerUrl());
        account.setLoginCode(loginCode);
        account.setPassword(password);
        if (jsonObject.containsKey("pwdExpired")) {
            account.setPwdExpired(jsonObject.getBoolean("pwdExpired"));
        }
        account.setUid(m18Token.getUid());
        account.setAccessToken(m18Token.getAccessToken());
        account.setRefreshToken(m18Token.getRefreshToken());
        account.setNewClientId(m18Token.getClientId());
        return account;
    }

    public static Account storeTokensForPhone(Context context, Account account) throws Exception {
        String url = account.getUrl();
        String accessToken = account.getAccessToken();
        String refreshToken = account.getRefreshToken();
        String clientId = account.getNewClientId();
        ServerHelper.initServices(context, url, accessToken, refreshToken, clientId);
        return account;
    }

    public static Account saveAccountStateForPhone(Context context, Account account) throws Exception {
        AccountStateHolder.INSTANCE.setAccount(account);
        AccountStore.saveAccount(context, account);
        return account;
    }

    public static ObservableSource<Account> loadUserInfoForPhone(Context context, Account account) throws Exception {
        return loadUserProfileSession(context, account);
    }

    public static Account postLoginEvent(Account account) throws Exception {
        // Posted only after the profile step has completed or fallen back, so the user is already
        // saved.
        EventBus.getDefault().post(new ReLoginEvent());
        return account;
    }

    public static Account bindClientId(Context context, String clientId, Account account) throws Exception {
        // clientId is the caller's argument, not the client id from the token stored on account.
        AccountBinder.bind(context, account, clientId);
        return account;
    }

    public static void onPhoneLoginError(Throwable throwable) throws Exception {
    }

    /**
     * Same choice as signWithAlgorithm, written with early returns: only the first method counts,
     * and any algorithm other than sha256 gets Md5Util.sha1.
     */
    public static String signPayload(String password, JSONObject jsonObject) throws Exception {
        if (jsonObject.containsKey("methods")) {
            JSONArray methods = jsonObject.getJSONArray("methods");
            if (methods == null || methods.isEmpty()) {
                return Md5Util.sha1(password);
            }
            JSONObject m = methods.getJSONObject(0);
            if (!m.containsKey("algorithm")) {
                return Md5Util.sha1(password);
            }
            String algorithm = m.getString("algorithm");
            if (algorithm.equals("sha1")) {
                return Md5Util.sha1(password);
            } else if (algorithm.equals("sha256")) {
                return Md5Util.sha256(password);
            } else {
                return Md5Util.sha1(password);
            }
        } else {
            return Md5Util.sha1(password);
        }
    }


    public static Observable<Account> loadUserProfileSession(Context context, Account account) {
        // The second argument is true when the package name contains the tested substring. Any
        // error from the request or from applyUserProfile is replaced by fallbackUserProfile, so
        // this step emits the account instead of failing.
        return AuthApiClient.getUserDetail(account.getUid(), context.getPackageName().contains("m18"))
                .map(jsonObject -> applyUserProfile(account, context, jsonObject))
                .onErrorResumeNext((throwable) -> {
                    return fallbackUserProfile(account, context, throwable);
                });
    }

    public static Account applyUserProfile(Account account, Context context, JSONObject jsonObject) throws Exception {
        // 用户数据
        User user = JSON.parseObject(jsonObject.toJSONString(), User.class);
        // The stored user carries the account's URL, overriding any URL in the response.
        user.setUrl(account.getUrl());
        AccountStateHolder.INSTANCE.setUser(user);
        AccountStore.saveUser(context, user);
        return account;
    }

    public static ObservableSource<Account> fallbackUserProfile(Account account, Context context, Throwable throwable) throws Exception {
        // Minimal user with only URL and uid; it is saved to AccountStore, so a later
        // loadAccountData restores this minimal user.
        User user = new User();
        user.setUrl(account.getUrl());
        user.setId(account.getUid());
        AccountStateHolder.INSTANCE.setUser(user);
        AccountStore.saveUser(context, user);
        return Observable.just(account);
    }

}
