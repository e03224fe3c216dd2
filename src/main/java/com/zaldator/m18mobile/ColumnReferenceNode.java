/*
 * Mutable node holding a cell reference: row and column indexes, a delimiter character, and prefix
 * and suffix text. The fields are public, so they can change without going through the setters.
 * The node joins visitor dispatch by handing itself to the visitor.
 */
package com.zaldator.m18mobile;

public class ColumnReferenceNode extends BlockNode {
    public char delimiter;
    public int rowIndex;
    public String prefix;
    public String suffix;
    public int columnIndex;

    public char getDelimiter() {
        return delimiter;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setDelimiter(char delimiter) {
        this.delimiter = delimiter;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * Because this is passed with its own static type, the visitor's overload for this node type
     * is the one chosen.
     */
    @Override
    public void accept(ChartVisitor visitor) {
        visitor.visit(this);
    }
}
