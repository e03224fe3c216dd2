/*
 * Loads leave-cancel records page by page and gives them to the list view in batches of 20.
 * ResultPoor serves as the buffer: loadCancelList pops 20 when at least 20 rows are buffered or
 * enableLoadMore is false. Otherwise it fetches the next page with the filter's parameters, pushes
 * the parsed rows and tries again. showProgress starts from a new buffer and passes the batch to
 * onLoadMoreDone, while hideProgress keeps the existing buffer and passes the batch to
 * onRefreshDone, so result must already be set by restoreState or showProgress.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18leaveessp.model.LeaveCancelMain;
import com.zaldator.m18leaveessp.model.LeaveType;
import com.zaldator.m18leaveessp.model.ManLeaveCancel;
import com.zaldator.m18leaveessp.model.ManLeaveSearchFilter;
import com.zaldator.m18leaveessp.model.ResultPoor;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ManLeaveCancelPresenter implements PickingListView {

  public ManLeaveCancelListView view;
  @NonNull
  public ManLeaveSearchFilter filter;
  /**
   * Shared buffer and paging state; it is replaced by restoreState and showProgress.
   */
  public ResultPoor<ManLeaveCancel> result;

  public ManLeaveCancelPresenter(ManLeaveCancelListView view, @NonNull ManLeaveSearchFilter filter) {
    this.view = view;
    this.filter = filter;
  }

  /**
   * Only resets the buffer; the bundle is not read.
   */
  @Override
  public void restoreState(Bundle bundle) {
    result = new ResultPoor<>();
  }

  @SuppressLint("checkResult")
  @Override
  public void showProgress() {
    result = new ResultPoor<>();
    loadCancelList()
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.ioToMain())
        .subscribe(this::onLoadMoreDone, new ErrorConsumer() {

          @Override
          public void onError(Throwable err) {
            getView(ManLeaveCancelPresenter.this).showErrorText(err.getMessage());
          }
        });
  }

  @SuppressLint("checkResult")
  @Override
  public void hideProgress() {
    loadCancelList()
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.ioToMain())
        .subscribe(this::onRefreshDone, new ErrorConsumer() {

          @Override
          public void onError(Throwable err) {
            getView(ManLeaveCancelPresenter.this).showErrorText(err.getMessage());
          }
        });
  }

  private void onRefreshDone(List<ManLeaveCancel> result) throws Exception {
    // The second argument is true when fewer than 20 rows came back; for example, 7 rows gives
    // true.
    view.showCancels(result, result.size() < 20);
  }

  private void onLoadMoreDone(List<ManLeaveCancel> result) throws Exception {
    // An empty batch shows the empty state; otherwise the second argument is true only for a full
    // batch of exactly 20.
    if (CollectionUtils.isEmpty(result)) {
      view.showEmptyList();
    } else {
      view.appendCancels(result, result.size() == 20);
    }
  }

  @SuppressLint("checkResult")
  public final Observable<List<ManLeaveCancel>> loadCancelList() {
    // The recursion ends once 20 rows are buffered or enableLoadMore turns false, so several pages
    // may be fetched before one batch is returned.
    if (!result.enableLoadMore() || result.poorSize() >= 20) {
      return Observable.just(result.pop(20));
    }
    return queryPage().flatMap(this::continueLoading);
  }

  private ObservableSource<List<ManLeaveCancel>> continueLoading(Boolean notUsed) throws Exception {
    return loadCancelList();
  }

  public final Observable<Boolean> queryPage() {
    // Null filter values are sent as empty strings through the getters below; the page number
    // comes from the buffer.
    return ApiFacade.fetchPagedLeaves(getDateFrom(),
        getDateTo(),
        getLeaveTypeIds(),
        getDeptDesc(),
        getEmpName(),
        getApvStatus(),
        result.getPageNo())
        .map(this::parseCancelPage);
  }

  private Boolean parseCancelPage(JSONObject page) throws Exception {
    JSONArray fetchResult = page.getJSONArray("data");
    // When totalEmp is present it is stored, and a short page (under 20 rows) sets pageNo to
    // totalEmp / 20 before the usual increment; for example, totalEmp 45 gives 45 / 20 = 2, and
    // pageNo then ends at 3.
    if (page.containsKey("totalEmp")) {
      //store total
      result.setTotalEmp(page.getInteger("totalEmp"));
      //recalculate page No
      if (fetchResult != null && fetchResult.size() < 20) {
        result.setPageNo(page.getInteger("totalEmp") / 20);
      }
    }

    List<ManLeaveCancel> pageEntitles = new ArrayList<>();
    if (fetchResult != null && !fetchResult.isEmpty()) {
      for (int i = 0; i < fetchResult.size(); i++) {
        JSONObject leaveJson = fetchResult.getJSONObject(i);
        ManLeaveCancel leaveEntitle = JSON.parseObject(leaveJson.toJSONString(), ManLeaveCancel.class);
        // Each record starts collapsed.
        leaveEntitle.setExpanded(false);

        List<LeaveCancel> leaveCancelList = new ArrayList<>();
        if (leaveJson.containsKey("leaveCancelArray")) {
          JSONArray leaveCancelArray = leaveJson.getJSONArray("leaveCancelArray");
          // Each entry becomes a LeaveCancel whose main record copies the employee fields from the
          // outer record.
          for (int j = 0; j < leaveCancelArray.size(); j++) {
            LeaveCancel cancel = new LeaveCancel();

            JSONObject data = leaveCancelArray.getJSONObject(j);
            LeaveCancelMain main = JSON.parseObject(data.toJSONString(), LeaveCancelMain.class);
            JSONArray detail = data.getJSONArray("detail");
            List<LeaveCancelFooter> footer = JSON.parseArray(detail.toJSONString(), LeaveCancelFooter.class);

            main.updateLeaveType();
            main.setEmpId(leaveEntitle.getEmpId());
            main.setEmpCode(leaveEntitle.getEmpCode());
            main.setEmpName(leaveEntitle.getEmpName());
            main.setAlias(leaveEntitle.getAlias());
            main.setDeptDesc(leaveEntitle.getDeptDesc());
            main.setPositionDesc(leaveEntitle.getPositionDesc());

            // Days are the sum of the entry's detail lines; for example, 1.0 and 0.5 give 1.5, and
            // a null detail list gives 0.
            double totalDays = 0;
            if (footer != null) {
              for (LeaveCancelFooter leaveCancelFooter : footer) {
                leaveCancelFooter.updateLeaveType();
                totalDays += leaveCancelFooter.getDays();
              }
            }
            main.setDays(totalDays);

            cancel.setOrderMain(main);
            cancel.setOrderFooter(footer);
            leaveCancelList.add(cancel);
          }
        }
        // The same list serves both as the cancel list and as the expandable sub-items.
        leaveEntitle.setLeaveCancelList(leaveCancelList);
        leaveEntitle.setSubItems(leaveCancelList);
        pageEntitles.add(leaveEntitle);
      }
    }

    // The page number advances after every parse, including a page with no rows.
    result.push(pageEntitles);
    result.setPageNo(result.getPageNo() + 1);
    return true;
  }

  public final String getDateFrom() {
    String dateFrom = filter.getDateFrom();
    if (dateFrom == null) dateFrom = "";
    return dateFrom;
  }

  public final String getDateTo() {
    String dateTo = filter.getDateTo();
    if (dateTo == null) dateTo = "";
    return dateTo;
  }

  /**
   * Joins the filter's leave type ids with commas; for example, ids 3 and 7 give "3,7", and a null
   * or empty list gives an empty string.
   */
  public final String getLeaveTypeIds() {
    List<LeaveType> leaveTypeList = filter.getLeaveTypeList();
    StringBuffer sb = new StringBuffer();
    if (leaveTypeList != null) {
      for (LeaveType leaveType : leaveTypeList) {
        if (sb.length() == 0) {
          sb.append(leaveType.getId());
        } else {
          sb.append(",");
          sb.append(leaveType.getId());
        }
      }
    }
    return sb.toString();
  }

  public final String getApvStatus() {
    String apvStatus = filter.getApvStatus();
    if (apvStatus == null) {
      apvStatus = "";
    }
    return apvStatus;
  }

  public final String getEmpName() {
    String empName = filter.getEmpName();
    if (empName == null) {
      empName = "";
    }
    return empName;
  }

  public final String getDeptDesc() {
    String deptDesc = filter.getDeptDesc();
    if (deptDesc == null) deptDesc = "";
    return deptDesc;
  }

  public static ManLeaveCancelListView getView(ManLeaveCancelPresenter manLeaveCancelPresenter) {
    return manLeaveCancelPresenter.view;
  }
}
