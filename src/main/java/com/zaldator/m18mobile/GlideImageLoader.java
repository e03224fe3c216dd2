/*
 * Supplies the picture selector's image engine by loading images into ImageViews through Glide.
 * One shared instance is exposed through a lazily initialised holder class. Each call first checks
 * the context with ActivityHelper.isContextFinishing and returns without loading when that check
 * is false. The load methods differ only in target size, bitmap decoding, cropping and
 * placeholder.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.zaldator.m18base.R;

public class GlideImageLoader implements ImageEngine {

    public GlideImageLoader() {

    }

    /**
     * The JVM initialises this holder only on the first getInstance call, and it does so once even
     * with concurrent callers, so the single instance is created lazily without locking.
     */
    public static final class Holder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance(){
        return Holder.INSTANCE;
    }

    @Override
    public void pauseRequests(Context context) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int targetW, int targetH) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).load(url)
                .override(targetW, targetH)
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        // Album covers are decoded as bitmaps at 180 by 180 and then scaled by the 0.5 size
        // multiplier, which gives roughly 90 by 90 pixels.
        Glide.with(context).asBitmap().load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String avatar, ImageView src) {
        if(!ActivityHelper.isContextFinishing(context)) return;
        Glide.with(context).load(avatar).override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(src);
    }
}
