/*
 * Shows attachments as thumbnails: image files are loaded from their URI, other files get an icon
 * for their type.
 */
package com.zaldator.m18leaveessp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileTypeIconMapper;

import java.util.List;

public class LeaveAppAttachAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {

    public LeaveAppAttachAdapter(@Nullable List<Attachment> data) {
        super(R.layout.m18leaveessp_adapter_attach_file, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Attachment item) {
        ImageView imageView = helper.getView(R.id.iv_attach);
            // The image test uses the code, but the icon uses the extension already stored on the
            // item; this adapter does not derive it.
            if (FileOpenUtil.isImageFile(item.getCode())) {
                // Glide loads the image asynchronously into this view.
                Glide.with(mContext).load(item.getFileUri()).into(imageView);
            } else {
                imageView.setImageResource(FileTypeIconMapper.getFileTypeIcon(item.getExtension()));
            }
    }

}
