/*
 * Binds attachment records to list rows: each bind first derives a file extension from the
 * attachment's code and stores it on the item, then fills the title, creation date, formatted size
 * and a type icon picked by that extension.
 */
package com.zaldator.m18leaveessp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileTypeIconMapper;

import java.util.List;

public class AttachAdapter extends BaseAdapter<Attachment, BaseViewHolder> {

    public AttachAdapter(@Nullable List<Attachment> data) {
        super(R.layout.m18leaveessp_attach_list_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Attachment item) {
        // Must run before the icon lookup below, which reads the extension this call writes onto
        // the shared item.
        resolveExtension(item);
        helper.setText(R.id.tv_title, item.getDesc())
                .setText(R.id.tv_time, item.getCreateDate())
                .setText(R.id.tv_size, FormatUtils.formatFileSize(item.getFileSize()))
                .setImageResource(R.id.iv_file_type, FileTypeIconMapper.getFileTypeIcon(item.getExtension()));
    }

    public final void resolveExtension(@NonNull Attachment item) {
        item.setExtension(FileOpenUtil.getFileExtension(item.getCode()));
    }
}
