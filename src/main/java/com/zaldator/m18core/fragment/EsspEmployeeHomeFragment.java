/*
 * Shows the employee's modules in a three-column grid with the search box hidden, and opens the
 * module the user taps. Module lists come from presenter.searchModules with the search text. The
 * grid is reloaded at the end of initPresenterView, on a REFRESHED home event, on search edits and
 * whenever the fragment is shown. Tapping the punch-card module opens a nested punch-card home
 * with its visible child modules, unless its single child has one fixed path, which then opens
 * directly. Load failures reported through onLoadFinished appear as a toast.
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
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18core.adapter.ModuleAdapter;
import com.zaldator.m18core.model.Module;
import com.zaldator.m18mobile.AppInstallChecker;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.CommonView;
import com.zaldator.m18mobile.HomeStateEvent;
import com.zaldator.m18mobile.ModuleSearchContract;
import com.zaldator.m18mobile.MobileModuleHelper;
import com.zaldator.m18mobile.ModuleSearchPresenter2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Employee self-service home. presenter may be null here; initPresenterView and refreshModules then skip
 * all presenter work.
 */
public class EsspEmployeeHomeFragment extends MediaPickerFragment implements CommonView {
  @BindView(R.id.rl_title_layout) public RelativeLayout rlTitleLayout;
  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.sv_search) public SearchView svSearch;
  @BindView(R.id.rv_home) public RecyclerView rvHome;
  @BindView(R.id.iv_setting) public ImageView ivSetting;

  public ModuleAdapter moduleAdapter;

  public ModuleSearchContract presenter;

  @Override
  public ModuleSearchContract getPresenter() {
    return presenter;
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  private void onSettingClicked(View view) {
    openSettings();
  }

  /**
   * The text argument is unused; refreshModules reads the search box itself.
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
   * Only the punch-card module gets special handling; any other module opens through
   * MobileModuleHelper with a null bundle.
   */
  public final void openModule(@Nullable Module module) {
    if (ModuleNode.PUNCH_CARD.getCode().equals(module.getModule())) {
      // Children are looked up by the punch-card code, not taken from the tapped module.
      final List<Module> modules = MobileModuleHelper.INSTANCE.getVisibleModules(ModuleNode.PUNCH_CARD.getCode());
      // A single child with the fixed path skips the nested screen; a single child with any other
      // path still goes through it.
      if (modules.size() == 1) {
        final Module m = modules.get(0);
        if (m.getPath().equals("/m18attessp/TimeCardRecActivity")) {
          // start this activity directly
          MobileModuleHelper.INSTANCE.openModule(getContext(), m, null);
          return;
        }
      }

      // Only in debuggable builds: matching uses the lower-cased module code, and the matching
      // Module objects in the list are changed in place before they reach the punch-card screen.
      if (AppUtils.isDebuggable()) { // point clock-in app modules at its debug package
        for (int i = 0; i < modules.size(); i++) {
          final Module m = modules.get(i);
          if (m.getModule().toLowerCase().contains("clockgogo")) {
            m.setAppPackage("com.cyvoria.cgg.staff.debug");
            m.setAppIcon(
                AppInstallChecker.getAppIcon(getContext(), "com.cyvoria.cgg.staff.debug"));
          }
        }
      }

      openPunchCardHome(module, modules);
    } else {
      // Uses requireContext, which throws if the fragment is detached, where the other branches
      // use getContext.
      MobileModuleHelper.INSTANCE.openModule(requireContext(), module, null);
    }
  }

  public final void openSettings() {
    startActivity(new Intent(context, SettingActivity.class));
  }

  public void setPresenter(ModuleSearchContract presenter) {
    this.presenter = presenter;
  }


  /**
   * Sets the nested fragment's presenter, built from the tapped module and its child list, before
   * handing the fragment to openFragment.
   */
  public final void openPunchCardHome(Module module, List<Module> modules) {
    final EsspPunchCardHomeFragment fragment = new EsspPunchCardHomeFragment();
    fragment.setPresenter(new ModuleSearchPresenter2(fragment, module, modules));
    openFragment(fragment);
  }

  /**
   * Empty search results clear the adapter and show its empty view; otherwise the results become
   * the adapter data. With a presenter set, moduleAdapter must already exist, so initPresenterView
   * must have run.
   */
  public final void refreshModules() {
    if (presenter != null) {
      if (presenter.searchModules(svSearch.getSearchValue()).isEmpty()) {
        moduleAdapter.setNewData(null);
        moduleAdapter.showEmpty();
      } else {
        moduleAdapter.setNewData(presenter.searchModules(svSearch.getSearchValue()));
      }
    }
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    if (presenter != null) {
      tvTitle.setText(presenter.getTitle());
    }
    ivSetting.setOnClickListener(this::onSettingClicked);
    svSearch.setOnTextChangeListener(this::onSearchTextChanged);
    svSearch.setOnSearchListener(this::onSearchSubmitted);
    // Hidden after its listeners are set; refreshModules still reads its text.
    svSearch.setVisibility(View.GONE);

    // Three columns; the adapter starts empty and the refreshModules call at the end fills it.
    rvHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
    moduleAdapter = new ModuleAdapter(null);
    moduleAdapter.bindToRecyclerView(rvHome);
    moduleAdapter.initEmptyView();
    moduleAdapter.setOnItemClickListener(this::onModuleItemClicked);
    refreshModules();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeStateEvent(HomeStateEvent state) {
    if (state == HomeStateEvent.REFRESHED) {
      refreshModules();
    }
  }

  @Override
  public void onFragmentShown() {
    super.onFragmentShown();
    refreshModules();
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18core_fragment_essp_employee_home;
  }

  @Override
  public void onLoadFinished(boolean success, String message) {
    if (!success) {
      showToastText(message);
    }
  }
}
