/*
 * Binds each BeSearchBean row of a multi-select list: description text, an icon fetched from a URL
 * built from the bean's photo code, and a check image that mirrors the bean's check flag. A tap
 * toggles the flag through the inherited toggleCheck and then redraws only that row's check image,
 * so the bean and the image stay in step without refreshing the whole list.
 */
package com.zaldator.m18core.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.SearchMultipleAdapter;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.BeSearchBean;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.ImageLoader;
import com.zaldator.m18mobile.ServerHelper;

import java.util.List;

public class BeSearchMultipleAdapter extends SearchMultipleAdapter<BeSearchBean> {

  public BeSearchMultipleAdapter(@Nullable List<BeSearchBean> data) {
    super(R.layout.m18core_adapter_be_search_multi, data);
  }

  private void onItemClick(BeSearchBean bean, BaseViewHolder helper, View v) {
    // The flag is flipped first so the image chosen on the next line reflects the new state, not
    // the old one.
    toggleCheck(bean);
    helper.setImageResource(R.id.iv_check, bean.isCheck() ?
        R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);
  }

  @Override
  public void convert(BaseViewHolder helper, BeSearchBean item) {
    helper.setText(R.id.tv_be_desc, item.getDesc());
    AppCompatImageView ivIcon = helper.getView(R.id.iv_icon);
    // Stays empty when the bean has no photo code, so no server URL is built for it; the drawable
    // and colour passed below go with the call for that case and for load errors.
    String url = "";
    if (!TextUtils.isEmpty(item.getPhotoCode())) {
      url = ServerHelper.buildImageUrl(AccountProvider.getServerUrl(), item.getPhotoCode());
    }

    ImageLoader.loadImageWithError(mContext, ivIcon, url,
        R.drawable.m18core_ic_business, R.color.colorPrimary);

    helper.setImageResource(R.id.iv_check, item.isCheck() ?
        R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);

    // The listener is set again on every bind because view holders are recycled; the lambda
    // captures the item now shown, so a tap always toggles the bean this row displays.
    helper.itemView.setOnClickListener(v -> onItemClick(item, helper, v));
  }
}
