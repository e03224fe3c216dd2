package cn.jpush.android.api;

/**
 * Stand-in for the JPush Android SDK's CustomMessage (a pass-through message, shown by no
 * notification), which no registry here serves.
 */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
