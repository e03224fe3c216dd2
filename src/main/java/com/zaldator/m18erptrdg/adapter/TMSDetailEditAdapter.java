/*
 * Binds editable task-detail cards, each with an optional product photo and a nested list of that
 * detail's fields. On every bind, convert builds a fresh TMSTaskTableAdapter over the item's list.
 * It passes that adapter the shared hostContext and tableCallback along with the item's id. The
 * showPhoto flag is read only during binding.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TMS.TMSDetailEdit;
import com.zaldator.m18mobile.FooterView;
import com.zaldator.m18mobile.TmsTaskView;

public class TMSDetailEditAdapter extends BaseAdapter<TMSDetailEdit, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public final TmsTaskView tableCallback;
    public final FooterView hostContext;
    /**
     * Read in convert. setShowPhoto does not notify, so rows already on screen keep their photo
     * state until they are bound again.
     */
    public boolean showPhoto = false;

    public TMSDetailEditAdapter(TmsTaskView tableCallback, FooterView hostContext) {
        super(R.layout.m18erptrdg_fragment_task_edit_list_item);
        this.tableCallback = tableCallback;
        this.hostContext = hostContext;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void convert(BaseViewHolder helper, TMSDetailEdit item) {
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The check icon is hidden on every row this adapter binds.
        ivCheck.setVisibility(View.GONE);

        ImageView imageView = helper.getView(R.id.pro_img);

        if (showPhoto) {
            // Only the first photo is used. A null or empty list shows the default drawable, which
            // also serves as Glide's error image when loading fails.
            if (item.getProPhotoList() == null || item.getProPhotoList().isEmpty()) {
                imageView.setImageResource(R.drawable.m18erptrdg_ic_default_item);
            } else {
                Glide.with(mContext)
                        .load(item.getProPhotoList().get(0).getUrlLink())
                        .error(R.drawable.m18erptrdg_ic_default_item)
                        .into(imageView);
            }
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_table);
        // A new layout manager and nested adapter are created on each bind, so the nested list is
        // rebuilt from item.getList() every time the row is bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        TMSTaskTableAdapter tmsTaskTableAdapter = new TMSTaskTableAdapter(null, hostContext, tableCallback, item.getId());
        tmsTaskTableAdapter.bindToRecyclerView(recyclerView);
        tmsTaskTableAdapter.setNewData(item.getList());
        LinearLayout linearLayout = helper.getView(R.id.card_view);
        linearLayout.setBackground(hostContext.getContext().getDrawable(R.drawable.m18erptrdg_background_primary));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    public void refreshItem(@NonNull TMSDetailEdit item) {
        int position = getData().indexOf(item);
        if (position != -1) {
            // indexOf returns -1 for an item not in the list, and then nothing is notified. The -1
            // after the position is passed as a payload object.
            notifyItemChanged(position, -1);
        }
    }

}
