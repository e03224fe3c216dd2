/*
 * Multi-item adapter base that gives the same empty and error overlay as BaseAdapter to a
 * BaseMultiItemQuickAdapter. initEmptyView installs the overlay layout, binds the view fields with
 * ButterKnife, wires root clicks to the optional listener and hides the overlay, so it must run
 * before the show and hide methods. Unlike BaseAdapter, it has no string helpers and no
 * showEmptyText.
 */
package com.zaldator.m18base.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaldator.m18base.R;

import java.util.List;

public abstract class BaseMultiItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    /**
     * Assigned by ButterKnife in initEmptyView and null before that call, as are the other view
     * fields.
     */
    @BindView(R.id.tip_empty)
    public LinearLayout tipEmpty;

    @BindView(R.id.iv_empty)
    public ImageView ivEmpty;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    @BindView(R.id.tip_error)
    public LinearLayout tipError;

    @BindView(R.id.iv_error)
    public ImageView ivError;

    @BindView(R.id.tv_error)
    public TextView tvError;

    @BindView(R.id.root_empty)
    public RelativeLayout rootEmpty;

    /**
     * May stay null, in which case taps on the overlay do nothing.
     */
    public OnEmptyClickListener emptyClickListener;

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
    }

    /**
     * Changes only the container's visibility; the show methods reset the two tips.
     */
    public void hideEmpty() {
        getEmptyView().setVisibility(View.GONE);
    }


    public void initEmptyView() {
        setEmptyView(R.layout.m18base_view_recycler_empty);
        // Must follow setEmptyView, since the overlay views are looked up inside the newly
        // installed empty view.
        ButterKnife.bind(this, getEmptyView());
        rootEmpty.setOnClickListener((v) -> notifyEmptyClick(v));
        // The overlay starts hidden until a show method is called.
        hideEmpty();
    }

    public void showEmpty() {
        getEmptyView().setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.VISIBLE);
        tipError.setVisibility(View.GONE);
        // Passes the resource id to TextView, which resolves it through the view's own context, so
        // there is no null-context fallback here.
        tvEmpty.setText(R.string.m18base_message_empty);
    }

    /**
     * Shows only the error tip, with the caller's text.
     */
    public void showErrorText(String txt) {
        getEmptyView().setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.GONE);
        tipError.setVisibility(View.VISIBLE);
        tvError.setText(txt);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.emptyClickListener = listener;
    }

    private void notifyEmptyClick(View view) {
        if(emptyClickListener != null) {
            emptyClickListener.onEmptyClick();
        }
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
