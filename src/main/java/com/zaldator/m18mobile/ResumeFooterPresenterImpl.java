/*
 * Holds the view and the footer records given at construction. getFooterData returns that same
 * list reference, so later changes to it show through. The view is stored but not used here.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.custom.view.keyValue.KeyValue;

import java.util.List;

/**
 * Hands a footer tab the records its ResumeTab was filled with.
 */
public class ResumeFooterPresenterImpl implements ResumeFooterPresenter {
    public final ResumeFooterView view;
    public final List<List<KeyValue>> footerData;

    public ResumeFooterPresenterImpl(ResumeFooterView view, List<List<KeyValue>> footerData) {
        this.view = view;
        this.footerData = footerData;
    }

    @Override
    public List<List<KeyValue>> getFooterData() {
        return footerData;
    }
}
