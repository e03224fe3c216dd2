/*
 * Shows the manager's modules in a three-column grid with the search box hidden, and opens the
 * tapped module through MobileModuleHelper. Module lists come from presenter.getModules with the
 * search text. initPresenterView only wires the views and does not load the grid; loads come from
 * onResume, onFragmentShown, a REFRESHED home event and search edits. Load failures reported
 * through onLoadResult appear as a toast.
 */
package com.zaldator.m18core.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18core.adapter.ModuleAdapter;
import com.zaldator.m18core.model.Module;
import com.zaldator.m18mobile.ActionListener;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.HomeStateEvent;
import com.zaldator.m18mobile.ModuleView;
import com.zaldator.m18mobile.MobileModuleHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Manager self-service home with a module grid and no visible search. setPresenter must be called
 * before initPresenterView and refreshModules, because both use the presenter without a null check.
 */
public class EsspManagerHomeFragment extends MediaPickerFragment implements ActionListener {
  @BindView(R.id.rl_title_layout) public RelativeLayout rlTitleLayout;
  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.sv_search) public SearchView svSearch;
  @BindView(R.id.rv_home) public RecyclerView rvHome;
  @BindView(R.id.iv_setting) public ImageView ivSetting;


  /**
   * refreshModules, which onResume calls, dereferences this, so initPresenterView must run before
   * the first resume.
   */
  public ModuleAdapter moduleAdapter;

  public ModuleView presenter;

  @Override
  public ModuleView getPresenter() {
    return presenter;
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  private void onSettingClicked(View view) {
    openSettings();
  }

  /**
   * The text argument is ignored; refreshModules reads the search box itself.
   */
  private void onSearchTextChanged(String text) {
    refreshModules();
  }

  private void onSearchSubmitted(String query) {
    refreshModules();
  }

  private void onModuleItemClicked(BaseQuickAdapter adapter, View view, int position) {
    final Module module = moduleAdapter.getItem(position);
    openModule(module);
  }

  /**
   * Passes a null bundle, so modules opened here get no extras from this screen.
   */
  public final void openModule(@Nullable Module module) {
    MobileModuleHelper.INSTANCE.openModule(getContext(), module, null);
  }

  public final void openSettings() {
    startActivity(new Intent(context, SettingActivity.class));
  }

  public void setPresenter(ModuleView presenter) {
    this.presenter = presenter;
  }

  /**
   * An empty result clears the adapter and shows its empty view; otherwise the result becomes the
   * adapter data.
   */
  public final void refreshModules() {
    if (presenter.getModules(svSearch.getSearchValue()).isEmpty()) {
      moduleAdapter.setNewData(null);
      moduleAdapter.showEmpty();
    } else {
      moduleAdapter.setNewData(presenter.getModules(svSearch.getSearchValue()));
    }
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    tvTitle.setText(presenter.getTitle());
    ivSetting.setOnClickListener(this::onSettingClicked);
    svSearch.setOnTextChangeListener(this::onSearchTextChanged);
    svSearch.setOnSearchListener(this::onSearchSubmitted);
    // Listeners stay attached though the box is hidden, and getModules still receives its current
    // text.
    svSearch.setVisibility(View.GONE);

    rvHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
    moduleAdapter = new ModuleAdapter(null);
    moduleAdapter.bindToRecyclerView(rvHome);
    moduleAdapter.initEmptyView();
    moduleAdapter.setOnItemClickListener(this::onModuleItemClicked);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeStateEvent(HomeStateEvent state) {
    if (state == HomeStateEvent.REFRESHED) {
      refreshModules();
    }
  }

  @Override
  public void onResume() {
    // Reloads on every resume, so the grid is refreshed when the user comes back from an activity
    // such as settings.
    super.onResume();
    refreshModules();
  }

  @Override
  public void onFragmentShown() {
    super.onFragmentShown();
    refreshModules();
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_essp_manager_home;
  }

  @Override
  public void onLoadResult(boolean success, String message) {
    if (!success) {
      showToastText(message);
    }
  }
}
