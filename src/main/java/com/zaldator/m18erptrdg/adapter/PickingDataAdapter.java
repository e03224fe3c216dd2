/*
 * Binds PickingData rows with the code, the trimmed generation and last-scan dates, the scanner's
 * name and avatar, a status icon, and one of three status labels. A single status string drives
 * both statusIcon and bindStatusVisibility, which recognise the same three values: "open",
 * "pending" and "done". Any other status gets the default icon and no label.
 */
package com.zaldator.m18erptrdg.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PickingDataAdapter extends BaseAdapter<PickingData, BaseViewHolder> {

    public PickingDataAdapter(@Nullable List<PickingData> items) {
        super(R.layout.m18erptrdg_adapter_picking_data, items);
    }

    @Override
    public void convert(BaseViewHolder helper, PickingData item) {
        // getScanBy() is dereferenced here and again for the avatar, so every item must carry a
        // non-null scanner.
        helper.setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_gen_date, formatDate(item.getGenDate()))
                .setText(R.id.tv_last_scan_date, formatDateTime(item.getLastScanDate()))
                .setText(R.id.tv_scan_by, item.getScanBy().getDesc());

        final ImageView ivScanBy = helper.getView(R.id.iv_scan_by);
        // Clears any tint on the recycled view before the new load, so a tint left by an earlier
        // row's failed avatar does not carry over.
        ivScanBy.clearColorFilter();
        com.bumptech.glide.Glide.with(mContext).load(item.getScanBy().getAvatar())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On a failed load the image is tinted with the primary colour. Returning
                        // false lets Glide carry on with its own failure handling.
                        ivScanBy.setColorFilter(mContext.getResources().getColor(R.color.colorPrimary));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded drawable into the view itself.
                        return false;
                    }
                })
                .placeholder(R.drawable.m18erptrdg_ic_default_color_avatar)
                .into(ivScanBy);

        final ImageView ivStatus = helper.getView(R.id.iv_status);
        // statusIcon yields a drawable resource id, which Glide loads like any other model.
        com.bumptech.glide.Glide.with(mContext).load(statusIcon(item.getPlStatus())).into(ivStatus);

        bindStatusVisibility(item.getPlStatus(), helper);
    }

    /**
     * Keeps the first 10 characters, the year-month-day part. Input shorter than that gives "",
     * and so does the fixed sentinel day checked below, so an unset date shows blank. A null
     * argument throws because length() is called directly.
     */
    public final String formatDate(String date) {
        if (date.length() < 10) return "";
        final String v = date.substring(0, 10);
        if ("1900-01-01".equals(v)) {
            return "";
        }
        return v;
    }

    /**
     * Works like formatDate but keeps 16 characters, through hours and minutes, so any seconds are
     * cut off. The sentinel midnight value shows blank.
     */
    public final String formatDateTime(String date) {
        if (date.length() < 16) return "";
        final String v = date.substring(0, 16);
        if ("1900-01-01 00:00".equals(v)) {
            return "";
        }
        return v;
    }

    @DrawableRes
    public final int statusIcon(String status) {
        // A switch on a String throws NullPointerException for null, so the status must be
        // non-null.
        switch (status) {
            case "open": {
                return R.drawable.m18erptrdg_ic_picking_data_open;
            }
            case "pending": {
                return R.drawable.m18erptrdg_ic_picking_data_pending;
            }
            case "done": {
                return R.drawable.m18erptrdg_ic_picking_data_done;
            }
            default: {
                return R.drawable.m18erptrdg_ic_default_item;
            }
        }
    }

    /**
     * A known status shows its own label and hides the other two. The default branch hides all
     * three, so an unknown status shows no label.
     */
    public final void bindStatusVisibility(String status, BaseViewHolder helper) {
        switch (status) {
            case "open": {
                helper.setVisible(R.id.tv_open, true);
                helper.setVisible(R.id.tv_pending, false);
                helper.setVisible(R.id.tv_done, false);
                break;
            }
            case "pending": {
                helper.setVisible(R.id.tv_open, false);
                helper.setVisible(R.id.tv_pending, true);
                helper.setVisible(R.id.tv_done, false);
                break;
            }
            case "done": {
                helper.setVisible(R.id.tv_open, false);
                helper.setVisible(R.id.tv_pending, false);
                helper.setVisible(R.id.tv_done, true);
                break;
            }
            default: {
                helper.setVisible(R.id.tv_pending, false);
                helper.setVisible(R.id.tv_open, false);
                helper.setVisible(R.id.tv_done, false);
            }
        }
    }
}
