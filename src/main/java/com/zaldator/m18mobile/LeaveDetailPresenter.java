/*
 * Fetches one leave application through ApiFacade, parses it into a LeaveAppMain and its first
 * RosterLeaveDetail, and then tells the RefreshView to refresh. The getters turn those two objects
 * into text or string resource ids for the view. They read leaveMain and leaveDetail directly, so
 * they must be called only after loadDetail has delivered, or they throw NullPointerException.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18roster.bean.LeaveAppMain;
import com.zaldator.m18roster.bean.RosterLeaveDetail;

public class LeaveDetailPresenter implements LeaveDetailContract {
  public final RefreshView view;

  public final long leaveId;
  public final long companyId;
  public final String userKey;
  public LeaveAppMain leaveMain;
  public RosterLeaveDetail leaveDetail;

  public LeaveDetailPresenter(RefreshView view, long leaveId, long companyId, String userKey) {
    this.view = view;
    this.leaveId = leaveId;
    this.companyId = companyId;
    this.userKey = userKey;
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadDetail() {
    // Parsing runs in map on the computation scheduler; onNext then calls view.refresh, and a
    // failure in either the request or the parsing reaches onError and is shown as a toast.
    ApiFacade.fetchLeaveAppByCode(companyId, userKey, leaveId)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.computation())
      .observeOn(Schedulers.computation())
      .map(this::parseLeaveDetail)
      .compose(SchedulerProvider.getScheduler())
      .subscribe(new Observer<Boolean>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Boolean aBoolean) {
          view.refresh();
        }

        @Override
        public void onError(Throwable e) {
          view.showToastText(e.getMessage());
        }

        @Override
        public void onComplete() {

        }
      });
  }

  /**
   * Uses only the first element of "data" and the first element of its "detail" array; a missing
   * key or an empty array throws, which sends the stream to onError.
   */
  private Boolean parseLeaveDetail(JSONObject s) throws Exception {
    JSONObject data = s.getJSONArray("data").getJSONObject(0);
    LeaveAppMain leaveAppMain = JSON.parseObject(data.toJSONString(), LeaveAppMain.class);

    JSONObject detailData = data.getJSONArray("detail").getJSONObject(0);
    RosterLeaveDetail leaveDetail = JSON.parseObject(detailData.toJSONString(), RosterLeaveDetail.class);

    leaveAppMain.syncLeaveTypeFields();
    leaveDetail.copyFromLeaveType();

    // Both fields are set only after both objects have parsed and synced, so a failed parse leaves
    // earlier values untouched.
    this.leaveMain = leaveAppMain;
    this.leaveDetail = leaveDetail;
    return true;
  }

  @Override
  public int getPeriod() {
    // Checked first because switching on a null String throws NullPointerException; null and
    // unrecognised values both map to the nil period.
    if (leaveDetail.getDayType() == null) {
      return com.zaldator.m18roster.R.string.m18roster_period_nil;
    }
    switch(leaveDetail.getDayType()) {
      case "fullDay":
        return com.zaldator.m18roster.R.string.m18roster_period_full_day;
      case "am":
        return com.zaldator.m18roster.R.string.m18roster_period_am;
      case "pm":
        return com.zaldator.m18roster.R.string.m18roster_period_pm;
      default:
        return com.zaldator.m18roster.R.string.m18roster_period_nil;
    }
  }

  @Override
  public String getFilingDate() {
    // An empty string replaces null so this getter never returns null; getStartDate, getEndDate
    // and getEndTime follow the same rule, while getStartTime returns its value as is.
    String text = leaveDetail.getBackgroundColor();
    return text == null ? "" : text;
  }

  @Override
  public String getStartDate() {
    String text = leaveDetail.getRemarkText();
    return text == null ? "" : text;
  }

  @Override
  public String getEndDate() {
    String text = leaveDetail.getTextColor();
    return text == null ? "" : text;
  }

  @Override
  public String getStartTime() {
    return leaveDetail.getStartTime();
  }

  @Override
  public boolean isHourUnit() {
    // "h" marks a leave type counted in hours; any other unit counts days.
    return "h".equals(leaveMain.getLeaveType().getLeaveUnit());
  }

  @Override
  public String getEndTime() {
    String text = leaveDetail.getEndTime();
    return text == null ? "" : text;
  }

  @Override
  public String getTotalDays() {
    // getTotalDays and getLeaveDays format the same getDays value with the same argument, so they
    // return the same text.
    return FormatUtils.formatDecimal(leaveMain.getDays(), 4);
  }

  @Override
  public String getLeaveDays() {
    return FormatUtils.formatDecimal(leaveMain.getDays(), 4);
  }

  @Override
  public String getDateFrom() {
    return leaveMain.getStartDate();
  }

  @Override
  public String getLeaveType() {
    return FormatUtils.appendParenthesized(leaveDetail.getLeaveTypeDesc(),
      leaveDetail.getLeaveTypeCode());
  }

  @Override
  public String getDateTo() {
    return leaveMain.getEndDate();
  }

  @Override
  public String getLeaveCode() {
    return leaveMain.getApplicantCode();
  }

  @Override
  public int getApproveStatus() {
    // Maps the flag code to a status string resource; any other code returns 0 rather than a
    // resource id.
    switch(leaveMain.getDeleteFlag()) {
      case "I":
        return com.zaldator.m18roster.R.string.m18roster_status_approving;
      case "Y":
        return com.zaldator.m18roster.R.string.m18roster_status_approved;
      case "R":
        return com.zaldator.m18roster.R.string.m18roster_status_reject;
      case "N":
        return com.zaldator.m18roster.R.string.m18roster_status_not_submitted;
      default:
        return 0;
    }
  }
}
