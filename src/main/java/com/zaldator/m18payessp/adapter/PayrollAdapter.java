/*
 * Binds payslips to list rows, each showing the pay period, a salary text and a download icon.
 * Taps on the icon and on the row are forwarded by position to the PaySlipListView given at
 * construction.
 */
package com.zaldator.m18payessp.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.PaySlipListView;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.model.PaySlip;

import java.util.List;

public class PayrollAdapter extends BaseAdapter<PaySlip, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    public PaySlipListView listener;

    public PayrollAdapter(@Nullable List<PaySlip> data, PaySlipListView listener) {
        super(R.layout.m18payessp_adapter_payroll, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, PaySlip item) {
        // The download icon is visible only for a positive file id with a non-empty file name, but
        // its click listener is always registered.
        helper.setText(R.id.tv_period, item.getPayPeriod())
                .setText(R.id.tv_pay, formatSalaryText(item))
                .setVisible(R.id.iv_download, item.getFileDataId() > 0 && !TextUtils.isEmpty(item.getFileName()))
                .addOnClickListener(R.id.iv_download);
    }

    public final String formatAmount(double value) {
        return FormatUtils.formatDecimal(value, 2);
    }

    /**
     * When amounts may be shown, the text is the symbol, a space, the formatted net pay, " / " and
     * then the formatted gross pay, so net comes first. Otherwise only the currency symbol is
     * shown, which hides both amounts.
     */
    public final String formatSalaryText(PaySlip item) {
        if (item.isShowSalaryAmt()) {
            return item.getSym() + " " + formatAmount(item.getNetPay()) + " / " + formatAmount(item.getGrossPay());
        }
        return item.getSym();
    }

    /**
     * The icon tap sends the row position to listener.setSelectedIndex.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        listener.setSelectedIndex(position);
    }

    /**
     * A row tap sends the row position to listener.removeItem.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.removeItem(position);
    }
}
