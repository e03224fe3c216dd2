/*
 * Shows the user's workflow list with paging, swipe refresh, a drop-down filter panel, camera
 * scanning, and single or batch pass and reject actions. The fragment is the view side of a
 * WorkflowPresenter: it starts loads through calls such as refreshList and loadNextPage, and the
 * WorkflowView methods it implements update the list, open comment dialogs or launch
 * MiddleActivity. The filter object is the shared state: syncFilterToViews copies it into the
 * panel, readFilterFromViews copies it back, and reloadList then asks for fresh data. setPresenter
 * must be called before initView, because initView already calls the presenter.
 */
package com.zaldator.m18workflow.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18mobile.BaseMvpFragment;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.ResourceHelper;
import com.zaldator.m18mobile.ScanResultEvent;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.WorkflowPresenter;
import com.zaldator.m18mobile.RefreshEvent2;
import com.zaldator.m18mobile.WorkflowView;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.activity.MiddleActivity;
import com.zaldator.m18workflow.adapter.MyWorkflowAdapter;
import com.zaldator.m18workflow.model.MyWorkflow;
import com.zaldator.m18workflow.model.MyWorkflowFilter;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MyWorkflowFragment extends BaseMvpFragment implements WorkflowView {

  /**
   * Supplied through setPresenter, and used by every list load and every pass or reject action
   * here. It must be non-null before initView runs.
   */
  public WorkflowPresenter presenter;

  /**
   * Handed out by getFilter, and final so callers always see the same instance the panel writes
   * into; only its fields change.
   */
  public final MyWorkflowFilter filter = new MyWorkflowFilter();

  @BindView(R.id.srl_refresh)
  public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.rv_my)
  public RecyclerView rvMy;
  @BindView(R.id.sfv_search)
  public SearchFilterView sfvSearch;
  @BindView(R.id.btn_cancel)
  public Button btnCancel;
  @BindView(R.id.btn_confirm)
  public Button btnConfirm;
  @BindView(R.id.dv_filter)
  public DropDownMenuView dvFilter;
  @BindView(R.id.met_search)
  public MaterialEditText metSearch;
  @BindView(R.id.ldp_start_date)
  public TimeFieldHorizontal ldpStartDate;
  @BindView(R.id.ldp_end_date)
  public TimeFieldHorizontal ldpEndDate;
  @BindView(R.id.lcb_sort)
  public ComboFieldHorizontal lcbSort;
  @BindView(R.id.tv_select)
  public TextView tvSelect;
  @BindView(R.id.tv_pass)
  public TextView tvPass;
  @BindView(R.id.tv_reject)
  public TextView tvReject;
  @BindView(R.id.iv_scans)
  public ImageView ivScan;

  /**
   * When true, the next tap on tvSelect checks every item and the label offers select-all. When
   * false, the next tap unchecks every item.
   */
  public boolean selectAll = true;
  public MyWorkflowAdapter adapter;
  /**
   * Holds only the batch pass or reject confirmation, so a new one can dismiss the previous one;
   * the per-item comment dialogs are locals and are not tracked here.
   */
  public ConfirmDialog dialog;


  private void onScanClick(View view) {
    openScanner();
  }

  private void onFilterClick(View view) {
    toggleFilterDropDown();
  }

  /**
   * The panel's confirm button applies the panel through hideLoading, which reads the views into
   * filter, closes the menu and reloads.
   */
  private void onConfirmClick(View view) {
    hideLoading();
  }

  /**
   * Cancel closes the panel without reading the views, so filter keeps its old values and the next
   * open overwrites the unsaved edits.
   */
  private void onCancelClick(View view) {
    dvFilter.closeMenu();
  }

  private void onWorkflowItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    presenter.checkAndOpenWorkflow(adapter.getItem(position));
  }

  /**
   * The adapter handles the child click first. The toggle is then recomputed from the presenter's
   * list, and the loop below decides the final state whatever the earlier branch set.
   */
  private void onWorkflowItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    adapter.onItemChildClick(baseQuickAdapter, view, position);
    if (!selectAll) {
      MyWorkflow workflow = adapter.getItem(position);
      if (workflow != null && !workflow.isCheck()) {
        selectAll = !selectAll;
        tvSelect.setText(R.string.m18base_select_all);
      }
    }
    // If every workflow is checked, selectAll becomes false and the label offers unselect-all;
    // otherwise it returns to true. An empty list counts as all checked.
    boolean checkAll = true;
    for (MyWorkflow flow : presenter.getWorkflows()) {
      if (!flow.isCheck()) {
        checkAll = false;
        break;
      }
    }
    if (checkAll) {
      selectAll = false;
      tvSelect.setText(R.string.m18base_select_all_not);
    } else {
      selectAll = true;
      tvSelect.setText(R.string.m18base_select_all);
    }
  }

  /**
   * Pairs the candidate start date with the end date currently shown. checkDateRange shows a toast
   * and returns false when the start would fall after the end.
   */
  private boolean validateStartDate(String value) {
    return checkDateRange(value, ldpEndDate.getValue());
  }

  private boolean validateEndDate(String value) {
    return checkDateRange(ldpStartDate.getValue(), value);
  }

  /**
   * The label is set from the state before toggleSelectAll flips it. With selectAll true, this tap
   * checks everything, so the label then offers the reverse.
   */
  private void onSelectAllClick(View view) {
    if (selectAll) {
      tvSelect.setText(R.string.m18base_select_all_not);
    } else {
      tvSelect.setText(R.string.m18base_select_all);
    }
    toggleSelectAll();
  }

  /**
   * A non-empty comment always goes to activateInstance with true. An empty one goes to
   * passInstance, except when isCommentRequired is true and isCommentReqForRejectOrRev is false;
   * in that case a toast asks for input and nothing is sent.
   */
  private void onPassConfirm(final MyWorkflow workflow, final ConfirmDialog dialog) {
    final View contentView = CustomViewDialog.getCustomView(dialog);
    EditText editText = contentView.findViewById(R.id.met_comment);
    // '%' in the comment is escaped before it is sent
    if (workflow.isCommentRequired()) {
      if (workflow.isCommentReqForRejectOrRev()) {
        if (String.valueOf(editText.getText()).isEmpty()) {
          presenter.passInstance(workflow.getInstanceId());
        } else {
          presenter.activateInstance(workflow.getInstanceId(),
              String.valueOf(editText.getText()).replaceAll("%", "%25"), true);
        }
      } else {
        if (String.valueOf(editText.getText()).isEmpty()) {
          showToastText(getString(R.string.m18workflow_tip_required_input_comment));
        } else {
          presenter.activateInstance(workflow.getInstanceId(),
              String.valueOf(editText.getText()).replaceAll("%", "%25"), true);
        }
      }
    } else {
      if (String.valueOf(editText.getText()).isEmpty()) {
        presenter.passInstance(workflow.getInstanceId());
      } else {
        presenter.activateInstance(workflow.getInstanceId(),
            String.valueOf(editText.getText()).replaceAll("%", "%25"), true);
      }
    }
  }

  private void onPassCancel(ConfirmDialog dialog) {
    SoftKeyboardHelper.hideKeyboard(this.getContext(), dialog.getCurrentFocus());
  }

  private void onBatchPassConfirm(ConfirmDialog dialog) {
    presenter.passSelected();
  }

  /**
   * Mirrors onPassConfirm with false as the last activateInstance argument. A required comment
   * must be non-empty, and when no comment is required an empty one falls back to rejectInstance.
   */
  private void onRejectConfirm(final MyWorkflow workflow, final ConfirmDialog dialog) {
    final View contentView = CustomViewDialog.getCustomView(dialog);
    EditText editText = contentView.findViewById(R.id.met_comment);

    if (workflow.isCommentRequired()) {
      if (String.valueOf(editText.getText()).isEmpty()) {
        showToastText(getString(R.string.m18workflow_tip_required_input_comment));
      } else {
        presenter.activateInstance(workflow.getInstanceId(),
            String.valueOf(editText.getText()).replaceAll("%", "%25"), false);
      }
    } else {
      if (String.valueOf(editText.getText()).isEmpty()) {
        presenter.rejectInstance(workflow.getInstanceId());
      } else {
        presenter.activateInstance(workflow.getInstanceId(),
            String.valueOf(editText.getText()).replaceAll("%", "%25"), false);
      }
    }
  }

  private void onRejectCancel(ConfirmDialog dialog) {
    SoftKeyboardHelper.hideKeyboard(this.getContext(), dialog.getCurrentFocus());
  }

  private void onBatchRejectConfirm(ConfirmDialog dialog) {
    presenter.rejectSelected();
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18workflow_fragment_my_workflow;
  }

  /**
   * Wires the listeners and creates the adapter with no data, then ends in the empty state with
   * the batch bar hidden. Items appear once setLoading hands the presenter's workflows to the
   * adapter.
   */
  @Override
  public void initView() {
    setViewMode(0);

    metSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Remove line breaks from the keyword
        for (int index = editable.length(); index > 0; index = Math.min(index - 1, editable.length())) {
          // Walks backward from the end. For "a\nb": index 3 sees b; index 2 removes the newline,
          // leaving length 2; index becomes 1 and sees a; the loop stops at 0. Each replace makes
          // Android call afterTextChanged again, and that nested pass may remove more newlines, so
          // index is clamped with min after every step.
          if (editable.subSequence(index - 1, index).toString().equals("\n")) {
            editable.replace(index - 1, index, "");
          }
        }
      }
    });

    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // A pull on the list runs onSwipeRefresh, which clears the list and asks the presenter for the
    // first page.
    srlRefresh.setOnRefreshListener(this::onSwipeRefresh);
    ivScan.setOnClickListener(this::onScanClick);

    // The batch pass and reject buttons only open a confirmation dialog; the presenter is called
    // from that dialog's positive button.
    tvPass.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View v) {
        showBatchPassDialog();
      }
    });
    tvReject.setOnClickListener(new ThrottledClickListener() {
      @Override
      public void onSafeClick(View v) {
        showBatchRejectDialog();
      }
    });
    // Opening the menu by any route copies filter into the panel, so edits left over from a
    // cancelled open are discarded.
    dvFilter.setOpenListener(this::syncFilterToViews);
    sfvSearch.setOnClickListener(this::onFilterClick);
    btnConfirm.setOnClickListener(this::onConfirmClick);
    btnCancel.setOnClickListener(this::onCancelClick);

    rvMy.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new MyWorkflowAdapter(null, this);
    adapter.bindToRecyclerView(rvMy);
    adapter.initEmptyView();

    adapter.setOnItemClickListener(this::onWorkflowItemClick);
    adapter.setOnItemChildClickListener(this::onWorkflowItemChildClick);

    // Needs presenter to be set already; this is the first presenter call in the view's setup.
    presenter.loadAlertLimit();

    tvSelect.setVisibility(View.GONE);
    tvPass.setVisibility(View.GONE);
    tvReject.setVisibility(View.GONE);

    adapter.setLoadMoreView(new CustomLoadMoreView());
    // Scrolling to the end calls loadMoreData. The next line keeps load-more off while the shown
    // items do not fill the screen.
    adapter.setOnLoadMoreListener(this::loadMoreData, rvMy);
    adapter.disableLoadMoreIfNotFullPage();
    lcbSort.setOptions(ResourceHelper.getStringList(R.array.m18workflow_value_workflow_sort_by),
        ResourceHelper.getStringList(R.array.m18workflow_label_workflow_sort_by));
    // Each date field checks a pick against the other field's current value before accepting it.
    ldpStartDate.setBeforeDateSelectListener(this::validateStartDate);
    ldpEndDate.setBeforeDateSelectListener(this::validateEndDate);

    tvSelect.setOnClickListener(this::onSelectAllClick);

    // Starts in the empty state with the filter panel closed.
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
    dvFilter.closeMenu();
  }

  public void setPresenter(WorkflowPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public BasePresenter getPresenter() {
    return presenter;
  }

  /**
   * A RefreshEvent2 reloads through the presenter on the main thread, without clearing the adapter
   * first as reloadList does.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(RefreshEvent2 event) {
    presenter.refreshList();
  }

  /**
   * openScanner sends getLayoutId() as the layoutId extra, and only events whose request code
   * equals that id are handled here. The scanned text becomes the keyword, and hideLoading then
   * applies the whole panel and reloads.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void ScanEvent(ScanResultEvent event) {
    if (event.getRequestCode() == getLayoutId()) {
      dvFilter.closeMenu();
      metSearch.setText(event.getContent());
      hideLoading();
    }
  }

  /**
   * Skipped while a swipe refresh is running. Swipe stays disabled until setRefreshing or
   * setLoading turns it back on.
   */
  public final void loadMoreData() {
    if (!srlRefresh.isRefreshing()) {
      srlRefresh.setEnabled(false);
      presenter.loadNextPage();
    }
  }

  /**
   * Does nothing while a refresh is already showing. Otherwise it clears the list, shows the
   * spinner, and keeps load-more off until setLoading or setRefreshing enables it again.
   */
  public void reloadList() {
    if (!srlRefresh.isRefreshing()) {
      adapter.hideEmpty();
      adapter.setNewData(null);
      srlRefresh.setRefreshing(true);
      adapter.setEnableLoadMore(false);
      presenter.refreshList();
    }
  }

  /**
   * Applies the current flag, then flips it. With selectAll true every item is checked and the
   * flag becomes false, so the next call unchecks them all.
   */
  public final void toggleSelectAll() {
    setAllItemsChecked(selectAll);
    selectAll = !selectAll;
  }

  public final void setAllItemsChecked(boolean isChecked) {
    adapter.checkAll(isChecked);
  }

  /**
   * Copies filter into the views before opening, so the panel shows the applied values rather than
   * leftovers.
   */
  public final void toggleFilterDropDown() {
    if (dvFilter.isMenuShowing()) {
      dvFilter.closeMenu();
    } else {
      syncFilterToViews();
      dvFilter.openMenu();
    }
  }

  public final void syncFilterToViews() {
    metSearch.setText(filter.getKeyword());
    ldpStartDate.setValue(filter.getDateFrom());
    ldpEndDate.setValue(filter.getDateTo());
    lcbSort.setSelection(filter.getSortBy());
  }

  public final void readFilterFromViews() {
    // A null keyword text is stored as an empty string.
    filter.setKeyword(metSearch.getText() != null ? metSearch.getText().toString() : "");
    filter.setDateFrom(ldpStartDate.getValue());
    filter.setDateTo(ldpEndDate.getValue());
    filter.setSortBy(lcbSort.getSelection());
  }

  /**
   * Works like reloadList but has no isRefreshing guard and no setRefreshing(true), since the
   * swipe gesture has already started the spinner.
   */
  private void onSwipeRefresh() {
    adapter.hideEmpty();
    adapter.setNewData(null);
    adapter.setEnableLoadMore(false);
    presenter.refreshList();
  }

  /**
   * Opens MiddleActivity with the workflow's instance id, module and document id, plus type 0.
   */
  @Override
  public void onWorkflowUpdated(MyWorkflow myWorkflow) {
    Intent intent = new Intent(context, MiddleActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("InstanceId", myWorkflow.getInstanceId());
    bundle.putString("Module", myWorkflow.getModule());
    bundle.putLong("DocumentId", myWorkflow.getDocumentId());
    bundle.putInt("type", 0);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * Sets the filter's start date from a period, then reloads. With isAll true and option "month",
   * the start is amount months back; for any other option it is amount - 1 days back, so 7 becomes
   * 6. An amount of 0 keeps 1990-01-01. With isAll false the start is one month back. When isAll
   * is true, amount and option must be non-null, since amount is unboxed for the comparison with 0
   * and option.equals is called.
   */
  @Override
  public void showResult(boolean isAll, Integer amount, String option) {
    String startDate = "1990-01-01";
    if (isAll) {
      if (option.equals("month")) {
        startDate = amount != 0 ? DateUtil.formatMonthsAgo("yyyy-MM-dd", amount)
            : "1990-01-01";
      } else {
        startDate = amount != 0 ? DateUtil.formatDaysAgo("yyyy-MM-dd", amount - 1)
            : "1990-01-01";
      }
    } else {
      startDate = DateUtil.formatMonthsAgo("yyyy-MM-dd", 1);
    }
    filter.setDateFrom(startDate);
    syncFilterToViews();
    reloadList();
  }

  /**
   * Builds the reject dialog: confirm routes to onRejectConfirm with this workflow, and cancel
   * hides the keyboard. The hint marks the comment as required exactly when onRejectConfirm will
   * demand one.
   */
  @Override
  public void showDetail(MyWorkflow myWorkflow) {

    ConfirmDialog dialog = new DialogBuilder()
        .layoutRes(R.layout.m18workflow_dialog_input_comment_action, true)
        .positiveResWithCallback(R.string.m18base_btn_confirm, dialog1 -> onRejectConfirm(myWorkflow, dialog1))
        .negativeResWithCallback(R.string.m18base_btn_cancel, this::onRejectCancel).build(getContext());

    final View contentView = CustomViewDialog.getCustomView(dialog);

    AppCompatTextView tvTitle = contentView.findViewById(R.id.tv_title);
    tvTitle.setText(getString(R.string.m18workflow_action_reject));

    String document = myWorkflow.getModuleName() + " - " + myWorkflow.getDocumentCode();

    AppCompatTextView tvLabel = contentView.findViewById(R.id.tv_label);
    tvLabel.setText(getString(R.string.m18workflow_dialog_message) + "\n" + document);

    EditText editText = contentView.findViewById(R.id.met_comment);
    SoftKeyboardHelper.showKeyboard(requireContext(), editText);

    if (myWorkflow.isCommentRequired()) {
      editText.setHint(getString(R.string.m18workflow_tip_input_comment));
    } else {
      editText.setHint(getString(R.string.m18workflow_tip_input_comment_optional));
    }

    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    dialog.show();
  }

  /**
   * Removes the first item with this instance id and hands the list back to the adapter. The break
   * is needed: continuing a for-each after removing from the list would throw
   * ConcurrentModificationException.
   */
  @Override
  public void setSelectedId(long instanceId) {
    List<MyWorkflow> data = adapter.getData();
    for (MyWorkflow myWorkflow : data) {
      if (myWorkflow.getInstanceId() == instanceId) {
        data.remove(myWorkflow);
        break;
      }
    }
    adapter.setNewData(data);
  }

  /**
   * Builds the pass dialog. The hint shows the comment as required only when isCommentRequired is
   * true and isCommentReqForRejectOrRev is false, matching the one case where onPassConfirm
   * refuses an empty comment.
   */
  @Override
  public void showEditor(MyWorkflow myWorkflow) {

    ConfirmDialog dialog = new DialogBuilder()
        .layoutRes(R.layout.m18workflow_dialog_input_comment_action, true)
        .positiveResWithCallback(R.string.m18base_btn_confirm, dialog1 -> onPassConfirm(myWorkflow, dialog1))
        .negativeResWithCallback(R.string.m18base_btn_cancel, this::onPassCancel).build(getContext());

    final View contentView = CustomViewDialog.getCustomView(dialog);

    AppCompatTextView tvTitle = contentView.findViewById(R.id.tv_title);
    tvTitle.setText(getString(R.string.m18workflow_action_pass));

    String document = myWorkflow.getModuleName() + " - " + myWorkflow.getDocumentCode();

    AppCompatTextView tvLabel = contentView.findViewById(R.id.tv_label);
    tvLabel.setText(getString(R.string.m18workflow_dialog_message) + "\n" + document);

    EditText editText = contentView.findViewById(R.id.met_comment);
    SoftKeyboardHelper.showKeyboard(requireContext(), editText);

    if (myWorkflow.isCommentRequired()) {

      if (myWorkflow.isCommentReqForRejectOrRev()) {
        editText.setHint(getString(R.string.m18workflow_tip_input_comment_optional));
      } else {
        editText.setHint(getString(R.string.m18workflow_tip_input_comment));
      }

    } else {
      editText.setHint(getString(R.string.m18workflow_tip_input_comment_optional));

    }

    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    dialog.show();
  }

  /**
   * Stops the spinner and replaces the list with the error text.
   */
  @Override
  public void showMessage(String message) {
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showErrorText(message);
  }

  /**
   * Returns to the same empty state initView ends in, with the batch bar hidden.
   */
  @Override
  public void refresh() {
    tvSelect.setVisibility(View.GONE);
    tvPass.setVisibility(View.GONE);
    tvReject.setVisibility(View.GONE);
    srlRefresh.setRefreshing(false);
    adapter.setNewData(null);
    adapter.showEmpty();
  }

  /**
   * Re-enables swipe and load-more after a page arrives. With isEnd true the footer marks the end
   * of the list; otherwise load-more stays ready for the next scroll.
   */
  @Override
  public void setRefreshing(boolean isEnd) {
    srlRefresh.setEnabled(true);
    adapter.setEnableLoadMore(true);
    adapter.notifyDataSetChanged();

    if (isEnd) {
      adapter.loadMoreEnd();
    } else {
      adapter.loadMoreComplete();
    }
  }

  /**
   * Shows the presenter's current workflows and the batch bar. When there are no more pages,
   * loadMoreEnd marks the list finished; otherwise load-more is switched back on.
   */
  @Override
  public void setLoading(boolean hasLoadMore) {
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    adapter.setNewData(presenter.getWorkflows());
    tvSelect.setVisibility(View.VISIBLE);
    tvPass.setVisibility(View.VISIBLE);
    tvReject.setVisibility(View.VISIBLE);

    if (hasLoadMore) {
      adapter.setEnableLoadMore(true);
    } else {
      adapter.loadMoreEnd();
    }
  }

  /**
   * Asks for the camera permission. When it is granted, MiddleActivity starts with isScan true and
   * this fragment's layout id, which ScanEvent later matches; when it is denied, a toast is shown.
   */
  public void openScanner() {
    askPermission(new BaseActivity.PermissionCallback() {
      @Override
      public void onGranted(List<String> permissions) {
        Intent intent = new Intent(context, MiddleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isScan", true);
        bundle.putInt("layoutId", getLayoutId());
        intent.putExtras(bundle);
        context.startActivity(intent);
      }

      @Override
      public void onDenied(List<String> permissions) {
        showToastRes(com.zaldator.m18base.R.string.m18base_message_no_camera_permission);
      }
    }, Manifest.permission.CAMERA);
  }

  /**
   * Returns true when either date is empty. Otherwise the dates are compared as plain strings,
   * which orders them by date only for zero-padded year-first text such as the yyyy-MM-dd values
   * showResult writes. A start after the end shows a toast and returns false, and equal dates
   * pass.
   */
  public final boolean checkDateRange(String startDate, String endDate) {
    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
      if (startDate.compareTo(endDate) > 0) {
        showToastRes(R.string.m18workflow_message_date_error);
        return false;
      }
    }
    return true;
  }

  /**
   * Applies the filter panel: reads the views into filter, closes the menu, then reloads the list.
   */
  @Override
  public void hideLoading() {
    readFilterFromViews();
    dvFilter.closeMenu();
    reloadList();
  }

  @Override
  public MyWorkflowFilter getFilter() {
    return filter;
  }

  /**
   * Dismisses any earlier batch dialog held in the field before replacing it, so repeated taps
   * leave one on screen.
   */
  public void showBatchPassDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = new DialogBuilder().messageText(getString(R.string.m18workflow_dialog_message))
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::onBatchPassConfirm)
        .negativeResWithCallback(R.string.m18base_btn_cancel, ConfirmDialog::dismiss).build(context);
    dialog.show();
  }

  /**
   * Same as showBatchPassDialog, except that confirming calls rejectSelected.
   */
  public void showBatchRejectDialog() {
    if (dialog != null) {
      dialog.dismiss();
    }
    dialog = new DialogBuilder().messageText(getString(R.string.m18workflow_dialog_message))
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::onBatchRejectConfirm)
        .negativeResWithCallback(R.string.m18base_btn_cancel, ConfirmDialog::dismiss).build(context);
    dialog.show();
  }

}
