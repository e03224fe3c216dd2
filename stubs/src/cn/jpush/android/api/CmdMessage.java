package cn.jpush.android.api;

/**
 * Stand-in for the JPush Android SDK's CmdMessage (the result of an SDK command), which no
 * registry here serves.
 */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
