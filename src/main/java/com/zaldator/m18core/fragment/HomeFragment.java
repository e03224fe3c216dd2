/*
 * The main home screen shows a module grid supplied by HomePresenter. Tapping an unsupported
 * module shows a dialog with its reason. The ERP, ESSP employee and ESSP manager codes open a
 * nested home fragment whose presenter receives that node's visible modules, and any other module
 * goes to MobileModuleHelper. Typing re-queries on every change, while submitting queries only
 * non-empty text. Event-bus handlers react to scan results, home refreshes and re-login requests.
 * The presenter must be set before initPresenterView, because several calls use it without a null
 * check.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18core.adapter.ModuleAdapter;
import com.zaldator.m18core.model.Module;
import com.zaldator.m18mobile.ModuleSearchPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.StringCallback2;
import com.zaldator.m18mobile.ModulePresenter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ModuleSearchPresenter2;
import com.zaldator.m18mobile.HomeStateEvent;
import com.zaldator.m18mobile.MobileModuleHelper;
import com.zaldator.m18mobile.HomePresenter;
import com.zaldator.m18mobile.ReLoginEvent;
import com.zaldator.m18mobile.HomeView;
import com.zaldator.m18mobile.ScanResultEvent;
import com.zaldator.m18mobile.ResourceHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends MediaPickerFragment implements HomeView {

    @BindView(R.id.rl_title_layout)
    public RelativeLayout rlTitleLayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.sv_search)
    public SearchView svSearch;
    @BindView(R.id.rv_home)
    public RecyclerView rvHome;

    public ModuleAdapter adapter;

    /**
     * Set through setPresenter before the view is initialised; initPresenterView, onFragmentShown
     * and the event handlers dereference it directly.
     */
    public HomePresenter presenter;

    private void onSettingClicked(View view) {
        openSettings();
    }

    /**
     * Empty or null submits are ignored; the text-change listener handles the cleared state
     * instead.
     */
    private void onSearchSubmitted(String text) {
        if (text != null && !text.isEmpty()) {
            showModules(presenter.searchModules(text));
        }
    }

    /**
     * Unlike showModules, an empty result here does not trigger the empty view.
     */
    private void refreshModules() {
        adapter.setNewData(presenter.searchModules(svSearch.getSearchValue()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18core_fragment_home;
    }

    @Override
    public HomePresenter getPresenter() {
        return presenter;
    }

    /**
     * An empty list clears the adapter and shows its empty view, so the grid never keeps stale
     * items.
     */
    public void showModules(List<Module> data) {
        if (data.isEmpty()) {
            adapter.setNewData(null);
            adapter.showEmpty();
        } else {
            adapter.setNewData(data);
        }
    }

    /**
     * A null item is ignored. The unsupported check runs before any module-code routing.
     */
    public final void openModule(Module moduleData) {
        if (moduleData == null) {
            return;
        }
        if (!moduleData.isAppSupported()) {
            new DialogBuilder().titleText(MobileModuleHelper.INSTANCE.getLocalizedName(moduleData)).messageText(ResourceHelper.getString(moduleData.getAppUnsupportedReason())).positiveRes(R.string.m18base_btn_close).showInFragment(this);
        } else {
            // The first match wins; the codes are compared in the order ERP, employee, manager.
            if (moduleData.getModule().equals(ModuleNode.ERP.getCode())) {
                openErpHome(moduleData, MobileModuleHelper.INSTANCE.getVisibleModules(ModuleNode.ERP.getCode()));
            } else if (ModuleNode.ESSP_EMPLOYEE.getCode().equals(moduleData.getModule())) {
                openEmployeeHome(moduleData, MobileModuleHelper.INSTANCE.getVisibleModules(ModuleNode.ESSP_EMPLOYEE.getCode()));
            } else if (ModuleNode.ESSP_MANAGER.getCode().equals(moduleData.getModule())) {
                openManagerHome(moduleData, MobileModuleHelper.INSTANCE.getVisibleModules(ModuleNode.ESSP_MANAGER.getCode()));
            } else {
                MobileModuleHelper.INSTANCE.openModule(getContext(), moduleData, null);
            }
        }
    }


    public final void openSettings() {
        Intent intent = new Intent(context, SettingActivity.class);
        startActivity(intent);
    }

    public void setPresenter(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each opener builds the child fragment, gives it a presenter that takes the fragment as its
     * view, then pushes it with openFragment.
     */
    public final void openErpHome(Module selectedModule, List<Module> visibleModules) {
        CE01HomeFragment fragment = new CE01HomeFragment();
        fragment.setPresenter(new ModulePresenter(fragment, selectedModule, visibleModules));
        openFragment(fragment);
    }

    public final void openEmployeeHome(Module selectedModule, List<Module> visibleModules) {
        EsspEmployeeHomeFragment fragment = new EsspEmployeeHomeFragment();
        fragment.setPresenter(new ModuleSearchPresenter2(fragment, selectedModule, visibleModules));
        openFragment(fragment);
    }

    public final void openManagerHome(Module selectedModule, List<Module> visibleModules) {
        EsspManagerHomeFragment fragment = new EsspManagerHomeFragment();
        fragment.setPresenter(new ModuleSearchPresenter(fragment, selectedModule, visibleModules));
        openFragment(fragment);
    }

    /**
     * A scan applies only when its request code equals this fragment's layout id, which is used as
     * the request tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScanEvent(ScanResultEvent event) {
        if (event.getRequestCode() == getLayoutId()) {
            svSearch.setSearchValue(event.getContent());
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initPresenterView() {
        ivSetting.setOnClickListener(this::onSettingClicked);
        // A null or empty text is turned into "" so the full module list comes back when the box
        // is cleared.
        svSearch.setOnTextChangeListener(new StringCallback2() {
            @Override
            public void onResult(String s) {
                if (getPresenter() != null) {
                    if (s != null && !s.isEmpty()) {
                        showModules(getPresenter().searchModules(s));
                    } else {
                        showModules(getPresenter().searchModules(""));
                    }
                }
            }
        });
        svSearch.setOnSearchListener(this::onSearchSubmitted);
        rvHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ModuleAdapter(null);
        adapter.bindToRecyclerView(rvHome);
        // Set up before the first showModules so an empty first result can show the empty view.
        adapter.initEmptyView();
        adapter.setOnItemClickListener((adapter, view, position) -> openModule(this.adapter.getItem(position)));
        // Only in debuggable builds: the snackbar reports which login mode applies, based on
        // whether an auth token is stored.
        if (AppUtils.isDebuggable()) {
            if (AppConfig.getInstance().getAuthToken() != null && !AppConfig.getInstance().getAuthToken().isEmpty()) {
                showSnackBarText("使用新的验证方式登录");
            } else {
                showSnackBarText("使用旧的验证方式登录");
            }
        }
        showModules(presenter.searchModules(svSearch.getSearchValue()));
    }

    @Override
    public void refreshModuleList() {
        // View.post queues the work on the UI thread, so presenter callbacks from other threads
        // can use these methods.
        rvHome.post(() -> adapter.notifyDataSetChanged());
    }

    @Override
    public void reloadModules() {
        rvHome.post(() -> refreshModules());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // Re-queries with the current search text each time the fragment becomes visible.
        showModules(presenter.searchModules(svSearch.getSearchValue()));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeStateEvent(HomeStateEvent homeState) {
        if (homeState == HomeStateEvent.REFRESHED) {
            showModules(presenter.searchModules(svSearch.getSearchValue()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReLoginEvent(ReLoginEvent mEvent) {
        presenter.reLogin();
    }
}
