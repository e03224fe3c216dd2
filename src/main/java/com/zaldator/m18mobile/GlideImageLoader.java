package com.zaldator.m18mobile;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldator.m18base.R;

/**
 * Image loader backed by Glide with a shared instance.
 */
public class GlideImageLoader implements ImageLoader {

    public GlideImageLoader() {

    }

    /**
     * Holder is initialised on the first getInstance call. JVM class initialisation creates
     * INSTANCE exactly once, even with concurrent callers.
     */
    public static final class Holder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance(){
        return Holder.INSTANCE;
    }

    @Override
    public void pause(Context context) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).v();
    }

    @Override
    public void clearMemory(Context context) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).u();
    }

    @Override
    public void load(Context context, String url, ImageView imageView) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).r(url).y0(imageView);
    }

    @Override
    public void loadResized(Context context, ImageView imageView, String url, int targetW, int targetH) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).r(url)
                .Y(targetW, targetH)
                .y0(imageView);
    }

    @Override
    public void loadThumbnail(Context context, String url, ImageView imageView) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).j().E0(url)
                .Y(180, 180)
                .g0(0.5f)
                .Z(R.drawable.ps_image_placeholder)
                .y0(imageView);
    }

    @Override
    public void loadAvatar(Context context, String avatar, ImageView src) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).r(avatar).Y(200, 200)
                .c()
                .Z(R.drawable.ps_image_placeholder)
                .y0(src);
    }
}
