/*
 * Handles MacPushReceiver callbacks by passing each reported token, together with the push channel
 * it came from, to PushRegistrar.registerPush.
 */
package com.zaldator.m18push.receiver;

import android.content.Context;

import com.zaldator.m18mobile.PushChannel;
import com.zaldator.m18mobile.PushRegistrar;
import com.zaldator.macpush.receiver.MacPushReceiver;

public class M18PushReceiver extends MacPushReceiver {
  @Override
  public void onMessage(Context context, PushChannel pushTarget, String message) {

  }

  @Override
  public void onToken(Context context, PushChannel pushTarget, String token) {
    PushRegistrar.registerPush(context, pushTarget, token);
  }
}
