package com.zaldator.m18mobile;

/**
 * Presenter of the Doc Radar search screen: loads the search settings and searches documents.
 */
public interface DocRadarPresenter extends BasePresenter {

    /** Loads the search settings (the fields of the settings panel). */
    void loadDocs();

    void searchDocs(String keyword);

    void checkDocModule();
}
