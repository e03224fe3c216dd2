package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erpcore.model.client.ClientFeature;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * One customer or vendor: its contact data, then its sales or purchase figures and balance, which
 * loadData fetches for the business entities of the module.
 */
public class ClientDetailPresenter implements BasePresenter {

    public ClientDetailView view;
    public Client client;

    public ClientDetailPresenter(ClientDetailView view, Client client) {
        this.view = view;
        this.client = client;
    }

    public final ErpService getErpService() {
        return view.getActivityConfig(ErpService.class);
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        Observable<JSONObject> summary = getModule() == ModuleNode.CUSTOMER
                ? BarCodeService.queryBeSummary(getErpService().getBeIds(), client.getId())
                : BarCodeService.queryBeDetails(getErpService().getBeIds(), client.getId());
        summary.map(this::applySummary)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(result -> view.onLoadFinished(true, ""), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /** The summary replaces the client; the client type stays. */
    private Boolean applySummary(JSONObject response) throws Exception {
        String type = client.getClientType();
        client = JSON.parseObject(response.getJSONObject("data").toJSONString(), Client.class);
        client.setClientType(type);
        return true;
    }

    public Client getClient() {
        return client;
    }

    public ModuleNode getModule() {
        return getErpService().getModuleNode();
    }

    /** The setting of the client's business entity, handed on when an order is started from here. */
    public Parcelable getBusinessEntity() {
        return getErpService().getModuleSetting(client.getBeId());
    }

    public String getClientName() {
        return FormatUtils.appendParenthesized(client.getDesc(), client.getCode());
    }

    public String getAddress() {
        List<String> lines = new ArrayList<>();
        for (String line : new String[]{client.getAd1(), client.getAd2(), client.getAd3(), client.getAd4()}) {
            if (!TextUtils.isEmpty(line)) {
                lines.add(line);
            }
        }
        return TextUtils.join("\n", lines);
    }

    public String getTel() {
        return client.getTel();
    }

    public String getWebSite() {
        return client.getWebSite();
    }

    public String getBusinessEntityDesc() {
        return FormatUtils.appendParenthesized(client.getBeDesc(), client.getBeCode());
    }

    public String getMonthAmount() {
        return amount(client.getAmtCurMonth());
    }

    public String getYearAmount() {
        return amount(client.getAmtCurYear());
    }

    public String getMonthReceipt() {
        return amount(client.getInvoiceCurMonth());
    }

    public String getYearReceipt() {
        return amount(client.getInvoiceCurYear());
    }

    public String getTotalBalance() {
        return amount(client.getTotalBal());
    }

    /** Receipts, payments and the balance show only where accounts are kept for the client. */
    public boolean isBalanceVisible() {
        return client.isAcEnabled();
    }

    public List<Client.Man> getManList() {
        return client.getManList();
    }

    /**
     * A customer: its balance, its sales, a new quotation and a new sales order; a vendor: its
     * balance, its purchases and a new purchase order. The balance is the accounts one (AR/AP)
     * where accounts are kept, else the invoices' one.
     */
    public List<ClientFeature> getFeatureList() {
        List<ClientFeature> features = new ArrayList<>();
        if (getModule() == ModuleNode.CUSTOMER) {
            features.add(client.isAcEnabled() ? ClientFeature.AR_BALANCE : ClientFeature.INVOICE_BALANCE);
            features.add(ClientFeature.TOTAL_INCOME);
            features.add(ClientFeature.SALES_QUOTATION);
            features.add(ClientFeature.SALES_ORDER);
        } else {
            features.add(client.isAcEnabled() ? ClientFeature.AP_BALANCE : ClientFeature.INVOICE_BALANCE);
            features.add(ClientFeature.TOTAL_EXPENDITURE);
            features.add(ClientFeature.PURCHASE_ORDER);
        }
        return features;
    }

    private String amount(double value) {
        String sym = client.getCurSym() == null ? "" : client.getCurSym() + " ";
        return sym + FormatUtils.formatDecimalGrouping(value, getErpService().getAmtDecimal(client.getBeId()), true);
    }
}
