/*
 * Binds PickingProduct rows with the code, description, joined lot numbers, the to-be-picked,
 * scanned and final quantities formatted to the controller's decimal places, the base unit and the
 * first photo. The plus and minus buttons appear only for products that use lot numbers and change
 * the final quantity through the controller. The clear button asks the PickingView to remove the
 * item.
 */
package com.zaldator.m18erptrdg.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;
import com.zaldator.m18mobile.AmountFormatter;
import com.zaldator.m18mobile.PickingListContract;
import com.zaldator.m18mobile.PickingUtils;
import com.zaldator.m18mobile.PickingView;

import java.util.List;

public class PickingProductAdapter extends BaseAdapter<PickingProduct, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The onItemChildClick parameter shares this field's name, which is why the field is reached
     * as this.view there.
     */
    public PickingView view;
    public PickingListContract controller;

    public PickingProductAdapter(PickingView view, @Nullable List<PickingProduct> items, PickingListContract controller) {
        super(R.layout.m18erptrdg_adapter_picking_product, items);
        this.view = view;
        this.controller = controller;
    }

    @Override
    public void convert(BaseViewHolder help, PickingProduct item) {
        help.setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_desc, item.getDesc())
                .setText(R.id.tv_lot_no, PickingUtils.joinLotNos(item))
                .setText(R.id.tv_to_be_pick, formatQty(item.getToBePicked()))
                .setText(R.id.tv_scanned, formatQty(item.getScanned()))
                .setText(R.id.tv_finalized, formatQty(item.getFinalQty()))
                .setText(R.id.tv_uom, item.getBaseUnit() == null ? "" : item.getBaseUnit().getCode());

        help.addOnClickListener(R.id.iv_add)
        .addOnClickListener(R.id.iv_sub)
        .addOnClickListener(R.id.clear)
        .setGone(R.id.iv_add, !item.isUseLotno())
        .setGone(R.id.iv_sub, !item.isUseLotno());

        final ImageView imageView = help.getView(R.id.iv_product);
        final List<String> photos = item.getPhotos();
        // An empty string is used when there are no photos, leaving the placeholder image in
        // place.
        final String url = photos == null || photos.isEmpty() ? "" : photos.get(0);
        com.bumptech.glide.Glide.with(mContext).load(url)
                .placeholder(R.drawable.m18erptrdg_ic_default_item)
                .into(imageView);
    }

    /**
     * The number of decimals comes from controller.getQtyDecimal(), so quantities follow the
     * controller's current setting each time a row is bound.
     */
    public final String formatQty(double qty) {
        return AmountFormatter.formatWithDecimals(qty, controller.getQtyDecimal(), false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final PickingProduct item = getItem(position);
        if (item != null) {
            if (view.getId() == R.id.iv_add) {
                // Adding is capped at the to-be-picked quantity. With a final quantity of 4 and 5
                // to be picked, 5 is accepted; at 5, 6 exceeds 5 and a toast is shown instead.
                if (item.getFinalQty() + 1 <= item.getToBePicked()) {
                    controller.updateFinalQty(item, item.getFinalQty() + 1);
                    notifyItemChanged(position);
                } else {
                    this.view.showToastRes(R.string.m18erptrdg_dialog_picking_list_tip2);
                }
            } else if (view.getId() == R.id.iv_sub) {
                // Subtracting never goes below zero: 3 becomes 2, 1 becomes 0, 0.5 becomes 0 and 0
                // stays 0.
                controller.updateFinalQty(item, item.getFinalQty() > 1 ? item.getFinalQty() - 1 : 0);
                notifyItemChanged(position);
            } else if(view.getId() == R.id.clear) {
                this.view.removeItem(item);
            }
        }
    }
}
