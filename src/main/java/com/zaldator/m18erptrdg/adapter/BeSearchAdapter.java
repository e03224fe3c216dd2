/*
 * Binds business-entity search results to rows showing the description and an icon loaded through
 * ImageLoader, with the business icon and primary colour passed as its fallback.
 */
package com.zaldator.m18erptrdg.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.SearchAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.BeSearchBean;
import com.zaldator.m18mobile.ImageLoader;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.QtyMath;

import java.util.List;

public class BeSearchAdapter extends SearchAdapter<BeSearchBean> {

  public BeSearchAdapter(@Nullable List<BeSearchBean> data) {
    super(R.layout.m18erptrdg_adapter_be_search, data);
  }

  @Override
  public void convert(BaseViewHolder helper, BeSearchBean item) {
    helper.setText(R.id.tv_be_desc, item.getDesc());
    AppCompatImageView imageView = helper.getView(R.id.iv_icon);
    // When the photo code is empty, no URL is built and an empty string goes to ImageLoader.
    String url = !TextUtils.isEmpty(item.getPhotoCode()) ? ServerHelper.buildImageUrl(QtyMath.getServerUrl(), item.getPhotoCode()) : "";
    ImageLoader.loadImageWithError(mContext, imageView, url, R.drawable.m18erptrdg_ic_business,
        R.color.colorPrimary);
  }

}
