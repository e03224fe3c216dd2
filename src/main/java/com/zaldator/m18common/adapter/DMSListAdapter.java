/*
 * Binds document rows: title, creator, tags, last-modified time, formatted file size and a
 * file-type icon. The title and tag views are set to end with an ellipsis when their text is too
 * long.
 */
package com.zaldator.m18common.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DMSData;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.zaldator.m18mobile.FormatUtils;

import java.util.List;

public class DMSListAdapter extends BaseAdapter<DMSData, BaseViewHolder> {

    public DMSListAdapter(@Nullable List<DMSData> data) {
        super(R.layout.m18common_adapter_dms_list, data);
    }

    @Override
    public void convert(BaseViewHolder holder, DMSData item) {

        ((TextView)holder.getView(R.id.tv_title)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView)holder.getView(R.id.tv_tag)).setEllipsize(TextUtils.TruncateAt.END);

        // The raw file size goes through FormatUtils.formatFileSize, and the icon resource is
        // chosen from the file extension by FileTypeIconMapper.
        holder.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_create_user, item.getCreateUser())
                .setText(R.id.tv_tag, item.getTags())
                .setText(R.id.tv_time, item.getLastModifyDate())
                .setText(R.id.tv_size, FormatUtils.formatFileSize(item.getFileSize()))
                .setImageResource(R.id.iv_file_type, FileTypeIconMapper.getFileTypeIcon(item.getExtension()));

    }

}
