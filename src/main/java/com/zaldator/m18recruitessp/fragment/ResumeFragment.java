/*
 * Shows a resume as a set of swipeable tabs. When the presenter finishes loading, setupTabs builds
 * one page per tab from getResumeTabs. Tabs of type "header" get a key-value page and every other
 * type gets a footer list page. Fragments and titles are filled in the same loop, so they line up
 * by position in the pager.
 */
package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.ResumeFooterPresenterImpl;
import com.zaldator.m18mobile.ResumeHeaderPresenterImpl;
import com.zaldator.m18mobile.ResumeTabSource;
import com.zaldator.m18mobile.ResumeTabView;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.model.ResumeTab;

import java.util.ArrayList;
import java.util.List;

public class ResumeFragment extends BaseFragment3 implements ResumeTabView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tl_menu)
    public TabLayout tabMenu;
    @BindView(R.id.vp_fragment)
    public ViewPager viewPager;

    public ResumeTabSource presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18recruitessp_fragment_resume;
    }

    public void setPresenter(ResumeTabSource presenter) {
        this.presenter = presenter;
    }

    private void onBackClick(View v) {
        allowsBackPress();
    }

    /**
     * Pages are built from whatever the presenter holds, whether or not the load succeeded. A null
     * or empty tab list gives a pager with no pages.
     */
    @Override
    public void onLoadFinished(boolean success, String message) {
        setupTabs();
        super.onLoadFinished(success, message);
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(R.string.m18recruitessp_btn_resume);
    }

    @Override
    public ResumeTabSource getPresenter() {
        return presenter;
    }

    public final void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        List<ResumeTab> tabs = presenter.getResumeTabs();
        if (tabs != null && !tabs.isEmpty()) {
            for (ResumeTab tab : tabs) {
                // Only an exact match with "header" picks the key-value page. Any other type
                // string falls through to a footer page.
                if (tab.getTabType().equals("header")) {
                    ResumeHeaderFragment headerFragment = new ResumeHeaderFragment();
                    headerFragment.setPresenter(new ResumeHeaderPresenterImpl(
                            headerFragment, tab.getHeaderData()));
                    // Both page types get this fragment's container id, so screens they push
                    // appear in the same container.
                    headerFragment.setContainerId(containerId);
                    fragments.add(headerFragment);
                } else {
                    ResumeFooterFragment footerFragment = new ResumeFooterFragment();
                    footerFragment.setPresenter(new ResumeFooterPresenterImpl(
                            footerFragment, tab.getFooterData()));
                    footerFragment.setContainerId(containerId);
                    fragments.add(footerFragment);
                }
                // Added in the same loop as the fragments, so title i is the label of page i.
                titles.add(tab.getTabLabel());
            }
        }

        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(
                getChildFragmentManager(), titles, fragments);

        // Setting the limit to the page count keeps every tab page alive, so swiping back does not
        // rebuild a page.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        // Passing true makes the tabs rebuild themselves when the adapter's data changes.
        tabMenu.setupWithViewPager(viewPager, true);

        viewPager.setCurrentItem(0);
    }
}
