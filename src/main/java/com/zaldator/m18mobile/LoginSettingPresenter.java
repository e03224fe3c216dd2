package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18core.bean.Server;

/**
 * Presenter of the settings screen shown before login (LoginSettingFragment).
 */
public class LoginSettingPresenter implements AssistantEbiPresenterBase {

    public DashboardView view;
    public Context context;

    public LoginSettingPresenter(DashboardView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * What identifies the current server: its SaaS code, server URL or server ID, by server type;
     * "" when no server is set.
     */
    public String getServerName() {
        Server server = AccountStateHolder.INSTANCE.getServer();
        if (server == null) {
            return "";
        }
        String name;
        switch (server.getServerType()) {
            case Server.SERVER_TYPE_SAA_S:
                name = server.getSaaSCode();
                break;
            case Server.SERVER_TYPE_SERVER_URL:
                name = server.getServerUrl();
                break;
            case Server.SERVER_TYPE_M18_ID:
                name = server.getM18Id();
                break;
            default:
                name = null;
        }
        return name != null ? name : "";
    }
}
