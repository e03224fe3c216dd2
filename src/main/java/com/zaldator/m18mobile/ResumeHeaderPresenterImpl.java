package com.zaldator.m18mobile;

import com.zaldator.m18base.custom.view.keyValue.KeyValue;

import java.util.List;

/**
 * Hands the header tab the rows its ResumeTab was filled with.
 */
public class ResumeHeaderPresenterImpl implements ResumeHeaderPresenter {
    public final ResumeHeaderView view;
    public final List<KeyValue> items;

    public ResumeHeaderPresenterImpl(ResumeHeaderView view, List<KeyValue> items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public List<KeyValue> getItems() {
        return items;
    }
}
