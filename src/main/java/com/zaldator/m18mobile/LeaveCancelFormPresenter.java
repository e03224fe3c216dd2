/*
 * Backs the leave-cancel edit screen with one cancellation shared with the base class. The header
 * getters read its header through getOrderMain, which creates an empty header on first use. The
 * footer methods change the footer list in place. cancelLeave serialises that same header and
 * footer list, so every tick and reason set before the call is what gets sent. The reply becomes a
 * SaveResult for the view, and a request error becomes a toast.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;

import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Presenter of the employee's leave-cancel form: the application's header, its footers to tick
 * for cancelling with a reason each, and the submit as a "leavecancel" ESSP transaction.
 */
public class LeaveCancelFormPresenter extends LeaveCancelPresenterBase implements LeaveCancelView {
    /**
     * Set once by the constructor; it supplies the module settings, the lifecycle binder, the
     * loading and toast calls and the save result.
     */
    public LeaveCancelEditView view;

    public LeaveCancelFormPresenter(LeaveCancelEditView view, @NonNull LeaveCancel leaveCancel) {
        super(leaveCancel);
        this.view = view;
    }

    @Override
    protected LeaveAppModuleConfig getModuleConfig() {
        // The base class's getFieldRight reads the "leavecancel" rights from this settings object.
        return view.getActivityConfig(LeaveAppModuleConfig.class);
    }

    @Override
    public boolean isHourUnit() {
        return isHourUom();
    }

    @Override
    public void setAllCanceled(boolean canceled) {
        // Sets the flag on each footer object in place; an empty list changes nothing.
        for (LeaveCancelFooter footer : getCancelFooters()) {
            footer.setCanceled(canceled);
        }
    }

    @Override
    public String getApplicationCode() {
        return getOrderMain().getLeaveAppNo();
    }

    @Override
    public String getLeaveType() {
        return getLeaveTypeLabel();
    }

    @Override
    public String getDateFrom() {
        return getOrderMain().getDateFrom();
    }

    @Override
    public String getDateTo() {
        return getOrderMain().getDateTo();
    }

    @Override
    public String getTotalDays() {
        return getTotalLabel();
    }

    @Override
    public FieldRight getTypeRight() {
        return getFieldRight("days");
    }

    @Override
    public FieldRight getReasonRight() {
        return getFieldRight("dateTo");
    }

    @Override
    public FieldRight getDurationRight() {
        return getFieldRight("dateFrom");
    }

    @Override
    public FieldRight getDateRight() {
        return getFieldRight("leaveAppId");
    }

    @Override
    public FieldRight getRemarkRight() {
        return getFieldRight("leaveTypeId");
    }

    @Override
    public List<LeaveCancelFooter> getCancelFooters() {
        return getFooters();
    }

    @Override
    public void setCancelReason(int position, String reason) {
        // Position indexes the same list that getCancelFooters returns; a position outside it
        // makes List.get throw.
        getCancelFooters().get(position).setCancelReason(reason);
    }

    /**
     * Sends the header and the footers (each with its canceled flag and reason) as a new
     * "leavecancel" transaction; the view shows the save result.
     */
    @Override
    @SuppressLint("CheckResult")
    public void cancelLeave() {
        // 0L goes as the id with module "leavecancel", and the header and footers go as two JSON
        // strings. The loading view is shown on subscribe and hidden in doFinally, which runs
        // after success, error or disposal alike.
        ApiFacade.submitModuleJson(0L, "leavecancel", JSON.toJSONString(getOrderMain()),
                JSON.toJSONString(getCancelFooters()), null)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> view.showLoading())
                .doFinally(view::hideLoading)
                .subscribe(this::onSubmitted, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showToastText(t.getMessage());
                    }
                });
    }

    private void onSubmitted(Response<ResponseBody> response) throws Exception {
        SaveResult result = new SaveResult();
        // On HTTP 200 the text comes from ApiFacade.getResponseText, else from the error body,
        // else null. For example, a 500 with no body leaves json null, so the result carries only
        // the two false flags.
        String json = response.code() == HttpURLConnection.HTTP_OK ? ApiFacade.getResponseText(response)
                : response.errorBody() != null ? response.errorBody().string() : null;
        // Both flags depend only on the status code, never on the body's content.
        result.setSaveSucceed(response.code() == HttpURLConnection.HTTP_OK);
        result.setSubmitSucceed(response.code() == HttpURLConnection.HTTP_OK);
        // Null or empty text skips parsing. Text that is not a JSON object makes parseObject
        // throw, and RxJava hands that to the subscription's error consumer.
        if (!TextUtils.isEmpty(json)) {
            JSONObject object = JSON.parseObject(json);
            // The id is copied only when the key exists; the message is set in every case and is
            // null when absent.
            if (object.containsKey("id")) {
                result.setId(object.getLong("id"));
            }
            result.setMessage(object.getString("message"));
        }
        view.showSaveResult(result);
    }
}
