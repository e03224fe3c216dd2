package com.zaldator.m18mobile;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;

public class ServerHelper {
    /**
     * Returns null when there is no server URL. The path is appended directly, so serverUrl needs
     * its trailing slash, and id is not encoded.
     */
    public static String buildImageUrl(String serverUrl, String id) {
        if (serverUrl == null) return null;
        return serverUrl + "jsf/rfws/image/getImage/" + id;
    }

    public static String buildUserImageUrl(String serverUrl, long id) {
        if (serverUrl == null) return null;
        return serverUrl + "jsf/rfws/User/getImage?id=" + id + "&type=user&thumbnail=true";
    }

    /**
     * Any exception thrown while parsing counts as invalid.
     */
    public static boolean isValidJson(String jsonString) {
        try {
            JSON.parseObject(jsonString);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    public static HttpResponse fetchToken(String cid, HttpClientProvider.Chain next) throws IOException {
        HttpRequest request = next.request();
        HttpRequest.Builder builder;
        // A non-empty cid sends client_id only. An empty cid sends the app's own client id
        // together with its secret.
        if (!cid.isEmpty()) builder = request.newBuilder().header("client_id", cid);
        else
            builder = request.newBuilder().header("client_id", ServiceLocator.getInstance().getAppClientId()).header("client_secret", ServiceLocator.getInstance().getAppClientSecret());
        return next.proceed(builder.build());
    }

    public static void initServices(Context context, String baseUrl, String username, String password, String clientId) {
        ServiceLocator.getInstance().setBaseUrl(baseUrl);
        ServiceLocator.getInstance().setUsername(username);
        ServiceLocator.getInstance().setPassword(password);
        ServiceLocator.getInstance().setClientId(clientId);

        // fetchToken is added first, so its headers are set before AuthInterceptor runs.
        final HttpClientBuilder.Builder clientBuilder = new HttpClientBuilder.Builder()
                .addInterceptor(next -> fetchToken(clientId, next))
                .addInterceptor(new AuthInterceptor())
                .configure(ServiceLocator.getInstance().getClientConfig());

        ServiceLocator.getInstance().setClientBuilder(clientBuilder);
        // Register custom image loader
        com.bumptech.glide.Glide.c(context).j()
                .r(ImageSource.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(clientBuilder.build()));

        ServiceLocator.getInstance().setClientBuilder(clientBuilder);
    }

    public static void clearSettings() {
        // Saved credentials are blanked with empty strings. The base URL and client id stay as
        // they were.
        PreferenceHelper.setSavedToken(AppUtils.getAppContext(), "");
        PreferenceHelper.setSavedUser(AppUtils.getAppContext(), "");
        PreferenceHelper.setSavedName(AppUtils.getAppContext(), "");
        FileOpenUtils.clearTmsCache(AppUtils.getAppContext());

        ServiceLocator.getInstance().setUsername("");
        ServiceLocator.getInstance().setPassword("");
    }
}
