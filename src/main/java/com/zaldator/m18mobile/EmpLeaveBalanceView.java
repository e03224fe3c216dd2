/*
 * Declares the screen calls the presenter makes: showing the as-at date, the balance lists or an
 * empty state, opening a search dialog, toasts, loading and the access check result.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.EmpLeaveBalance;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * What EntitlementPresenter asks of the employee leave balance query screen.
 */
public interface EmpLeaveBalanceView extends BaseView {

    void refreshData();

    void showAsAtDate(String value);

    void showLeaveBalances(List<EmpLeaveBalance> detail, List<EmpLeaveBalance> entries);

    void showEmptyState();

    String getString(int resId);

    void openSearch(SelectionDialogParams params);

    void showToastText(String message);

    void hideLoading();

    /**
     * Loading is shown together with the running request's Disposable.
     */
    void showLoadingWith(Disposable disposable);

    void showAccessResult(boolean allowed, String message);
}
