/*
 * Lists product barcodes with code, barcode, quantity, unit and description, and lets the user
 * toggle each row's selection. The selection lives in checkedMap, keyed by the ProBarCode with its
 * barcode as value, so it outlives view recycling. convert redraws each check icon from that map,
 * and every toggle notifies the SearchActionListener.
 */
package com.zaldator.m18erptrdg.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18mobile.SearchActionListener;

import java.util.HashMap;
import java.util.List;

public class STSearchAdapter extends BaseQuickAdapter<ProBarCode, BaseViewHolder> {

    /**
     * Told after every selection toggle, whether added or removed.
     */
    public SearchActionListener actionListener;
    //checkedMap存储选中的对象
    public HashMap<ProBarCode, String> checkedMap = new HashMap<>();

    public STSearchAdapter(@Nullable List<ProBarCode> data, SearchActionListener actionListener) {
        super(R.layout.m18erptrdg_adapter_st_probarcode, data);
        this.actionListener = actionListener;
    }

    @Override
    public void convert(BaseViewHolder helper, final ProBarCode item) {
        helper.setText(R.id.tv_code, item.getCode())
                .setText(R.id.tv_barcode, item.getBarCode())
                .setText(R.id.tv_qty, String.valueOf(item.getBarCodeQty()))
                .setText(R.id.tv_unit, item.getBarCodeUnitCode())
                .setText(R.id.tv_desc, item.getBDesc());
        // Map lookups rely on ProBarCode's equals and hashCode.
        final ImageView checkedIv = helper.getView(R.id.iv_check);

        //初始化checkedIv状态，屏幕滑动时，checkedMap存储选中item，对checkedIv状态的初始化确保每一条Data的选中状态可以被正确显示
        if (checkedMap.containsKey(item)) {
            checkedIv.setImageResource(R.drawable.m18base_ic_check);
        } else {
            checkedIv.setImageResource(R.drawable.m18base_ic_check_no);
        }

        // A tap anywhere in the tv_touch row toggles selection, updating the icon directly before
        // notifying the listener.
        helper.<LinearLayout>getView(R.id.tv_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //包含就删除，不包含就添加
                if (checkedMap.containsKey(item)) {
                    checkedIv.setImageResource(R.drawable.m18base_ic_check_no);
                    checkedMap.remove(item);
                } else {
                    checkedIv.setImageResource(R.drawable.m18base_ic_check);
                    checkedMap.put(item, item.getBarCode());
                }
                actionListener.onCheckedChanged();
            }
        });

    }

    /**
     * Returns the live map, so callers see later toggles.
     */
    public HashMap<ProBarCode, String> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Replaces the selection; rows redraw from it only on their next bind, since nothing is
     * notified here.
     */
    public void setCheckedMap(HashMap<ProBarCode, String> checkedMap) {
        this.checkedMap = checkedMap;
    }
}
