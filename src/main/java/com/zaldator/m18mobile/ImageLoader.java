/*
 * Wraps Glide to load an image from a URL into an ImageView, showing one drawable resource while
 * loading and after a failure.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public class ImageLoader {

    // @DrawableRes 参数 placeHolder（占位图资源 ID，加载失败时也显示该图）
    public static void loadImage(Context context, ImageView imageView, String imageUrl, @DrawableRes int placeHolder) {
        // The same drawable is passed to both placeholder and error, so a failed load looks just
        // like a pending one.
        Glide.with(context).load(imageUrl).placeholder(placeHolder).error(placeHolder).into(imageView);
    }

    public static void loadImageWithError(Context context, ImageView imageView, String imageUrl, @DrawableRes int placeHolder, @ColorRes int errorHolder) {
        // errorHolder 未被使用，加载失败时同样显示 placeHolder
        Glide.with(context)
                .load(imageUrl)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(imageView);
    }
}
