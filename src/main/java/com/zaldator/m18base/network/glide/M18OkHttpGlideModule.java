/*
 * Registers a Glide loader that fetches GlideImageUrl images as InputStreams through an HTTP
 * client built for this app. The client shares the session's cookie jar and adds a
 * RequestInterceptor, and HttpSession may adjust it further before it is built.
 */
package com.zaldator.m18base.network.glide;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.zaldator.m18mobile.GlideImageUrl;
import com.zaldator.m18mobile.HttpClientConfigurator;
import com.zaldator.m18mobile.RequestInterceptor;
import com.zaldator.m18mobile.HttpSession;
import com.zaldator.m18mobile.GlideRegistry;
import com.zaldator.m18mobile.HttpClient;
import com.zaldator.m18mobile.OkHttpStreamLoader;

import java.io.InputStream;

public class M18OkHttpGlideModule extends OkHttpGlideModule {
    @Override
    public void b(Context context, GlideRegistry registry) {
        HttpClientConfigurator config = HttpSession.getInstance();
        HttpClient.Builder client = new HttpClient.Builder();
        client.addInterceptor(new RequestInterceptor());
        // The cookie jar is set before configure, so any changes configure makes are applied on
        // top of it.
        client.cookieJar(config.getCookieJar());
        config.configure(client);
        // replace swaps out the loader already registered for this model and data pair.
        registry.replace(GlideImageUrl.class, InputStream.class, new OkHttpStreamLoader.Factory(client.build()));
    }
}
