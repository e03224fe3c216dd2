/*
 * Shows each ScoreBoard as a row with its code and description text.
 */
package com.zaldator.m18common.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.ScoreBoard;

import java.util.List;

public class ScoreBoardListAdapter extends BaseAdapter<ScoreBoard, BaseViewHolder> {

    public ScoreBoardListAdapter(List<ScoreBoard> data) {
        super(R.layout.m18common_adapter_scoreboard, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ScoreBoard item) {
        helper.setText(R.id.code, item.getCode())
                .setText(R.id.desc, item.getDesc());
    }
}
