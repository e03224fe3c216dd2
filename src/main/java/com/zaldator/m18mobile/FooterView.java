/*
 * Callbacks a screen implements for a footer list: clearing the selection, moving, removing or
 * editing an entry by position, and showing a detail record.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.TMS.TMSDetailEdit;

public interface FooterView extends LeaveBaseView {
  void clearSelection();

  void onMoveUp(AppSettingFooter footer, int position);

  void onMoveDown(AppSettingFooter footer, int position);

  void showDetail(TMSDetailEdit detailEdit);

  void onRemove(AppSettingFooter footer);

  void onEdit(AppSettingFooter footer, int position);
}
