package com.zaldator.m18mobile;

import com.zaldator.m18base.custom.view.keyValue.KeyValue;

import java.util.List;

/**
 * The rows of a resume's header tab.
 */
public interface ResumeHeaderPresenter {

    List<KeyValue> getItems();
}
