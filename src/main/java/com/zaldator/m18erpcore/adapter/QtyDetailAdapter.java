/*
 * Binds per-business-entity quantity details into key/value rows, with the entity description as
 * key and a formatted quantity with unit as value. qtyType and unit are shared by all rows and
 * must be set before binding, since the setters do not redraw the list.
 */
package com.zaldator.m18erpcore.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.product.QtyDetail;
import com.zaldator.m18mobile.FormatUtils;

import java.util.List;

public class QtyDetailAdapter extends BaseAdapter<QtyDetail, BaseViewHolder> {

    public int qtyType;
    /**
     * Starts as null, and string concatenation then turns it into the word null at the end of
     * every value.
     */
    public String unit;

    public QtyDetailAdapter(@Nullable List<QtyDetail> data) {
        super(R.layout.m18base_item_key_value, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QtyDetail item) {
        helper.setText(R.id.tv_label, item.getBeDesc())
                .setText(R.id.tv_value, getQtyText(item));
    }

    // Type 0 shows the MRP quantity, any other type the physical quantity
    public final String getQtyText(QtyDetail qtyDetail) {
        return FormatUtils.formatDecimal(qtyType == 0 ? qtyDetail.getMrpQty()
                : qtyDetail.getPhyQty(), qtyDetail.getQtyDeci()) + " " + unit;
    }

    public void setQtyType(int qtyType) {
        this.qtyType = qtyType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
