/*
 * Declares the presenter of one leave application line: display text for its dates, times, days
 * and filing date, with period and status returned as int values rather than text. It gives a
 * field right for each shown field plus a default one, and permission checks for delete,
 * call-back, cancel and read-only. Its actions are save, cancel and withdraw, a builder of the
 * matching LeaveCancel, and attachment upload and removal.
 */
package com.zaldator.m18mobile;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Presenter of one leave application line in the enquiry: its values and field rights, edit, cancel, withdraw and attachments.
 */
public interface LeaveAppContract extends BasePresenter {

    String getStartTime();

    String getStartDate();

    String getEndDate();

    String getLeaveTypeName();

    String getEndTime();

    String getFooterDaysText();

    String getFooterDaysTextFromFooter();

    String getFilingDate();

    int getPeriodTextRes();

    String getPeriodRange();

    int getStatusTextRes();

    String getLeaveAppNo();

    String getDateFrom();

    String getDateTo();

    boolean hasEntitleUom();

    String getDaysText();

    LeaveApp getLeaveApp();

    List<Attachment> getAttachments();

    boolean isEditableStatus();

    /**
     * Kept apart from isEditableStatus, so whether attachments are allowed is asked separately
     * from whether the status allows editing.
     */
    boolean checkAllowAttach();

    FieldRight getDefaultRight();

    FieldRight getLeaveAppIdRight();

    FieldRight getLeaveTypeIdRight();

    FieldRight getDateFromRight();

    FieldRight getDateToRight();

    FieldRight getDaysRight();

    FieldRight getDetailDaysRight();

    FieldRight getStartDateRight();

    FieldRight getEndDateRight();

    FieldRight getStartTimeRight();

    FieldRight getEndTimeRight();

    FieldRight getPeriodRight();

    FieldRight getFilingDateRight();

    boolean canDelete();

    boolean canCallBackLeave();

    boolean canCancel();

    boolean isReadOnly();

    void saveLeaveApp();

    void cancelLeave();

    void withdrawLeaveApp();

    /**
     * Returns a LeaveCancel model instead of acting on it, so the caller chooses what to do with
     * the cancellation.
     */
    LeaveCancel buildCancelLeave();

    /**
     * The flag marks a camera capture; LeaveAppCalendarContract's upload takes the same pair under
     * the name isCamera.
     */
    void uploadAttachment(Attachment attachment, boolean fromCamera);

    void removeAttachment(Attachment resource);
}
