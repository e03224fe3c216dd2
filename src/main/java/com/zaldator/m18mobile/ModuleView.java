/*
 * View contract adding a module list looked up by key, plus a title.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18core.model.Module;

import java.util.List;

public interface ModuleView extends AssistantEbiPresenterBase {

  List<Module> getModules(String key);

  String getTitle();
}
