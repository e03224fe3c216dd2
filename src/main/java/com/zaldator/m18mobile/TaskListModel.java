package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.TMSRuleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The TMS screens' shared state, kept by TMSActivity: the rule picked in the rule lookup and the
 * settings read from its rule setup (search conditions, list fields, tabs with their fields,
 * table names, status colours).
 */
public class TaskListModel extends BaseViewModel {

    public TMSRuleBean tmsRule;
    public String srcModule;
    public List<AppSettingFooter> conditions = new ArrayList<>();
    public String fieldsJson;
    /** Tab key (table name) to the JSON of its fields. */
    public final HashMap<String, String> tabFieldMap = new LinkedHashMap<>();
    /** Tab key to the tab's label. */
    public final HashMap<String, String> tabNames = new LinkedHashMap<>();
    /** "mainTable" / "remTable" to the table's name. */
    public final HashMap<String, String> tables = new LinkedHashMap<>();
    /** Status code (I, N, Y) to a colour such as #FF9800. */
    public final HashMap<String, String> statusColors = new HashMap<>();
    public boolean displaySeqNo;

    public void setTmsRule(TMSRuleBean tmsRule) {
        this.tmsRule = tmsRule;
    }

    /** The picked rule setup; its id is the tmsRuleSetupId of every call. */
    public TMSRuleBean getAppSetting() {
        return tmsRule;
    }

    public TMSRuleBean getCurrentModule() {
        return tmsRule;
    }

    public TMSRuleBean getCurrentSetting() {
        return tmsRule;
    }

    public TMSRuleBean getModule() {
        return tmsRule;
    }

    public String getModuleName() {
        return srcModule;
    }

    public void setSrcModule(String srcModule) {
        this.srcModule = srcModule;
    }

    public List<AppSettingFooter> getConditions() {
        return conditions;
    }

    public void setConditions(List<AppSettingFooter> conditions) {
        this.conditions = conditions;
    }

    /** The search conditions, as the filter table shows them. */
    public List<AppSettingFooter> getFooters() {
        return conditions;
    }

    public void setFieldsJson(String fieldsJson) {
        this.fieldsJson = fieldsJson;
    }

    public List<AppSettingFooter> getFieldList() {
        List<AppSettingFooter> list = fieldsJson == null ? null : JSON.parseArray(fieldsJson, AppSettingFooter.class);
        return list == null ? new ArrayList<>() : list;
    }

    public void putTabFields(String tabName, List<AppSettingFooter> fields) {
        tabFieldMap.put(tabName, JSON.toJSONString(fields));
    }

    public HashMap<String, String> getTabFieldMap() {
        return tabFieldMap;
    }

    public HashMap<String, String> getDetailFooterMap() {
        return tabFieldMap;
    }

    public HashMap<String, String> getTabNames() {
        return tabNames;
    }

    public HashMap<String, String> getDetailNameMap() {
        return tabNames;
    }

    public HashMap<String, String> getTableLabels() {
        return tabNames;
    }

    public HashMap<String, String> getTables() {
        return tables;
    }

    public HashMap<String, String> getTableKeys() {
        return tables;
    }

    public HashMap<String, String> getStatusColors() {
        return statusColors;
    }

    public void setDisplaySeqNo(boolean displaySeqNo) {
        this.displaySeqNo = displaySeqNo;
    }

    public boolean isShowSeqNo() {
        return displaySeqNo;
    }
}
