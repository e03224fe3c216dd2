package com.zaldator.m18mobile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls from a contact's number.
 */
public class PhoneUtils {

    /**
     * Opens the dialer with the number filled in; the user starts the call.
     */
    public static void dial(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
