/*
 * Holds the interview enquiry filter and passes values between it and the view. Getters turn null
 * fields into empty strings, and the date setters reject an inverted range with a snackbar but
 * still refresh the view. The assess status list is edited through a picker request, whose result
 * comes back through selectAssessStatus. loadData checks menu access and, when the server's
 * recruit version is supported, fetches default dates into the filter before reporting success.
 * restoreState must run first, because it is the only place filter is created.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.model.AssessStatus;
import com.zaldator.m18recruitessp.model.DefaultDate;
import com.zaldator.m18recruitessp.model.InterviewEnquiryFilter;

import java.util.ArrayList;
import java.util.List;

public class InterviewEnquiryFilterPresenter implements InterviewEnquiryContract {
    public InterviewEnquiryView view;

    @NonNull
    public InterviewEnquiryFilter filter;

    public InterviewEnquiryFilterPresenter(InterviewEnquiryView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Ignores the bundle and starts from an empty filter each time, so earlier choices are not
        // restored.
        filter = new InterviewEnquiryFilter();
    }

    @Override
    public int getResultIndex() {
        // Positions match getResultValueOptions; any other value is reset to N so the filter and
        // the selected index agree.
        switch (filter.getResult()) {
            case "N":
                return 0;
            case "F":
                return 1;
            case "B":
                return 2;
            default:
                filter.setResult("N");
                return 0;
        }
    }

    @Override
    public String getStartDate() {
        return filter.getDateFrom() != null ? filter.getDateFrom() : "";
    }

    @Override
    public void setStartDate(String dateFrom) {
        // The new start is checked against the current end. On failure the old value stays, and
        // fillFields still runs so the view shows the kept value.
        if (validateDateRange(dateFrom, getEndDate())) {
            filter.setDateFrom(dateFrom);
        }
        view.fillFields();
    }

    @Override
    public String getEndDate() {
        return filter.getDateTo() != null ? filter.getDateTo() : "";
    }

    @Override
    public void setEndDate(String dateTo) {
        if (validateDateRange(getStartDate(), dateTo)) {
            filter.setDateTo(dateTo);
        }
        view.fillFields();
    }

    /**
     * The strings are compared character by character, so the check follows date order only when
     * both use the same zero-padded, most-significant-first layout. If either side is empty, the
     * check passes.
     */
    public final boolean validateDateRange(String dateFrom, String dateTo) {
        if (!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)) {
            if (dateFrom.compareTo(dateTo) > 0) {
                view.showSnackBarRes(R.string.m18recruitessp_error_date_from_must_be_earlier);
                return false;
            }
        }
        return true;
    }

    @Override
    public List<String> getResultValueOptions() {
        // Order must match getResultDisplayOptions and getResultIndex: index 0 is N, 1 is F and 2
        // is B.
        List<String> options = new ArrayList<>();
        options.add("N");
        options.add("F");
        options.add("B");
        return options;
    }

    @Override
    public List<String> getResultDisplayOptions() {
        List<String> options = new ArrayList<>();
        options.add(view.getString(R.string.m18recruitessp_result_not_yet_filled));
        options.add(view.getString(R.string.m18recruitessp_result_filled));
        options.add(view.getString(R.string.m18recruitessp_result_both));
        return options;
    }

    @Override
    public String getApplicantName() {
        return filter.getApplicantName() != null ? filter.getApplicantName() : "";
    }

    @Override
    public void setApplicantName(String applicantName) {
        filter.setApplicantName(applicantName);
    }

    @Override
    public String getJobTitle() {
		return filter.getTitle() != null ? filter.getTitle() : "";
    }

    @Override
    public void setJobTitle(String title) {
        filter.setTitle(title);
    }

    @Override
    public void setResult(String result) {
        filter.setResult(result);
    }

    @Override
    public void selectAssessStatus(AssessStatusSelection statusSelection) {
        filter.setAssessStatusList(statusSelection.getSelectedItems());
		view.fillFields();
    }

    @Override
    public String getAssessStatus() {
        // An empty list shows the all label. Otherwise each status shows its description, or its
        // code when that is empty, joined by commas: descriptions Pass and empty with code R give
        // Pass, R.
        if (CollectionUtils.isEmpty(filter.getAssessStatusList())) {
            return view.getString(R.string.m18recruitessp_all);
        } else {
            StringBuilder builder = new StringBuilder();
            for (AssessStatus status : filter.getAssessStatusList()) {
                String statusText = status.getDesc();
                if (TextUtils.isEmpty(statusText)) {
                    statusText = status.getCode();
                }

                if (!TextUtils.isEmpty(builder)) {
                    builder.append(", ");
                }
                builder.append(statusText);
            }
            return builder.toString();
        }
    }

    @Override
    public void showAssessStatusSelection() {
        AssessStatusPicker picker = new AssessStatusPicker(view.getString(R.string.m18recruitessp_label_assess_status));
        List<AssessStatus> statuses = new ArrayList<>();
        // The picker gets a new list, so its edits do not change the filter's list until
        // selectAssessStatus.
        if (!CollectionUtils.isEmpty(filter.getAssessStatusList())) {
            statuses.addAll(filter.getAssessStatusList());
        }
        picker.setSelectedItems(statuses);
        view.handleRequest(picker);
    }

    @Override
    public InterviewEnquiryFilter getFilter() {
        return filter;
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // When access is granted, onAccessChecked continues the chain; errors finish the load with
        // the error's message.
        ApiFacade.checkMenuAccess("myInterview")
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .subscribe(this::onAccessChecked, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFinished(false, e.getMessage());
                    }
                });
    }

    private void onAccessChecked(Boolean hasAccess) throws Exception {
        if (hasAccess) {
            // When the recruit version is not supported, default dates are skipped and the load
            // succeeds with the filter as it is.
            if (ServerUtil.isRecruitVersionSupported()) {
                // On error, the load fails with the error message.
                ApiFacade.fetchWorkflowList()
                    .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                     .subscribe(this::applyDefaultDates, new ErrorConsumer() {
                         @Override
                         public void onError(Throwable e) {
                             view.onLoadFinished(false, e.getMessage());
                         }
                     });
            } else {
                view.onLoadFinished(true, "");
            }
        } else {
            view.onLoadFinished(false, view.getString(R.string.m18base_error_no_access_right));
        }
    }

    private void applyDefaultDates(JSONObject data) throws Exception {
        // Reads the default range from the response's data object and overwrites both dates
        // without calling validateDateRange.
        DefaultDate defaultDate = data.getJSONObject("data").toJavaObject(DefaultDate.class);
        filter.setDateFrom(defaultDate.getDateFrom());
        filter.setDateTo(defaultDate.getDateTo());
        view.onLoadFinished(true, "");
    }
}
