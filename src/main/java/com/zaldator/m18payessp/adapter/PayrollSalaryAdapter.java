/*
 * Binds a mixed list of payroll entries, payslips or salary payments, to rows with an expanded
 * key/value block and a download icon. convert picks the detail builder by the runtime type of
 * each item. It enables and tints the icon according to whether the item has a file. Both builders
 * share the amount and date formatters and the same version gate for the employee code row. Icon
 * and row taps are forwarded by position to the PayrollView listener.
 */
package com.zaldator.m18payessp.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.PayrollView;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.model.PaySlip;
import com.zaldator.m18payessp.model.Payroll;
import com.zaldator.m18payessp.model.SalaryPayment;

import java.util.ArrayList;
import java.util.List;

public class PayrollSalaryAdapter extends BaseAdapter<Payroll, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Target for the row and download icon tap positions. It is set once in the constructor.
     */
    public PayrollView listener;

    public PayrollSalaryAdapter(@Nullable List<Payroll> data, PayrollView listener) {
        super(R.layout.m18payessp_adapter_payroll_salary, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, Payroll item) {
        // The click listener is registered on every row; whether a tap can happen is governed by
        // the enabled state set further down.
        helper.addOnClickListener(R.id.iv_download);
        KeyValueLayout layout = helper.getView(R.id.kv_payroll);
        // Any item that is not a PaySlip is cast to SalaryPayment. A Payroll of a third kind would
        // throw ClassCastException here.
        if (item instanceof PaySlip) {
            layout.setData(buildPaySlipDetails((PaySlip) item));
        } else {
            layout.setData(buildPaymentDetails((SalaryPayment) item));
        }

        AppCompatImageView downloadButton = helper.getView(R.id.iv_download);
        // A file id of 0 or below disables the icon and greys it with gray_dark; otherwise it is
        // enabled and tinted colorPrimary. Both branches set both properties, so a recycled row
        // never keeps the state of its previous item.
        if (item.getFileDataId() > 0) {
            downloadButton.setEnabled(true);
            downloadButton.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            downloadButton.setEnabled(false);
            downloadButton.setColorFilter(mContext.getResources().getColor(R.color.gray_dark));
        }
    }

    /**
     * An empty or null symbol yields only the formatted number. For example, a symbol "X" gives "X
     * " followed by the formatted amount.
     */
    public final String formatAmountWithSymbol(String sym, double amount) {
        String amountString = FormatUtils.formatDecimal(amount, 2);
        if (TextUtils.isEmpty(sym)) {
            return amountString;
        } else {
            return sym + " " + amountString;
        }
    }

    /**
     * Maps the "1900-01-01" placeholder to an empty string; every other value, including null, is
     * returned as is.
     */
    public final String formatDate(String date) {
        if ("1900-01-01".equals(date)) {
            return "";
        } else {
            return date;
        }
    }

    /**
     * Row order is: the optional employee code, the period, then gross and net pay if amounts may
     * be shown, then source and payment date. The result therefore has between four and seven
     * rows.
     */
    public final KeyValueSet buildPaySlipDetails(PaySlip item) {
        final KeyValueSet set = new KeyValueSet();
        set.setExpanded(true);

        List<KeyValue> keyValues = new ArrayList<>();
        // The employee code row appears only when the core service's version check passes for the
        // CH01_LEAVEESSP app code against "6.017.002". Both builders use this same gate.
        if (AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CH01_LEAVEESSP.getCode(),
                "6.017.002")) {
            keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_emp_code),
                    item.getEmpCode()));
        }
        keyValues.add(new KeyValue(resolveString(R.string.m18payessp_payroll_period),
                item.getPayPeriod()));
        // Gross pay is listed before net pay here, each prefixed by the currency symbol when one
        // is present.
        if (item.isShowSalaryAmt()) {
            keyValues.add(new KeyValue(resolveString(
                    R.string.m18payessp_label_gross_pay),
                    formatAmountWithSymbol(item.getSym(), item.getGrossPay())));
            keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_net_pay),
                    formatAmountWithSymbol(item.getSym(), item.getNetPay())));

        }
        keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_source),
                item.getSourceDesc()));
        keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_payment_date),
                formatDate(item.getPaymentDate())));
        set.setItems(keyValues);

        return set;
    }

    /**
     * Rows, in order: the optional employee code, payment date, payment name, payment method, the
     * optional transaction total, and transaction date. Both dates go through formatDate.
     */
    public final KeyValueSet buildPaymentDetails(SalaryPayment item) {
        KeyValueSet set = new KeyValueSet();
        set.setExpanded(true);

        List<KeyValue> keyValues = new ArrayList<>();
        if (AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CH01_LEAVEESSP.getCode(),
                "6.017.002")) {
            keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_emp_code),
                    item.getEmpCode()));
        }
        keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_payment_date),
                formatDate(item.getPaymentDate())));
        keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_payment_name),
                item.getPaymentName()));
        keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_payment_Method),
                item.getPayMethodDesc()));
        // Hiding amounts drops the transaction total row entirely rather than showing it blank.
        if (item.isShowSalaryAmt()) {
            keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_tran_ttl_amt),
                    formatAmountWithSymbol(item.getSym(),
                            item.getTranAmt())));
        }
        keyValues.add(new KeyValue(resolveString(R.string.m18payessp_label_tran_date),
                formatDate(item.getTranDate())));
        set.setItems(keyValues);

        return set;
    }

    /**
     * A download icon tap passes the row position to listener.setSelectedPosition.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        listener.setSelectedPosition(position);
    }

    /**
     * A tap on the row itself passes its position to listener.setPageIndex.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        listener.setPageIndex(position);
    }
}
