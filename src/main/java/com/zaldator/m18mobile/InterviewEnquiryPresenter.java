/*
 * Runs an interview assessment search from the filter's fields, keeps the returned job
 * applications and tells the view whether the result is empty or loaded. The response handler
 * stores the parsed list in jobApps, which getJobApps exposes, so it stays null until a first
 * response arrives.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18recruitessp.model.AssessStatus;
import com.zaldator.m18recruitessp.model.InterviewEnquiryFilter;
import com.zaldator.m18recruitessp.model.JobApp;

import java.util.List;

public class InterviewEnquiryPresenter implements InterviewListPresenter {
  public InterviewListView view;
  @NonNull
  public InterviewEnquiryFilter filter;
  public List<JobApp> jobApps;

  public InterviewEnquiryPresenter(InterviewListView view, @NonNull InterviewEnquiryFilter filter) {
    this.view = view;
    this.filter = filter;
  }

  @SuppressLint("checkResult")
  @Override
  public void search() {
    // The request is bound to the view's lifecycle. Status ids travel as one joined string, and
    // errors reach the view only as the throwable's message.
    ApiFacade.fetchAssessments(filter.getDateFrom(), filter.getDateTo(),
        filter.getApplicantName(), filter.getTitle(), getAssessStatusIds(), filter.getResult())
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers()).subscribe(
        object -> handleResponse(object),
        new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showError(throwable.getMessage());
          }
        }
    );
  }

  private void handleResponse(JSONObject object) throws Exception {
    JSONObject result = JSON.parseObject(object.toJSONString());
    jobApps = JSON.parseArray(result.getJSONArray(
        "data").toJSONString(), JobApp.class);
    // jobApps is replaced even when the result is empty, so getJobApps always reflects the latest
    // response.
    if (CollectionUtils.isEmpty(jobApps)) {
      view.showEmpty();
    }
    else {
      view.onDataLoaded(false);
    }
  }

  public final String getAssessStatusIds() {
    if (CollectionUtils.isEmpty(filter.getAssessStatusList())) {
      return "";
    }
    final StringBuilder builder = new StringBuilder();
    for (AssessStatus status : filter.getAssessStatusList()) {
      // Ids are joined with a comma and a space, so ids 3 and 7 give "3, 7". An empty status list
      // gives an empty string.
      if (builder.length() == 0) {
        builder.append(status.getId());
      }
      else {
        builder.append(", ").append(status.getId());
      }
    }
    return builder.toString();
  }

  @Override
  public List<JobApp> getJobApps() {
    return jobApps;
  }
}
