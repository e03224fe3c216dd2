/*
 * Shows each PictureZoom as a pinch-zoomable image, loaded with Glide from the configured server
 * at full size.
 */
package com.zaldator.m18base.adpater;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.PinchImageView;
import com.zaldator.m18base.model.PictureZoom;
import com.zaldator.m18mobile.AppConfig;

import java.util.List;

public class PictureAdapter extends BaseQuickAdapter<PictureZoom, BaseViewHolder> {

    public PictureAdapter(@Nullable List<PictureZoom> data) {
        super(R.layout.m18base_adapter_picture_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PictureZoom item) {
        final PinchImageView imageView = helper.getView(R.id.iv_product);
        // Point the URL at the configured server and load the full-size image instead of the thumbnail
        String imageUrl = item.getUrl().replaceFirst("http.*jsf", AppConfig.getInstance().getServerUrl() + "jsf");
        // Every "thumbnail=true" is switched to "thumbnail=false", and the placeholder drawable
        // shows until the load completes.
        Glide.with(mContext).load(imageUrl.replaceAll("thumbnail=true", "thumbnail=false")).placeholder(R.drawable.m18base_ic_default_avatar).into(imageView);
    }
}
