/*
 * Shows each DisplayData as a label and value pair in its own row.
 */
package com.zaldator.m18erptrdg.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.DisplayData;

import java.util.List;

public class DisplayFieldsAdapter extends BaseAdapter<DisplayData, BaseViewHolder> {

  public DisplayFieldsAdapter(@Nullable List<DisplayData> data) {
    super(R.layout.m18erptrdg_adapter_display_fields, data);
  }

  @Override
  public void convert(BaseViewHolder helper, DisplayData item) {
    TextView labelView = helper.getView(R.id.view_display_label);
    TextView valueView = helper.getView(R.id.view_display_value);
    labelView.setText(item.getLabel());
    // Both texts are set on every bind, so recycled rows never keep another item's label or value.
    valueView.setText(item.getValue());
  }

}
