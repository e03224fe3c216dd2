/*
 * Binds each RelatedRecord to a grid cell showing its module, its date, how many ids it holds, and
 * a tinted circle whose size follows the record's proportion.
 */
package com.zaldator.m18telescope.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.model.RelatedRecord;

import java.util.List;

public class RelatedRecordAdapter extends BaseAdapter<RelatedRecord, BaseViewHolder> {
    public RelatedRecordAdapter(@Nullable List<RelatedRecord> data) {
        super(R.layout.m18telescope_adapter_telescope, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RelatedRecord item) {
        helper.setText(R.id.tv_module, item.getModuleDisplay())
                .setText(R.id.tv_date, item.getDate());

        ImageView ivCircle = helper.getView(R.id.iv_circle);
        // getColor reads a color resource, so item.getColor() must return a resource id, not a
        // color value.
        ivCircle.setColorFilter(mContext.getResources().getColor(item.getColor()));

        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) ivCircle.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = layoutParams.getPercentLayoutInfo();
        // Percent fields are fractions of the parent, so a proportion of 0.5 makes the circle half
        // the cell's width and height; editing them in place takes effect only through
        // requestLayout.
        info.widthPercent = item.getProportion();
        info.heightPercent = item.getProportion();
        ivCircle.requestLayout();

        TextView tvCount = helper.getView(R.id.tv_count);
        tvCount.setText(String.valueOf(item.getIds().size()));
    }
}
