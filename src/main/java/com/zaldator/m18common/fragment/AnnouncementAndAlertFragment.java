/*
 * Hosts an announcements page and an alerts page in a ViewPager under a TabLayout. The tabs are
 * custom views, each with a title and a count badge. An overlay action table lists actions, and a
 * tap on one is broadcast over EventBus. The presenter must be injected through setPresenter
 * before initPresenterView runs, because setupTabs reads its count and total. Child pages reply
 * through EventBus: a FlagHolder toggles the action table and reloads counts, and an
 * AnnouncementWithAlert opens a DetailFragment. refreshTabs, part of the view contract, rebuilds
 * the tabs with the presenter's count and total and returns the pager to the page held in
 * currentPage.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.ActionAdapter;
import com.zaldator.m18mobile.AlertListPresenter;
import com.zaldator.m18mobile.AnnouncementAndAlertPresenter;
import com.zaldator.m18mobile.AnnouncementAndAlertView;
import com.zaldator.m18mobile.AnnouncementPresenter;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.CounterPresenter;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.DetailPageData;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.FlagHolder;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.AnnouncementWithAlert;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.NamedCount;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AnnouncementAndAlertFragment extends MediaPickerFragment implements AnnouncementAndAlertView {

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tl_menu)
    public TabLayout tabMenu;
    @BindView(R.id.vp_fragment)
    public ViewPager vpFragment;
    @BindView(R.id.table_menu)
    public RelativeLayout tableMenu;
    @BindView(R.id.action_menu)
    public RecyclerView actionMenu;
    @BindView(R.id.iv_action_table)
    public ImageView ivActionTable;
    /**
     * Built in setupTabs from the two child fragments. Its titles carry counts, but the TabLayout
     * shows separately built custom tabs instead of tabs made from these titles.
     */
    public  FragmentTitlePagerAdapter pagerAdapter;
    /**
     * Set only through setPresenter. It is not the object returned by getPresenter, which gives
     * the base class a new DefaultPresenter on each call.
     */
    public AnnouncementAndAlertPresenter presenter;
    /**
     * Becomes false after a disabled FlagHolder. While false, the action icon stays hidden
     * whenever the announcements page is selected.
     */
    public boolean actionTableEnabled = true;
    public ActionAdapter actionAdapter;
    /**
     * Sent as the count of every NamedCount, so 0 marks an action from the announcements page and
     * 1 one from the alerts page. Written by onPageScrolled and read by refreshTabs.
     */
    public int currentPage = 0;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_announcement_alert;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return new DefaultPresenter();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initPresenterView() {
        tv_title.setText(getString(R.string.m18common_name_announcement));

        ivBack.setOnClickListener(this::onBackClick);
        // The starting list matches the announcements list built in setupTabs: action3 is left
        // out, because only the alerts page offers it.
        List<String> actionTitle = new ArrayList<>();
        actionTitle.add(getString(R.string.m18common_action1));
        actionTitle.add(getString(R.string.m18common_action2));
        actionTitle.add(getString(R.string.m18common_action4));
        actionTitle.add(getString(R.string.m18common_action5));
        actionTitle.add(getString(R.string.m18common_action6));
        actionTitle.add(getString(R.string.m18common_action7));
        actionTitle.add(getString(R.string.m18common_action8));

        actionMenu.setLayoutManager(new LinearLayoutManager(context));
        actionAdapter = new ActionAdapter();
        actionAdapter.bindToRecyclerView(actionMenu);
        actionAdapter.setNewData(actionTitle);
        actionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the clicked title text together with the current page. Subscribers match
                // it against the same string resources, so the titles here and in the subscribers
                // must stay identical. The table is hidden after each pick.
                EventBus.getDefault().post(new NamedCount(String.valueOf(adapter.getData().get(position)), currentPage));
                tableMenu.setVisibility(View.GONE);
            }
        });

        // A tap on the overlay background only ever closes it. Only the action icon opens it
        // again.
        tableMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tableMenu.getVisibility() == View.VISIBLE) {
                    tableMenu.setVisibility(View.GONE);
                }
            }
        });

        ivActionTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tableMenu.getVisibility() == View.VISIBLE) {
                    tableMenu.setVisibility(View.GONE);
                } else {
                    tableMenu.setVisibility(View.VISIBLE);
                }
            }
        });
        setupTabs();
    }
    public final void setupTabs() {
        // Actions for the alert page
        List<String> actionTitle = new ArrayList<>();
        actionTitle.add(getString(R.string.m18common_action1));
        actionTitle.add(getString(R.string.m18common_action2));
        actionTitle.add(getString(R.string.m18common_action3));
        actionTitle.add(getString(R.string.m18common_action4));
        actionTitle.add(getString(R.string.m18common_action5));
        actionTitle.add(getString(R.string.m18common_action6));
        actionTitle.add(getString(R.string.m18common_action7));
        actionTitle.add(getString(R.string.m18common_action8));

        // Actions for the announcement page
        List<String> aTitle = new ArrayList<>();
        aTitle.add(getString(R.string.m18common_action1));
        aTitle.add(getString(R.string.m18common_action2));
        aTitle.add(getString(R.string.m18common_action4));
        aTitle.add(getString(R.string.m18common_action5));
        aTitle.add(getString(R.string.m18common_action6));
        aTitle.add(getString(R.string.m18common_action7));
        aTitle.add(getString(R.string.m18common_action8));

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // The adapter titles get a count appended in brackets. For example, a count of "5" gives
        // the title followed by "(5)".
        titles.add(getString(R.string.m18common_name_announcement_title) + "(" + presenter.getCount() + ")");
        titles.add(getString(R.string.m18common_name_announcement_title1) + "(" + presenter.getTotal() + ")");
        AnnouncementFragment announcementFragment = new AnnouncementFragment();
        announcementFragment.setPresenter(new AnnouncementPresenter(announcementFragment));
        fragments.add(announcementFragment);
        AlertFragment alertFragment = new AlertFragment();
        alertFragment.setPresenter(new AlertListPresenter(alertFragment));
        fragments.add(alertFragment);
        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), titles, fragments);
        vpFragment.setAdapter(pagerAdapter);
        // setupWithViewPager first fills the tabs from the adapter titles. removeAllTabs then
        // drops them so the loop can add tabs with custom views. These tabs still map to pages 0
        // and 1 by their order.
        tabMenu.setupWithViewPager(vpFragment, true);
        tabMenu.removeAllTabs();

        final String[] tTitle = {requireContext().getString(R.string.m18common_name_announcement_title), requireContext().getString(R.string.m18common_name_announcement_title1)};

        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabMenu.newTab();
            tab.setText(tTitle[i]);
            // The badge text is empty here, so createTabView hides both badges until refreshTabs
            // supplies the count and total.
            tab.setCustomView(createTabView(i, tTitle, ""));
            tabMenu.addTab(tab);
        }

        // Only selection and unselection recolour the custom title. Reselecting a tab changes
        // nothing.
        tabMenu.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Styles the second tab as unselected at start. The first tab keeps the colour from the
        // inflated layout until a selection change.
        updateTabStyle(tabMenu.getTabAt(1), false);

        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
                // onPageScrolled reports the leftmost visible page. During a swipe from page 0 to
                // page 1, currentPage stays 0 until the scroll settles on 1.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 gets the seven-entry list without action3, and its icon shows only while
                // actionTableEnabled. Page 1 always shows the icon with all eight entries.
                if (position == 0) {
                    if (actionTableEnabled) {
                        ivActionTable.setVisibility(View.VISIBLE);
                        actionAdapter.setNewData(aTitle);
                    } else {
                        ivActionTable.setVisibility(View.GONE);
                    }
                } else {
                    ivActionTable.setVisibility(View.VISIBLE);
                    actionAdapter.setNewData(actionTitle);
                }
            }
        });
    }
    private void onBackClick(View view) {
        // The back icon is handed to the base class's allowsBackPress.
        this.allowsBackPress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnnouncementAlertEvent(FlagHolder holder) {
        // When enabled, the icon is shown and both count and total are reloaded. When disabled,
        // only the total is reloaded, the icon is hidden and the tabs are rebuilt at once from
        // whatever values the presenter holds at that moment.
        if (holder.isEnabled()) {
            ivActionTable.setVisibility(View.VISIBLE);
            actionTableEnabled = true;
            presenter.loadCount();
            presenter.loadTotal();
        } else {
            presenter.loadTotal();
            ivActionTable.setVisibility(View.GONE);
            actionTableEnabled = false;
            refreshTabs();
        }
    }

    @Override
    public void refreshTabs() {
        // Tab 0's badge gets the presenter's count and tab 1's badge gets its total. An empty
        // string hides that badge.
        tabMenu.removeAllTabs();
        final String[] tTitle = {requireContext().getString(R.string.m18common_name_announcement_title), requireContext().getString(R.string.m18common_name_announcement_title1)};

        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabMenu.newTab();
            tab.setText(tTitle[i]);
            if (i == 0) {
                tab.setCustomView(createTabView(i, tTitle, presenter.getCount()));
            } else {
                tab.setCustomView(createTabView(i, tTitle, presenter.getTotal()));
            }
            tabMenu.addTab(tab);
        }
        // After the rebuild, the tab other than currentPage is styled unselected and the pager
        // returns to currentPage. For example, currentPage 1 turns tab 0 black and shows the
        // alerts page.
        if (currentPage == 0) {
            updateTabStyle(tabMenu.getTabAt(1), false);
            vpFragment.setCurrentItem(0);
        } else {
            updateTabStyle(tabMenu.getTabAt(0), false);
            vpFragment.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDetailEvent(AnnouncementWithAlert event) {
        DetailFragment detailFragment = new DetailFragment();
        DetailPageData detailPageData;
        // The announcement is used whenever present; otherwise the alert must be non-null. The
        // alert branch has an empty code, a create date formatted as "yyyy-MM-dd HH:mm:ss" and
        // black colour, and passes 1 where the announcement branch passes 0.
        if (event.getAnnouncement() != null) {
            detailPageData = new DetailPageData(detailFragment,
                    event.getAnnouncement().getTitle(),
                    event.getAnnouncement().getCode(),
                    event.getAnnouncement().getPublishTime(),
                    event.getAnnouncement().getUrl(),
                    event.getAnnouncement().getId(),
                    0,
                    event.getAnnouncement().getColor()
            );
        } else {
            detailPageData = new DetailPageData(detailFragment,
                    event.getAlert().getTitle(),
                    "",
                    DateUtils2.formatMillis(event.getAlert().getCreateDate(), "yyyy-MM-dd HH:mm:ss"),
                    event.getAlert().getUrl(),
                    event.getAlert().getAlertId(),
                    1,
                    "#000000"
            );
        }
        // The model is attached before the push, so the detail page has its data when it is shown.
        detailFragment.setDetailModel(detailPageData);
        pushFragment(detailFragment);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final View createTabView(int position, String[] tTitle, String message) {
        // Inflated with no parent, so the TabLayout decides its layout once the view is set as the
        // tab's custom view.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.m18base_view_textview_red_dot, null);
        TextView tabContent = tabView.findViewById(R.id.tv_date);
        tabContent.setText(tTitle[position]);
        TextView messageText = tabView.findViewById(R.id.tv_message);
        messageText.setText(message);
        // The badge background is red for tab 0 and blue for any other position.
        if (position == 0) {
            messageText.setBackground(requireContext().getDrawable(R.drawable.m18base_shape_red_circle));
        } else {
            messageText.setBackground(requireContext().getDrawable(R.drawable.m18base_shape_blue_circle));
        }
        // message must be non-null, since isEmpty is called on it. An empty message, as passed
        // from setupTabs, hides the badge.
        if (message.isEmpty()) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }

        return tabView;
    }

    public void setPresenter(AnnouncementAndAlertPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    public final void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        if (selected) {
            TextView tabView = tab.getCustomView().findViewById(R.id.tv_date);
            tabView.setTextColor(context.getResources().getColorStateList(R.color.colorPrimary));
            tabView.setText(tab.getText());
        } else {
            TextView tabView = tab.getCustomView().findViewById(R.id.tv_date);
            tabView.setTextColor(context.getResources().getColorStateList(R.color.black));
            tabView.setText(tab.getText());
        }
    }
}
