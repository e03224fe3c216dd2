package com.zaldator.m18mobile;

import com.zaldator.m18base.custom.view.keyValue.KeyValue;

import java.util.List;

/**
 * The records of a resume's footer tab, each a list of rows.
 */
public interface ResumeFooterPresenter {

    List<List<KeyValue>> getFooterData();
}
