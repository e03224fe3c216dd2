/*
 * Binds a plain list of date strings into the same row layout as the roster arrange adapter,
 * writing each string into the msg view and changing nothing else.
 */
package com.zaldator.m18roster.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.DocSearchView;
import com.zaldator.m18roster.R;

import java.util.List;

public class RosterDateAdapter extends BaseAdapter<String, BaseViewHolder> {

    public final DocSearchView listener;

    public RosterDateAdapter(@Nullable List<String> data, DocSearchView listener) {
        super(R.layout.m18roster_adapter_roster_arrange_date_list_item, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, String date) {
        holder.setText(R.id.msg, date);
    }

}
