/*
 * Defines what a leave date detail screen reads from its presenter: the date, its leave
 * cancellations, two separate lists of leave applications and a read-only flag.
 */
package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.DayRangeDetail;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18leaveessp.model.LeaveCancelMain;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the leave applications and cancellations of one date (or of one application code).
 */
public interface LeaveDateDetailPresenter extends BasePresenter {

    List<LeaveCancel> getLeaveCancels();

    String getDate();

    /**
     * The applications come in two lists, this one and getNonAppLeaves, each read through its own
     * getter.
     */
    List<LeaveApp> getAppLeaves();

    List<LeaveApp> getNonAppLeaves();

    boolean isReadOnly();
}
