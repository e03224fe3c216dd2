package com.zaldator.m18mobile;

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

/**
 * Presenter for the workflow list. It keeps every loaded row in workflows, tracks the page in
 * pageIndex, and passes every request through the view's lifecycle binder.
 */
public class WorkflowListPresenter implements WorkflowPresenter {

  public WorkflowView view;
  public List<MyWorkflow> workflows = new ArrayList<>();

  /**
   * Page number sent with each fetch. refreshList sets it to 0 and loadNextPage adds 1 before
   * fetching.
   */
  public int pageIndex = 0;

  public WorkflowListPresenter(WorkflowView view) {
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
    Repository.fetchAlertLimit()
        .compose(Schedulers2.applySchedulers())
        .compose(view.getLifecycleBinder().bind())
        .subscribe(this::applyAlertLimit, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            // On any failure the view gets false, a zero limit and an empty unit.
            view.showResult(false, 0, "");
          }
        });
  }

  /**
   * Expects the keys alertLimit and alertLimitUnit in the response.
   */
  private void applyAlertLimit(JSONObject jsonObject) throws Exception {
    view.showResult(true, jsonObject.getInteger("alertLimit"), jsonObject.getString("alertLimitUnit"));
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadAccessRight() {
    WebApi.fetchModuleData(WebApi.ModuleRightKind.M18ModeleRightMyWorkflow)
        .map(this::checkAccessRight)
        .compose(view.getLifecycleBinder().bind())
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::onAccessGranted, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showAccessRight(false, throwable.getMessage());
          }
        });
  }

  /**
   * A response without visit right becomes an RxApiException with code 400. The error path then
   * calls showAccessRight(false, ...) with the localized no-access message.
   */
  private Boolean checkAccessRight(JSONObject jsonObject) throws Exception {
    final ModuleRight moduleRight = JSON.parseObject(jsonObject.toJSONString(), ModuleRight.class);
    if (!moduleRight.isVisit()) {
      throw new RxApiException(
          HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_error_no_access_right));
    }

    return true;
  }

  private void onAccessGranted(Boolean granted) throws Exception {
    view.showAccessRight(true, "");
  }

  @SuppressLint("checkResult")
  @Override
  public void loadNextPage() {
    // Incremented before the fetch, so the first call after a refresh asks for page 1.
    pageIndex++;

    fetchWorkflowPage(20)
        .compose(view.getLifecycleBinder().bind())
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::onWorkflowsLoaded, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.setRefreshing(false);
          }
        });
  }

  /**
   * A null page leaves workflows unchanged. Otherwise the rows are appended. A page of 20 or more
   * rows passes false to setRefreshing and a shorter page passes true, so a page of 13 rows passes
   * true.
   */
  private void onWorkflowsLoaded(List<MyWorkflow> myWorkflows) throws Exception {
    if (myWorkflows == null) {
      view.setRefreshing(true);
    } else {
      workflows.addAll(myWorkflows);
      view.setRefreshing(myWorkflows.size() >= 20 ? false : true);
    }
  }

  // The page size argument is not used; the requested page comes from pageIndex.
  public final RxObservable<List<MyWorkflow>> fetchWorkflowPage(int pageSize) {
    MyWorkflowFilter myWorkflowFilter = view.getFilter();
    String keyword = myWorkflowFilter.getKeyword();
    // If encoding throws, the raw keyword is sent. Java requires every platform to support UTF-8.
    try {
      keyword = URLEncoder.encode(keyword, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    String docType = myWorkflowFilter.getDateFrom();
    String tab = myWorkflowFilter.getDateTo();
    String sort = myWorkflowFilter.getSortBy();

    final TaskFilterOption option = new TaskFilterOption(keyword, docType, tab);

    // pageIndex is read when this method runs, so callers must set it before calling.
    return Repository.fetchMyWorkflows(keyword, docType, tab, pageIndex,
        sort, true)
        .compose(view.getLifecycleBinder().bind())
        .compose(Schedulers2.applySchedulers())
        .map(this::parseWorkflows);
  }

  /**
   * Only the values array of the response is mapped to MyWorkflow rows.
   */
  private static List parseWorkflows(JSONObject jsonObject) throws Exception {
    return JSON.parseArray(jsonObject.getJSONArray("values").toJSONString(), MyWorkflow.class);
  }

  @SuppressLint("CheckResult")
  @Override
  public void activateInstance(long instanceId, String action, boolean isCurrentNode) {
    // Each row with a matching instanceId starts its own request chain, so duplicate rows send the
    // action more than once.
    for (MyWorkflow myWorkflow : workflows) {
      if (myWorkflow.getInstanceId() == instanceId) {
        final String actionKey = myWorkflow.getActivityKey();
        final String activityId = myWorkflow.getActivityId();

        // Order: submit the action first, then pass or reject. hideLoading runs from doOnNext,
        // doOnError and doFinally, so it must tolerate repeated calls.
        RxObservable.just(true)
            .flatMap(bol -> {
              // A failed submission does not stop the pass or reject request.
              return Repository.submitActivity(instanceId, actionKey, action, "")
                  .onErrorResumeNext(throwable -> RxObservable.just(false));
            })
            .flatMap(bol -> requestPassOrReject(isCurrentNode, instanceId, activityId, bol))
            .compose(view.getLifecycleBinder().bind())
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
   * A true flag sends passAtvty and a false flag sends rejectAtvty. The submission result bol does
   * not change which one is sent.
   */
  private static ApiResult requestPassOrReject(boolean flag, long instanceId, String activityId,
      Boolean bol) throws Exception {
    return flag
        ? Repository.performActivity(instanceId, activityId, "passAtvty")
        : Repository.performActivity(instanceId, activityId, "rejectAtvty");
  }

  /**
   * Hands the subscription to the view. No loading indicator is shown here.
   */
  private void onActivityStart(SubscriptionHandle disposable) throws Exception {
    view.addSubscription(disposable);
  }

  private void onActivityDone(Boolean bol) throws Exception {
    view.hideLoading();
  }

  private void onActivityError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  private void onActivitySuccess(Boolean bol) throws Exception {
    view.showMessage(R.string.m18workflow_message_action_success);
    view.reloadList();
  }

  /**
   * For a CompositeError only the first inner message is shown. The list reloads after a failure
   * just as after a success.
   */
  private void onActivityFailed(Throwable throwable) throws Exception {
    if (throwable instanceof CompositeError) {
      List<Throwable> throwables = ((CompositeError) throwable).getExceptions();
      view.showErrorMessage(throwables.get(0).getMessage());
    } else {
      view.showErrorMessage(throwable.getMessage());
    }
    view.reloadList();
  }

  @Override
  @SuppressLint("checkResult")
  public void checkAndOpenWorkflow(MyWorkflow myWorkflow) {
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

    // Rows with the skip option open at once, with no server checks.
    if (!myWorkflow.isSkipAccessCheckWfOption()) {
      // Two checks run in order: document access, then the instance fetch must return at least one
      // row. If either fails, its message is shown and the row is not opened.
      Repository.checkDocumentAccess(module, code, docId, instanceId)
          .compose(Schedulers2.applySchedulers())
          .flatMap(bol -> checkAccessForWorkflow(myWorkflow, bol))
          .compose(view.getLifecycleBinder().bind())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(this::onAccessCheckStart)
          .doOnNext(this::onAccessCheckDone)
          .doOnError(this::onAccessCheckError)
          .doFinally(() -> view.hideLoading())
          .subscribe(bol -> openWorkflow(myWorkflow, bol), new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
              view.showErrorMessage(throwable.getMessage());
            }
          });
    } else {
      view.onWorkflowUpdated(myWorkflow);
    }
  }

  private ApiResult checkAccessForWorkflow(MyWorkflow myWorkflow, Boolean bol) throws Exception {

    return MobileApiService.fetchWorkflowInstance(myWorkflow.getInstanceId())
        .compose(view.getLifecycleBinder().bind())
        .compose(Schedulers2.applySchedulers())
        .map(this::checkAllowedActions);
  }

  /**
   * An empty values array means no allowed actions. It becomes an RxApiException with code 400
   * carrying the localized message.
   */
  private Boolean checkAllowedActions(JSONObject jsonObject) throws Exception {
    final List<MyWorkflow> myWorkflows =
        JSON.parseArray(jsonObject.getJSONArray("values").toString(), MyWorkflow.class);
    if (CollectionUtils.isEmpty(myWorkflows)) {
      throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
          view.getString(R.string.m18workflow_message_no_allow_actions));
    }

    return true;
  }

  /**
   * Only this flow shows a loading indicator at start. The pass and reject flows only register the
   * subscription.
   */
  private void onAccessCheckStart(SubscriptionHandle disposable) throws Exception {
    view.showLoading();
  }

  private void onAccessCheckDone(Boolean bol) throws Exception {

    view.hideLoading();
  }

  private void onAccessCheckError(Throwable throwable) throws Exception {

    view.hideLoading();
  }

  private void openWorkflow(MyWorkflow myWorkflow, Boolean bol) throws Exception {
    view.onWorkflowUpdated(myWorkflow);
  }

  @SuppressLint("checkResult")
  @Override
  public void refreshList() {
    // Reset before fetching so the result replaces the list instead of being appended, and
    // fetchWorkflowPage reads pageIndex 0.
    pageIndex = 0;
    workflows.clear();

    fetchWorkflowPage(20)
        .compose(view.getLifecycleBinder().bind())
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::onRefreshLoaded, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showLoadFailed(throwable.getMessage());
          }
        });
  }

  /**
   * A null or empty page shows the empty state. The list was just cleared, so showList gets true
   * only when this first page holds 20 or more rows.
   */
  private void onRefreshLoaded(List<MyWorkflow> myWorkflows) throws Exception {
    if (CollectionUtils.isEmpty(myWorkflows)) view.showEmpty();
    else {
      workflows.addAll(myWorkflows);
      view.showList(workflows.size() >= 20 ? true : false);
    }
  }

  @SuppressLint("checkResult")
  @Override
  public void passSelected() {
    // Builds one pass request per checked row.
    final List<RxObservable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      if (myWorkflow.isCheck()) {
        // The check mark is cleared while the request is built, so it stays off even if the pass
        // fails.
        myWorkflow.setCheck(false);
        RxObservable<Boolean> obs = Repository.performActivity(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "passAtvty")
            .compose(view.getLifecycleBinder().bind());
        observables.add(obs);
      }
    }
    // With no checked row, only a hint is shown and no request is made.
    if (CollectionUtils.isEmpty(observables))
      view.showHint(R.string.m18workflow_message_select_workflow_first);
    else {
      // PassFilteredResultHandler ignores the individual results, so the whole batch reports one
      // combined outcome.
      RxObservable.zip(observables, WorkflowListPresenter::PassFilteredResultHandler)
          .compose(view.getLifecycleBinder().bind())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(this::onSelectedPassStart)
          .doOnNext(this::onSelectedPassDone)
          .doOnError(this::onSelectedPassError)
          .doFinally(() -> view.hideLoading())
          .subscribe(this::onSelectedPassSuccess, this::onSelectedPassFailed);
    }
  }

  private void onSelectedPassStart(SubscriptionHandle disposable) throws Exception {
    view.addSubscription(disposable);
  }

  private void onSelectedPassDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onSelectedPassError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onSelectedPassSuccess(Boolean result) throws Exception {
    view.showMessage(R.string.m18workflow_message_action_success);
    view.reloadList();
  }

  /**
   * Same handling as onActivityFailed: show the first inner message, then reload.
   */
  private void onSelectedPassFailed(Throwable error) throws Exception {
    if (error instanceof CompositeError) {
      List<Throwable> throwables = ((CompositeError) error).getExceptions();
      view.showErrorMessage(throwables.get(0).getMessage());
    }else {
      view.showErrorMessage(error.getMessage());
    }
    view.reloadList();
  }


  @SuppressLint("CheckResult")
  @Override
  public void rejectSelected() {
    final List<RxObservable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      // Checked rows keep their check mark here.
      if (myWorkflow.isCheck()) {
        RxObservable<Boolean> obs = Repository.performActivity(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "rejectAtvty")
            .compose(view.getLifecycleBinder().bind());
        observables.add(obs);
      }
    }
    if (CollectionUtils.isEmpty(observables))
      view.showHint(R.string.m18workflow_message_select_workflow_first);
    else {
      RxObservable.zip(observables, WorkflowListPresenter::PassFilteredResultHandler)
          .compose(view.getLifecycleBinder().bind())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(this::onSelectedRejectStart)
          .doOnNext(this::onSelectedRejectDone)
          .doOnError(this::onSelectedRejectError)
          .doFinally(() -> view.hideLoading())
          .subscribe(this::onSelectedRejectSuccess, this::onSelectedRejectFailed);
    }
  }

  private void onSelectedRejectStart(SubscriptionHandle disposable) throws Exception {
    view.addSubscription(disposable);
  }

  private void onSelectedRejectDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onSelectedRejectError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onSelectedRejectSuccess(Boolean result) throws Exception {
    view.showMessage(R.string.m18workflow_message_action_success);
    view.reloadList();
  }

  private void onSelectedRejectFailed(Throwable error) throws Exception {
    if (error instanceof CompositeError) {
      List<Throwable> throwables = ((CompositeError) error).getExceptions();
      view.showErrorMessage(throwables.get(0).getMessage());
    }else {
      view.showErrorMessage(error.getMessage());
    }
    view.reloadList();
  }

  /**
   * Ignores the combined results and always yields true. Used by passSelected, rejectSelected and
   * passInstance.
   */
  private static Boolean PassFilteredResultHandler (Object[] arr) throws Exception{
    return true;
  }

  @SuppressLint("CheckResult")
  @Override
  public void passInstance(long instanceId) {
    // Every row whose instanceId matches gets a pass request.
    final List<RxObservable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      if (myWorkflow.getInstanceId() == instanceId) {
        RxObservable<Boolean> obs = Repository.performActivity(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "passAtvty")
            .compose(view.getLifecycleBinder().bind());
        observables.add(obs);
      }
    }

    RxObservable.zip(observables, WorkflowListPresenter::PassFilteredResultHandler)
        .compose(view.getLifecycleBinder().bind())
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(this::onInstancePassStart)
        .doOnNext(this::onInstancePassDone)
        .doOnError(this::onInstancePassError)
        .doFinally(() -> view.hideLoading())
        .subscribe(this::onInstancePassSuccess, this::onInstancePassFailed);
  }

  private void onInstancePassStart(SubscriptionHandle disposable) throws Exception {
    view.addSubscription(disposable);
  }

  private void onInstancePassDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onInstancePassError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onInstancePassSuccess(Boolean result) throws Exception {
    view.showMessage(R.string.m18workflow_message_action_success);
    view.reloadList();
  }

  private void onInstancePassFailed(Throwable error) throws Exception {
    if (error instanceof CompositeError) {
      List<Throwable> throwables = ((CompositeError) error).getExceptions();
      view.showErrorMessage(throwables.get(0).getMessage());
    }else {
      view.showErrorMessage(error.getMessage());
    }
    view.reloadList();
  }

  /**
   * Always yields true, like PassFilteredResultHandler. Used only by rejectInstance.
   */
  private static Boolean RejectFilteredResultHandler (Object[] arr) throws Exception{
    return true;
  }

  @SuppressLint("CheckResult")
  @Override
  public void rejectInstance(long instanceId) {
    // Every row whose instanceId matches gets a reject request.
    final List<RxObservable<Boolean>> observables = new ArrayList<>();
    for (MyWorkflow myWorkflow : workflows) {
      if (myWorkflow.getInstanceId() == instanceId) {
        RxObservable<Boolean> obs = Repository.performActivity(myWorkflow.getInstanceId(),
            myWorkflow.getActivityId(), "rejectAtvty")
            .compose(view.getLifecycleBinder().bind());
        observables.add(obs);
      }
    }

    RxObservable.zip(observables, WorkflowListPresenter::RejectFilteredResultHandler)
        .compose(view.getLifecycleBinder().bind())
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(this::onInstanceRejectStart)
        .doOnNext(this::onInstanceRejectDone)
        .doOnError(this::onInstanceRejectError)
        .doFinally(() -> view.hideLoading())
        .subscribe(this::onInstanceRejectSuccess, this::onInstanceRejectFailed);
  }

  private void onInstanceRejectStart(SubscriptionHandle disposable) throws Exception {
    view.addSubscription(disposable);
  }

  private void onInstanceRejectDone(Boolean result) throws Exception {
    view.hideLoading();
  }

  private void onInstanceRejectError(Throwable error) throws Exception {
    view.hideLoading();
  }

  private void onInstanceRejectSuccess(Boolean result) throws Exception {
    view.showMessage(R.string.m18workflow_message_action_success);
    view.reloadList();
  }

  private void onInstanceRejectFailed(Throwable error) throws Exception {
    if (error instanceof CompositeError) {
      List<Throwable> throwables = ((CompositeError) error).getExceptions();
      view.showErrorMessage(throwables.get(0).getMessage());
    }else {
      view.showErrorMessage(error.getMessage());
    }
    view.reloadList();
  }

}
