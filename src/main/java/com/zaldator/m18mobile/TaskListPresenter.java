/*
 * Drives a task list screen. It loads module settings and access rights (online, or from stored
 * settings offline), fetches the tasks that match the filter conditions, opens task details,
 * downloads checked tasks with their attached files, and uploads checked downloaded tasks.
 * parseFooters turns server JSON into AppSettingFooter field descriptors. The TaskListModel
 * reached through getModel holds the conditions, tab field lists, table names and status colours
 * that later calls read, so the task, detail and sync paths depend on loadData having filled it.
 * The tasks list is the shared working set: fetches replace it, storage reads merge saved flags
 * and data into it, and download and upload act on the entries whose check flag is set.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListPresenter implements TaskListContract {

    /**
     * All UI output and Android context access go through this view, and getModel also reaches the
     * model through it.
     */
    public final TaskListView view;
    /**
     * Working set shown by the view. It is cleared and refilled in place rather than reassigned,
     * so the object returned by getTaskList and passed to showTasks stays the same list.
     */
    public final List<TMSTask> tasks = new ArrayList<>();
    /**
     * Subscription of the latest list request; fetchTasks disposes it before starting another, so
     * an earlier, slower response stops emitting and cannot replace the tasks afterwards.
     */
    public Disposable disposable;

    public TaskListPresenter(TaskListView view) {
        this.view = view;
    }

    /**
     * Map step for the settings fetch in loadNextPage: passes the response text to
     * TaskStorage.saveAppConfig and emits true, so this job fits the Boolean list that
     * combineLatest joins.
     */
    private Boolean cacheAppConfig(JSONObject res) throws Exception {
        TaskStorage.saveAppConfig(view.getContext(), res.toJSONString());
        return true;
    }

    /**
     * Builds one AppSettingFooter per entry, in input order. An entry's displayAs decides how the
     * value, description, lookup type and numeric limits are set. When displayAs is absent,
     * fieldType stands in for it, and when both are absent displayAs becomes empty. The attributes
     * handled after that branch apply to every entry. Used for conditions, for visible fields and
     * for each tab page's fields, from live settings and from stored settings alike.
     */
    public List<AppSettingFooter> parseFooters(JSONArray array) {
        List<AppSettingFooter> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject obj = array.getJSONObject(i);
            AppSettingFooter footer = new AppSettingFooter();
            // Only a datetimeFormat of exactly HH:mm sets the tms flag; any other format leaves
            // the footer's default.
            if (obj.containsKey("datetimeFormat") && obj.getString("datetimeFormat").equals("HH:mm")) {
                footer.setTms(true);
            }
            if (obj.containsKey("field")) {
                footer.setFieldName(obj.getString("field"));
            }
            if (obj.containsKey("fieldMess")) {
                footer.setFieldLabel(obj.getString("fieldMess"));
            }
            if (obj.containsKey("displayAs")) {
                footer.setDisplayAs(obj.getString("displayAs"));
                // A date with defPattern datetime gets lookup type ALL. bindTaskDetail truncates
                // date values only when the lookup type is not ALL, so these keep their full text.
                if (obj.getString("displayAs").equals("date") && obj.containsKey("defPattern") && obj.getString("defPattern").equals("datetime")) {
                    footer.setLookupType("ALL");
                }
                // For a lookup, multiLookup overrides defPattern as the lookup type. The
                // description prefers defValue_desc, which applyLookupDesc adds during
                // loadSettings. Otherwise the raw defValue text is used, except that a null value
                // or exactly "0" gives an empty description.
                if (obj.getString("displayAs").equals("lookup") && obj.containsKey("defPattern")) {
                    if (obj.containsKey("multiLookup")) {
                        footer.setLookupType(obj.getString("multiLookup"));
                    } else {
                        footer.setLookupType(obj.getString("defPattern"));
                    }
                    if (obj.containsKey("defValue_desc")) {
                        footer.setValue(obj.get("defValue"));
                        footer.setdDesc(obj.getString("defValue_desc"));
                    } else {
                        footer.setValue(obj.get("defValue"));
                        if (obj.containsKey("defValue") && obj.getString("defValue") != null && !obj.getString("defValue").equals("0")) {
                            footer.setdDesc(obj.getString("defValue"));
                        } else {
                            footer.setdDesc("");
                        }
                    }
                } else {
                    if (obj.containsKey("defValue")) {
                        if (obj.getString("displayAs").equals("number") || obj.getString("displayAs").equals("decimal")) {
                            // An empty defValue text becomes 0 so number fields start from zero.
                            if (String.valueOf(obj.get("defValue")).isEmpty()) {
                                footer.setValue(0d);
                            } else {
                                footer.setValue(obj.get("defValue"));
                            }
                            // Numeric fields get precision 15, a scale from decimalPlaces or 8 by
                            // default, and a range from 0 to 1E9. For example, decimalPlaces 2
                            // gives scale 2, and a missing key gives scale 8.
                            footer.setPrecision(15);
                            if (obj.containsKey("decimalPlaces")) {
                                footer.setScale(obj.getInteger("decimalPlaces"));
                            } else {
                                footer.setScale(8);
                            }
                            footer.setMax(BigDecimal.valueOf(1E09));
                            footer.setMin(BigDecimal.valueOf(0));
                            footer.setFieldWidth(20);
                        } else if (obj.getString("displayAs").equals("date") && "date".equals(obj.getString("defPattern"))) {
                            String value = String.valueOf(obj.get("defValue"));
                            if (value.length() > 10) {
                                value = value.substring(0, 10);
                            }
                            footer.setValue(value);
                            footer.setdDesc(value);
                        } else {
                            footer.setValue(obj.get("defValue"));
                            if (obj.containsKey("defValue") && obj.getString("defValue") != null && !obj.getString("defValue").equals("0")) {
                                footer.setdDesc(obj.getString("defValue"));
                            } else {
                                footer.setdDesc("");
                            }
                        }
                    } else {
                        // Without defValue only numeric fields get defaults; other types keep the
                        // footer's initial value and description.
                        if (obj.getString("displayAs").equals("number") || obj.getString("displayAs").equals("decimal")) {
                            footer.setValue(0d);
                            footer.setPrecision(15);
                            if (obj.containsKey("decimalPlaces")) {
                                footer.setScale(obj.getInteger("decimalPlaces"));
                            } else {
                                footer.setScale(8);
                            }
                            footer.setMax(BigDecimal.valueOf(1E09));
                            footer.setMin(BigDecimal.valueOf(0));
                            footer.setFieldWidth(20);
                        }
                    }
                }
            } else if (obj.containsKey("fieldType")) {
                // Without displayAs, an int_unsigned fieldType with a defPattern becomes a lookup,
                // using the same lookup-type rule as above. Here the description is the defValue
                // text even when it is "0", and it is null when defValue is absent.
                if (obj.getString("fieldType").equals("int_unsigned") && obj.containsKey("defPattern")) {
                    footer.setDisplayAs("lookup");
                    if (obj.containsKey("multiLookup")) {
                        footer.setLookupType(obj.getString("multiLookup"));
                    } else {
                        footer.setLookupType(obj.getString("defPattern"));
                    }
                    if (obj.containsKey("defValue_desc")) {
                        footer.setValue(obj.get("defValue"));
                        footer.setdDesc(obj.getString("defValue_desc"));
                    } else {
                        footer.setValue(obj.get("defValue"));
                        footer.setdDesc(obj.getString("defValue"));
                    }
                } else {
                    // Any other fieldType becomes the displayAs value directly. A type containing
                    // datetime gets lookup type ALL, matching the date-time case above.
                    footer.setDisplayAs(obj.getString("fieldType"));
                    if (obj.getString("fieldType").contains("datetime")) {
                        footer.setLookupType("ALL");
                    }
                    if (obj.containsKey("defValue")) {
                        footer.setValue(obj.get("defValue"));
                        footer.setdDesc(obj.getString("defValue"));
                    }
                }
            } else {
                // An entry with neither displayAs nor fieldType gets an empty displayAs rather
                // than none.
                footer.setDisplayAs("");
            }
            if (obj.containsKey("fieldType")) {
                footer.setFieldType(obj.getString("fieldType"));
            }
            if (obj.containsKey("required")) {
                footer.setFieldRequired(obj.getBoolean("required"));
            }
            // displaySeq wins over displayPageSeq when both are present.
            if (obj.containsKey("displaySeq")) {
                footer.setDisplaySeq(obj.getInteger("displaySeq"));
            } else if (obj.containsKey("displayPageSeq")) {
                footer.setDisplaySeq(obj.getInteger("displayPageSeq"));
            }
            // Field right is set in up to three steps, and the last one that applies wins. appEdit
            // true gives 0 and false gives 1. Then displayOnly false gives 0 and true gives 1.
            // Then appDisplay false gives 2. For example, appEdit true, displayOnly true and
            // appDisplay false end at 2.
            if (obj.containsKey("appEdit")) {
                if (obj.getBoolean("appEdit")) {
                    footer.setFieldRight(0);
                } else {
                    footer.setFieldRight(1);
                }
                footer.setAppEdit(obj.getBoolean("appEdit"));
            }
            if (obj.containsKey("displayOnly")) {
                if (!obj.getBoolean("displayOnly")) {
                    footer.setFieldRight(0);
                } else {
                    footer.setFieldRight(1);
                }
            }
            if (obj.containsKey("uniqueId")) {
                footer.setUnique(obj.getBoolean("uniqueId"));
            }
            // The operator is kept in bDesc, and fetchTasks sends it back as each criterion's
            // operator.
            if (obj.containsKey("operator")) {
                footer.setBDesc(obj.getString("operator"));
            }
            // Only options carrying both text and value are kept. A non-empty options array whose
            // entries all lack one of them still sets an empty option list.
            if (obj.containsKey("options")) {
                JSONArray arr = obj.getJSONArray("options");
                if (arr != null && !arr.isEmpty()) {
                    ArrayList<AppSettingFooter.Option> opts = new ArrayList<>();
                    for (int j = 0; j < arr.size(); j++) {
                        AppSettingFooter.Option opt = new AppSettingFooter.Option();
                        JSONObject o = arr.getJSONObject(j);
                        if (o.containsKey("text") && o.containsKey("value")) {
                            opt.setLabel(o.getString("text"));
                            opt.setValue(o.getString("value"));
                            opts.add(opt);
                        }
                    }
                    footer.setOptions(opts);
                }
            }
            if (obj.containsKey("conds")) {
                JSONArray arr = obj.getJSONArray("conds");
                if (arr != null && !arr.isEmpty()) {
                    footer.setConds(JSON.parseArray(arr.toJSONString(), AppSettingFooter.conds.class));
                }
            }
            // Every footer ends with field width 20, including numeric ones that already set it
            // above.
            footer.setFieldWidth(20);
            if (obj.containsKey("appDisplay")) {
                if (!obj.getBoolean("appDisplay")) {
                    footer.setFieldRight(2);
                }
            }
            list.add(footer);
        }
        return list;
    }

    /**
     * Map step for one condition's lookup search in loadSettings. It finds the first result whose
     * id equals the condition's defValue parsed as a long, then writes that result's description
     * into the condition as defValue_desc, which parseFooters later uses. The conds array is put
     * back into settings, so the settings saved afterwards carry the description. An empty
     * defValue matches nothing. A non-numeric defValue makes Long.parseLong throw, which errors
     * that lookup stream. Emits true whether or not a match was found.
     */
    public static Boolean applyLookupDesc(JSONObject jsonObject, JSONObject settings,
                                          JSONArray jsonArray, List<LookupResult> list) throws Exception {
        for (LookupResult re : list) {
            if (!String.valueOf(jsonObject.get("defValue")).isEmpty() && re.getStId() == Long.parseLong(String.valueOf(jsonObject.get("defValue")))) {
                jsonObject.put("defValue_desc", re.getStDesc());
                settings.put("conds", jsonArray);
                break;
            }
        }
        return true;
    }

    /**
     * Maps the module-right response onto ModuleRight. Without the visit right it throws an
     * RxApiException with the no-access text. That fails the combined stream in initSettings and
     * reaches onLoadFinished(false, message).
     */
    private Boolean checkModuleRight(JSONObject jsonObject) throws Exception {
        ModuleRight moduleRight = JSON.parseObject(jsonObject.toJSONString(), ModuleRight.class);
        if (!moduleRight.isVisit())
            throw new RxApiException(400, view.getString(R.string.m18base_error_no_access_right));

        return true;
    }

    /**
     * Each call asks the view for the model. Settings loading writes conditions, tab fields,
     * tables and status colours through it, and the task, detail and sync paths read them back.
     */
    public final TaskListModel getModel() {
        return view.getActivityConfig(TaskListModel.class);
    }

    @Override
    public void showFooterAction(AppSettingFooter footer, Object key, CharSequence value) {
        footer.setValue(key);
        footer.setDDesc(String.valueOf(value));
    }

    @Override
    public void showFooter(AppSettingFooter footer) {
        footer.setValue(null);
        footer.setDDesc("");
    }

    /**
     * Runs after parseTaskList has replaced tasks. It sets each task's downloaded flag and merges
     * the locally saved data before the list is shown.
     */
    private void onTaskListDone(Boolean success) throws Exception {
        refreshDownloadState();
        view.showTasks(tasks);
    }

    /**
     * These error and next hooks only hide the loader, and doFinally hides it again. The error
     * text itself is shown by the subscriber's ErrorConsumer.
     */
    private void onTaskListError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onTaskListNext(Boolean success) throws Exception {
        view.hideLoading();
    }

    /**
     * Turns the list response into tasks and replaces the working set. A response without result
     * fails with an RxApiException with an empty message. Each entry needs an id, since getLong
     * gives a boxed value that is unboxed into long. Sequence numbers are 1-based by position, so
     * the third entry gets 3. Status defaults to the text NULL when absent. A null or empty result
     * array still clears tasks.
     */
    private Boolean parseTaskList(JSONObject jsonObject) throws Exception {
        if (!jsonObject.containsKey("result"))
            throw new RxApiException(400, "");

        List<TMSTask> list = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("result");
        if (jsonArray != null && !jsonArray.isEmpty()) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                long id = json.getLong("id");

                // The whole entry is kept as a String-to-Object map; buildDisplayList pairs it
                // with the model's field list to make the rows shown for this task.
                HashMap dataMap = JSON.parseObject(json.toJSONString(), new TypeReference<HashMap<String, Object>>() {
                });

                TMSTask task = new TMSTask();
                if (json.containsKey("code")) {
                    task.setCode(json.getString("code"));
                }
                if (json.containsKey("status")) {
                    task.setStatus(json.getString("status"));
                } else {
                    task.setStatus("NULL");
                }
                if (json.containsKey("iRev")) {
                    task.setiRev(json.getInteger("iRev"));
                }
                task.setSeqNo(i + 1);
                task.setId(id);
                task.setDataMap(dataMap);
                task.setList(TaskStorage.buildDisplayList(getModel().getFieldList(), dataMap));
                list.add(task);
            }

            // restore states
            for (TMSTask temp : tasks) {
                // Carries the show flag over from the previous list for ids still present. This
                // must run before tasks is cleared below. Tasks missing from the new response are
                // dropped together with their flag.
                for (TMSTask task : list) {
                    if (temp.getId() == task.getId()) {
                        task.setShow(temp.isShow());
                    }
                }
            }
        }

        tasks.clear();
        tasks.addAll(list);

        // displaySeqNo is optional; when absent, the model keeps its previous value.
        if (jsonObject.containsKey("displaySeqNo")) {
            getModel().setDisplaySeqNo(jsonObject.getBoolean("displaySeqNo"));
        }
        return true;
    }

    /**
     * Receives the result of the network check. When online, it sends each condition with a
     * non-null, non-empty value as a criterion of field, operator and value. For example, a
     * condition f with operator op and value 5 gives {criteria:[{field:f,operator:op,value:5}]}.
     * Conditions without a value are left out, and an empty array is sent when none remain. When
     * offline, it shows the tasks saved on the device instead.
     */
    private void fetchTasks(Boolean b) throws Exception {
        if (b) {
            JSONArray array = new JSONArray();
            for (AppSettingFooter footer : getModel().getConditions()) {
                if (footer.getValue() != null && !String.valueOf(footer.getValue()).isEmpty()) {
                    JSONObject o = new JSONObject();
                    o.put("field", footer.getFieldName());
                    o.put("operator", footer.getBDesc());
                    o.put("value", footer.getValue());
                    array.add(o);
                }
            }
            JSONObject res = new JSONObject();
            res.put("criteria", array);

            // Cancels a list request still in flight, so only the newest criteria can fill tasks.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            disposable = HttpRequest.fetchRecordInfo(getModel().getAppSetting().getId(),
                    res.toJSONString())
                    .map(this::parseTaskList)
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .doOnSubscribe(view::showLoadingWith)
                    .doOnNext(this::onTaskListNext)
                    .doOnError(this::onTaskListError)
                    .doFinally(view::hideLoading)
                    .subscribe(this::onTaskListDone, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            // Failures show their message in the snackbar; for a response without
                            // result that message is empty.
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            showProgress();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void showEmptyView() {
        // Starts a list refresh. A failing network check is handled like being offline and falls
        // back to the saved tasks.
        NetworkUtils.checkNetwork().subscribe(this::fetchTasks, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                TaskListPresenter.this.showProgress();
            }
        });
    }

    @Override
    public void showFilter(TMSTaskSaveEvent filter) {
        throw null;
    }

    @Override
    public List<TMSTask> getTaskList() {
        // Returns the live working list rather than a copy, so callers see later clears and
        // refills.
        return tasks;
    }

    /**
     * Sets each task's download flag from TaskStorage.isTaskDownloaded for this app setting id,
     * then merges saved data through refreshUploadState. Both list loaders call this before
     * showing tasks.
     */
    public void refreshDownloadState() {
        for (TMSTask task : tasks) {
            task.setDownload(TaskStorage.isTaskDownloaded(view.getContext(), getModel().getAppSetting().getId(), task.getId()));
        }
        refreshUploadState();
    }

    /**
     * Overlays each task with its saved copy of the same id. The upload flag, data map, image map,
     * show flag and rebuilt display rows all come from storage. Outdated is set when the saved
     * revision is lower than the current one, so a saved iRev 3 against a fetched iRev 4 is
     * outdated. After showProgress the tasks were parsed from these same texts, so the revisions
     * match and outdated is false. Each stored text is parsed once per task.
     */
    public void refreshUploadState() {
        long id = getModel().getAppSetting().getId();
        List<String> jsons = TaskStorage.readTasks(view.getContext(), id);
        for (TMSTask task : tasks) {
            for (String json : jsons) {
                TMSTask saved = JSON.parseObject(json, TMSTask.class);
                if (task.getId() == saved.getId()) {
                    task.setUpload(saved.isUpload());
                    task.setDataMap(saved.getDataMap());
                    task.setImgMap(saved.getImgMap());
                    task.setList(TaskStorage.buildDisplayList(getModel().getFieldList(), saved.getDataMap()));
                    task.setShow(saved.isShow());
                    task.setOutdated(saved.getiRev() < task.getiRev());
                }
            }
        }
    }

    /**
     * Loads and binds one task's detail. A downloaded task reads its stored detail. Otherwise the
     * network is checked and the detail fetched, or an empty object is used when offline.
     * bindTaskDetail then builds the rows and tab headers and passes them to the view, and an
     * empty object fails there with an empty snackbar message. The download check runs when this
     * method is called, because Observable.just takes an already computed value.
     */
    @Override
    @SuppressLint("CheckResult")
    public void openTaskDetail(TMSTask task) {
        Observable<Boolean> detailReady = Observable.just(TaskStorage.isTaskDownloaded(view.getContext(), getModel().getAppSetting().getId(), task.getId()))
                .flatMap(b -> loadTaskDetail(task, b))
                .flatMap(jsonObject -> bindTaskDetail(task, jsonObject))
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .doOnSubscribe(view::showLoadingWith)
                .doOnNext(this::onDetailNext)
                .doOnError(this::onDetailError)
                .doFinally(view::hideLoading);
        detailReady.subscribe(new Observer<Boolean>() {
            @Override
            public void onError(Throwable throwable) {
                view.showSnackBarText(throwable.getMessage());
            }

            @Override
            public void onNext(Boolean b) { // ignored
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    private void onDetailError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onDetailNext(Boolean ready) throws Exception {
        view.hideLoading();
    }

    /**
     * Fills a task's detail from a detail response, whether or not it is wrapped in result. Fields
     * of the tables named by mainTable and remTable come from the model's tab field lists and take
     * values from the response. Every other tab present with content becomes a header entry
     * counted in tabCount. The finished list and the unwrapped JSON go to the task in tasks whose
     * id equals the response id, and the view is told to update it. The task argument supplies the
     * data map and earlier detail JSON used for item types 11 and 17.
     */
    private ObservableSource<Boolean> bindTaskDetail(TMSTask task, JSONObject jsonObject) throws Exception {
        if (jsonObject.isEmpty())
            throw new RxApiException(400, "");

        if (jsonObject.containsKey("result")) {
            jsonObject = jsonObject.getJSONObject("result");
        }

        JSONObject jsonObject1 = jsonObject;

        // Table names come from the tables map keys mainTable and remTable; without those keys
        // they stay an empty string and rem.
        String mainTable = "";
        String remTable = "rem";
        Map<String, String> tables = getModel().getTables();
        for (String table : tables.keySet()) {
            if (table.equals("mainTable")) {
                mainTable = tables.get(table);
            }
            if (table.equals("remTable")) {
                remTable = tables.get(table);
            }
        }

        Map<String, String> map = getModel().getTabFieldMap();
        List<AppSettingFooter> olFooterList = new ArrayList<>();

        int tabCount = 0;
        for (String name : map.keySet()) {
            if (name.equals(mainTable) || name.equals(remTable)) {
                if (jsonObject.containsKey(name)) {
                    // The tab's field list is stored as JSON text, so each call parses fresh
                    // footers that can be filled without changing the model's copy.
                    List<AppSettingFooter> targets = JSON.parseArray(map.get(name), AppSettingFooter.class);
                    if (targets != null && !targets.isEmpty()) {
                        for (AppSettingFooter target : targets) {
                            // A qualified name keeps only its second part: a.b and a.b.c both
                            // become b, which is matched against the keys of the table objects.
                            String field = target.getFieldName();
                            if (field.contains(".")) {
                                field = field.split("\\.")[1];
                            }
                            boolean overridden = false;
                            String[] arr = {mainTable, remTable};
                            for (int k = 0; k < 2; k++) {
                                String tableName = arr[k];
                                JSONObject json = jsonObject.getJSONObject(tableName);
                                if (json == null) {
                                    continue;
                                }

                                for (int i = 0; i < tasks.size(); i++) {
                                    TMSTask task1 = tasks.get(i);
                                    // A non-zero cusId in either table object is copied onto the
                                    // listed task with the response's id. This runs once per field
                                    // and repeats the same write.
                                    if (task1.getId() == jsonObject.getLong("id") && (json.containsKey("cusId") && json.getInteger("cusId") != 0)) {
                                        task1.setCusId(json.getInteger("cusId"));
                                        break;
                                    }
                                }

                                for (String key : json.keySet()) {
                                    if (field.equals(key)) {
                                        // A lookup takes its value and description only when the
                                        // row also has field_st_desc. Otherwise it keeps its
                                        // settings values, yet still counts as overridden below
                                        // and is not reset.
                                        if (target.getDisplayAs().equals("lookup") && json.containsKey(field + "_st_desc")) {
                                            target.setValue(json.get(field));
                                            target.setdDesc(String.valueOf(json.get(field + "_st_desc")));
                                        }
                                        // A date whose lookup type is not ALL is cut to 10
                                        // characters, for both value and text. A date with lookup
                                        // type ALL falls through to the general branch and keeps
                                        // its full text.
                                        if (target.getDisplayAs().equals("date") && !target.getLookupType().equals("ALL")) {
                                            if (String.valueOf(json.get(field)).length() > 10) {
                                                target.setValue(String.valueOf(json.get(field)).substring(0, 10));
                                                target.setdDesc(String.valueOf(json.get(field)).substring(0, 10));
                                            } else {
                                                target.setValue(json.get(field));
                                                target.setdDesc(String.valueOf(json.get(field)));
                                            }
                                        } else if (!target.getDisplayAs().equals("lookup")) {
                                            // Item types 11 and 17 take their text from elsewhere.
                                            // The task's data map is used under the full field
                                            // name when it is present. Failing that, the earlier
                                            // detail JSON is used, whose sub-object named by the
                                            // prefix holds the text under the suffix, and array
                                            // values there are skipped. When neither source has
                                            // the prefix, the response value is used. All other
                                            // types get value and text straight from the response
                                            // through TaskStorage.setFooterValue.
                                            if (target.getItemType() != 11 && target.getItemType() != 17) {
                                                TaskStorage.setFooterValue(target, json.get(key), String.valueOf(json.get(key)), String.valueOf(json.get(key)));
                                            } else if (!task.getDataMap().containsKey(target.getFieldName())) {
                                                if (task.getDetailDataJson() != null && task.getDetailDataJson().containsKey(target.getFieldName().split("\\.")[0])) {
                                                    String v = String.valueOf(task.getDetailDataJson().get(target.getFieldName().split("\\.")[0]));
                                                    if (!v.startsWith("[")) {
                                                        JSONObject obj = JSON.parseObject(v);

                                                        if (obj.containsKey(target.getFieldName().split("\\.")[1])) {
                                                            target.setDDesc(String.valueOf(obj.get(target.getFieldName().split("\\.")[1])));
                                                        }
                                                    }
                                                } else {
                                                    TaskStorage.setFooterValue(target, json.get(key), String.valueOf(json.get(key)), String.valueOf(json.get(key)));
                                                }
                                            } else {
                                                target.setDDesc(String.valueOf(task.getDataMap().get(target.getFieldName())));
                                            }
                                        }
                                        overridden = true;
                                    }
                                }
                            }

                            // A field found in neither table object is reset to a null value and
                            // empty texts, replacing any default from settings.
                            if (!overridden) {
                                TaskStorage.setFooterValue(target, null, "", "");
                            }
                        }
                        // Inserting at index 0 puts these field rows before any tab headers added
                        // earlier in the loop; a table handled later lands before one handled
                        // earlier.
                        olFooterList.addAll(0, TaskStorage.toDisplayFooters(targets));
                    }
                }
            } else {
                // Other tabs only show whether they have content. A non-empty JSON array or object
                // adds a header whose label is the tab's display name, whose description holds the
                // tab key and whose display sequence is 100000. tabCount counts these headers.
                if (jsonObject.containsKey(name)) {
                    String jsonStr = String.valueOf(jsonObject.get(name));
                    if (jsonStr.startsWith("[")) {
                        JSONArray jsonArray = JSON.parseArray(jsonStr);
                        if (jsonArray != null && !jsonArray.isEmpty()) {
                            tabCount++;
                            AppSettingFooter footer = new AppSettingFooter();
                            footer.setFieldLabel(getModel().getTabNames().get(name));
                            footer.setDisplaySeq(100000);
                            footer.setDDesc(name);
                            olFooterList.add(footer);
                        }
                    } else {
                        JSONObject json = JSON.parseObject(jsonStr);
                        if (json != null && !json.isEmpty()) {
                            tabCount++;
                            AppSettingFooter footer = new AppSettingFooter();
                            footer.setFieldLabel(getModel().getTabNames().get(name));
                            footer.setDisplaySeq(100000);
                            footer.setDDesc(name);
                            olFooterList.add(footer);
                        }
                    }
                }
            }
        }

        // Only the first listed task with the response id is updated; when no listed task has that
        // id, nothing is stored or shown.
        for (int i = 0; i < tasks.size(); i++) {
            TMSTask task1 = tasks.get(i);
            if (task1.getId() == jsonObject.getLong("id")) {
                task1.setDetailList(olFooterList);
                task1.setDetailDataJson(jsonObject1);
                view.updateTask(task1, tabCount);
                break;
            }
        }

        // Emits true so the chain has a value for onDetailNext and the subscriber.
        return Observable.just(Boolean.TRUE);
    }

    /**
     * A downloaded task parses its stored detail text; otherwise the network check decides between
     * a remote fetch and an empty object.
     */
    private ObservableSource<JSONObject> loadTaskDetail(TMSTask task, Boolean b) throws Exception {
        if (b) {
            return Observable.just(JSON.parseObject(TaskStorage.readTaskDetail(view.getContext(),
                    getModel().getAppSetting().getId(), task.getId())));
        } else {
            return NetworkUtils.checkNetwork().flatMap(b1 -> fetchTaskDetail(task, b1));
        }
    }

    /**
     * The offline case yields an empty JSONObject, which bindTaskDetail rejects with an
     * RxApiException.
     */
    private ObservableSource<JSONObject> fetchTaskDetail(TMSTask task, Boolean b) throws Exception {
        if (b) {
            return HttpRequest.fetchRecordDetail(getModel().getAppSetting().getId(),
                    task.getCode())
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .map(TaskListPresenter::identityJson);
        } else {
            return Observable.just(new JSONObject());
        }
    }

    private static JSONObject identityJson(JSONObject jsonObject) {
        return jsonObject;
    }

    /**
     * Builds a MenuItem from the footer's label, field name, lookup type and lookup format id, and
     * hands it to the view.
     */
    @Override
    public void applyFooter(AppSettingFooter footer) {
        MenuItem menuItem = new MenuItem(footer.getFieldLabel(), footer.getFieldName(),
                footer.getLookupType(), footer.getLookupFormatId());
        view.handleRequest(menuItem);
    }

    /**
     * Applies a lookup result to the first condition whose field name equals the event keyword. It
     * sets the result id as the value and the description as the text, then refreshes that footer
     * in the view. When no condition matches, nothing changes.
     */
    @Override
    public void showMessage(LookupEvent2 event) {
        for (AppSettingFooter footer : getModel().getConditions()) {
            if (footer.getFieldName().equals(event.getKeyword())) {
                footer.setValue(event.getResult().getStId());
                footer.setDDesc(event.getResult().getStDesc());
                view.showFooter(footer);
                break;
            }
        }
    }

    /**
     * Returns true only when no task is unchecked, stopping at the first unchecked one. An empty
     * list gives true, and checks of [true, false] give false.
     */
    @Override
    public boolean hasMoreTasks() {
        boolean noMoreTasks = true;
        for (TMSTask task : tasks) {
            if (!task.isCheck()) {
                noMoreTasks = false;
                break;
            }
        }

        return noMoreTasks;
    }

    /**
     * Checks every task that is not confirmed and unchecks the confirmed ones, then refreshes the
     * view.
     */
    @Override
    public void hideProgress() {
        for (TMSTask task : tasks) {
            task.setCheck(!task.isConfirmed());
        }
        view.showEmpty();
    }

    /**
     * Offline list path: replaces tasks with the copies saved for this app setting id, then
     * refreshes flags and shows them. The show flags come from the saved copies, not from the
     * previous list.
     */
    @Override
    public void showProgress() {
        long id = getModel().getAppSetting().getId();
        List<String> jsons = TaskStorage.readTasks(view.getContext(), id);
        tasks.clear();
        for (String json : jsons) {
            tasks.add(JSON.parseObject(json, TMSTask.class));
        }
        refreshDownloadState();
        view.showTasks(tasks);
    }

    /**
     * Unchecks every task and refreshes the view.
     */
    @Override
    public void clearTasks() {
        for (TMSTask task : tasks) {
            task.setCheck(false);
        }
        view.showEmpty();
    }

    /**
     * Downloads checked tasks for offline use. The first job refetches the ordered app settings
     * and caches them. Each checked task adds a detail fetch that saveTaskResult stores. With no
     * checked task, only the settings job runs. On completion the view is refreshed through
     * showEmpty, and any error ends the whole sync with a snackbar message.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadNextPage() {
        List<Observable<Boolean>> works = new ArrayList<>();
        works.add(
                HttpRequest.fetchOrderedSettings()
                        .compose(view.getLifecycleBinder().createTransformer())
                        .map(this::cacheAppConfig)
        );

        for (TMSTask task : tasks) {
            if (task.isCheck()) {
                works.add(
                        HttpRequest.fetchRecordDetail(
                                getModel().getAppSetting().getId(),
                                task.getCode()
                        )
                                .map(jsonObject -> saveTaskResult(task, jsonObject))
                );
            }
        }

        // combineLatest emits only after every job has produced a value, and the first error fails
        // it as a whole. The combiner ignores the values. showDownloadProgress hands the
        // subscription's Disposable to the loading text.
        Observable<String> syncEndless = Observable.combineLatest(works, TaskListPresenter::onSyncFinished)
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(this::showDownloadProgress)
                .doOnNext(this::onSyncNext)
                .doOnError(this::onSyncError)
                .doFinally(view::hideLoading);
        syncEndless.subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
                view.showEmpty();
            }

            @Override
            public void onError(Throwable throwable) {
                view.showSnackBarText(throwable.getMessage());
            }

            @Override
            public void onNext(String res) { // ignored
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }

    private void onSyncNext(String res) throws Exception {
        view.hideLoading();
    }

    private void showDownloadProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), disposable);
    }

    /**
     * Stores one downloaded task. The flags are set to unchecked, not uploaded and downloaded
     * before the task is serialized, so the saved copy carries them. Every tab field of item type
     * 11 or 17 whose key appears in that tab of result starts its own file download, whether the
     * tab is an array of rows or a single object, and this method does not wait for those
     * downloads. Then the task text and the result object are saved under the app setting id and
     * the task id.
     */
    private Boolean saveTaskResult(TMSTask task, JSONObject json) throws Exception {
        task.setCheck(false);
        task.setUpload(false);
        task.setDownload(true);

        String taskJson = JSON.toJSONString(task);

        JSONObject jsonObject = json.getJSONObject("result");

        Map<String, String> map = getModel().getTabFieldMap();
        for (String name : map.keySet()) {
            List<AppSettingFooter> targets = JSON.parseArray(map.get(name), AppSettingFooter.class);
            if (targets == null || targets.isEmpty())
                continue;

            for (AppSettingFooter target : targets) {
                String field = target.getFieldName();
                if (field.contains(".")) {
                    field = field.split("\\.")[1];
                }

                // A tab missing from result is skipped for this field; the tab text is read again
                // for each field in it.
                String arrStr = jsonObject.getString(name);
                if (arrStr == null) {
                    continue;
                }
                if (arrStr.startsWith("[")) {
                    JSONArray arr = JSON.parseArray(arrStr);
                    if (arr != null && !arr.isEmpty()) {
                        for (int i = 0; i < arr.size(); i++) {
                            JSONObject rem = arr.getJSONObject(i);
                            if (rem.containsKey(field)) {
                                if (target.getItemType() == 11 || target.getItemType() == 17) {
                                    String fileKey = rem.getString(field);
                                    downloadFile(target, fileKey, task.getId());
                                }
                            }
                        }
                    }
                } else {
                    JSONObject rem = jsonObject.getJSONObject(name);
                    if (rem.containsKey(field)) {
                        if (target.getItemType() == 11 || target.getItemType() == 17) {
                            String fileKey = rem.getString(field);
                            downloadFile(target, fileKey, task.getId());
                        }
                    }
                }
            }
        }

        TaskStorage.saveTask(view.getContext(), taskJson, getModel().getAppSetting().getId(), task.getId());
        TaskStorage.saveTaskDetail(view.getContext(), jsonObject.toJSONString(), getModel().getAppSetting().getId(), task.getId());
        return true;
    }

    /**
     * Fetches the raw file for the key on a separate subscription, through the view's lifecycle
     * transformer, and saves it for the task and field.
     */
    @SuppressLint("checkResult")
    public final void downloadFile(AppSettingFooter target, String fileKey, long taskId) {
        LifecycleBinder2 binder = view.getLifecycleBinder();
        HttpRequest.fetchRawByCode(fileKey)
                .compose(binder.createTransformer())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .subscribe(dr -> saveDownloadedFile(taskId, target, dr), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    private void saveDownloadedFile(long taskId, AppSettingFooter target, Response<ResponseBody> response) throws Exception {
        String header = response.headers().get("Content-Disposition");
        // The header is URL-decoded as UTF-8 first, so an encoded name such as a%20b.png becomes
        // "a b.png".
        String cd = header != null ? URLDecoder.decode(header, "UTF-8") : null;
        String date = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        // The name runs from just after the first double quote to the second-last character:
        // attachment; filename="a.png" gives a.png. Without a quote the text after '=' is used.
        // Without the header the timestamp is used as the name.
        String fileName = cd != null ? fileNameOnly(HttpUtils.dispositionFileName(cd), date) : date;
        ResponseBody body = response.body();
        // A response without a body fails with an RxApiException; otherwise the byte stream goes
        // to storage under the app setting id, the task id and the field name.
        if (body == null) throw new RxApiException(400, "ResponseBody is null");
        TaskStorage.saveFile(view.getContext(), getModel().getAppSetting().getId(),
                taskId, body.byteStream(), target.getFieldName(), fileName);
    }

    /**
     * Keeps only the part after the last slash or backslash, so x/../y.png gives y.png. A plain
     * name is kept whole because -1 + 1 is 0. An empty result, . or .. gives the fallback
     * timestamp instead.
     */
    private static String fileNameOnly(String name, String fallback) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return fallback;
        }
        return base;
    }

    /**
     * Uploads tasks that are both checked and downloaded, and returns at once when there are none.
     * uploadCheckedTasks first uploads local images and rewrites their references in each task's
     * detail JSON, and then uploadAllDetails submits each detail. The collected per-task errors,
     * or an empty text when there are none, go to view.showMessage.
     */
    @Override
    @SuppressLint("CheckResult")
    public void refreshList() {
        StringBuilder builder = new StringBuilder();
        List<Observable<Boolean>> imageLoads = new ArrayList<>();
        List<Observable<Boolean>> uploadJobs = new ArrayList<>();

        boolean checkedTasks = false;
        for (TMSTask task : tasks) {
            if (task.isCheck() && task.isDownload()) {
                checkedTasks = true;
                break;
            }
        }

        if (!checkedTasks) return;

        // Observable.just passes the live tasks object, so the upload steps read its contents when
        // they run.
        Observable<String> uploadEndless = Observable.just(tasks)
                .flatMap(list -> uploadCheckedTasks(imageLoads, list))
                .flatMap(list -> uploadAllDetails(builder, uploadJobs, list))
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .doOnSubscribe(this::showUploading)
                .doFinally(view::hideLoading)
                .doOnNext(this::onUploadNext)
                .doOnError(this::onUploadError)
                .doOnError(this::onUploadFinalError);
        uploadEndless.subscribe(view::showMessage, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                view.showSnackBarText(throwable.getMessage());
            }
        });
    }

    private void onUploadFinalError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onUploadNext(String res) throws Exception {
        view.hideLoading();
    }

    private void showUploading(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_uploading));
    }

    /**
     * For each checked, downloaded task, reads its stored detail text and queues an upload for
     * each image map key that appears in that text. A key containing ____ reads the file from the
     * part before it and is replaced by the returned code. Any other key reads the key itself and
     * is replaced by an image servlet address. Files that cannot be read are skipped. Each task is
     * unchecked as soon as it is queued, before any upload runs.
     */
    private ObservableSource<List<TMSTask>> uploadCheckedTasks(List<Observable<Boolean>> imageLoads, List<TMSTask> list) throws Exception {
        List<TMSTask> newList = new ArrayList<>();

        for (TMSTask task : list) {
            if (task.isCheck() && task.isDownload()) {
                // A one-element array holds the text so the upload lambdas can replace it; a local
                // String captured by a lambda would have to be effectively final.
                String[] jsonString = {TaskStorage.readTaskDetail(view.getContext(), getModel().getAppSetting().getId(),
                        task.getId())};

                task.setDetailDataJson(JSON.parseObject(jsonString[0]));

                List<Observable<Boolean>> imageUploads = new ArrayList<>();
                HashMap<String, String> imageMap = task.getImgMap();
                if (!imageMap.isEmpty()) {
                    for (String key : imageMap.keySet()) {
                        // Only keys found in the stored text are uploaded, since only those have a
                        // reference to replace.
                        if (jsonString[0].contains(key)) {
                            byte[] bytes;
                            if (key.contains("____")) {
                                String[] str = key.split("____");
                                bytes = FileOpenUtil.readBytesFromUri(view.getContext(), Uri.parse(str[0]));
                                if (bytes != null) {
                                    imageUploads.add(
                                            HttpRequest.uploadFileText(bytes, imageMap.get(key))
                                                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                                                    .map(uploadedCode -> replaceLocalPath(jsonString, key, uploadedCode))
                                    );
                                }
                            } else {
                                bytes = FileOpenUtil.readBytesFromUri(view.getContext(), Uri.parse(key));
                                if (bytes != null) {
                                    imageUploads.add(
                                            HttpRequest.uploadFileText(bytes, imageMap.get(key))
                                                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                                                    .map(uploadedCode -> replaceImageUrl(jsonString, key, uploadedCode))
                                    );
                                }
                            }
                        }
                    }
                }

                // Once every image of this task has produced a code, the rewritten text is parsed
                // back into the task's detail JSON. A task without images keeps the JSON read
                // above.
                if (!imageUploads.isEmpty()) {
                    Observable<Boolean> imageEndless = Observable.combineLatest(imageUploads, array -> onImagesLoaded(array))
                            .map(res -> applyDetailJson(task, jsonString, res));
                    imageLoads.add(imageEndless);
                }

                task.setCheck(false);
                newList.add(task);
            }
        }

        // With no images at all, the task list passes straight on; otherwise it passes on after
        // every task's image job has emitted.
        if (imageLoads.isEmpty()) {
            return Observable.just(newList);
        }
        return Observable.combineLatest(imageLoads, array -> onImageUploadsDone(array))
                .map(res -> passThrough(newList, res));
    }

    /**
     * Combiner that ignores the values, since the combined emission only marks that every source
     * has emitted. onImagesLoaded and onUploadDone work the same way.
     */
    private static Boolean onImageUploadsDone(Object[] array) {
        return true;
    }

    private static Boolean applyDetailJson(TMSTask task, String[] jsonString, Boolean res) {
        task.setDetailDataJson(JSON.parseObject(jsonString[0]));
        return true;
    }

    private static Boolean onImagesLoaded(Object[] array) {
        return true;
    }

    /**
     * Replaces every occurrence of the local key in the JSON text. For example, code 42 gives the
     * base URL followed by jsf/imageServlet?thumbnail=false&code=42.
     */
    private static Boolean replaceImageUrl(String[] jsonString, String key, String uploadedCode) {
        jsonString[0] = jsonString[0].replace(key, ServiceLocator.getInstance().getBaseUrl() +
                "jsf/imageServlet?thumbnail=false&code=" + uploadedCode);
        return true;
    }

    /**
     * Replaces the whole key, including its ____ part, with the bare uploaded code.
     */
    private static Boolean replaceLocalPath(String[] jsonString, String key, String uploadedCode) {
        jsonString[0] = jsonString[0].replace(key, uploadedCode);
        return true;
    }

    private static List<TMSTask> passThrough(List<TMSTask> list, Boolean result) {
        return list;
    }

    /**
     * Submits each queued task's detail JSON, converted to a map, under the task's code.
     * combineLatest waits until every submission has answered, and then the builder's text of
     * failures becomes the result.
     */
    private ObservableSource<String> uploadAllDetails(StringBuilder builder, List<Observable<Boolean>> uploadJobs, List<TMSTask> list) throws Exception {
        for (TMSTask task : list) {
            Map<String, Object> map = JSON.parseObject(task.getDetailDataJson().toJSONString(), Map.class);
            uploadJobs.add(
                    HttpRequest.submitFormData(getModel().getAppSetting().getId(),
                            task.getCode(), map
                    )
                            .map(res -> collectUploadResult(builder, task, res))
            );
        }

        return Observable.combineLatest(uploadJobs, array -> onUploadDone(array))
                .map(res -> buildUploadMessage(builder, res));
    }

    private static String buildUploadMessage(StringBuilder builder, Boolean res) {
        return String.valueOf(builder);
    }

    private static Boolean onUploadDone(Object[] array) {
        return true;
    }

    /**
     * A null reply or one without error_msg counts as success and removes the task from storage. A
     * failure appends a line of code and message, such as T1:busy followed by a newline, and keeps
     * the stored task.
     */
    private Boolean collectUploadResult(StringBuilder builder, TMSTask task, JSONObject jsonObject) throws Exception {
        if (jsonObject == null || !jsonObject.containsKey("error_msg")) {
            TaskStorage.removeTask(view.getContext(), getModel().getAppSetting().getId(), task.getId());
        } else {
            builder.append(task.getCode());
            builder.append(":");
            builder.append(jsonObject.getString("error_msg"));
            builder.append("\n");
        }
        return true;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    /**
     * Starts loading the settings; a failing network check ends loading with the error message.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadData() {
        NetworkUtils.checkNetwork().subscribe(this::initSettings, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                view.onLoadFinished(false, throwable.getMessage());
            }
        });
    }

    /**
     * When online, the settings request and the module-right check run together, and both must
     * succeed before the view shows the filter table and reports success. When offline, the stored
     * settings text is parsed with the same rules as loadSettings, the conditions are marked not
     * editable, and the filter table is shown with false. Missing settings, or settings that parse
     * to null, report failure with the service error text.
     */
    private void initSettings(Boolean b) throws Exception {
        if (b) {
            Observable<Boolean> initReady = Observable.combineLatest(
                    HttpRequest.fetchRecordById(getModel().getAppSetting().getId())
                            .map(this::loadSettings),
                    HttpRequest
                            .fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleTMS)
                            .compose(view.getLifecycleBinder().createTransformer())
                            .map(this::checkModuleRight)
                    , TaskListPresenter::combineResults)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .doOnNext(this::onSettingsNext)
                    .doOnError(this::onSettingsError)
                    .doFinally(view::hideLoading);

            initReady.subscribe(new Observer<Boolean>() {
                @Override
                public void onNext(Boolean b) {
                    view.showFilterTable(true);
                    view.onLoadFinished(true, "");
                }

                @Override
                public void onError(Throwable throwable) {
                    view.onLoadFinished(false, throwable.getMessage());
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSubscribe(Disposable d) {
                }
            });
        } else {
            // loadSettings passes the live settings to TaskStorage.saveSettings, and this branch
            // reads them back through TaskStorage.readSettings.
            String res = TaskStorage.readSettings(view.getContext());

            if (res != null) {
                JSONObject settings = JSON.parseObject(res);
                if (settings != null) {
                    String srcModule = settings.getString("srcModule");
                    getModel().setSrcModule(srcModule);
                    if (settings.containsKey("conds")) {
                        // No lookups run offline, so lookup descriptions come only from
                        // defValue_desc already present in the stored conditions.
                        List<AppSettingFooter> list = parseFooters(settings.getJSONArray("conds"));
                        for (AppSettingFooter footer : list) {
                            footer.setEdit(false);
                        }
                        getModel().setConditions(list);
                    }

                    if (settings.containsKey("fields")) {
                        List<AppSettingFooter> list = parseFooters(settings.getJSONArray("fields"));
                        // Fields are kept in the model as JSON text rather than as footer objects.
                        getModel().setFieldsJson(JSON.toJSONString(list));
                    }

                    if (settings.containsKey("tabs")) {
                        JSONArray tabArr = settings.getJSONArray("tabs");
                        if (tabArr != null && !tabArr.isEmpty()) {
                            for (int i = 0; i < tabArr.size(); i++) {
                                JSONObject tab = tabArr.getJSONObject(i);
                                if (tab.containsKey("page")) {
                                    JSONArray arr = tab.getJSONArray("page");
                                    if (!arr.isEmpty()) {
                                        for (int j = 0; j < arr.size(); j++) {
                                            JSONObject o = arr.getJSONObject(j);
                                            String name = o.getString("name");
                                            JSONArray fieldArray = o.getJSONArray("fields");
                                            // A page's tab key is the prefix before the first dot
                                            // of its first field's name, so t.qty gives t. Pages
                                            // with an empty field list are skipped. For a repeated
                                            // key, the first page name stays as the tab's display
                                            // name.
                                            List<AppSettingFooter> list = parseFooters(fieldArray);
                                            if (!fieldArray.isEmpty()) {
                                                JSONObject target = fieldArray.getJSONObject(0);
                                                if (target.containsKey("field")) {
                                                    String tabName = target.getString("field").split("\\.")[0];
                                                    getModel().putTabFields(tabName, list);
                                                    if (!getModel().getTabNames().containsKey(tabName)) {
                                                        getModel().getTabNames().put(tabName, name);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (settings.containsKey("tables")) {
                        JSONObject tablesJson = settings.getJSONObject("tables");
                        for (String table : tablesJson.keySet()) {
                            String name = tablesJson.getString(table);
                            getModel().getTables().put(table, name);
                        }
                    }

                    if (settings.containsKey("taskStatus")) {
                        JSONArray statusArr = settings.getJSONArray("taskStatus");
                        if (statusArr != null && !statusArr.isEmpty()) {
                            for (int i = 0; i < statusArr.size(); i++) {
                                JSONObject status = statusArr.getJSONObject(i);
                                if (status.containsKey("status")) {
                                    String color;
                                    // Status colours are keyed by single letters: pending maps to
                                    // I, notStarted to N and finished to Y. Other statuses are
                                    // ignored.
                                    switch (status.getString("status")) {
                                        case "pending":
                                            color = status.getString("color");
                                            getModel().getStatusColors().put("I", color);
                                            break;
                                        case "notStarted":
                                            color = status.getString("color");
                                            getModel().getStatusColors().put("N", color);
                                            break;
                                        case "finished":
                                            color = status.getString("color");
                                            getModel().getStatusColors().put("Y", color);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    view.showFilterTable(false);
                    view.onLoadFinished(true, "");

                } else {
                    view.onLoadFinished(false, view.getString(R.string.m18base_message_service_error));
                }
            } else {
                view.onLoadFinished(false, view.getString(R.string.m18base_message_service_error));
            }
        }
    }

    private void onSettingsError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onSettingsNext(Boolean res) throws Exception {
        view.hideLoading();
    }

    /**
     * Map step for the online settings response. It stores the source module and starts a lookup
     * for every int_unsigned condition that has defPattern and defValue. Tabs, tables and status
     * colours are parsed right away. Conditions and fields are parsed, and the settings saved,
     * only once all lookups complete, so the conditions include defValue_desc. It returns true
     * without waiting for the lookups.
     */
    private Boolean loadSettings(JSONObject settings) throws Exception {
        List<Observable<Boolean>> menuWaiting = new ArrayList<>();
        String srcModule = settings.getString("srcModule");
        getModel().setSrcModule(srcModule);

        if (settings.containsKey("conds")) {
            JSONArray conds = settings.getJSONArray("conds");
            for (int i = 0; i < conds.size(); i++) {
                JSONObject o = conds.getJSONObject(i);
                if (o.containsKey("fieldType") && o.getString("fieldType").equals("int_unsigned")
                        && o.containsKey("defPattern") && o.containsKey("defValue")) {
                    // Each lookup searches the defPattern list with an empty keyword, and
                    // applyLookupDesc matches the results against defValue.
                    Observable<Boolean> action =
                            new MenuItem("", "", o.getString("defPattern"), 0L)
                                    .search("", 1)
                                    .compose(view.getLifecycleBinder().createTransformer())
                                    .map(res -> applyLookupDesc(o, settings, conds, res));
                    menuWaiting.add(action);
                }
            }
        }

        // With no lookups, combineLatest over an empty list completes at once without emitting, so
        // onComplete runs during this subscribe call. A failing lookup skips onComplete, leaving
        // conditions and fields unset and nothing saved.
        Observable<String> lookupEndless = Observable
                .combineLatest(menuWaiting, TaskListPresenter::toTrueString);

        lookupEndless.subscribe(new Observer<String>() {
            @Override
            public void onComplete() {
                JSONArray conds = settings.getJSONArray("conds");
                if (conds != null) {
                    getModel().setConditions(parseFooters(conds));
                }
                JSONArray fields = settings.getJSONArray("fields");
                if (fields != null) {
                    List<AppSettingFooter> list = parseFooters(fields);
                    getModel().setFieldsJson(JSON.toJSONString(list));
                }
                TaskStorage.saveSettings(view.getContext(), settings.toJSONString());
            }

            @Override
            public void onError(Throwable throwable) {
                view.showSnackBarText(throwable.getMessage());
            }

            @Override
            public void onNext(String s) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });

        // Tabs, tables and status colours follow the same rules as the offline branch of
        // initSettings.
        if (settings.containsKey("tabs")) {
            JSONArray arr = settings.getJSONArray("tabs");
            if (arr != null && !arr.isEmpty()) {
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject o = arr.getJSONObject(i);
                    if (o.containsKey("page")) {
                        JSONArray page = o.getJSONArray("page");
                        if (!page.isEmpty()) {
                            for (int j = 0; j < page.size(); j++) {
                                JSONObject jsonObject1 = page.getJSONObject(j);
                                String name = jsonObject1.getString("name");
                                JSONArray fieldArray = jsonObject1.getJSONArray("fields");
                                List<AppSettingFooter> list = parseFooters(fieldArray);
                                if (!fieldArray.isEmpty()) {
                                    JSONObject target = fieldArray.getJSONObject(0);
                                    if (target.containsKey("field")) {
                                        String tabName = target.getString("field").split("\\.")[0];
                                        getModel().putTabFields(tabName, list);
                                        if (!getModel().getTabNames().containsKey(tabName)) {
                                            getModel().getTabNames().put(tabName, name);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (settings.containsKey("tables")) {
            JSONObject tablesJson = settings.getJSONObject("tables");
            for (String table : tablesJson.keySet()) {
                String name = tablesJson.getString(table);
                getModel().getTables().put(table, name);
            }
        }

        if (settings.containsKey("taskStatus")) {
            JSONArray statusArr = settings.getJSONArray("taskStatus");
            if (statusArr != null && !statusArr.isEmpty()) {
                for (int i = 0; i < statusArr.size(); i++) {
                    JSONObject status = statusArr.getJSONObject(i);
                    if (status.containsKey("status")) {
                        String color;
                        switch (status.getString("status")) {
                            case "pending":
                                color = status.getString("color");
                                getModel().getStatusColors().put("I", color);
                                break;
                            case "notStarted":
                                color = status.getString("color");
                                getModel().getStatusColors().put("N", color);
                                break;
                            case "finished":
                                color = status.getString("color");
                                getModel().getStatusColors().put("Y", color);
                                break;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Combiner for the lookup streams; the text is ignored, because only completion triggers the
     * parsing in onComplete.
     */
    private static String toTrueString(Object[] array) {
        return "true";
    }

    private static String onSyncFinished(Object[] array) {
        return "true";
    }

    /**
     * Both inputs are ignored, since reaching this combiner means the settings parse and the right
     * check have each emitted.
     */
    private static Boolean combineResults(Boolean r1, Boolean r2) {
        return true;
    }

    private void onSyncError(Throwable throwable) throws Exception {
        view.hideLoading();
    }
}
