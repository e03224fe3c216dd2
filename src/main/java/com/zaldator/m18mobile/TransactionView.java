/*
 * Contract for a transaction screen. It mixes getters for the screen's context (app setting,
 * module node, business id, title, whether it can submit) with callbacks that display loaded
 * entities, lookup selections, save results, status, messages, options and settings dialogs. It
 * also has commands to clear, refresh, reset and reload the screen.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.SaveResult;

public interface TransactionView extends BasePresenter {

  public void clearData();

  public AppSettingFooter getAppSetting();

  public boolean canSubmit();

  public void showBusinessEntity(BusinessEntity result);

  public void showSelectedItem(LookupResultEvent event);

  public ModuleNode getModuleNode();

  public void showSaveResult(SaveResult result);

  public void showRefresh();

  public void dismissDialog();

  public void showSetting(AppSettingFooter data, String instance);

  public void showEditor();

  public void showDetail(TemplateEvent event);

  public long getBusinessId();

  public void showItems(LookupEvent2 params);

  public void showStatus(ModuleParams params);

  public void showSuccess();

  public void showMessage(EntityRecord entity);

  public void showOptions(TemplateEvent event);

  public String getTitle();

  public void loadSettings();

  public void resetAndReload();

  public void refreshFields();
}
