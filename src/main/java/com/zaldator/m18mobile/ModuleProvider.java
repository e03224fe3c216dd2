/*
 * Presenter contract that also exposes the ModuleNode it works with.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;

public interface ModuleProvider extends BasePresenter {

    ModuleNode getModule();

}
