/*
 * Binds each DocRadar item into one list row. The row shows the file name in 14dp text, the file
 * date in grey 10dp text cut to its first ten characters, and an image that Glide loads from the
 * item's file URL. While the image loads, and if it fails, the row shows an icon picked from the
 * file name's extension.
 */
package com.zaldator.m18common.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DocRadar;
import com.bumptech.glide.load.engine.GlideException;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

import java.util.List;

public class DocRadarAdapter extends BaseAdapter<DocRadar, BaseViewHolder> {

    public DocRadarAdapter(@Nullable List<DocRadar> data) {
        super(R.layout.m18common_adapter_doc_radar_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DocRadar item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvContent.setText(item.getFileName());
        TextView tvDate = helper.getView(R.id.tv_date);
        tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        tvDate.setTextColor(Color.parseColor("#a6a6a6"));
        // Only dates longer than ten characters are cut. A 19-character value keeps characters 0
        // to 9, and a value of ten or fewer characters is shown whole.
        if (item.getFileDate().length() > 10) {
            tvDate.setText(item.getFileDate().substring(0, 10));
        } else
            tvDate.setText(item.getFileDate());
        ImageView ivRound = helper.getView(R.id.view_round);
        // Rows are recycled, so any color filter set on this view during an earlier bind is
        // cleared first.
        ivRound.clearColorFilter();
        // skipMemoryCache(true) stops Glide from serving this image from its memory cache. Both
        // listener callbacks return false, so Glide still applies the loaded, placeholder or error
        // drawable itself.
        RequestBuilder<Drawable> request = Glide.with(mContext)
                .load(item.getFileUrl())
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .placeholder(FileTypeIconMapper.getFileTypeIcon(item.getFileName().substring(item.getFileName().lastIndexOf(".") + 1)))
                .error(FileTypeIconMapper.getFileTypeIcon(item.getFileName().substring(item.getFileName().lastIndexOf(".") + 1)));
        request.into(ivRound);
    }
}
