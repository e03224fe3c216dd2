/*
 * Shows each action string as row text, with an icon that ActionIconMapper picks from the same
 * string.
 */
package com.zaldator.m18common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18mobile.ActionIconMapper;

public class ActionAdapter extends BaseAdapter<String, BaseViewHolder> {

    public ActionAdapter() {
        super(R.layout.m18common_adapter_action);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.msg, item);

        // The icon resource is looked up from the action text on every bind.
        int icRes = ActionIconMapper.getIconRes(mContext, item);
        ImageView ic = holder.getView(R.id.action_ic);
        ic.setImageResource(icRes);
    }
}
