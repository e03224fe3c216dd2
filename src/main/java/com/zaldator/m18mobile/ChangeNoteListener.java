/*
 * Callback contract for a view that shows change notes, shows loading tied to a disposable
 * subscription, and shows toast messages.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.ChangeNote;

import java.util.List;

public interface ChangeNoteListener extends BaseView {

    void showChangeNotes(List<ChangeNote> changeNotes);

    android.content.Context getContext();

    void showLoadingWith(io.reactivex.disposables.Disposable disposable);

    void hideLoading();

    void showToastText(String message);

}
