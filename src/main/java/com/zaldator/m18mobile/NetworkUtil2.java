package com.zaldator.m18mobile;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18core.bean.AppLocale;
import com.zaldator.m18core.bean.BusinessEntity;
import com.zaldator.m18core.bean.UserBusinessEntities;

import java.util.ArrayList;
import java.util.List;

/**
 * Session helpers around the network setup: server URL, device id and the user's business
 * entities.
 */
public class NetworkUtil2 {

    /**
     * Points the network layer at the server restored from the preferences, unless a server URL is
     * already set.
     */
    public static void init() {
        if (!AppConfig.getInstance().hasServerUrl()) {
            String url = AccountStateHolder.INSTANCE.getServer().getUrl();
            if (!TextUtils.isEmpty(url)) {
                AppConfig.getInstance().setUrl(url);
            }
        }
    }

    /** Rebuilds the API services against the current server URL. */
    public static void reset() {
        BaseService.initAll();
    }

    /** The id the login sends as login_regKey (AppUtils.getDeviceId), so a registered device is known at login. */
    public static String generateDeviceId(Context context) {
        return AppUtils.getDeviceId();
    }

    /** The user may set up the server on the login screen. */
    public static boolean canSetupServer(Context context) {
        return true;
    }

    public static boolean checkFeature(Context context) {
        return canSetupServer(context);
    }

    public static boolean isSameLocale(AppLocale locale1, AppLocale locale2) {
        if (locale1 == null || locale2 == null) {
            return false;
        }
        if (locale1.isFollowSystem() || locale2.isFollowSystem()) {
            return locale1.isFollowSystem() == locale2.isFollowSystem();
        }
        return TextUtils.equals(locale1.getLanguage(), locale2.getLanguage())
                && TextUtils.equals(locale1.getCountry(), locale2.getCountry());
    }

    /**
     * The stored business entities (JSON text), or null when none are stored.
     */
    public static List<BusinessEntity> toBusinessEntityList(UserBusinessEntities entities) {
        if (entities == null || TextUtils.isEmpty(entities.getBusinessEntities())) {
            return null;
        }
        return JSON.parseArray(entities.getBusinessEntities(), BusinessEntity.class);
    }

    /** The entities the user can choose from: those with an id. */
    public static List<BusinessEntity> filterBusinessEntities(List<BusinessEntity> entities) {
        List<BusinessEntity> result = new ArrayList<>();
        if (entities != null) {
            for (BusinessEntity entity : entities) {
                if (entity.getId() > 0) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    public static List<BusinessEntity> convert(List<BusinessEntity> entities) {
        return filterBusinessEntities(entities);
    }
}
