package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;

import java.io.File;

/**
 * Screen contract for app settings, including four separate footers and unique code info.
 */
public interface AppSettingView extends BaseView
{
	boolean isEditable();
	void showToast(String message);
	boolean isLoading();
	void showEmpty();
	void showProgress();
	void setRefreshing(boolean refreshing);
	void hideProgress();
	void showContent();
	boolean isSelectable();
	void setTitle(String title);
	boolean isEnabled();
	void onBack();
	void hideKeyboard();
	/**
	 * Redeclares BaseView's openFile.
	 */
	@Override
	void openFile(File folder);
	void showFooterOne(AppSettingFooter value);
	void showFooterTwo(AppSettingFooter value);
	void showFooterThree(AppSettingFooter value);
	void showFooterFour(AppSettingFooter value);
	void showCodeInfo(UniqueCodeInfo info);
}
