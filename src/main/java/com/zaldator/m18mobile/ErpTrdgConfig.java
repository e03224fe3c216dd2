package com.zaldator.m18mobile;

import android.content.Context;

/**
 * The trading module's config, registered on AppConfigManager by M18ErpTrdgAppConfig. Logout
 * reads it: WMS data captured offline (the WMS capture cache) is warned about, then cleared.
 */
public class ErpTrdgConfig {

    private final Context mContext;

    public ErpTrdgConfig(Context mContext) {
        this.mContext = mContext;
    }

    public boolean hasWmsOfflineData() {
        return !WmsCaptureCache.isEmpty(mContext);
    }

    /**
     * Clears the WMS data kept on the device (the capture cache).
     */
    public void clear() {
        WmsCaptureCache.clear(mContext);
    }
}
