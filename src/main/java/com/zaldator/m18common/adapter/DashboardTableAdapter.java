/*
 * Binds each KeyValueSet into a KeyValueLayout row. For a set flagged as a total row, pairs with
 * empty values are dropped before display. Tapping a pair hands its value to the host's
 * openPicture.
 */
package com.zaldator.m18common.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18common.R;
import com.zaldator.m18mobile.DashboardTableView;

import java.util.ArrayList;
import java.util.List;

public class DashboardTableAdapter extends BaseAdapter<KeyValueSet, BaseViewHolder> {

    public final DashboardTableView host;

    public DashboardTableAdapter(@Nullable List<KeyValueSet> data, DashboardTableView host) {
        super(R.layout.m18common_adapter_dashboard_table, data);
        this.host = host;
    }

    @Override
    public void convert(BaseViewHolder helper, KeyValueSet item) {

        List<KeyValue> list = item.getItems();

        // A set counts as a total row only if some pair has key "isTotal" and value exactly
        // "true".
        boolean needRemoveOpId = false;
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                if ("isTotal".equals(list.get(i).getKey()) && "true".equals(list.get(i).getValue())) {
                    needRemoveOpId = true;
                    break;
                }
            }
            if (needRemoveOpId) {
                // For example, pairs [isTotal:"true", a:"", b:"5"] become [isTotal:"true", b:"5"];
                // TextUtils.isEmpty drops both null and "" values.
                List<KeyValue> tmp = new ArrayList<>();
                for (int i = 0, size = list.size(); i < size; i++) {
                    KeyValue kv = list.get(i);
                    if (!TextUtils.isEmpty(kv.getValue())) {
                        tmp.add(kv);
                    }
                }
                // The filtered list replaces the item's own list, so the data is changed in place
                // and later binds see the shorter list.
                item.setItems(tmp);
            }
        }
        KeyValueLayout kvLayout = helper.getView(R.id.kv_layout);
        kvLayout.setData(item);

        ((KeyValueLayout) helper.getView(R.id.kv_layout)).setOnItemClickListener(new KeyValueLayout.ItemClickListener() {
            @Override
            public void onItemClicked(KeyValue keyValue) {
                host.openPicture(keyValue.getValue());
            }
        });
    }
}
