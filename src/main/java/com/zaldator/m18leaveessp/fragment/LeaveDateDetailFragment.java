/*
 * Shows every leave document tied to one date as swipeable pages. When loading succeeds,
 * onLoadResult builds a page fragment for each matching application footer and each cancellation,
 * then shows either the empty state or a ViewPager over those pages. The left and right arrows and
 * the order-type label follow the current page, both on swipes and on arrow clicks. Attachment
 * events show or hide the save icon, and a click on it only posts an event for another subscriber
 * to act on.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveCancel;
import com.zaldator.m18mobile.AttachAddedEvent;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.LeaveSaveClickedEvent;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.LeaveAppPresenter;
import com.zaldator.m18mobile.LeaveAttachSaveEvent;
import com.zaldator.m18mobile.LeaveCancelDetailPresenter;
import com.zaldator.m18mobile.LeaveDateDetailPresenter;
import com.zaldator.m18mobile.LeaveDateDetailView;
import com.zaldator.m18mobile.MediaPickerFragment2;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LeaveDateDetailFragment extends BaseFragment3 implements LeaveDateDetailView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_left)
  public ImageView ivLeft;
  @BindView(R.id.tv_order_type)
  public TextView tvOrderType;
  @BindView(R.id.iv_right)
  public ImageView ivRight;
  @BindView(R.id.vp_leave_info)
  public ViewPager vpLeaveInfo;
  @BindView(R.id.iv_save)
  public AppCompatImageView ivSave;

  /**
   * Created only by setupViewPager, which runs after a successful load that produced at least one
   * page.
   */
  public FragmentPagerAdapter pagerAdapter;

  public LeaveDateDetailPresenter presenter;
  /**
   * Filled by setupPages in a fixed order: app leaves, then cancellations, then non-app leaves. A
   * page's index in this list is its position in the pager.
   */
  public List<MediaPickerFragment2> fragments;

  @Override
  public LeaveDateDetailPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(LeaveDateDetailPresenter leaveDateDetailPresenter) {
    this.presenter = leaveDateDetailPresenter;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    // In read-only mode the title reads as a leave enquiry; otherwise it shows the module name.
    if (presenter.isReadOnly()) {
      tvTitle.setText(getString(R.string.m18leaveessp_leave_enquiry));
    } else {
      tvTitle.setText(getModuleName());
    }
    ivLeft.setOnClickListener(this::onPreviousClicked);
    ivRight.setOnClickListener(this::onNextClicked);
    // Hidden until an attachment event reports something to save.
    ivSave.setVisibility(View.GONE);
    // The click only posts a LeaveSaveClickedEvent. Whichever subscriber listens for it performs the
    // save.
    ivSave.setOnClickListener(LeaveDateDetailFragment::onSaveClicked);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAttachAddedEvent(AttachAddedEvent event) {
    // This handler and onLeaveAttachSaveEvent both set the icon's visibility from a boolean, so
    // whichever event arrives last decides it.
    if (event.isAdded()) {
      ivSave.setVisibility(View.VISIBLE);
    } else {
      ivSave.setVisibility(View.GONE);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLeaveAttachSaveEvent(LeaveAttachSaveEvent event) {
    if (event.isSavable()) {
      ivSave.setVisibility(View.VISIBLE);
    } else {
      ivSave.setVisibility(View.GONE);
    }
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  private void onPreviousClicked(View view) {
    showPreviousPage();
  }

  private void onNextClicked(View view) {
    showNextPage();
  }

  /**
   * Static because it uses no fragment state.
   */
  public static void onSaveClicked(View view) {
    EventBus.getDefault().post(new LeaveSaveClickedEvent());
  }

  public final void setupPages() {
    // A fresh list each time, so calling this again rebuilds the pages instead of adding to the
    // old ones.
    fragments = new ArrayList<>();
    addAppFragments();
    addLeaveCancelFragments();
    addLeaveAppFragments();
    // The order-type label is hidden only when all three presenter lists are empty.
    if (presenter.getAppLeaves().isEmpty() && presenter.getLeaveCancels().isEmpty() && presenter.getNonAppLeaves().isEmpty()) {
      tvOrderType.setVisibility(View.GONE);
    } else {
      tvOrderType.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Only footers whose filing date equals the presenter's date get a page. For example, an order
   * with footers filed on two dates, one of which matches, yields one page.
   */
  public final void addLeaveAppFragments() {
    List<LeaveApp> leaveAppOrders = presenter.getNonAppLeaves();
    if (CollectionUtils.isEmpty(leaveAppOrders)) {
      return;
    }
    for (LeaveApp leaveAppOrder : leaveAppOrders) {
      String dateStr = presenter.getDate();
      if(CollectionUtils.isEmpty(leaveAppOrder.getOrderFooter())) {
        continue;
      }
      for (LeaveAppFooter leaveAppFooter : leaveAppOrder.getOrderFooter()) {
        if (leaveAppFooter.getFilingDate().equals(dateStr)) {
          LeaveAppDetailFragment fragment = new LeaveAppDetailFragment();
          // This local presenter shadows the field, so the field is reached through this.presenter
          // for the read-only flag. Each page gets its own presenter for one order and one footer.
          LeaveAppPresenter presenter = new LeaveAppPresenter(fragment, leaveAppOrder, leaveAppFooter, this.presenter.isReadOnly());
          // Every page shares this fragment's container id.
          fragment.setContainerId(containerId);
          fragment.setPresenter(presenter);
          this.fragments.add(fragment);
        }
      }
    }
  }

  /**
   * Each cancellation gets exactly one page, with no date filter.
   */
  public final void addLeaveCancelFragments() {
    List<LeaveCancel> leaveCancelOrders = presenter.getLeaveCancels();
    if (CollectionUtils.isEmpty(leaveCancelOrders)) {
      return;
    }
    for (LeaveCancel leaveCancelOrder : leaveCancelOrders) {
      LeaveCancelDetailFragment fragment = new LeaveCancelDetailFragment();
      LeaveCancelDetailPresenter presenter = new LeaveCancelDetailPresenter(fragment, leaveCancelOrder);
      fragment.setContainerId(containerId);
      fragment.setPresenter(presenter);
      this.fragments.add(fragment);
    }
  }

  public final void addAppFragments() {
    List<LeaveApp> leaveAppOrders = presenter.getAppLeaves();
    if (CollectionUtils.isEmpty(leaveAppOrders)) {
      return;
    }
    // In read-only mode every footer of every app leave becomes a page, whatever its date. In edit
    // mode only footers filed on the presenter's date do, as in addLeaveAppFragments. For example,
    // two orders with three footers in total give three pages when read-only, but only as many
    // pages as there are footers on the chosen date when editable.
    if (presenter.isReadOnly()) {
      for (LeaveApp leaveAppOrder : leaveAppOrders) {
        if (CollectionUtils.isEmpty(leaveAppOrder.getOrderFooter())) {
          continue;
        }
        for (LeaveAppFooter leaveAppFooter : leaveAppOrder.getOrderFooter()) {
          LeaveAppDetailFragment fragment = new LeaveAppDetailFragment();
          LeaveAppPresenter presenter = new LeaveAppPresenter(fragment, leaveAppOrder, leaveAppFooter, this.presenter.isReadOnly());
          fragment.setContainerId(containerId);
          fragment.setPresenter(presenter);
          this.fragments.add(fragment);
        }
      }
    } else {
      for (LeaveApp leaveAppOrder : leaveAppOrders) {
        String dateStr = presenter.getDate();
        if(CollectionUtils.isEmpty(leaveAppOrder.getOrderFooter())) {
          continue;
        }
        for (LeaveAppFooter leaveAppFooter : leaveAppOrder.getOrderFooter()) {
          if (leaveAppFooter.getFilingDate().equals(dateStr)) {
            LeaveAppDetailFragment fragment = new LeaveAppDetailFragment();
            LeaveAppPresenter presenter = new LeaveAppPresenter(fragment, leaveAppOrder, leaveAppFooter, this.presenter.isReadOnly());
            fragment.setContainerId(containerId);
            fragment.setPresenter(presenter);
            this.fragments.add(fragment);
          }
        }
      }
    }
  }

  public final void setupViewPager() {
    FragmentManager fm = getChildFragmentManager();
    // The count and the pages come straight from the fragments list, so the pager sees whatever
    // that list holds.
    pagerAdapter = new FragmentPagerAdapter(fm) {
      @Override
      public int getCount() {
        return fragments.size();
      }

      @Override
      public Fragment getItem(int pos) {
        return fragments.get(pos);
      }
    };
    // A limit equal to the page count keeps every page alive while swiping, so a page does not
    // lose its state when the user moves away from it.
    vpLeaveInfo.setOffscreenPageLimit(fragments.size());
    vpLeaveInfo.setAdapter(pagerAdapter);
    vpLeaveInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // LeaveAppDetailFragment pages are labelled as applications, and every other page as a
        // cancellation.
        if (pagerAdapter.getItem(position) instanceof LeaveAppDetailFragment) {
          tvOrderType.setText(R.string.m18leaveessp_leave_application);
        } else {
          tvOrderType.setText(R.string.m18leaveessp_leave_cancellation);
        }
        // For example, with 3 pages: at position 0 only the right arrow shows, at 1 both show, and
        // at 2 only the left arrow shows.
        ivLeft.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
        ivRight.setVisibility(fragments.size() > (position + 1) ? View.VISIBLE : View.INVISIBLE);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
    // Both arrows start hidden; setCurrentPage(0) then sets them, and the label, itself rather
    // than waiting for onPageSelected.
    ivLeft.setVisibility(View.INVISIBLE);
    ivRight.setVisibility(View.INVISIBLE);
    //set default position
    setCurrentPage(0);
  }

  public final void showPreviousPage() {
    // Does nothing on the first page.
    if (vpLeaveInfo.getCurrentItem() > 0) {
      setCurrentPage(vpLeaveInfo.getCurrentItem() - 1);
    }
  }

  public final void showNextPage() {
    // Does nothing on the last page.
    if (fragments.size() > vpLeaveInfo.getCurrentItem() + 1) {
      setCurrentPage(vpLeaveInfo.getCurrentItem() + 1);
    }
  }

  public final void setCurrentPage(int index) {
    // Out-of-range indexes are ignored. For example, with 3 pages, index 3 or -1 changes nothing.
    if (index < 0 || fragments.size() <= index) {
      return;
    }
    if (pagerAdapter.getItem(index) instanceof LeaveAppDetailFragment) {
      tvOrderType.setText(R.string.m18leaveessp_leave_application);
    } else {
      tvOrderType.setText(R.string.m18leaveessp_leave_cancellation);
    }
    vpLeaveInfo.setCurrentItem(index);
    ivLeft.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
    ivRight.setVisibility(fragments.size() > (index + 1) ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void onLoadResult(boolean isSucceed, String message) {
    if (isSucceed) {
      // we succeed the loading request
      // setup pages and check if there do have any pages
      setupPages();
      // Because setupViewPager runs only in the non-empty branch, its setCurrentPage(0) always has
      // a page to show.
      if (CollectionUtils.isEmpty(fragments)) {
        // list is empty we show the empty page
        super.onLoadFinished(false, getString(R.string.m18base_message_empty));
      } else {
        // empty check is ok, complete the normal flow
        super.onLoadFinished(true, message);
        // setup view pager
        setupViewPager();
      }
    } else {
      // we failed just let the super class handle it
      super.onLoadFinished(false, message);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_leave_detail;
  }
}
