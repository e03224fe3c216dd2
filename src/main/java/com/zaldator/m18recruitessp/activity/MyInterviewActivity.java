/*
 * Hosts the interview enquiry screen reached through the route on the class. initData picks the
 * title, and initView creates an InterviewEnquiryFragment, gives it a filter presenter built
 * around that same fragment, and adds it.
 */
package com.zaldator.m18recruitessp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.InterviewEnquiryFilterPresenter;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.fragment.InterviewEnquiryFragment;

@Route(path = "/m18recruitessp/EMyInterviewActivity")
public class MyInterviewActivity extends M18Activity {
  @Override
  public void initData(Bundle bundle) {
    // Uses the localized default name when the bundle has no moduleName key.
    moduleName = bundle.getString("moduleName", getString(R.string.m18recruitessp_name_e_my_interview));
  }

  @Override
  public void bindConfig() {
    // do nothing
  }

  @Override
  public void initView() {
    InterviewEnquiryFragment fragment = new InterviewEnquiryFragment();
    fragment.setPresenter(new InterviewEnquiryFilterPresenter(fragment));
    addFragment(fragment);
  }
}
