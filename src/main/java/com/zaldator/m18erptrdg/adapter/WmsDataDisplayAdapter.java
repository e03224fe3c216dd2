/*
 * Shows each KeyValue as a label and value pair in the shared key-value row layout.
 */
package com.zaldator.m18erptrdg.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18erptrdg.R;

import java.util.List;

public class WmsDataDisplayAdapter extends BaseAdapter<KeyValue, BaseViewHolder> {

  public WmsDataDisplayAdapter(@Nullable List<KeyValue> data) {
    super(R.layout.m18base_item_key_value, data);
  }

  @Override
  public void convert(BaseViewHolder helper, KeyValue item) {
    helper.setText(R.id.tv_label, item.getKey()).setText(R.id.tv_value, item.getValue());
  }
}
