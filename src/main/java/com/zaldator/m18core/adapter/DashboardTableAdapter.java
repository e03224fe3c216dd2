/*
 * Binds each KeyValueSet to a KeyValueLayout row. Before binding, a set that contains an isTotal
 * entry with the value true is cut down to its non-empty entries. Any other set passes through
 * unchanged.
 */
package com.zaldator.m18core.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18core.R;

import java.util.ArrayList;
import java.util.List;

public class DashboardTableAdapter extends BaseAdapter<KeyValueSet, BaseViewHolder> {

  public DashboardTableAdapter(@Nullable List<KeyValueSet> data) {
    super(R.layout.m18core_adapter_dashboard_table, data);
  }

  @Override
  public void convert(BaseViewHolder helper, KeyValueSet item) {
    List<KeyValue> keyValueList = item.getKeyValues();
    // A null or empty list skips filtering and goes straight to the layout.
    if(keyValueList != null && keyValueList.size() >0){
      boolean totalExists = false;
      int keySize = keyValueList.size();
      for(int i = 0; i < keySize ; i++){
        // The constant is placed first in each equals call, so a null key or value counts as a
        // non-match rather than throwing.
        if("isTotal".equals(keyValueList.get(i).getKey()) && "true".equals(keyValueList.get(i).getValue())){
          totalExists = true;
          break;
        }
      }
      // a total row only shows the entries that have a value
      if(totalExists){
        List<KeyValue> filterValueList = new ArrayList<>();
        int size = keyValueList.size();
        for(int i = 0;i < size ;i++){
          KeyValue keyValue = keyValueList.get(i);
          if(!TextUtils.isEmpty(keyValue.getValue())){
            filterValueList.add(keyValue);
          }
        }
        // The trimmed list replaces the item's own list, so the change stays on the item. The
        // isTotal entry keeps its non-empty value true and survives, so binding the same item
        // again filters it to the same list.
        item.setKeyValues(filterValueList);
      }
    }
    KeyValueLayout keyValueLayout = helper.getView(R.id.kv_layout);
    keyValueLayout.setData(item);

  }
}
