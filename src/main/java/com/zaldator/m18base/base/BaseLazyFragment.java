/*
 * Lazy-loading fragment base that stays registered with EventBus from onCreate to onDestroy and
 * hides the host's soft keyboard whenever it stops.
 */
package com.zaldator.m18base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.LazyLoadFragment;
import com.zaldator.m18mobile.NullEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLazyFragment extends LazyLoadFragment {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    SoftKeyboardHelper.hideSoftInput(getHostActivity());
  }

  /**
   * An empty subscriber, so EventBus accepts the register call for subclasses that have no
   * handlers of their own.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNullEvent(NullEvent fragmentEvent) {}
}
