/*
 * Binds product photos into image rows, rewriting each link so it points at the server configured
 * in AppConfig before Glide loads it, and falling back to the default drawable when the link is
 * empty.
 */
package com.zaldator.m18erpcore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18mobile.AppConfig;

import java.util.List;

public class ProPhotoAdapter extends BaseQuickAdapter<ProPhoto, BaseViewHolder> {

    public ProPhotoAdapter(@Nullable List<ProPhoto> data) {
        super(R.layout.m18erpcore_adapter_pro_photo, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ProPhoto item) {
        if (!TextUtils.isEmpty(item.getUrlLink())) {
            // Point the photo link at the configured server
            String link = item.getUrlLink().replaceFirst("http.*jsf", AppConfig.getInstance().getServerUrl() + "jsf");
            Glide.with(mContext)
                    .load(link)
                    .placeholder(R.drawable.m18erpcore_ic_default_item)
                    .into((ImageView) helper.getView(R.id.iv_product));
        } else {
            Glide.with(mContext)
                    .load(R.drawable.m18erpcore_ic_default_item)
                    .into((ImageView) helper.getView(R.id.iv_product));
        }
    }
}
