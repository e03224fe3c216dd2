/*
 * Presents one leave application to a detail view: its main record plus one selected footer line.
 * Getters turn nullable fields into empty strings or string resources, and field-right queries go
 * to the module config the view provides. Status codes combined with footer permissions decide
 * which actions are offered. Each action method (saving attachments, checking a cancel, checking a
 * withdraw, uploading one attachment) builds an RxJava chain bound to the view presenter's
 * transformer and Schedulers2.ioToMain, and shows and hides the view's loading indicator around
 * the request. The attachment list and the main record are created on demand on the shared
 * leaveApp.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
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

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LeaveAppPresenter implements LeaveAppContract {

  public LeaveAppDetailView view;
  /**
   * isReadOnly returns this value unchanged.
   */
  public boolean editable = false;
  /**
   * Whole application: the main record, the footer lines and the attachment list that the
   * attachment methods read and change.
   */
  public @NonNull
  LeaveApp leaveApp;
  /**
   * The one footer line this screen shows; date, time, period, days and permission getters read
   * it, while status and application numbers come from the main record.
   */
  public @NonNull
  LeaveAppFooter footer;

  public LeaveAppPresenter(LeaveAppDetailView view, @NonNull LeaveApp leaveApp, @NonNull LeaveAppFooter footer, boolean editable) {
    this.view = view;
    this.leaveApp = leaveApp;
    this.footer = footer;
    this.editable = editable;
  }

  @Override
  public String getStartTime() {
    // A null time becomes an empty string so that callers such as getFooterDaysText can
    // concatenate it safely.
    String startTime = footer.getStartTime();
    if (startTime == null) startTime = "";
    return startTime;
  }

  @Override
  public String getStartDate() {
    String startDate = footer.getStartDate();
    if (startDate == null) startDate = "";
    return startDate;
  }


  @Override
  public String getEndDate() {
    String endDate = footer.getEndDate();
    if (endDate == null) endDate = "";
    return endDate;
  }


  /**
   * Uses the short description when present; when it is null or empty, falls back to the
   * description with the code added by FormatUtils.appendParenthesized.
   */
  @Override
  public String getLeaveTypeName() {
    if (footer.getLeaveTypeStDesc() == null || footer.getLeaveTypeStDesc().isEmpty()) {
      return FormatUtils.appendParenthesized(footer.getLeaveTypeDesc(), footer.getLeaveTypeCode());
    }
    return footer.getLeaveTypeStDesc();
  }

  @Override
  public String getEndTime() {
    String endTime = footer.getEndTime();
    if (endTime == null) endTime = "";
    return endTime;
  }

  @Override
  public String getFooterDaysText() {
    // Start date and start time joined by a space; when both are missing the result is a single
    // space.
    return getStartDate() + " " + getStartTime();
  }


  @Override
  public String getFooterDaysTextFromFooter() {
    // Unlike getDaysText, which formats the main record's days, this formats the selected footer
    // line's days.
    return LeaveAppCalculator.formatDays(footer.getDays());
  }

  @Override
  public String getFilingDate() {
    // Unlike the other date getters, this passes a null filing date through unchanged.
    return footer.getFilingDate();
  }

  @Override
  @StringRes
  public int getPeriodTextRes() {
    // fullDay, am and pm get their own labels; null, "nil" and any unknown code all fall back to
    // the nil label.
    if (footer.getPeriod() == null) {
      return R.string.m18leaveessp_period_nil;
    }
    switch (footer.getPeriod()) {
      case "fullDay":
        return R.string.m18leaveessp_period_full_day;
      case "am":
        return R.string.m18leaveessp_period_am;
      case "pm":
        return R.string.m18leaveessp_period_pm;
      case "nil":
      default:
        return R.string.m18leaveessp_period_nil;
    }
  }

  @Override
  public String getPeriodRange() {
    // End date and end time joined by a space, the end-of-range counterpart of getFooterDaysText.
    return getEndDate() + " " + getEndTime();
  }

  @Override
  public int getStatusTextRes() {
    switch (getLeaveAppMain().getStatus()) {
      case "N":
        return R.string.m18leaveessp_status_not_submitted;
      case "R":
        return R.string.m18leaveessp_status_reject;
      case "I":
        return R.string.m18leaveessp_status_approving;
      case "Y":
        return R.string.m18leaveessp_status_approved;
    }
    return 0;
  }

  @Override
  public String getLeaveAppNo() {
    String leaveAppNo = getLeaveAppMain().getLeaveAppNo();
    if (leaveAppNo == null) leaveAppNo = "";
    return leaveAppNo;
  }

  @Override
  public String getDateFrom() {
    String dateFrom = getLeaveAppMain().getDateFrom();
    if (dateFrom == null) dateFrom = "";
    return dateFrom;
  }


  @Override
  public String getDateTo() {
    String dateTo = getLeaveAppMain().getDateTo();
    if (dateTo == null) dateTo = "";
    return dateTo;
  }

  @Override
  public boolean hasEntitleUom() {
    return TextUtil.isHourUnit(getLeaveAppMain().getEntitleTypeUom());
  }

  @Override
  public String getDaysText() {
    return LeaveAppCalculator.formatDays(getLeaveAppMain().getDays());
  }

  @Override
  @NonNull
  public LeaveApp getLeaveApp() {
    return leaveApp;
  }

  @Override
  public List<Attachment> getAttachments() {
    return getAttachmentList();
  }

  @Override
  public boolean isEditableStatus() {
    // Only not-submitted (N) and rejected (R) applications count as editable; a null status throws
    // here.
    return getLeaveAppMain().getStatus().equals("N") || getLeaveAppMain().getStatus().equals("R");
  }

  @Override
  public boolean checkAllowAttach() {
    // Posts the same flag as an LeaveAttachSaveEvent before returning it, so listeners see it every
    // time this is queried. Any non-zero value allows attachments.
    EventBus.getDefault().post(new LeaveAttachSaveEvent(getLeaveAppMain().getAllowAttach() != 0));
    return getLeaveAppMain().getAllowAttach() != 0;
  }

  @Override
  public FieldRight getDefaultRight() {
    return FieldRight.NORMAL;
  }

  /**
   * Field rights are looked up by table and field in the module config: leaveAppId, dateFrom,
   * dateTo and days use the "leaveapp" key, and the detail-line fields use "leaveappt", so the
   * header days and the detail days are separate rights.
   */
  @Override
  public FieldRight getLeaveAppIdRight() {
    return getCalendarStore().getFieldRight("leaveapp", "leaveAppId");
  }


  @Override
  public FieldRight getLeaveTypeIdRight() {
    return getCalendarStore().getFieldRight("leaveappt", "leaveTypeId");
  }

  @Override
  public FieldRight getDateFromRight() {
    return getCalendarStore().getFieldRight("leaveapp", "dateFrom");
  }

  @Override
  public FieldRight getDateToRight() {
    return getCalendarStore().getFieldRight("leaveapp", "dateTo");
  }

  @Override
  public FieldRight getDaysRight() {
    return getCalendarStore().getFieldRight("leaveapp", "days");
  }

  @Override
  public FieldRight getDetailDaysRight() {
    return getCalendarStore().getFieldRight("leaveappt", "days");
  }

  @Override
  public FieldRight getStartDateRight() {
    return getCalendarStore().getFieldRight("leaveappt", "startDate");
  }

  @Override
  public FieldRight getEndDateRight() {
    return getCalendarStore().getFieldRight("leaveappt", "endDate");
  }

  @Override
  public FieldRight getStartTimeRight() {
    return getCalendarStore().getFieldRight("leaveappt", "startTime");
  }

  @Override
  public FieldRight getEndTimeRight() {
    return getCalendarStore().getFieldRight("leaveappt", "endTime");
  }

  @Override
  public FieldRight getPeriodRight() {
    return getCalendarStore().getFieldRight("leaveappt", "period");
  }

  @Override
  public FieldRight getFilingDateRight() {
    return getCalendarStore().getFieldRight("leaveappt", "filingDate");
  }

  /**
   * Deleting needs status N or R and the footer's delete permission. Cancelling needs status Y and
   * the footer's cancel permission.
   */
  @Override
  public boolean canDelete() {
    return (getLeaveAppMain().getStatus().equals("N") || getLeaveAppMain().getStatus().equals("R")) && footer.isAllowDeleteESSP();
  }

  @Override
  public boolean canCallBackLeave() {
    // Calling back needs status I, the footer permission and LeaveUtils.isLeaveEsspVersionOk; all
    // three must hold.
    return (getLeaveAppMain().getStatus().equals("I") && footer.isAllowCallBackLeave() && LeaveUtils.isLeaveEsspVersionOk());
  }

  @Override
  public boolean canCancel() {
    return (getLeaveAppMain().getStatus().equals("Y") && footer.isAllowCancelESSP());
  }

  @Override
  public boolean isReadOnly() {
    // Returns the constructor's editable flag as given.
    return editable;
  }

  @SuppressLint("CheckResult")
  @Override
  public void saveLeaveApp() {
    // The whole attachment list is uploaded under the main record's id.
    long leaveAppId = getLeaveAppMain().getLeaveAppId();
    List<Attachment> attachments = getAttachmentList();
    view.showLoading();
    // Loading is shown on subscribe and hidden on next, on error and in doFinally, so each request
    // calls hideLoading more than once. onSaveSuccess runs for both true and false results, so the
    // view's attachments are cleared even after the failure toast. Errors, including any thrown
    // inside handleUploadResult, end in the anonymous ErrorConsumer, which shows the message as a
    // toast.
    ApiFacade.uploadAttachList(leaveAppId, attachments)
        .map(this::handleUploadResult)
        .compose(view.createPresenter().createTransformer())
        .compose(Schedulers2.ioToMain())
        .doOnSubscribe(this::showUploading)
        .doOnNext(this::hideLoadingOnNext)
        .doOnError(this::hideLoadingOnError)
        .doFinally(view::hideLoading)
        .subscribe(this::onSaveSuccess, new ErrorConsumer() {

          @Override
          public void onError(Throwable err) {
            getView(LeaveAppPresenter.this).showToastText(err.getMessage());
          }
        });
  }

  /**
   * Any result above zero counts as success. Zero or a negative value shows the failure toast and
   * emits false instead of failing the stream.
   */
  private Boolean handleUploadResult(Long result) throws Exception {
    if (result > 0L) {
      view.showToastText(view.getString(R.string.m18leaveessp_messagee_attachment_upload_success));
      return true;
    }
    view.showToastText(view.getString(R.string.m18leaveessp_messagee_attachment_upload_failed));
    return false;
  }

  private void showUploading(Disposable disposable) throws Exception {
    view.showLoadingMessage(view.getString(R.string.m18base_uploading));
  }

  private void hideLoadingOnNext(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void hideLoadingOnError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onSaveSuccess(Boolean result) throws Exception {
    view.hideLoading();
    view.clearAttachments();
  }

  @SuppressLint("CheckResult")
  @Override
  public void cancelLeave() {
    // Checks the selected footer of this application with the server, with the loading indicator
    // shown for the length of the request.
    ApiFacade.checkLeaveAppFooter(getLeaveAppMain().getLeaveAppId(), footer.getFooterId())
        .compose(view.createPresenter().createTransformer())
        .compose(Schedulers2.ioToMain())
        .doOnSubscribe(this::hideLoadingOnCancelStart)
        .doOnNext(this::onCancelSuccess)
        .doOnError(this::onCancelError)
        .doFinally(view::hideLoading)
        .subscribe(this::onCancelDone, new ErrorConsumer() {

          @Override
          public void onError(Throwable err) {
            getView(LeaveAppPresenter.this).showToastText(err.getMessage());
          }
        });
  }

  private void hideLoadingOnCancelStart(Disposable disposable) throws Exception {
    view.showLoading();
  }

  private void onCancelSuccess(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onCancelError(Throwable error) throws Exception {
    view.hideLoading();
  }

  /**
   * The emitted Boolean is not inspected, so showAttachments runs for either value.
   */
  private void onCancelDone(Boolean result) throws Exception {
    view.showAttachments();
  }

  @SuppressLint("CheckResult")
  @Override
  public void withdrawLeaveApp() {
    // Checks the application's current status by its id; any emitted value, true or false, leads
    // to hideAttachments.
    ApiFacade.checkLeaveStatus(getLeaveAppMain().getLeaveAppId())
        .compose(view.createPresenter().createTransformer())
        .compose(Schedulers2.ioToMain())
        .doOnSubscribe(this::showApproveLoading)
        .doOnNext(this::onApproveSuccess)
        .doOnError(this::onApproveError)
        .doFinally(view::hideLoading)
        .subscribe(this::onWithdrawSuccess, new ErrorConsumer() {

          @Override
          public void onError(Throwable err) {
            getView(LeaveAppPresenter.this).showToastText(err.getMessage());
          }
        });
  }

  private void showApproveLoading(Disposable disposable) throws Exception {
    view.showLoading();
  }

  private void onApproveSuccess(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onApproveError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onWithdrawSuccess(Boolean result) throws Exception {
    view.hideAttachments();
  }

  /**
   * Builds a cancel request from a new LeaveApp that shares this application's main record and
   * keeps only the footers whose cancel status is "nil" or "R". It then converts the result to
   * LeaveCancel by a JSON round trip, so fields are matched by their JSON names.
   */
  @Override
  public LeaveCancel buildCancelLeave() {
    LeaveApp app = new LeaveApp();
    app.setOrderMain(leaveApp.getOrderMain());
    List<LeaveAppFooter> footers = leaveApp.getOrderFooter();
    List<LeaveAppFooter> filterFooters = new ArrayList<>();
    // The loop variable shadows the footer field, so the selected footer gets no special treatment
    // here. A footer with a null cancel status throws on equals.
    for (LeaveAppFooter footer : footers) {
      if (footer.getCancelStatus().equals("nil") || footer.getCancelStatus().equals("R")) {
        filterFooters.add(footer);
      }
    }

    app.setOrderFooter(filterFooters);
    return JSON.parseObject(JSON.toJSONString(app), LeaveCancel.class);
  }

  @SuppressLint("CheckResult")
  @Override
  public void uploadAttachment(Attachment attachment, boolean fromCamera) {
    // Fetches the attachment rules for the leave module; the third argument is true when the app's
    // package name contains "m18". A failed fetch becomes an empty JSONObject, so the upload still
    // goes ahead without rules. Next the rules are checked, the file is read and uploaded, and the
    // returned file id is stored on the attachment before the view adds it.
    HttpRequest.fetchAttachModuleData(HttpRequest.AttachModuleKind.M18AttachModuleLeaveApp, "leaveapp", view.getContext().getPackageName().contains("m18"))
        .onErrorReturn(LeaveAppPresenter::emptyJsonOnError)
        .map(it -> checkAttachmentRule(attachment, it))
        .flatMap(it -> buildUploadObservable(attachment, fromCamera, it))
        .compose(view.createPresenter().createTransformer())
        .compose(Schedulers2.ioToMain())
        .doOnSubscribe(this::showUploadingProgress)
        .doOnNext(this::hideLoadingOnUploadId)
        .doOnError(this::onUploadError)
        .doFinally(view::hideLoading)
        .subscribe(it -> onUploadComplete(attachment, it), new ErrorConsumer() {

          @Override
          public void onError(Throwable err) {
            getView(LeaveAppPresenter.this).showToastText(err.getMessage());
          }
        });
  }

  private void showUploadingProgress(Disposable disposable) throws Exception {
    view.showLoadingMessage(view.getString(R.string.m18base_uploading));
  }

  private void hideLoadingOnUploadId(Long fileId) throws Exception {
    view.hideLoading();
  }

  private void onUploadError(Throwable error) throws Exception {
    view.hideLoading();
  }

  /**
   * itemNo is the list size before the view adds the attachment; for example, three existing
   * attachments give the new one itemNo 3.
   */
  private void onUploadComplete(Attachment resource, Long fileId) throws Exception {
    resource.setFiledataId(fileId);
    resource.setItemNo(getAttachments().size());
    view.addAttachment(resource);
    view.refreshAttachments();
  }

  /**
   * Replaces any error in the rule fetch with an empty rule set, which checkAttachmentRule treats
   * as no restriction.
   */
  public static JSONObject emptyJsonOnError(Throwable err) throws Exception {
    return new JSONObject();
  }

  private Boolean checkAttachmentRule(Attachment res, JSONObject json) throws Exception {
    // Null or empty rules always pass.
    if (json == null || json.isEmpty()) {
      return true;
    }
    AttachCriteria criteria = JSON.parseObject(json.toJSONString(), AttachCriteria.class);
    String ext = FileOpenUtil.getFileExtension(res.getDesc());
    String validateResult = ImageUtil.checkCriteria(view.getContext(), criteria, res.getDesc(), ext, res.getFileSize());
    // A non-empty message from ImageUtil.checkCriteria aborts the chain as a 400 RxApiException
    // carrying that message, which the error consumer then shows.
    if (!TextUtils.isEmpty(validateResult)) throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, validateResult);
    return true;
  }

  private Observable<Long> buildUploadObservable(Attachment attachment, boolean fromCamera, Boolean valid) throws Exception {
    // Names of 200 characters or more are rejected before any file is read; a 199-character name
    // passes and a 200-character name fails.
    if (attachment.getDesc().length() >= 200) {
      throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_file_name_too_long));
    }
    // Camera attachments are read from their file path and the others from their content URI,
    // which must be non-null or requireNonNull throws.
    if (fromCamera) {
      return HttpRequest.uploadFileId(FileOpenUtil.readFileBytes(attachment.getPath()), attachment.getDesc())
          .compose(view.createPresenter().createTransformer())
          .compose(Schedulers2.ioToMain());
    } else {
      return HttpRequest.uploadFileId(FileOpenUtil.readBytesFromUri(view.getContext(), Objects.requireNonNull(attachment.getFileUri())), attachment.getDesc())
          .compose(view.createPresenter().createTransformer())
          .compose(Schedulers2.ioToMain());
    }
  }

  @Override
  public void removeAttachment(Attachment resource) {
    // Removes the attachment from the stored list by equals and redraws; if the attachment is not
    // in the list, the list stays unchanged.
    getAttachments().remove(resource);
    view.refreshAttachments();
  }

  /**
   * Static accessor that the anonymous error consumers use to reach the view.
   */
  public static LeaveAppDetailView getView(LeaveAppPresenter leaveAppPresenter) {
    return leaveAppPresenter.view;
  }


  public final List<Attachment> getAttachmentList() {
    // Creates and stores an empty list when none is set, instead of returning null.
    if (leaveApp.getOrderAttach() == null) {
      leaveApp.setOrderAttach(new ArrayList<>());
    }
    return leaveApp.getOrderAttach();
  }

  public final LeaveAppMain getLeaveAppMain() {
    // Creates an empty main record on demand, in the same way as getAttachmentList.
    if (leaveApp.getOrderMain() == null) {
      leaveApp.setOrderMain(new LeaveAppMain());
    }
    return leaveApp.getOrderMain();
  }

  public final LeaveAppModuleConfig getCalendarStore() {
    // The config is requested from the view again on every field-right query.
    return view.provideConfig(LeaveAppModuleConfig.class);
  }
}
