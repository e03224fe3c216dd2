/*
 * Edits one WmsData record against its BarcodeFormat. restoreState must run first because it sets
 * wmsData, barcodeFormat and footers. It also decides each footer's field right and the qty and
 * dualQty editability, fills the footers from the record, and starts the image code and source id
 * fetches. Every edit writes the record through updateFieldData and the footer through
 * updateFooterDisplay, and refreshFooters rebuilds all footers from the record. Lookup picks
 * arrive through onLookupSelected or onSourceIdChanged and end in applyLookupResult. saveData and
 * removeUniqueCode post a WmsDataChangedEvent tagged with wmsDataIndex.
 */
package com.zaldator.m18mobile;

import org.greenrobot.eventbus.EventBus;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.FormatField;
import com.zaldator.m18erptrdg.bean.wms.ProPhoto;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup.Status;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsProLookupResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WmsItemPresenter implements WmsItemContract {

    /**
     * UI contract used for every display change, dialog, lifecycle binding and, through
     * getWmsDataManager, the activity's WmsDataCaptureConfig.
     */
    public final AppSettingView view;
    /**
     * Record being edited, set by restoreState; field edits go into its data, desc, dDesc and
     * display maps.
     */
    public WmsData wmsData;
    public BarcodeFormat barcodeFormat;
    /**
     * Position sent with each WmsDataChangedEvent posted by saveData and removeUniqueCode.
     */
    public int wmsDataIndex;
    /**
     * Group picked from the manager's group list by the saved "wmsGroupIndex".
     */
    public WmsGroup wmsGroup;
    /**
     * One entry per input field whose pattern is non-null, in input-field order; rebuilt as a new
     * list on each restoreState.
     */
    public List<AppSettingFooter> footers;
    /**
     * Product ids for the chosen source, passed to product lookups; replaced by loadSourceIds in
     * restoreState and by setSourceIds after a source change.
     */
    public List<Long> sourceIds = new ArrayList<>();
    /**
     * Footer that openLookup searches for and whose name the posted LookupEvent2 carries;
     * openLookup needs it set by selectFooter or setCurrentFooter first.
     */
    public AppSettingFooter currentFooter;
    /**
     * Set by updateFieldData, applyUniqueCodes and removeUniqueCode; cleared by saveData, or when
     * removeUniqueCode empties the unique code list.
     */
    public boolean dirty = false;
    /**
     * Turned false in restoreState when the "qty" input is filled from an included barcode field;
     * isQtyEditable also checks the group tick.
     */
    public boolean qtyEditable;
    public boolean dualQtyEditable;
    /**
     * Null when the saved "groupUploaded" string is missing or is not a Status name.
     */
    public Status groupStatus;

    public WmsItemPresenter(AppSettingView view) {
        this.view = view;
    }

    /**
     * Lets the anonymous ErrorConsumer classes below reach the view through WmsItemPresenter.this.
     */
    public static AppSettingView getView(WmsItemPresenter presenter) {
        return presenter.view;
    }

    /**
     * Reads the keys "wmsData", "barcodeFormat", "wmsDataIndex", "wmsGroupIndex" and
     * "groupUploaded", then applies field-right rules in a fixed order: reset to 0,
     * barcode-included fields, summarized fields, lot fields, value refresh, and last the
     * ticked-group override. Each later step overwrites the earlier ones for the fields it
     * touches, so moving a block changes which rule wins.
     */
    @SuppressLint("checkResult")
    @Override
    public void restoreState(Bundle savedInstanceState) {
        wmsData = ParcelableUtil.copy(savedInstanceState.getParcelable("wmsData"), WmsData.CREATOR);
        barcodeFormat = savedInstanceState.getParcelable("barcodeFormat");
        wmsDataIndex = savedInstanceState.getInt("wmsDataIndex");

        try {
            // getInt returns 0 for a missing key, so the first group is used then.
            int groupIndex = savedInstanceState.getInt("wmsGroupIndex");
            wmsGroup = getWmsDataManager().getGroups().get(groupIndex);
            // getString falls back to "", and valueOf("") throws IllegalArgumentException, so a
            // missing status lands in the catch with groupStatus null; wmsGroup keeps the value
            // set on the line above.
            groupStatus = Status.valueOf(savedInstanceState.getString("groupUploaded", ""));
        } catch (IllegalArgumentException e) {
            groupStatus = null;
        }

        // A fresh list keeps a repeated restoreState from adding each pattern twice.
        footers = new ArrayList<>();
        // Every input field starts at field right 0; the blocks below raise it to 1 only under
        // their conditions.
        for (FormatField field : barcodeFormat.getInputFields()) {
            field.getPattern().setFieldRight(0);
        }

        //for all input fields from the configured barcode format
        if (barcodeFormat.getInputFields() != null) {
            for (FormatField field : barcodeFormat.getInputFields()) {

                // Each pattern takes the manager's decimal scale before it becomes a footer.
                field.getPattern().setScale(getWmsDataManager().getScale());

                if (field.getPattern() != null) {
                    //add the input pattern contained in each FormatField object contained in the
                    //InputFields List from the configured barcode format
                    footers.add(field.getPattern());
                }
            }
        }

        // Both flags start true on every restore; only the included-field block below can lower
        // them.
        qtyEditable = true;
        dualQtyEditable = true;
        // Runs only when isSameFormatId is 0 and the barcode is neither empty nor a single space.
        // Each input field whose tarField equals some included field's tarField gets right 1. For
        // example, an included field with the same tarField as the "qty" input raises qty to 1 and
        // sets qtyEditable false, and a barcodeField containing ".dualQty" clears dualQtyEditable.
        if(wmsData.getIsSameFormatId() == 0 && !wmsData.getBarcode().isEmpty() && !wmsData.getBarcode().equals(" ")){

            for (FormatField inputField : barcodeFormat.getInputFields()) {

                for (FormatField includedField : barcodeFormat.getIncludedFields()) {
                    if (includedField.getTarField().equals(inputField.getTarField())) {
                        inputField.getPattern().setFieldRight(1);

                        if (inputField.getBarcodeField().equals("qty")){
                            qtyEditable = false;
                        }

                        if (inputField.getBarcodeField().contains(".dualQty")){
                            dualQtyEditable = false;
                        }
                    }
                }
            }
        }

        // With summarized fields, the "qty" input and any ".dualQty" input get right 1 whatever
        // the barcode held; the editability flags are left alone here.
        if(hasSummarizedFields()){

            for (FormatField field: barcodeFormat.getInputFields()){

                if(field.getBarcodeField().equals("qty")){
                    field.getPattern().setFieldRight(1);
                }

                if(field.getBarcodeField().contains(".dualQty")){
                    field.getPattern().setFieldRight(1);
                }
            }
        }

        // Lot fields are those whose pattern name contains ".lotNoId" or ".lotno" or equals
        // "lotNoId" or "lotno". In "basic" mode, stock-in sets them to 0. Otherwise a stock-out
        // format sets 0 when isSameFormatId is 0 and 1 when it is not, and any other format leaves
        // them as they are. Outside "basic" mode only a stock-out format changes them, to 0.
        if(getWmsDataManager().getCaptureMode().equals("basic")){

            if(!getWmsDataManager().isStockIn()){

                if(barcodeFormat.isStockOut() && wmsData.getIsSameFormatId() == 0){

                    for(FormatField field: barcodeFormat.getInputFields()){
                        if(field.getPattern().getFieldName().contains(".lotNoId") || field.getPattern().getFieldName().contains(".lotno") || field.getPattern().getFieldName().equals("lotNoId") || field.getPattern().getFieldName().equals("lotno")){
                            field.getPattern().setFieldRight(0);
                        }
                    }

                } else if(barcodeFormat.isStockOut() && wmsData.getIsSameFormatId() != 0){

                    for(FormatField field: barcodeFormat.getInputFields()){
                        if(field.getPattern().getFieldName().contains(".lotNoId") || field.getPattern().getFieldName().contains(".lotno") || field.getPattern().getFieldName().equals("lotNoId") || field.getPattern().getFieldName().equals("lotno")){
                            field.getPattern().setFieldRight(1);
                        }
                    }
                }

            } else {

                    for(FormatField field: barcodeFormat.getInputFields()){

                        if(field.getPattern().getFieldName().contains(".lotNoId") || field.getPattern().getFieldName().contains(".lotno") || field.getPattern().getFieldName().equals("lotNoId") || field.getPattern().getFieldName().equals("lotno")){
                            field.getPattern().setFieldRight(0);
                        }
                    }
            }

        } else if(barcodeFormat.isStockOut()){

                for (FormatField field : barcodeFormat.getInputFields()) {

                    if (field.getPattern().getFieldName().contains(".lotNoId") || field.getPattern().getFieldName().contains(".lotno") || field.getPattern().getFieldName().equals("lotNoId") || field.getPattern().getFieldName().equals("lotno")) {
                        field.getPattern().setFieldRight(0);
                    }
                }
        }

        // Values are filled here, before the tick override, and refreshFooters does not change
        // field rights.
        refreshFooters();

        // A ticked group sets every footer to right 1, overriding all the rules above.
        if (groupStatus != null && groupStatus.equals(Status.TICK)) {
            for (AppSettingFooter footer : footers) {
                footer.setFieldRight(1);
            }
        }

        // When the manager is enabled and the record has no image code, the code comes from the
        // manager's cache, or else from a photo fetch whose first non-empty code is cached and
        // then shown as title; on fetch error the title is cleared. Otherwise the stored code,
        // possibly empty, is shown as is.
        WmsDataCaptureConfig manager = getWmsDataManager();

        //如果扫码并且图片代码为空
        if (getWmsDataManager().isEnabled() && TextUtils.isEmpty(wmsData.getProImgCode())) {
            //是否缓存了图片代码
            if (manager.hasCachedImgCode(wmsData.getProCode())) {
                //将图片代码应用到 WmsData 对象和视图标题
                wmsData.setProImgCode(manager.getCachedImgCode(wmsData.getProCode()));
                view.setTitle(wmsData.getProImgCode());
            } else {
                //请求照片图片代码并解析第一个结果
                M18ApiClient.fetchPhotoImage(wmsData.getProCode())
                        .compose(Schedulers2.io())
                        .map(jsonObject -> parseProImgCode(manager, jsonObject))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .subscribe(result -> applyProImgCodeResult(manager, result), new ErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                // 请求失败时，清空标题显示
                                getView(WmsItemPresenter.this).setTitle(null);
                            }
                        });
            }
        } else {
            //直接显示已保存的图片代码
            view.setTitle(wmsData.getProImgCode());
        }

        // loadSourceIds returns its list at once, and the ids are added to that same list when the
        // fetch delivers.
        sourceIds = loadSourceIds();
    }

    @Override
    public WmsData getWmsData() {
        return wmsData;
    }

    /**
     * Return whether input fields of barcode format includes field with tarField as dualQty
     */
    @Override
    public boolean hasDualQtyField() {
        // Substring match on tarField, so any name containing "dualQty" counts, and the first hit
        // returns true.
        for (FormatField field : barcodeFormat.getInputFields()) {
            if (field.getTarField().contains("dualQty")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Image bytes are read before the name-length check, from the compressed path when given and
     * otherwise from the Content uri. The ordered settings then go to compressImage, and
     * uploadFile acts on the returned path. If the settings fetch or compressImage fails, the
     * error consumer uploads the same bytes directly. On both upload paths the string id from the
     * server becomes the footer's value and description.
     */
    @SuppressLint("checkResult")
    @Override
    public void uploadImage(String fieldName, Content file, String srcFilePath) {

        byte[] fileBytes;

        //if image is compressed
        if (srcFilePath != null && !srcFilePath.isEmpty()) {
            fileBytes = FileOpenUtil.readFileBytes(srcFilePath);
        } else {
            fileBytes = FileOpenUtil.readBytesFromUri(view.getContext(), file.getUri());
        }

        //file names of 200 characters or more are rejected
        if (file.getName().length() < 200) {

            // Settings are parsed into ImageCriteria by compressImage, and ImageUtil.checkImage
            // gives back a path string that uploadFile branches on.
            HttpRequest.fetchOrderedSettings()
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .map(jsonObject -> compressImage(file, jsonObject))
                    .subscribe(srcPath -> uploadFile(fileBytes, file, fieldName, srcPath), new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Fallback upload of the unprocessed bytes through uploadFileText,
                            // with its own loading text and snackbar on failure.
                            HttpRequest.uploadFileText(fileBytes, file.getName())
                                    .compose(getView(WmsItemPresenter.this).getLifecycleBinder().createTransformer())
                                    .compose(Schedulers2.io())
                                    .doOnSubscribe(this::onUploadProgress)
                                    .doOnNext(this::onUploadNext)
                                    .doOnError(this::onUploadFailed)
                                    .doFinally(getView(WmsItemPresenter.this)::hideLoading)
                                    .subscribe(
                                            id -> onFileUploaded(fieldName, id),
                                            new ErrorConsumer() {
                                                @Override
                                                public void accept(Throwable throwable) {
                                                    getView(WmsItemPresenter.this).showSnackBarText(throwable.getMessage());
                                                }
                                            });
                        }

                        // Helper methods of the anonymous consumer: show the uploading text tied
                        // to the subscription, hide it on the result or on error, and store the
                        // uploaded id.
                        private void onUploadProgress(Disposable d) throws Exception {
                            getView(WmsItemPresenter.this).showLoadingText(getView(WmsItemPresenter.this).getString(R.string.m18base_uploading), d);
                        }

                        private void onUploadNext(String id) throws Exception {
                            getView(WmsItemPresenter.this).hideLoading();
                        }

                        private void onUploadFailed(Throwable throwable) throws Exception {
                            getView(WmsItemPresenter.this).hideLoading();
                        }

                        // String id overload used only by this fallback; it stores the id as both
                        // the value and the description.
                        private void onFileUploaded(String fieldName, String id) throws Exception {
                            AppSettingFooter footer = findFooterByName(fieldName);
                            updateFooterValue(footer, id, id);
                            getView(WmsItemPresenter.this).showFooterFour(footer);
                        }
                    });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    /**
     * Applies a lookup pick to the footer and the record, chosen by footer name: product id field,
     * "pro.barCode", or any other field. A null result becomes an empty WmsProLookupResult with id
     * 0 and blank code and description, so applying null clears the field. Each branch ends by
     * calling showFooterFour for the picked footer.
     */
    @SuppressLint("CheckResult")
    public final void applyLookupResult(AppSettingFooter footer, @Nullable WmsLookupResult result) {
        // Boxed as Long so updateFieldData on the product field also sets proId to 0, because it
        // mirrors proId only for Long values.
        Long emptyId = 0L;
        if (result == null) {
            result = new WmsProLookupResult("");
            result.setStId(0L);
            result.setStCode("");
            result.setStDesc("");
        }

        // Picking a product stores the code, not the id, as the field value; the id goes to proId
        // through the setters above.
        if (footer.getFieldName().equals(wmsData.getProIdFieldName())) {

            WmsProLookupResult proResult = (WmsProLookupResult) result;

            wmsData.setProId(proResult.getStId());
            wmsData.setProCode(proResult.getStCode());

            // The value here is a String, so updateFieldData leaves proId alone and the setProId
            // call above is what sets it.
            updateFieldData(footer.getFieldName(), proResult.getStCode(), proResult.getStCode(), proResult.getStDesc());
            updateFooterDisplay(footer, proResult.getStCode(), proResult.getStCode(), proResult.getStDesc());

            AppSettingFooter proBarCodeFooter = findFooterByName("pro.barCode");
            if (proBarCodeFooter != null) {
                // The barcode footer's data value is the product id (Long), while its footer value
                // is the product code and both descriptions are the barcode.
                updateFieldData(proBarCodeFooter.getFieldName(), proResult.getStId(), proResult.getBarCode(), proResult.getBarCode());
                updateFooterDisplay(proBarCodeFooter, proResult.getStCode(), proResult.getBarCode(), proResult.getBarCode());
                view.showFooterFour(proBarCodeFooter);
            }
            AppSettingFooter unitFooter = findFooterByName(wmsData.getUnitIdFieldName());
            if (unitFooter != null) {

                // Clearing the unit with int 0 makes updateFieldData set unitCode to "0" through
                // String.valueOf.
                updateFieldData(unitFooter.getFieldName(), 0, "", "");
                updateFooterDisplay(unitFooter, 0, "", "");
                view.showFooterFour(unitFooter);
            }

            // Same cache-or-fetch steps as in restoreState, but they run on every product pick,
            // without the enabled and empty-code checks.
            WmsDataCaptureConfig manager = getWmsDataManager();
            if (manager.hasCachedImgCode(wmsData.getProCode())) {
                wmsData.setProImgCode(manager.getCachedImgCode(wmsData.getProCode()));
                view.setTitle(wmsData.getProImgCode());
            } else {
                M18ApiClient.fetchPhotoImage(wmsData.getProCode())
                        .compose(Schedulers2.io())
                        .map(jsonObject -> parseFirstProImgCode(manager, jsonObject))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .subscribe(conditional -> applyProImgCode(manager, conditional), new ErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                // 请求失败时，清空标题显示
                                getView(WmsItemPresenter.this).setTitle(null);
                            }
                        });
            }
        } else if (footer.getFieldName().equals("pro.barCode")) {

            // Barcode branch: the image code comes from the cache only, and "" when nothing is
            // cached, with no fetch.
            WmsProLookupResult proResult = (WmsProLookupResult) result;
            AppSettingFooter proIdFooter = findFooterByName(wmsData.getProIdFieldName());
            wmsData.setProId(proResult.getStId());
            wmsData.setProCode(proResult.getStCode());
            wmsData.setProImgCode(getWmsDataManager().hasCachedImgCode(wmsData.getProCode()) ? getWmsDataManager().getCachedImgCode(wmsData.getProCode()) : "");
            view.setTitle(wmsData.getProImgCode());

            updateFieldData(wmsData.getProIdFieldName(), proResult.getStCode(), proResult.getStCode(), proResult.getStDesc());
            if (proIdFooter != null) {
                updateFooterDisplay(proIdFooter, proResult.getStCode(), proResult.getStCode(), proResult.getStDesc());
                view.showFooterFour(proIdFooter);
            }

            // With a product id footer present, the barcode footer shows the barcode alone;
            // without one, FormatUtils.appendParenthesized joins barcode and product code for its
            // description.
            if (proIdFooter != null) {
                updateFieldData(footer.getFieldName(), proResult.getStId(), proResult.getBarCode(), proResult.getBarCode());
                updateFooterDisplay(footer, proResult.getStCode(), proResult.getBarCode(), proResult.getBarCode());
            } else {
                String displayValue = FormatUtils.appendParenthesized(proResult.getBarCode(), proResult.getStCode());
                updateFieldData(footer.getFieldName(), proResult.getStId(), proResult.getBarCode(), displayValue);
                updateFooterDisplay(footer, proResult.getBarCode(), proResult.getBarCode(), displayValue);
            }
            // The unit is cleared in the record and the footer, but only the picked footer is
            // shown again by the call at the end.
            AppSettingFooter unitFooter = findFooterByName(wmsData.getUnitIdFieldName());
            if (unitFooter != null) {
                updateFieldData(unitFooter.getFieldName(), 0, "", "");
                updateFooterDisplay(unitFooter, 0, "", "");
            }
        } else {
            AppSettingFooter proIdFooter = findFooterByName(wmsData.getProIdFieldName());

            // Choosing a "dnt.soId" value clears the product field, and the product footer when
            // one is shown.
            if ("dnt.soId".equals(footer.getFieldName())) {

                updateFieldData(wmsData.getProIdFieldName(), emptyId, "", "");
                if (proIdFooter != null) {
                    updateFooterDisplay(proIdFooter, emptyId, "", "");
                }
            }

            // A unit pick stores the code as the value, so updateFieldData sets unitCode to that
            // code; every other field stores the id.
            if (footer.getFieldName().equals(wmsData.getUnitIdFieldName())) {

                updateFieldData(footer.getFieldName(), result.getStCode(), result.getStCode(), result.getStDesc());

            } else {
                updateFieldData(footer.getFieldName(), result.getStId(), result.getStCode(), result.getStDesc());
            }

            updateFooterDisplay(footer, result.getStCode(), result.getStCode(), result.getStDesc());
        }

        view.showFooterFour(footer);
    }

    /**
     * Writes the value and dDesc by item type; only type 7 also sets bDesc, and types not listed
     * are left unchanged. For types 1–4, 6, 10, 11 and 13 a null value becomes "" and dDesc is the
     * value's text. For type 5 a null becomes false and the passed dDesc is kept. Types 8 and 9
     * store a double formatted at the footer scale, and type 12 stores the value and dDesc as
     * given.
     */
    public void applyFooterValueByType(@NonNull AppSettingFooter footer, @Nullable Object value, String bDesc, String dDesc) {
        switch (footer.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13: {
                if (value == null) {
                    value = "";
                }
                final String valueText = String.valueOf(value);
                footer.setValue(value);
                footer.setdDesc(valueText);
                break;
            }
            case 5: {
                final Object finalValue = value != null ? value : false;
                footer.setValue(finalValue);
                footer.setdDesc(dDesc);
                break;
            }
            case 7: {
                footer.setValue(value);
                footer.setbDesc(bDesc);
                footer.setdDesc(dDesc);
                break;
            }
            case 8:
            case 9: {
                double dVal = 0d;
                // An empty value takes the minimum when the minimum is above 0 or the maximum
                // below 0, and 0 otherwise. For example, min 5 and max 10 give 5, min -3 and max
                // 10 give 0, and min -10 and max -2 give -10.
                if (value == null || String.valueOf(value).isEmpty()) {
                    dVal = footer.getMin().doubleValue();
                    double dMax = footer.getMax().doubleValue();
                    if (!(dVal > 0) && !(dMax < 0)) {
                        dVal = 0;
                    }
                } else {
                    // Text that is not a number makes parseDouble throw NumberFormatException.
                    dVal = Double.parseDouble(String.valueOf(value));
                }

                footer.setValue(dVal);
                footer.setdDesc(FormatUtils.formatDecimal(dVal, footer.getScale()));
                break;
            }
            case 12: {
                footer.setValue(value);
                footer.setdDesc(dDesc);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public List<AppSettingFooter> getFooters() {
        return footers;
    }

    /**
     * Unlike setCurrentFooter, this also hides the progress view.
     */
    @Override
    public void selectFooter(AppSettingFooter footer) {
        currentFooter = footer;
        view.hideProgress();
    }

    @Override
    public void setCurrentFooter(AppSettingFooter footer) {
        currentFooter = footer;
    }

    @Override
    public List<KeyValue> getDisplayItems() {
        // One KeyValue per label, in the iteration order of the map from getFieldLabels; a field
        // with no display data gets an empty value.
        Map<String, String> fieldLabels = WmsBarcodeHelper.getFieldLabels(barcodeFormat.getDisplayFields());
        List<KeyValue> displayItems = new ArrayList<>();

        for (Map.Entry<String, String> entry : fieldLabels.entrySet()) {
            if (wmsData.getDisplayData().containsKey(entry.getKey())) {
                displayItems.add(new KeyValue(fieldLabels.get(entry.getKey()), wmsData.getDisplayData().get(entry.getKey())));
            } else {
                displayItems.add(new KeyValue(fieldLabels.get(entry.getKey()), ""));
            }
        }

        return displayItems;
    }


    /**
     * Checks the name length before reading any bytes and uploads with uploadFileId, whose Long id
     * becomes the footer value with an empty description.
     */
    @SuppressLint("checkResult")
    @Override
    public void uploadAttachment(String fieldName, Content file, String srcFilePath) {

        if (file.getName().length() < 200) {
            byte[] fileBytes;

            //if file compression utilized
            if (srcFilePath != null && !srcFilePath.isEmpty()) {
                fileBytes = FileOpenUtil.readFileBytes(srcFilePath);
            } else {

                fileBytes = FileOpenUtil.readBytesFromUri(view.getContext(), file.getUri());
            }

            HttpRequest.uploadFileId(fileBytes, file.getName())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.io())
                    .doOnSubscribe(this::onUploadProgress)
                    .doOnNext(this::onUploadDone)
                    .doOnError(this::onUploadError)
                    .doFinally(view::hideLoading)
                    .subscribe(id -> onFileUploaded(fieldName, id),
                            new ErrorConsumer() {
                                @Override
                                public void accept(Throwable throwable) {
                                    getView(WmsItemPresenter.this).showSnackBarText(throwable.getMessage());
                                }
                            });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void downloadFile(String url) {
        // The file name comes from the Content-Disposition header in saveDownloadedFile, with a
        // timestamp when there is none.
        HttpRequest.fetchRawByCode(url)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.io())
                .doOnSubscribe(this::onDownloadProgress)
                .doOnNext(this::onDownloadNext)
                .doOnError(this::onDownloadError)
                .doFinally(view::hideLoading)
                .subscribe(
                        this::saveDownloadedFile,
                        new ErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) {
                                getView(WmsItemPresenter.this).showSnackBarText(throwable.getMessage());
                            }
                        }
                );
    }

    @SuppressLint("checkResult")
    @Override
    public void downloadFileById(long id) {
        // The second argument is true when the app package name contains "m18", and the token is
        // built from the same id; the name comes from the "filename" header.
        TransactionApi.fetchAttachment(id, view.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(id))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.io())
                .doOnSubscribe(this::showDownloadProgress)
                .doOnNext(this::onDownloadNext)
                .doOnError(this::onDownloadError)
                .doFinally(view::hideLoading)
                .subscribe(
                        this::saveDownloadedFileByName,
                        new ErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) {
                                getView(WmsItemPresenter.this).showSnackBarText(throwable.getMessage());
                            }
                        }
                );
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLookupSelected(AppSettingFooter footer, @Nullable LookupSearch search) {
        // A null search, or a result that is not a WmsLookupResult, goes through as null, which
        // clears the footer in applyLookupResult.
        if (search != null && search.getResult() instanceof WmsLookupResult) {
            applyLookupResult(footer, (WmsLookupResult) search.getResult());
        } else {
            applyLookupResult(footer, null);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void openLookup(String keyword) {

        // Fields other than "pro.barCode" and names containing "proId" search with the keyword.
        // Product fields call queryPage(null, 0), which leaves the keyword out and restricts by
        // sourceIds. Either way the first hit is posted on EventBus as a LookupEvent2, and no hit
        // shows a toast.
        if (!(currentFooter.getFieldName().equals("pro.barCode")) && !(currentFooter.getFieldName().contains("proId"))) {
            //when the selected footer is neither a product barcode nor a product id
            WmsLookupSource wmsLookupSource = new WmsLookupSource(
                    currentFooter.getFieldLabel(),
                    currentFooter.getFieldName(),
                    currentFooter.getLookupType(),
                    currentFooter.getLookupFormatId()
            );

            wmsLookupSource.setBeId(getWmsDataManager().getEntityId());
            wmsLookupSource.setRequestId(1003);
            wmsLookupSource.setHasNext(getWmsDataManager().isEnabled());

            if (currentFooter.getFieldName().equals(wmsData.getUnitIdFieldName())) {
                // Unit lookups are scoped to the chosen product, or to -1 while proId is 0 or
                // less.
                wmsLookupSource.setHId(wmsData.getProId() > 0 ? wmsData.getProId() : -1);
            }

            // When the manager is enabled, lot-cost lookups are limited to the current product;
            // proId 42 gives the condition "proId=equal=42".
            if ("lotcost".equals(currentFooter.getLookupType()) && wmsLookupSource.isHasNext()) {
                wmsLookupSource.setCondition("proId=equal=" + wmsData.getProId());
            }

            wmsLookupSource.search(keyword, 0).subscribe(result -> onLookupResult(wmsLookupSource, result), new ErrorConsumer() {
                @Override
                public void accept(Throwable throwable) {

                    throwable.printStackTrace();

                }
            });
        } else {
            //when the footer is a product id or else a barcode
            ProLookupRequest wmsLookupSource = new ProLookupRequest(
                    currentFooter.getFieldLabel(),
                    currentFooter.getFieldName(),
                    currentFooter.getLookupType(),
                    currentFooter.getLookupFormatId()
            );
            wmsLookupSource.setBeId(getWmsDataManager().getEntityId());
            wmsLookupSource.setRequestId(1003);
            wmsLookupSource.setHasNext(getWmsDataManager().isEnabled());
            wmsLookupSource.setTitle(currentFooter.getFieldLabel());
            wmsLookupSource.setSourceIds(sourceIds);
            wmsLookupSource.queryPage(null, 0).subscribe(result -> onProLookupResult(wmsLookupSource, result), new ErrorConsumer() {
                @Override
                public void accept(Throwable throwable) {
                    throwable.printStackTrace();

                }
            });
        }
    }

    /**
     * Only the first hit is used. The footer name is read from currentFooter when the result
     * arrives, not when the search started.
     */
    private void onProLookupResult(ProLookupRequest wmsLookupSource, List<WmsProLookupResult> result) throws Exception {
        if (result != null && !result.isEmpty()) {
            WmsProLookupResult first = result.get(0);
            EventBus.getDefault().post(new LookupEvent2(wmsLookupSource.getRequestId(), currentFooter.getFieldName(), first));
        } else {
            final Context context = view.getContext();
            Toast.makeText(context, view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same first-hit-or-toast handling as onProLookupResult, for the plain lookup path.
     */
    private void onLookupResult(WmsLookupSource wmsLookupSource, List<WmsLookupResult> result) throws Exception {

        if (result != null && !result.isEmpty()) {

            WmsLookupResult first = result.get(0);
            EventBus.getDefault().post(new LookupEvent2(wmsLookupSource.getRequestId(), currentFooter.getFieldName(), first));
        } else {

            final Context context = view.getContext();

            Toast.makeText(context, view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getQtyText() {
        // Formats qty with the manager's scale, the same scale restoreState gives each pattern.
        return FormatUtils.formatDecimal(wmsData.getQty(), getWmsDataManager().getScale());
    }

    @Override
    public String getScannedText() {
        return FormatUtils.formatInt(wmsData.getScanned(), 0);
    }

    @Override
    public String getFinalizedText() {
        return FormatUtils.formatInt(wmsData.getFinalized(), 0);
    }

    @Override
    public void saveData() {
        // Clears dirty, stamps lastModified in milliseconds, posts the whole record with its
        // index, then asks the view to refresh.
        dirty = false;
        wmsData.setLastModified(System.currentTimeMillis());
        EventBus.getDefault().post(new WmsDataChangedEvent(wmsDataIndex, wmsData));
        view.setRefreshing(true);
    }

    @Override
    public void applyUniqueCodes(List<UniqueCodeInfo> uniqueCodes) {

        // A null or empty list returns early, leaving both qty and the dirty flag as they were.
        if (uniqueCodes == null || uniqueCodes.isEmpty()) {
            return;
        }

        dirty = true;
        // The sums replace the record's qty and dualQty instead of adding to them. Codes (2, 1)
        // and (3, 0) give qty 5 and dualQty 1. Scanned, finalized and the unique code list are not
        // touched.
        double qty = 0;
        double dualQty = 0;

        for (int i = 0; i < uniqueCodes.size(); i++) {
            UniqueCodeInfo uniqueCodeInfo = uniqueCodes.get(i);
            qty += uniqueCodeInfo.getQty();
            dualQty += uniqueCodeInfo.getDualQty();
        }


        wmsData.setQty(qty);
        wmsData.setDualQty(dualQty);

        Map<String, Object> inputMap = wmsData.getData();

        // Writing into the data map is what lets refreshFooters show the new totals; dualQty is
        // written only when a dualQty field name exists.
        inputMap.put(wmsData.getQtyFieldName(), qty);
        if (!wmsData.getDualQtyFieldName().isEmpty()) {
            inputMap.put(wmsData.getDualQtyFieldName(), dualQty);
        }

        refreshFooters();


        view.hideKeyboard();
        view.showProgress();
    }

    @Override
    public void clearFooter(AppSettingFooter footer) {
        // Removes the field from the data, desc and dDesc maps, leaves the display map, blanks the
        // footer and does not set dirty.
        Map<String, Object> inputData = wmsData.getData();

        wmsData.getDescData().remove(footer.getFieldName());
        wmsData.getdDescData().remove(footer.getFieldName());

        inputData.remove(footer.getFieldName());

        updateFooterDisplay(footer, "", "", "");
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isQtyEditable() {
        // A ticked group makes qty read-only whatever the barcode rules decided.
        return qtyEditable && !Status.TICK.equals(groupStatus);
    }

    @Override
    public boolean isDualQtyEditable() {

        return dualQtyEditable && !Status.TICK.equals(groupStatus);
    }

    @Override
    public boolean hasSummarizedFields() {
        // A null or empty summarized list counts as none.
        return barcodeFormat.getSummarizedFields() != null && !barcodeFormat.getSummarizedFields().isEmpty();
    }

    /**
     * Changes only the footer and view, not the record, so callers pair it with updateFieldData;
     * every call runs showContent.
     */
    public final void updateFooterDisplay(AppSettingFooter footer, Object value, String bDesc, String dDesc) {
        footer.setValue(value);
        footer.setbDesc(bDesc);
        footer.setdDesc(dDesc);

        view.showContent();
    }

    @Override
    public AppSettingFooter findFooterByName(String fieldName) {
        // Returns the first footer with that exact name, or null when there is none.
        for (AppSettingFooter f : footers) {
            if (f.getFieldName().equals(fieldName)) {
                return f;
            }
        }
        return null;
    }

    //get the unit id
    @Override
    public String getUnitId() {
        // String.valueOf turns a missing or null unit into "null", which maps to "0"; any stored
        // value, such as a unit code from a lookup, comes back as its text.
        if (String.valueOf(wmsData.getData().get(wmsData.getUnitIdFieldName())).equals("null")) {

            return "0";
        } else {
            return String.valueOf(wmsData.getData().get(wmsData.getUnitIdFieldName()));
        }
    }

    // update field data from key value pair
    public final void updateFieldData(String fieldName, Object value, String bDesc, String dDesc) {
        // Record side of an edit. It marks the record dirty, stores the value, then mirrors it
        // into a typed field by name, checked in order: exact product id name (Long only), exact
        // qty name (null gives 0.0), exact unit name, then any name containing "dualQty".
        // Afterwards the display map takes bDesc when a display field matches, and both desc maps
        // take their descriptions.
        dirty = true;

        wmsData.getData().put(fieldName, value);

        if (fieldName.equals(wmsData.getProIdFieldName())) {

            if (value instanceof Long) {

                wmsData.setProId((Long) value);
            }

        } else if (fieldName.equals(wmsData.getQtyFieldName())) {

            if (value != null) {

                wmsData.setQty(Double.parseDouble(String.valueOf(value)));
            } else {

                wmsData.setQty(0.0);
            }

        } else if (fieldName.equals(wmsData.getUnitIdFieldName())) {

            // A null value is stored as the unit code text "null".
            wmsData.setUnitCode(String.valueOf(value));

        } else if (fieldName.contains("dualQty")) {

            // parseDouble throws NumberFormatException for null (read as "null") or for empty
            // text.
            wmsData.setDualQty(Double.parseDouble(String.valueOf(value)));
        }

        for (FormatField field : barcodeFormat.getDisplayFields()) {
            if (field.getField().equals(fieldName)) {
                // String.valueOf stores a null bDesc as the text "null".
                wmsData.getDisplayData().put(fieldName, String.valueOf(bDesc));
            }
        }

        wmsData.getDescData().put(fieldName, bDesc);
        wmsData.getdDescData().put(fieldName, dDesc);
    }

    public final void refreshFooters() {
        // For each footer a default comes from its item type. An existing data value then replaces
        // it, formatted display text replaces both descriptions, and for type 7 the stored desc
        // maps win. applyFooterValueByType writes the result.
        Map<String, Object> inputData = wmsData.getData();
        Map<String, String> bDescData = wmsData.getDescData();
        Map<String, String> dDescData = wmsData.getdDescData();

        // display 显示value值
        Map<String, String> displayData = WmsBarcodeHelper.formatDisplayValues(footers, inputData);

        if (footers != null && footers.size() > 0) {
            for (AppSettingFooter footer : footers) {
                Object value = null;
                String bDesc = "";
                String dDesc = "";

                switch (footer.getItemType()) {
                    case 2:
                    case 13:
                        value = "";
                        break;
                    case 6: {

                        List<String> optionValues = footer.getOptionValues();
                        List<String> optionLabels = footer.getOptionLabels();

                        // When no option equals the source type, value stays null and dDesc "",
                        // and applyFooterValueByType then turns the null into "".
                        if (wmsData.getSourceType() != null && !wmsData.getSourceType().isEmpty()) {

                            for (int i = 0; i < optionValues.size(); i++) {

                                String optionValue = optionValues.get(i);

                                if (optionValue.equals(wmsData.getSourceType())) {

                                    value = wmsData.getSourceType();
                                    dDesc = optionLabels.get(i);

                                    break;
                                } else {

                                    dDesc = "";
                                }
                            }

                        } else if (!ListUtils.isNullOrEmpty(optionValues)) {

                            // With no source type, the first option and its label are the default.
                            value = optionValues.get(0);
                            dDesc = optionLabels.get(0);
                        } else {
                            value = "";
                            dDesc = "";
                        }

                        break;
                    }
                    case 5: {

                        value = true;
                        dDesc = value.toString();
                        break;
                    }

                    case 8:
                    case 9: {
                        dDesc = "";

                        BigDecimal bigMin = footer.getMin();
                        BigDecimal bigMax = footer.getMax();

                        // The default is the minimum when it is above 0. Otherwise, when the
                        // maximum is below 0, it is the minimum, or the maximum if there is no
                        // minimum, and 0 in every other case. For example, min 5 gives 5, min null
                        // with max -2 gives -2, and min -3 with max 10 gives 0.
                        Double dMin = bigMin != null && bigMin.doubleValue() > 0 ? bigMin.doubleValue() : (bigMax != null && bigMax.doubleValue() < 0 ? (bigMin != null ? bigMin.doubleValue() : bigMax.doubleValue()) : 0d);
                        value = dMin;

                        dDesc = FormatUtils.formatDecimal(dMin, footer.getScale());
                        break;
                    }
                    case 12: {
                        value = null;
                        dDesc = "";
                        break;
                    }

                }

                //if there is an existing value for this footer in inputData, set that as this footer's value
                if (inputData.containsKey(footer.getFieldName())) {
                    // A key mapped to null still replaces the default, and applyFooterValueByType
                    // then applies its own null handling.
                    value = inputData.get(footer.getFieldName());
                }

                // Formatted display text sets both descriptions, and for type 7 the stored desc
                // maps override it next.
                if (displayData.containsKey(footer.getFieldName())) {
                    bDesc = displayData.get(footer.getFieldName());
                    dDesc = bDesc;
                }

                if (footer.getItemType() == 7) {

                    if (bDescData.containsKey(footer.getFieldName())) {
                        bDesc = bDescData.get(footer.getFieldName());
                    }
                    if (dDescData.containsKey(footer.getFieldName())) {
                        dDesc = dDescData.get(footer.getFieldName());
                    }
                }

                applyFooterValueByType(footer, value, bDesc, dDesc);
            }
        }
    }

    @Override
    public Boolean isGroupScanned() {
        return barcodeFormat.isGroupScanned();
    }

    @Override
    public boolean isGroupTicked() {
        return Status.TICK.equals(groupStatus);
    }

    @Override
    public boolean isGroupEditable() {
        // Same result as !isGroupTicked(): a null status counts as editable.
        return groupStatus == null || groupStatus != Status.TICK;
    }

    @Override
    public WmsGroup getWmsGroup() {
        return wmsGroup;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onSourceIdChanged(LookupEvent2 lookupEvent) {

        // Only keywords containing "sourceId" trigger the reset and the source fetch, and only
        // when the manager is enabled and the result is non-null; every event still reaches
        // applyLookupResult at the end.
        if (lookupEvent.getKeyword().contains("sourceId")) {

            if (getWmsDataManager().isEnabled()) {

                String type = barcodeFormat.getSourceType();


                if (lookupEvent.getResult() != null) {
                    // Compared as text, so a stored 42 and a new id 42 both give "42" and nothing
                    // is cleared, while a missing stored value reads "null" and always counts as a
                    // change.
                    if (!String.valueOf(wmsData.getData().get(lookupEvent.getKeyword())).equals(String.valueOf(lookupEvent.getResult().getStId()))) {

                            // A new source clears the product, its image code and the unit from
                            // the record and from both desc maps.
                            wmsData.setProId(0L);
                            wmsData.setProImgCode("");
                            wmsData.setUnitCode("");
                            wmsData.setProCode("");

                            wmsData.getData().remove(wmsData.getProIdFieldName());
                            wmsData.getData().remove(wmsData.getUnitIdFieldName());

                            wmsData.getdDescData().remove(wmsData.getProIdFieldName());
                            wmsData.getDescData().remove(wmsData.getProIdFieldName());

                            wmsData.getdDescData().remove(wmsData.getUnitIdFieldName());
                            wmsData.getDescData().remove(wmsData.getUnitIdFieldName());

                            // Display data is rebuilt after the removals, so the cleared product
                            // and unit disappear from it.
                            wmsData.setDisplayData(WmsBarcodeHelper.buildDisplayData(barcodeFormat.getDisplayFields(), wmsData.getData()));

                            //remove dualUnitId and lotNoId fields from wms data
                            for (FormatField formatField : barcodeFormat.getInputFields()) {

                                // Inputs whose names contain "dualUnitId" or "lotNoId" are cleared
                                // too.
                                if (formatField.getPattern().getFieldName().contains("dualUnitId") || formatField.getPattern().getFieldName().contains("lotNoId")) {

                                    wmsData.getData().remove(formatField.getPattern().getFieldName());
                                    wmsData.getdDescData().remove(formatField.getPattern().getFieldName());
                                    wmsData.getDescData().remove(formatField.getPattern().getFieldName());
                                }
                            }
                            refreshFooters();

                            view.setTitle("");
                            view.showContent();
                            view.hideKeyboard();
                    }

                    // Runs even when the same source is picked again, replacing sourceIds when the
                    // fetch delivers.
                    WmsApi.fetchSourceProIds(type, String.valueOf(lookupEvent.getResult().getStId()), getWmsDataManager().getEntityId(), barcodeFormat.getTarModule())
                            .map(WmsItemPresenter::passThroughSourceIds)
                            .compose(view.getLifecycleBinder().createTransformer())
                            .compose(Schedulers2.io())
                            .subscribe(
                                    sourceIds -> setSourceIds(sourceIds), new ErrorConsumer() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                }
            }
        }

        // The footer is found by the event keyword and the result is cast to WmsLookupResult
        // before applying.
        AppSettingFooter footer = findFooterByName(lookupEvent.getKeyword());
        applyLookupResult(footer, (WmsLookupResult) lookupEvent.getResult());
    }

    @Override
    public List<UniqueCodeInfo> getUniqueCodeInfos() {
        return wmsData.getUniqueCodeInfoList();
    }

    @Override
    public Map<String, String> getDisplayData() {
        return wmsData.getDisplayData();
    }

    //search the list of unique code infos for the correct unique code info object with the entered qty and dualQty
    @Override
    public void removeUniqueCode(UniqueCodeInfo uniqueCodeInfo) {
        // The match uses exact double equality on qty and dualQty, not the code, so with two
        // entries of equal quantities the first one is removed. A match subtracts its quantities
        // and takes 1 off scanned and finalized. A code whose isQrCode is 0 is also removed from
        // the manager under the target module. With no match nothing but dirty changes.
        dirty = true;
        Iterator<UniqueCodeInfo> iterator = wmsData.getUniqueCodeInfoList().iterator();

        while (iterator.hasNext()) {
            UniqueCodeInfo info = iterator.next();
            if (uniqueCodeInfo.getQty() == info.getQty() && info.getDualQty() == uniqueCodeInfo.getDualQty()) {
                wmsData.setQty(wmsData.getQty() - info.getQty());
                wmsData.setDualQty(wmsData.getDualQty() - info.getDualQty());
                wmsData.setScanned(wmsData.getScanned() - 1);
                wmsData.setFinalized(wmsData.getFinalized() - 1);

                if (info.getIsQrCode() == 0) {

                    getWmsDataManager().removeUniqueCode(barcodeFormat.getTarModule(), info.getUniqueCode());
                }
                iterator.remove();
                break;
            }
        }

        // An emptied list ends editing: dirty is cleared, the change is posted and the view goes
        // back, all without saveData's timestamp.
        if (wmsData.getUniqueCodeInfoList().isEmpty()) {
            dirty = false;
            EventBus.getDefault().post(new WmsDataChangedEvent(wmsDataIndex, wmsData));
            view.onBack();
        } else {
            //only the qty and dual qty values in wmsData are updated here
            wmsData.getData().put(wmsData.getQtyFieldName(), wmsData.getQty());
            if (!wmsData.getDualQtyFieldName().isEmpty()) {
                wmsData.getData().put(wmsData.getDualQtyFieldName(), wmsData.getDualQty());
            }
            refreshFooters();
            view.showProgress();
        }
    }

    public final WmsDataCaptureConfig getWmsDataManager() {
        // Looked up from the view on every call rather than kept in a field.
        return view.getActivityConfig(WmsDataCaptureConfig.class);
    }

    @Override
    public Observable<List<LookupSearch>> searchLookup(@NonNull AppSettingFooter card, @Nullable String query, @Nullable Integer page) {

        // Returns a paged Observable. Other fields get hId scoping for unit and "dualUnitId"
        // fields and, for lot cost, the product condition plus scanned codes, and are queried with
        // the entity id. Product fields use ProLookupRequest.query without sourceIds.
        if (!(card.getFieldName().equals("pro.barCode")) && !(card.getFieldName().equals(wmsData.getProIdFieldName()))) {
            WmsLookupSource wmsLookupSource = new WmsLookupSource(
                    card.getFieldLabel(),
                    card.getFieldName(),
                    card.getLookupType(),
                    card.getLookupFormatId()
            );

            wmsLookupSource.setHasNext(getWmsDataManager().isEnabled());

            if (card.getFieldName().equals(wmsData.getUnitIdFieldName())) {
                wmsLookupSource.setHId(wmsData.getProId() > 0 ? wmsData.getProId() : -1);
            } else if (card.getFieldName().contains("dualUnitId")) {

                wmsLookupSource.setHId(wmsData.getProId() > 0 ? wmsData.getProId() : -1);
            }

            //add查询条件 for lot卡片
            if ("lotcost".equals(card.getLookupType()) && wmsLookupSource.isHasNext()) {

                wmsLookupSource.setCondition("proId=equal=" + wmsData.getProId());

                // pass the scanned unique codes that are not QR codes
                StringBuilder uniqueCodes = new StringBuilder();
                List<UniqueCodeInfo> uniqueCodeInfos = wmsData.getUniqueCodeInfoList();

                for (UniqueCodeInfo info : uniqueCodeInfos) {

                    if (info.getIsQrCode() == 0) {

                        // Codes are joined with a trailing comma, so "A1" and "B2" give "A1,B2,";
                        // no non-QR codes gives "".
                        uniqueCodes.append(info.getUniqueCode()).append(",");

                    }
                }

                wmsLookupSource.setUniqueCodes(String.valueOf(uniqueCodes));
            }

            return wmsLookupSource.queryByBeId(query, page, getWmsDataManager().getEntityId());
        } else {
            //when the footer is a product id or else a barcode
            ProLookupRequest wmsLookupSource = new ProLookupRequest(
                    card.getFieldLabel(),
                    card.getFieldName(),
                    card.getLookupType(),
                    card.getLookupFormatId()
            );

            wmsLookupSource.setHasNext(getWmsDataManager().isEnabled());
            wmsLookupSource.setBeId(getWmsDataManager().getEntityId());

            return wmsLookupSource.query(query, page);
        }
    }

    @Override
    public void openLookupFor(AppSettingFooter footer) {

        // Builds the same requests as searchLookup and hands them to the view. Only other fields
        // get the target module, and only product fields get the title and sourceIds; no unique
        // codes are attached.
        if (!(footer.getFieldName().equals("pro.barCode")) && !(footer.getFieldName().equals(wmsData.getProIdFieldName()))) {
            //when the selected footer is neither a product barcode nor a product id
            WmsLookupSource wmsLookupSource = new WmsLookupSource(
                    footer.getFieldLabel(),
                    footer.getFieldName(),
                    footer.getLookupType(),
                    footer.getLookupFormatId()
            );

            wmsLookupSource.setBeId(getWmsDataManager().getEntityId());

            wmsLookupSource.setTargetModule(barcodeFormat.getTarModule());
            wmsLookupSource.setHasNext(getWmsDataManager().isEnabled());

            if (footer.getFieldName().equals(wmsData.getUnitIdFieldName())) {
                wmsLookupSource.setHId(wmsData.getProId() > 0 ? wmsData.getProId() : -1);
            } else if (footer.getFieldName().contains("dualUnitId")) {

                wmsLookupSource.setHId(wmsData.getProId() > 0 ? wmsData.getProId() : -1);
            }

            //查询条件
            if ("lotcost".equals(footer.getLookupType()) && wmsLookupSource.isHasNext()) {

                wmsLookupSource.setCondition("proId=equal=" + wmsData.getProId());
            }

            view.handleRequest(wmsLookupSource);
        } else {
            //when the footer is a product id or else a barcode
            ProLookupRequest wmsLookupSource = new ProLookupRequest(
                    footer.getFieldLabel(),
                    footer.getFieldName(),
                    footer.getLookupType(),
                    footer.getLookupFormatId()
            );

            wmsLookupSource.setBeId(getWmsDataManager().getEntityId());

            wmsLookupSource.setHasNext(getWmsDataManager().isEnabled());

            wmsLookupSource.setTitle(footer.getFieldLabel());

            wmsLookupSource.setSourceIds(sourceIds);

            view.handleRequest(wmsLookupSource);
        }
    }

    private void setSourceIds(List<Long> sourceIds) throws Exception {
        // Replaces the list instead of filling it, unlike loadSourceIds, which adds into the list
        // it returned.
        this.sourceIds = sourceIds;
    }

    @SuppressLint("CheckResult")
    public final List<Long> loadSourceIds() {

        // The last data key containing ".sourceId" in the map's iteration order supplies the id.
        // The empty list is returned at once and filled by ids::addAll when the fetch delivers.
        // With the manager disabled, or no such key, it stays empty.
        String type = barcodeFormat.getSourceType();
        List<Long> ids = new ArrayList<>();

        String sourceId = "";

        for (String key : wmsData.getData().keySet()) {
            if (key.contains(".sourceId")) {
                sourceId = String.valueOf(wmsData.getData().get(key));
            }
        }


        if (getWmsDataManager().isEnabled() && !sourceId.isEmpty()) {

            WmsApi.fetchSourceProIds(type, sourceId, getWmsDataManager().getEntityId(), barcodeFormat.getTarModule())
                    .map(WmsItemPresenter::passThroughList)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.io())
                    .subscribe(ids::addAll, new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
        return ids;
    }

    /**
     * Identity functions used as map steps, returning the list unchanged.
     */
    public static List passThroughList(List passThrough) throws Exception {
        return passThrough;
    }

    public static List passThroughSourceIds(List passThrough) throws Exception {
        return passThrough;
    }

    @SuppressLint("checkResult")
    private void uploadFile(byte[] fileBytes, Content file, String fieldName, String srcFilePath) throws Exception {

        // A non-empty path from compressImage is shown in a message dialog with a confirm button,
        // and nothing is uploaded. An empty or null path uploads the original bytes as text, and
        // the returned string becomes the footer's value and description.
        if (srcFilePath != null && !srcFilePath.isEmpty()) {

            view.showMessageDialog(srcFilePath, view.getString(R.string.m18base_btn_confirm));

        } else {
            HttpRequest.uploadFileText(fileBytes, file.getName())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.io())
                    .doOnSubscribe(this::showUploadDialog)
                    .doOnNext(this::onUploadNext)
                    .doOnError(this::onUploadFailed)
                    .doFinally(view::hideLoading)
                    .subscribe(srcPath -> onScanFileUploaded(fieldName, srcPath), new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            getView(WmsItemPresenter.this).showSnackBarText(throwable.getMessage());
                        }
                    });
        }
    }

    private String compressImage(Content file, JSONObject jsonObject) throws Exception {

        // The whole settings JSON maps onto ImageCriteria, and "imgMaxSizeSetup" is then set again
        // as a JSONObject when present.
        ImageCriteria imageCriteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);

        if (jsonObject.containsKey("imgMaxSizeSetup")) {
            imageCriteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));
        }

        String srcFilePath = ImageUtil.checkImage(view.getContext(), imageCriteria, file.getName(), file.size);

        return srcFilePath;
    }

    private void showUploadDialog(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_uploading), d);
    }

    private void onUploadNext(String s) throws Exception {
        view.hideLoading();
    }

    private void onUploadFailed(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onScanFileUploaded(String fieldName, String text) throws Exception {
        AppSettingFooter footer = findFooterByName(fieldName);
        // The uploaded text is used as value, bDesc and dDesc.
        updateFooterValue(footer, text, text);
        view.showFooterFour(footer);
    }

    @Override
    public void updateFooterValue(AppSettingFooter footer, Object value, CharSequence desc) {
        // desc must be non-null because toString is called on it; the same text goes into both
        // description maps and both footer descriptions.
        updateFieldData(footer.getFieldName(), value, desc.toString(), desc.toString());
        updateFooterDisplay(footer, value, desc.toString(), desc.toString());

    }

    /**
     * Caches "" first, so a product with no photos, or only blank codes, ends with an empty code.
     * Then the first non-blank image code replaces it. The Boolean is always true and only signals
     * to the subscriber that the cache is ready.
     */
    private Boolean parseProImgCode(WmsDataCaptureConfig manager, JSONObject jsonObject) throws Exception {
        List<ProPhoto> proPhotos = jsonObject.getJSONArray("values").toJavaList(ProPhoto.class);

        //default to empty first to clear the previous one
        manager.cacheImgCode(wmsData.getProCode(), "");

        if (!ListUtils.isNullOrEmpty(proPhotos)) {
            for (ProPhoto pp : proPhotos) {
                if (!TextUtils.isEmpty(pp.getImgCode())) {
                    manager.cacheImgCode(wmsData.getProCode(), pp.getImgCode());
                    break;
                }
            }
        }
        return true;
    }


    /**
     * Same steps as parseProImgCode, used by the product-pick branch of applyLookupResult.
     */
    private Boolean parseFirstProImgCode(WmsDataCaptureConfig manager, JSONObject jsonObject) throws Exception {
        List<ProPhoto> proPhotos = jsonObject.getJSONArray("values").toJavaList(ProPhoto.class);

        //default to empty first to clear the previous one
        manager.cacheImgCode(wmsData.getProCode(), "");

        if (!ListUtils.isNullOrEmpty(proPhotos)) {
            for (ProPhoto pp : proPhotos) {
                if (!TextUtils.isEmpty(pp.getImgCode())) {
                    manager.cacheImgCode(wmsData.getProCode(), pp.getImgCode());
                    break;
                }
            }
        }
        return true;
    }

    private void applyProImgCode(WmsDataCaptureConfig manager, Boolean conditional) throws Exception {
        // Reads the code just cached by the parse step into the record and the title.
        wmsData.setProImgCode(manager.getCachedImgCode(wmsData.getProCode()));
        view.setTitle(manager.getCachedImgCode(wmsData.getProCode()));
    }

    private void applyProImgCodeResult(WmsDataCaptureConfig manager, Boolean conditional) throws Exception {
        // Reads the code cached by parseProImgCode into the record and the title for the
        // restoreState path.
        wmsData.setProImgCode(manager.getCachedImgCode(wmsData.getProCode()));
        view.setTitle(manager.getCachedImgCode(wmsData.getProCode()));
    }

    private void showDownloadProgress(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), d);
    }

    private void onDownloadNext(Response<ResponseBody> response) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void saveDownloadedFile(Response<ResponseBody> response) throws Exception {
        // The name defaults to the current time in "yyyy-MM-dd HH:mm:ss"; with a disposition
        // header it is URL-decoded as UTF-8, parsed by HttpUtils and cut to its last path segment.
        String disposition = response.headers().get("Content-Disposition");
        String filename = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        if (disposition != null) {
            disposition = URLDecoder.decode(disposition, "UTF-8");
            filename = lastPathSegment(HttpUtils.dispositionFileName(disposition));
        }
        ResponseBody body = response.body();
        if (body == null) {
            // A missing body is thrown as RxApiException 400 from the subscriber instead of saving
            // an empty file.
            throw new RxApiException(400, "ResponseBody is null");
        }
        view.openFile(FileSaver.save(view.getContext(), body.byteStream(), filename));
    }

    private void onDownloadProgress(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), d);
    }

    private static String lastPathSegment(String name) {
        // Keeps the text after the last '/' or '\', and the whole name when neither is present:
        // "a/b\c.txt" gives "c.txt". An empty result, ".", or ".." falls back to the timestamp.
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.isEmpty() || ".".equals(base) || "..".equals(base)) {
            return DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        }
        return base;
    }

    private void onUploadProgress(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_uploading), d);
    }

    private void onUploadDone(Long id) throws Exception {
        view.hideLoading();
    }

    private void onUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onFileUploaded(String fieldName, Long id) throws Exception {
        // Long id overload for uploadAttachment, stored with an empty description.
        AppSettingFooter footer = findFooterByName(fieldName);
        updateFooterValue(footer, id, "");
        view.showFooterFour(footer);
    }

    private void saveDownloadedFileByName(Response<ResponseBody> response) throws Exception {
        // The name comes from the "filename" header and is cut to its last path segment. A missing
        // header, or an empty result, falls back to the timestamp.
        String filename = response.headers().get("filename");
        if (filename != null) {
            filename = lastPathSegment(filename);
        }
        if (TextUtils.isEmpty(filename)) {
            filename = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        }

        ResponseBody body = response.body();
        if (body == null) {
            throw new RxApiException(400, "ResponseBody is null");
        }
        view.openFile(FileSaver.save(view.getContext(), body.byteStream(), filename));
    }
}
