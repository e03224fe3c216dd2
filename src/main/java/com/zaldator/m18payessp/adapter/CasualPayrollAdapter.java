/*
 * Binds casual payroll records to list rows. Each row shows a collapsed key/value block built from
 * the record, plus a download icon. The adapter listens for taps and forwards the tapped position
 * to the PayrollEnquiryView it was given. Row clicks go to one listener method, and download icon
 * clicks go to another.
 */
package com.zaldator.m18payessp.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.PayrollEnquiryView;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.model.CasualPayroll;

import java.util.ArrayList;
import java.util.List;

public class CasualPayrollAdapter extends BaseAdapter<CasualPayroll, BaseViewHolder> implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Receives the row and download icon tap positions. It is set once in the constructor.
     */
    public PayrollEnquiryView listener;

    public CasualPayrollAdapter(@Nullable List<CasualPayroll> data, PayrollEnquiryView listener) {
        super(R.layout.m18payessp_adapter_casual_payroll, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, CasualPayroll item) {
        // The icon is visible only when the record has a positive file id and a non-empty file
        // name. The click listener is attached either way, so the icon still reports taps through
        // onItemChildClick.
        helper.setVisible(R.id.iv_download, item.getFileDataId() > 0 && !TextUtils.isEmpty(item.getFileName()))
                .addOnClickListener(R.id.iv_download);

        KeyValueLayout layout = helper.getView(R.id.kv_casual_payroll);
        layout.setData(buildDetails(item));
    }

    /**
     * Passes 2 as the decimal count to FormatUtils.formatDecimal.
     */
    public final String formatAmount(double value) {
        return FormatUtils.formatDecimal(value, 2);
    }

    /**
     * Builds six rows, always in this order: payment date, payment name, payment method,
     * transaction total, currency and transaction date. The set starts collapsed. Labels come from
     * mContext, so this only works once the adapter is attached to a context.
     */
    public final KeyValueSet buildDetails(CasualPayroll item) {
        List<KeyValue> keyValues = new ArrayList<>();
        KeyValue paymentDate = new KeyValue();
        paymentDate.setLabel(mContext.getString(R.string.m18payessp_label_payment_date));
        paymentDate.setValue(item.getPaymentDate());
        keyValues.add(paymentDate);
        KeyValue paymentName = new KeyValue();
        paymentName.setLabel(mContext.getString(R.string.m18payessp_label_payment_name));
        paymentName.setValue(item.getPaymentDesc());
        keyValues.add(paymentName);
        KeyValue paymentMethod = new KeyValue();
        paymentMethod.setLabel(mContext.getString(R.string.m18payessp_label_payment_Method));
        paymentMethod.setValue(item.getPayMethodDesc());
        keyValues.add(paymentMethod);
        KeyValue tranTtlAmt = new KeyValue();
        tranTtlAmt.setLabel(mContext.getString(R.string.m18payessp_label_tran_ttl_amt));
        tranTtlAmt.setValue(formatAmount(item.getTranAmt()));
        keyValues.add(tranTtlAmt);
        KeyValue sym = new KeyValue();
        sym.setLabel(mContext.getString(R.string.m18payessp_label_currency));
        sym.setValue(item.getSym());
        keyValues.add(sym);
        KeyValue tranDate = new KeyValue();
        tranDate.setLabel(mContext.getString(R.string.m18payessp_label_tran_date));
        // "1900-01-01" is treated as "no date" and shown as an empty value. Any other string,
        // including null, is passed through unchanged.
        if ("1900-01-01".equals(item.getTranDate())) {
            tranDate.setValue("");
        } else {
            tranDate.setValue(item.getTranDate());
        }
        keyValues.add(tranDate);
        final KeyValueSet set = new KeyValueSet();
        set.setItems(keyValues);
        set.setExpanded(false);
        return set;
    }

    /**
     * Child clicks come from the download icon registered in convert. The row position is handed
     * to listener.setPage.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        listener.setPage(position);
    }

    /**
     * A tap on the whole row hands its position to listener.setPageSize.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.setPageSize(position);
    }
}
