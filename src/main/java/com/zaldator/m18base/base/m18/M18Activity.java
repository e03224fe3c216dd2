/*
 * Base activity that hosts fragments in one container view. initBehavior runs the subclass hooks
 * in a fixed order: bindConfig first, then the container id is captured, then initData with the
 * intent extras, then initView on a first start only. The fragment helpers all target the
 * container id stored in that step, so they must be called after initBehavior. On API levels above
 * UPSIDE_DOWN_CAKE the container also takes its margins from the system bar insets.
 */
package com.zaldator.m18base.base.m18;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.zaldator.m18base.R;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18mobile.BaseViewModel;
import com.zaldator.m18mobile.MediaPickerFragment;

/**
 * Template activity that other activity can inherit
 * <p>
 * This template activity has one fragment container ui
 *
 * The template Activity is implemented by {@link BaseActivity}
 */

public abstract class M18Activity extends BaseActivity {

  /**
   * Zero until initBehavior copies it from onBindContainerId.
   */
  @IdRes
  public int mContainerId;

  public String moduleName;

  @Override
  public int onBindLayoutID() {
    return R.layout.m18base_activity_m18;
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("type", "Activity");
  }

  /**
   * @return the fragment's container layout id in the {@link com.zaldator.m18base.base.BaseActivity}
   */
  public @IdRes
  int onBindContainerId() {
    return R.id.fl_m18_container;
  }

  @SuppressLint("ObsoleteSdkInt")
  @Override
  public void initBehavior(Bundle savedInstanceState) {
    bindConfig();
    mContainerId = onBindContainerId();
    Bundle bundle = getIntent().getExtras();
    // initData never gets null: an activity started without extras receives an empty Bundle.
    if (bundle == null) {
      bundle = new Bundle();
    }
    initData(bundle);

    // A non-null saved state means the activity is being recreated, so initView is skipped and
    // only initData runs again.
    if (savedInstanceState == null) {
      initView();
    }
    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
      View rootLayout = findViewById(R.id.fl_m18_container);
      if (rootLayout != null) {
        // keep the container clear of the system bars
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
          ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
          // Each margin equals the matching inset, so a 63px status bar gives a 63px top margin;
          // the insets are returned unconsumed so other listeners still see them.
          mlp.topMargin = insets.getSystemWindowInsetTop();
          mlp.bottomMargin = insets.getSystemWindowInsetBottom();
          mlp.leftMargin = insets.getSystemWindowInsetLeft();
          mlp.rightMargin = insets.getSystemWindowInsetRight();
          v.setLayoutParams(mlp);
          return insets;
        });
      }
      getWindow().setNavigationBarColor(0xFF000000);
    }
  }

  public abstract void initData(Bundle bundle);

  public abstract void bindConfig();

  public abstract void initView();

  /**
   * This overload and getConfig both return the activity-scoped ViewModel for the class, so every
   * call for the same class gets the same instance.
   */
  public <T extends BaseViewModel> T bindConfig(Class<T> clazz) {
    return new ViewModelProvider(this).get(clazz);
  }

  public <T extends BaseViewModel> T getConfig(Class<T> clazz) {
    return new ViewModelProvider(this).get(clazz);
  }

  /**
   * Stamps the fragment with the shared container id before adding it to that container.
   */
  public void addFragment(@NonNull MediaPickerFragment fragment) {
    fragment.setContainerId(mContainerId);
    fragment.setFragmentTag("");
    addFragment(mContainerId, fragment);
  }

  public void replaceFragment(@NonNull MediaPickerFragment fragment) {
    fragment.setContainerId(mContainerId);
    fragment.setFragmentTag("");
    replaceFragment(mContainerId, fragment);
  }

  public void openFragment(@NonNull MediaPickerFragment currentFragment, @NonNull MediaPickerFragment nextFragment) {
    openFragment(mContainerId, getSupportFragmentManager(), currentFragment, nextFragment);
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }
}
