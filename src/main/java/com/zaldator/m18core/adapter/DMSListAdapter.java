/*
 * Binds each DMSData to one row of the m18core_adapter_dms_list layout, filling in its title,
 * creator, tags and last-modified date as text.
 */
package com.zaldator.m18core.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.DMSData;
import com.zaldator.m18mobile.FileIconUtils;
import com.zaldator.m18mobile.FileSizeUtils;

import java.util.List;

public class DMSListAdapter extends BaseAdapter<DMSData, BaseViewHolder> {
  public DMSListAdapter(@Nullable List<DMSData> data) {
    super(R.layout.m18core_adapter_dms_list, data);
  }

  @Override
  public void convert(final BaseViewHolder helper, DMSData item) {
    // Size and icon are not raw fields: FileSizeUtils formats the int fileSize into display text,
    // and FileIconUtils picks a drawable from the extension string.
    helper.setText(R.id.tv_title,item.getTitle())
        .setText(R.id.tv_create_user,item.getCreateUser())
        .setText(R.id.tv_tag,item.getTags())
        .setText(R.id.tv_time,item.getLastModifyDate())
        .setText(R.id.tv_size, FileSizeUtils.format(item.getFileSize()))
        .setImageResource(R.id.iv_file_type,FileIconUtils.getIconRes(item.getExtension()));
  }
}
