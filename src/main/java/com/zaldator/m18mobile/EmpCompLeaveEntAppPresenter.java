/*
 * Declares what the compensation leave entitlement screen asks of its presenter. Each form field
 * has a FieldRight getter, and each value has a getter with a matching change handler or setter.
 * It also covers the setup look-up, attachment handling and submit.
 */
package com.zaldator.m18mobile;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.CompLeaveEnt;
import com.zaldator.m18leaveessp.model.CompLeaveSetup;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Presenter of the compensation leave entitlement application: its values and field rights, the setup look-up, attachments and submit.
 */
public interface EmpCompLeaveEntAppPresenter extends BasePresenter {


    FieldRight getEndDateRight();

    boolean isUomDays();

    FieldRight getReasonRight();

    FieldRight getStartDateRight();

    FieldRight getAmountRight();

    FieldRight getCompLeaveSetupRight();

    FieldRight getEndTimeRight();

    /**
     * Takes no arguments and returns nothing, so any loaded values reach the screen through its
     * view callbacks.
     */
    void loadInitialData();

    FieldRight getFilingDateRight();

    String getFilingDate();

    void onFilingDateChanged(String date);

    String getStartDate();

    void onStartDateChanged(String date);

    String getEndDate();

    void onEndDateChanged(String date);

    FieldRight getStartTimeRight();

    String getStartTime();

    void onStartTimeChanged(String time);

    String getEndTime();

    void onEndTimeChanged(String time);

    String getReason();

    void setReason(String reason);

    String getAmountText();

    /**
     * The amount goes in as a double but comes back as a String from getAmountText.
     */
    void setAmount(double amount);

    String getCompLeaveSetupDesc();

    /**
     * Takes no arguments and returns nothing. A picked setup comes back in through
     * onLeaveSetupSelected as a CompLeaveSetupSearchEvent.
     */
    void pickLeaveSetup();

    void onLeaveSetupSelected(CompLeaveSetupSearchEvent event);

    void submitLeave();

    List<Attachment> getAttachmentList();

    /**
     * Handles one attachment, with the isFile flag passed alongside it. uploadAttachments takes no
     * arguments.
     */
    void uploadAttachment(Attachment attachment, boolean isFile);

    void uploadAttachments();

    void removeAttachment(Attachment attachment);
}
