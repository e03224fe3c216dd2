/*
 * Search-result adapter that shows each rule's description beside an icon loaded through
 * ImageLoader.
 */
package com.zaldator.m18erptrdg.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.SearchAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TMSRuleBean;
import com.zaldator.m18mobile.ImageLoader;

import java.util.List;

public class TMSRuleSearchAdapter extends SearchAdapter<TMSRuleBean> {

    public TMSRuleSearchAdapter(@Nullable List<TMSRuleBean> data) {
        super(R.layout.m18erptrdg_adapter_be_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TMSRuleBean item) {

        helper.setText(R.id.tv_be_desc,item.getId_st_desc());
        AppCompatImageView imageView = helper.getView(R.id.iv_icon);
        // The icon arguments are identical for every row, so the icon does not vary with the item.
        ImageLoader.loadImageWithError(mContext, imageView, "", R.drawable.m18erptrdg_ic_business, R.color.colorPrimary);
    }
}
