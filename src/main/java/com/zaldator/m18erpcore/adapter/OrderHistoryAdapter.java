/*
 * Binds past order lines into rows of product, amount, business entity, currency symbol, order
 * code, quantity, unit, transaction date and the first product photo. Amount and quantity go
 * through AmountFormatter using the module setting that OrderHistoryContract returns for the row's
 * business entity id, so each row is formatted with its own entity's setting.
 */
package com.zaldator.m18erpcore.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.OrderHistory;
import com.zaldator.m18mobile.OrderHistoryContract;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.AmountFormatter;

import java.util.List;

public class OrderHistoryAdapter extends BaseAdapter<OrderHistory, BaseViewHolder> {

    /**
     * Consulted on every bind, once for the amount and once for the quantity, so it must be set
     * before any row is drawn.
     */
    public OrderHistoryContract beLookup;

    public OrderHistoryAdapter(@Nullable List<OrderHistory> data, OrderHistoryContract beLookup) {
        super(R.layout.m18erpcore_adapter_order_history, data);
        this.beLookup = beLookup;
    }

    @Override
    public void convert(BaseViewHolder helper, OrderHistory item) {
        helper.setText(R.id.tv_product_desc, FormatUtils.appendParenthesized(item.getBDesc(), item.getProCode()))
                .setText(R.id.tv_amt, getAmountText(item))
                .setText(R.id.tv_be_desc, item.getBeDesc())
                .setText(R.id.tv_cur_sym, item.getCurSym())
                .setText(R.id.tv_order_code, item.getOrderCode())
                .setText(R.id.tv_qty, getQtyText(item))
                .setText(R.id.tv_unit, item.getUnitCode())
                .setText(R.id.tv_date, item.getTDate());

        ImageView imageView = helper.getView(R.id.iv_photo);
        // Only the first photo is used. When there is none, the default drawable is loaded so the
        // recycled view drops any earlier image.
        if (!CollectionUtils.isEmpty(item.getProPhoto())) {
            Glide.with(mContext).load(item.getProPhoto().get(0).getUrlLink())
                    .placeholder(R.drawable.m18erpcore_ic_default_item).into(imageView);
        } else {
            Glide.with(mContext).load(R.drawable.m18erpcore_ic_default_item).into(imageView);
        }
    }

    public final String getAmountText(OrderHistory orderHistory) {
        return AmountFormatter.formatAmount(beLookup.getModuleSetting(orderHistory.getBeId()), orderHistory.getAmt(), false);
    }

    public final String getQtyText(OrderHistory orderHistory) {
        return AmountFormatter.formatQty(beLookup.getModuleSetting(orderHistory.getBeId()), orderHistory.getQty(), false);
    }
}
