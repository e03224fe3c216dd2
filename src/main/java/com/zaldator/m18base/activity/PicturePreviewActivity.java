/*
 * Shows one image file full screen in a pinch-zoom view, with a back button, a title and an
 * optional share button. The file, an optional display name and the share flag come from the
 * launch bundle. initData must run first, because initView and the share handler read these
 * fields. The image is loaded through a content URI from the app's file provider. Sharing either
 * sends the file as it is or first copies it under the display name.
 */
package com.zaldator.m18base.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldator.m18base.R;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.view.PinchImageView;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.StorageUtils;

import java.io.File;

public class PicturePreviewActivity extends M18Activity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.piv_image)
    public PinchImageView pivImage;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    public File file;
    public String fileName;
    public boolean enableShare;

    @Override
    public void initData(Bundle bundle) {
        // The bundle is read with no null check, so callers must always pass one that has a "file"
        // entry.
        file = (File) bundle.getSerializable("file");
        if (bundle.containsKey("fileName")) {
            fileName = bundle.getString("fileName");
        }
        // Sharing is on by default when the key is absent.
        enableShare = bundle.getBoolean("enableShare", true);

    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(this::onBackClicked);
        // A non-empty display name wins over the file's own name for the title.
        if (fileName != null && !fileName.isEmpty()) {
            tvTitle.setText(fileName);
        } else {
            tvTitle.setText(file.getName());
        }
        // INVISIBLE, unlike GONE, keeps the button's space in the header when sharing is off.
        ivShare.setVisibility(enableShare ? View.VISIBLE : View.INVISIBLE);
        ivShare.setOnClickListener(this::onShareClicked);

        Glide.with(this)
                .load(getShareUri())
                .into(pivImage);
    }

    private void onBackClicked(View view) {
        onBackPressedSupport();
    }

    private void onShareClicked(View view) {
        if (fileName == null || fileName.isEmpty()) {
            FileOpenUtil.shareFile(this, file);
        } else {
            // The file is first copied under its display name; getShareFile then finds that copy
            // by the same name, and the copy is what gets shared.
            FileOpenUtil.copyFileToShare(this, file.getName(), fileName);
            FileOpenUtil.shareFile(this, FileOpenUtil.getShareFile(this, fileName));
        }
    }

    /**
     * Builds a content URI from the provider authority that AppUtils returns; initView passes it
     * to Glide to load the image.
     */
    public final Uri getShareUri() {
        String shareAuthority = AppUtils.getFileProviderAuthority();
        return StorageUtils.getUriForFile(PicturePreviewActivity.this, shareAuthority, file);
    }

    @Override
    public int onBindLayoutID() {
        return R.layout.m18base_activity_picture_preview;
    }

    @Override
    public void bindConfig() {

    }
}
