/*
 * Binds User search results to rows labelled with the code followed by the description in ❮ ❯
 * brackets, with the check icon hidden. Photos load through Glide from a URL built from the
 * current server and the user id. A default avatar placeholder shows while loading, and the image
 * is tinted with the primary colour when loading fails.
 */
package com.zaldator.m18workflow.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.SearchAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.WorkflowEntityHelper;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.User;

import java.util.List;

public class UserSearchAdapter extends SearchAdapter<User> {

    public UserSearchAdapter(@Nullable List<User> data) {
        super(R.layout.m18workflow_adapter_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, User item) {

        // For code "C01" and description "Sales" the label reads "C01❮Sales❯". setGone with false
        // hides the check icon.
        helper.setText(R.id.tv_label, item.getCode() + "❮" + item.getDesc() + "❯")
                .setGone(R.id.iv_check, false);

        ImageView photo = helper.getView(R.id.iv_user_photo);
        // Cleared first because a tint set by an earlier failed load stays on a recycled view.
        photo.clearColorFilter();
        Glide.with(mContext).load(ServerHelper.buildUserImageUrl(WorkflowEntityHelper.getCurrentUrl(),item.getId())).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                photo.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide set the loaded drawable on the target as usual.
                return false;
            }
        }).placeholder(R.drawable.m18base_ic_default_avatar).into(photo);
    }
}
