/*
 * Binds a User to a row that shows its description as the name and hides the check icon. The
 * user's photo is loaded with Glide from a URL built from the current server and the user id. A
 * default avatar placeholder shows while loading, and the photo is tinted with the primary colour
 * if loading fails.
 */
package com.zaldator.m18workflow.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.WorkflowEntityHelper;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.User;

public class UserAdapter extends BaseAdapter<User, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, User item) {

        helper.setText(R.id.tv_user_name, item.getDesc())
                .setGone(R.id.iv_check, false);

        // A tint from an earlier failed load stays on a recycled view, so it is cleared before
        // each new request.
        ImageView photo = helper.getView(R.id.iv_user_photo);
        photo.clearColorFilter();
        Glide.with(mContext).load(ServerHelper.buildUserImageUrl(WorkflowEntityHelper.getCurrentUrl(), item.getId())).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                photo.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the loaded drawable into the target as usual.
                return false;
            }
        }).placeholder(R.drawable.m18base_ic_default_avatar).into(photo);
    }

    /**
     * Passes 0 to the base class as the layout id.
     */
    protected UserAdapter() {
        super(0);
    }
}
