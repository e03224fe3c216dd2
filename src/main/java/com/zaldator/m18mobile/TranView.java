package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18erptrdg.bean.SaveResult;
import com.zaldator.m18erptrdg.model.BusinessEntity;

import io.reactivex.disposables.Disposable;

/**
 * What a transaction screen (sales quotation, sales order, purchase order, stock take) offers to
 * its BaseTranPresenter: refreshes, loading state, messages and the business entity and template
 * confirmations.
 */
public interface TranView extends BaseView {

    void confirmTemplateChange(TemplateEvent event);

    void confirmBusinessEntityChange(BusinessEntity entity);

    void openBusinessEntityLookup(EntityLookupArgs args);

    void onBusinessEntityChanged();

    void refreshBusinessEntity();

    void refreshView();

    void initView();

    void onLoadFinished(boolean success, String message);

    void onSaveSuccess(SaveResult result);

    void onPrintComplete();

    void showLoading();

    void showLoadingMessage(String message);

    void showLoadingWith(Disposable disposable);

    void hideLoading();

    void showSnackBarText(String message);

    void showMessageDialog(String content, String button);

    Context getContext();

    String getString(int resId);

    String getString(int resId, Object... formatArgs);
}
