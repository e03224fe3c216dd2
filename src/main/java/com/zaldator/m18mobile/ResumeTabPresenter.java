/*
 * Loads the resume tab layout for a job application and fills each tab with display rows built
 * from the application's resume data. loadData fetches the tab definitions, and parseTabs stores
 * them in resumeTabs. fillTabData then matches each tab by name against jobApp.getResumeTabData()
 * and turns field definitions and values into KeyValue lists with buildKeyValues. Both map steps
 * run in order on one chain, so resumeTabs is set before it is filled, and any exception ends the
 * load through the error consumer. getResumeTabs returns null until parseTabs has run.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.model.AppSettingFooter;
import com.zaldator.m18recruitessp.model.JobApp;
import com.zaldator.m18recruitessp.model.ResumeTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeTabPresenter implements ResumeTabSource {
    @NonNull
    public JobApp jobApp;

    public List<ResumeTab> resumeTabs;

    public ResumeTabView view;

    public ResumeTabPresenter(ResumeTabView view, @NonNull JobApp jobApp) {
        this.view = view;
        this.jobApp = jobApp;
    }

    /**
     * Nothing is kept across recreation; loadData rebuilds all state.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    private Boolean parseTabs(JSONObject data) throws Exception {
        // The data is round-tripped through a JSON string to get a new JSONObject; each element of
        // the data array must carry a tab object, which becomes one ResumeTab.
        JSONObject result = JSON.parseObject(data.toJSONString());

        JSONArray resultArray = result.getJSONArray("data");
        List<ResumeTab> tabs = new ArrayList<>();
        for (int i = 0; i < resultArray.size(); i++) {
            ResumeTab tab = JSON.parseObject(resultArray.getJSONObject(i).getJSONObject("tab").toJSONString(), ResumeTab.class);
            tabs.add(tab);
        }
        this.resumeTabs = tabs;
        return true;
    }

    /**
     * The Boolean parameter only links the chain and is never read.
     */
    private Boolean fillTabData(Boolean isFilled) throws Exception {
        Map<String, Object> dataMap = jobApp.getResumeTabData();

        for (ResumeTab tab : this.resumeTabs) {
            // Header tabs get one flat list; every other tab gets a list of rows, each row a list
            // of KeyValue.
            if (tab.getTabType().equals("header")) {
                if (dataMap.containsKey(tab.getTabName())) {
                    Map<String, Object> headerData = (Map<String, Object>) dataMap.get(tab.getTabName());
                    tab.setHeaderData(buildKeyValues(tab.getFields(), headerData));
                } else {
                    tab.setHeaderData(new ArrayList<>());
                }
            } else {
                if (dataMap.containsKey(tab.getTabName())) {
                    List<List<KeyValue>> tabData = new ArrayList<>();
                    // A single map makes one row and a list makes one row per element. An empty
                    // map or list still makes one row of blank values, so the tab shows its
                    // labels, while a null value or any other type leaves the tab with no rows.
                    if (dataMap.get(tab.getTabName()) instanceof Map) {
                        Map<String, Object> nodeData = (Map<String, Object>) dataMap.get(tab.getTabName());
                        if (nodeData != null && !nodeData.isEmpty()) {
                            tabData.add(buildKeyValues(tab.getFields(), nodeData));
                        } else {
                            tabData.add(buildKeyValues(tab.getFields(), new HashMap<>()));
                        }
                    } else if (dataMap.get(tab.getTabName()) instanceof List) {
                        List<Map<String, Object>> nodeList = (List<Map<String, Object>>) dataMap.get(tab.getTabName());
                        if (nodeList != null && !nodeList.isEmpty()) {
                            for (Map<String, Object> nodeData : nodeList) {
                                tabData.add(buildKeyValues(tab.getFields(), nodeData));
                            }
                        } else {
                            tabData.add(buildKeyValues(tab.getFields(), new HashMap<>()));
                        }
                    }
                    tab.setFooterData(tabData);
                } else {
                    // A tab missing from the data gets no rows at all, unlike a tab whose entry is
                    // present but empty.
                    tab.setFooterData(new ArrayList<>());
                }
            }
        }
        return true;
    }

    public final List<KeyValue> buildKeyValues(@NonNull List<AppSettingFooter> options, @NonNull Map<String, Object> dataMap) {
        // One KeyValue per field is added in field order before any data is read, so absent fields
        // still appear with an empty value.
        List<KeyValue> keyValues = new ArrayList<>();
        for (AppSettingFooter footer : options) {
            KeyValue kv = new KeyValue();
            kv.setKey(footer.getFieldLabel());
            kv.setValue("");
            keyValues.add(kv);

            // Type 7 reads the name.code and name.desc keys, but only when the plain field name is
            // also present in the map.
            if (!dataMap.containsKey(footer.getFieldName())) {
                continue;
            }

            switch (footer.getItemType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // Types 1 to 4 show the value as text; a key present with a null value shows
                    // as the text null.
                    kv.setValue(String.valueOf(dataMap.get(footer.getFieldName())));
                    continue;
                case 5:
                    // The answer is yes only for the text true, in any letter case; every other
                    // value shows no.
                    boolean boolAnswer = Boolean.valueOf(String.valueOf(dataMap.get(footer.getFieldName())));
                    kv.setValue(view.getString(boolAnswer ? R.string.m18recruitessp_combo_yes : R.string.m18recruitessp_combo_no));
                    continue;
                case 6:
                    String answer = String.valueOf(dataMap.get(footer.getFieldName()));
                    List<String> optionValues = footer.getOptionValues();

                    // The raw answer stays when no option value matches. With values A, B and
                    // labels X, Y, answer B shows Y; optionLabels needs an entry at each matched
                    // index.
                    kv.setValue(answer);
                    for (int i = 0; i < optionValues.size(); i++) {
                        if (answer.equals(optionValues.get(i))) {
                            kv.setValue(footer.getOptionLabels().get(i));
                        }
                    }
                    continue;
                case 7:
                    String code = dataMap.containsKey(footer.getFieldName() + ".code") ? String.valueOf(dataMap.get(footer.getFieldName() + ".code")) : "";
                    String desc = dataMap.containsKey(footer.getFieldName() + ".desc") ? String.valueOf(dataMap.get(footer.getFieldName() + ".desc")) : "";
                    kv.setValue(FormatUtils.joinWithSeparator(code, desc));
                    continue;
                case 8:
                case 9:
                    // Null or empty text stays "". Other non-numeric text throws NumberFormatException out of fillTabData.
                    Object number = dataMap.get(footer.getFieldName());
                    if (number == null || String.valueOf(number).trim().isEmpty()) {
                        continue;
                    }
                    kv.setValue(FormatUtils.formatDecimal(Double.parseDouble(String.valueOf(number)), footer.getScale()));
                    continue;
                // Other item types leave the value empty.
                default:
            }
        }
        return keyValues;
    }

    private void onFillSuccess(Boolean isSuccess) throws Exception {
        // Reached only after both map steps have returned.
        view.onLoadFinished(true, "");
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        ApiFacade.fetchVersionList()
            .map(this::parseTabs)
            .map(this::fillTabData)
            .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
            .subscribe(this::onFillSuccess, new ErrorConsumer() {
                @Override
                public void onError(Throwable e) {
                    view.onLoadFinished(false, e.getMessage());
                }
            });
    }

    @Override
    public List<ResumeTab> getResumeTabs() {
        return resumeTabs;
    }
}
