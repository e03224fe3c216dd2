/*
 * Binds each WmsGroup to a list row whose layout depends on the shared state field. In UPLOAD,
 * rows appear only for NIL or FAIL groups and show a check box. In DELETE, every row shows the
 * status icon and a check box. Otherwise rows show the status icon only. Clicks on the check box
 * and the card come back through onItemChildClick, which flips the group's upload or delete flag,
 * tells selectionListener to refresh its buttons and rebinds the row. A clear button resets a
 * group to NIL and rebinds it.
 */
package com.zaldator.m18erptrdg.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.State;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.StringUtils;
import com.zaldator.m18mobile.WmsView;
import com.bumptech.glide.load.DataSource;

public class WmsGroupAdapter extends BaseAdapter<WmsGroup, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Told to refresh its buttons after each check-box click; it must be set before the first such
     * click, as onItemChildClick calls it without a null check.
     */
    public WmsView selectionListener;
    /**
     * Read by convert, getCheckIcon and onItemChildClick; it must be set before rows are bound,
     * since switching on a null enum throws NullPointerException (only getCheckIcon returns 0 for
     * null).
     */
    public State state;
    /**
     * Optional; a card click is dropped while this is null.
     */
    public OnCardClickListener cardClickListener;

    public interface OnCardClickListener {
        void onCardClick(int position);
    }

    protected WmsGroupAdapter() {
        super(0);
    }

    /**
     * Puts the group back to NIL with an empty message and rebinds its row; the row is found with
     * indexOf, so the group must still be in the adapter's data.
     */
    private void resetGroupStatus(WmsGroup group, View view) {
        group.setStatus(WmsGroup.Status.NIL);
        group.setMessage("");
        notifyItemChanged(getData().indexOf(group));
    }

    @Override
    public void convert(BaseViewHolder helper, WmsGroup item) {
        // addOnClickListener routes clicks on the check box and the card to the adapter's
        // item-child listener, which this class implements in onItemChildClick.
        helper
                .setText(R.id.tv_format, getFormatText(item))
                .setText(R.id.tv_target_module, getTargetModuleText(item))
                .setText(R.id.tv_user, item.getUserName())
                .setText(R.id.tf_updated_time, item.getUpdateTime())
                .setImageResource(R.id.iv_checked, getCheckIcon(item))
                .addOnClickListener(R.id.iv_checked)
                .addOnClickListener(R.id.card_wms_group);
        ImageView avatar = helper.getView(R.id.iv_user);
        // Rows are recycled, so a tint left by an earlier failed avatar load is removed before the
        // new load starts.
        avatar.clearColorFilter();
        Glide.with(mContext)
                .load(ServerHelper.buildUserImageUrl(QtyMath.getServerUrl(), item.getUserId()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> glideTarget, boolean isFirstResource) {
                        // Tints the fallback avatar with the primary colour; returning false lets
                        // Glide go on to show the error drawable.
                        avatar.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> glideTarget, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded image into the view as usual.
                        return false;
                    }
                })
                .error(R.drawable.m18base_ic_default_avatar)
                .into(avatar);
        updateStatusIcon((ImageView) helper.getView(R.id.iv_status), item);
        switch (state) {
            case UPLOAD:
                // Groups in any other status are hidden and collapsed, so the upload list shows
                // only pending or failed ones. In this library setGone(id, true) shows a view and
                // false hides it, so here the status icon is hidden and the check box shown.
                setItemVisible(helper.itemView, item.getStatus() == WmsGroup.Status.NIL
                        || item.getStatus() == WmsGroup.Status.FAIL);
                helper.setGone(R.id.iv_status, false);
                helper.setGone(R.id.iv_checked, true);
                break;
            // Every row is shown, with both the status icon and the check box.
            case DELETE:
                setItemVisible(helper.itemView, true);
                helper.itemView.setVisibility(View.VISIBLE);
                helper.setGone(R.id.iv_status, true);
                helper.setGone(R.id.iv_checked, true);
                break;
            // NORMAL shows every row with the status icon and no check box; getCheckIcon also
            // returns 0 in this mode.
            default:
                setItemVisible(helper.itemView, true);
                helper.itemView.setVisibility(View.VISIBLE);
                helper.setGone(R.id.iv_status, true);
                helper.setGone(R.id.iv_checked, false);
        }
        // The message panel appears only for a failed group that carries a non-empty message; any
        // other group has the panel hidden.
        if (item.getStatus() == WmsGroup.Status.FAIL && !TextUtils.isEmpty(item.getMessage())) {
            helper.setGone(R.id.layout_message, true)
                    .setText(R.id.tv_message, item.getMessage());
        } else {
            helper.setGone(R.id.layout_message, false);
        }
        // Set on every bind so that a recycled row's clear button acts on the item bound now, not
        // on an earlier one.
        helper.getView(R.id.iv_clear).setOnClickListener(v -> resetGroupStatus(item, v));
    }

    /**
     * Returns 0 when state is null or NORMAL, which leaves the check image empty. In UPLOAD and
     * DELETE the icon follows the matching flag, so each mode keeps its own selection.
     */
    @DrawableRes
    public final int getCheckIcon(WmsGroup group) {
        if (state == null) return 0;
        switch (state) {
            case UPLOAD:
                return group.isUploadSelected() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no;
            case DELETE:
                return group.isDeleteSelected() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no;
            default:
                return 0;
        }
    }

    public final String getFormatText(WmsGroup group) {
        return group.getFormatCode();
    }

    public final String getTargetModuleText(WmsGroup group) {
        return StringUtils.toText(group.getTarModuleMess());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WmsGroup group = getItem(position);
        if (group == null) return;
        // Only the current mode's flag is flipped, and updateSelectButtons runs only when the
        // group becomes deselected. refreshSelectAllButtons and the rebind run on every check-box
        // click, even in NORMAL where no flag changes.
        if (view.getId() == R.id.iv_checked) {
            switch (state) {
                case UPLOAD:
                    group.setUploadSelected(!group.isUploadSelected());
                    if (!group.isUploadSelected()) selectionListener.updateSelectButtons();
                    break;
                case DELETE:
                    group.setDeleteSelected(!group.isDeleteSelected());
                    if (!group.isDeleteSelected()) selectionListener.updateSelectButtons();
                    break;
            }
            selectionListener.refreshSelectAllButtons();
            notifyItemChanged(position);
        } else if (view.getId() == R.id.card_wms_group) {
            if (cardClickListener != null) {
                cardClickListener.onCardClick(position);
            }
        }
    }

    /**
     * Hiding also zeroes the row's width and height so it takes no space in the list; showing
     * restores wrap-content height and match-parent width. The view must already have layout
     * params.
     */
    public final void setItemVisible(View view, boolean isVisible) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (isVisible) {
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

    /**
     * TICK shows a tick tinted with the primary colour and DRAFT shows a cross in dark grey; a
     * null status or any other status clears the image.
     */
    public final void updateStatusIcon(ImageView iv_status, WmsGroup group) {
        final WmsGroup.Status status = group.getStatus();
        if (status == null) {
            iv_status.setImageDrawable(null);
            return;
        }
        switch (group.getStatus()) {
            case TICK:
                iv_status.setImageResource(R.drawable.m18erptrdg_ic_tick);
                iv_status.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case DRAFT:
                iv_status.setImageResource(R.drawable.m18erptrdg_ic_cross);
                iv_status.setColorFilter(mContext.getResources().getColor(R.color.gray_dark));
                break;
            default:
                iv_status.setImageDrawable(null);
        }
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        cardClickListener = listener;
    }
}
