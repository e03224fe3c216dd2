/*
 * Contract a settings screen's presenter drives. It reports whether the screen is editable,
 * selectable, enabled or loading, and switches between empty, progress and content states. It
 * fills four footer slots from AppSettingFooter values and shows unique code info. Text reaches
 * the user through toasts, snack bars, message dialogs, and a loading text that comes with the
 * Disposable of the running work.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;

import io.reactivex.disposables.Disposable;

import java.io.File;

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
	void openFile(File folder);
	void showFooterOne(AppSettingFooter value);
	void showFooterTwo(AppSettingFooter value);
	void showFooterThree(AppSettingFooter value);
	void showFooterFour(AppSettingFooter value);
	void showCodeInfo(UniqueCodeInfo info);
	Context getContext();
	String getString(int resId);
	void showLoadingText(String message, Disposable disposable);
	void hideLoading();
	void showSnackBarText(String message);
	void showMessageDialog(String content, String button);
}
