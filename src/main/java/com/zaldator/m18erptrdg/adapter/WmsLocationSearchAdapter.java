/*
 * Shows each location lookup result as a row with a tinted location icon and its description.
 */
package com.zaldator.m18erptrdg.adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.SearchAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;

import java.util.List;

public class WmsLocationSearchAdapter extends SearchAdapter<WmsLookupResult> {
    public WmsLocationSearchAdapter(@Nullable List<WmsLookupResult> data) {
        super(R.layout.m18erptrdg_adapter_wms_location_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WmsLookupResult item) {
        // mutate() gives this row its own drawable state, so the colour filter does not carry over
        // to other uses of the same icon resource; SRC_ATOP tints only the icon's opaque pixels.
        final Drawable drawable = mContext.getResources().getDrawable(R.drawable.m18erptrdg_ic_default_location).mutate();
        drawable.setColorFilter(
                mContext.getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        helper.setImageDrawable(R.id.iv_icon, drawable)
                .setText(R.id.tv_desc, item.getStDesc());
    }
}
