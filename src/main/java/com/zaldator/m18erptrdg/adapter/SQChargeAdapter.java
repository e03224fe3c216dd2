/*
 * Binds each sales quotation charge row: its code and description, an editable description field,
 * a rate and an amount shown through the callback's formatters, and a remove button. Typing in the
 * description writes straight into the row's item. Tapping the rate or amount opens a number
 * dialog, and its confirmed value goes to the callback before the row is redrawn. Confirming a
 * delete hands the item to callback.removeCharge, so the adapter never removes rows from its own
 * list.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationCharge;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.SalesChargeCallback;

import java.math.BigDecimal;
import java.util.List;

/**
 * The adapter of charge list
 */

public class SQChargeAdapter extends BaseAdapter<SalesQuotationCharge, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * All value formatting and every confirmed edit go through this callback; the constructor
     * stores it as given.
     */
    @NonNull
    public SalesChargeCallback callback;

    public SQChargeAdapter(@NonNull SalesChargeCallback callback, @Nullable List<SalesQuotationCharge> data) {
        super(R.layout.m18erptrdg_adapter_sq_charge, data);
        this.callback = callback;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(BaseViewHolder helper, SalesQuotationCharge item) {
        // Rows are not recycled. Each bind replaces the TextWatcher on the EditText, so that
        // watcher only ever writes into this row's item.
        helper.setIsRecyclable(false);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        EditText tvDescEdit = helper.getView(R.id.tv_desc_edit);
        // The watcher from the previous bind is kept as a tag under the edit view's own id and
        // removed before setText. Otherwise the text set below would fire it and overwrite the
        // item it was bound to.
        Object oldWatcher = tvDescEdit.getTag(R.id.tv_desc_edit);
        if (oldWatcher instanceof TextWatcher)
            tvDescEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        // A null or empty description leaves the edit field's current text untouched. Because the
        // new watcher is added only after this, the bind itself never writes back into the item.
        if (item.getAccDesc() != null) {
            if (!item.getAccDesc().isEmpty()) {
                tvDescEdit.setText(item.getAccDesc());
            }
        }
        helper.setText(R.id.tv_code, item.getAccCode())
                .setText(R.id.tv_desc, item.getAccDesc())
                .addOnClickListener(R.id.ctf_rate)
                .addOnClickListener(R.id.ctf_amount);

        TextWatcher descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change stores the whole current text in the item. The label above is not
                // refreshed until the row is bound again.
                item.setAccDesc(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        tvDescEdit.addTextChangedListener(descWatcher);
        tvDescEdit.setTag(R.id.tv_desc_edit, descWatcher);
        // The label reads code plus description in brackets: code FRT and description Freight give
        // FRT(Freight). It is hidden when the description is null or empty.
        if (item.getAccDesc() != null) {
            if (!item.getAccDesc().isEmpty()) {
                tvDesc.setText(item.getAccCode() + "(" + item.getAccDesc() + ")");
                tvDesc.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setVisibility(View.GONE);
            }
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        TextView tvAmount = helper.getView(R.id.ctf_amount);
        TextView labelChargeRate = helper.getView(R.id.charge_discount_rate);
        // getC_d must not be null, because equals is called on it. Any value other than "charge"
        // is treated as a discount.
        if (item.getC_d().equals("charge")) {
            labelChargeRate.setText(mContext.getString(R.string.m18erptrdg_label_charge_rate));
            tvAmount.setText(callback.formatRate(item.getAmt()));
        } else {
            labelChargeRate.setText(mContext.getString(R.string.m18erptrdg_label_discount_rate));
            // For discount rows the displayed sign is flipped. With a minus present the first
            // character is dropped, so -5.00 shows as 5.00. Otherwise a minus is prefixed, so 5.00
            // shows as -5.00.
            if (callback.formatRate(item.getAmt()).contains("-")) {
                tvAmount.setText(callback.formatRate(item.getAmt()).substring(1));
            } else {
                tvAmount.setText("-" + callback.formatRate(item.getAmt()));
            }
        }
        // The rate view shows getDiscRate passed through formatAmount.
        TextView tvRate = helper.getView(R.id.ctf_rate);
        tvRate.setText(callback.formatAmount(item.getDiscRate()));

        ((ImageView) helper.getView(R.id.iv_remove))
                .setOnClickListener(v -> onRemoveClick(item, v));
    }

    /**
     * Only ctf_rate and ctf_amount are registered as clickable children in convert, so any other
     * id is ignored here.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.getId() == R.id.ctf_rate) {
            showDiscountRateDialog(position);
        } else if(view.getId() == R.id.ctf_amount) {
            showAmountDialog(position);
        }
    }

    public final void showDiscountRateDialog(int position) {
        final SalesQuotationCharge item = getItem(position);
        // A position with no item opens no dialog.
        if(item == null) return;

        // Input is limited to the range 0 to 100 with two decimal places.
        new NumberInputDialog(mContext)
                .setLabelRes(R.string.m18erptrdg_label_charge_discount_rate)
                .setMinValue(BigDecimal.valueOf(0.0))
                .setMaxValue(BigDecimal.valueOf(100.0))
                .setValue(item.getDiscRate())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> applyDiscountRate(item, position, dialog, value))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(2)
                .show().show();
    }

    /**
     * Sets the changed flag to true and passes the value to callback.setChargeAmount. The row is
     * then rebound from the item.
     */
    private void applyDiscountRate(SalesQuotationCharge item, int position, ConfirmDialog dialog, double value) {
        item.setChanged(true);
        callback.setChargeAmount(item, value);
        notifyItemChanged(position);
    }

    public final void showAmountDialog(int position) {
        final SalesQuotationCharge item = getItem(position);
        if(item == null) return;
        new NumberInputDialog(mContext).setLabelRes(R.string.m18erptrdg_label_amount)
                .setValue(item.getAmt())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> applyAmount(item, position, dialog, value))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(2)
                .show().show();
    }

    /**
     * Clears the changed flag, so after the latest edit the flag is false for an amount and true
     * for a rate. The value then goes to callback.setChargeRate.
     */
    private void applyAmount(SalesQuotationCharge item, int position, ConfirmDialog dialog, double value) {
        item.setChanged(false);
        callback.setChargeRate(item, value);
        notifyItemChanged(position);
    }

    private void onRemoveClick(SalesQuotationCharge item, View view) {
        showDeleteDialog(item);
    }

    /**
     * Cancel only closes the dialog. Confirm hands the item to callback.removeCharge, and the
     * adapter does not notify itself.
     */
    public final void showDeleteDialog(SalesQuotationCharge item) {
        new DialogBuilder()
                .messageRes(R.string.m18erptrdg_dialog_delete_charge)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> confirmDelete(item, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(mContext)
                .show();
    }

    private void confirmDelete(SalesQuotationCharge item, ConfirmDialog dialog) {
        callback.removeCharge(item);
    }

}
