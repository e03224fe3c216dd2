/*
 * Shows User search results as rows with a check icon for multiple selection, labelled with the
 * code and the description in ❮ ❯ brackets. A row tap reaches onItemClick, which calls the base
 * adapter's toggleCheck and redraws that row. convert then shows the item's check state through
 * both the icon and its content description. Photos load via Glide with the memory cache skipped,
 * a default avatar as placeholder and a primary-colour tint on failure.
 */
package com.zaldator.m18workflow.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.SearchMultipleAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.WorkflowEntityHelper;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.User;

import java.util.List;

public class UserSearchMultipleAdapter extends SearchMultipleAdapter<User>
        implements BaseQuickAdapter.OnItemClickListener {
    public UserSearchMultipleAdapter(@Nullable List<User> data) {
        super(R.layout.m18workflow_adapter_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, User item) {
        helper.setText(R.id.tv_label, item.getCode() + "❮" + item.getDesc() + "❯");

        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The content description changes along with the icon, so accessibility services announce
        // the row as selected or unselected.
        if (item.isCheck()) {
            ivCheck.setImageResource(R.drawable.m18base_ic_check);
            ivCheck.setContentDescription(mContext.getString(R.string.m18base_message_selected));
        } else {
            ivCheck.setImageResource(R.drawable.m18base_ic_check_no);
            ivCheck.setContentDescription(mContext.getString(R.string.m18base_message_unselected));
        }

        ImageView photo = helper.getView(R.id.iv_user_photo);
        // Cleared before each request because a failed-load tint stays on a recycled view.
        photo.clearColorFilter();
        // skipMemoryCache(true) keeps the image out of Glide's memory cache, so each bind reloads
        // it from the disk cache or the network.
        Glide.with(mContext).load(ServerHelper.buildUserImageUrl(WorkflowEntityHelper.getCurrentUrl(), item.getId())).skipMemoryCache(true).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                photo.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).placeholder(R.drawable.m18base_ic_default_avatar).into(photo);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, as for a position outside the data, is ignored. Otherwise toggleCheck runs
        // and only that row is bound again, so the icon shows the new state.
        User user = getItem(position);
        if (user != null) {
            toggleCheck(user);
            notifyItemChanged(position);
        }
    }
}
