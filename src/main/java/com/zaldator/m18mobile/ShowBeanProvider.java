package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.show.ShowBean;

/**
 * Declares no members of its own. It only ties a BaseView to a ShowBean subtype.
 */
public interface ShowBeanProvider<T extends ShowBean> extends BaseView {

}
