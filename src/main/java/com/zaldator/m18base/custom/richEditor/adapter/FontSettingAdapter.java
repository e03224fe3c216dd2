/*
 * Shows a list of strings, one per m18base_item_font_setting row, each written into the text view
 * tv_content.
 */
package com.zaldator.m18base.custom.richEditor.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;

import java.util.List;

public class FontSettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public FontSettingAdapter(@Nullable List<String> data) {
    super(R.layout.m18base_item_font_setting, data);
  }

  @Override
  public void convert(BaseViewHolder helper, String item) {
    helper.setText(R.id.tv_content, item);
  }
}
