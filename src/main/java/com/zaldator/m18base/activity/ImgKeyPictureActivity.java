/*
 * Shows a single server image. initData takes a key from the bundle, and initView builds the image
 * URL from the app's base URL and loads it with Glide. A loading animation shows first, and an
 * error icon appears if the load fails.
 */
package com.zaldator.m18base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldator.m18base.R;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.AppConfig;

/**
 * Activity to show an image using the provided key.
 *
 */
public class ImgKeyPictureActivity extends M18Activity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.picture)
    public ImageView picture;

    /**
     * Static, so every instance shares this value and it outlives each launch. When a bundle has
     * no imgKey, the previous key is reused.
     */
    public static String imgKey = "";

    /**
     * Back button onClick function.
     *
     * @param view The view in which this function is performed.
     */
    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    @Override
    public int onBindLayoutID() {
        return R.layout.m18base_activity_img_key_picture;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null && bundle.containsKey("imgKey")) {
            imgKey = bundle.getString("imgKey");
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> onBackClick(view));
        // For a key "abc", the URL is the base URL followed by jsf/rfws/image/getImage/abc. No
        // separator is added between the base URL and the path.
        String urlImg = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/image/getImage/" + imgKey;
        Glide.with(this)
                .load(urlImg)
                .placeholder(R.drawable.m18base_anim_loading)
                .error(R.drawable.m18base_ic_error)
                .into(picture);
    }

    @Override
    public void bindConfig() {

    }
}
