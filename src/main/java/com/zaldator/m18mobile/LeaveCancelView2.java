package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

import java.util.List;

/**
 * Leave cancellation screen contract. The FieldRight getters give access rights for the days,
 * leave type and employee fields.
 */
public interface LeaveCancelView2 extends BasePresenter {

    String getEmpName();

    String getLeaveTypeText();

    String getPositionDesc();

    String getLeaveNo();

    String getDays();

    String getDeptDesc();

    void refreshView();

    void dismissView();

    boolean isCancellable();

    boolean isHourUnit();

    List<LeaveCancelFooter> getFooters();

    FieldRight getDaysRight();

    FieldRight getLeaveTypeRight();

    FieldRight getEmpRight();
}
