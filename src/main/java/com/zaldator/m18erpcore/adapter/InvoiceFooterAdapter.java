/*
 * Binds invoice product lines into rows of product description with code, amount, quantity, unit
 * and a photo. The business entity description and currency symbol come from the shared
 * InvoiceFooterFormatter, so every row shows the same ones, while amount and quantity pass through
 * its formatting methods.
 */
package com.zaldator.m18erpcore.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.InvoiceProduct;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.InvoiceFooterFormatter;

import java.util.List;

public class InvoiceFooterAdapter extends BaseQuickAdapter<InvoiceProduct, BaseViewHolder> {

    public InvoiceFooterFormatter displayFormatter;

    public InvoiceFooterAdapter(@Nullable List<InvoiceProduct> data, InvoiceFooterFormatter displayFormatter) {
        super(R.layout.m18erpcore_adapter_invoice_footer, data);
        this.displayFormatter = displayFormatter;
    }

    @Override
    public void convert(BaseViewHolder helper, InvoiceProduct item) {
        helper.setText(R.id.tv_product_desc, FormatUtils.appendParenthesized(item.getBDesc(), item.getProCode()))
                .setText(R.id.tv_be_desc, displayFormatter.getBeDesc())
                .setText(R.id.tv_amount, displayFormatter.formatAmount(item.getAmt()))
                .setText(R.id.tv_currency_symbol, displayFormatter.getCurrencySymbol())
                .setText(R.id.tv_quantity, displayFormatter.formatQty(item.getQty()))
                .setText(R.id.tv_unit, item.getUnitCode());

        // A missing or empty link loads the default drawable through Glide instead of leaving the
        // view alone, so a recycled row does not keep the previous product's picture.
        ImageView imageView = helper.getView(R.id.iv_photo);
        if (!TextUtils.isEmpty(item.getUrlLink()))
            Glide.with(mContext).load(item.getUrlLink()).into(imageView);
        else
            Glide.with(mContext).load(R.drawable.m18erpcore_ic_default_item).into(imageView);
    }
}
