/*
 * Binds one LookupResult per row of a name-card list: an optional image, a collapsed key-value
 * block, and a telescope button whose visibility is shared by all rows. The image is found in the
 * item's key-value map under the code named by the NameCardConfig, which may be null and can be
 * replaced later through setConfig.
 */
package com.zaldator.m18telescope.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.model.NameCardConfig;

import java.util.HashMap;
import java.util.List;

public class NameCardAdapter extends BaseAdapter<LookupResult, BaseViewHolder> {

    public boolean telescopeVisible = false;

    public NameCardAdapter(NameCardConfig config, @Nullable List<LookupResult> data) {
        super(R.layout.m18telescope_adapter_name_card, data);
        this.config = config;
    }



    @Override
    public void convert(BaseViewHolder helper, LookupResult item) {
        ImageView ivImage = helper.getView(R.id.iv_image);
        KeyValueLayout kvField = helper.getView(R.id.kv_field);

        HashMap<String, Object> map = item.getKeyValueMap();

        // The image shows only when a config exists, names a non-empty code, and the item's map
        // holds that key with a non-empty value; e.g. imgCode "photo" with value 42 loads the base
        // URL followed by jsf/rfws/image/getImage/42. Every other case sets it GONE, so a recycled
        // row never keeps the previous item's image visible.
        if (config != null
                && !TextUtils.isEmpty(config.getImgCode())
                && map.containsKey(config.getImgCode())) {
            Object value = map.get(config.getImgCode());
            String code = value == null ? null : value.toString();
            if (!TextUtils.isEmpty(code)) {
                ivImage.setVisibility(View.VISIBLE);
                String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/image/getImage/" + code;
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.m18base_anim_loading)
                        .error(R.drawable.m18base_ic_error)
                        .into(ivImage);
            } else {
                ivImage.setVisibility(View.GONE);
            }
        } else {
            ivImage.setVisibility(View.GONE);
        }

        if (CollectionUtils.isEmpty(item.getKeyValueList())) {
            kvField.setVisibility(View.GONE);
        } else {
            kvField.setVisibility(View.VISIBLE);
            KeyValueSet data = new KeyValueSet();
            data.setItems(item.getKeyValueList());
            data.setExpanded(false);
            kvField.setData(data);
        }

        // setGone shows the button when telescopeVisible is true and removes it otherwise; the
        // registered child click reaches the OnItemChildClickListener set by the owning fragment.
        helper.addOnClickListener(R.id.tv_telescope).setGone(R.id.tv_telescope, telescopeVisible);
    }

    public void setTelescopeVisible(boolean telescopeVisible) {
        this.telescopeVisible = telescopeVisible;
    }

    public void setConfig(NameCardConfig config) {
        this.config = config;
    }

    public NameCardConfig config;
}
