package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Mess;

/**
 * Text of a multi-language message (Mess) in the app's language; "" for none.
 */
public class StringUtils {

    public static String toText(Mess mess) {
        if (mess == null) {
            return "";
        }
        String text;
        switch (LocaleUtil.getLanguageCode()) {
            case "zh-CN":
                text = mess.getZhCN();
                break;
            case "zh-TW":
                text = mess.getZhTW();
                break;
            default:
                text = mess.getEn();
        }
        return text == null ? "" : text;
    }
}
