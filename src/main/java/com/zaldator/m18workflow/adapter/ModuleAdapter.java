/*
 * Shows menu entries as icon tiles. Each icon is picked by comparing the entry name with localized
 * menu strings, and only the attachment entry can show a count badge.
 */
package com.zaldator.m18workflow.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.Menu;

import java.util.List;

public class ModuleAdapter extends BaseQuickAdapter<Menu, BaseViewHolder> {

    public ModuleAdapter(@Nullable List<Menu> data) {
        super(R.layout.m18workflow_adapter_menu, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Menu item) {
        // The badge is hidden at the start of every bind, so a reused tile never keeps another
        // entry's count. It appears only for attachments with a non-zero count; a count of 3, for
        // example, shows "3".
        helper.setVisible(R.id.tv_message, false);
        // A name that matches none of the four strings keeps whatever image the view already has.
        if (item.getName().equals(mContext.getString(R.string.m18workflow_menu_open))) {
            ((ImageView) helper.getView(R.id.view_round)).setImageResource(R.drawable.m18workflow_ic_folder);
        } else if (item.getName().equals(mContext.getString(R.string.m18workflow_menu_attachment))) {
            ((ImageView) helper.getView(R.id.view_round)).setImageResource(R.drawable.m18workflow_ic_action_attach);
            if (item.getCount() != 0) {
                helper.setVisible(R.id.tv_message, true);
                helper.setText(R.id.tv_message, String.valueOf(item.getCount()));
            }
        } else if (item.getName().equals(mContext.getString(R.string.m18workflow_menu_document))) {
            ((ImageView) helper.getView(R.id.view_round)).setImageResource(R.drawable.m18workflow_ic_document);
        } else if (item.getName().equals(mContext.getString(R.string.m18workflow_change_note))) {
            ((ImageView) helper.getView(R.id.view_round)).setImageResource(R.drawable.m18base_ic_edit);
        }
        helper.setText(R.id.tv_content, item.getName());
    }
}
