/*
 * Drives a workflow task list screen. It loads pages of tasks into a shared list, checks module
 * and entity access, and runs pass or reject actions on one task or on the checked tasks. Each
 * request is an RxJava chain bound to the view's lifecycle and scheduled through Schedulers2, with
 * results and errors sent to WorkflowView callbacks. pageIndex and workflows are the state shared
 * by paging: refreshList resets both, loadNextPage advances the index, and fetchWorkflowPage reads
 * it. Each pass or reject flow asks the view to refresh on both success and failure.
 */
package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.exceptions.CompositeException;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.MyWorkflow;
import com.zaldator.m18workflow.model.MyWorkflowFilter;
import com.zaldator.m18workflow.model.TaskFilterOption;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WorkflowListPresenter extends WorkflowPresenter {

  /**
   * Holds the same object passed to super, so this class can call WorkflowView methods directly.
   */
  public WorkflowView view;
  /**
   * Tasks collected across pages. Only refreshList clears it. activateInstance and the pass and
   * reject methods search it by instance id or by check mark.
   */
  public List<MyWorkflow> workflows = new ArrayList<>();

  /**
   * Page number sent to searchTasks. It is 0 after refreshList, goes up before each next-page
   * request, and goes back down when that request fails.
   */
  public int pageIndex = 0;

  public WorkflowListPresenter(WorkflowView view) {
    super(view);
    this.view = view;
  }

  @Override
  public void onInit(Bundle savedInstance) {

  }

  @Override
  public List<MyWorkflow> getWorkflows() {
    return workflows;
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadAlertLimit() {
    // On any error the view gets showResult(false, 0, "") instead of a limit.
    Repository.fetchDefaultOrdered()
        .compose(Schedulers2.applySchedulers())
        .compose(view.getLifecycleBinder().createTransformer())
        .subscribe(this::applyAlertLimit, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showResult(false, 0, "");
          }
        });
  }

  private void applyAlertLimit(JSONObject jsonObject) throws Exception {
    view.showResult(true, jsonObject.getInteger("alertLimit"), jsonObject.getString("alertLimitUnit"));
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadAccessRight() {
    // The module-right response is mapped through checkAccessRight, so a denied right arrives as
    // an error whose message is shown. A granted right ends in view.refresh.
    HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModeleRightMyWorkflow)
        .map(this::checkAccessRight)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::onAccessGranted, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showMessage(throwable.getMessage());
          }
        });
  }

  private Boolean checkAccessRight(JSONObject jsonObject) throws Exception {
    final ModuleRight moduleRight = JSON.parseObject(jsonObject.toJSONString(), ModuleRight.class);
    // Denial is signalled by throwing, which becomes onError in loadAccessRight. The exception
    // carries HTTP 400 and the localized no-access text.
    if (!moduleRight.isVisit()) {
      throw new RxApiException(
          HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_error_no_access_right));
    }

    return true;
  }

  private void onAccessGranted(Boolean granted) throws Exception {
    // This runs only after checkAccessRight has returned, so the list is loaded only for users
    // with the visit right.
    view.refresh();
  }

  @SuppressLint("checkResult")
  @Override
  public void loadNextPage() {
    // The page is claimed before the request starts, and requestedPage remembers it. For example,
    // pageIndex 2 becomes 3, and if the request fails while pageIndex is still 3, it drops back to
    // 2.
    pageIndex++;
    final int requestedPage = pageIndex;

    fetchWorkflowPage(20)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::onWorkflowsLoaded, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            // If refreshList reset pageIndex, or another loadNextPage moved it meanwhile, the
            // newer value is left as it is.
            if (pageIndex == requestedPage) {
              pageIndex--;
            }
            // Refreshing is switched off on any failure, whatever the page.
            view.setRefreshing(false);
          }
        });
  }

  private void onWorkflowsLoaded(List<MyWorkflow> myWorkflows) throws Exception {
    // A null page sets refreshing true. Otherwise the page is appended, and refreshing is set
    // false for a page of 20 or more and true for a shorter one. For example, 12 items give true
    // and 20 give false.
    if (myWorkflows == null) {
      view.setRefreshing(true);
    } else {
      workflows.addAll(myWorkflows);
      view.setRefreshing(myWorkflows.size() >= 20 ? false : true);
    }
  }

  // The page size argument is not used; the requested page comes from pageIndex.
  public final Observable<List<MyWorkflow>> fetchWorkflowPage(int pageSize) {
    // The filter is read when the call runs, so each page request uses the filter's current state.
    MyWorkflowFilter myWorkflowFilter = view.getFilter();
    String keyword = myWorkflowFilter.getKeyword();
    try {
      // If UTF-8 encoding threw, the catch only logs, and the unencoded keyword is sent.
      keyword = URLEncoder.encode(keyword, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // The filter's dateFrom and dateTo values are passed as the docType and tab arguments of
    // searchTasks.
    String docType = myWorkflowFilter.getDateFrom();
    String tab = myWorkflowFilter.getDateTo();
    String sort = myWorkflowFilter.getSortBy();

    final TaskFilterOption option = new TaskFilterOption(keyword, docType, tab);

    // pageIndex is read here, so callers set it first: loadNextPage increments it before calling
    // and refreshList sets it to 0.
    return Repository.searchTasks(keyword, docType, tab, pageIndex,
        sort, true)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .map(WorkflowListPresenter::parseWorkflows);
  }

  private static List<MyWorkflow> parseWorkflows(JSONObject jsonObject) throws Exception {
    // Takes the values array from the response and binds each element to a MyWorkflow.
    return JSON.parseArray(jsonObject.getJSONArray("values").toJSONString(), MyWorkflow.class);
  }

  @SuppressLint("CheckResult")
  @Override
  public void activateInstance(long instanceId, String action, boolean isCurrentNode) {
    // Each task whose instance id matches starts its own chain, so a duplicated instance in
    // workflows is acted on once per copy.
    for (MyWorkflow myWorkflow : workflows) {
      if (myWorkflow.getInstanceId() == instanceId) {
        final String actionKey = myWorkflow.getActivityKey();
        final String activityId = myWorkflow.getActivityId();

        // addComment runs first, then the pass or reject request, chosen by isCurrentNode. Loading
        // is shown from subscription until the chain finishes.
        Observable.just(true)
            .flatMap(bol -> {
              // A failed submission does not stop the pass or reject request.
              return WfApiClient.addComment(instanceId, actionKey, action, "")
                  .onErrorReturn(throwable -> false);
            })
            .flatMap(bol -> requestPassOrReject(isCurrentNode, instanceId, activityId, bol))
            .compose(view.getLifecycleBinder().createTransformer())
            .compose(Schedulers2.applySchedulers())
            .doOnSubscribe(this::onActivityStart)
            .doOnNext(this::onActivityDone)
            .doOnError(this::onActivityError)
            .doFinally(() -> view.hideLoading())
            .subscribe(this::onActivitySuccess, this::onActivityFailed);
      }
    }
  }

  /**
   * The flag picks passAtvty when true and rejectAtvty when false. The action string is the only
   * difference between the two calls.
   */
  private static Observable<Boolean> requestPassOrReject(boolean flag, long instanceId, String activityId,
      Boolean bol) throws Exception {
    return flag
        ? WfApiClient.doActivityAction(instanceId, activityId, "passAtvty")
        : WfApiClient.doActivityAction(instanceId, activityId, "rejectAtvty");
  }

  private void onActivityStart(Disposable disposable) throws Exception {
    view.showLoadingWith(disposable);
  }

  /**
   * hideLoading can run more than once per chain: on next or on error, and again in doFinally.
   */
  private void onActivityDone(Boolean bol) throws Exception {
    view.hideLoading();
  }

  private void onActivityError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  private void onActivitySuccess(Boolean bol) throws Exception {
    view.showToastRes(R.string.m18workflow_message_action_success);
    view.refresh();
  }

  /**
   * For a CompositeException only the first inner message is shown. The list reloads after a failure
   * just as after a success.
   */
  private void onActivityFailed(Throwable throwable) throws Exception {
    if (throwable instanceof CompositeException) {
      List<Throwable> throwables = ((CompositeException) throwable).getExceptions();
      view.showMessage(throwables.get(0).getMessage());
    } else {
      view.showMessage(throwable.getMessage());
    }
    view.refresh();
  }

  @Override
  @SuppressLint("checkResult")
  public void checkAndOpenWorkflow(MyWorkflow myWorkflow) {
    // module stays the raw module value for checkEntityRight, even when it is also used as the
    // fallback code.
    final String module = myWorkflow.getModule();
    // Fall back to the view code, then to the module, when no limited view code is set.
    String code = myWorkflow.getViewCodeLimited();
    if (TextUtils.isEmpty(code)) {
      code = myWorkflow.getViewCode();
    }
    if (TextUtils.isEmpty(code)) {
      code = myWorkflow.getModule();
    }
    final long docId = myWorkflow.getDocumentId();
    final long instanceId = myWorkflow.getInstanceId();

    // When the task's option skips the access check, the view opens the task at once with no
    // network call.
    if (!myWorkflow.isSkipAccessCheckWfOption()) {
      // Two checks run in sequence. After checkEntityRight emits, checkAccessForWorkflow fetches
      // the instance and fails if it has no allowed actions. The view opens the task only when
      // neither step errors.
      Repository.checkEntityRight(module, code, docId, instanceId)
          .compose(Schedulers2.applySchedulers())
          .flatMap(bol -> checkAccessForWorkflow(myWorkflow, bol))
          .compose(view.getLifecycleBinder().createTransformer())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(this::onAccessCheckStart)
          .doOnNext(this::onAccessCheckDone)
          .doOnError(this::onAccessCheckError)
          .doFinally(() -> view.hideLoading())
          .subscribe(bol -> openWorkflow(myWorkflow, bol), new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
              view.showMessage(throwable.getMessage());
            }
          });
    } else {
      view.onWorkflowUpdated(myWorkflow);
    }
  }

  private Observable<Boolean> checkAccessForWorkflow(MyWorkflow myWorkflow, Boolean bol) throws Exception {

    // Fetches the instance by id and maps the response through checkAllowedActions, so an empty
    // values list becomes an error.
    return ApiFacade.fetchWorkflowInstance(myWorkflow.getInstanceId())
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .map(this::checkAllowedActions);
  }

  private Boolean checkAllowedActions(JSONObject jsonObject) throws Exception {
    final List<MyWorkflow> myWorkflows =
        JSON.parseArray(jsonObject.getJSONArray("values").toString(), MyWorkflow.class);
    // When CollectionUtils reports the parsed list empty, an HTTP 400 RxApiException is thrown
    // with the localized no-allowed-actions text. The subscriber in checkAndOpenWorkflow shows
    // that text.
    if (CollectionUtils.isEmpty(myWorkflows)) {
      throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
          view.getString(R.string.m18workflow_message_no_allow_actions));
    }

    return true;
  }

  private void onAccessCheckStart(Disposable disposable) throws Exception {
    // Unlike the action flows, this calls showLoading without handing over the disposable.
    view.showLoading();
  }

  private void onAccessCheckDone(Boolean bol) throws Exception {

    view.hideLoading();
  }

  private void onAccessCheckError(Throwable throwable) throws Exception {

    view.hideLoading();
  }

  private void openWorkflow(MyWorkflow myWorkflow, Boolean bol) throws Exception {
    // The Boolean is ignored. Reaching this point means both access checks emitted without error.
    view.onWorkflowUpdated(myWorkflow);
  }

  @SuppressLint("checkResult")
  @Override
  public void refreshList() {
    // Paging is reset before the fetch, so fetchWorkflowPage requests page 0 and the list refills
    // from empty.
    pageIndex = 0;
    workflows.clear();

    fetchWorkflowPage(20)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::onRefreshLoaded, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            // On failure the list stays cleared and the error message is shown.
            view.showMessage(throwable.getMessage());
          }
        });
  }

  private void onRefreshLoaded(List<MyWorkflow> myWorkflows) throws Exception {
    // An empty result sets loading false. Otherwise the rows are appended, and loading is set true
    // when the whole list holds 20 or more. For example, 25 rows give true and 8 give false.
    if (CollectionUtils.isEmpty(myWorkflows)) view.setLoading(false);
    else {
      workflows.addAll(myWorkflows);
      view.setLoading(workflows.size() >= 20 ? true : false);
    }
  }

  @SuppressLint("checkResult")
  @Override
  public void passSelected() {
    final List<Observable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      // Checked rows are unchecked as their requests are built, before any result arrives, so they
      // stay unchecked even if the batch fails.
      if (myWorkflow.isCheck()) {
        myWorkflow.setCheck(false);
        // Each request is bound to the lifecycle on its own, and the zipped chain is bound again.
        Observable<Boolean> obs = WfApiClient.doActivityAction(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "passAtvty")
            .compose(view.getLifecycleBinder().createTransformer());
        observables.add(obs);
      }
    }
    // With nothing checked, no request is made and the user is asked to select a task first.
    if (CollectionUtils.isEmpty(observables))
      view.showToastRes(R.string.m18workflow_message_select_workflow_first);
    else {
      // zip waits for one result from every request and combines them through
      // PassFilteredResultHandler. An error from any request ends the whole batch with an error.
      Observable.zip(observables, WorkflowListPresenter::PassFilteredResultHandler)
          .compose(view.getLifecycleBinder().createTransformer())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(this::onSelectedPassStart)
          .doOnNext(this::onSelectedPassDone)
          .doOnError(this::onSelectedPassError)
          .doFinally(() -> view.hideLoading())
          .subscribe(this::onSelectedPassSuccess, this::onSelectedPassFailed);
    }
  }

  private void onSelectedPassStart(Disposable disposable) throws Exception {
    view.showLoadingWith(disposable);
  }

  private void onSelectedPassDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onSelectedPassError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onSelectedPassSuccess(Boolean result) throws Exception {
    view.showToastRes(R.string.m18workflow_message_action_success);
    view.refresh();
  }

  private void onSelectedPassFailed(Throwable error) throws Exception {
    if (error instanceof CompositeException) {
      List<Throwable> throwables = ((CompositeException) error).getExceptions();
      view.showMessage(throwables.get(0).getMessage());
    }else {
      view.showMessage(error.getMessage());
    }
    view.refresh();
  }


  @SuppressLint("CheckResult")
  @Override
  public void rejectSelected() {
    final List<Observable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      // Unlike passSelected, the check marks are left set here.
      if (myWorkflow.isCheck()) {
        Observable<Boolean> obs = WfApiClient.doActivityAction(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "rejectAtvty")
            .compose(view.getLifecycleBinder().createTransformer());
        observables.add(obs);
      }
    }
    if (CollectionUtils.isEmpty(observables))
      view.showToastRes(R.string.m18workflow_message_select_workflow_first);
    else {
      Observable.zip(observables, WorkflowListPresenter::PassFilteredResultHandler)
          .compose(view.getLifecycleBinder().createTransformer())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(this::onSelectedRejectStart)
          .doOnNext(this::onSelectedRejectDone)
          .doOnError(this::onSelectedRejectError)
          .doFinally(() -> view.hideLoading())
          .subscribe(this::onSelectedRejectSuccess, this::onSelectedRejectFailed);
    }
  }

  private void onSelectedRejectStart(Disposable disposable) throws Exception {
    view.showLoadingWith(disposable);
  }

  private void onSelectedRejectDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onSelectedRejectError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onSelectedRejectSuccess(Boolean result) throws Exception {
    view.showToastRes(R.string.m18workflow_message_action_success);
    view.refresh();
  }

  private void onSelectedRejectFailed(Throwable error) throws Exception {
    if (error instanceof CompositeException) {
      List<Throwable> throwables = ((CompositeException) error).getExceptions();
      view.showMessage(throwables.get(0).getMessage());
    }else {
      view.showMessage(error.getMessage());
    }
    view.refresh();
  }

  /**
   * Ignores the zipped results and returns true. The combiner is called only once every request
   * has emitted.
   */
  private static Boolean PassFilteredResultHandler (Object[] arr) throws Exception{
    return true;
  }

  @SuppressLint("CheckResult")
  @Override
  public void passInstance(long instanceId) {
    final List<Observable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      if (myWorkflow.getInstanceId() == instanceId) {
        Observable<Boolean> obs = WfApiClient.doActivityAction(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "passAtvty")
            .compose(view.getLifecycleBinder().createTransformer());
        observables.add(obs);
      }
    }

    // Each task in workflows with this id adds one pass request, and they are zipped as in
    // passSelected.
    Observable.zip(observables, WorkflowListPresenter::PassFilteredResultHandler)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(this::onInstancePassStart)
        .doOnNext(this::onInstancePassDone)
        .doOnError(this::onInstancePassError)
        .doFinally(() -> view.hideLoading())
        .subscribe(this::onInstancePassSuccess, this::onInstancePassFailed);
  }

  private void onInstancePassStart(Disposable disposable) throws Exception {
    view.showLoadingWith(disposable);
  }

  private void onInstancePassDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onInstancePassError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onInstancePassSuccess(Boolean result) throws Exception {
    view.showToastRes(R.string.m18workflow_message_action_success);
    view.refresh();
  }

  private void onInstancePassFailed(Throwable error) throws Exception {
    if (error instanceof CompositeException) {
      List<Throwable> throwables = ((CompositeException) error).getExceptions();
      view.showMessage(throwables.get(0).getMessage());
    }else {
      view.showMessage(error.getMessage());
    }
    view.refresh();
  }

  /**
   * The same combiner as PassFilteredResultHandler, used by rejectInstance.
   */
  private static Boolean RejectFilteredResultHandler (Object[] arr) throws Exception{
    return true;
  }

  @SuppressLint("CheckResult")
  @Override
  public void rejectInstance(long instanceId) {
    final List<Observable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      // Mirrors passInstance, sending rejectAtvty for every task with a matching id.
      if (myWorkflow.getInstanceId() == instanceId) {
        Observable<Boolean> obs = WfApiClient.doActivityAction(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "rejectAtvty")
            .compose(view.getLifecycleBinder().createTransformer());
        observables.add(obs);
      }
    }

    Observable.zip(observables, WorkflowListPresenter::RejectFilteredResultHandler)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(this::onInstanceRejectStart)
        .doOnNext(this::onInstanceRejectDone)
        .doOnError(this::onInstanceRejectError)
        .doFinally(() -> view.hideLoading())
        .subscribe(this::onInstanceRejectSuccess, this::onInstanceRejectFailed);
  }

  private void onInstanceRejectStart(Disposable disposable) throws Exception {
    view.showLoadingWith(disposable);
  }

  private void onInstanceRejectDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onInstanceRejectError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onInstanceRejectSuccess(Boolean result) throws Exception {
    view.showToastRes(R.string.m18workflow_message_action_success);
    view.refresh();
  }

  /**
   * As in the other failure handlers, only the first inner message of a CompositeException is
   * shown, then the list is reloaded.
   */
  private void onInstanceRejectFailed(Throwable error) throws Exception {
    if (error instanceof CompositeException) {
      List<Throwable> throwables = ((CompositeException) error).getExceptions();
      view.showMessage(throwables.get(0).getMessage());
    }else {
      view.showMessage(error.getMessage());
    }
    view.refresh();
  }

}
