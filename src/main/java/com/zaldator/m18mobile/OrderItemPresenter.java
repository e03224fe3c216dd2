/*
 * Turns one OrderHistory record into display strings and product photos for an order detail
 * screen, and runs an access check before that screen finishes loading. The text getters replace
 * null fields with empty strings. Amounts, unit prices and quantities use the decimal places that
 * ErpService holds for the record's business entity. loadData gets the entity's ModuleSetting from
 * the ErpService cache or the network. A non-empty access message becomes an error, and each path
 * ends in exactly one view.onLoadFinished call.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.OrderHistory;
import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18erpcore.model.client.User;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class OrderItemPresenter implements OrderItemModel{
    /**
     * The view supplies the ErpService config and the lifecycle binder, and it receives the load
     * result, so it must be set before any getter or loadData runs.
     */
    public OrderDetailView view;
    /**
     * Every getter reads this record, so it must not be null.
     */
    @NonNull
    public OrderHistory orderHistory;

    public OrderItemPresenter(OrderDetailView view, @NonNull OrderHistory orderHistory) {
        this.view = view;
        this.orderHistory = orderHistory;
    }

    @Override
    public String getQuantityText() {
        String qtyDesc = orderHistory.getUnitCode() != null ? orderHistory.getUnitCode() : "";
        // Joins the formatted quantity and the unit code with a space; with no unit code the
        // result ends in a trailing space.
        return FormatUtils.formatDecimal(orderHistory.getQty(), getErpService().getDecimalPlaces(orderHistory.getBeId())) + " " + qtyDesc;
    }

    @Override
    public String getAmountText() {
        // Puts the currency symbol first, so an order with no symbol gives text that starts with a
        // space.
        return getCurSym() + " " + FormatUtils.formatDecimal(orderHistory.getAmt(), getErpService().getDecimalPlaces(orderHistory.getBeId()));
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public String getProductCode() {
        return orderHistory.getProCode() != null ? orderHistory.getProCode() : "";
    }

    @Override
    public String getTDate() {
        return orderHistory.getTDate() != null ? orderHistory.getTDate() : "";
    }

    @Override
    public String getOrderCode() {
        return orderHistory.getOrderCode() != null ? orderHistory.getOrderCode() : "";
    }

    @Override
    public String getBeDesc() {
        return orderHistory.getBeDesc() != null ? orderHistory.getBeDesc() : "";
    }

    @Override
    public String getCliDesc() {
        return orderHistory.getCliDesc() != null ? orderHistory.getCliDesc() : "";
    }

    @Override
    public String getCliCode() {
        return orderHistory.getCliCode() != null ? orderHistory.getCliCode() : "";
    }

    @Override
    public List<User> getUsers() {
        return orderHistory.getUser();
    }

    @Override
    public String getStaffCode() {
        return orderHistory.getStaffCode() != null ? orderHistory.getStaffCode() : "";
    }

    @Override
    public String getStaffDesc() {
        return orderHistory.getStaffDesc() != null ? orderHistory.getStaffDesc() : "";
    }

    @Override
    public String getUnitPriceText() {
        return getCurSym() + " " + FormatUtils.formatDecimal(orderHistory.getUp(), getErpService().getDecimalPlaces(orderHistory.getBeId()));
    }

    public final String getCurSym() {
        return orderHistory.getCurSym() != null ? orderHistory.getCurSym() : "";
    }

    @Override
    public String getDiscountText() {
        // Unlike quantity and amount, the discount always uses two decimal places, whatever the
        // business entity's setting.
        return FormatUtils.formatDecimal(orderHistory.getDisc(), 2);
    }

    @Override
    public String getOrderTypeMess() {
        return orderHistory.getOrderTypeMess() != null ? orderHistory.getOrderTypeMess() : "";
    }

    @Override
    public String getProCode() {
        return orderHistory.getProCode() != null ? orderHistory.getProCode() : "";
    }

    @Override
    public String getBDesc() {
        return orderHistory.getBDesc() != null ? orderHistory.getBDesc() : "";
    }

    @Override
    public ModuleNode getModuleNode() {
        return getErpService().getModuleNode();
    }

    @Override
    public List<ProPhoto> getProPhotos() {
        // The returned list can be the record's own list, so the placeholder added below may go
        // into it; a new list is made only when the record has none.
        List<ProPhoto> photos = orderHistory.getProPhoto();
        if (photos == null) {
            photos = new ArrayList<>();
        }
        // Always return at least one (empty) photo entry
        if (photos.isEmpty()) {
            photos.add(new ProPhoto());
        }
        return photos;
    }

    public final ErpService getErpService() {
        // Looks the service up through the view on each call, so the values always reflect the
        // view's current config.
        return view.getActivityConfig(ErpService.class);
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // A business entity id of zero skips the access check and reports success at once.
        if (orderHistory.getBeId() != 0L) {
            // When the fetched "data" array is missing or empty, parseModuleSetting returns null,
            // Maybe.fromCallable then completes empty, and defaultIfEmpty(true) treats that as
            // access granted.
            List<Long> beIds = new ArrayList<>();
            beIds.add(orderHistory.getBeId());
            // Use the cached module setting of the business entity, otherwise fetch it
            (getErpService().getModuleSetting(orderHistory.getBeId()) != null
                    ? Observable.just(getErpService().getModuleSetting(orderHistory.getBeId()))
                    : BarCodeService.queryTransactionsByType(
                    beIds,
                    NetworkUtil.getModuleName(getModuleNode())
            ).flatMapMaybe(object -> Maybe.fromCallable(() -> parseModuleSetting(object))))
                    .map(OrderItemPresenter::checkAccess)
                    .defaultIfEmpty(true)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(this::onAccessGranted, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            // Gets both network failures and the RxApiException from checkAccess,
                            // so a denied entity shows its access message here.
                            view.onLoadFinished(false, e.getMessage());
                        }
                    });
        } else {
            view.onLoadFinished(true, "");
        }
    }

    public static ModuleSetting parseModuleSetting(JSONObject object) throws Exception {
        // Re-serialises the object before reading "data", so the array is parsed from a fresh JSON
        // tree.
        JSONArray data = JSON.parseObject(object.toJSONString()).getJSONArray("data");
        if (data == null) {
            return null;
        }
        String json = data.toString();
        List<ModuleSetting> settings = JSON.parseArray(json, ModuleSetting.class);
        // Only the first setting counts; for example, a "data" array of three settings yields
        // settings.get(0).
        return !CollectionUtils.isEmpty(settings) ? settings.get(0) : null;
    }

    public static Boolean checkAccess(ModuleSetting settings) throws Exception {
        // Throwing here, rather than returning false, sends a denial to the error consumer with
        // status 400 and the message as its text.
        if (!TextUtils.isEmpty(settings.getAccessMessage())) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, settings.getAccessMessage());
        }
        return true;
    }

    private void onAccessGranted(Boolean accessGranted) throws Exception {
        // Ignores its argument, because only a true value can reach it: checkAccess returns true
        // or throws, and an empty result defaults to true.
        view.onLoadFinished(true, "");
    }
}
