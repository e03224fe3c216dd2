/*
 * Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.BaseQuickAdapter),
 * which no Maven registry serves. Only the members the app calls: one item layout bound by convert(), a list of data,
 * an empty view shown in place of the rows while the list is empty, and an item click listener.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

  public static final int EMPTY_VIEW = 0x00000555;

  protected Context mContext;
  protected LayoutInflater mLayoutInflater;
  protected int mLayoutResId;
  protected List<T> mData;
  private RecyclerView mRecyclerView;
  private FrameLayout mEmptyLayout;
  private OnItemClickListener mOnItemClickListener;

  public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<T>() : data;
    if (layoutResId != 0) {
      this.mLayoutResId = layoutResId;
    }
  }

  public BaseQuickAdapter(@LayoutRes int layoutResId) {
    this(layoutResId, null);
  }

  protected abstract void convert(K helper, T item);

  public void bindToRecyclerView(RecyclerView recyclerView) {
    if (mRecyclerView == recyclerView) {
      return;
    }
    mRecyclerView = recyclerView;
    mContext = recyclerView.getContext();
    mRecyclerView.setAdapter(this);
  }

  public RecyclerView getRecyclerView() {
    return mRecyclerView;
  }

  public void setNewData(@Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<T>() : data;
    notifyDataSetChanged();
  }

  @NonNull
  public List<T> getData() {
    return mData;
  }

  @Nullable
  public T getItem(int position) {
    if (position >= 0 && position < mData.size()) {
      return mData.get(position);
    }
    return null;
  }

  /** The empty view is inflated into the bound RecyclerView's context. */
  public void setEmptyView(@LayoutRes int layoutResId) {
    if (mRecyclerView == null) {
      throw new IllegalStateException("bindToRecyclerView must be called before setEmptyView");
    }
    View view = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false);
    setEmptyView(view);
  }

  public void setEmptyView(View emptyView) {
    if (mEmptyLayout == null) {
      mEmptyLayout = new FrameLayout(emptyView.getContext());
      mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    mEmptyLayout.removeAllViews();
    mEmptyLayout.addView(emptyView);
    notifyDataSetChanged();
  }

  public View getEmptyView() {
    return mEmptyLayout;
  }

  private boolean showsEmptyView() {
    return mEmptyLayout != null && mData.isEmpty();
  }

  @Override
  public int getItemCount() {
    return showsEmptyView() ? 1 : mData.size();
  }

  @Override
  public int getItemViewType(int position) {
    return showsEmptyView() ? EMPTY_VIEW : 0;
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    mLayoutInflater = LayoutInflater.from(mContext);
    if (viewType == EMPTY_VIEW) {
      ViewGroup oldParent = (ViewGroup) mEmptyLayout.getParent();
      if (oldParent != null) {
        oldParent.removeView(mEmptyLayout);
      }
      return (K) new BaseViewHolder(mEmptyLayout);
    }
    View itemView = mLayoutInflater.inflate(mLayoutResId, parent, false);
    final K holder = (K) new BaseViewHolder(itemView);
    itemView.setOnClickListener(v -> {
      int position = holder.getAdapterPosition();
      if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
      }
    });
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull K holder, int position) {
    if (holder.getItemViewType() == EMPTY_VIEW) {
      return;
    }
    convert(holder, mData.get(position));
  }

  /** In a grid the empty view spans the whole row. */
  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager gridManager = (GridLayoutManager) manager;
      gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          return getItemViewType(position) == EMPTY_VIEW ? gridManager.getSpanCount() : 1;
        }
      });
    }
  }

  public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }
}
