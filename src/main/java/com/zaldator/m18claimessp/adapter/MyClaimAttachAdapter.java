/*
 * Shows each claim attachment as one item in a list: image files get a Glide-loaded preview from
 * their URI, and other files get an icon chosen by their extension.
 */
package com.zaldator.m18claimessp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18claimessp.R;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileTypeIconMapper;

import java.util.List;

public class MyClaimAttachAdapter extends BaseAdapter<Attachment, BaseViewHolder> {

  /**
   * Constructor
   */
  public MyClaimAttachAdapter(@Nullable List<Attachment> data) {
    super(R.layout.m18claimessp_adapter_my_claim_attach, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Attachment attach) {
    ImageView ivAttach = helper.getView(R.id.iv_attach);
    if (FileOpenUtil.isImageFile(attach.getCode())) {
      Glide.with(mContext).load(attach.getFileUri()).into(ivAttach);
    } else {
      // Clearing first cancels any Glide load still bound to this recycled view, so a late image
      // cannot replace the file-type icon.
      Glide.with(mContext).clear(ivAttach);
      ivAttach.setImageResource(FileTypeIconMapper.getFileTypeIcon(attach.getExtension()));
    }
  }
}
