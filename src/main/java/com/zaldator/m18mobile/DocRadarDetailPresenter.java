package com.zaldator.m18mobile;

/**
 * Presenter of one Doc Radar file: its details, the preview (downloaded file), the record's extra
 * rows, open and share.
 */
public interface DocRadarDetailPresenter extends AssistantEbiPresenterBase {

    String getFileName();

    String getUploadTime();

    String getSourceType();

    String getFileSize();

    String getSourceModule();

    String getRelatedRecord();

    /** Downloads the file (or opens the cached copy) and shows it. */
    void loadFile();

    /** Loads the record's extra rows. */
    void loadExtraViews();

    void onViewResume();

    void share();

    void openFile();
}
