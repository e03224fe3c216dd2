/*
 * Runs paged barcode searches through BarCodeService and turns each JSON page into ProBarCode
 * records, which are appended to the shared StockTakeConfig cache. After every page the whole
 * cache is merged into one entry per product, quantity, unit and lot, with barcodes joined by ';',
 * and the merged list gets label/value pairs for display. resultCount from the last parsed page
 * drives hasMoreData, and lastQueryKey decides when the cache is wiped for a new search.
 * findByBarCode resolves a single scan against one response without touching the cache.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18erptrdg.config.StockTakeConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Searches ProBarCode records page by page and merges them with the cached results.
 */
public class SearchQuery extends SearchRepository<ProBarCode> {

    /**
     * Outlives a single page: parseResponse clears it, appends to it and re-indexes it, so other
     * users of this config see the merged search state.
     */
    public final StockTakeConfig cache;
    /**
     * Key of the search the cache currently holds; a different key on any page resets the cache.
     */
    public String lastQueryKey;
    /**
     * Sent with every request, so the setters below take effect on the next page or scan.
     */
    public long fromTime = 0;
    public long toTime = 0;
    public String keyword = "";

    // Number of records returned by the last page
    public int resultCount = 0;

    /**
     * The keyword argument goes to the superclass only; the keyword field used in requests stays
     * empty until setKeyword is called.
     */
    public SearchQuery(String keyword, StockTakeConfig cache) {
        super(keyword, new ArrayList<>());
        this.cache = cache;
    }

    @Override
    public boolean hasMoreData() {
        // Treats 10 as the page size, so only a full page of 10 asks for another, and a short or
        // empty page ends paging.
        return resultCount == 10;
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<List<ProBarCode>> requestPage(String key, int page) {
        // The emitted list is the merged view of every page cached so far for this key, not only
        // this page's rows.
        return BarCodeService.searchLocationItems(key, fromTime, toTime, keyword, page)
                .map(r -> parseResponse(key, page, r));

    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<ProBarCode> requestSingle(String key, int page) {
        // Same request as requestPage, but the response is reduced to the one record matching key,
        // and the cache is left untouched.
        return BarCodeService.searchLocationItems(key, fromTime, toTime, keyword, page)
                .map(r -> findByBarCode(key, r));

    }

    /**
     * The reset check runs before the empty check, so an empty page 1 first clears the cache and
     * then returns an empty list.
     */
    private List<ProBarCode> parseResponse(String key, int page, JSONObject response) throws Exception {
        JSONArray array = response.getJSONArray("data");

        // A new search key, or the same key run again from page 1, starts from an empty cache
        if (page == 1 || !key.equals(lastQueryKey)) {
            lastQueryKey = key;
            cache.getBarCodes().clear();
        }

        // An empty later page sets resultCount to 0 to stop paging but still returns the merged
        // cache, so earlier pages stay listed.
        if (array == null || array.isEmpty()) {
            resultCount = 0;
            if (cache.getBarCodes() == null || cache.getBarCodes().isEmpty()) {
                return new ArrayList<>();
            }
            List<ProBarCode> itemModels = mergeByCode(cache.getBarCodes());
            fillKeyValues(itemModels);
            return itemModels;
        }

        List<ProBarCode> itemModels = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            ProBarCode m = JSON.parseObject(object.toJSONString(), ProBarCode.class);

            // Keys containing bDesc_ or dDesc_ anywhere in the name, not only as a prefix, are
            // copied as strings into these two maps beside the bean fields.
            Map<String, String> map = new HashMap<>();
            Map<String, String> dmap = new HashMap<>();
            for (String k : object.keySet()) {
                if (k.contains("bDesc_")) {
                    String str = object.getString(k);
                    map.put(k, str);
                }
                if (k.contains("dDesc_")) {
                    String str = object.getString(k);
                    dmap.put(k, str);
                }
            }
            m.setMap(map);
            m.setdDescMap(dmap);
            itemModels.add(m);
        }
        // Raw rows are appended before merging, so the cache keeps unmerged records and each page
        // re-merges all of them from scratch.
        cache.addBarCodes(itemModels);

        // Merging runs over all of cache.getBarCodes(), so a barcode arriving on a later page can join a
        // group first seen on an earlier page.
        List<ProBarCode> merged = mergeByCode(cache.getBarCodes());
        // Keyed by the merged barcode string, so a joined entry is found under the whole string
        // such as 111;222. On a duplicate key the first entry wins.
        Map<String, ProBarCode> maps = new HashMap<>();
        for (ProBarCode code : merged) {
            if (code != null && code.getBarCode() != null &&
                    !code.getBarCode().isEmpty()) {
                if (!maps.containsKey(code.getBarCode())) {
                    maps.put(code.getBarCode(), code);
                }
            }
        }
        cache.setBarCodeMap(maps);
        fillKeyValues(merged);

        // Counts this page's raw rows, not merged entries, so merging cannot make a full page look
        // short.
        resultCount = itemModels.size();
        return merged;
    }

    /**
     * Returns a record with exitId -1 instead of null when the response is empty or nothing
     * matches.
     */
    public static ProBarCode findByBarCode(String barCode, JSONObject response) throws Exception {
        JSONArray array = response.getJSONArray("data");

        if (array == null || array.isEmpty()) {
            ProBarCode proBarCode = new ProBarCode();
            proBarCode.setExitId(-1);
            return proBarCode;
        }

        List<ProBarCode> itemModels = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            ProBarCode m = JSON.parseObject(object.toJSONString(), ProBarCode.class);

            Map<String, String> map = new HashMap<>();
            Map<String, String> dmap = new HashMap<>();
            for (String k : object.keySet()) {
                if (k.contains("bDesc_")) {
                    String str = object.getString(k);
                    map.put(k, str);
                }
                if (k.contains("dDesc_")) {
                    String str = object.getString(k);
                    dmap.put(k, str);
                }
            }
            m.setMap(map);
            m.setdDescMap(dmap);
            itemModels.add(m);
        }
        //By Barcode first
        for (ProBarCode proBarCode : itemModels) {
            if (proBarCode != null && proBarCode.getBarCode() != null &&
                    !proBarCode.getBarCode().isEmpty()) {
                // A barcode holding ';' also matches when any of its parts equals the scanned
                // value, e.g. scanning 222 finds 111;222.
                if (proBarCode.getBarCode() != null && proBarCode.getBarCode().equals(barCode)) {
                    return proBarCode;
                } else if (proBarCode.getBarCode() != null && proBarCode.getBarCode().contains(";")) {
                    String[] barCodes = proBarCode.getBarCode().split(";");
                    for (String code : barCodes) {
                        if (code.equals(barCode)) {
                            return proBarCode;
                        }
                    }
                }
            }
        }

        // Then by product code, only for a single unit without lot number
        for (ProBarCode proBarCode : itemModels) {
            // A product code match counts only for a record of one unit with an empty lot number;
            // other records with that code are skipped, and the search falls through to the
            // not-found record.
            if (proBarCode != null && proBarCode.getCode() != null && !proBarCode.getCode().isEmpty()) {
                if (proBarCode.getCode() != null && proBarCode.getCode().equals(barCode)) {
                    if (proBarCode.getBarCodeQty() == 1 && proBarCode.getLotNo().isEmpty()) {
                        return proBarCode;
                    }
                }
            }
        }
        ProBarCode proBarCode = new ProBarCode();
        proBarCode.setExitId(-1);
        return proBarCode;
    }

    public void setFromTime(long fromTime) {
        this.fromTime = fromTime;
    }

    public void setToTime(long toTime) {
        this.toTime = toTime;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void publishResults(List<ProBarCode> results) {
        // Wraps the list in BarCodeList on the default EventBus, so delivery depends on which
        // subscribers are registered.
        EventBus.getDefault().post(new BarCodeList(results));
    }

    /**
     * Serializes each model to JSON to read its properties by name, then builds label/value pairs
     * in showBeans order, not JSON key order.
     */
    public final void fillKeyValues(List<ProBarCode> models) {
        String[] showBeans = {"code", "barCode", "barCodeQty", "barCodeUnitCode", "bDesc", "lotNo"};
        for (ProBarCode model : models) {
            List<KeyValue> values = new ArrayList<>();
            JSONObject object = JSON.parseObject(JSON.toJSONString(model));

            for (String show : showBeans) {
                // Properties absent from the serialized JSON are skipped, so a model can end up
                // with fewer than six pairs.
                for (String key : object.keySet()) {
                    if (key.equals(show)) {
                        final KeyValue value = new KeyValue();
                        switch (show) {
                            case "barCode":
                                value.setLabel(AppUtils.getAppContext()
                                        .getString(R.string.m18erptrdg_adapter_button_barcode));
                                break;
                            case "code":
                                value.setLabel(AppUtils.getAppContext()
                                        .getString(R.string.m18erptrdg_adapter_product_barcode));
                                break;
                            case "bDesc":
                                value.setLabel(AppUtils.getAppContext()
                                        .getString(R.string.m18erptrdg_label_brief_description));
                                break;
                            case "lotNo":
                                value.setLabel(AppUtils.getAppContext()
                                        .getString(R.string.m18erptrdg_label_lot_no));
                                break;
                            case "barCodeQty":
                                value.setLabel(AppUtils.getAppContext()
                                        .getString(R.string.m18erptrdg_adapter_button_qty));
                                break;
                            case "barCodeUnitCode":
                                value.setLabel(AppUtils.getAppContext()
                                        .getString(R.string.m18erptrdg_adapter_button_unit));
                                break;
                            default:
                                value.setLabel("");
                                break;
                        }
                        // A null property becomes an empty string so its pair is still shown.
                        if (object.getString(key) == null) {
                            value.setValue("");
                        } else {
                            value.setValue(object.getString(key));
                        }
                        values.add(value);
                        break;
                    }
                }
            }
            model.setKeyValueList(values);
        }
    }

    /**
     * Groups records by product code, quantity, unit code and lot id, joining their barcodes with
     * ';', and calls setBarCode on clones rather than on the cached records. Example: barcodes 111
     * and 222 for code P1, qty 1, unit PCS and the same lot give one entry 111;222, and a later
     * 111 in that group is not added again.
     */
    public List<ProBarCode> mergeByCode(List<ProBarCode> oldData) {
        List<ProBarCode> newData = new ArrayList<>();
        for (ProBarCode proBarCode : oldData) {

            ProBarCode m = (ProBarCode) proBarCode.clone();
            // Records with a null barcode are left out of the merged list.
            if (m.getBarCode() != null) {
                if (newData.isEmpty()) {
                    newData.add(m);
                } else {
                    boolean offer = true;
                    // Same product, quantity, unit and lot: join the barcodes with ';'
                    for (ProBarCode newBarcode : newData) {
                        if (newBarcode.getCode().equals(m.getCode())
                                && newBarcode.getBarCodeQty() == m.getBarCodeQty()
                                && newBarcode.getBarCodeUnitCode().equals(m.getBarCodeUnitCode())
                                && newBarcode.getLotNoId() == m.getLotNoId()) {
                            offer = false;
                            String codeBar = newBarcode.getBarCode();
                            // Appends only when both barcodes are non-empty and the new one is not
                            // already a ';' part. If the group's barcode is empty, the new one
                            // replaces it. An empty new barcode leaves the group unchanged.
                            if (!codeBar.isEmpty() && !m.getBarCode().isEmpty()
                                    && !Arrays.asList(codeBar.split(";")).contains(m.getBarCode())) {
                                codeBar = codeBar + ";" + m.getBarCode();
                            } else if (codeBar.isEmpty() && !codeBar.contains(m.getBarCode())) {
                                codeBar = m.getBarCode();
                            }
                            newBarcode.setBarCode(codeBar);
                            break;
                        }
                    }
                    if (offer) {
                        newData.add(m);
                    }
                }
            }
        }
        return newData;
    }
}
