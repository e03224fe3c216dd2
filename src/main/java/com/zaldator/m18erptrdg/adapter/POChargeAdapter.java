/*
 * Binds each PurchaseOrderCharge to one row, which shows the account code and description, a
 * charge or discount label, a signed amount and a rate. Tapping the rate or the amount opens a
 * number dialog. The confirmed value goes to chargePresenter.applyDiscountRate or applyAmount, and
 * then the row is rebound. The remove icon asks for confirmation before calling
 * chargePresenter.removeCharge. The description editor writes straight into the bound item through
 * a TextWatcher kept in the view's tag, so each bind first removes the watcher left by the
 * previous bind.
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
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderCharge;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.PurchaseOrderChargeContract;

import java.math.BigDecimal;
import java.util.List;

public class POChargeAdapter extends BaseAdapter<PurchaseOrderCharge, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Supplies every formatted number in the row and receives every edit made through this
     * adapter's dialogs.
     */
    @NonNull
    public PurchaseOrderChargeContract chargePresenter;

    public POChargeAdapter(@NonNull PurchaseOrderChargeContract chargePresenter,
                           @Nullable List<PurchaseOrderCharge> charges) {
        super(R.layout.m18erptrdg_adapter_po_charge, charges);
        this.chargePresenter = chargePresenter;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void convert(BaseViewHolder holder, PurchaseOrderCharge item) {
        // The holder is never recycled, so the TextWatcher set below, which writes into this
        // item, is not carried over to another row. Each bind replaces the previous one.
        holder.setIsRecyclable(false);


        TextView tvDesc = holder.getView(R.id.tv_desc);
        EditText tvDescEdit = holder.getView(R.id.tv_desc_edit);
        // The tag is removed before setText runs. Otherwise setting this item's text would fire
        // the old watcher and write it into whichever item that watcher captured.
        Object oldWatcher = tvDescEdit.getTag(R.id.tv_desc_edit);
        if (oldWatcher instanceof TextWatcher)
            tvDescEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        // When the description is null or empty, the editor keeps whatever text it already shows.
        // No watcher is attached at that point, so nothing is written back.
        if (item.getAccDesc() != null && !item.getAccDesc().isEmpty()) {
            tvDescEdit.setText(item.getAccDesc());
        }
        holder.setText(R.id.tv_code, item.getAccCode())
                .setText(R.id.tv_desc, item.getAccDesc())
                .addOnClickListener(R.id.ctf_rate)
                .addOnClickListener(R.id.ctf_amount);
       // Each change copies the editor's whole current text into accDesc. It is attached after
       // setText, so the bind itself never writes back into the item.
       TextWatcher descWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                item.setAccDesc(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        };
       tvDescEdit.addTextChangedListener(descWatcher);
       tvDescEdit.setTag(R.id.tv_desc_edit, descWatcher);

       // With code "4100" and description "Freight", the line reads "4100(Freight)". With no
       // description the line is removed from the layout.
       if (item.getAccDesc() != null && !item.getAccDesc().isEmpty()) {
           tvDesc.setText(item.getAccCode() + "(" + item.getAccDesc() + ")");
           tvDesc.setVisibility(View.VISIBLE);
       }else {
           tvDesc.setVisibility(View.GONE);
       }
        TextView tvAmount = holder.getView(R.id.ctf_amount);
        TextView tvDiscountRate = holder.getView(R.id.charge_discount_rate);
        // Any C_d value other than exactly "charge" is shown as a discount.
        if (item.getC_d().equals("charge")){
            tvDiscountRate.setText(mContext.getString(R.string.m18erptrdg_label_charge_rate));
            tvAmount.setText(chargePresenter.formatAmountText(item.getAmt()));
        }else {
            tvDiscountRate.setText(mContext.getString(R.string.m18erptrdg_label_discount_rate));
            // For discounts the sign of the formatted text is flipped. If the text contains "-",
            // its first character is dropped ("-12.50" becomes "12.50"); otherwise "-" is prefixed
            // ("12.50" becomes "-12.50").
            if ((chargePresenter.formatAmountText(item.getAmt())).contains("-")){
                tvAmount.setText((chargePresenter.formatAmountText(item.getAmt())).substring(1));
            }else {
                tvAmount.setText("-" + chargePresenter.formatAmountText(item.getAmt()));
            }

        }
        TextView tvRate = holder.getView(R.id.ctf_rate);
        tvRate.setText(chargePresenter.formatAmount(item.getDiscRate()));

        ImageView ivDelete = holder.getView(R.id.iv_remove);
        // The remove listener is set on the view directly, not through the child-click path, and
        // it captures this row's item.
        ivDelete.setOnClickListener(v -> onRemoveClick(item, v));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the rate and amount views are handled; any other child id is ignored.
        int id = view.getId();
        if (id == R.id.ctf_rate) {
            showDiscountRateDialog(position);
        } else if (id == R.id.ctf_amount) {
            showAmountDialog(position);
        }
    }

    private void onRemoveClick(PurchaseOrderCharge charge, View v) {
        showDeleteDialog(charge);
    }

    public final void showDeleteDialog(PurchaseOrderCharge charge) {
        new DialogBuilder().messageRes(R.string.m18erptrdg_dialog_delete_charge)
                .positiveResWithCallback(R.string.m18base_btn_confirm, c -> onDeleteConfirmed(charge, c))
                .negativeRes(R.string.m18base_btn_cancel)
                .build(mContext).show();
    }

    private void onDeleteConfirmed(PurchaseOrderCharge charge, ConfirmDialog dialog) {
        chargePresenter.removeCharge(charge);
    }

    public final void showAmountDialog(int position) {
        final PurchaseOrderCharge charge = getItem(position);
        // A position with no item opens no dialog.
        if (charge == null) return;
        new NumberInputDialog(mContext).setLabelRes(R.string.m18erptrdg_label_amount)
                .setValue(charge.getAmt())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((d, v) -> onAmountConfirmed(charge, position, d, v))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(2)
                .show()
                .show();
    }

    /**
     * Confirming an amount clears the changed flag, while confirming a rate sets it; the flag is
     * set before the presenter call. The position captured when the dialog opened is then rebound
     * so the row shows the presenter's result.
     */
    private void onAmountConfirmed(PurchaseOrderCharge charge, int position, ConfirmDialog dialog, double value) {
        charge.setChanged(false);
        chargePresenter.applyAmount(charge, value);
        notifyItemChanged(position);
    }

    public final void showDiscountRateDialog(int position) {
        final PurchaseOrderCharge charge = getItem(position);
        if (charge == null) return;
        // The rate is limited to 0 through 100 with two decimals.
        new NumberInputDialog(mContext).setLabelRes(R.string.m18erptrdg_label_charge_discount_rate)
                .setMinValue(BigDecimal.valueOf(0.0))
                .setMaxValue(BigDecimal.valueOf(100.0))
                .setValue(charge.getDiscRate())
                .setConfirmTextRes(R.string.m18base_btn_confirm)
                .setOnNumberListener((d, v) -> onDiscountRateConfirmed(charge, position, d, v))
                .setCancelTextRes(R.string.m18base_btn_cancel)
                .setDecimalLength(2)
                .show()
                .show();
    }

    private void onDiscountRateConfirmed(PurchaseOrderCharge charge, int position, ConfirmDialog dialog, double value) {
        charge.setChanged(true);
        chargePresenter.applyDiscountRate(charge, value);
        notifyItemChanged(position);
    }
}
