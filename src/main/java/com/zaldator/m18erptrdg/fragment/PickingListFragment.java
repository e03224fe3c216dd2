/*
 * Shows the picking records for a chosen location, taking the title and rows from a PickingView3
 * presenter and drawing them through a PickingDataAdapter in a RecyclerView. initPresenterView
 * wires the back button, location lookup, status radio group, search button and row clicks to
 * presenter calls. The presenter answers through showMessage when a load fails and through
 * dismissMessage when rows are ready. Tapping a row pushes a PickingDataFragment whose presenter
 * is built from that row's getBe and getId values. The back button, onDestroy and a matching
 * lookup event each reset the PickingState list held in the activity config to an empty list.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.PickingDataAdapter;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.PickingListPresenter2;
import com.zaldator.m18mobile.MessageView5;
import com.zaldator.m18mobile.PickingState;
import com.zaldator.m18mobile.PickingView3;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickingListFragment extends BaseFragment3 implements MessageView5 {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.lf_location)
  public LookupField lfLocation;
  @BindView(R.id.rb_not_yet_scanned)
  public RadioButton rbNotYetScanned;
  @BindView(R.id.rb_all)
  public RadioButton rbAll;
  @BindView(R.id.rg_group)
  public RadioGroup rgGroup;
  @BindView(R.id.btn_search)
  public Button btnSearch;
  @BindView(R.id.rv_picking_list)
  public RecyclerView rvPickingList;

  /**
   * Created in initPresenterView; showMessage and dismissMessage use it without a null check, so
   * they must not run before initPresenterView.
   */
  public PickingDataAdapter adapter;

  /**
   * Must be set through setPresenter before initPresenterView, which reads getPickingTitle from it
   * at once.
   */
  public PickingView3 presenter;

  @Override
  public PickingView3 getPresenter() {
    return presenter;
  }

  public void setPresenter(PickingView3 presenter) {
    this.presenter = presenter;
  }

  public void openPickingData(PickingData pickingData) {
    // A null row is ignored, so no detail screen is opened without data.
    if (pickingData == null) {
      return;
    }

    PickingDataFragment fragment = new PickingDataFragment();
    fragment.setPresenter(new PickingListPresenter2(fragment, pickingData.getBe(), pickingData.getId()));
    pushFragment(fragment);
  }

  @Override
  public void onFragmentShown() {
    super.onFragmentShown();
    // Runs after the base handling on every show, not only the first, so the presenter's
    // clearPicking step repeats each time this screen appears.
    presenter.clearPicking();
  }

  @Override
  public void showMessage(String text) {
    // Rows are cleared before the error text is shown, so the error never sits beside stale rows.
    adapter.setNewData(null);
    adapter.showErrorText(text);
  }

  @Override
  public void dismissMessage() {
    lfLocation.getTvLabel().setText(R.string.m18erptrdg_label_location);
    lfLocation.setValue(presenter.getPickingTitle());
    // Null and empty both end in an empty list plus the empty view; only a non-empty list reaches
    // the adapter, e.g. two rows from the presenter give two list items.
    if (presenter.getPickingData() == null || (presenter.getPickingData() != null && presenter.getPickingData().isEmpty())) {
      adapter.setNewData(new ArrayList<>());
      adapter.showEmpty();
    } else {
      adapter.setNewData(presenter.getPickingData());
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erptrdg_fragment_picking_list;
  }

  @Override
  public void initPresenterView() {
    tvTitle.setText(getModuleName());
    ivBack.setOnClickListener(this::onBackButtonClick);
    lfLocation.setOnLookupListener(this::onLocationLookupClick);
    // Marks the location as required; onSearchClick also refuses to search while the value is null
    // or empty.
    lfLocation.setRequire(true);
    rgGroup.setOnCheckedChangeListener(this::onStatusChecked);
    btnSearch.setOnClickListener(this::onSearchClick);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rvPickingList.setLayoutManager(layoutManager);
    // The adapter starts with no data and gets its empty view before any load, so the list has
    // something to show until dismissMessage or showMessage runs.
    adapter = new PickingDataAdapter(null);
    adapter.bindToRecyclerView(rvPickingList);
    adapter.initEmptyView();
    adapter.setOnItemClickListener(this::onItemClick);

    // Same label and value as dismissMessage, so the field shows the presenter's title before the
    // first load completes.
    lfLocation.getTvLabel().setText(R.string.m18erptrdg_label_location);
    lfLocation.setValue(presenter.getPickingTitle());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Resets the shared list so the next screen that reads PickingState starts from an empty list.
    getActivityConfig(PickingState.class).setPickingDataList(new ArrayList<>());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchEvent(LookupEvent2 event) {
    // Events from other screens are dropped: only a source id equal to this fragment's hashCode is
    // handled. The shared list is emptied first, then the presenter gets the event, then
    // clearPicking runs.
    if (event.getSourceId() == hashCode()) {
      getActivityConfig(PickingState.class).setPickingDataList(new ArrayList<>());
      getPresenter().showPickingItem(event);
      presenter.clearPicking();
    }
  }

  private void onBackButtonClick(View v) {
    getActivityConfig(PickingState.class).setPickingDataList(new ArrayList<>());
    allowsBackPress();
  }

  private void onLocationLookupClick(View v) {
    presenter.refreshPicking();
  }

  private void onStatusChecked(RadioGroup group, int checkedId) {
    // Submitting is enabled only while rbAll is checked; choosing rbNotYetScanned disables it.
    presenter.setSubmitEnabled(checkedId == rbAll.getId());
  }

  private void onSearchClick(View v) {
    // A null or empty location shows a tip in a snackbar and never reaches the presenter.
    if (lfLocation.getValue() == null || lfLocation.getValue().isEmpty()) {
      showSnackBarText(getString(R.string.m18erptrdg_dialog_location_tip));
    } else {
      presenter.clearPicking();
    }
  }

  private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
    openPickingData(this.adapter.getItem(position));
  }

  public void onReload() {
    // Same effect as tapping the location lookup: asks the presenter to refresh.
    presenter.refreshPicking();
  }

}
