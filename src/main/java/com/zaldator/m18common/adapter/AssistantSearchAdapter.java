/*
 * Binds lookup results for the assistant search list. Each row shows the result's description and
 * an icon loaded from a server image URL built from its "iconCode" entry.
 */
package com.zaldator.m18common.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.SearchAdapter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18common.R;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.ImageLoader;
import com.zaldator.m18mobile.ServerHelper;

import java.util.List;

public class AssistantSearchAdapter extends SearchAdapter<LookupResult> {

    public AssistantSearchAdapter(@Nullable List<LookupResult> data) {
        super(R.layout.m18common_adapter_assistant_search, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LookupResult item) {
        helper.setText(R.id.tv_be_desc, item.getStDesc());

        AppCompatImageView imageView = helper.getView(R.id.iv_icon);
        // A URL is built only when the key-value map has a non-empty "iconCode". The value is cast
        // to CharSequence for the emptiness check, so a value of another type throws
        // ClassCastException. Otherwise the icon string is empty.
        String icon = item.getKeyValueMap().containsKey("iconCode") && !TextUtils.isEmpty((CharSequence) item.getKeyValueMap().get("iconCode")) ?
                ServerHelper.buildImageUrl(AppConfig.getInstance().getServerUrl(), String.valueOf(item.getKeyValueMap().get("iconCode"))) :
                "";

        // The URL, or the empty string, is passed together with R.drawable.ai_hear and
        // R.color.colorPrimary.
        ImageLoader.loadImageWithError(mContext, imageView, icon, R.drawable.ai_hear, R.color.colorPrimary);
    }
}
