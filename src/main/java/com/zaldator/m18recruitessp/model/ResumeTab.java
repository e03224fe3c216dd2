/*
 * Holds one resume tab's name, label, type and content in a mutable bean with plain getters and
 * setters. Header content is a single flat list of key-value pairs, while footer content is a list
 * of rows, each row its own list of pairs, plus a separate list of field definitions.
 */
package com.zaldator.m18recruitessp.model;

import com.zaldator.m18base.custom.view.keyValue.KeyValue;

import java.util.List;

public class ResumeTab {
    /**
     * Known values for tabType; setTabType stores any string, so these two are not enforced here.
     */
    public final static String TAB_TYPE_HEADER = "header";
    public final static String TAB_TYPE_FOOTER = "footer";
    private String tabName;
    private String tabType;
    private String tabLabel;
    private List<AppSettingFooter> fields;
    /**
     * Outer list is rows and inner list is the pairs within one row, unlike headerData, which is a
     * single row.
     */
    private List<List<KeyValue>> footerData;
    private List<KeyValue> headerData;

    public List<AppSettingFooter> getFields() {
        return fields;
    }

    public List<List<KeyValue>> getFooterData() {
        return footerData;
    }

    public List<KeyValue> getHeaderData() {
        return headerData;
    }

    public String getTabLabel() {
        return tabLabel;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTabType() {
        return tabType;
    }

    /**
     * Setters store the caller's list reference as is, so later changes to that list show through
     * the getters.
     */
    public void setFields(List<AppSettingFooter> fields) {
        this.fields = fields;
    }

    public void setFooterData(List<List<KeyValue>> footerData) {
        this.footerData = footerData;
    }

    public void setHeaderData(List<KeyValue> headerData) {
        this.headerData = headerData;
    }

    public void setTabLabel(String tabLabel) {
        this.tabLabel = tabLabel;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }
}
