/*
 * Shows a searchable grid of DocRadar items, three per row, and opens a detail screen for a tapped
 * item. The injected DocRadarPresenter does the loading: initPresenterView asks it to search with
 * the current search text and to load docs, and results come back through showDocs. A drop-down
 * panel holds a settings list built from the activity's AppSettingFooterModel. A layout listener
 * notices when that panel is hidden after being opened and runs the search again, so choices made
 * there take effect. setPresenter has to be called before the view is initialised, because
 * initPresenterView dereferences the presenter.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.DocRadarAdapter;
import com.zaldator.m18common.adapter.DocRadarSettingAdapter;
import com.zaldator.m18common.model.DocRadar;
import com.zaldator.m18mobile.AppSettingFooterModel;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.DocRadarPresenter;
import com.zaldator.m18mobile.DocRadarView;
import com.zaldator.m18mobile.FileDownloadPresenter;

import java.util.List;

public class DocRadarFragment extends BaseFragment3 implements DocRadarView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_setting)
    public ImageView setting;
    @BindView(R.id.met_search)
    public SearchView searchView;
    @BindView(R.id.doc_list)
    public RecyclerView docList;
    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;
    @BindView(R.id.setting_list)
    public RecyclerView settingList;
    @BindView(R.id.ly_setting)
    public LinearLayout lySetting;

    private DocRadarPresenter presenter;
    private DocRadarAdapter adapter;
    private DocRadarSettingAdapter settingAdapter;
    /**
     * True from the moment the settings menu is opened until the layout listener sees the panel
     * hidden; it stops the listener from searching on every layout pass.
     */
    private boolean settingShown = false;

    public void setPresenter(DocRadarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_docradar;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(v -> allowsBackPress());
        tvTitle.setText(getString(R.string.m18common_doc_radar));
        setting.setVisibility(View.GONE);
        setting.setVisibility(View.VISIBLE);
        docList.setLayoutManager(new GridLayoutManager(context, 3));
        // Starts with no data; showDocs fills it once the presenter answers.
        adapter = new DocRadarAdapter(null);
        adapter.bindToRecyclerView(docList);
        adapter.initEmptyView();
        // Each tap builds a fresh detail fragment whose FileDownloadPresenter is given the tapped
        // DocRadar, then pushes it.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DocRadar docRadar = adapter.getItem(position);
            DocRadarDetailFragment detailFragment = new DocRadarDetailFragment();
            detailFragment.setPresenter(new FileDownloadPresenter(detailFragment, docRadar));
            pushFragment(detailFragment);
        });

        // Both calls run on every view initialisation: a search with whatever the search box
        // holds, then a load.
        presenter.searchDocs(searchView.getSearchValue());
        presenter.loadDocs();

        searchView.setOnSearchListener(value -> presenter.searchDocs(value));
        // Opening the menu sets the flag and refills the settings list from the current footer
        // model; settingAdapter is assigned further down, before any click can arrive.
        setting.setOnClickListener((view) -> {
            if (dvFilter.isMenuShowing()) {
                dvFilter.closeMenu();
            } else {
                dvFilter.openMenu();
                settingShown = true;
                settingAdapter.setNewData(findSettingModel().getFooters());
            }
        });
        settingList.setLayoutManager(new LinearLayoutManager(context));
        settingAdapter = new DocRadarSettingAdapter(findSettingModel(), null);
        settingAdapter.bindToRecyclerView(settingList);

        // search again once the settings panel has been closed
        lySetting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Global layout fires on many passes; only a pass with the flag set and the panel
                // no longer shown searches, and clearing the flag first makes that happen once per
                // opening.
                if (settingShown && !lySetting.isShown()) {
                    settingShown = false;
                    presenter.searchDocs(searchView.getSearchValue());
                }
            }
        });
        searchView.getSearchEditor().setHint(getString(R.string.m18common_doc_tip4));
    }

    @Override
    public void showDocs(List<DocRadar> docs) {
        // An empty result clears the adapter and shows its empty view instead of a blank grid.
        if (docs.isEmpty()) {
            adapter.setNewData(null);
            adapter.showEmpty();
        } else {
            adapter.setNewData(docs);
        }
    }

    /**
     * Reads the model from the activity's config; it runs on each menu opening, so the list always
     * shows the current footers.
     */
    private AppSettingFooterModel findSettingModel() {
        return getActivityConfig(AppSettingFooterModel.class);
    }
}
