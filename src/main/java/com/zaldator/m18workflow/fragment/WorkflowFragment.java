/*
 * Hosts the workflow screen: a title bar with a back button and two swipeable tabs for outstanding
 * workflows and workflow history. initPresenterView builds both child fragments, each with its own
 * list presenter. It seeds the first one's filter with the keyword from this fragment's presenter
 * and connects the pager to the tab strip. setPresenter must be called first, because the keyword
 * is read from the presenter.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.MonitorListPresenter;
import com.zaldator.m18mobile.WorkflowListPresenter;
import com.zaldator.m18mobile.WorkflowPresenter;
import com.zaldator.m18workflow.R;

import java.util.ArrayList;

public class WorkflowFragment extends MediaPickerFragment {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.vp_fragment)
    public ViewPager vpFragment;
    @BindView(R.id.tl_menu)
    public TabLayout tabMenu;

    public WorkflowPresenter presenter;
    public MyWorkflowFragment myWorkflowFragment;
    public MonitorFragment monitorFragment;

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_workflow;
    }

    @Override
    public WorkflowPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getString(R.string.m18workflow_name_workflow));

        // The two lists are index-aligned: title i labels fragment i, so both must grow in the
        // same order.
        ArrayList<String> mTitleList = new ArrayList<>();
        ArrayList<Fragment> mFragmentList = new ArrayList<>();

        mTitleList.add(getString(R.string.m18workflow_tab_outstanding_workflow));
        mTitleList.add(getString(R.string.m18workflow_tab_workflow_history));

        myWorkflowFragment =  new MyWorkflowFragment();
        myWorkflowFragment.setPresenter(new WorkflowListPresenter(myWorkflowFragment));
        // Only the outstanding tab gets the search keyword; the history tab's filter is not
        // touched here.
        myWorkflowFragment.getFilter().setKeyword(presenter.getKeyword());
        mFragmentList.add(myWorkflowFragment);

        monitorFragment = new MonitorFragment();
        monitorFragment.setPresenter(new MonitorListPresenter(monitorFragment));
        mFragmentList.add(monitorFragment);

        // The child fragment manager makes the tab pages owned by this fragment rather than by the
        // activity.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        vpFragment.setAdapter(adapter);
        // Passing true makes the tab strip rebuild its tabs whenever the pager adapter's data
        // changes.
        tabMenu.setupWithViewPager(vpFragment, true);
        // All three callbacks are empty, so page changes have no side effect here.
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void setPresenter(WorkflowPresenter presenter) {
        this.presenter = presenter;
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

}
