package com.zaldator.m18base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zaldator.m18mobile.ActivityHelper2;
import com.zaldator.m18mobile.EventBusManager;
import com.zaldator.m18mobile.EventThreadMode;
import com.zaldator.m18mobile.LazyLoadFragment;
import com.zaldator.m18mobile.NullEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * On the event bus from onCreate until onDestroy. onNullEvent gives it a subscriber method.
 */
public abstract class BaseLazyFragment extends LazyLoadFragment {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBusManager.getInstance().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusManager.getInstance().unregister(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Hides the keyboard after the superclass stop handling has run.
    ActivityHelper2.hideSoftInput(getAttachedActivity());
  }

  @Subscribe(threadMode = EventThreadMode.MAIN)
  public void onNullEvent(NullEvent fragmentEvent) {}
}
