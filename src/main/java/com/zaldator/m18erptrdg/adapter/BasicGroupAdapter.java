/*
 * Binds WMS data groups to cards whose checkbox, status icon and visibility depend on the
 * adapter-wide State. In UPLOAD mode only unsent or failed groups show. Checkbox taps toggle each
 * group's upload or delete selection and ask the WmsView to refresh its select buttons. Card taps
 * go to an optional OnCardClickListener. Each bind also loads the user's avatar with Glide and
 * shows the failure message of failed groups, with a clear button that resets the group.
 */
package com.zaldator.m18erptrdg.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.State;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.StringUtils;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18mobile.WmsView;

import java.util.List;

public class BasicGroupAdapter extends BaseAdapter<WmsGroup, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener{

  /**
   * Null until setState is called; convert and getCheckIcon treat null like NORMAL.
   */
  public State state;
  public WmsGroupAdapter.OnCardClickListener cardClickListener;
  public WmsView wmsView;

  public BasicGroupAdapter(WmsView wmsView, @Nullable List<WmsGroup> datas) {
    super(R.layout.m18erptrdg_adapter_wms_group_basic, datas);
    this.wmsView = wmsView;
  }

  @Override
  public void convert(BaseViewHolder helper, WmsGroup item) {
    helper.setText(R.id.tv_format, getFormatText(item))
        .setText(R.id.tv_target_module, getTargetModuleText(item))
        .setText(R.id.tv_user, item.getUserName())
        .setText(R.id.tf_updated_time, item.getUpdateTime())
        .setImageResource(R.id.iv_checked, getCheckIcon(item))
        .addOnClickListener(R.id.iv_checked)
        .addOnClickListener(R.id.card_wms_group);

    ImageView imageView = helper.getView(R.id.iv_user);

    // Rows are recycled, so a tint left by an earlier failed avatar load is cleared before the new
    // load.
    imageView.clearColorFilter();
    com.bumptech.glide.Glide.with(mContext)
        .load(ServerHelper.buildUserImageUrl(QtyMath.getServerUrl(), item.getUserId()))
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide still apply the error avatar, now with the primary-colour
            // tint.
            imageView.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            return false;
          }
        })
        .error(R.drawable.m18base_ic_default_avatar)
        .into(imageView);

    View itemView = helper.itemView;
    ImageView statusIconView = helper.getView(R.id.iv_status);
    // BaseViewHolder.setGone(id, visible) shows the view when visible is true and sets it GONE
    // otherwise, which is how the branches below read.
    updateStatusIcon(statusIconView, item);
    // No state yet is handled as NORMAL, by the default case below.
    switch (state == null ? State.NORMAL : state) {
      case UPLOAD:
        // Upload mode lists only NIL and FAIL groups. FAIL rows show no checkbox, so only NIL rows
        // can be picked. Example: a TICK group gets zero size and takes no space.
        setItemVisible(itemView, item.getStatus() == WmsGroup.Status.NIL || item.getStatus() == WmsGroup.Status.FAIL);
        helper.setGone(R.id.iv_status, false);
        helper.setGone(R.id.iv_checked, item.getStatus() != WmsGroup.Status.FAIL);
        break;
      case DELETE:
        setItemVisible(itemView, true);
        helper.itemView.setVisibility(View.VISIBLE);
        helper.setGone(R.id.iv_status, true);
        helper.setGone(R.id.iv_checked, true);
        break;
      default:
        setItemVisible(itemView, true);
        helper.itemView.setVisibility(View.VISIBLE);
        helper.setGone(R.id.iv_status, true);
        helper.setGone(R.id.iv_checked, false);
        break;
    }

    // Failure text is shown only for FAIL or PROFAIL groups that have a message; every other row
    // hides the layout, because recycled rows may still show it.
    if ((item.getStatus() == WmsGroup.Status.FAIL || item.getStatus() == WmsGroup.Status.PROFAIL) &&
        !TextUtils.isEmpty(item.getMessage())) {
      helper.setGone(R.id.layout_message, true).setText(R.id.tv_message, item.getMessage());
    } else {
      helper.setGone(R.id.layout_message, false);
    }

    // Replaces the listener on each bind so the recycled view resets the item now bound to it.
    helper.getView(R.id.iv_clear).setOnClickListener(view -> resetGroupStatus(item, view));
  }

  @DrawableRes
  public final int getCheckIcon(WmsGroup wmsGroup) {
    if(state==null){
      return 0;
    }

    switch (state){
      case UPLOAD:
        return wmsGroup.isUploadSelected()? R.drawable.m18base_ic_check:R.drawable.m18base_ic_check_no;
      case DELETE:
        return wmsGroup.isDeleteSelected()? R.drawable.m18base_ic_check:R.drawable.m18base_ic_check_no;
      default:
        return 0;
    }
  }

  public final String getFormatText(WmsGroup item) {
    return item.getFormatCode();
  }

  public final String getTargetModuleText(WmsGroup item) {
    return StringUtils.toText(item.getTarModuleMess());
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    final WmsGroup wmsGroup=getItem(position);
    if (wmsGroup == null)
      return;
    if(view.getId()== R.id.iv_checked){
      switch (state){
        case UPLOAD:
          // A group with no WMS data cannot be selected for upload; the toast is shown and the
          // selection stays as it was, though the buttons and row still refresh below.
          if(wmsGroup.getWmsData().size()==0){
            Toast.makeText(wmsView.getContext(), R.string.m18erptrdg_no_data_to_upload, Toast.LENGTH_SHORT).show();
            break;
          }
          wmsGroup.setUploadSelected(!wmsGroup.isUploadSelected());
          // updateSelectButtons is called only when a group is deselected, never on selection.
          if(!wmsGroup.isUploadSelected())
            wmsView.updateSelectButtons();
          break;
        case DELETE:
          wmsGroup.setDeleteSelected(!wmsGroup.isDeleteSelected());
          if(!wmsGroup.isDeleteSelected())
            wmsView.updateSelectButtons();
          break;
        default:
          break;
      }

      wmsView.refreshSelectAllButtons();
      // Rebinds just this row so the check icon from getCheckIcon matches the toggled flag.
      notifyItemChanged(position);
    }else if(view.getId()==R.id.card_wms_group){
      if (cardClickListener != null)
        cardClickListener.onCardClick(position);
    }
  }

  /**
   * Hiding both sets GONE and shrinks the layout params to 0×0 so the hidden row leaves no gap.
   * Showing restores wrap-content height and full width, so recycled rows must always take one
   * branch.
   */
  public final void setItemVisible(View view, boolean visible) {
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

    if (visible) {
      view.setVisibility(View.VISIBLE);
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      view.setVisibility(View.GONE);
      layoutParams.height = 0;
      layoutParams.width = 0;
    }
    view.setLayoutParams(layoutParams);
  }

  public void setState(State state) {
    this.state = state;
  }

  public final void updateStatusIcon(ImageView statusIcon, WmsGroup item) {
    if(item.getStatus()==null){
      statusIcon.setImageDrawable(null);
      return ;
    }

    // Only TICK (primary-tinted tick) and DRAFT (gray cross) get an icon; other statuses, like
    // null, show nothing.
    switch (item.getStatus()) {
      case TICK:
        statusIcon.setImageResource(R.drawable.m18erptrdg_ic_tick);
        statusIcon.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
        break;
      case DRAFT:
        statusIcon.setImageResource(R.drawable.m18erptrdg_ic_cross);
        statusIcon.setColorFilter(mContext.getResources().getColor(R.color.gray_dark));
        break;
      default:
        statusIcon.setImageDrawable(null);
        break;
    }
  }

  private void resetGroupStatus(WmsGroup item, View view){
    // Resetting to NIL with an empty message hides the failure layout on rebind and makes the
    // group listable again in upload mode.
    item.setStatus(WmsGroup.Status.NIL);
    item.setMessage("");
    // The row is found with getData().indexOf, so the item must still be in the adapter's list.
    notifyItemChanged(getData().indexOf(item));
  }

  public void setOnCardClickListener(WmsGroupAdapter.OnCardClickListener listener) {
    this.cardClickListener = listener;
  }
}
