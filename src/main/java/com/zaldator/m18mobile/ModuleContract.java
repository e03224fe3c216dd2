package com.zaldator.m18mobile;

import android.content.Context;
import android.os.Bundle;

import com.zaldator.m18core.model.Module;

import java.util.List;

/**
 * A module group's home (the ERP home): the presenter filters the group's modules and lets the
 * user switch the business entity; View is the screen it drives.
 */
public interface ModuleContract extends AssistantEbiPresenterBase {

  void onCreate(Bundle savedInstanceState);

  List<Module> filterModules(String keyword);

  String getTitle();

  void onSelectEntity();

  void reload();

  interface View {
    Context getContext();

    String getString(int resId);

    void showEntitySelector(EntityPicker entityPicker);

    void refreshModules();
  }
}
