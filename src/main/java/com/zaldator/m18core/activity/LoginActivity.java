package com.zaldator.m18core.activity;

import android.os.Bundle;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.view.floatingSquare.FloatingSquare;
import com.zaldator.m18core.R;
import com.zaldator.m18core.fragment.LoginFragment;
import com.zaldator.m18mobile.LoginPresenter;

/**
 * The login screen: floating squares behind the login fragment. The app's router opens it when
 * no user is logged in.
 */
public class LoginActivity extends M18Activity {

  public FloatingSquare floatingSquare;

  @Override
  public int onBindLayoutID() {
    return R.layout.m18core_activity_login;
  }

  @Override
  public void bindConfig() {

  }

  @Override
  public void initView() {
    // The presenter is attached before addFragment, so it is set by the time the fragment is
    // added.
    LoginFragment loginFragment = new LoginFragment();
    loginFragment.setPresenter(new LoginPresenter(this, loginFragment));
    addFragment(loginFragment);
  }

  @Override
  public void initData(Bundle bundle) {

  }
}
