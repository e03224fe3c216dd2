/*
 * Shows a paged list of name cards, one per id of a related record, and saves and restores that
 * list. loadNameCardConfig fetches the module's card config once, records field labels and
 * formulas, and then has the view refresh. refresh loads the first page of up to 20 ids and
 * replaces the list, and loadMore appends further pages of 20. Each page sends one query per id
 * and combines the replies in id order. loadLookupResults reads nameCardConfig without a null
 * check, so the config must be loaded or restored before any page is requested.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.NameCardConfig;
import com.zaldator.m18telescope.model.RelatedRecord;
import com.zaldator.m18telescope.model.Telescope;
import com.zaldator.m18telescope.model.TelescopeDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class TelescopeDetailPresenter implements TelescopeContract {

    public SelectionView view;
    public AvailableLookup availableModule;
    public RelatedRecord relatedRecord;
    public NameCardConfig nameCardConfig;
    /**
     * Replaced on refresh and appended on loadMore. It can hold fewer entries than the ids
     * requested, because a record without a name card adds nothing.
     */
    public List<LookupResult> nameCardList = new ArrayList<>();
    /**
     * Scroll position from a restored detail. toTelescopeDetail saves the view's current position
     * instead of this field.
     */
    public int[] lastPosition;
    /**
     * End index of the last page that arrived. It is not part of TelescopeDetail, so it is reset
     * on restore and loadMore then falls back to the list size.
     */
    private int loadedIdCount;

    public TelescopeDetailPresenter(SelectionView view) {
        this.view = view;
    }

    public void restoreDetail(TelescopeDetail detail) {
        // A null detail leaves the current state untouched.
        if (detail != null) {
            this.availableModule = detail.getAvailableModule();
            this.relatedRecord = detail.getRelatedRecord();
            this.nameCardConfig = detail.getNameCardConfig();
            this.nameCardList = detail.getNameCardList();
            this.lastPosition = detail.getLastPosition();
            this.loadedIdCount = 0;
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void loadMore() {
        // The number of ids already requested is the offset. For example, with 45 ids and 20
        // loaded, this fetches indices 20 to 39. With 40 loaded, the limit of 60 is clamped to 45
        // and the page is marked as the last.
        int offset = Math.max(loadedIdCount, nameCardList.size());
        int limit = offset + 20;
        int total = relatedRecord.getIds().size();

        boolean hasNoMore = false;
        // When every id has already been requested, setEnabled(true) is called at once.
        if (total <= offset) {
            view.setEnabled(true);
        }
        if (total <= limit) {
            limit = total;
            hasNoMore = true;
        }
        // Effectively final copies, so that the lambda below can capture them.
        boolean noMore = hasNoMore;
        int end = limit;

        loadLookupResults(offset, limit)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(results -> {
                    // Updated only when a page arrives. A failed page leaves the offset unchanged,
                    // so the next loadMore asks for the same range again.
                    loadedIdCount = end;
                    return appendResults(noMore, results);
                })
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(view::setEnabled, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.setHint(throwable.getMessage());
                    }
                });
    }

    @Override
    public NameCardConfig getNameCardConfig() {
        return nameCardConfig;
    }

    @SuppressLint("checkResult")
    @Override
    public void refresh() {
        // With no ids there is nothing to query, so the view is cleared.
        if (CollectionUtils.isEmpty(relatedRecord.getIds())) {
            view.clear();
        } else {
            int size = this.relatedRecord.getIds().size();
            int total = 20;
            boolean hasNoMore = false;
            // The first page holds at most 20 ids. With 12 ids, total becomes 12 and hasNoMore is
            // true. With 30 ids, 20 are loaded and loadMore later continues from index 20.
            if (size <= 20) {
                total = size;
                hasNoMore = true;
            }
            boolean noMore = hasNoMore;
            int count = total;

            loadLookupResults(0, total)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .map(results -> {
                        // Records the first page's size, so the next loadMore starts right after
                        // it.
                        loadedIdCount = count;
                        return replaceResults(noMore, results);
                    })
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .subscribe(view::setLoading, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            view.setHint(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public String getTitle() {
        return this.relatedRecord.getModuleDisplay();
    }

    @Override
    public List<LookupResult> getResultList() {
        return nameCardList;
    }

    @Override
    public Telescope buildTelescope(LookupResult result) {
        Telescope telescope = new Telescope();
        telescope.setSelectedModule(availableModule);
        telescope.setSelectedRecord(result);
        return telescope;
    }

    @Override
    public int[] getLastPosition() {
        return lastPosition;
    }

    @Override
    public boolean hasAvailableModule() {
        return availableModule != null;
    }

    @Override
    public TelescopeDetail toTelescopeDetail() {
        TelescopeDetail detail = new TelescopeDetail();
        detail.setAvailableModule(availableModule);
        detail.setRelatedRecord(relatedRecord);
        detail.setNameCardConfig(nameCardConfig);
        detail.setNameCardList(nameCardList);
        // The position comes from the view now, so restoring returns to where the user left off
        // rather than to the older stored value.
        detail.setLastPosition(view.getScrollPosition());
        return detail;
    }

    @SuppressLint("checkResult")
    @Override
    public void loadNameCardConfig() {
        // Loaded only once. When a config is already present, success is reported without calling
        // view.refresh.
        if (nameCardConfig == null) {
            String module = relatedRecord.getModule();
            // The config is fetched by module name. parseNameCardConfig stores it inside the map
            // step, and onConfigLoadSuccess then reports success and starts a refresh.
            FastJsonApiClient.fetchObject(module)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .map(this::parseNameCardConfig)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .subscribe(this::onConfigLoadSuccess, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            view.onResult(false, throwable.getMessage());
                        }
                    });
        } else {
            view.onResult(true, "");
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Deserializes the config, then reads the same JSON again to build the label map and formula
     * list. An entry with fieldName maps that name to its label. An entry with only formula maps
     * the formula to its label and also lists it as a formula. An entry with neither key is
     * skipped.
     */
    private Boolean parseNameCardConfig(JSONObject response) throws Exception {
        NameCardConfig config = JSON.parseObject(response.toJSONString(), NameCardConfig.class);

        // parse fieldDescMap and formulaList
        List<String> formulaList = new ArrayList<>();
        // LinkedHashMap keeps the fields in the order the server sent them.
        LinkedHashMap<String, String> fieldLabelMap = new LinkedHashMap<>();
        JSONObject content = JSON.parseObject(response.toJSONString());
        JSONArray fieldMessages = content.getJSONArray("fields");
        for (int i = 0; i < fieldMessages.size(); i++) {
            JSONObject fieldMessage = fieldMessages.getJSONObject(i);
            if (fieldMessage.containsKey("fieldName")) {
                String fieldName = fieldMessage.getString("fieldName");
                fieldLabelMap.put(fieldName, fieldMessage.getString("curMessDisplay"));
            } else if (fieldMessage.containsKey("formula")) {
                String formulaFieldName = fieldMessage.getString("formula");
                fieldLabelMap.put(formulaFieldName, fieldMessage.getString("curMessDisplay"));
                formulaList.add(formulaFieldName);
            }
        }

        config.setFormulaList(formulaList);
        config.setFieldDescMap(fieldLabelMap);
        // Stored before returning, so a page loaded after the refresh can read the parsed labels
        // and formulas.
        this.nameCardConfig = config;
        return Boolean.TRUE;
    }

    private void onConfigLoadSuccess(Boolean value) throws Exception {
        view.onResult(true, "");
        view.refresh();
    }

    private Boolean appendResults(boolean isNoMore, List results) throws Exception {
        nameCardList.addAll(results);
        return isNoMore;
    }

    private Boolean replaceResults(boolean isNoMore, List results) throws Exception {
        // The combined list is used as the new list itself, not copied into the old one.
        nameCardList = results;
        return isNoMore;
    }

    public final Observable<List<LookupResult>> loadLookupResults(int offset, int limit) {
        List<Observable<List<LookupResult>>> requests = new ArrayList<>();
        String module = this.relatedRecord.getModule();
        List<Long> recordIds = this.relatedRecord.getIds();
        List<String> fieldList = nameCardConfig.getDataFields();
        List<String> formulaList = nameCardConfig.getFormulaList();
        LinkedHashMap<String, String> fieldDescMap = nameCardConfig.getFieldDescMap();

        // Bounded by both limit and the number of ids, so an offset past the end sends no queries.
        for (int index = offset; index < limit && index < recordIds.size(); index++) {
            Map<String, Object> params = new HashMap<>();
            params.put("searchType", module);
            params.put("id", recordIds.get(index));

            if (fieldList != null) {
                params.put("fieldList", fieldList);
            }
            if (formulaList != null) {
                params.put("formulaSet", formulaList);
            }
            // Each record's reply becomes a list of zero or one result, and each request is
            // subscribed on a new thread.
            Observable<List<LookupResult>> observable = FastJsonApiClient
                    .queryObject(module, recordIds.get(index), fieldList)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .map(record -> toResultList(TelescopeDetailPresenter.parseLookupResult(fieldList, fieldDescMap, record)))
                    .subscribeOn(Schedulers.newThread());
            requests.add(observable);
        }

        // combineLatest hands the combiner the latest item of each request in the order of the
        // requests list, so results follow id order.
        return Observable.combineLatest(
                requests,
                TelescopeDetailPresenter::toLookupResults
        );
    }

    private static List<LookupResult> toResultList(LookupResult result) {
        // RxJava 2 does not allow map to return null, so a record without a card becomes an empty
        // list instead.
        List<LookupResult> list = new ArrayList<>();
        if (result != null) {
            list.add(result);
        }
        return list;
    }

    private static LookupResult parseLookupResult(List<String> fields, LinkedHashMap<String, String> fieldMap, JSONObject response) throws Exception {
        // Only the first row of namecard values is used. No namecard, or an empty one, yields
        // null, and that null becomes an empty list in loadLookupResults.
        if (response.containsKey("namecard")) {
            JSONArray values = response.getJSONObject("namecard").getJSONArray("values");
            if (values.size() > 0) {
                JSONObject namecard = values.getJSONObject(0);
                if (response.containsKey("displayValueTable")) {
                    JSONArray displayValueTable = response.getJSONObject("displayValueTable").getJSONArray("values");
                    for (int i = 0; i < displayValueTable.size(); i++) {
                        JSONObject dv = displayValueTable.getJSONObject(i);
                        // Display values replace the raw values of the same field in the first
                        // row.
                        namecard.put(dv.getString("field"), dv.get("newValue"));
                    }
                }
                if (response.containsKey("formula")) {
                    JSONArray formula = response.getJSONObject("formula").getJSONArray("values");
                    for (int i = 0; i < formula.size(); i++) {
                        JSONObject ft = formula.getJSONObject(i);
                        // Formula results are stored under the formula text, which is the same key
                        // parseNameCardConfig used in the label map.
                        namecard.put(ft.getString("formula"), ft.get("value"));
                    }
                }

                // build field type map
                Map<String, String> fieldTypeMap = new HashMap<>();
                // Maps each card field name to its class name so that missing values can be typed.
                JSONArray fieldTypeArray = response.getJSONObject("namecard").getJSONArray("fields");
                for (int i = 0; i < fieldTypeArray.size(); i++) {
                    JSONObject fieldType = fieldTypeArray.getJSONObject(i);
                    String fieldName = fieldType.getString("name");
                    String fieldClassName = fieldType.getString("fieldClassName");
                    fieldTypeMap.put(fieldName, fieldClassName);
                }

                // a Boolean field missing from the values is set to false
                for (String fieldName : fields) {
                    // Skips fields that already have a value or whose type is unknown. Example: a
                    // Boolean field "active" with no value gets false, while a String field with
                    // no value stays absent.
                    if (namecard.containsKey(fieldName) || !fieldTypeMap.containsKey(fieldName)) {
                        continue;
                    }
                    String fieldClassName = fieldTypeMap.get(fieldName);
                    if (fieldClassName.equals("Boolean")) {
                        namecard.put(fieldName, false);
                    }
                }
                return SearchBean.parseObject(namecard, fieldMap, LookupResult.class);
            }
        }

        return null;
    }

    private static List<LookupResult> toLookupResults(Object[] objects) throws Exception {
        // Flattens the per-record lists into one list, keeping the order of the requests.
        List<LookupResult> lookupResults = new ArrayList<>();
        List<Object> list = Arrays.asList(objects);
        for (Object object : list) {
            // Records without a name card contribute no result, so the list can be
            // shorter than the number of ids requested.
            if (object != null) {
                lookupResults.addAll((List<LookupResult>) object);
            }
        }
        return lookupResults;
    }
}
