/*
 * Runs a roster search screen: a drop-down filter holds a required work group, an optional
 * worksite and a required start and end date, and confirming it builds an employee list plus a
 * horizontal date header and asks the presenter for the first page. Paging state lives in the
 * activity-wide LeaveQueryFilter config, not in the fragment: the page number, the employees
 * loaded so far, the total count and the record limit. Every reset therefore clears both the
 * adapter data and that config before loading again. showDocTypes appends each page and rebuilds
 * the header columns. Cell selection for multiple-select mode collects in selectedItems through
 * showDocItem, and event-bus results are accepted only when their source id matches this
 * fragment's hashCode.
 */
package com.zaldator.m18roster.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.RosterDisplayOptionPresenter;
import com.zaldator.m18mobile.LeaveDetailPresenter;
import com.zaldator.m18mobile.LeaveQueryFilter;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ItemGroup;
import com.zaldator.m18mobile.RosterDayData;
import com.zaldator.m18mobile.RosterDetailPresenter;
import com.zaldator.m18mobile.RosterEmployee;
import com.zaldator.m18mobile.RosterUtil;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.DocSearchView;
import com.zaldator.m18mobile.WorkGroupItem;
import com.zaldator.m18mobile.WorkSiteContract;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.adapter.RosterArrangeAdapter;
import com.zaldator.m18roster.adapter.RosterDateAdapter;
import com.zaldator.m18roster.adapter.RosterMoreDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RosterMainFragment extends MediaPickerFragment implements DocSearchView {

  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.iv_add) public ImageView ivArrow;
  @BindView(R.id.roster_work_group) public LookupFieldHorizontal rosterWorkGroup;
  @BindView(R.id.roster_worksite) public LookupFieldHorizontal rosterWorksite;
  @BindView(R.id.dv_filter) public DropDownMenuView dvFilter;
  @BindView(R.id.btn_confirm) public Button btnConfirm;
  @BindView(R.id.btn_cancel) public Button btnCancel;
  @BindView(R.id.ldp_start_date) public TimeFieldHorizontal ldpStartDate;
  @BindView(R.id.ldp_end_date) public TimeFieldHorizontal ldpEndDate;
  @BindView(R.id.roster_arrange) public RecyclerView rosterArrange;
  @BindView(R.id.date) public RecyclerView date;
  @BindView(R.id.finish_selection) public TextView finishSelection;
  @BindView(R.id.cancel) public TextView cancel;

  /**
   * Injected through setPresenter and used without null checks by the click handlers and event
   * methods, so it must be set before the view is used.
   */
  public WorkSiteContract presenter;

  /**
   * Cells picked in multiple-select mode, in pick order. The list is never reassigned, so the
   * static accessor and every handler share this same object.
   */
  public final List<ItemGroup> selectedItems = new ArrayList<>();
  /**
   * Created lazily by the first successful searchRoster, together with dateAdapter, so both stay
   * null until then; this is why most uses check for null.
   */
  public RosterArrangeAdapter arrangeAdapter;
  public RosterDateAdapter dateAdapter;
  @BindView(R.id.tv_work_group) public TextView tv_work_group;
  @BindView(R.id.tv_work_site) public TextView tv_work_site;

  /**
   * Returns the live list, not a copy, so callers that change it change the fragment's selection.
   */
  public static List getSelectedItems(RosterMainFragment rosterMainFragment) {
    return rosterMainFragment.selectedItems;
  }

  public static RosterArrangeAdapter getArrangeAdapter(RosterMainFragment rosterMainFragment) {
    return rosterMainFragment.arrangeAdapter;
  }

  @Override
  public AssistantEbiPresenterBase getPresenter() {
    return presenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18roster_fragment_roster_main;
  }

  public void setPresenter(WorkSiteContract presenter) {
    this.presenter = presenter;
  }

  @Override
  public void initPresenterView() {
    tvTitle.setText(R.string.m18roster_name);
    finishSelection.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The button's current label decides its role. While it shows the plain multiple-select
        // text, a tap enters multiple-select mode. Otherwise it acts as "finish" and opens details
        // for the chosen cells with type EMPTY and an empty month. With nothing chosen it does
        // nothing.
        if (String.valueOf(finishSelection.getText()).equals(getString(R.string.m18roster_button_multiple))) {
          getActivityConfig(LeaveQueryFilter.class).setMultipleSelect(true);
          cancel.setVisibility(View.VISIBLE);
          finishSelection.setText(getString(R.string.m18roster_button_multiple_finish));
        } else {
          if (!selectedItems.isEmpty()) {
            showSearchResults(selectedItems, RosterDayData.DayType.EMPTY.getNumber(), "");
         }
        }
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finishSelection.setText(getString(R.string.m18roster_button_multiple));
        getActivityConfig(LeaveQueryFilter.class).setMultipleSelect(false);
        // Each chosen cell is redrawn once multiple-select is off. The list is cleared only
        // afterwards because the loop still needs it.
        if (!selectedItems.isEmpty()) {
          for (ItemGroup rosterCell : selectedItems) {
            arrangeAdapter.refreshItem(rosterCell);
          }
        }
        cancel.setVisibility(View.GONE);
        selectedItems.clear();
      }
    });
    // The back icon reopens the filter if it is closed; if the filter is already open, it falls
    // through to allowsBackPress.
    ivBack.setOnClickListener(this::onFilterClick);
    btnCancel.setOnClickListener(this::onCancelClick);
    btnConfirm.setOnClickListener(this::onConfirmClick);
    rosterWorkGroup.setOnLookupListener(this::onWorkGroupLookupClick);
    rosterWorkGroup.setRequire(true);
    rosterWorksite.setOnLookupListener(this::onWorkSiteLookupClick);
    ivArrow.setOnClickListener(this::showDisplayOptions);
    ldpStartDate.setValue(getActivityConfig(LeaveQueryFilter.class).getStartDate());
    ldpStartDate.setRequire(true);
    ldpEndDate.setValue(getActivityConfig(LeaveQueryFilter.class).getEndDate());
    ldpEndDate.setRequire(true);
    // These checks run before a new date is accepted and reject any choice that would put the
    // start after the end.
    ldpStartDate.setBeforeDateSelectListener(this::validateStartDate);
    ldpEndDate.setBeforeDateSelectListener(this::validateEndDate);
    rosterWorkGroup.setLabel(R.string.m18roster_work_group);
    rosterWorksite.setLabel(R.string.m18roster_worksite);
    // The filter opens on entry so that criteria are chosen before any search runs.
    dvFilter.openMenu();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // When the fragment is shown again, it relinks the header to the list, redraws both lists,
    // drops any stale selection and restores the button label from the shared multiple-select
    // flag.
    if (!hidden) {
      if (arrangeAdapter != null) {
        arrangeAdapter.setupRecyclerView(date);
      }
      refreshAdapters();
      selectedItems.clear();
      if (getActivityConfig(LeaveQueryFilter.class).isMultipleSelect()) {
        finishSelection.setText(getString(R.string.m18roster_button_multiple_finish));
      } else {
        finishSelection.setText(getString(R.string.m18roster_button_multiple));
      }
      // A flagged refresh restarts paging. The adapter rows and the config's employee list are
      // emptied and the page is set to 1 before loadRoster, so the reload does not append to old
      // rows.
      if(getActivityConfig(LeaveQueryFilter.class).isNeedRefresh()){

        if (arrangeAdapter != null) {
          arrangeAdapter.setEnableLoadMore(false);
          arrangeAdapter.getData().clear();
        }
        getActivityConfig(LeaveQueryFilter.class).setPage(1);
        getActivityConfig(LeaveQueryFilter.class).setEmployees(new ArrayList<>());
        presenter.loadRoster(ldpStartDate.getValue(), ldpEndDate.getValue());
      }
    }
  }

  @SuppressLint("NotifyDataSetChanged")
  public final void refreshAdapters() {
    // Only arrangeAdapter is tested because searchRoster creates both adapters in the same call,
    // so a non-null arrangeAdapter implies a non-null dateAdapter.
    if (arrangeAdapter != null) {
      arrangeAdapter.notifyDataSetChanged();
      dateAdapter.notifyDataSetChanged();
    }
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWorkGroupSearchEvent(WorkGroupItem event){
    // Events carry the id of the fragment that started the lookup, so any other instance ignores
    // them.
    if(this.hashCode() == event.getSourceId()){
      if(arrangeAdapter != null){
        arrangeAdapter.getData().clear();
        arrangeAdapter.setEnableLoadMore(false);
      }
      // A new work group invalidates earlier results and the worksite. Paging, the employees, the
      // leave-type map and the worksite are cleared in the config, in both worksite labels and in
      // the presenter (id 0) before the group is applied.
      getActivityConfig(LeaveQueryFilter.class).setPage(1);
      getActivityConfig(LeaveQueryFilter.class).setEmployees(new ArrayList<>());
      getActivityConfig(LeaveQueryFilter.class).setLeaveTypeMap(new HashMap<>());
      getActivityConfig(LeaveQueryFilter.class).setWorksite("");
      rosterWorksite.setValue("");
      tv_work_site.setText("");
      presenter.setWorksiteId(0);
      ivArrow.setVisibility(View.VISIBLE);
      rosterWorkGroup.setValue(event.getWorkGroup().getDescAndCode());
      tv_work_group.setText(event.getWorkGroup().getDescAndCode());
      presenter.setWorkGroup(event.getWorkGroup());
    }

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupResult(LookupEvent2 event){
    // Uses the same source-id check. The worksite is shown by its code, while the presenter
    // receives its numeric id.
    if(this.hashCode() == event.getSourceId()){
      rosterWorksite.setValue(event.getResult().getStCode());
      tv_work_site.setText(event.getResult().getStCode());
      presenter.setWorksiteId(event.getResult().getStId());
    }
  }

  // Loads the next page unless the configured record limit has been reached
  public final void loadMoreData() {
    // "ALL" means no cap, and every call loads another page. Any other value must parse as an
    // integer, or parseInt throws. The code counts 10 records per page. Example with "25": 25/10
    // is 2, so a page is requested while the page number is below 2. After that, another page is
    // requested only while fewer than 25 employees are held, because 25%10 is 5. With "20", 20%10
    // is 0, so load-more is switched off instead.
    if(!getActivityConfig(LeaveQueryFilter.class).getMaxNumRec().equals("ALL")){
      if(getActivityConfig(LeaveQueryFilter.class).getPage() < Integer.parseInt(getActivityConfig(LeaveQueryFilter.class).getMaxNumRec())/10){
        presenter.loadRoster(ldpStartDate.getValue(), ldpEndDate.getValue());
      }else {
        if(getActivityConfig(LeaveQueryFilter.class).getEmployees().size() < Integer.parseInt(getActivityConfig(LeaveQueryFilter.class).getMaxNumRec())){
          if(Integer.parseInt(getActivityConfig(LeaveQueryFilter.class).getMaxNumRec())%10 != 0){
            presenter.loadRoster(ldpStartDate.getValue(), ldpEndDate.getValue());
          }else {
            if(arrangeAdapter != null){
            arrangeAdapter.setEnableLoadMore(false);
          }
          }

        }else {
          if(arrangeAdapter != null){
            arrangeAdapter.setEnableLoadMore(false);
          }
        }
      }
    }else {
      presenter.loadRoster(ldpStartDate.getValue(), ldpEndDate.getValue());
    }
  }

  private void onFilterClick(View view) {
    if (!dvFilter.isMenuShowing()) {
      dvFilter.openMenu();
    } else {
      // The menu is already open here, so the back icon acts as a back press.
      allowsBackPress();
    }
  }

  private void onCancelClick(View view) {
    closeFilter();
  }

  private void onConfirmClick(View view) {
    searchRoster();
  }

  private void onWorkGroupLookupClick(View view) {
    presenter.navigateToWorkGroup();
  }

  private void onWorkSiteLookupClick(View view) {
    presenter.addWorksiteMenu();
  }

  @Override
  public void showDocTypes(List<RosterEmployee> employeeList) {
    // The config's employee list is extended and stored back, which keeps the running total across
    // pages. Load-more stays enabled only while that total is below the config's total count.
    List<RosterEmployee> oldList = getActivityConfig(LeaveQueryFilter.class).getEmployees();
    oldList.addAll(employeeList);
    getActivityConfig(LeaveQueryFilter.class).setEmployees(oldList);
    arrangeAdapter.addData(employeeList);
    arrangeAdapter.setEnableLoadMore(oldList.size()<getActivityConfig(LeaveQueryFilter.class).getTotalCount());
    // Optional summary columns come first, in fixed order: rest day, holiday and one per leave
    // type for opening, then the same three kinds for closing. One label per day follows. Example:
    // with rest-day opening on, holiday closing on, leave opening on for two types and a three-day
    // range, the header has 1+2+1+3 = 7 labels. Leave columns follow the iteration order of the
    // map's values.
    List<String> list = RosterUtil.getDateList(ldpStartDate.getValue(), ldpEndDate.getValue(),
        requireContext());
    List<String> displayList = new ArrayList<>();
    if(getActivityConfig(LeaveQueryFilter.class).isShowRestDayOpening()){
      displayList.add(getString(R.string.m18roster_display_rd));
    }
    if(getActivityConfig(LeaveQueryFilter.class).isShowHolidayOpening()){
      displayList.add(getString(R.string.m18roster_display_hol));
    }
    if(getActivityConfig(LeaveQueryFilter.class).isShowLeaveOpening() && getActivityConfig(LeaveQueryFilter.class).getLeaveTypeMap()!=null && !getActivityConfig(LeaveQueryFilter.class).getLeaveTypeMap().isEmpty()){
      for (String description:getActivityConfig(LeaveQueryFilter.class).getLeaveTypeMap().values()){
        displayList.add(description+" "+getString(R.string.m18roster_display_leave));
      }
    }
    if(getActivityConfig(LeaveQueryFilter.class).isShowRestDayClosing()){
      displayList.add(getString(R.string.m18roster_display_rd_close));
    }
    if(getActivityConfig(LeaveQueryFilter.class).isShowHolidayClosing()){
      displayList.add(getString(R.string.m18roster_display_hol_close));
    }
    if(getActivityConfig(LeaveQueryFilter.class).isShowLeaveClosing() && getActivityConfig(LeaveQueryFilter.class).getLeaveTypeMap()!=null && !getActivityConfig(LeaveQueryFilter.class).getLeaveTypeMap().isEmpty()){
      for (String description:getActivityConfig(LeaveQueryFilter.class).getLeaveTypeMap().values()){
        displayList.add(description+" "+ getString(R.string.m18roster_display_leave_close));
      }
    }
      displayList.addAll(list);


    dateAdapter.setNewData(displayList);
    // The header is relinked to the list after its data is replaced.
    arrangeAdapter.setupRecyclerView(date);
  }

  @Override
  public void showDocItem(ItemGroup data, int position, boolean show) {
    // The same cell can be added twice, and remove drops only its first occurrence. The label then
    // shows the finish text alone when the list is empty, or the selection text with the count in
    // brackets.
    if (show) {
      selectedItems.add(data);
    } else {
      selectedItems.remove(data);
    }
    if (selectedItems.isEmpty()) {
      finishSelection.setText(getString(R.string.m18roster_button_multiple_finish));
    } else {
      finishSelection.setText(getString(R.string.m18roster_button_multiple_finish_selection) + "(" + selectedItems.size() + ")");
    }
  }

  public Dialog dialog;

  @Override
  public void showDocRadar(List<RosterDayData> dayData, ItemGroup rosterCell) {
    // A new dialog is built on every call and kept in the field so that showSearchResults can
    // close it before navigating.
    dialog = new Dialog(getHostActivity());
    View v = getLayoutInflater().inflate(R.layout.m18roster_fragment_roster_more_detail, null);
    RecyclerView rvList = v.findViewById(R.id.recycler);
    TextView tvTitle = v.findViewById(R.id.date_time);
    tvTitle.setText(rosterCell.getName());
    LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
    rvList.setLayoutManager(layoutManager);
    RosterMoreDetailAdapter rosterMoreDetailAdapter = new RosterMoreDetailAdapter(dayData, this,
        rosterCell);
    rosterMoreDetailAdapter.bindToRecyclerView(rvList);
    dialog.setContentView(v);
    dialog.show();
  }

  @Override
  public void showSearchResults(List<ItemGroup> rosterCell, int type, String rosterMonth) {
    if (dialog != null) {
      if (dialog.isShowing()) {
        dialog.cancel();
      }
    }
    // Leave details use only the first cell, so the list must not be empty. The loop keeps the id
    // and code of the last LEAVE entry in that cell; if there is none, they stay 0 and "".
    if (type == RosterDayData.DayType.LEAVE.getNumber()) {
      ItemGroup cell = rosterCell.get(0);
      long leaveSettingId = 0;
      String leaveType = "";
      for (RosterDayData dayData : cell.getItems()) {
        if (dayData.getType() == RosterDayData.DayType.LEAVE.getNumber()) {
          leaveSettingId = dayData.getId();
          leaveType = dayData.getCode();
        }
      }
      LeaveAppDetailFragment leaveAppDetailFragment = new LeaveAppDetailFragment();
      LeaveDetailPresenter leaveDetailPresenter = new LeaveDetailPresenter(leaveAppDetailFragment,
          cell.getId(), leaveSettingId, leaveType);
      leaveAppDetailFragment.setContract(leaveDetailPresenter);
      openFragment(leaveAppDetailFragment);
    } else {
      // Every other type passes all cells, the type and the month to the detail presenter, with an
      // empty Bundle as arguments.
      RosterDetailFragment rosterDetailFragment = new RosterDetailFragment();
      RosterDetailPresenter rosterDetailPresenter = new RosterDetailPresenter(rosterDetailFragment, rosterCell, type, rosterMonth);
      Bundle bundle = new Bundle();
      rosterDetailFragment.setArguments(bundle);
      rosterDetailFragment.setPresenter(rosterDetailPresenter);
      openFragment(rosterDetailFragment);
    }
  }

  private boolean validateStartDate(String newStartDate) {
    return validateDateRange(newStartDate, ldpEndDate.getValue());
  }

  private boolean validateEndDate(String newEndDate) {
    return validateDateRange(ldpStartDate.getValue(), newEndDate);
  }

  /**
   * Compares the strings as text, so the order matches date order only when both values share a
   * zero-padded, year-first format. If either value is empty, the range is accepted.
   */
  public final boolean validateDateRange(String startDate, String endDate) {
    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
      if (startDate.compareTo(endDate) > 0) {
        showSnackBarRes(R.string.m18roster_message_date_error);
        return false;
      }
    }

    return true;
  }

  private void showDisplayOptions(View view) {
    RosterDisplayOptionFragment rosterDisplayOptionFragment = new RosterDisplayOptionFragment();
    RosterDisplayOptionPresenter rosterOptionPresenter = new RosterDisplayOptionPresenter(rosterDisplayOptionFragment);
    rosterDisplayOptionFragment.setPresenter(rosterOptionPresenter);
    openFragment(rosterDisplayOptionFragment);
  }

  /**
   * Once a search has run, cancelling only closes the menu. Before any search, it also performs a
   * back press, since nothing lies behind the filter.
   */
  public final void closeFilter() {
    if(getActivityConfig(LeaveQueryFilter.class).isSearched()) {
      if (dvFilter.isMenuShowing()) {
        dvFilter.closeMenu();
      }
    }else {
      if (dvFilter.isMenuShowing()) {
        dvFilter.closeMenu();
      }
      allowsBackPress();
    }
  }

  public final void searchRoster() {
    // A work group is required; without one, only a toast appears and nothing is loaded.
    if(rosterWorkGroup.getValue()!=null && !rosterWorkGroup.getValue().isEmpty()) {
      getActivityConfig(LeaveQueryFilter.class).setSearched(true);
      if (dvFilter.isMenuShowing()) {
        dvFilter.closeMenu();
      }


      // On repeat searches, old rows are cleared and load-more is registered and enabled again.
      // The page and the employee list are then reset before the first page is requested.
      if (arrangeAdapter != null) {
        arrangeAdapter.getData().clear();
        arrangeAdapter.setOnLoadMoreListener(this::loadMoreData, rosterArrange);
        arrangeAdapter.setEnableLoadMore(true);
      }
      getActivityConfig(LeaveQueryFilter.class).setPage(1);
      getActivityConfig(LeaveQueryFilter.class).setEmployees(new ArrayList<>());
      rosterArrange.setLayoutManager(new LinearLayoutManager(context));
      // On the first search, the adapter is created empty, bound to the list and given the custom
      // load-more footer and the paging callback.
      if (arrangeAdapter == null) {
        arrangeAdapter = new RosterArrangeAdapter(new ArrayList<>(), this);
        arrangeAdapter.bindToRecyclerView(rosterArrange);
        arrangeAdapter.setLoadMoreView(new CustomLoadMoreView());
        arrangeAdapter.setOnLoadMoreListener(this::loadMoreData,rosterArrange);
      }
      LinearLayoutManager dateLayoutManager = new LinearLayoutManager(context);
      dateLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
      date.setLayoutManager(dateLayoutManager);

      if (dateAdapter == null) {
        dateAdapter = new RosterDateAdapter(new ArrayList<>(), this);
        dateAdapter.bindToRecyclerView(date);
      }
      // Consume all touches so the date header cannot be scrolled by hand
      date.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          return true;
        }
      });
      // Runs after both adapters exist, to tie the date header to the employee list.
      arrangeAdapter.setupRecyclerView(date);

      presenter.loadRoster(ldpStartDate.getValue(), ldpEndDate.getValue());
    }else {
      showToastRes(R.string.m18roster_tip);
    }
  }

  @Override
  public void disableLoadMore() {
    // Has no null check, so it is valid only after searchRoster has created the adapter.
    arrangeAdapter.setEnableLoadMore(false);
  }
}
