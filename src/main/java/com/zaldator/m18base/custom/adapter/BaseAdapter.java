/*
 * Abstract BaseQuickAdapter base that adds a shared empty and error overlay to a list.
 * initEmptyView installs the m18base_view_recycler_empty layout as the adapter's empty view. It
 * then fills the @BindView fields from that layout through ButterKnife, routes clicks on its root
 * to the optional listener, and starts it hidden. The show and hide methods rely on that setup, so
 * initEmptyView must be called first. Each show method makes the overlay visible and displays
 * exactly one of the two tips, empty or error.
 */
package com.zaldator.m18base.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;

import java.util.List;

public abstract class BaseAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * These view fields are assigned by ButterKnife inside initEmptyView and stay null until that
     * call.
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
     * Optional callback for taps on the empty overlay; null is allowed and simply ignores the tap.
     */
    public OnEmptyClickListener emptyClickListener;

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
    }

    /**
     * Returns an empty string when mContext is null instead of throwing, so showEmpty shows blank
     * text in that case.
     */
    public String resolveString(@StringRes int strId) {
        if (mContext == null) {
            return "";
        }

        return mContext.getResources().getString(strId);
    }

    /**
     * The param array is handed to getString as format arguments for the string resource's
     * placeholders, and the same null-context fallback to "" applies.
     */
    public String resolveFormattedString(@StringRes int strId, Object... param) {
        if (mContext == null) {
            return "";
        }

        return mContext.getResources().getString(strId, param);
    }


    /**
     * Only hides the overlay's container and leaves the tip visibility untouched; the next show
     * call sets both tips again.
     */
    public void hideEmpty() {
        getEmptyView().setVisibility(View.GONE);
    }


    public void initEmptyView() {
        setEmptyView(R.layout.m18base_view_recycler_empty);
        // Binding must follow setEmptyView, because the views are looked up inside the empty view
        // that call just installed.
        ButterKnife.bind(this, getEmptyView());
        // A click anywhere on the root layout reaches notifyEmptyClick, whether the empty tip or
        // the error tip is showing.
        rootEmpty.setOnClickListener((v) -> notifyEmptyClick(v));
        // The overlay starts hidden, so callers decide when it appears.
        hideEmpty();
    }

    /**
     * Shows the empty tip with the default message and hides the error tip.
     */
    public void showEmpty() {
        getEmptyView().setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.VISIBLE);
        tipError.setVisibility(View.GONE);
        tvEmpty.setText(resolveString(R.string.m18base_message_empty));
    }

    public void showEmptyText(String txt) {
        getEmptyView().setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.VISIBLE);
        tipError.setVisibility(View.GONE);
        tvEmpty.setText(txt);
    }

    /**
     * The error counterpart of showEmptyText, which swaps which tip is visible.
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
