package com.zaldator.m18mobile;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the API facades. Each facade builds its Retrofit services in init(); init runs when the
 * facade is created (once a server URL is set) and again whenever the server URL or the HTTP
 * client changes.
 */
public abstract class BaseService {

    private static final List<BaseService> services = new CopyOnWriteArrayList<>();

    protected BaseService() {
        services.add(this);
        if (AppConfig.getInstance().hasServerUrl()) {
            init();
        }
    }

    public abstract void init();

    static void initAll() {
        if (!AppConfig.getInstance().hasServerUrl()) {
            return;
        }
        for (BaseService service : services) {
            service.init();
        }
    }

    public Context getContext() {
        return AppUtils.getAppContext();
    }

    public <T> T getService(Context context, Class<T> service) {
        AppConfig config = AppConfig.getInstance();
        return config.createService(config.getBaseUrl(), service);
    }

    public <T> T getCache(Context context, Class<T> service) {
        AppConfig config = AppConfig.getInstance();
        return config.createService(config.getBaseUrl(), service);
    }
}
