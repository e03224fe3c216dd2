package com.zaldator.m18mobile;

/**
 * The change notes of a workflow item: listed by key and id; a note opens as its PDF.
 */
public interface Presenter extends BasePresenter {
    String getKey();

    long getId();

    void loadChangeNotes(String key, long id);

    void downloadPdf(String fileCode);
}
