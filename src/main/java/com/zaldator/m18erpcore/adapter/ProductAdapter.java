/*
 * Binds products into rows showing description with code, on-hand and available quantities with
 * unit, series, business entity and a photo. Quantities are formatted with the product's own
 * decimal count, and the photo link is rewritten to the configured server before Glide loads it.
 */
package com.zaldator.m18erpcore.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.product.Product;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.FormatUtils;

import java.util.List;

public class ProductAdapter extends BaseAdapter<Product, BaseViewHolder> {

    public ProductAdapter(@Nullable List<Product> data) {
        super(R.layout.m18erpcore_adapter_product, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Product item) {
        helper.setText(R.id.tv_code, getDescText(item))
                .setText(R.id.tv_at_hand, getAtHandText(item))
                .setText(R.id.tv_gross_available, getAvailableText(item))
                .setText(R.id.tv_series, getSeriesText(item))
                .setText(R.id.tv_business_entity, item.getBeDesc());

        // getUrlLink may be null, in which case the default image is shown. The
        // greedy regex replaces from the first "http" to the last "jsf".
        ImageView imageView = helper.getView(R.id.iv_photo);
        // Point the photo link at the configured server
        String url = item.getUrlLink() == null ? null
                : item.getUrlLink().replaceFirst("http.*jsf", AppConfig.getInstance().getServerUrl() + "jsf");
        Glide.with(mContext).load(url).placeholder(R.drawable.m18erpcore_ic_default_item)
                .into(imageView);
    }

    /**
     * Builds the at-hand label, a colon and space, getPhyQty formatted to getQtyDeci decimals,
     * then a space and the unit code. getAvailableText does the same with getMrpQty and the
     * available label.
     */
    public final String getAtHandText(Product product) {
        String pre = mContext.getString(R.string.m18erpcore_label_at_hand)
                + ": " + FormatUtils.formatDecimal(product.getPhyQty(), product.getQtyDeci())
                + " " + product.getUnitCode();
        return pre;
    }

    public final String getAvailableText(Product product) {
        String pre = mContext.getString(R.string.m18erpcore_label_available)
                + ": " + FormatUtils.formatDecimal(product.getMrpQty(), product.getQtyDeci())
                + " " + product.getUnitCode();
        return pre;
    }

    public final String getDescText(Product product) {
        return FormatUtils.appendParenthesized(product.getDesc(), product.getCode());
    }

    /**
     * Series text is built the same way as the description, name first and code second.
     */
    public final String getSeriesText(Product product) {
        return FormatUtils.appendParenthesized(product.getSeriesDesc(), product.getSeriesCode());
    }
}
