/*
 * Binds each client-side User to one list row: the row shows the user's description as text and
 * loads a photo into the image view with Glide. The photo URL is built from the server URL held in
 * AppConfig plus the user's id, and the default avatar shows while loading and on failure.
 */
package com.zaldator.m18erpcore.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.User;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.ServerHelper;

import java.util.List;

public class UserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    /**
     * A null list is passed through to BaseQuickAdapter; rows can be supplied later through the
     * adapter's data methods.
     */
    public UserAdapter(@Nullable List<User> data) {
        super(R.layout.m18erpcore_adapter_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tv_user_name, item.getUserDesc());
        ImageView imageView = helper.getView(R.id.iv_user_photo);

        // Glide is tied to the adapter's context, and into() replaces any earlier load on the same
        // ImageView, so a reused row does not show the previous user's photo once its new load
        // starts.
        Glide.with(mContext)
                .load(ServerHelper.buildUserImageUrl(AppConfig.getInstance().getServerUrl(), item.getUserId()))
                .placeholder(R.drawable.m18erpcore_ic_default_avatar)
                .error(R.drawable.m18erpcore_ic_default_avatar)
                .into(imageView);
    }
}
