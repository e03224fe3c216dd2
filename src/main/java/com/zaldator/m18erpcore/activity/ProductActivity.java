/*
 * Hosts the product enquiry screen at its router path. Unlike the customer and vendor activities,
 * it binds ModuleSettingState as its config and reads only the module name, defaulting to the
 * product name string. It then pairs a ProductEnquiryFragment with a ProductEnquiryPresenter.
 */
package com.zaldator.m18erpcore.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.fragment.ProductEnquiryFragment;
import com.zaldator.m18mobile.ModuleSettingState;
import com.zaldator.m18mobile.ProductEnquiryPresenter;

@Route(path = "/m18erpcore/ProductActivity")
public class ProductActivity extends M18Activity {
    @Override
    public void bindConfig() {
        bindConfig(ModuleSettingState.class);
    }

    @Override
    public void initData(Bundle savedInstance) {
        moduleName = savedInstance.getString("moduleName", getString(R.string.m18erpcore_name_product));
    }

    @Override
    public void initView() {
        final ProductEnquiryFragment fragment = new ProductEnquiryFragment();
        // The presenter takes the fragment and is set before addFragment.
        fragment.setPresenter(new ProductEnquiryPresenter(fragment));
        addFragment(fragment);
    }
}
