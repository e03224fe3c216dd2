/*
 * Shows a titled, tabbed enquiry page for customers or vendors. When data loading reports success,
 * it builds three child pages (client list, order history and order fulfilment), each with its own
 * presenter and the shared pageInfo, and puts them in a ViewPager linked to the tab bar. Tab
 * titles come from a string array chosen by the module the presenter reports.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.ClientListPresenter;
import com.zaldator.m18mobile.DataListener;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.ModuleProvider;
import com.zaldator.m18mobile.OrderFulfillPresenter;
import com.zaldator.m18mobile.OrderHistoryPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClientEnquiryFragment extends BaseFragment3 implements DataListener {

  @BindView(R.id.tl_menu)
  public TabLayout tabMenu;
  @BindView(R.id.vp_fragment)
  public ViewPager viewPager;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_back)
  public ImageView ivBack;

  /**
   * Must be set before loading finishes, since getTabTitles reads its module.
   */
  public ModuleProvider presenter;

  @Override
  public int getLayoutId() {
    return R.layout.m18erpcore_fragment_client_enquiry;
  }

  public void setPresenter(ModuleProvider presenter) {
    this.presenter = presenter;
  }

  @Override
  public ModuleProvider getPresenter() {
    return presenter;
  }

  /**
   * On failure no pager is built and the tabs stay empty; the base handler runs in both cases,
   * after the pages exist.
   */
  @Override
  public void onLoadFinished(boolean isSuccess, String message) {
    if (isSuccess) {
      List<Fragment> fragments = new ArrayList<>();
      ClientFragment clientFragment = new ClientFragment();
      ClientListPresenter clientListPresenter = new ClientListPresenter(clientFragment);
      // All three child pages receive the same pageInfo as this fragment.
      clientFragment.setPageInfo(pageInfo);
      clientFragment.setPresenter(clientListPresenter);

      OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
      OrderHistoryPresenter orderHistoryPresenter = new OrderHistoryPresenter(orderHistoryFragment, getContext());
      orderHistoryFragment.setPageInfo(pageInfo);
      orderHistoryFragment.setPresenter(orderHistoryPresenter);

      OrderFulfillFragment orderFulfillFragment = new OrderFulfillFragment();
      OrderFulfillPresenter orderFulfillPresenter = new OrderFulfillPresenter(orderFulfillFragment);
      orderFulfillFragment.setPageInfo(pageInfo);
      orderFulfillFragment.setPresenter(orderFulfillPresenter);

      // The order of this list must match the string array's order, since the pager pairs titles
      // and pages by position: title 0 goes with the client list, 1 with order history, 2 with
      // fulfilment.
      fragments.add(clientFragment);
      fragments.add(orderHistoryFragment);
      fragments.add(orderFulfillFragment);

      FragmentTitlePagerAdapter adapter =
              new FragmentTitlePagerAdapter(getChildFragmentManager(), getTabTitles(), fragments);
      // With three pages, a limit of 3 keeps every page alive once created, so switching tabs does
      // not rebuild a page.
      viewPager.setOffscreenPageLimit(3);
      viewPager.setAdapter(adapter);
      // The true argument makes the tab bar rebuild its tabs whenever the pager adapter's data
      // changes.
      tabMenu.setupWithViewPager(viewPager, true);
    }
    super.onLoadFinished(isSuccess, message);
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClick);
    tvTitle.setText(getPageTitle());
  }

  private void onBackClick(View v) {
    allowsBackPress();
  }

  /**
   * Only CUSTOMER gets the customer titles; any other module gets the vendor ones.
   */
  public final List<String> getTabTitles() {
    if (presenter.getModule() == ModuleNode.CUSTOMER) {
      return Arrays.asList(getResources().getStringArray(R.array.m18erpcore_array_customer_enquiry_tab));
    } else {
      return Arrays.asList(getResources().getStringArray(R.array.m18erpcore_array_vendor_enquiry_tab));
    }
  }
}
