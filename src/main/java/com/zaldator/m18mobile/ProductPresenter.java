/*
 * Loads and shows one product's stock details and pictures through a PictureView. When the
 * product's getBeId() is non-zero, loadData takes the module setting from the activity's
 * ModuleSettingState cache or fetches it, and rejects a setting that carries an access message.
 * With the "maxDate" option it then queries stock at a far-future date, and otherwise at today.
 * With an id of zero it queries today for the ids from getCacheDao().getBeIds(). Each successful
 * stock response replaces the product field before the view is told loading finished. refresh
 * fetches each product photo, names it from the response headers, collects it into photos and
 * hands that list to the view.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.PictureZoom;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18erpcore.model.product.Product;
import com.zaldator.m18erpcore.model.product.QtyDetail;
import com.zaldator.m18erpcore.model.product.StockLvl;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductPresenter implements ProductDetailView {

    @NonNull
    public Product product;
    public PictureView view;
    /**
     * Cleared at the start of refresh and filled as responses arrive; the view is given this same
     * list object.
     */
    public final ArrayList<PictureZoom> photos = new ArrayList<>();

    public ProductPresenter(PictureView view, @NonNull Product product) {
        this.view = view;
        this.product = product;
    }

    public static PictureView getView(ProductPresenter presenter) {
        return presenter.view;
    }

    /**
     * Static accessors used by the anonymous observer and error consumers to reach this
     * presenter's state.
     */
    public static ArrayList<PictureZoom> getPictures(ProductPresenter presenter) {
        return presenter.photos;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public String getCustomerName() {
        return product.getDesc() == null ? "" : product.getDesc();
    }

    @Override
    public String getTitle() {
        // The title is the product code, read through getUom.
        return getUom();
    }

    @Override
    public String getDescription() {
        // Physical quantity, rounded to the product's decimal places, followed by the unit code
        // from getStatus.
        return FormatUtils.formatDecimal(product.getPhyQty(), getQtyDeci()) + " " + getStatus();
    }

    @Override
    public List<StockLvl> getStockLevels() {
        return product.getStockLvl();
    }

    @Override
    public String getUom() {
        return product.getCode() == null ? "" : product.getCode();
    }

    public final ModuleSettingState getCacheDao(){
        // Settings are looked up by id through this activity-level config, which also supplies the
        // default id list.
        return view.getActivityConfig(ModuleSettingState.class);
    }

    @Override
    public String getBarcode() {
        // Same layout as getDescription but built from getMrpQty().
        return FormatUtils.formatDecimal(product.getMrpQty(), getQtyDeci()) + " " + getStatus();
    }

    @SuppressLint("checkResult")
    public final void requestWithDate(String s, List<Long> beIds) {
        // Queries stock at the given date for the listed ids. On success the response replaces
        // product and the view receives onLoadFinished(true, ""); on failure it receives
        // onLoadFinished(false, message).
        BarCodeService.queryStockAsAt(product.getId(), s, beIds)
                .map(this::refreshProduct)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onProductRefreshed,
                        new ErrorConsumer(){
                            @Override
                            public void onError(Throwable e) {
                                getView(ProductPresenter.this).onLoadFinished(false, e.getMessage());
                            }
                        });
    }

    @SuppressLint("checkResult")
    public final void requestByDate(List<Long> beIds) {
        // Uses today's date in yyyy-MM-dd form, the format also used for the date that
        // onSettingLoaded passes to requestWithDate.
        BarCodeService.queryStockAsAt(product.getId(),
                DateUtils2.formatNow("yyyy-MM-dd"), beIds)
                .map(this::loadProduct)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onProductLoaded,
                        new ErrorConsumer(){
                            @Override
                            public void onError(Throwable e) {
                                getView(ProductPresenter.this).onLoadFinished(false, e.getMessage());
                            }
                        });
    }

    @Override
    public String getSku() {
        return product.getBeDesc() == null ? "" : product.getBeDesc();
    }

    @Override
    public void refresh() {
        // Cleared first so that repeated refreshes do not append to the previous pictures.
        photos.clear();
        // getPhotos never returns an empty list, so at least one request runs. flatMap lets
        // responses arrive in any order, so photos may not follow the product's photo order. On an
        // error the loading message is hidden and the view gets no list.
        Observable.fromIterable(getPhotos())
                .flatMap(ProductPresenter::loadPhoto)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showDownloading)
                .doOnNext(this::hideLoading)
                .doOnError(this::dismissOnError)
                .doOnComplete(view::hideLoading)
                .subscribe(new Observer<PictureZoom>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PictureZoom pictureZoom) {
                        getPictures(ProductPresenter.this).add(pictureZoom);
                    }

                    @Override
                    public void onComplete() {
                        getView(ProductPresenter.this).showPictures(getPictures(ProductPresenter.this));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public int getQtyDeci() {
        return product.getQtyDeci();
    }

    @Override
    public String getCurrency() {
        return FormatUtils.appendParenthesized(product.getSeriesDesc(), product.getSeriesCode());
    }

    @Override
    public List<QtyDetail> getQtyDetails() {
        return product.getQtyDetail();
    }

    @Override
    public String getStatus() {
        return product.getUnitCode() == null ? "" : product.getUnitCode();
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        // A zero id means no single entity, so the query falls back to the id list from the cache.
        if (product.getBeId() != 0) {
            Observable<ModuleSetting> flowable;
            // A cached setting is used as is. Otherwise it is fetched for this one id, and an
            // empty result becomes a default ModuleSetting so that checkAccess always receives an
            // object.
            if (getCacheDao().findModuleSetting(product.getBeId()) != null) {
                flowable = Observable.just(getCacheDao().findModuleSetting(product.getBeId()));
            } else {
                List<Long> beId = new ArrayList<>();
                beId.add(product.getBeId());
                flowable = BarCodeService.queryTransactionsByType(beId, NetworkUtil.getModuleName(ModuleNode.PRODUCT)).map(json -> {
                    ModuleSetting setting = parseModuleSetting(json);
                    return setting != null ? setting : new ModuleSetting();
                });
            }
            // checkAccess turns a non-empty access message into an error, which ends loading with
            // a failure and skips the stock query.
            flowable.map(ProductPresenter::checkAccess)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(this::onSettingLoaded,
                            new ErrorConsumer(){
                                @Override
                                public void onError(Throwable e) {
                                    getView(ProductPresenter.this).onLoadFinished(false, e.getMessage());
                                }
                            });
        }else{
            requestByDate(getCacheDao().getBeIds());
        }
    }

    @Override
    public List<ProPhoto> getPhotos() {
        List<ProPhoto> proPhotos = product.getProPhoto();
        // A null or empty photo list yields a single blank ProPhoto, so refresh always issues at
        // least one request.
        if(proPhotos == null){
            proPhotos = new ArrayList<>();
        }
        if(proPhotos.isEmpty()) proPhotos.add(new ProPhoto());
        return proPhotos;
    }

    private void hideLoading(PictureZoom pictureZoom) throws Exception {
        this.view.hideLoading();
    }


    private void dismissOnError(Throwable e) throws Exception {

        this.view.hideLoading();
    }

    // Names the picture after the quoted file name in Content-Disposition, or after the current time.
    public static PictureZoom applyFileName(PictureZoom pictureZoom, Response<ResponseBody> response) throws Exception {
        // The header is URL-decoded as UTF-8 before the file name is taken from it; without the
        // header, the name is the current time in yyyy-MM-dd HH:mm:ss form.
        final String contentDisposition = response.headers().get("Content-Disposition") == null ? null : URLDecoder.decode(response.headers().get("Content-Disposition"), "UTF-8");
        String fileName = DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss");
        if (contentDisposition != null) {
            fileName = HttpUtils.dispositionFileName(contentDisposition);
        }
        pictureZoom.setName(fileName);
        return pictureZoom;
    }

    public static ObservableSource<PictureZoom> loadPhoto(ProPhoto proPhoto) throws Exception {
        PictureZoom pictureZoom = new PictureZoom();
        // The URL is set right away, while the name is filled in only when the image response
        // arrives.
        pictureZoom.setUrl(proPhoto.getUrlLink());
        return HttpRequest.fetchRawByCode(proPhoto.getImgCode())
                .map(response -> applyFileName(pictureZoom, response));
    }

    private void showDownloading(Disposable disposable) throws Exception {

        this.view.showLoadingMessage(this.view.getString(com.zaldator.m18erpcore.R.string.m18base_downloading));
    }


    private Boolean loadProduct(JSONObject response) throws Exception {
        // Reads the product out of the response's data object; loadProduct and refreshProduct
        // perform the same steps.
        JSONObject res = JSON.parseObject(response.toJSONString());
        product = JSON.parseObject(res.getJSONObject("data").toString(), Product.class);
        return true;
    }

    private void onProductLoaded(Boolean success) throws Exception {
        this.view.onLoadFinished(true, "");
    }

    private Boolean refreshProduct(JSONObject response) throws Exception {
        JSONObject res = JSON.parseObject(response.toJSONString());
        product = JSON.parseObject(res.getJSONObject("data").toString(), Product.class);
        return true;
    }

    private void onProductRefreshed(Boolean success) throws Exception {
        this.view.onLoadFinished(true, "");
    }

    public static ModuleSetting parseModuleSetting(JSONObject response) throws Exception {
        JSONObject res = JSON.parseObject(response.toJSONString());
        // Only the first setting in the data array is used; an empty list yields null, which
        // loadData replaces with a default ModuleSetting.
        List<ModuleSetting> settingList = JSON.parseArray(res.getJSONArray("data").toString(),ModuleSetting.class);
        ModuleSetting setting = null;
        if(!CollectionUtils.isEmpty(settingList)){
            setting = settingList.get(0);
        }
        return setting;
    }

    public static ModuleSetting checkAccess(ModuleSetting settingDefault) throws Exception {
        if (!TextUtils.isEmpty(settingDefault.getAccessMessage())) {
            // The error carries status 400 and the access message, and it ends the chain at the
            // error consumer.
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, settingDefault.getAccessMessage());
        }
        return settingDefault;
    }

    private void onSettingLoaded(ModuleSetting moduleSetting) throws Exception {
        // The "maxDate" option queries stock at the far-future date given below and any other
        // option queries today; both restrict the query to this product's id.
        if(moduleSetting.getProAvailOption().equals("maxDate")){
            requestWithDate("9999-12-31", Collections.singletonList(product.getBeId()));
        }else{
            requestByDate(Collections.singletonList(product.getBeId()));
        }
    }
}
