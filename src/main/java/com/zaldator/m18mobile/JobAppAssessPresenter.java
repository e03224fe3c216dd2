/*
 * Presenter for an assessment screen that reads and edits a held JobApp and calls the server
 * through ApiFacade. Status and comments are editable only while the job status is inProgress.
 * updateScore submits one item's score and copies the returned grade onto that result. save
 * submits the whole assessment, rebuilds the JobApp from the reply in parseResponse, replaces the
 * held one and posts an AssessResultEvent on the EventBus. Failures from either call show their
 * message in a snackbar.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.model.AssessGrade;
import com.zaldator.m18recruitessp.model.AssessResult;
import com.zaldator.m18recruitessp.model.AssessStatus;
import com.zaldator.m18recruitessp.model.JobApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JobAppAssessPresenter implements AssessPresenter {
    public AssessView view;
    /**
     * Changed by the setters and replaced wholesale after a successful save, so from then on the
     * getters read the server's copy.
     */
    @NonNull
    public JobApp jobApp;

    public JobAppAssessPresenter(AssessView view, @NonNull JobApp jobApp) {
        this.view = view;
        this.jobApp = jobApp;
    }

    @Override
    @SuppressLint("checkResult")
    public void updateScore(AssessResult assessResult, int s) {
        // The result's score and grade change only inside map, after the server replies, so a
        // failed submit leaves the local values untouched; on success the view is redrawn.
        ApiFacade.submitScore(assessResult.getAssessItem(), String.valueOf(s))
                .map(json -> {
                    // The reply is serialized again and parsed as an AssessGrade, whose id, code
                    // and description are then copied onto this result.
                    AssessGrade assessGrade = JSON.parseObject(json.toJSONString(), AssessGrade.class);
                    assessResult.setScore(s);
                    assessResult.setGradeId(assessGrade.getGradeId());
                    assessResult.setGradeCode(assessGrade.getGradeCode());
                    assessResult.setGradeDesc(assessGrade.getGradeDesc());
                    return true;
                }).compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_saving)))
                .doOnNext(aBoolean -> view.hideLoading())
                .doOnError(throwable -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(aBoolean -> view.refreshViews(), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @Override
    public String getAssessStatus() {
        return FormatUtils.appendParenthesized(jobApp.getAssessStatusDesc(),
                jobApp.getAssessStatusCode());
    }

    @Override
    public void searchAssessStatus() {
        LabelItem label = new LabelItem(view.getString(R.string.m18recruitessp_label_assess_status));
        view.handleRequest(label);
    }

    @Override
    public void restoreState(Bundle state) {

    }

    @Override
    public FieldRight getAssessStatusFieldRight() {
        return isEditable() ? FieldRight.NORMAL : FieldRight.READ_ONLY;
    }

    @Override
    public boolean isEditable() {
        // Only the exact, case-sensitive value "inProgress" makes the screen editable; a null job
        // status is treated as read-only.
        return jobApp.getJobStatus() != null
                && jobApp.getJobStatus().equals("inProgress");
    }

    @Override
    public void setComments(String comment) {
        jobApp.setComments(comment);
    }

    @Override
    public String getComments() {
        // Null comments come back as an empty string, so the view never receives null.
        return jobApp.getComments() != null ? jobApp.getComments() : "";
    }

    @Override
    public List<AssessResult> getAssessResults() {
        return jobApp.getAssessResult();
    }

    @Override
    public String getLastModifyDate() {
        // Slashes become dashes, so a value like a/b/c is shown as a-b-c; a null time gives an
        // empty string.
        return jobApp.getLastSubmitTime() != null ?
                jobApp.getLastSubmitTime().replace("/", "-") : "";
    }

    @SuppressLint("checkResult")
    @Override
    public void save() {
        view.showLoadingMessage(view.getString(R.string.m18base_saving));

        // Results are written to JSON text and parsed back into a fastjson JSONArray before being
        // submitted.
        ApiFacade.submitAssessment(jobApp.getJobAppId(), jobApp.getAssessTypeId(),
                jobApp.getAssessStatusId(), jobApp.getComments(),
                JSON.parseArray(JSON.toJSONString(jobApp.getAssessResult())))
                .map(this::parseResponse)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_saving)))
                .doOnNext(assessResultEvent -> view.hideLoading())
                .doOnError(throwable -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(this::postSubmitResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure ends here, including the 402 thrown by parseResponse.
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * Rebuilds the JobApp from the save reply, replaces the held one with it and wraps it in a
     * RESULT_CHANGE event.
     */
    private AssessResultEvent parseResponse(JSONObject jsonObject) throws Exception {
        String jobAppJsonStr = jsonObject.getJSONArray("jobapp").toJSONString();
        List<JobApp> jobApps = JSON.parseArray(jobAppJsonStr, JobApp.class);

        // Pick the returned job application with the current assess type
        JobApp tempJobApp = null;
        for (JobApp jobApp : jobApps) {
            // The first entry with the same assess type wins; later entries with that type are
            // ignored.
            if (jobApp.getAssessTypeId() == this.jobApp.getAssessTypeId()) {
                tempJobApp = jobApp;
                break;
            }
        }
        if (tempJobApp == null) {
            // No matching entry fails the whole save with code 402 and an empty message, which is
            // then passed to the error consumer.
            throw new RxApiException(402, "");
        }

        // Keep only the results of this job application and assess type
        JSONArray assessResultArray = jsonObject.getJSONArray("jobassessresult");
        JSONArray tempArray = new JSONArray();
        // Each element of jobassessresult must itself be an array; the inner arrays are flattened,
        // so [[a,b],[c]] becomes [a,b,c].
        for (int i = 0; i < assessResultArray.size(); i++) {
            JSONArray ar = (JSONArray) assessResultArray.get(i);
            tempArray.addAll(ar);
        }

        List<AssessResult> assessResults = JSON.parseArray(tempArray.toJSONString(), AssessResult.class);
        Iterator<AssessResult> assessResultIterator = assessResults.iterator();
        while (assessResultIterator.hasNext()) {
            AssessResult assessResult = assessResultIterator.next();
            // Removes every result whose job application id or assess type id differs from the
            // held jobApp.
            if (!(assessResult.getJobAppId() == this.jobApp.getJobAppId()
                    && assessResult.getAssessTypeId() == this.jobApp.getAssessTypeId())) {
                assessResultIterator.remove();
            }
        }
        tempJobApp.setAssessResult(assessResults);

        // Nested objects and arrays become their own tabs, plain values go under "resume"
        JSONObject resumeData = jsonObject.getJSONObject("resume");
        Map<String, Object> stringObjectMap = new HashMap<>();

        Map<String, Object> resumeMap = new HashMap<>();
        // For example {name:x, edu:[{...}], contact:{...}} yields edu as a list of maps, contact
        // as a map and resume as {name:x}; every element of a nested array must be an object.
        for (String key : resumeData.keySet()) {
            if (resumeData.get(key) instanceof JSONObject) {
                Map<String, Object> resume = JSON.parseObject(resumeData.getJSONObject(key).toJSONString(),
                        new TypeReference<HashMap<String, Object>>() {
                        });
                stringObjectMap.put(key, resume);
            } else if (resumeData.get(key) instanceof JSONArray) {
                JSONArray array = resumeData.getJSONArray(key);
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    Map<String, Object> map = JSON.parseObject(array.getJSONObject(i).toJSONString(),
                            new TypeReference<HashMap<String, Object>>() {
                            });
                    list.add(map);
                }
                stringObjectMap.put(key, list);
            } else {
                resumeMap.put(key, resumeData.get(key));
            }
        }

        // Put last, so a resume key named "resume" that holds an object or array is overwritten by
        // the plain-value map.
        stringObjectMap.put("resume", resumeMap);
        tempJobApp.setResumeTabData(stringObjectMap);
        this.jobApp = tempJobApp;

        AssessResultEvent event = new AssessResultEvent(AssessResultEvent.Type.RESULT_CHANGE);
        event.setData(jobApp);
        return event;
    }

    private void postSubmitResult(AssessResultEvent event) throws Exception {
        // Posting to the default EventBus lets other subscribers receive the RESULT_CHANGE before
        // the view handles the success.
        EventBus.getDefault().post(event);
        view.onSaveSuccess();
    }

    @Override
    public void onAssessStatusSelected(StatusSelectEvent event) {
        AssessStatus assessStatus = event.getStatus();
        // Copies the id, code and description of the chosen status, then redraws so that
        // getAssessStatus shows the new text.
        jobApp.setAssessStatusId(assessStatus.getKeyId());
        jobApp.setAssessStatusCode(assessStatus.getCode());
        jobApp.setAssessStatusDesc(assessStatus.getDesc());
        view.refreshViews();
    }

    @Override
    public FieldRight getCommentsFieldRight() {
        return isEditable() ? FieldRight.NORMAL : FieldRight.READ_ONLY;
    }

}
