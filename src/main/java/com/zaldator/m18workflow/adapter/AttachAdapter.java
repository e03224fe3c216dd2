/*
 * Shows one row per attachment. Each bind first works out the file extension from the attachment's
 * code. It then fills in the title, creation date, formatted size and a file type icon chosen by
 * that extension.
 */
package com.zaldator.m18workflow.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.zaldator.m18workflow.R;

import java.util.List;

public class AttachAdapter extends BaseAdapter<Attachment, BaseViewHolder> {
    public AttachAdapter(@Nullable List<Attachment> data) {
        super(R.layout.m18workflow_adapter_attach, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Attachment item) {
        // This has to run before the icon lookup below, because the lookup reads
        // item.getExtension(). The extension is written back onto the Attachment object itself.
        resolveExtension(item);
        helper.setText(R.id.tv_title, item.getDesc())
                .setText(R.id.tv_time, item.getCreateDate())
                .setText(R.id.tv_size, FormatUtils.formatFileSize(item.getFileSize()))
                .setImageResource(R.id.iv_file_type, FileTypeIconMapper.getFileTypeIcon(item.getExtension()))
        ;
    }

    /**
     * Replaces any extension already stored on the attachment.
     */
    public final void resolveExtension(@NonNull Attachment attachment) {
        String extension = FileOpenUtil.getFileExtension(attachment.getCode());
        attachment.setExtension(extension);
    }
}
