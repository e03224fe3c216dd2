/*
 * Loads a paged list of order fulfillments for a scan screen, keeping every query parameter in one
 * OrderFulfillFilter. The StockTakeState getters and setters read and write filter fields.
 * requestFulfills reads those fields back to call either the customer or the vendor query, chosen
 * by module node. clearSelection loads page 1 and replaces the list, while refresh loads the next
 * page and appends to it. Settings come from the ErpService config fetched through the view on
 * each call.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.OrderFulfill;
import com.zaldator.m18erpcore.model.filter.OrderFulfillFilter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class OrderFulfillPresenter implements StockTakeState {

    @NonNull public OrderFulfillFilter filter = new OrderFulfillFilter();
    public StockTakeScanView view;
    public List<OrderFulfill> fulfills = new ArrayList<>();

    public OrderFulfillPresenter(StockTakeScanView view) {
        this.view = view;
    }

    public static StockTakeScanView getView(OrderFulfillPresenter presenter) {
        return presenter.view;
    }

    @Override
    public String getStatusText() {
        return filter.getSortType();
    }

    @Override
    public void setStatusText(String s) {
        filter.setSortType(s);
    }

    @Override
    public String getRemark() {
        // When no client is preset, the user's client keywords (or an empty string) are used;
        // otherwise the preset client replaces them.
        return isLocked() ? filter.getClientKeywords() != null ? filter.getClientKeywords() : "" : getSettingProvider().getPresetClient();
    }

    @Override
    public void setRemark(String s) {
        filter.setClientKeywords(s);
    }

    @Override
    public boolean isLocked() {
        // Locked means no preset client, which is the case where getRemark uses the typed
        // keywords.
        return getSettingProvider().getPresetClient().isEmpty();
    }

    @Override
    public String getTitle() {
        String pageTitle = getSettingProvider().getPresetClient();
        return pageTitle == null ? "" : pageTitle;
    }

    @Override
    public String getOrderNo() {
        // Reads the end date, the field that setTitle writes.
        return filter.getEndDate() != null ? filter.getEndDate() : "";
    }

    @Override
    public ModuleSetting getSettings(long templateId) {
        return getSettingProvider().getModuleSetting(templateId);
    }

    @Override
    public void setOrderNo(String s) {
        // Stores product keywords, which getCreatedBy returns.
        filter.setProductKeywords(s);
    }

    @Override
    public void setTitle(String s) {
        filter.setEndDate(s);
    }

    @Override
    public ModuleNode getModuleNode() {
        return getSettingProvider().getModuleNode();
    }

    @Override
    public String getCreatedBy() {
        return filter.getProductKeywords() != null ? filter.getProductKeywords() : "";
    }

    @Override
    public String getUpdatedBy() {
        return filter.getStartDate() != null ? filter.getStartDate() : "";
    }

    @Override
    public String getLocationId() {
        return filter.getStartEtDate() != null ? filter.getStartEtDate() : "";
    }

    @Override
    public void setLocationId(String s) {
        // Stores the start date, which getUpdatedBy returns.
        filter.setStartDate(s);
    }

    @Override
    public void setCreatedBy(String s) {
        // Stores the start ET date, which getLocationId returns.
        filter.setStartEtDate(s);
    }

    @SuppressLint("checkResult")
    @Override
    public void clearSelection() {
        // Resets to page 1 and empties the list before the request, so a failed request leaves an
        // empty list. When offline, the view's input is cleared instead.
        filter.setPageNum(1);
        fulfills = new ArrayList<>();
        if (AppUtils.isNetworkAvailable()) {
            requestFulfills().compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers()).subscribe(this::showFirstPage, new ErrorConsumer() {
                @Override
                public void onError(Throwable e) {
                    getView(OrderFulfillPresenter.this).showMessage(e.getMessage());
                }
            });
        } else {
            view.clearInput();
        }
    }

    @Override
    public String getSearchKey() {
        return filter.getEndEtDate() != null ? filter.getEndEtDate() : "";
    }

    @SuppressLint("checkResult")
    @Override
    public void refresh() {
        // Advances the page before requesting, and the error handler steps it back so a retry asks
        // for the same page.
        filter.setPageNum(filter.getPageNum() + 1);
        if (AppUtils.isNetworkAvailable()) {
            requestFulfills().compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers()).subscribe(this::appendPage, new ErrorConsumer() {
                @Override
                public void onError(Throwable e) {
                    filter.setPageNum(filter.getPageNum() - 1);
                    getView(OrderFulfillPresenter.this).showMessage(e.getMessage());
                }
            });
        } else {
            view.finishLoadMore(true);
        }
    }

    @Override
    public void setSearchKey(String s) {
        // Stores the close status, which getDisplayName returns and requestFulfills sends.
        filter.setCloseStatus(s);
    }

    @Override
    public void setUpdatedBy(String s) {
        // Stores the end ET date, which getSearchKey returns.
        filter.setEndEtDate(s);
    }

    @Override
    public String getDisplayName() {
        return filter.getCloseStatus();
    }

    @Override
    public List<OrderFulfill> getFulfillments() {
        return fulfills;
    }

    public final ErpService getSettingProvider() {
        return view.getActivityConfig(ErpService.class);
    }

    public final Observable<List<OrderFulfill>> requestFulfills() {
        // All arguments, including Integer.parseInt of the close status on the customer branch,
        // are evaluated when this method is called, before any subscription. Both branches send
        // the getRemark value, product keywords, start date, end date, start ET date and end ET
        // date in that order. The customer branch sends the close status as a number and the
        // vendor branch as text.
        return (getModuleNode() == ModuleNode.CUSTOMER) ? BarCodeService.queryClosedTransactions(getSettingProvider().getModuleName(), getSettingProvider().getModuleCode(),
                getRemark(),
                getCreatedBy(),
                getUpdatedBy(),
                getOrderNo(),
                getLocationId(),
                getSearchKey(),
                Integer.parseInt(filter.getCloseStatus()),
                filter.getSortType(), filter.getPageNum(), true).map(OrderFulfillPresenter::parseCustomerFulfills) :
                BarCodeService.queryVendorPlanned(getSettingProvider().getModuleName(), getSettingProvider().getModuleCode(),
                        getRemark(),
                        getCreatedBy(),
                        getUpdatedBy(),
                        getOrderNo(),
                        getLocationId(),
                        getSearchKey(),
                        filter.getCloseStatus(),
                        filter.getSortType(), filter.getPageNum(), true).map(OrderFulfillPresenter::parseVendorFulfills);
    }

    public static List parseCustomerFulfills(JSONObject json) throws Exception {
        // Round-trips the object through JSON text, takes its data array and converts it to
        // OrderFulfill items. Any exception here reaches the subscriber's error handler through
        // map.
        return JSON.parseArray(JSON.parseObject(json.toJSONString()).getJSONArray("data").toJSONString(), OrderFulfill.class);
    }

    public static List parseVendorFulfills(JSONObject json) throws Exception {
        return JSON.parseArray(JSON.parseObject(json.toJSONString()).getJSONArray("data").toJSONString(), OrderFulfill.class);
    }

    private void appendPage(List fulfills) throws Exception {
        // Rows are added to the current list. A page of 20 or more means more may follow, so 20
        // rows give finishLoadMore(false) and 13 rows give true.
        if (CollectionUtils.isEmpty(fulfills)) {
            view.finishLoadMore(true);
        } else {
            this.fulfills.addAll(fulfills);
            view.finishLoadMore(fulfills.size() >= 20 ? false : true);
        }
    }

    private void showFirstPage(List fulfills) throws Exception {
        // Keeps the returned list itself as the working list. Scanning is enabled only for exactly
        // 20 rows, so 20 enables it and 7 disables it.
        this.fulfills = fulfills;
        if (CollectionUtils.isEmpty(fulfills)) {
            view.clearInput();
        } else {
            view.setScanEnabled(this.fulfills.size() == 20);
        }
    }
}
