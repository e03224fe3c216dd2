/*
 * Opens the customer enquiry screen at its router path. bindConfig registers ErpService as this
 * activity's config. initData sets the config's module node to CUSTOMER, takes the module name
 * from the bundle or a default string, and applies an optional "hidden" JSON object. initView then
 * adds a ClientEnquiryFragment driven by a ModuleSettingPresenterImpl.
 */
package com.zaldator.m18erpcore.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.fragment.ClientEnquiryFragment;
import com.zaldator.m18mobile.ErpService;
import com.zaldator.m18mobile.ModuleSettingPresenterImpl;

@Route(path = "/m18erpcore/CustomerActivity")
public class CustomerActivity extends M18Activity {
    @Override
    public void bindConfig() {
        bindConfig(ErpService.class);
    }

    /**
     * This returns the ErpService instance registered in bindConfig.
     */
    public final ErpService getModuleConfig() {
       return getConfig(ErpService.class);
    }

    @Override
    public void initData(Bundle savedInstance) {
        // The node is set here in initData, whereas VendorActivity sets it in initView.
        getModuleConfig().setModuleNode(ModuleNode.CUSTOMER);
        moduleName = savedInstance.getString("moduleName", getString(R.string.m18erpcore_name_customer));

        // "hidden" is applied only when the key is present. fastjson's parseObject turns the
        // string into a JSONObject.
        if (savedInstance.containsKey("hidden")) {
            String params = savedInstance.getString("hidden");
            getConfig(ErpService.class).setHidden(JSON.parseObject(params));
        }
    }

    @Override
    public void initView() {
        final ClientEnquiryFragment fragment = new ClientEnquiryFragment();
        // The presenter is built around the fragment and attached before the fragment is added.
        fragment.setPresenter(new ModuleSettingPresenterImpl(fragment));
        addFragment(fragment);
    }
}
