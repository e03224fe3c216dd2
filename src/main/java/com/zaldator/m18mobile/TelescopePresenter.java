/*
 * Backs a screen that shows, for a chosen module and record, the records related to it.
 * checkAccess checks the module's visit right until one check succeeds. It then reports success,
 * and when a module and record are already selected it calls dismissDialog. dismissDialog combines
 * two fetches: the available lookups go into the activity's TelescopeConfig and the record's
 * related records into relatedRecords. Module and record choices arrive through onItemChecked and
 * onLookupSelected, which ask the view to rebind. getTelescope and restoreTelescope move the
 * screen state to and from a Telescope object, and parseRelatedRecords gives each record a date
 * string, a size proportion and a colour.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.BeSearchBean;
import com.zaldator.m18telescope.model.BusinessEntity;
import com.zaldator.m18telescope.model.RelatedRecord;
import com.zaldator.m18telescope.model.Telescope;
import com.zaldator.m18telescope.model.TelescopeDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18telescope.config.TelescopeConfig;

public class TelescopePresenter implements TelescopeView {

    public FormView view;

    /**
     * Set from the last visit-right check; once it is true, checkAccess answers without a request.
     */
    public boolean accessVerified = false;

    public AvailableLookup selectedModule;
    public LookupResult selectedRecord;

    public List<RelatedRecord> relatedRecords;
    /**
     * Only restoreTelescope assigns this; getTelescope saves the view's live scroll position
     * instead.
     */
    public int[] lastPosition;
    public BusinessEntity businessEntity;

    public TelescopePresenter(FormView view) {
        this.view = view;
    }

    /**
     * Dereferences selectedModule and selectedRecord, so both must be set. combineLatest emits
     * only after both fetches have produced a value, and the combiner stores both results before
     * onRecordsLoaded reads relatedRecords.
     */
    @Override
    public void dismissDialog() {
        view.refresh();
        Observable.combineLatest(
                FastJsonApiClient.fetchArray()
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.getTransformer())
                        .map(json -> parseAvailableLookups(json))
                        .subscribeOn(Schedulers.newThread()),
                FastJsonApiClient.fetchArrayById(selectedModule.getCode(), selectedRecord.getStId())
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.getTransformer())
                        .map(json -> parseRelatedRecords(json))
                        .subscribeOn(Schedulers.newThread()),
                (availableLookups, relatedRecords) -> this.saveRelatedRecords(availableLookups, relatedRecords))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getTransformer())
                .subscribe(b -> this.onRecordsLoaded(b),
                        new ErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) {
                                view.hideProgress();
                                view.showMessage(throwable.getMessage());
                            }
                        });
    }

    /**
     * Takes raw lists because the parse methods return the raw List type.
     */
    private Boolean saveRelatedRecords(List availableLookups, List relatedRecords) throws Exception {
        getTelescopeService().setAvailableLookups(availableLookups);
        this.relatedRecords = relatedRecords;
        return Boolean.TRUE;
    }

    /**
     * A null or empty related list lets the user go back; otherwise the view's selection is
     * cleared.
     */
    private void onRecordsLoaded(Boolean b) throws Exception {
        view.hideProgress();
        if (CollectionUtils.isEmpty(relatedRecords)) {
            view.allowsBackPress();
        } else {
            view.clearSelection();
        }
    }

    @Override
    public List<RelatedRecord> getRelatedRecords() {
        return this.relatedRecords;
    }

    @Override
    public int[] getLastPosition() {
        return this.lastPosition;
    }

    @Override
    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    /**
     * Opens the record lookup for the selected module and limits it to the current business entity
     * when one is set. Without a module code, a toast is shown instead.
     */
    @Override
    public void clearSelection() {
        if (selectedModule != null && !TextUtils.isEmpty(selectedModule.getCode())) {
            // The module code is both the field name and the lookup code of the record lookup.
            LookupRequest item = new LookupRequest(null, selectedModule.getMess(), selectedModule.getCode(), selectedModule.getCode(), 0L, 0L, null);
            if (businessEntity != null) {
                item.orgId = businessEntity.getId();
            }
            view.handleRequest(item);
        } else {
            view.showToastRes(com.zaldator.m18telescope.R.string.m18telescope_show_toast);
        }
    }


    /**
     * The loading flag is not read. The method searches business entities with an empty keyword on
     * page 1 and passes the results to onBusinessEntitySelected.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setLoading(boolean loading) {
        BusinessEntityLookup lookup = new BusinessEntityLookup("Business Entity", new ArrayList<>());
        lookup.search("", 1)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getTransformer())
                .subscribe(beSearchBeans -> this.onBusinessEntitySelected(beSearchBeans), new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Defaults to the first search result, then overwrites it with the entry whose id equals the
     * selected record's beId, if any. An empty result list posts an entity with none of these
     * fields set.
     */
    private void onBusinessEntitySelected(List<BeSearchBean> beSearchBeans) throws Exception {
        BusinessEntity beEntity = new BusinessEntity();
        if (!beSearchBeans.isEmpty()) {
            beEntity.setId(beSearchBeans.get(0).getId());
            beEntity.setCode(beSearchBeans.get(0).getCode());
            beEntity.setDesc(beSearchBeans.get(0).getDesc());
            beEntity.setPhotoCode(beSearchBeans.get(0).getPhotoCode());
        }
        if (selectedRecord != null && selectedRecord.getKeyValueMap().containsKey("beId")) {
            for (BeSearchBean beSearchBean : beSearchBeans) {
                // beId is read from the record's key-value map as an int and widened to long for
                // the comparison.
                long selectedBeId = (int) selectedRecord.getKeyValueMap().get("beId");
                if (beSearchBean.getId() == selectedBeId) {
                    beEntity.setId(beSearchBean.getId());
                    beEntity.setCode(beSearchBean.getCode());
                    beEntity.setDesc(beSearchBean.getDesc());
                    beEntity.setPhotoCode(beSearchBean.getPhotoCode());
                }
            }
        }

        EventBus.getDefault().post(new BusinessEntityEvent(2L, beEntity));
    }

    @Override
    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    /**
     * Only the record is dropped; the module, related records and business entity stay.
     */
    @Override
    public void refreshView() {
        selectedRecord = null;
    }

    @Override
    public String getTelescopeTitle() {
        if (selectedRecord != null && selectedRecord.getStDesc() != null) {
            return selectedRecord.getStDesc();
        }
        return "";
    }

    @Override
    public void showEmpty() {
        LookupSearch lookupSearch = new LookupSearch(
                view.getString(com.zaldator.m18telescope.R.string.m18telescope_label_lookup));
        view.handleRequest(lookupSearch);
    }

    @Override
    public String getTelescopeCode() {
        if (selectedModule != null && !TextUtils.isEmpty(selectedModule.getMess())) {
            return selectedModule.getMess();
        }
        return "";
    }

    /**
     * The scroll position is read from the view at call time, not from lastPosition.
     */
    @Override
    public Telescope getTelescope() {
        Telescope telescope = new Telescope();
        telescope.setSelectedModule(selectedModule);
        telescope.setSelectedRecord(selectedRecord);
        telescope.setRelatedRecordList(relatedRecords);
        telescope.setLastPosition(view.getScrollPosition());
        telescope.setBusinessEntity(businessEntity);
        return telescope;
    }

    public final TelescopeConfig getTelescopeService() {
        return view.getActivityConfig(TelescopeConfig.class);
    }

    /**
     * The business entity survives the restore only when the restored module shows it; otherwise
     * it is dropped and the view is made read-only.
     */
    public void restoreTelescope(Telescope telescope) {
        selectedModule = telescope.getSelectedModule();
        selectedRecord = telescope.getSelectedRecord();
        relatedRecords = telescope.getRelatedRecordList();
        lastPosition = telescope.getLastPosition();
        businessEntity = telescope.getBusinessEntity();
        if (selectedModule == null || !selectedModule.isShowBe()) {
            view.setEditable(false);
            businessEntity = null;
        } else {
            view.setEditable(true);
        }
    }

    /**
     * Accepts the result only when the event keyword equals the current module code, the code
     * clearSelection used as the lookup's field name.
     */
    @Override
    public void onLookupSelected(LookupEvent2 event) {
        String telescopeModule = event.getKeyword();

        if (selectedModule == null || TextUtils.isEmpty(selectedModule.getCode())
                || TextUtils.isEmpty(telescopeModule) || !selectedModule.getCode().equals(telescopeModule)) {
            return;
        }
        selectedRecord = event.getResult();
        view.bindData();
    }

    @Override
    public TelescopeDetail getTelescopeDetail(RelatedRecord relatedRecord) {
        TelescopeDetail telescopeDetail = new TelescopeDetail();
        AvailableLookup chosenLookup = getTelescopeService()
                .findAvailableLookup(relatedRecord);

        telescopeDetail.setRelatedRecord(relatedRecord);
        telescopeDetail.setAvailableModule(chosenLookup);
        telescopeDetail.setNameCardConfig(null);
        telescopeDetail.setNameCardList(null);
        telescopeDetail.setLastPosition(null);
        return telescopeDetail;
    }

    /**
     * Choosing a different module drops the selected record, since a record belongs to one module;
     * choosing the same module again changes nothing.
     */
    @Override
    public void onItemChecked(AvailableLookupEvent event) {
        AvailableLookup availableLookup = event.getLookup();

        if (selectedModule == null || TextUtils.isEmpty(selectedModule.getCode())
                || !availableLookup.getCode().equals(selectedModule.getCode())) {
            selectedModule = availableLookup;
            selectedRecord = null;
            view.bindData();
        }
    }

    /**
     * Orders by accessModule with String.compareTo, so the sort is case-sensitive.
     */
    public static int compareByModule(JSONObject first, JSONObject second) {
        final String firstModule = first.getString("accessModule");
        final String secondModule = second.getString("accessModule");
        return firstModule.compareTo(secondModule);
    }

    /**
     * True only when a module with a code and a record with a non-negative stId are both selected.
     */
    @Override
    public boolean isMultiSelect() {
        if (selectedModule != null && !TextUtils.isEmpty(selectedModule.getCode())
                && selectedRecord != null && selectedRecord.getStId() >= 0) {
            return true;
        }
        return false;
    }

    @SuppressLint("checkResult")
    @Override
    public void checkAccess() {
        if (!accessVerified) {
            HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleRightTelescope)
                    .map(data -> parseVisitRight(data))
                    .map(visit -> checkVisitRight(visit))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.getTransformer())
                    .subscribe(granted -> this.onAccessGranted(granted), new ErrorConsumer() {
                        @Override
                        public void accept(Throwable error) {
                            view.onResult(false, error.getMessage());
                        }
                    });
        } else {
            view.onResult(true, "");
        }
    }

    private void onAccessGranted(Boolean granted) throws Exception {
        if (selectedModule != null && selectedRecord != null) {
            dismissDialog();
        }
        view.onResult(true, "");
    }

    /**
     * Stores the result before throwing, so a denial leaves accessVerified false. The
     * RxApiException carries the no-access message to the error consumer, which reports it through
     * onResult.
     */
    private Boolean checkVisitRight(Boolean visit) throws Exception {
        accessVerified = visit;
        if (!visit) {
            throw new RxApiException(400,
                    view.getString(com.zaldator.m18telescope.R.string.m18base_error_no_access_right));
        }
        return Boolean.TRUE;
    }

    /**
     * Maps the response onto ModuleRight and returns only its visit flag.
     */
    public static Boolean parseVisitRight(JSONObject data) throws Exception {
        ModuleRight col = JSON.parseObject(data.toJSONString(), ModuleRight.class);
        return col.isVisit();
    }

    /**
     * Sorts the modules by accessModule and rewrites each mess as "name(code)", so mess "Sales"
     * with code "so" becomes "Sales(so)". A missing field counts as "". The input array is cleared
     * and refilled in sorted order before being parsed into AvailableLookup objects.
     */
    public static List parseAvailableLookups(JSONArray json) throws Exception {
        final List<JSONObject> jsonList = new ArrayList<>();
        for (int i = 0; i < json.size(); i++) {
            jsonList.add(json.getJSONObject(i));
        }

        Collections.sort(jsonList, (b1, b2) -> compareByModule(b1, b2));

        Iterator<JSONObject> i = jsonList.iterator();
        while (i.hasNext()) {
            JSONObject next = i.next();

            String code = next.containsKey("code")
                    ? next.getString("code")
                    : "";
            String name = next.containsKey("mess")
                    ? next.getString("mess")
                    : "";
            // an empty keyword keeps every module
            if (TextUtils.isEmpty("") || code.toLowerCase().contains("".toLowerCase())
                    || name.toLowerCase().contains("".toLowerCase())) {
                next.put("mess", name + "(" + code + ")");
            } else {
                i.remove();
            }
        }
        json.clear();
        json.addAll(jsonList);

        return SearchBean.parseArray(json, AvailableLookup.class);
    }

    /**
     * Sizes each record by its share of all ids across the list, bucketed in steps of ten percent.
     * Two records holding 1 and 3 ids give a count of 4: the first has 25 percent, giving 48/120 =
     * 0.4, and the second has 75 percent, giving 96/120 = 0.8. Shares above 90 keep 1.0. If no
     * record has ids, 0/0 yields NaN, every comparison fails, and each record keeps 1.0.
     */
    public static List parseRelatedRecords(JSONArray json) throws Exception {
        int[] colors = new int[]{com.zaldator.m18telescope.R.color.m18telescope_record_color_1,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_2,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_3,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_4,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_5,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_6,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_7,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_8,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_9,
                com.zaldator.m18telescope.R.color.m18telescope_record_color_10
        };
        List<RelatedRecord> colList = JSON.parseArray(json.toJSONString(), RelatedRecord.class);
        int count = 0;
        for (RelatedRecord record : colList) {
            count += record.getIds().size();
        }
        for (int i = 0; i < colList.size(); i++) {
            RelatedRecord record = colList.get(i);
            // The last-modified millis are formatted as "yyyy/MM/dd" for display.
            record.setDate(DateUtils2.formatMillis(record.getLastModifyDate(), "yyyy/MM/dd"));

            float percent = record.getIds().size() * 1f / count * 100;
            float proportion = 1.0f;
            if (percent <= 10) {//(0 , 10]
                proportion = 40 / 120f;
            } else if (percent <= 20) {//(10 , 20]
                proportion = 42 / 120f;
            } else if (percent <= 30) {//(20 , 30]
                proportion = 48 / 120f;
            } else if (percent <= 40) {//(30 , 40]
                proportion = 0.45000002f;
            } else if (percent <= 50) {//(40 , 50]
                proportion = 60 / 120f;
            } else if (percent <= 60) {//(50 , 60]
                proportion = 72 / 120f;
            } else if (percent <= 70) {//(60 , 70]
                proportion = 84 / 120f;
            } else if (percent <= 80) {//(70 , 80]
                proportion = 96 / 120f;
            } else if (percent <= 90) {//(80 , 90]
                proportion = 0.90000004f;
            }
            record.setProportion(proportion);
            // The colours repeat every ten records, so the eleventh record gets the first colour
            // again.
            record.setColor(colors[i % 10]);
        }
        return colList;

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
