package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18core.bean.Account;
import com.zaldator.m18core.bean.AppTheme;
import com.zaldator.m18core.model.Module;

import java.util.List;
import java.util.Map;

/**
 * Read access to the session held by AccountStateHolder.
 */
public class AccountProvider {

    public static Account getAccount() {
        return AccountStateHolder.INSTANCE.getAccount();
    }

    /** The account whose tokens a session refresh starts from. */
    public static Account getSession() {
        return getAccount();
    }

    public static boolean isLoggedIn() {
        return getAccount().getState() == Account.State.LOGIN;
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    /**
     * A token that expired while logged out (or before any login) needs no re-login dialog.
     */
    public static boolean isTokenExpiredIgnored() {
        Account.State state = getAccount().getState();
        return state == null || state == Account.State.LOGOUT;
    }

    /**
     * The session expired but still holds a refresh token, so it can be restored on start.
     */
    public static boolean isAutoLogin() {
        Account account = getAccount();
        return account.getState() == Account.State.TOKEN_EXPIRED
                && account.getRefreshToken() != null && !account.getRefreshToken().isEmpty();
    }

    public static boolean isSimpleTheme() {
        return AppTheme.SIMPLE_THEME.equals(AccountStateHolder.INSTANCE.getAppTheme().getTheme());
    }

    public static String getLoginCode() {
        return getAccount().getLoginCode();
    }

    /** The login code saved with the account. */
    public static String getAppId() {
        return getAccount().getLoginCode();
    }

    /** The password saved with the account. */
    public static String getAppSecret() {
        return getAccount().getPassword();
    }

    public static String getServerUrl() {
        return AppConfig.getInstance().getServerUrl();
    }

    public static String getCurrentServer() {
        return AppConfig.getInstance().getServerUrl();
    }

    /**
     * The user's module registered under the node's code, or null when the user has none.
     */
    public static Module findModule(ModuleNode node) {
        Map<String, List<Module>> moduleMap = (Map) AccountStateHolder.INSTANCE.getModuleMap();
        for (List<Module> modules : moduleMap.values()) {
            for (Module module : modules) {
                if (node.getCode().equals(module.getModule())) {
                    return module;
                }
            }
        }
        return null;
    }
}
