/*
 * Binds a list of status code strings to rows, each showing the code and a touch target. Tapping
 * the target passes that row's code to the removal listener. Empty strings hide the target.
 */
package com.zaldator.m18roster.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.OnStatusRemoveListener;
import com.zaldator.m18roster.R;

import java.util.List;

public class EmployeeStatusAdapter extends BaseAdapter<String, BaseViewHolder> {
    public OnStatusRemoveListener listener;

    public EmployeeStatusAdapter(@Nullable List<String> data, OnStatusRemoveListener listener) {
        super(R.layout.m18roster_adapter_employee_status, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, String data) {
        // Holders are reused, so the target is set VISIBLE or GONE on every bind rather than only
        // once.
        if(!data.isEmpty()) {
            holder.setText(R.id.employee_status_code, data);
            holder.getView(R.id.touch).setVisibility(View.VISIBLE);
            // The lambda captures this row's code string, so the listener receives the value, not
            // a position; data must be non-null.
            holder.getView(R.id.touch).setOnClickListener(v ->
                listener.onStatusRemove(data)
            );
        } else {
            holder.getView(R.id.touch).setVisibility(View.GONE);
        }
    }
}
