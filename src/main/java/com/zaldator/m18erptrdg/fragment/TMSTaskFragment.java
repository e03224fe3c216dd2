/*
 * Shows a list of TMS tasks that can be filtered in several ways. Typing in metValue narrows the
 * list by task code. A dropdown table of footer fields, taken from the activity's TaskListModel
 * config, serves as a search form. A select-all label tracks how many tasks are checked. The
 * fragment keeps the adapters and view state, while the TaskListContract presenter owns the task
 * list and is called for every data action. setPresenter must run before initPresenterView,
 * because the task adapter, the table adapter and every later callback read presenter. Tapping an
 * editable task opens its detail through the presenter, and updateTask pushes a TMSDetailFragment
 * for a given task and index. EventBus lookup and save events are passed on to the presenter on
 * the main thread.
 */
package com.zaldator.m18erptrdg.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.TMSTaskAdapter;
import com.zaldator.m18erptrdg.adapter.TMSTaskTableAdapter;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;
import com.zaldator.m18mobile.TmsDetailPresenter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.TMSTaskSaveEvent;
import com.zaldator.m18mobile.TaskStorage;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.TaskListModel;
import com.zaldator.m18mobile.TaskListContract;
import com.zaldator.m18mobile.TaskListView;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LookupEvent2;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TMSTaskFragment extends BaseFragment3 implements TaskListView{

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.sfv_search)
  public SearchFilterView sfvSearch;
  @BindView(R.id.btn_cancel)
  public Button btnCancel;
  @BindView(R.id.btn_confirm)
  public Button btnConfirm;
  @BindView(R.id.dv_filter)
  public DropDownMenuView dvFilter;
  @BindView(R.id.rv_my)
  public RecyclerView rvMy;
  @BindView(R.id.srl_refresh)
  public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.tv_download)
  public TextView tvDownload;
  @BindView(R.id.tv_select)
  public TextView tvSelect;
  @BindView(R.id.tv_upload)
  public TextView tvUpload;
  @BindView(R.id.rv_table)
  public RecyclerView rvTable;
  @BindView(R.id.met_value)
  public MaterialEditText metValue;
  public TMSTaskAdapter adapter;
  public TMSTaskTableAdapter tableAdapter;
  /**
   * Starts true. onItemChildClicked sets it false once every task is checked or confirmed, and
   * true otherwise.
   */
  public boolean allSelected = true;

  public TaskListContract presenter;

  @Override
  public void initPresenterView() {
    tvUpload.setVisibility(View.GONE);
    metValue.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        //禁止输入回车换行 替换成空
        int hasReturnNum = s.length();
        // Walks from the end toward the start and deletes each "\n". The length check is needed
        // because each replace shortens s. For "ab\nc" (length 4), the pass at 3 removes the
        // newline, leaving "abc".
        while (hasReturnNum>0){
          if(hasReturnNum <= s.length() && s.subSequence(hasReturnNum-1,hasReturnNum).toString().equals("\n") ){
            s.replace(hasReturnNum - 1, hasReturnNum, "");
          }
          hasReturnNum--;
        }

        // Rebuilds the list from the presenter's full task list on every edit, so deleting
        // characters brings back earlier matches. An empty text matches every task, because
        // contains("") is true.
        List<TMSTask> list = getPresenter(TMSTaskFragment.this).getTaskList();
        List<TMSTask> matchingTasks = new ArrayList<>();
        for (TMSTask tmsTask : list) {
          // A case-sensitive substring match on the task code.
          if (tmsTask.getCode().contains(s)) {
            matchingTasks.add(tmsTask);
          }
        }
        // Replaces only the adapter's data; the presenter's list is left unchanged.
        getAdapter(TMSTaskFragment.this).setNewData(matchingTasks);
      }
    });

    tvTitle.setText("TMS");
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        allowsBackPress();
      }
    });
    btnCancel.setOnClickListener(this::onCancelClicked);
    btnConfirm.setOnClickListener(this::onConfirmClicked);
    sfvSearch.setOnClickListener(this::onSearchClicked);

    adapter = new TMSTaskAdapter(this, presenter);
    rvMy.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter.bindToRecyclerView(rvMy);
    adapter.initEmptyView();
    adapter.setOnItemChildClickListener(this::onItemChildClicked);
    adapter.setOnItemClickListener(this::onItemClicked);
    srlRefresh.setOnRefreshListener(this::onRefresh);
    tvUpload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getPresenter(TMSTaskFragment.this).refreshList();
      }
    });
    tvDownload.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getPresenter(TMSTaskFragment.this).loadNextPage();
      }
    });
    tvSelect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Chooses the branch by comparing the label's current text, so the label text itself holds
        // the toggle state.
        if (String.valueOf(tvSelect.getText()).equals(getString(R.string.m18base_select_all))){
          getPresenter(TMSTaskFragment.this).hideProgress();
          tvSelect.setText(R.string.m18base_select_all_not);
        }else {
          getPresenter(TMSTaskFragment.this).clearTasks();
          tvSelect.setText(R.string.m18base_select_all);
        }
      }
    });
    rvTable.setLayoutManager(new LinearLayoutManager(getContext()));
    // Starts with no data and a zero id; rows arrive later through setNewData in showFilterTable
    // and refreshItem in showFooter.
    tableAdapter = new TMSTaskTableAdapter(null, null, presenter, 0L);
    tableAdapter.bindToRecyclerView(rvTable);
    tableAdapter.registerItemTypes();
  }

  /**
   * Static accessors that the anonymous listeners above use to reach presenter and adapter through
   * the outer fragment.
   */
  public static TaskListContract getPresenter(TMSTaskFragment tmsTaskFragment) {
    return tmsTaskFragment.presenter;
  }

  public static TMSTaskAdapter getAdapter(TMSTaskFragment tmsTaskFragment) {
    return tmsTaskFragment.adapter;
  }

  private void onCancelClicked(View view) {
    dvFilter.closeMenu();
  }

  private void onConfirmClicked(View view) {
    refreshTasks();
  }

  private void onSearchClicked(View view) {
    toggleFilter();
  }

  private void onItemChildClicked(BaseQuickAdapter adapter, View view, int i) {
    TMSTask task = this.adapter.getItem(i);
    // Lets the adapter handle the child click before the check state is read below.
    this.adapter.onItemChildClick(adapter, view, i);

    // Clearing one task's check while the label reads "select all not" switches the label back at
    // once. The loop below then sets the final state.
    if (!allSelected && task != null && !task.isCheck()){
      allSelected = true;
      tvSelect.setText(R.string.m18base_select_all);
    }

    // allDone stays true only when every task is checked or confirmed; an empty list also leaves it
    // true, which shows "select all not".
    boolean allDone = true;
    for (TMSTask tmsTask : presenter.getTaskList()) {
      if (!tmsTask.isCheck() && !tmsTask.isConfirmed()){
        allDone = false;
        break;
      }
    }

    if (allDone){
      allSelected = false;
      tvSelect.setText(R.string.m18base_select_all_not);
    }else {
      allSelected = true;
      tvSelect.setText(R.string.m18base_select_all);
    }
  }

  private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    TMSTask tmsTask = adapter.getItem(i);
    // Only tasks that allow editing open a detail view; any other task shows an error snackbar.
    if (tmsTask.isAllowToEdit()) {
      presenter.openTaskDetail(tmsTask);
    } else {
      showSnackBarText(getString(R.string.m18erptrdg_tip_error));
    }
  }

  private void onRefresh() {
    // Clears the rows and turns off load-more before the presenter repopulates the list through
    // showEmptyView.
    adapter.hideEmpty();
    adapter.setNewData(null);
    adapter.setEnableLoadMore(false);
    presenter.showEmptyView();
  }

  private void onUploadConfirmed(ConfirmDialog dialog) {
    presenter.showEmptyView();
  }

  private void onUploadCancelled(ConfirmDialog dialog) {
    presenter.showEmptyView();
  }

  @Override
  public void showFilterTable(boolean showTable) {
    if (showTable) {
      List<AppSettingFooter> list = new ArrayList<>();
      for (AppSettingFooter appSettingFooter : getActivityConfig(TaskListModel.class).getFooters()) {
        if (appSettingFooter.getFieldRight() != AppSettingFooter.FIELD_RIGHT_HIDDEN) {
          list.add(appSettingFooter);
        }
      }
      if (list.isEmpty()) {
        sfvSearch.setVisibility(View.GONE);
        presenter.showEmptyView();
      } else {
        tableAdapter.setNewData(list);
        sfvSearch.setVisibility(View.VISIBLE);
        dvFilter.openMenu();
      }
      rvTable.setVisibility(View.VISIBLE);
      metValue.setVisibility(View.GONE);
    } else {
      rvTable.setVisibility(View.GONE);
      metValue.setVisibility(View.VISIBLE);
      sfvSearch.setVisibility(View.GONE);
      presenter.showProgress();
    }
  }

  public final void toggleFilter() {
    if (dvFilter.isMenuShowing()) {
      dvFilter.closeMenu();
    } else {
      dvFilter.openMenu();
    }
  }

  public void setPresenter(TaskListContract presenter) {
    this.presenter = presenter;
  }

  /**
   * Adds a suffix to each footer label whose bDesc is non-empty and not "=": "like" and "not like"
   * get localized words, anything else its raw text. For example, label "Code" with bDesc ">"
   * becomes "Code(>)". The model's footers are changed in place; a label that already ends with
   * its suffix is left as it is.
   */
  @Override
  public void onLoadFinished(boolean b, String s) {
    super.onLoadFinished(b, s);

    for (AppSettingFooter appSettingFooter : getActivityConfig(TaskListModel.class).getFooters()) {
      if (appSettingFooter.getBDesc() != null && !appSettingFooter.getBDesc().isEmpty() && !appSettingFooter.getBDesc().equals("=")) {
        if (appSettingFooter.getBDesc().equals("like")) {
          appendSuffix(appSettingFooter, "(" + getString(R.string.m18erptrdg_combo_like) + ")");
        }else if (appSettingFooter.getBDesc().equals("not like")) {
          appendSuffix(appSettingFooter, "(" + getString(R.string.m18erptrdg_combo_no_like) + ")");
        } else {
          appendSuffix(appSettingFooter, "(" + appSettingFooter.getBDesc() + ")");
        }
      }
    }
  }

  /**
   * A null label yields the text "null" plus the suffix, since the null check only decides whether
   * to append.
   */
  private static void appendSuffix(AppSettingFooter footer, String suffix) {
    String label = footer.getFieldLabel();
    if (label == null || !label.endsWith(suffix)) {
      footer.setFieldLabel(label + suffix);
    }
  }

  public void refreshTasks() {
    dvFilter.closeMenu();
    presenter.showEmptyView();
  }

  @Override
  public void showTasks(List<TMSTask> tasks) {
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(false);
    dvFilter.closeMenu();

    if (tasks.isEmpty()) {
      adapter.setNewData(new ArrayList<>());
      adapter.showEmpty();
    } else {
      adapter.setNewData(tasks);
    }
  }

  @Override
  public void showMessage(String s) {
    new DialogBuilder()
        .titleRes(R.string.m18erptrdg_dialog_complete_uploading)
        .messageText(s)
        .positiveResWithCallback(R.string.m18base_btn_confirm, this::onUploadConfirmed)
        .negativeResWithCallback(R.string.m18base_btn_cancel, this::onUploadCancelled)
        .showInFragment(this);
  }

  @Override
  public void showFooter(AppSettingFooter appSettingFooter) {
    tableAdapter.refreshItem(appSettingFooter);
  }

  @Override
  public void updateTask(TMSTask tmsTask, int i) {
    // Each call builds a new detail fragment whose presenter is bound to this task and position i.
    TMSDetailFragment tmsDetailFragment = new TMSDetailFragment();
    tmsDetailFragment.setPresenter(new TmsDetailPresenter(tmsDetailFragment, tmsTask, i));
    pushFragment(tmsDetailFragment);
  }

  @Override
  public void showTaskDetail(TMSTask tmsTask) {
    // Saves the task id under the config module's id and then asks the presenter to reload.
    TaskStorage.store(requireContext(), getActivityConfig(TaskListModel.class).getModule().getId(), tmsTask.getId());
    presenter.showEmptyView();
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erptrdg_fragment_tms_task;
  }

  @Override
  public BasePresenter getPresenter() {
    return presenter;
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      presenter.showEmptyView();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchEvent(LookupEvent2 event) {
    presenter.showMessage(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onTMSTaskSaveEvent(TMSTaskSaveEvent event) {
    presenter.showFilter(event);
    // Redraws every row after the presenter has handled the save, so rows changed in place show
    // their new state.
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showEmpty() {
    // The label follows hasMoreTasks. The adapter is then reset to the presenter's full list,
    // which drops any code filter typed in metValue.
    if (presenter.hasMoreTasks()){
      tvSelect.setText(R.string.m18base_select_all_not);
    }else {
      tvSelect.setText(R.string.m18base_select_all);
    }
    adapter.setNewData(presenter.getTaskList());
  }
}
