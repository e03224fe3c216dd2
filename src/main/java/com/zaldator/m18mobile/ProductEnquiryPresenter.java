/*
 * Searches products in two stages. loadData first fetches the product module's settings, keeps
 * only entities without an access message and stores them in the activity's ModuleSettingState. It
 * then asks the view to refresh. hideListLoading loads page 1 and replaces the list, and
 * refreshList appends the following pages. Every search reads the entity ids from that state, plus
 * the keyword and sort type set through showToast and showAlert, so loadData must succeed before
 * any search.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.product.Product;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Product search: loads the product module's settings once, then pages through the products that
 * match the keyword, sorted by the chosen sort type.
 */
public class ProductEnquiryPresenter implements ProductSelectView {

    /**
     * Only used to judge whether more pages exist; it is not sent with the query.
     */
    public static final int PAGE_SIZE = 20;

    public ProductEnquiryView view;
    public List<Product> products = new ArrayList<>();
    public String keyword = "";
    public String sortType = "";
    /**
     * The last page loaded. refreshList requests pageNum + 1 but advances the counter only once
     * that page arrives, so a failed load retries the same page.
     */
    public int pageNum = 1;

    public ProductEnquiryPresenter(ProductEnquiryView view) {
        this.view = view;
    }

    public final ModuleSettingState getSettingState() {
        return view.getActivityConfig(ModuleSettingState.class);
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        // handleModuleSettings runs inside map, so the RxApiException it throws reaches the error
        // consumer and ends as onLoadFinished(false, message).
        BarCodeService.queryTransactionsByType(NetworkUtil.getDefaultParam(), NetworkUtil.getModuleName(ModuleNode.PRODUCT))
                .map(this::handleModuleSettings)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(result -> {
                    view.onLoadFinished(true, "");
                    // The first page is searched once the settings are known.
                    view.onRefreshRequested(true, "moduleSetting");
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Example: 3 settings, 2 of them with an access message, leaves 1, and the state is enabled.
     * If all 3 carry one, the empty list is still stored, the state is disabled, and a no-access
     * error is thrown.
     */
    private Boolean handleModuleSettings(JSONObject object) throws Exception {
        List<ModuleSetting> settings = JSON.parseArray(object.getJSONArray("data").toString(), ModuleSetting.class);
        // Business entities that report an access message are left out.
        Iterator<ModuleSetting> itr = settings.iterator();
        while (itr.hasNext()) {
            if (!TextUtils.isEmpty(itr.next().getAccessMessage())) {
                itr.remove();
            }
        }
        getSettingState().setModuleSettings(settings);
        getSettingState().setEnabled(!settings.isEmpty());
        if (settings.isEmpty()) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(com.zaldator.m18erpcore.R.string.m18base_error_no_access_right));
        }
        return true;
    }

    @Override
    public List<Product> getProducts() {
        return products;
    }

    /**
     * Loads the next page and appends it.
     */
    @Override
    @SuppressLint("checkResult")
    public void refreshList() {
        search(pageNum + 1)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(page -> {
                    pageNum++;
                    products.addAll(page);
                    // The end is reached when a page is short: 20 rows means more may follow, 7
                    // rows means the end.
                    view.onLoadMoreComplete(page.size() < PAGE_SIZE);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Starts over from the first page.
     */
    @Override
    @SuppressLint("checkResult")
    public void hideListLoading() {
        search(1)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(page -> {
                    pageNum = 1;
                    // The list is replaced rather than cleared, so a list taken earlier from
                    // getProducts keeps the old rows.
                    products = new ArrayList<>(page);
                    if (products.isEmpty()) {
                        view.onLoadEmpty();
                    } else {
                        // Reports hasMore, the opposite sense of onLoadMoreComplete's isEnd, so a
                        // full page of 20 passes true here.
                        view.onRefreshComplete(page.size() >= PAGE_SIZE);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFailed(throwable.getMessage());
                    }
                });
    }

    public final io.reactivex.Observable<List<Product>> search(int page) {
        // The query also carries today's date as yyyy-MM-dd and the entity ids from the stored
        // settings.
        return BarCodeService.queryPaginatedList(getSettingState().getBeIds(), keyword,
                        DateUtils2.formatNow("yyyy-MM-dd"), sortType, page, true)
                .map(ProductEnquiryPresenter::parseProducts);
    }

    public static List<Product> parseProducts(JSONObject object) {
        JSONArray data = object.getJSONArray("data");
        // A response without a data array yields an empty list, which hideListLoading shows as
        // empty.
        return data == null ? new ArrayList<>() : JSON.parseArray(data.toJSONString(), Product.class);
    }

    /** The sort type. */
    @Override
    public String getSelectedCode() {
        return sortType;
    }

    /** The search keyword. */
    @Override
    public String getSelectedName() {
        return keyword;
    }

    /** Sets the sort type. */
    @Override
    public void showAlert(String msg) {
        // The new sort type takes effect on the next search; nothing reloads here.
        sortType = msg;
    }

    /** Sets the search keyword. */
    @Override
    public void showToast(String msg) {
        keyword = msg;
    }
}
