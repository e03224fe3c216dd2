/*
 * Binds a list of sales-order charge and discount rows and sends taps on their rate, amount and
 * remove controls to number-input and confirm dialogs. When this adapter is registered as the
 * child-click listener, onItemChildClick gets taps on ctf_rate and ctf_amount, the two views
 * convert marks as child click targets. The remove icon has its own listener. Dialog results go
 * through applyAmount or applyDiscountRate to the presenter, and then that row is redrawn by
 * position. The description field writes straight into the bound item on every keystroke, and the
 * presenter formats every amount and rate shown.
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
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;
import com.zaldator.m18mobile.SalesOrderChargeContract;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.NumberInputDialog;

import java.math.BigDecimal;
import java.util.List;

public class SOChargeAdapter extends BaseAdapter<SalesOrderCharge, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    @NonNull
    public SalesOrderChargeContract presenter;

    public SOChargeAdapter(@NonNull SalesOrderChargeContract presenter, @Nullable List<SalesOrderCharge> data) {
        super(R.layout.m18erptrdg_adapter_so_charge, data);
        this.presenter = presenter;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder helper, SalesOrderCharge item) {
        // Each bind replaces the TextWatcher on tv_desc_edit. Keeping this holder out of
        // recycling means that watcher only ever writes into this row's item.
        helper.setIsRecyclable(false);

        TextView tv_desc = helper.getView(R.id.tv_desc);
        EditText tv_desc_edit = helper.getView(R.id.tv_desc_edit);
        // The previous bind's watcher is kept as a tag under the same id, so it can be detached
        // here before a new one is added; otherwise one field would feed several items.
        Object oldWatcher = tv_desc_edit.getTag(R.id.tv_desc_edit);
        if (oldWatcher instanceof TextWatcher)
            tv_desc_edit.removeTextChangedListener((TextWatcher) oldWatcher);
        // The text is set while no watcher is attached, so this programmatic setText does not
        // write back into the item.
        if (item.getAccDesc() != null && !item.getAccDesc().isEmpty())
            tv_desc_edit.setText(item.getAccDesc());
        helper.setText(R.id.tv_code, item.getAccCode())
                .addOnClickListener(R.id.ctf_rate)
                .addOnClickListener(R.id.ctf_amount);
        TextWatcher descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The whole current text is copied into the item on each change, so the item
                // always matches what the field shows.
                item.setAccDesc(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        tv_desc_edit.addTextChangedListener(descWatcher);
        tv_desc_edit.setTag(R.id.tv_desc_edit, descWatcher);
        if (item.getAccDesc() != null && !item.getAccDesc().isEmpty()) {
            // For code "FRT" with description "Freight" this shows "FRT(Freight)"; the label is
            // hidden when there is no description.
            tv_desc.setText(item.getAccCode() + "(" + item.getAccDesc() + ")");
            tv_desc.setVisibility(View.VISIBLE);
        } else {
            tv_desc.setVisibility(View.GONE);
        }
        TextView amt = helper.getView(R.id.ctf_amount);
        TextView label_discount = helper.getView(R.id.charge_discount_rate);

        // Any value other than "charge" is treated as a discount.
        if (item.getC_d().equals("charge")) {
            label_discount.setText(mContext.getString(R.string.m18erptrdg_label_charge_rate));
           amt.setText(presenter.formatAmountText(item.getAmt()));
        } else {
            label_discount.setText(mContext.getString(R.string.m18erptrdg_label_discount_rate));
            // Discounts are shown with the opposite sign of the stored amount
            if (presenter.formatAmountText(item.getAmt()).contains("-")) {
                amt.setText(presenter.formatAmountText(item.getAmt()).substring(1));
            } else {
                amt.setText("-" + presenter.formatAmountText(item.getAmt()));
            }
        }

        TextView label_discount_rate = helper.getView(R.id.ctf_rate);
        label_discount_rate.setText(presenter.formatAmount(item.getDiscRate())  );


        ImageView iv_remove = helper.getView(R.id.iv_remove);
        // The remove icon bypasses the child-click dispatch and hands its bound item directly to
        // the delete dialog.
        iv_remove.setOnClickListener(view -> onRemoveClick(item, view));
    }

    private void onRemoveClick(SalesOrderCharge item, View view) {
        showDeleteDialog(item);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ctf_rate) {
            showDiscountDialog(position);
        } else if (view.getId() == R.id.ctf_amount) {
            showAmountDialog(position);
        }
    }

    public final void showAmountDialog(int position) {
        SalesOrderCharge item = getItem(position);
        // No dialog opens when there is no item at the tapped position.
        if (item == null) return;

        new NumberInputDialog(mContext)
                .setLabelRes(R.string.m18erptrdg_label_amount)
                .setValue(item.getAmt())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> {
                    applyAmount(item, position, dialog, value);
                })
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(2)
                .show().show();
    }

    private void applyAmount(SalesOrderCharge item, int position, ConfirmDialog dialog, double value) {
        // Amount edits clear the changed flag while rate edits set it, so the flag tells whether
        // the last edit was to the rate.
        item.setChanged(false);
        presenter.applyAmount(item, value);
        // Only this row is rebound, which reloads the values the presenter wrote into the item.
        notifyItemChanged(position);
    }

    public final void showDeleteDialog(SalesOrderCharge item) {
        new DialogBuilder()
                .negativeRes(R.string.m18erptrdg_dialog_delete_charge)
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog ->
                        confirmDelete(item, dialog))
                .titleRes(R.string.m18base_btn_cancel)
                .build(mContext).show();
    }

    private void confirmDelete(SalesOrderCharge item, ConfirmDialog dialog) {
        // The adapter does not refresh itself here; removal from the list is left to the
        // presenter.
        presenter.removeCharge(item);
    }

    public final void showDiscountDialog(int position) {
        SalesOrderCharge item = getItem(position);
        if (item == null) return;

        new NumberInputDialog(mContext)
                .setLabelRes(R.string.m18erptrdg_label_charge_discount_rate)
                .setMinValue(BigDecimal.valueOf(0.0))
                .setMaxValue(BigDecimal.valueOf(100.0))
                .setValue(item.getDiscRate())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((dialog, value) -> {
                    applyDiscountRate(item, position, dialog, value);
                })
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(2)
                .show().show();
    }

    private void applyDiscountRate(SalesOrderCharge item, int position, ConfirmDialog dialog, double value) {
        item.setChanged(true);
        presenter.applyDiscountRate(item, value);
        notifyItemChanged(position);
    }
}
