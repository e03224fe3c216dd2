/*
 * Shows a list of color strings as swatches: each row of m18base_item_font_color paints its
 * rv_color view with the parsed color.
 */
package com.zaldator.m18base.custom.richEditor.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;

import java.util.List;

public class FontColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
  public FontColorAdapter(@Nullable List<String> data) {
    super(R.layout.m18base_item_font_color, data);
  }

  @Override
  public void convert(BaseViewHolder helper, String item) {
    // Color.parseColor accepts strings like "#FF0000"; an unparseable string throws
    // IllegalArgumentException here.
    helper.getView(R.id.rv_color).setBackgroundColor(Color.parseColor(item));
  }
}
