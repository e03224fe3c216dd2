/*
 * Fetches a pivot report through ChartApi and turns its JSON into ExcelField item trees for the
 * ExcelFieldView: one header tree built from the column headers, plus a list of data and row-label
 * items. buildPivotTable walks the data rows and hands each row-spanning label to collectRowSpans,
 * which gathers what that span covers, recursing for nested labels. rowSpanMap is state shared by
 * the two: it records rows whose value cells were already taken, and it is cleared at the start of
 * each build so a second refresh starts afresh.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.custom.field.excelField.ExcelField;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PivotTablePresenter implements IPivotTablePresenter {
  public static final int MODE_GET_DATA = 1;

  /**
   * Only MODE_GET_DATA makes refresh issue a request; with any other mode passed to the
   * constructor, refresh does nothing.
   */
  public int loadMode = MODE_GET_DATA;
  // rows whose cells have already been taken into a row span
  public HashMap<Integer, Integer> rowSpanMap = new HashMap<>();
  public long reportId;

  public ExcelFieldView view;

  public PivotTablePresenter(ExcelFieldView view, int mode, long reportId) {
    this.view = view;
    this.loadMode = mode;
    this.reportId = reportId;
  }

  private void showLoading(Disposable d) throws Exception {
    view.showLoadingMessage(view.getString(com.zaldator.m18base.R.string.loading));
  }

  private void hideLoading(JSONObject s) throws Exception {
    view.hideLoading();
  }

  private void hideLoadingOnError(Throwable t) throws Exception {
    view.hideLoading();
  }

  private void buildPivotTable(JSONObject s) throws Exception {
    rowSpanMap.clear();

    JSONObject pivotData = s.getJSONObject("pivotData");

    // Each row of pivotHeaders becomes one unnamed group whose children are that row's header
    // cells, with colspan copied when present.
    JSONArray pivotHeadersArr = pivotData.getJSONArray("pivotHeaders");
    JSONArray colModelArr = pivotData.getJSONArray("colModel");

    List<ExcelField.ExcelItem> list = new ArrayList<>();
    for(int i = 0;i < pivotHeadersArr.size();i++) {
      JSONArray headerArr = pivotHeadersArr.getJSONArray(i);

      ExcelField.ExcelItem item = new ExcelField.ExcelItem();
      item.setType(ExcelField.CellType.column);
      item.setName("");

      List<ExcelField.ExcelItem> children = new ArrayList<>();
      for(int j = 0;j < headerArr.size();j++) {
        JSONObject cell = headerArr.getJSONObject(j);
        ExcelField.ExcelItem cellItem = new ExcelField.ExcelItem();
        cellItem.setType(ExcelField.CellType.column);
        cellItem.setName(cell.getString("text"));

        if(cell.containsKey("colspan")) {
          cellItem.setSpan(cell.getInteger("colspan"));
        }

        children.add(cellItem);
      }

      item.setChildren(children);
      list.add(item);
    }

    // The colModel labels form one more group, so the header tree has one group per pivotHeaders
    // row plus one.
    ExcelField.ExcelItem item = new ExcelField.ExcelItem();
    item.setType(ExcelField.CellType.column);
    item.setName("");

    List<ExcelField.ExcelItem> children = new ArrayList<>();
    for(int i = 0;i < colModelArr.size();i++) {
      JSONObject cell = colModelArr.getJSONObject(i);
      ExcelField.ExcelItem cellItem = new ExcelField.ExcelItem();
      cellItem.setType(ExcelField.CellType.column);
      cellItem.setName(cell.getString("label"));

      children.add(cellItem);
    }

    item.setChildren(children);
    list.add(item);

    ExcelField.ExcelItem parent = new ExcelField.ExcelItem();
    parent.setType(ExcelField.CellType.column);
    parent.setName("");
    // For 2 pivotHeaders rows the list holds 3 groups, so the root spans 3.
    parent.setSpan(list.size());

    parent.setChildren(list);

    List<ExcelField.ExcelItem> headers = new ArrayList<>();
    headers.add(parent);

    JSONArray dataArr = pivotData.getJSONArray("data");
    List<ExcelField.ExcelItem> dataList = new ArrayList<>();

    for(int i = 0;i < dataArr.size();i++) {
      JSONArray rowArr = dataArr.getJSONArray(i);

      ExcelField.ExcelItem rowItem = new ExcelField.ExcelItem();
      rowItem.setType(ExcelField.CellType.row);

      for(int j = 0;j < rowArr.size();j++) {
        JSONObject cell = rowArr.getJSONObject(j);
        // A cell without isValue counts as a value; value cells go straight into dataList as flat
        // data items.
        if(!cell.containsKey("isValue") || cell.getBoolean("isValue")) {
          ExcelField.ExcelItem dataItem = new ExcelField.ExcelItem();
          dataItem.setType(ExcelField.CellType.data);
          if(cell.containsKey("rowspan")) dataItem.setSpan(cell.getInteger("rowspan"));
          dataItem.setName(cell.containsKey("text") ? cell.getString("text") : "");

          dataList.add(dataItem);

        } else {
          // The first label cell (isValue false) in a row ends that row's scan: what its span
          // covers comes from collectRowSpans, starting at the next column of this row, and the
          // label is wrapped under an "Empty Label" root.
          List<ExcelField.ExcelItem> rowItemChilds = new ArrayList<>();

          ExcelField.ExcelItem emptyRoot = new ExcelField.ExcelItem();
          emptyRoot.setType(ExcelField.CellType.row);
          emptyRoot.setName("Empty Label");

          ExcelField.ExcelItem rowSpanItem = new ExcelField.ExcelItem();
          rowSpanItem.setType(ExcelField.CellType.row);
          if(cell.containsKey("rowspan")) rowSpanItem.setSpan(cell.getInteger("rowspan"));
          rowSpanItem.setName(cell.containsKey("text") ? cell.getString("text") : "");

          rowSpanItem.setChildren(collectRowSpans(dataArr, j + 1, i, rowSpanItem.getSpan()));
          // skip the rows covered by this span
          i += rowSpanItem.getSpan() - 1;

          rowItemChilds.add(rowSpanItem);

          emptyRoot.setChildren(rowItemChilds);

          dataList.add(emptyRoot);

          // The break leaves the rest of the row to collectRowSpans; with the i adjustment above
          // and the loop's i++, a rowspan of 3 at row 0 resumes at row 3.
          break;

        }
      }

      rowItem.setChildren(dataList);
    }

    // showZero defaults to false when the response omits it.
    view.showFieldLists(headers, dataList, s.containsKey("showZero") ? s.getBoolean("showZero") : false);
  }

  /**
   * Collects items until their spans add up to span. The first row is read from startColIndex and
   * later rows from column 0, and rows already in rowSpanMap are skipped. Value cells are added as
   * data and mark their row; a label cell recurses for its own span from the next column and ends
   * the scan of that row.
   */
  public final List<ExcelField.ExcelItem> collectRowSpans(JSONArray fullData, int startColIndex, int startRowIndex, int span) {
    List<ExcelField.ExcelItem> list = new ArrayList<>();
    int startIndex = startColIndex;
    for (int i = startRowIndex; i < fullData.size(); i++) {
      if (i != startRowIndex) {
        startIndex = 0;
      }

      if (rowSpanMap.containsKey(i)) {
        continue;
      }

      // Checked before each row is read, so collection stops at the first row reached once the
      // spans collected so far cover span; for example, items with spans 1 and 2 cover a span of
      // 3.
      if (sumSpans(list) >= span) {
        break;
      }

      JSONArray rowArr = fullData.getJSONArray(i);
      for (int j = startIndex; j < rowArr.size(); j++) {
        JSONObject cell = rowArr.getJSONObject(j);

        ExcelField.ExcelItem item = new ExcelField.ExcelItem();
        if (!cell.containsKey("isValue") || cell.getBoolean("isValue")) {
          // Marking the row keeps later rows of outer spans and later calls from taking its value
          // cells again; only containsKey is checked here, so the stored 0 does not matter.
          rowSpanMap.put(i, 0);

          item.setType(ExcelField.CellType.data);
          if (cell.containsKey("rowspan")) item.setSpan(cell.getInteger("rowspan"));
          item.setName(cell.getString("text"));

          list.add(item);

        } else {
          item.setType(ExcelField.CellType.row);
          if (cell.containsKey("rowspan")) item.setSpan(cell.getInteger("rowspan"));
          item.setName(cell.getString("text"));

          item.setChildren(collectRowSpans(fullData, j + 1, i, item.getSpan()));

          list.add(item);
          break;
        }
      }
    }
    return list;
  }

  public final int sumSpans(List<ExcelField.ExcelItem> list) {
    // An empty list sums to 0, so a positive span always lets the first row be read.
    if(list.isEmpty()) return 0;
    int sum = 0;
    for(ExcelField.ExcelItem i : list) {
      sum += i.getSpan();
    }
    return sum;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {

  }

  @SuppressLint("CheckResult")
  @Override
  public void refresh() {
    if(loadMode == MODE_GET_DATA) {
      // The loading message shows on subscribe and hides on the first response, on error or on
      // completion. Any failure, including one thrown while building the table, shows the same
      // empty-data message rather than the exception text.
      ChartApi.fetchPivotData(reportId)
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(this::showLoading)
        .doOnNext(this::hideLoading)
        .doOnError(this::hideLoadingOnError)
        .doOnComplete(view::hideLoading)
        .subscribe(this::buildPivotTable, new ErrorConsumer() {
          @Override
          public void accept(Throwable throwable) {
            view.showError(view.getString(com.zaldator.m18base.R.string.m18base_message_empty));
          }
        });
    }
  }
}
