/*
 * Presenter for order history, holding an OrderHistoryFilter and the list of loaded orders for a
 * StockTakeCountView. The filter getters turn null strings into empty ones before they reach the
 * query. refresh restarts at page 1 and replaces orders, while loadMore moves to the next page and
 * appends. Both go through fetchOrders, which runs a customer or vendor transaction query chosen
 * by the module node. Results pass through the view's lifecycle transformer and
 * Schedulers2.ioToMain. The ErpService behind getKey, getModuleSetting and the query ids is looked
 * up from the view on every call.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.OrderHistory;
import com.zaldator.m18erpcore.model.filter.OrderHistoryFilter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryPresenter implements OrderHistoryContract {
    @NonNull
    public OrderHistoryFilter filter;
    public StockTakeCountView view;
    /**
     * null until refresh runs, so refresh must come before loadMore, whose appendOrders adds to
     * this list.
     */
    public List<OrderHistory> orders;

    public OrderHistoryPresenter(StockTakeCountView view, Context context) {
        this.filter = new OrderHistoryFilter();
        this.view = view;
    }

    @Override
    public String getClientKeywords() {
        // Query parameters receive "" for an unset keyword rather than null; the start and end
        // dates below do the same.
        return filter.getClientKeywords() == null ? "" : filter.getClientKeywords();
    }

    @Override
    public String getSortType() {
        // The sort type is not normalised and may be null, unlike the keyword and date getters.
        return filter.getSortType();
    }

    @Override
    public String getProductKeywords() {
        return filter.getProductKeywords() == null ? "" : filter.getProductKeywords();
    }

    @Override
    public String getStartDate() {
        return filter.getStartDate() == null ? "" : filter.getStartDate();
    }

    @Override
    public String getEndDate() {
        return filter.getEndDate() == null ? "" : filter.getEndDate();
    }

    @Override
    public void setClientKeywords(String value) {
        filter.setClientKeywords(value);
    }

    @Override
    public void setSortType(String sortType) {
        filter.setSortType(sortType);
    }

    @Override
    public void setStartDate(String date) {
        filter.setStartDate(date);
    }

    @Override
    public void setEndDate(String date) {
        filter.setEndDate(date);
    }

    @Override
    public void setProductKeywords(String productKeywords) {
        filter.setProductKeywords(productKeywords);
    }

    @Override
    public boolean isKeyEmpty() {
        // getKey never returns null, so this is safe when the service has no key.
        return getKey().isEmpty();
    }

    @Override
    public String getKey() {
        String result = getApi().getKey();
        return result == null ? "" : result;
    }

    @Override
    public ModuleSetting getModuleSetting(long moduleId) {
        return getApi().getModuleSetting(moduleId);
    }

    @SuppressLint("checkResult")
    @Override
    public void loadMore() {
        // The page number advances before the request; it is rolled back if the request fails, but
        // not when the device is offline.
        filter.setPageNum(filter.getPageNum() + 1);
        if (AppUtils.isNetworkAvailable()) {
            fetchOrders()
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(this::appendOrders, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            filter.setPageNum(filter.getPageNum() - 1);
                            view.showMessage(e.getMessage());
                        }
                    });
        } else {
            view.finishLoadMore(true);
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void refresh() {
        // Resetting here makes refresh restart from the first page; for example, after three
        // loadMore calls the page is 4 and becomes 1 again.
        filter.setPageNum(1);
        // A fresh empty list is set before the request, so orders is empty rather than stale when
        // offline or while the request runs.
        orders = new ArrayList<>();
        if (AppUtils.isNetworkAvailable()) {
            fetchOrders()
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(this::replaceOrders, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            view.showMessage(e.getMessage());
                        }
                    });
        } else {
            // Offline, refresh clears the input instead of querying, leaving orders as the empty
            // list.
            view.clearInput();
        }
    }

    private void appendOrders(List<OrderHistory> result) throws Exception {
        // Empty result leaves the orders unchanged and ends paging; otherwise rows are appended
        // and paging ends for a page of at least 20 (a shorter page leaves it open).
        if (CollectionUtils.isEmpty(result)) {
            view.finishLoadMore(true);
        } else {
            orders.addAll(result);
            view.finishLoadMore(result.size() >= 20);
        }
    }

    private void replaceOrders(List<OrderHistory> result) throws Exception {
        // The result list itself becomes orders, so a later loadMore appends into it. With 20 or
        // more rows scanning is enabled; with 7 rows it is disabled.
        this.orders = result;
        if (CollectionUtils.isEmpty(result)) {
            view.clearInput();
        } else {
            view.setScanEnabled(result.size() >= 20);
        }
    }

    @Override
    public ModuleNode getModuleNode() {
        return getApi().getModuleNode();
    }

    @Override
    public List<OrderHistory> getOrders() {
        return orders;
    }

    /**
     * The view must supply an ErpService through its activity config.
     */
    public final ErpService getApi() {
        return view.getActivityConfig(ErpService.class);
    }

    public final Observable<List<OrderHistory>> fetchOrders() {
        // ModuleNode.CUSTOMER selects the customer query and every other node the vendor query.
        // The literal 0 sits after the client keywords in the customer call but after the product
        // keywords in the vendor call.
        return getModuleNode() == ModuleNode.CUSTOMER ?
                BarCodeService.queryCustomerTransactions(getApi().getId(), getApi().getType(), getClientKeywords(), 0,
                        getProductKeywords(), getStartDate(), getEndDate(), filter.getSortType(), filter.getPageNum(), true
                ).map(OrderHistoryPresenter::parseOrderHistory) :
                BarCodeService.queryVendorTransactions(getApi().getId(), getApi().getType(), getClientKeywords(), getProductKeywords(),
                        0, getStartDate(), getEndDate(), filter.getSortType(), filter.getPageNum(), true
                ).map(OrderHistoryPresenter::parseOrderHistoryList);
    }

    @SuppressWarnings("unchecked")
    public static List parseOrderHistory(JSONObject response) throws Exception {
        String dataStr = JSON.parseObject(response.toJSONString()).getJSONArray("data").toJSONString();
        return JSON.parseArray(dataStr, OrderHistory.class);
    }

    @SuppressWarnings("unchecked")
    public static List parseOrderHistoryList(JSONObject response) throws Exception {
        String dataStr = JSON.parseObject(response.toJSONString()).getJSONArray("data").toJSONString();
        return JSON.parseArray(dataStr, OrderHistory.class);
    }
}
