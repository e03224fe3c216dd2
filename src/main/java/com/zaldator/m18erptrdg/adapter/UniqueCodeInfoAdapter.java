/*
 * Lists unique codes with their quantity and, in one mode, a dual quantity, and lets the user
 * change them through a number dialog. The handler's isLoading flag picks the two-quantity layout;
 * otherwise the dual-quantity block is hidden in the header and item rows. Whether a quantity can
 * be tapped depends on whether the code is a QR code and on the handler's isSelectable, isEnabled
 * and isEditable flags. A confirmed dialog writes the number into the item, calls showEmpty and
 * redraws the whole list.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.AppSettingView;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.NumberInputDialog;

import java.util.List;

public class UniqueCodeInfoAdapter extends BaseAdapter<UniqueCodeInfo, BaseViewHolder> {

    public final AppSettingView uniqueCodeHandler;
    /**
     * Decimal places used both for showing quantities and as the dialog's decimal length, so entry
     * and display match.
     */
    public final int scale;

    public UniqueCodeInfoAdapter(@Nullable List<UniqueCodeInfo> data,
                                 AppSettingView uniqueCodeHandler, int scale) {
        super(R.layout.m18erptrdg_adapter_uniquecode_modify_list_item, data);
        this.uniqueCodeHandler = uniqueCodeHandler;
        this.scale = scale;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header row is bound with a null item; loading, footer and empty rows stay as
        // inflated; data rows are indexed after subtracting the header count.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case HEADER_VIEW:
                convert(holder, null);
                break;
            case LOADING_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder holder, UniqueCodeInfo item) {

        int viewType = holder.getItemViewType();
        switch (viewType) {
            case HEADER_VIEW:
                // The header branch never reads the item, so the null from onBindViewHolder is not
                // dereferenced; it only hides the dual-quantity column outside two-quantity mode.
                if (!uniqueCodeHandler.isLoading()) {
                    LinearLayout lly = holder.getView(R.id.dualQty_modify);
                    lly.setVisibility(View.GONE);
                }
                break;
            default:

                ImageView ivClear = holder.getView(R.id.iv_clear);
                // The clear icon is wired in both modes and hands the item to showCodeInfo.
                ivClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uniqueCodeHandler.showCodeInfo(item);
                    }
                });

                // Two-quantity mode: quantity and dual quantity each get their own tap target and
                // text.
                if (uniqueCodeHandler.isLoading()) {
                    holder.setText(R.id.uniqueCode, item.getUniqueCode());

                    TextView qty = holder.getView(R.id.qty);
                    TextView dualQty = holder.getView(R.id.dualQty);
                    LinearLayout qty_modify = holder.getView(R.id.qty_modify);
                    LinearLayout dualQty_modify = holder.getView(R.id.dualQty_modify);
                    // For a non-QR code each field is gated on its own, qty by isSelectable and
                    // dualQty by isEnabled; an open field is black with a listener, a locked one
                    // grey with its listener set to null so a recycled view drops the previous
                    // row's handler.
                    if (item.getIsQrCode() == 0) {
                        if (uniqueCodeHandler.isSelectable()) {
                            qty_modify.setOnClickListener(v -> onQtyClick(item, v));
                            qty.setTextColor(Color.parseColor("#000000"));
                        } else {
                            qty_modify.setOnClickListener(null);
                            qty.setTextColor(Color.parseColor("#a6a6a6"));
                        }
                        if (uniqueCodeHandler.isEnabled()) {
                            dualQty_modify.setOnClickListener(v -> onDualQtyClick(item, v));
                            dualQty.setTextColor(Color.parseColor("#000000"));
                        } else {
                            dualQty_modify.setOnClickListener(null);
                            dualQty.setTextColor(Color.parseColor("#a6a6a6"));
                        }
                    } else {
                        // For a QR code both fields follow isEditable together: true locks both,
                        // false opens both dialogs.
                        if (uniqueCodeHandler.isEditable()) {
                            qty_modify.setOnClickListener(null);
                            dualQty_modify.setOnClickListener(null);
                            dualQty.setTextColor(Color.parseColor("#a6a6a6"));
                            qty.setTextColor(Color.parseColor("#a6a6a6"));
                        } else {
                            qty_modify.setOnClickListener(v -> onQtyClickForQr(item, v));
                            qty.setTextColor(Color.parseColor("#000000"));
                            dualQty_modify.setOnClickListener(v -> onDualQtyClickForQr(item, v));
                            dualQty.setTextColor(Color.parseColor("#000000"));
                        }
                    }

                    qty.setText(formatQty(item.getQty()));
                    dualQty.setText(formatQty(item.getDualQty()));

                } else {
                    // Single-quantity mode hides the dual block and applies the same rules to qty
                    // alone.
                    LinearLayout lly = holder.getView(R.id.dualQty_modify);
                    lly.setVisibility(View.GONE);

                    holder.setText(R.id.uniqueCode, item.getUniqueCode());

                    TextView qty = holder.getView(R.id.qty);
                    LinearLayout qty_modify = holder.getView(R.id.qty_modify);
                    if (item.getIsQrCode() == 0) {
                        if (uniqueCodeHandler.isSelectable()) {
                            qty_modify.setOnClickListener(v -> onQtyClickSimple(item, v));
                            qty.setTextColor(Color.parseColor("#000000"));
                        } else {
                            qty_modify.setOnClickListener(null);
                            qty.setTextColor(Color.parseColor("#a6a6a6"));
                        }
                    } else {
                        if (uniqueCodeHandler.isEditable()) {
                            qty_modify.setOnClickListener(null);
                            qty.setTextColor(Color.parseColor("#a6a6a6"));
                        } else {
                            qty_modify.setOnClickListener(v -> onQtyClickForQrSimple(item, v));
                            qty.setTextColor(Color.parseColor("#000000"));
                        }
                    }

                    qty.setText(formatQty(item.getQty()));
                }
                break;
        }
    }

    public final String formatQty(double num) {
        // Formatting goes through FormatUtils with the adapter's scale.
        return FormatUtils.formatDecimal(num, scale);
    }

    /**
     * Each click route opens the quantity or dual-quantity dialog for its item.
     */
    private void onQtyClick(UniqueCodeInfo item, View v) {
        showQtyDialog(item);
    }

    private void onDualQtyClick(UniqueCodeInfo item, View v) {
        showDualQtyDialog(item);
    }

    private void onQtyClickForQr(UniqueCodeInfo item, View v) {
        showQtyDialog(item);
    }

    private void onDualQtyClickForQr(UniqueCodeInfo item, View v) {
        showDualQtyDialog(item);
    }

    private void onQtyClickSimple(UniqueCodeInfo item, View v) {
        showQtyDialog(item);
    }

    private void onQtyClickForQrSimple(UniqueCodeInfo item, View v) {
        showQtyDialog(item);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showDualQtyDialog(UniqueCodeInfo item) {
        // A null item opens nothing; otherwise the dialog starts at the current dual quantity,
        // limits decimals to scale and calls saveDualQty on confirm.
        if (item != null) {
            new NumberInputDialog(mContext)
                    .setTitle(mContext.getString(R.string.m18erptrdg_wms_label_dualqty))
                    .setValue(item.getDualQty())
                    .setDecimalLength(scale)
                    .setNumericFormat(1)
                    .setConfirmTextRes(R.string.m18base_btn_confirm)
                    .setOnNumberListener((dialog, input) -> saveDualQty(item, dialog, input))
                    .setCancelTextRes(R.string.m18base_btn_cancel)
                    .show().show();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showQtyDialog(UniqueCodeInfo item) {
        // Same dialog as the dual one, but seeded with and saving the plain quantity.
        if (item != null) {
            new NumberInputDialog(mContext)
                    .setTitle(mContext.getString(R.string.m18erptrdg_wms_label_qty))
                    .setValue(item.getQty())
                    .setDecimalLength(scale)
                    .setNumericFormat(1)
                    .setConfirmTextRes(R.string.m18base_btn_confirm)
                    .setOnNumberListener((dialog, input) -> saveQty(item, dialog, input))
                    .setCancelTextRes(R.string.m18base_btn_cancel)
                    .show().show();
        }
    }

    private void saveDualQty(UniqueCodeInfo item, ConfirmDialog dialog, double input) {
        // The number is written into the item held in the list; showEmpty informs the handler, and
        // notifyDataSetChanged redraws every row, the full redraw behind the lint suppression on
        // the dialog methods.
        item.setDualQty(input);
        uniqueCodeHandler.showEmpty();
        notifyDataSetChanged();
    }

    private void saveQty(UniqueCodeInfo item, ConfirmDialog dialog, double input) {
        // Same steps as saveDualQty, for the plain quantity.
        item.setQty(input);
        uniqueCodeHandler.showEmpty();
        notifyDataSetChanged();
    }
}
