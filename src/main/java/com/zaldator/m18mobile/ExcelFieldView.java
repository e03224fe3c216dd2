package com.zaldator.m18mobile;

import com.zaldator.m18base.custom.field.excelField.ExcelField;

import java.util.List;

/**
 * The pivot grid screen as its presenter sees it: the header and row trees to show, a loading notice and an error.
 */
public interface ExcelFieldView extends BaseView {

    void showFieldLists(List<ExcelField.ExcelItem> colList, List<ExcelField.ExcelItem> rowList, boolean showZero);

    void showError(String errMsg);

    void showLoadingMessage(String message);

    void hideLoading();

    String getString(int resId);
}
