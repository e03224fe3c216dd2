/*
 * Shows modules in a three-column grid with a search box, an entity button and a settings button,
 * and opens the module the user taps. Module lists come from presenter.filterModules with the
 * search text. The grid is reloaded on each search edit or submit, on a REFRESHED home event,
 * after the entity picker finishes and whenever the fragment is shown. The entity button hands
 * over to presenter.onSelectEntity. A scan result carrying this screen's layout id as its request
 * code is written into the search box.
 */
package com.zaldator.m18core.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18core.adapter.ModuleAdapter;
import com.zaldator.m18core.model.Module;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.EntityPicker;
import com.zaldator.m18mobile.HomeStateEvent;
import com.zaldator.m18mobile.ModuleContract;
import com.zaldator.m18mobile.MobileModuleHelper;
import com.zaldator.m18mobile.ScanResultEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home grid of modules with search, business-entity and settings buttons. setPresenter must be
 * called before initPresenterView, because initPresenterView reads the title from the presenter.
 */
public class CE01HomeFragment extends MediaPickerFragment implements ModuleContract.View {
    @BindView(R.id.rl_title_layout) public RelativeLayout rlTitleLayout;
    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.iv_business_entity) public ImageView ivBusinessEntity;
    @BindView(R.id.iv_setting) public ImageView ivSetting;
    @BindView(R.id.sv_search) public SearchView svSearch;
    @BindView(R.id.rv_home) public RecyclerView rvHome;
    /**
     * Set through setPresenter; the title, filtering and entity selection all dereference it
     * without a null check.
     */
    public ModuleContract presenter;
    /**
     * Created in initPresenterView, so showModules and item clicks need that method to have run
     * first.
     */
    public ModuleAdapter moduleAdapter;

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    private void onBusinessEntityClicked(View view) {
        presenter.onSelectEntity();
    }

    private void onSettingClicked(View view) {
        openSettings();
    }

    private void onSearchTextChanged(String text) {
        showModules(presenter.filterModules(text));
    }

    private void onSearchSubmitted(String query) {
        showModules(presenter.filterModules(query));
    }

    /**
     * position indexes the adapter's current data, which is the last module list shown in the
     * grid.
     */
    private void onModuleItemClicked(BaseQuickAdapter adapter, View view, int position) {
        final Module module = moduleAdapter.getItem(position);
        openModule(module);
    }

    @Override
    public ModuleContract getPresenter() {
        return presenter;
    }

    /**
     * An empty list clears the adapter data and shows the adapter's empty view in place of the
     * grid.
     */
    public void showModules(List<Module> modules) {
        if (modules.isEmpty()) {
            moduleAdapter.setNewData(null);
            moduleAdapter.showEmpty();
        } else {
            moduleAdapter.setNewData(presenter.filterModules(svSearch.getSearchValue()));
        }
    }

    /**
     * Module extras travel as one JSON string under the key "hidden" in the bundle given to
     * MobileModuleHelper. A module whose path contains "PosScannerActivity" opens only after
     * camera permission is granted; every other module opens at once.
     */
    public final void openModule(@Nullable Module module) {
        final Bundle bundle = new Bundle();
        // With no extras, the bundle stays empty rather than holding a null entry.
        if (module.getExtras() != null) {
            bundle.putString("hidden", JSON.toJSONString(module.getExtras()));
        }

        if (module.getPath() != null && module.getPath()
                .contains("PosScannerActivity")) {
            // The callback captures module and bundle, so the module opens with the same extras
            // once access is granted; a denial only shows a snackbar.
            askPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    MobileModuleHelper.INSTANCE.openModule(getContext(), module, bundle);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    showSnackBarRes(R.string.m18base_message_no_camera_permission);
                }
            }, Manifest.permission.CAMERA);
        } else {
            MobileModuleHelper.INSTANCE.openModule(getContext(), module, bundle);
        }
    }

    public final void openSettings() {
        startActivity(new Intent(context, SettingActivity.class));
    }

    public void setPresenter(ModuleContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the business-entity picker; once the user has picked one (or closed it), the grid is
     * reloaded for the entity now in use.
     */
    @Override
    @SuppressLint("CheckResult")
    public void showEntitySelector(EntityPicker entityPicker) {
        entityPicker.show(getContext()).subscribe(picked -> refreshModules(), error -> refreshModules());
    }

    /**
     * Results with any other request code are ignored, so scans aimed at other screens leave this
     * search box alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ScanEvent(ScanResultEvent event) {
        if (event.getRequestCode() == getLayoutId()) {
            svSearch.setSearchValue(event.getContent());
        }
    }

    /**
     * Filters by the text the search box holds now, so a reload after an entity change or event
     * keeps the user's current search.
     */
    @Override
    public void refreshModules() {
        showModules(presenter.filterModules(svSearch.getSearchValue()));
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(presenter.getTitle());
        ivBusinessEntity.setOnClickListener(this::onBusinessEntityClicked);
        ivSetting.setOnClickListener(this::onSettingClicked);
        svSearch.setOnTextChangeListener(this::onSearchTextChanged);
        svSearch.setOnSearchListener(this::onSearchSubmitted);

        // Three modules per row; the adapter starts with no data until the refresh at the end of
        // this method fills it.
        rvHome.setLayoutManager(new GridLayoutManager(getContext(), 3));
        moduleAdapter = new ModuleAdapter(null);
        moduleAdapter.bindToRecyclerView(rvHome);
        moduleAdapter.initEmptyView();
        moduleAdapter.setOnItemClickListener(this::onModuleItemClicked);
        // The grid is filled when the home first shows, then again each time it is shown.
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
        // super runs first, so the base class's shown handling happens before the reload.
        super.onFragmentShown();
        refreshModules();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18core_fragment_ce01_home;
    }
}
