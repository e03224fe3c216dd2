/*
 * Hosts the picking-list screen. initData seeds PickingState with the favourite ids, and initView
 * adds a PickingListFragment with its presenter. LookupEvent2 posts tagged with this activity's
 * hashCode store the chosen result and its beId in that state. Enter presses outside text fields
 * are swallowed.
 */
package com.zaldator.m18erptrdg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.fragment.PickingListFragment;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.PickingListPresenter;
import com.zaldator.m18mobile.PickingState;
import com.zaldator.m18mobile.LookupEvent2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/m18erplsp/PickingListActivity")
public class PickingListActivity extends M18Activity {

  @Override
  public void bindConfig() {
    bindConfig(PickingState.class);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Enter goes through normal dispatch only when focus is in an EditText. Anywhere else it
    // returns true, marking the key handled so no other view acts on it. Other keys pass through.
    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      if (getCurrentFocus() instanceof EditText) {
        return super.dispatchKeyEvent(event);
      }
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  public final PickingState getPickingConfig() {
    return getConfig(PickingState.class);
  }

  @Override
  public void initBehavior(Bundle savedInstanceState) {
    // Registration runs before super.initBehavior, so the subscriber is already active during that
    // call.
    EventBus.getDefault().register(this);
    super.initBehavior(savedInstanceState);
  }

  @Override
  public void initData(Bundle bundle) {
    moduleName = bundle.getString("moduleName", getString(R.string.m18erptrdg_name_picking_list));
    // The selected ids start as the favourite id list.
    getPickingConfig().setSelectedIds(QtyMath.getFavouriteIds());
  }

  @Override
  public void initView() {
    PickingListFragment fragment = new PickingListFragment();
    fragment.setPresenter(new PickingListPresenter(fragment));
    addFragment(fragment);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchEvent(LookupEvent2 event) {
    // Events from other sources are ignored by comparing sourceId with this activity's hashCode.
    if (event.getSourceId() == hashCode()) {
      getPickingConfig().setLookupResult(event.getResult());
      // The beId value is turned into text and parsed: 12 as an Integer or a Long gives 12L. A
      // Double 12.0 gives "12.0", and a missing key gives "null"; parseLong throws
      // NumberFormatException on both, after the result has already been stored.
      getPickingConfig().setPickingId(Long.parseLong(String.valueOf(event.getResult().getKeyValueMap().get("beId"))));
    }
  }
}
