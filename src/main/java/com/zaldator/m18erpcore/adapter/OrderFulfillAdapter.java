/*
 * Binds order fulfilment lines into rows of product, business entity, order code, amount,
 * quantities, unit, a dated line and the first product photo. Amount and quantity text are
 * formatted with the settings that the StockTakeState returns for the row's business entity id.
 * The etd flag, shared by all rows, picks the ETD or ETA label. The date and its label are colored
 * by comparing the row's date string with today.
 */
package com.zaldator.m18erpcore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.OrderFulfill;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.AmountFormatter;
import com.zaldator.m18mobile.StockTakeState;

import java.util.List;

public class OrderFulfillAdapter extends BaseAdapter<OrderFulfill, BaseViewHolder> {

    public StockTakeState beLookup;
    /**
     * Defaults to the ETD label. setEtd does not redraw rows, so refresh the list after changing
     * it.
     */
    public boolean etd = true;

    public OrderFulfillAdapter(@Nullable List<OrderFulfill> data, StockTakeState beLookup) {
        super(R.layout.m18erpcore_adapter_order_fulfill, data);
        this.beLookup = beLookup;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderFulfill item) {
        helper.setText(R.id.tv_product_desc, FormatUtils.appendParenthesized(item.getBDesc(), item.getProCode()))
                .setText(R.id.tv_business_entity, item.getBeDesc())
                .setText(R.id.tv_order_code, item.getOrderCode())
                .setText(R.id.tv_amount, getAmountText(item))
                .setText(R.id.tv_currency_symbol, item.getCurSym())
                .setText(R.id.tv_quantity, getQtyText(item))
                .setText(R.id.tv_unit, item.getUnitCode())
                .setText(R.id.tv_date_label, etd ? (mContext.getString(R.string.m18erpcore_label_etd) + ":")
                        : (mContext.getString(R.string.m18erpcore_label_eta) + ":"))
                .setTextColor(R.id.tv_date_label, getEtdColor(item))
                .setText(R.id.tv_date, item.getEtDate())
                .setTextColor(R.id.tv_date, getEtdColor(item));

        ImageView imageView = helper.getView(R.id.iv_photo);
        // Only the first photo in the list is loaded, with the default image as placeholder while
        // it loads.
        if (!CollectionUtils.isEmpty(item.getProPhoto())) {
            Glide.with(mContext).load(item.getProPhoto().get(0).getUrlLink())
                    .placeholder(R.drawable.m18erpcore_ic_default_item).into(imageView);
        } else {
            Glide.with(mContext).load(R.drawable.m18erpcore_ic_default_item).into(imageView);
        }
    }

    public final String getAmountText(OrderFulfill fulfill) {
        return AmountFormatter.formatAmount(beLookup.getSettings(fulfill.getBeId()), fulfill.getAmt(), false);
    }

    /**
     * Produces the getOutQty value and the getQty value separated by " / ". Both are formatted
     * with the same entity settings, which are looked up once for each part.
     */
    public final String getQtyText(OrderFulfill fulfill) {
        return AmountFormatter.formatQty(beLookup.getSettings(fulfill.getBeId()), fulfill.getOutQty(), false)
                + " / " + AmountFormatter.formatQty(beLookup.getSettings(fulfill.getBeId()), fulfill.getQty(), false);
    }

    // Dates after today are shown in gray, today or earlier (or missing) in red
    public final int getEtdColor(OrderFulfill item) {
        // This is a plain string comparison, so it orders dates correctly only when getEtDate uses
        // the same zero-padded yyyy-MM-dd form. A date equal to today compares as 0 and is
        // therefore shown in red.
        String formatNow = DateUtils2.formatNow("yyyy-MM-dd");
        if (!TextUtils.isEmpty(item.getEtDate()) && item.getEtDate().compareTo(formatNow) > 0)
            return ContextCompat.getColor(mContext, R.color.gray_dark);
        else
            return ContextCompat.getColor(mContext, R.color.red);
    }

    public void setEtd(boolean etd) {
        this.etd = etd;
    }
}
