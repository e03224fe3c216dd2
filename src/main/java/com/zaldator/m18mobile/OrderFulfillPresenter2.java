/*
 * Presents one order-fulfilment record to a detail view. Text getters return "" in place of null.
 * Quantity, amount and price texts use decimal places that the ErpService gives for the record's
 * beId. That service is fetched through the view, so view must be set before any formatted getter
 * or loadModuleSetting is used. loadModuleSetting finds the module setting, checks its access
 * message and always ends with view.onLoadFinished.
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
import com.zaldator.m18erpcore.model.client.OrderFulfill;
import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18erpcore.model.client.User;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Observable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class OrderFulfillPresenter2 implements BasePresenter {

    public OrderFulfillDetailView view;
    @NonNull
    public OrderFulfill fulfill;

    public OrderFulfillPresenter2(OrderFulfillDetailView iOrderFulfillView, @NonNull OrderFulfill orderFulfill) {

        this.view = iOrderFulfillView;
        this.fulfill = orderFulfill;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    public String getOrderCode() {
        return fulfill.getOrderCode() != null ? fulfill.getOrderCode() : "";
    }

    public String getTDate() {
        return fulfill.getTDate() != null ? fulfill.getTDate() : "";
    }

    public String getCliDesc() {
        return fulfill.getCliDesc() != null ? fulfill.getCliDesc() : "";
    }

    public String getCliCode() {
        return fulfill.getCliCode() != null ? fulfill.getCliCode() : "";
    }
    public String getBeDescription() {
        return fulfill.getBDesc() != null ? fulfill.getBDesc() : "";
    }
    public String getBeDesc() {
        return fulfill.getBeDesc() != null ? fulfill.getBeDesc() : "";
    }
    public String getEtDate() {
        return fulfill.getEtDate() != null ? fulfill.getEtDate() : "";
    }

    public String getProCode() {
        return fulfill.getProCode() != null ? fulfill.getProCode() : "";
    }

    public String getProductCode() {
        return fulfill.getProCode() != null ? fulfill.getProCode() : "";
    }

    /**
     * Always returns at least one element: a blank ProPhoto is added when the record has no
     * photos.
     */
    public List<ProPhoto> getProPhotos() {
        List<ProPhoto> proPhotos = fulfill.getProPhoto();
        if (proPhotos == null) {
            proPhotos = new ArrayList<>();
        }
        if (proPhotos.isEmpty()) {
            proPhotos.add(new ProPhoto());
        }
        return proPhotos;
    }

    public double getQty() {
        return fulfill.getQty();
    }

    public double getOutQty() {
        return fulfill.getOutQty();
    }

    public String getOutPercentText() {
        // Out quantity as a percentage of quantity with one decimal. For example, 3 out of 8 gives
        // 37.5 before the "%" is added. A quantity of 0 gives Infinity or NaN from the double
        // division rather than an exception.
        return FormatUtils.formatDecimal(getOutQty() / getQty() * 100.0, 1) + "%";
    }

    public String getQtyText() {
        // The quantity is rounded to the beId's quantity decimals, followed by a space and the
        // unit code. The four quantity texts below use the same pattern.
        return FormatUtils.formatDecimal(fulfill.getQty(), getMainService().getQtyDecimal(fulfill.getBeId())) + " "
                + getUnitCode();
    }

    public String getOutQtyText() {
        return FormatUtils.formatDecimal(fulfill.getOutQty(), getMainService().getQtyDecimal(fulfill.getBeId())) + " "
                + getUnitCode();
    }

    public String getInOutQtyText() {
        return FormatUtils.formatDecimal(fulfill.getInOutQty(), getMainService().getQtyDecimal(fulfill.getBeId())) + " "
                + getUnitCode();
    }

    public String getReturnQtyText() {
        return FormatUtils.formatDecimal(fulfill.getReturnQty(), getMainService().getQtyDecimal(fulfill.getBeId())) + " "
                + getUnitCode();
    }

    public String getInvQtyText() {
        return FormatUtils.formatDecimal(fulfill.getInvQty(), getMainService().getQtyDecimal(fulfill.getBeId())) + " "
                + getUnitCode();
    }

    public String getAmtText() {
        // The currency symbol and a space come first, then the amount rounded to the beId's amount
        // decimals. getUpText does the same with price decimals, while getDiscText always uses two
        // decimals.
        return getCurSymbol() + " "
                + FormatUtils.formatDecimal(fulfill.getAmt(), getMainService().getAmtDecimal(fulfill.getBeId()));
    }

    public List<User> getUsers() {
        return fulfill.getUser();
    }

    public String getUpText() {
        return getCurSymbol() + " "
                + FormatUtils.formatDecimal(fulfill.getUp(), getMainService().getUpDecimal(fulfill.getBeId()));
    }

    public String getDiscText() {
        return FormatUtils.formatDecimal(fulfill.getDisc(), 2);
    }

    public final String getUnitCode() {
        return fulfill.getUnitCode() != null ? fulfill.getUnitCode() : "";
    }

    public String getStaffCode() {
        return fulfill.getStaffCode() != null ? fulfill.getStaffCode() : "";
    }

    public String getStaffDesc() {
        return fulfill.getStaffDesc() != null ? fulfill.getStaffDesc() : "";
    }

    public ModuleNode getModuleNode() {
        return getMainService().getModuleNode();
    }

    public final String getCurSymbol() {
        return fulfill.getCurSym() != null ? fulfill.getCurSym() : "";
    }

    public final ErpService getMainService() {
        // Looked up on every call, not cached, so it always reflects the view's current activity
        // config.
        return view.getActivityConfig(ErpService.class);
    }

    @SuppressLint("checkResult")
    public void loadModuleSetting() {
        // A beId of 0 means there is no setting to check, so loading is reported as successful at
        // once.
        if(fulfill.getBeId()!= 0) {
            Observable<ModuleSetting> observable;
            // A setting already held by the service is reused. Otherwise the setting is queried
            // for this single beId under the module's name.
            if (getMainService().getModuleSetting(fulfill.getBeId()) != null) {
                observable = Observable.just(getMainService().getModuleSetting(fulfill.getBeId()));
            } else {
                List<Long> beIds = new ArrayList<>();
                beIds.add(fulfill.getBeId());
                observable = BarCodeService.queryTransactionsByType(beIds,
                        NetworkUtil.getModuleName(getModuleNode()))
                        .map(json -> {
                            ModuleSetting setting = parseModuleSetting(json);
                            // An empty query result is replaced by an empty ModuleSetting, so
                            // checkAccess always receives a non-null setting.
                            return setting != null ? setting : new ModuleSetting();
                        });
            }

            // checkAccess raises an error when access is denied. A denial and a network failure
            // therefore both reach the error consumer, which passes the message to
            // onLoadFinished(false, ...).
            observable.map(OrderFulfillPresenter2::checkAccess)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(this::onAccessChecked,
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.onLoadFinished(false, throwable.getMessage());
                                }
                            });
        }else{
            view.onLoadFinished(true, "");
        }

    }

    /**
     * The boolean from checkAccess is ignored, because reaching this point already means access
     * was granted.
     */
    private void onAccessChecked(Boolean b) throws Exception {
        view.onLoadFinished(true, "");
    }

    /**
     * Returns the first entry of the "data" array as a ModuleSetting, or null when the array is
     * empty.
     */
    public static ModuleSetting parseModuleSetting(JSONObject json) throws Exception {
        JSONObject all = JSON.parseObject(json.toJSONString());
        JSONArray datasArr = all.getJSONArray("data");
        List<ModuleSetting> moduleSettings = JSON.parseArray(datasArr.toString(), ModuleSetting.class);
        if (!CollectionUtils.isEmpty(moduleSettings))
            return moduleSettings.get(0);
        return null;
    }

    /**
     * A null or empty access message means access is granted. Any text is thrown as an
     * RxApiException with HTTP 400 and that text as its message.
     */
    public static Boolean checkAccess(ModuleSetting moduleSetting) throws Exception {
        if (!TextUtils.isEmpty(moduleSetting.getAccessMessage())) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, moduleSetting.getAccessMessage());
        }
        return true;
    }
}
