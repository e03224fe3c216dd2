/*
 * A plain holder of strings with getters. The uri resolver fills it, and the provider reads the
 * table name and selection back from it. groupBy, having and limit have no setter in this class,
 * unlike the other six fields.
 */
package com.zaldator.m18mobile;

/**
 * What a content provider's uri resolver (PreferencesStorage) makes of a request uri: the table to
 * write, the tables and selection to read, the id column, and the optional group/having/order/limit.
 */
public class QueryParams {
    private String table;
    /**
     * Kept apart from table because reads may join several tables, while writes name one.
     */
    private String tables;
    private String idColumn;
    private String qualifiedIdColumn;
    private String selection;
    private String groupBy;
    private String having;
    private String orderBy;
    private String limit;

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getTables() {
        return tables;
    }

    public void setTables(String tables) {
        this.tables = tables;
    }

    public String getIdColumn() {
        return idColumn;
    }

    public void setIdColumn(String idColumn) {
        this.idColumn = idColumn;
    }

    public String getQualifiedIdColumn() {
        return qualifiedIdColumn;
    }

    public void setQualifiedIdColumn(String qualifiedIdColumn) {
        this.qualifiedIdColumn = qualifiedIdColumn;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getGroupBy() {
        return groupBy;
    }

    /**
     * No setter writes this field in this class.
     */
    public String getHaving() {
        return having;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getLimit() {
        return limit;
    }
}
