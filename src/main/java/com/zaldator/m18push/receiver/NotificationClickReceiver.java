package com.zaldator.m18push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zaldator.m18mobile.PushNotificationOpener;

/**
 * Hands the whole extras bundle, which may be null, to PushNotificationOpener without parsing it
 * here.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    PushNotificationOpener.open(context, bundle);
  }
}
