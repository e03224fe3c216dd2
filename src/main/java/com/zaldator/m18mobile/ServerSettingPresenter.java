package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.Server;

import java.util.Locale;

import io.reactivex.Observable;
import okhttp3.HttpUrl;

/**
 * Presenter of the server setting screen. The check buttons test whether a SaaS code, server URL
 * or server ID leads to a reachable server; confirm saves the chosen server as the current one.
 */
public class ServerSettingPresenter implements AssistantEbiPresenterBase {

    public Context context;
    public ServerSettingView view;

    public ServerSettingPresenter(Context context, ServerSettingView view) {
        this.context = context;
        this.view = view;
    }

    public Server getServer() {
        return AccountStateHolder.INSTANCE.getServer();
    }

    public boolean isValidSaasCode(String saasCode) {
        if (TextUtils.isEmpty(saasCode)) {
            ToastUtils.showStringRes(context, R.string.m18core_message_saas_code_empty);
            return false;
        }
        return true;
    }

    public boolean isValidServerUrl(String serverUrl) {
        if (TextUtils.isEmpty(serverUrl)) {
            ToastUtils.showStringRes(context, R.string.m18core_message_server_url_empty);
            return false;
        }
        if (HttpUrl.parse(serverUrl) == null) {
            ToastUtils.showStringRes(context, R.string.m18core_message_server_url_illegal);
            return false;
        }
        return true;
    }

    @SuppressLint("StringFormatInvalid")
    public boolean isValidM18Id(String m18Id) {
        if (TextUtils.isEmpty(m18Id)) {
            ToastUtils.showText(context, context.getString(R.string.m18core_message_m18_id_empty,
                    context.getPackageName().contains("m18") ? "M18" : "aiM18"));
            return false;
        }
        return true;
    }

    /** Checks that the server of this SaaS code answers. */
    public void saveSaasCode(String saasCode) {
        checkConnection(Observable.just(saasUrl(saasCode)));
    }

    /** Checks that the server at this URL answers. */
    public void saveServerUrl(String serverUrl) {
        checkConnection(Observable.just(serverUrl));
    }

    /** Looks up the server of this server ID and checks that it answers. */
    public void saveM18Id(String m18Id) {
        checkConnection(M18ApiClient.fetchSignedResult(m18Id));
    }

    /**
     * Saves the server of the given type (1 SaaS code, 2 server URL, 3 server ID) as the current one
     * and leaves the screen. The values of the other types are kept with it.
     */
    public void saveServerSetting(int serverType, String saasCode, String serverUrl, String m18Id) {
        Server server = new Server();
        server.setServerType(serverType);
        server.setSaaSCode(saasCode);
        server.setServerUrl(serverUrl);
        server.setM18Id(m18Id);
        Server current = getServer();
        if (current != null) {
            server.setEnableRegDevice(current.isEnableRegDevice());
        }
        if (serverType == Server.SERVER_TYPE_SAA_S) {
            server.setUrl(saasUrl(saasCode));
        } else if (serverType == Server.SERVER_TYPE_SERVER_URL) {
            server.setUrl(serverUrl);
        }
        if (!TextUtils.isEmpty(server.getUrl())) {
            AppConfig.getInstance().setUrl(server.getUrl());
        }
        AccountStateHolder.INSTANCE.setServer(server);
        AccountStore.saveServer(context, server);
        saveDomainLoginEnabled();
        view.onBack();
    }

    /** Whether the server takes domain logins: the login screen shows its switch (pref "domainLoginEnabled"). */
    @SuppressLint("CheckResult")
    public final void saveDomainLoginEnabled() {
        AuthApiClient.checkSession()
                .compose(Schedulers2.applySchedulers())
                .subscribe(enabled -> M18Preferences.getInstance(context).putBoolean("domainLoginEnabled", enabled),
                        new ErrorConsumer() {
                        });
    }

    /** The SaaS host depends on the app's package: one host when it contains "m25", another otherwise. */
    public final String saasUrl(String saasCode) {
        String host = context.getPackageName().contains("m25") ? ".aim18erp.com/" : ".m18saas.com/";
        return "https://" + saasCode.toLowerCase(Locale.ROOT) + host;
    }

    @SuppressLint("CheckResult")
    public final void checkConnection(Observable<String> serverUrl) {
        serverUrl
                .flatMap(url -> {
                    AppConfig.getInstance().setUrl(url);
                    return AuthApiClient.checkCawService();
                })
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::showConnectionResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        showConnectionResult(false);
                    }
                });
    }

    private void showConnectionResult(Boolean connected) {
        ToastUtils.showStringRes(context, connected
                ? R.string.m18core_message_server_connected_succeed
                : R.string.m18core_message_server_connected_failed);
    }
}
