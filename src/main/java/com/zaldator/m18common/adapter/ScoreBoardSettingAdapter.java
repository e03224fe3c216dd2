/*
 * Binds ScoreBoardSetting rows that show a name, a data description and a message, plus a lookup
 * field preset from the item. Searching in the lookup field sends a CodeLookupRequest to the
 * EmptyView held in context. refreshItem redraws a single row.
 */
package com.zaldator.m18common.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.ScoreBoardSetting;
import com.zaldator.m18mobile.CodeLookupRequest;
import com.zaldator.m18mobile.EmptyView;

import java.util.List;

/**
 * Holds no state of its own. Both text fields are set again on every bind.
 */
public class ScoreBoardSettingAdapter extends BaseAdapter<ScoreBoardSetting, BaseViewHolder> {

    /**
     * Supplies the lookup label string and receives the lookup requests.
     */
    public EmptyView context;

    public ScoreBoardSettingAdapter(List<ScoreBoardSetting> data, EmptyView context) {
        super(R.layout.m18common_adapter_scoreboard_setting, data);
        this.context = context;
    }

    /**
     * A static accessor that the anonymous search listener below uses to reach context.
     */
    public static EmptyView getContext(ScoreBoardSettingAdapter adapter) {
        return adapter.context;
    }

    @Override
    public void convert(BaseViewHolder holder, ScoreBoardSetting item) {
        holder.setText(R.id.name, item.getDsName())
                .setText(R.id.data_desc, item.getDsDesc())
                .setText(R.id.ebi_desc, item.getMess());
            final LookupFieldHorizontal lookupField = holder.getView(R.id.lf_lookup);
            lookupField.setPadding(8,8,8,8);
        lookupField.setFileName(item.getFileName());
        lookupField.setStSearch(item.getLookupType());
            lookupField.setLabel(context.getString(R.string.m18common_scoreboard_setting_key_value));
            lookupField.setValue(item.getValue());
        lookupField.setOnClickSearchListener(new LookupFieldHorizontal.SearchListener() {
            @Override
            public void onSearch(String fileName, String key) {
                // An empty file name sends no request. Otherwise the request carries the key, the
                // lookup field's own file name, the callback's file name and 0.
                if (!fileName.isEmpty())
                getContext(ScoreBoardSettingAdapter.this).handleRequest(new CodeLookupRequest(key, lookupField.getFileName(), fileName, 0));
            }
        });
    }

    public void refreshItem(ScoreBoardSetting item) {
        // indexOf matches by equals. An item not in the list gives -1, and nothing is redrawn.
        int index = getData().indexOf(item);
        if (index != -1) {
            notifyItemChanged(index);
        }
    }
}
