package com.zaldator.m18mobile;

import android.os.Parcel;
import android.text.TextUtils;

import com.zaldator.m18core.bean.BusinessEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The core module's service, set on AppConfigManager by M18CoreAppConfig. It answers which server
 * apps the logged-in server runs and in which version, from the version map loaded at login
 * (app code -> version, e.g. "caw" -> "6.39.6019").
 */
public class M18CoreService {

    private static final M18CoreService INSTANCE = new M18CoreService();

    public static M18CoreService getInstance() {
        return INSTANCE;
    }

    /**
     * The server runs the app with this code.
     */
    public boolean hasApp(String appCode) {
        Map<String, String> versionMap = AccountStateHolder.INSTANCE.getVersionMap();
        return versionMap != null && !TextUtils.isEmpty(versionMap.get(appCode));
    }

    /**
     * The server runs the app with this code in minVersion or later. Versions are compared part
     * by part as numbers, so "6.039.101" equals "6.39.101"; a missing part counts as 0.
     */
    public boolean checkAppVersion(String appCode, String minVersion) {
        Map<String, String> versionMap = AccountStateHolder.INSTANCE.getVersionMap();
        if (versionMap == null) {
            return false;
        }
        String version = versionMap.get(appCode);
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        return compareVersion(version, minVersion) >= 0;
    }

    /**
     * Ids of the logged-in user's business entities.
     */
    public List<Long> getFavouriteIds() {
        List<Long> ids = new ArrayList<>();
        for (BusinessEntity entity : AccountStateHolder.INSTANCE.getBusinessEntities()) {
            ids.add(entity.getId());
        }
        return ids;
    }

    /**
     * The user's business entity with this id as parcel bytes (code, id, desc), or null when the
     * user has none with it.
     */
    public byte[] getBusinessEntityData(long id) {
        for (BusinessEntity entity : AccountStateHolder.INSTANCE.getBusinessEntities()) {
            if (entity.getId() == id) {
                Parcel parcel = Parcel.obtain();
                try {
                    entity.writeToParcel(parcel, 0);
                    return parcel.marshall();
                } finally {
                    parcel.recycle();
                }
            }
        }
        return null;
    }

    /**
     * The login code of the current account.
     */
    public String getCompanyCode() {
        return AccountStateHolder.INSTANCE.getAccount().getLoginCode();
    }

    public long getUid() {
        return AccountStateHolder.INSTANCE.getAccount().getUid();
    }

    public String getUrl() {
        return AccountStateHolder.INSTANCE.getAccount().getUrl();
    }

    static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long part1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            long part2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (part1 != part2) {
                return part1 < part2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The leading digits of a version part ("101-beta" -> 101); none gives 0.
     */
    private static long toNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }
}
