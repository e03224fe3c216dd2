package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

/**
 * The multi-select lookup as its list rows see it: a row's picture was tapped, show it by its image key.
 */
public interface LookupMultipleView<T extends SearchBean> {

    void showImage(String imgKey);
}
