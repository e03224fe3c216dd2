/*
 * Binds each PickingParcel to a row showing its code, quantity, weight and three dimensions, and
 * sends taps on that row back to the PickingContract presenter. convert fills in the values and
 * colours the labels. The code label turns red when the code is missing, and the quantity and
 * weight labels turn red when their value is not positive. The check icon shows only when the
 * presenter reports editable mode, and its image follows the presenter's checked state. Quantity
 * and weight taps open a NumberInputDialog preloaded from the presenter; confirming writes the
 * value through the presenter and calls refresh. The check icon toggles the presenter's selection
 * and then rebinds that row.
 */
package com.zaldator.m18erptrdg.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingParcel;
import com.zaldator.m18mobile.AmountFormatter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.PickingContract;

import java.util.List;

public class ParcelAdapter extends BaseAdapter<PickingParcel, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The adapter keeps no per-row state of its own: editability, checked and selected flags, and
     * per-position quantity and weight all come from this presenter.
     */
    @NonNull
    public PickingContract presenter;

    public ParcelAdapter(@NonNull PickingContract presenter,
                         @Nullable List<PickingParcel> items) {
        super(R.layout.m18erptrdg_adapter_parcel, items);
        this.presenter = presenter;
    }

    @Override
    public void convert(BaseViewHolder help, PickingParcel item) {
        // Labels are set again on every bind. Quantity is shown as a whole number and weight with
        // three decimals; length, width and height each go through a different two-decimal
        // formatter.
        help.setText(R.id.label_parcel_code, R.string.m18erptrdg_label_parcel_code)
                .setText(R.id.label_quantity, R.string.m18erptrdg_label_quantity)
                .setText(R.id.label_length, R.string.m18erptrdg_label_parcel_length)
                .setText(R.id.label_width, R.string.m18erptrdg_label_parcel_width)
                .setText(R.id.label_height, R.string.m18erptrdg_label_parcel_height)
                .setText(R.id.label_weight, R.string.m18erptrdg_label_parcel_weight)
                .setText(R.id.tv_parcel_code, getParcelCode(item))
                .setText(R.id.tv_quantity, AmountFormatter.formatWholeNumber(item.getTtlQty()))
                .setText(R.id.tv_weight, AmountFormatter.formatThreeDecimals(item.getTtlWeightKG()))
                .setText(R.id.tv_length, AmountFormatter.formatPriceTwo(item.getLengthCm()))
                .setText(R.id.tv_width, AmountFormatter.formatQtyTwo(item.getWidthCm()))
                .setText(R.id.tv_height, AmountFormatter.formatAmountTwo(item.getHeightCm()))
                .addOnClickListener(R.id.ll_parcel_code)
                .addOnClickListener(R.id.ll_quantity)
                .addOnClickListener(R.id.ll_weight)
                .addOnClickListener(R.id.iv_check);

        // The label turns red when the parcel is null or its code is empty; the value view then
        // shows the empty string from getParcelCode.
        final TextView tvParcelCode = (TextView) help.getView(R.id.label_parcel_code);
        if (item.getParcel() != null && !TextUtils.isEmpty(item.getParcel().getCode())) {
            tvParcelCode.setTextColor(mContext.getResources().getColor(R.color.textPrimary));
        } else {
            tvParcelCode.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        final TextView tvQuantity = (TextView) help.getView(R.id.label_quantity);
        // Zero or negative values are flagged, so 0 shows red and 1 shows the primary text colour;
        // weight below follows the same rule.
        if (item.getTtlQty() <= 0) {
            tvQuantity.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvQuantity.setTextColor(mContext.getResources().getColor(R.color.textPrimary));
        }

        final TextView tvWeight = (TextView) help.getView(R.id.label_weight);
        if (item.getTtlWeightKG() <= 0) {
            tvWeight.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvWeight.setTextColor(mContext.getResources().getColor(R.color.textPrimary));
        }

        // Both branches set visibility and image explicitly because row views are recycled and
        // would otherwise keep the previous row's state.
        final ImageView ivCheck = help.getView(R.id.iv_check);
        if (presenter.isEditable()) {
            ivCheck.setVisibility(View.VISIBLE);
            if (presenter.isParcelChecked(item)) {
                ivCheck.setImageResource(R.drawable.m18base_ic_check);
            } else {
                ivCheck.setImageResource(R.drawable.m18base_ic_check_no);
            }
        } else {
            ivCheck.setVisibility(View.GONE);
        }
    }

    /**
     * Returns an empty string for a null item, a null parcel or an empty code, so callers can use
     * the result directly as text or a dialog title.
     */
    public String getParcelCode(PickingParcel item) {
        String parcelCode = "";
        if (item != null && item.getParcel() != null && !TextUtils.isEmpty(item.getParcel().getCode())) {
            parcelCode = item.getParcel().getCode();
        }
        return parcelCode;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_parcel_code) {
            if (!presenter.isEditable()) {
                presenter.onParcelCodeClick(position);
            }
        } else if (view.getId() == R.id.ll_quantity) {
            if (!presenter.isEditable()) {
                // The dialog takes the parcel code as its title, but its starting value comes from
                // presenter.getParcelQuantity(position), not from the bound item.
                final PickingParcel parcel = getItem(position);
                final String parcelCode = getParcelCode(parcel);
                showQuantityDialog(parcelCode, presenter.getParcelQuantity(position), position);
            }
        } else if (view.getId() == R.id.ll_weight) {
            if (!presenter.isEditable()) {
                final PickingParcel parcel = getItem(position);
                final String parcelCode = getParcelCode(parcel);
                showWeightDialog(parcelCode, presenter.getParcelWeight(position), position);
            }
        } else if (view.getId() == R.id.iv_check) {
            // Flips the presenter's selection for this position, then notifyItemChanged rebinds
            // the row so convert reads isParcelChecked again and swaps the icon.
            if (presenter.isParcelSelected(position)) {
                presenter.unselectParcel(position);
            } else {
                presenter.selectParcel(position);
            }
            notifyItemChanged(position);
        }
    }

    /**
     * Stores the confirmed quantity for this position through the presenter, then refresh lets the
     * presenter update whatever depends on it.
     */
    private void updateQuantity(int position, ConfirmDialog dialog, double qty) {
        presenter.setParcelQuantity(position, qty);
        presenter.refresh();
    }

    /**
     * A decimal length of 0 limits input to whole numbers, matching the whole-number display in
     * convert.
     */
    public void showQuantityDialog(String parcelCode, double quantity, int position) {
        new NumberInputDialog(mContext)
                .setTitle(parcelCode)
                .setLabelRes(R.string.m18erptrdg_label_quantity)
                .setValue(quantity)
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener(((dialog, qty) -> updateQuantity(position, dialog, qty)))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(0)
                .show()
                .show();
    }


    private void updateWeight(int position, ConfirmDialog dialog, double weight) {
        presenter.setParcelWeight(position, weight);
        presenter.refresh();
    }

    /**
     * A decimal length of 3 matches the three-decimal weight display; the confirmed value is
     * passed to updateWeight for the same position.
     */
    public void showWeightDialog(String parcelCode, double weight, int position) {
        new NumberInputDialog(mContext)
                .setTitle(parcelCode)
                .setLabelRes(R.string.m18erptrdg_label_parcel_weight)
                .setValue(weight)
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener(((dialog, qty) -> updateWeight(position, dialog, qty)))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(3)
                .show()
                .show();
    }
}
