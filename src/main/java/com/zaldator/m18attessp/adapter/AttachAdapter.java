/*
 * Binds each attachment to one row of the attach layout. Image files get a picture loaded by Glide
 * from the attachment's file URI. Any other file gets an icon picked by its extension.
 */
package com.zaldator.m18attessp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18attessp.R;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileTypeIconMapper;

import java.util.List;

public class AttachAdapter extends BaseQuickAdapter<Attachment, BaseViewHolder> {
  public AttachAdapter(@Nullable List<Attachment> data) {
    super(R.layout.m18attessp_adapter_attach, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Attachment item) {
    ImageView ivAttach = helper.getView(R.id.iv_attach);
    // The image check is made on the attachment's code, while the fallback icon is chosen from its
    // extension.
    if (FileOpenUtil.isImageFile(item.getCode())) {
      Glide.with(mContext).load(item.getFileUri()).into(ivAttach);
    } else {
      ivAttach.setImageResource(FileTypeIconMapper.getFileTypeIcon(item.getExtension()));
    }
  }
}
