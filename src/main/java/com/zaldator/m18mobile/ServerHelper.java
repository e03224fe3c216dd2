/*
 * Static helpers for server access. They build image URLs under a server base URL, check whether
 * text parses as a JSON object, and set up the shared HTTP client. initServices stores the base
 * URL, tokens and client id in the ServiceLocator, builds an OkHttpClient.Builder with a
 * client-header interceptor and a signature interceptor, lets the client config adjust it, and
 * registers the built client with Glide so image loads go through it. clearSettings removes the
 * stored login state.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class ServerHelper {
    /**
     * The id is appended straight after serverUrl, so the base must end with its own separator.
     * For "s/" and "7" the result is "s/jsf/rfws/image/getImage/7"; a null serverUrl gives null.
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
     * A string that parses as a JSON object gives true, and any exception thrown while parsing
     * gives false.
     */
    public static boolean isValidJson(String jsonString) {
        try {
            JSON.parseObject(jsonString);
        } catch (Exception ex) {
            return false;
        }
        return true;
    }

    /**
     * With a non-empty cid, only client_id is set, to cid. With an empty cid, both client_id and
     * client_secret come from the ServiceLocator. header() replaces any existing value of the same
     * name.
     */
    public static okhttp3.Response fetchToken(String cid, Interceptor.Chain next) throws IOException {
        okhttp3.Request request = next.request();
        okhttp3.Request.Builder builder;
        if (!cid.isEmpty()) builder = request.newBuilder().header("client_id", cid);
        else
            builder = request.newBuilder().header("client_id", ServiceLocator.getInstance().getClientId()).header("client_secret", ServiceLocator.getInstance().getClientSecret());
        return next.proceed(builder.build());
    }

    public static void initServices(Context context, String baseUrl, String username, String password, String clientId) {
        ServiceLocator.getInstance().setBaseUrl(baseUrl);
        ServiceLocator.getInstance().setAccessToken(username);
        ServiceLocator.getInstance().setRefreshToken(password);
        ServiceLocator.getInstance().setNewClientId(clientId);

        // fetchToken is added first, so its headers are set before SignatureInterceptor runs.
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(next -> fetchToken(clientId, next))
                .addInterceptor(SignatureInterceptor.getInstance());
        // The client config can add settings to the builder before it is stored and before Glide
        // builds its client from it.
        ServiceLocator.getInstance().getClientConfig().configure(clientBuilder);

        ServiceLocator.getInstance().setClientBuilder(clientBuilder);
        // Register custom image loader
        Glide.get(context).getRegistry()
                .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(clientBuilder.build()));

        ServiceLocator.getInstance().setClientBuilder(clientBuilder);
    }

    /**
     * Blanks the saved token, user and name in preferences and clears the file cache. It then
     * empties the tokens held in the ServiceLocator.
     */
    public static void clearSettings() {
        PreferenceHelper.setSavedToken(AppUtils.getAppContext(), "");
        PreferenceHelper.setSavedUser(AppUtils.getAppContext(), "");
        PreferenceHelper.setSavedName(AppUtils.getAppContext(), "");
        FileOpenUtil.clearTmsCache(AppUtils.getAppContext());

        ServiceLocator.getInstance().setAccessToken("");
        ServiceLocator.getInstance().setRefreshToken("");
    }
}
