package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

import java.util.List;

/**
 * Leave cancellation screen contract. The FieldRight getters give access rights for start date,
 * end date and duration.
 */
public interface LeaveCancelView2 extends BasePresenter {

    String getTitle();

    String getStatus2();

    String getApprover();

    String getLeaveNo();

    String getRemark();

    String getReason();

    void refreshView();

    void dismissView();

    boolean isCancellable();

    boolean canSubmit();

    List<LeaveCancelFooter> getFooters();

    FieldRight getStartDateRight();

    FieldRight getEndDateRight();

    FieldRight getDurationRight();
}
