package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for JCore's JCommonService (the JPush SDK's long-lived service that an app subclasses
 * and declares), which no registry here serves. The real one keeps the cloud connection; here no
 * connection exists, so it binds nothing.
 */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
