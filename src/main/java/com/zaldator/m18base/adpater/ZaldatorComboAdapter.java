/*
 * Lists combo options with a check icon and flips an option's checked state through the inherited
 * toggleCheck when its row is tapped.
 */
package com.zaldator.m18base.adpater;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.util.List;

public class ZaldatorComboAdapter extends SearchMultipleAdapter<AppSettingFooter.Option> {

    public ZaldatorComboAdapter(@Nullable List<AppSettingFooter.Option> data) {
        super(R.layout.m18base_adapter_zaldator_combo_list, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, AppSettingFooter.Option option) {
        baseViewHolder.setText(R.id.tv_be_desc, option.getLabel());
        baseViewHolder.setImageResource(R.id.iv_check, option.isCheck() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);
        // The click listener is set on every bind, replacing the one left by the recycled holder's
        // previous option.
        baseViewHolder.itemView.setOnClickListener(v -> {
            toggleCheck(option);
            // Re-reads isCheck after toggleCheck so the icon matches the option's new state at
            // once.
            baseViewHolder.setImageResource(R.id.iv_check, option.isCheck() ? R.drawable.m18base_ic_check : R.drawable.m18base_ic_check_no);
        });
    }

}
