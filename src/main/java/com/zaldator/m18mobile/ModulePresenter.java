/*
 * Presents a module together with a list of modules. It filters the list by keyword across three
 * localized names, supplies the module's localized title, and builds a business-entity picker from
 * the current account state for the view to show. onCreate does nothing, and reload only asks the
 * view to refresh.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18core.model.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModulePresenter implements ModuleContract {
  public com.zaldator.m18core.model.Module module;
  public List<com.zaldator.m18core.model.Module> modules;
  public ModuleContract.View view;

  public ModulePresenter(ModuleContract.View view,
      com.zaldator.m18core.model.Module module,
      List<com.zaldator.m18core.model.Module> modules) {
    this.view = view;
    this.module = module;
    this.modules = modules;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

  }

  @Override
  public List<Module> filterModules(String keyword) {
    // A null, empty or blank keyword returns a copy of the full list, so callers can change the
    // result without touching modules.
    if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
      return new ArrayList<>(modules);
    }
    // Matching is a case-insensitive substring test: " Sales " becomes "sales" and matches an
    // English name of "Sales Order". Every name must be non-null.
    String lowerCaseKeyword = keyword.trim().toLowerCase(Locale.ENGLISH);
    List<Module> list = new ArrayList<>();
    for (Module module : modules) {
      String zh = module.getModuleMessZh().toLowerCase(Locale.ENGLISH);
      String cn = module.getModuleMessCn().toLowerCase(Locale.ENGLISH);
      String en = module.getModuleMessEn().toLowerCase(Locale.ENGLISH);

      if (zh.contains(lowerCaseKeyword) || cn.contains(lowerCaseKeyword)
          || en.contains(lowerCaseKeyword)) {
        list.add(module);
      }
    }
    return list;
  }

  @Override
  public String getTitle() {
    return MobileModuleHelper.INSTANCE.getLocalizedName(module);
  }

  @Override
  public void onSelectEntity() {
    // The locale is applied before the picker title string is read from the view.
    LocaleUtil.applyLocale(view.getContext());
    EntityPicker entitySelector = new EntityPicker(view
        .getString(com.zaldator.m18core.R.string.m18core_name_select_business_entity));
    entitySelector.setEntities(
        NetworkUtil2.convert(
            AccountStateHolder.INSTANCE.getCurrentState()
        )
    );
    view.showEntitySelector(entitySelector);
  }

  @Override
  public void reload() {
    view.refreshModules();
  }
}
