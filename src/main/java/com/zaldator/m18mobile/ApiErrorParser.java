/*
 * Turns a failed Retrofit response into a readable error message. parseErrorMessage and
 * throwApiError both prefer the URL-encoded error_info header over the error body. They reduce
 * JSON in that header to its first infoDesc, then pass the result through extractMessage to unwrap
 * a JSON message field. currentLanguage separately maps the device locale to a language tag.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18networks.networkSetting.model.NetErrorInfo;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;
import retrofit2.Response;

public class ApiErrorParser {

    /**
     * Returns the body's message when the header is absent, the header's description when it is
     * present, and an empty string when neither exists. Reading the error body consumes it, so it
     * can be read only once per response.
     */
    public static String parseErrorMessage(Response response) throws IOException {
        Headers headers = response.headers();
        if (headers.get("error_info") == null && response.errorBody() != null) {
            return extractMessage(response.errorBody().string());
        }

        if (headers.get("error_info") != null) {
            String info = URLDecoder.decode(headers.get("error_info"), "UTF-8");
            // A JSON array yields its first element's infoDesc, while an empty or null array
            // leaves the decoded header text. Text starting with neither bracket is used as is.
            if (info.startsWith("[")) {
                List<NetErrorInfo> infos = JSON.parseArray(info, NetErrorInfo.class);
                if (!ListUtils.isNullOrEmpty(infos)) {
                    info = infos.get(0).getInfoDesc();
                }
            } else {
                if (info.startsWith("{")) {
                    NetErrorInfo info2 = JSON.parseObject(info, NetErrorInfo.class);
                    info = info2.getInfoDesc();
                }
            }
            return extractMessage(info);
        }
        return "";
    }

    public static String currentLanguage() {
        Locale locale = LocaleUtil.getLocale();
        String language = locale != null ? locale.toString() : null;
        if (language == null) {
            language = "en";
        }
        language = language.replace("_", "-");
        // Simplified Chinese (zh-CN or any tag containing Hans) maps to zh-CN, and traditional
        // (zh-TW, zh-HK or Hant) maps to zh-TW. Anything else keeps only the language part, so
        // en_US becomes en-US and then en.
        if (!language.equalsIgnoreCase("zh-CN") && !language.contains("Hans")) {
            return !language.equalsIgnoreCase("zh-TW") && !language.equalsIgnoreCase("zh-HK") && !language.contains("Hant") ? language.split("-")[0] : "zh-TW";
        } else {
            return "zh-CN";
        }
    }

    /**
     * Uses the same selection as parseErrorMessage but always ends by throwing RxApiException with
     * the HTTP status code. With no header and no body, the message is empty.
     */
    public static void throwApiError(Response response) throws IOException {
        Headers headers = response.headers();
        if (headers.get("error_info") == null && response.errorBody() != null) {
            throw new RxApiException(response.code(), extractMessage(response.errorBody().string()));
        }
        if (headers.get("error_info") == null) {
            throw new RxApiException(response.code(), "");
        }

        String info = URLDecoder.decode(headers.get("error_info"), "UTF-8");
        if (info.startsWith("[")) {
            List<NetErrorInfo> infos = JSON.parseArray(info, NetErrorInfo.class);
            if (!ListUtils.isNullOrEmpty(infos)) {
                info = infos.get(0).getInfoDesc();
            }
        } else {
            if (info.startsWith("{")) {
                NetErrorInfo info2 = JSON.parseObject(info, NetErrorInfo.class);
                info = info2.getInfoDesc();
            }
        }
        throw new RxApiException(response.code(), extractMessage(info));
    }

    public static String extractMessage(String responseBody) {
        String message = responseBody;
        try {
            // Only a JSON object with a message key changes the result. Parse failures are caught
            // and the input is returned unchanged.
            JSONObject body = JSON.parseObject(responseBody);
            if (body.containsKey("message")) {
                message = body.getString("message");
            }
        } catch (Exception ex) {
            // not a JSON body: the raw text is returned
        }
        return message;
    }

}
