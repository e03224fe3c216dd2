/*
 * Holds a process-wide enabled flag and looks up the local host's address as text.
 */
package com.zaldator.m18mobile;

import java.net.Inet4Address;
import java.net.UnknownHostException;

public class NetUtils {
    public static boolean enabled = false;

    /**
     * Returns null when the local host cannot be resolved, after printing the stack trace; the
     * enabled flag plays no part.
     */
    public static String getLocalIpAddress() {
        String ip = null;
        try {
            ip = Inet4Address.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        NetUtils.enabled = enabled;
    }
}
