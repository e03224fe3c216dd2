/*
 * Binds each client feature to a row showing its name and its icon, where getFeatureIcon supplies
 * the drawable resource id passed to setImageResource.
 */
package com.zaldator.m18erpcore.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.ClientFeature;

import java.util.List;

public class FeatureAdapter extends BaseQuickAdapter<ClientFeature, BaseViewHolder> {

    public FeatureAdapter(@Nullable List<ClientFeature> data) {
        super(R.layout.m18erpcore_adapter_client_feature, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ClientFeature item) {
        helper.setText(R.id.tv_feature, item.getFeatureName())
                .setImageResource(R.id.iv_feature, item.getFeatureIcon());

    }
}
