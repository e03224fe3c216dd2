/*
 * Loads a client's invoices page by page for a view, in customer or vendor form depending on the
 * module. The date range, sort type and page number are kept in one shared filter. clearSelection
 * resets to page 1 and replaces the list, while hideProgress moves to the next page and appends to
 * it, rolling the page number back if the load fails. Each response can also replace the running
 * totals, which getDateText shows with the client's currency symbol. Balance mode clears both
 * dates at construction and shows totalBal instead of totalAmt.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erpcore.model.client.ClientInvoice;
import com.zaldator.m18erpcore.model.filter.ClientInvoiceFilter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ClientInvoicePresenter implements IClientInvoicePresenter {

    public ClientInvoiceView view;
    /**
     * Stays null until clearSelection first runs.
     */
    public List<ClientInvoice> invoices;
    @NonNull
    public Client client;
    public boolean balanceMode;
    @StringRes
    public int labelRes;
    @NonNull
    public ClientInvoiceFilter filter = new ClientInvoiceFilter();
    /**
     * Both totals are replaced only by responses that carry them, and both are set to 0 when a
     * fetch fails.
     */
    public double totalBal = 0;
    public double totalAmt = 0;

    public ClientInvoicePresenter(ClientInvoiceView view, @NonNull Client client, boolean balanceMode) {
        this.view = view;
        this.client = client;
        this.balanceMode = balanceMode;

        if (balanceMode) {
            filter.setStartDate("");
            filter.setEndDate("");
        }
    }

    public void setLabelRes(@StringRes int labelRes) {
        this.labelRes = labelRes;
    }


    public static JSONObject parseCustomerInvoices(JSONObject jsonObject) throws Exception {
        // Replaces the raw "data" array with ClientInvoice objects in the same JSON object and
        // returns that object. parseSupplierInvoices does exactly the same.
        jsonObject.put("data", JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), ClientInvoice.class));
        return jsonObject;
    }

    public static JSONObject parseSupplierInvoices(JSONObject jsonObject) throws Exception {
        jsonObject.put("data", JSON.parseArray(jsonObject.getJSONArray("data").toJSONString(), ClientInvoice.class));
        return jsonObject;
    }

    private List parseResponse(JSONObject result) throws Exception {
        // A response that lacks a total keeps the earlier value. A response with no "data" key
        // yields an empty list.
        if (result.containsKey("totalAmt")) {
            totalAmt = result.getDouble("totalAmt");
        }

        if (result.containsKey("totalBal")) {
            totalBal = result.getDouble("totalBal");
        }

        return result.containsKey("data") ? (List) result.get("data") : new ArrayList();
    }

    public final ErpService getBalanceHelper() {
        return view.getActivityConfig(ErpService.class);
    }

    public final ModuleNode getModule() {
        return getBalanceHelper().getModuleNode();
    }

    @Override
    public void setNumber(String number) {
        // The new start date is checked against the current end date, which getTitle returns. If
        // the check fails, the filter is left unchanged, but the view still redraws its fields.
        if (validateDateRange(number, getTitle())) filter.setStartDate(number);
        view.showFilterFields();
    }

    @Override
    public String getNumber() {
        final String startDate = filter.getStartDate();
        return startDate == null ? "" : startDate;
    }

    @Override
    public void setStatus(String status) {
        filter.setSortType(status);
    }

    @Override
    public String getCustomerName() {
        return filter.getSortType();
    }

    @Override
    public String getTitle() {
        final String endDate = filter.getEndDate();
        return endDate == null ? "" : endDate;
    }

    @Override
    public void showError(String endDate) {
        // Checks the new end date against the current start date, which getNumber returns.
        if (validateDateRange(getNumber(), endDate)) filter.setEndDate(endDate);
        view.showFilterFields();
    }

    public final boolean validateDateRange(final String startingDate, final String endDate) {
        // This is a string comparison, so it follows date order only when both dates share a
        // fixed-width, year-first format. If the end date is empty, any non-empty start date
        // compares greater and is rejected.
        if (startingDate.compareTo(endDate) > 0) {
            view.showSnackBarRes(R.string.m18erpcore_error_start_date_later_than_end_date);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showDialog(final String startDate, final String endDate) {
        // Both dates are set without running validateDateRange.
        filter.setStartDate(startDate);
        filter.setEndDate(endDate);
    }

    @Override
    public boolean isLoading() {
        return balanceMode;
    }

    @Override
    @SuppressLint("checkResult")
    public void hideProgress() {
        // The page number is raised before the fetch because fetchInvoices reads it from the
        // filter. It is lowered again on error, so the next call asks for the same page.
        filter.setPageNum(filter.getPageNum() + 1);

        fetchInvoices()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(

                        invoices -> appendPage(invoices),

                        new ErrorConsumer(){

                            @Override
                            public void onError(Throwable t) {
                                totalAmt = totalBal = 0;
                                filter.setPageNum(filter.getPageNum() - 1);
                                view.showError(t.getMessage());
                            }
                        }
                );
    }

    @Override
    @SuppressLint("checkResult")
    public void clearSelection() {
        // Starts again at page 1 with an empty list. refreshPage then replaces that list with the
        // loaded page.
        filter.setPageNum(1);
        invoices = new ArrayList<>();;
        fetchInvoices()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(

                        invoices -> refreshPage(invoices),

                        new ErrorConsumer(){

                            @Override
                            public void onError(Throwable t) {
                                totalAmt = totalBal = 0;
                                view.showError(t.getMessage());
                            }
                        }
                );
    }

    @Override
    public List<ClientInvoice> getInvoices() {
        return invoices;
    }

    @Override
    public String formatAmount(final double invTotalAmount, final long beId) {
        // The amount format is looked up for each business entity id.
        return FormatUtils.formatDecimalGrouping(invTotalAmount, getBalanceHelper().getAmountFormat(beId), true);
    }

    @Override
    public String getDateText() {
        // If there is no currency symbol, the text begins with a space before the amount.
        String dateRangeText = client.getCurSym() != null ? client.getCurSym() : "";
        double amt = balanceMode ? totalBal : totalAmt;
        dateRangeText = dateRangeText + " " + formatAmount(amt, client.getBeId());
        return dateRangeText;
    }

    @Override
    public int getLabelRes() {
        return labelRes;
    }

    @Override
    public String getCurrency() {
        return FormatUtils.appendParenthesized(client.getDesc(), client.getCode());
    }

    private void refreshPage(List<ClientInvoice> invoices) {
        this.invoices = invoices;
        if (CollectionUtils.isEmpty(this.invoices)) {
            view.showEmptyList();
        } else {
            // Submit is enabled only when the first page has a full 20 rows.
            view.setSubmitEnabled(this.invoices.size() == 20);
        }

    }

    private void appendPage(List<ClientInvoice> invoices) {
        // The flag is true when the page is empty or has fewer than 20 rows, which marks it as the
        // last page.
        this.view.addInvoices(invoices, CollectionUtils.isEmpty(invoices) || invoices.size() < 20);
    }

    public final Observable<List<ClientInvoice>> fetchInvoices() {
        List<Long> beIdList = new ArrayList<>();

        // A positive beId limits the query to that one entity. Otherwise every id from ErpService
        // is sent.
        if (client.getBeId() > 0) {
            beIdList.add(client.getBeId());
        } else {
            beIdList.addAll(getBalanceHelper().getBeIds());
        }

        Observable<JSONObject> observable;
        // The CUSTOMER module queries customer history, and every other module queries vendor
        // detail.
        if (getModule() == ModuleNode.CUSTOMER) {
            // isOverDue is true only when the label is the AR balance label. At 330 the vendor
            // side uses the AP balance label in the same way.
            boolean isOverDue = labelRes == R.string.m18erpcore_label_ar_balance;
            observable = BarCodeService.queryCustomerHistory(
                    beIdList,
                    client.getId(),
                    filter.getStartDate(),
                    filter.getEndDate(),
                    filter.getPageNum(),
                    isOverDue
            ).map(
                    ClientInvoicePresenter::parseCustomerInvoices
            );
        } else {
            boolean isOverDue = labelRes == R.string.m18erpcore_label_ap_balance;
            observable = BarCodeService.queryVendorDetail(
                    beIdList,
                    client.getId(),
                    filter.getStartDate(),
                    filter.getEndDate(),
                    filter.getPageNum(),
                    isOverDue
            ).map(ClientInvoicePresenter::parseSupplierInvoices);
        }
        // Module-specific parsing has already turned "data" into ClientInvoice objects, so the
        // cast in parseResponse holds.
        return observable.map(
                object -> parseResponse(object)
        );
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        //do nothing
    }
}
