/*
 * Hosts a two-page roster screen: a ViewPager with an arrangement page and a shift details page,
 * each given its own presenter built from the ListHolder passed to setPresenter. setPresenter must
 * be called before initPresenterView, which reads that holder's list items and total count. The
 * confirm button posts a RosterSaveEvent on the default EventBus, which RosterDetailShiftFragment
 * handles by calling save on its presenter. When a RosterSaveEndEvent arrives, this fragment calls
 * allowsBackPress, just as the back icon does. Tabs use custom views that are restyled on
 * selection, and the pager opens on the second page.
 */
package com.zaldator.m18roster.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.LeaveShiftPresenter;
import com.zaldator.m18mobile.ListHolder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.RosterSaveEndEvent;
import com.zaldator.m18mobile.RosterSaveEvent;
import com.zaldator.m18mobile.RosterShiftPresenter;
import com.zaldator.m18mobile.StockTakeMarker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18roster.R;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class RosterDetailFragment extends MediaPickerFragment
        implements StockTakeMarker {

    @BindView(R.id.iv_back)
    public AppCompatImageView iv_back;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.tl_menu)
    public TabLayout tabMenu;
    @BindView(R.id.vp_fragment)
    public ViewPager vpFragment;

    /**
     * Set through setPresenter and returned by getPresenter; it must be non-null before
     * initPresenterView runs, or building the child presenters throws a NullPointerException.
     */
    public ListHolder presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18roster_fragment_roster_arrange;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        iv_back.setOnClickListener(this::onBackClicked);
        // The click only posts an event; the actual save runs in
        // RosterDetailShiftFragment.onRosterSaveEvent, so the confirm button does nothing unless
        // that subscriber is registered.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RosterSaveEvent());
            }
        });

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.m18roster_arrangement));
        titles.add(getString(R.string.m18roster_shift_details));
        RosterDetailArrangeFragment arrangeFragment;
        fragments.add(arrangeFragment = new RosterDetailArrangeFragment());
        // Both child presenters are built from presenter.getListItems(); the shift presenter also
        // receives getTotalCount().
        arrangeFragment.setPresenter(new LeaveShiftPresenter(arrangeFragment, presenter.getListItems()));
        RosterDetailShiftFragment shiftFragment;
        fragments.add(shiftFragment = new RosterDetailShiftFragment());
        shiftFragment.setPresenter(new RosterShiftPresenter(shiftFragment, presenter.getListItems(), presenter.getTotalCount()));

        FragmentTitlePagerAdapter fragmentTitlePagerAdapter =
                new FragmentTitlePagerAdapter(getChildFragmentManager(), titles, fragments);
        vpFragment.setAdapter(fragmentTitlePagerAdapter);
        // Linking the pager fills the tab bar from the adapter titles, but those tabs are removed
        // at once and rebuilt below with custom views, because updateTabStyle needs a custom view
        // on every tab.
        tabMenu.setupWithViewPager(vpFragment, true);

        tabMenu.removeAllTabs();
        String[] tabInfos = {getString(R.string.m18roster_arrangement),
                getString(R.string.m18roster_shift_details)};
        for (int i = 0; i < tabInfos.length; i++) {
            // An empty message makes createTabView hide the message text, so every tab built here
            // shows only its label.
            String message = "";
            final TabLayout.Tab tab = tabMenu.newTab();
            tab.setText(tabInfos[i]);
            tab.setCustomView(createTabView(i, tabInfos, message));
            tabMenu.addTab(tab);
        }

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
        // Tab 0 gets the unselected style before the pager is moved to page 1 at the end of this
        // method.
        updateTabStyle(Objects.requireNonNull(tabMenu.getTabAt(0)), false);

        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The confirm button is only shown on the shift details page
                btnConfirm.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Moving from page 0 to page 1 fires onPageSelected with 1, which makes the confirm button
        // visible.
        vpFragment.setCurrentItem(1);
    }

    /**
     * Inflates the tab layout without a parent and sets its label to tabInfos[position]; for
     * example, position 1 gives the shift details label. The message view is hidden when message
     * is empty and shown otherwise.
     */
    public final View createTabView(final int position, String[] tabInfos, String message) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.m18roster_view_tab_red_dot, null);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        tvDate.setText(tabInfos[position]);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        tvMessage.setText(message);
        if (message.isEmpty()) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void setPresenter(ListHolder presenter) {
        this.presenter = presenter;
    }

    /**
     * A selected tab gets a colorPrimary background with white text, and an unselected tab gets
     * the reverse. The label is reset from tab.getText() in both cases. The tab must carry a
     * custom view from createTabView, or getCustomView returns null and this throws. The
     * background colour is read through requireContext(), while the text colour is read through
     * the inherited context field.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    public final void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        RelativeLayout rlBackground = (RelativeLayout) tab.getCustomView().findViewById(R.id.rl_background);
        if (isSelected) {
            rlBackground.setBackgroundColor(requireContext().getResources().getColor(R.color.colorPrimary));
            TextView tv_date = tab.getCustomView().findViewById(R.id.tv_date);
            tv_date.setTextColor(context.getResources().getColorStateList(R.color.white));
            tv_date.setText(tab.getText());
        } else {
            rlBackground.setBackgroundColor(requireContext().getResources().getColor(R.color.white));
            TextView tv_date = tab.getCustomView().findViewById(R.id.tv_date);
            tv_date.setTextColor(context.getResources().getColorStateList(R.color.colorPrimary));
            tv_date.setText(tab.getText());
        }
    }

    /**
     * The back icon and the end of a save both lead to allowsBackPress.
     */
    private void onBackClicked(View view) {
        allowsBackPress();
    }

    /**
     * Delivered on the main thread, so allowsBackPress runs on the UI thread even if the event is
     * posted elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRosterSaveEndEvent(RosterSaveEndEvent event) {
        allowsBackPress();
    }
}
