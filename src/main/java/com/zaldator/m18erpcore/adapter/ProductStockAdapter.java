/*
 * Binds stock levels into CombineTextView rows. The label is the location name with code, and the
 * value is the quantity formatted to the row's decimal count, followed by the shared unit.
 */
package com.zaldator.m18erpcore.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.custom.CombineTextView;
import com.zaldator.m18erpcore.model.product.StockLvl;
import com.zaldator.m18mobile.FormatUtils;

import java.util.List;

public class ProductStockAdapter extends BaseQuickAdapter<StockLvl, BaseViewHolder> {

    /**
     * Applied to every row. setUnit does not redraw, so set it before binding; while it is unset,
     * values end with a bare trailing space.
     */
    public String unit = "";

    public ProductStockAdapter(@Nullable List<StockLvl> data) {
        super(R.layout.m18erpcore_adapter_stock_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StockLvl item) {
        CombineTextView combineTextView = helper.getView(R.id.ctv_stock);
        combineTextView.setLabelText(FormatUtils.appendParenthesized(item.getLocDesc(), item.getLocCode()));
        combineTextView.setValueText(FormatUtils.formatDecimal(item.getQty(), item.getQtyDeci())
                + " " + unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
