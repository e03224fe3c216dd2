/*
 * Binds each schedule event attendee to a list row. The avatar is loaded from the server by the
 * attendee's user id, the row text is the attendee's description, and clicks on the delete icon
 * are reported through the adapter's child click mechanism so the owning screen can remove the
 * attendee.
 */
package com.zaldator.m18schedule.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.QtyMath;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.model.SchEventAtt;

import java.util.List;

public class AttendeeAdapter extends BaseAdapter<SchEventAtt, BaseViewHolder> {

  public AttendeeAdapter(@Nullable List<SchEventAtt> data) {
    super(R.layout.m18schedule_adapter_attendee, data);
  }

  @Override
  public void convert(BaseViewHolder helper, SchEventAtt item) {
    final ImageView avatar = helper.getView(R.id.iv_avatar);
    String imageUrl = ServerHelper.buildUserImageUrl(QtyMath.getServerUrl(), item.getAttandeeUid());
    // Rows are recycled, so a tint left by an earlier failed load must be cleared before the new
    // image is requested.
    avatar.clearColorFilter();
    Glide.with(mContext).load(imageUrl).listener(new RequestListener<Drawable>() {
      @Override
      public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load tints the avatar with the primary color; returning false lets Glide still
        // show the error drawable set below.
        avatar.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
      }
    }).error(R.drawable.m18schedule_ic_default_avatar).into(avatar);
    helper.setText(R.id.tv_user, item.getDesc());
    // Registers the delete icon for child clicks; this adapter does no removal itself.
    helper.addOnClickListener(R.id.iv_delete);
  }
}
