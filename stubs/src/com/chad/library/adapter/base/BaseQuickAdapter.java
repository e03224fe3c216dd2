/*
 * Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.BaseQuickAdapter),
 * which no Maven registry serves. Only the members the app calls: rows of one item layout bound by convert(),
 * item / item-long / child clicks, a header and footer row, an empty view shown in place of the rows while the list
 * is empty, a load-more row that asks its listener for the next page, and expand/collapse of expandable items.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

  public static final int HEADER_VIEW = 0x00000111;
  public static final int LOADING_VIEW = 0x00000222;
  public static final int FOOTER_VIEW = 0x00000333;
  public static final int EMPTY_VIEW = 0x00000555;

  protected Context mContext;
  protected LayoutInflater mLayoutInflater;
  protected int mLayoutResId;
  protected List<T> mData;
  private RecyclerView mRecyclerView;
  private FrameLayout mEmptyLayout;
  private LinearLayout mHeaderLayout;
  private LinearLayout mFooterLayout;

  private OnItemClickListener mOnItemClickListener;
  private OnItemLongClickListener mOnItemLongClickListener;
  private OnItemChildClickListener mOnItemChildClickListener;
  private SpanSizeLookup mSpanSizeLookup;

  private RequestLoadMoreListener mRequestLoadMoreListener;
  private LoadMoreView mLoadMoreView = new DefaultLoadMoreView();
  private boolean mNextLoadEnable = false;
  private boolean mLoadMoreEnable = false;
  private boolean mLoading = false;

  public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<T>() : data;
    if (layoutResId != 0) {
      this.mLayoutResId = layoutResId;
    }
  }

  public BaseQuickAdapter(@Nullable List<T> data) {
    this(0, data);
  }

  public BaseQuickAdapter(@LayoutRes int layoutResId) {
    this(layoutResId, null);
  }

  protected abstract void convert(K helper, T item);

  public void bindToRecyclerView(RecyclerView recyclerView) {
    // Here a second call with the same view returns early and a different view rebinds, whereas
    // the library throws on any second bind.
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

  // ---- data ----

  public void setNewData(@Nullable List<T> data) {
    this.mData = data == null ? new ArrayList<T>() : data;
    if (mRequestLoadMoreListener != null) {
      mNextLoadEnable = true;
      mLoadMoreEnable = true;
      mLoading = false;
      mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    }
    notifyDataSetChanged();
  }

  public void replaceData(@NonNull Collection<? extends T> data) {
    if (data != mData) {
      mData.clear();
      mData.addAll(data);
    }
    notifyDataSetChanged();
  }

  /**
   * All three addData forms refresh the whole list in this stub; the library notifies only the
   * inserted range, offset by the header count, so insert animations run there but not here.
   */
  public void addData(@NonNull T data) {
    mData.add(data);
    notifyDataSetChanged();
  }

  public void addData(int position, @NonNull T data) {
    mData.add(position, data);
    notifyDataSetChanged();
  }

  public void addData(@NonNull Collection<? extends T> newData) {
    mData.addAll(newData);
    notifyDataSetChanged();
  }

  public void setData(int index, @NonNull T data) {
    mData.set(index, data);
    notifyItemChanged(index + getHeaderLayoutCount());
  }

  public void remove(int position) {
    // Out-of-range positions are ignored in this stub, while the library removes without a check,
    // so such a position throws there; on success the library notifies the removed row rather than
    // the whole list.
    if (position < 0 || position >= mData.size()) {
      return;
    }
    mData.remove(position);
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

  // ---- empty view ----

  /** The empty view is inflated into the bound RecyclerView's context. */
  public void setEmptyView(@LayoutRes int layoutResId) {
    if (mRecyclerView == null) {
      throw new IllegalStateException("bindToRecyclerView must be called before setEmptyView");
    }
    setEmptyView(layoutResId, mRecyclerView);
  }

  public void setEmptyView(@LayoutRes int layoutResId, ViewGroup viewGroup) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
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

  public int getEmptyViewCount() {
    return mEmptyLayout != null && mData.isEmpty() ? 1 : 0;
  }

  // ---- header / footer ----

  public int addHeaderView(View header) {
    if (mHeaderLayout == null) {
      mHeaderLayout = newWrapper(header.getContext());
    }
    mHeaderLayout.addView(header);
    notifyDataSetChanged();
    return mHeaderLayout.getChildCount() - 1;
  }

  public int addFooterView(View footer) {
    if (mFooterLayout == null) {
      mFooterLayout = newWrapper(footer.getContext());
    }
    mFooterLayout.addView(footer);
    notifyDataSetChanged();
    return mFooterLayout.getChildCount() - 1;
  }

  /** Replaces the (first) footer view. */
  public int setFooterView(View footer) {
    // This clears every footer view, while the library replaces only the view at index 0 and keeps
    // any others.
    if (mFooterLayout != null) {
      mFooterLayout.removeAllViews();
    }
    return addFooterView(footer);
  }

  public void removeAllFooterView() {
    if (mFooterLayout != null) {
      mFooterLayout.removeAllViews();
      notifyDataSetChanged();
    }
  }

  public LinearLayout getHeaderLayout() {
    return mHeaderLayout;
  }

  public LinearLayout getFooterLayout() {
    return mFooterLayout;
  }

  private LinearLayout newWrapper(Context context) {
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.setLayoutParams(new RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return layout;
  }

  public int getHeaderLayoutCount() {
    return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
  }

  public int getFooterLayoutCount() {
    return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
  }

  // ---- load more ----

  public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
    setOnLoadMoreListener(requestLoadMoreListener);
    if (getRecyclerView() == null) {
      // The library only records the view here; this stub binds it, which also sets this adapter
      // on that view.
      bindToRecyclerView(recyclerView);
    }
  }

  public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
    this.mRequestLoadMoreListener = requestLoadMoreListener;
    mNextLoadEnable = true;
    mLoadMoreEnable = true;
    mLoading = false;
  }

  public void setLoadMoreView(LoadMoreView loadingView) {
    this.mLoadMoreView = loadingView;
  }

  public void setEnableLoadMore(boolean enable) {
    int oldLoadMoreCount = getLoadMoreViewCount();
    mLoadMoreEnable = enable;
    int newLoadMoreCount = getLoadMoreViewCount();
    if (oldLoadMoreCount == 1) {
      if (newLoadMoreCount == 0) {
        notifyItemRemoved(getLoadMoreViewPosition());
      }
    } else if (newLoadMoreCount == 1) {
      mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
      notifyItemInserted(getLoadMoreViewPosition());
    }
  }

  public boolean isLoadMoreEnable() {
    return mLoadMoreEnable;
  }

  public boolean isLoading() {
    return mLoading;
  }

  public int getLoadMoreViewCount() {
    if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
      return 0;
    }
    if (!mNextLoadEnable && mLoadMoreView.isLoadEndMoreGone()) {
      return 0;
    }
    if (mData.size() == 0) {
      return 0;
    }
    return 1;
  }

  private int getLoadMoreViewPosition() {
    return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
  }

  /** The page came in: the row goes back to its idle look and asks again when reached. */
  public void loadMoreComplete() {
    if (getLoadMoreViewCount() == 0) {
      return;
    }
    mLoading = false;
    mNextLoadEnable = true;
    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
    notifyItemChanged(getLoadMoreViewPosition());
  }

  public void loadMoreEnd() {
    loadMoreEnd(false);
  }

  /** No more pages: the row shows the end text (or goes away when gone is true). */
  public void loadMoreEnd(boolean gone) {
    if (getLoadMoreViewCount() == 0) {
      return;
    }
    mLoading = false;
    mNextLoadEnable = false;
    mLoadMoreView.setLoadMoreEndGone(gone);
    if (gone) {
      notifyItemRemoved(getLoadMoreViewPosition());
    } else {
      mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
      notifyItemChanged(getLoadMoreViewPosition());
    }
  }

  public void loadMoreFail() {
    if (getLoadMoreViewCount() == 0) {
      return;
    }
    mLoading = false;
    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
    notifyItemChanged(getLoadMoreViewPosition());
  }

  /** When the first page does not fill the list, no load-more row is shown. */
  public void disableLoadMoreIfNotFullPage() {
    checkNotNull();
    disableLoadMoreIfNotFullPage(getRecyclerView());
  }

  public void disableLoadMoreIfNotFullPage(RecyclerView recyclerView) {
    setEnableLoadMore(false);
    if (recyclerView == null) {
      return;
    }
    final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager == null) {
      return;
    }
    // Only linear and grid managers get the delayed check here, so with a staggered grid load-more
    // stays off, whereas the library checks that layout too.
    if (manager instanceof LinearLayoutManager) {
      final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
      recyclerView.postDelayed(() -> {
        if (isFullScreen(linearLayoutManager)) {
          setEnableLoadMore(true);
        }
      }, 50);
    }
  }

  private boolean isFullScreen(LinearLayoutManager llm) {
    return (llm.findLastCompletelyVisibleItemPosition() + 1) != getItemCount()
        || llm.findFirstCompletelyVisibleItemPosition() != 0;
  }

  private void checkNotNull() {
    if (getRecyclerView() == null) {
      throw new RuntimeException("please bind recyclerView first!");
    }
  }

  private void autoLoadMore(int position) {
    if (getLoadMoreViewCount() == 0) {
      return;
    }
    if (position < getItemCount() - 1) {
      return;
    }
    if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT) {
      return;
    }
    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
    if (!mLoading) {
      mLoading = true;
      if (getRecyclerView() != null) {
        getRecyclerView().post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
      } else {
        mRequestLoadMoreListener.onLoadMoreRequested();
      }
    }
  }

  // ---- rows ----

  @Override
  public int getItemCount() {
    if (getEmptyViewCount() == 1) {
      return 1;
    }
    return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
  }

  @Override
  public int getItemViewType(int position) {
    if (getEmptyViewCount() == 1) {
      return EMPTY_VIEW;
    }
    int numHeaders = getHeaderLayoutCount();
    if (position < numHeaders) {
      return HEADER_VIEW;
    }
    int adjPosition = position - numHeaders;
    int adapterCount = mData.size();
    if (adjPosition < adapterCount) {
      return getDefItemViewType(adjPosition);
    }
    adjPosition = adjPosition - adapterCount;
    if (adjPosition < getFooterLayoutCount()) {
      return FOOTER_VIEW;
    }
    return LOADING_VIEW;
  }

  protected int getDefItemViewType(int position) {
    return super.getItemViewType(position);
  }

  @NonNull
  @Override
  public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    mContext = parent.getContext();
    mLayoutInflater = LayoutInflater.from(mContext);
    K holder;
    switch (viewType) {
      case EMPTY_VIEW:
        holder = createBaseViewHolder(detach(mEmptyLayout));
        break;
      case HEADER_VIEW:
        holder = createBaseViewHolder(detach(mHeaderLayout));
        break;
      case FOOTER_VIEW:
        holder = createBaseViewHolder(detach(mFooterLayout));
        break;
      case LOADING_VIEW:
        holder = createBaseViewHolder(mLayoutInflater.inflate(mLoadMoreView.getLayoutId(), parent, false));
        holder.itemView.setOnClickListener(v -> {
          if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemChanged(getLoadMoreViewPosition());
          }
        });
        break;
      default:
        holder = onCreateDefViewHolder(parent, viewType);
        bindViewClickListener(holder);
        break;
    }
    holder.setAdapter(this);
    return holder;
  }

  private static View detach(View view) {
    ViewGroup oldParent = (ViewGroup) view.getParent();
    if (oldParent != null) {
      oldParent.removeView(view);
    }
    return view;
  }

  protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
    return createBaseViewHolder(parent, mLayoutResId);
  }

  protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
    if (mLayoutInflater == null) {
      mLayoutInflater = LayoutInflater.from(parent.getContext());
    }
    return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
  }

  @SuppressWarnings("unchecked")
  protected K createBaseViewHolder(View view) {
    // This stub always builds a plain BaseViewHolder and casts it to K, while the library
    // instantiates the adapter's declared holder subclass by reflection.
    BaseViewHolder holder = new BaseViewHolder(view);
    holder.setAdapter(this);
    return (K) holder;
  }

  /** Row clicks go to whichever item (long) click listener is set when the row is tapped. */
  private void bindViewClickListener(final BaseViewHolder holder) {
    View view = holder.itemView;
    view.setOnClickListener(v -> {
      int position = holder.getAdapterPosition();
      if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) {
        return;
      }
      mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
    });
    view.setOnLongClickListener(v -> {
      int position = holder.getAdapterPosition();
      if (mOnItemLongClickListener == null || position == RecyclerView.NO_POSITION) {
        return false;
      }
      return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
    });
  }

  @Override
  public void onBindViewHolder(@NonNull K holder, int position) {
    autoLoadMore(position);
    switch (holder.getItemViewType()) {
      case LOADING_VIEW:
        mLoadMoreView.convert(holder);
        break;
      case HEADER_VIEW:
      case EMPTY_VIEW:
      case FOOTER_VIEW:
        break;
      default:
        convert(holder, getItem(position - getHeaderLayoutCount()));
        break;
    }
  }

  /** In a grid the header, footer, empty and load-more rows span the whole row. */
  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
    if (manager instanceof GridLayoutManager) {
      final GridLayoutManager gridManager = (GridLayoutManager) manager;
      gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          int type = getItemViewType(position);
          if (type == EMPTY_VIEW || type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW) {
            return gridManager.getSpanCount();
          }
          return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
        }
      });
    }
  }

  public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
    this.mSpanSizeLookup = spanSizeLookup;
  }

  @Nullable
  public View getViewByPosition(int position, @IdRes int viewId) {
    checkNotNull();
    return getViewByPosition(getRecyclerView(), position, viewId);
  }

  @Nullable
  public View getViewByPosition(RecyclerView recyclerView, int position, @IdRes int viewId) {
    if (recyclerView == null) {
      return null;
    }
    BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
    if (viewHolder == null) {
      return null;
    }
    return viewHolder.getView(viewId);
  }

  // ---- expandable items ----

  /** Shows the sub-items of the expandable item at (data) position; returns how many rows were added. */
  @SuppressWarnings("unchecked")
  public int expand(int position) {
    // The library subtracts the header count from position and also inserts the children of
    // sub-items that are themselves expanded; this stub takes a data position and adds one level
    // only. The same holds for collapse, which here removes just the direct sub-items.
    T item = getItem(position);
    if (!(item instanceof IExpandable)) {
      return 0;
    }
    IExpandable expandable = (IExpandable) item;
    int count = 0;
    if (!expandable.isExpanded()) {
      List subItems = expandable.getSubItems();
      expandable.setExpanded(true);
      if (subItems != null && !subItems.isEmpty()) {
        mData.addAll(position + 1, (List<T>) subItems);
        count = subItems.size();
      }
    }
    notifyDataSetChanged();
    return count;
  }

  /** Hides the sub-items of the expandable item at (data) position; returns how many rows were removed. */
  public int collapse(int position) {
    T item = getItem(position);
    if (!(item instanceof IExpandable)) {
      return 0;
    }
    IExpandable expandable = (IExpandable) item;
    int count = 0;
    if (expandable.isExpanded()) {
      List subItems = expandable.getSubItems();
      if (subItems != null) {
        for (Object sub : subItems) {
          int at = mData.indexOf(sub);
          if (at > position) {
            mData.remove(at);
            count++;
          }
        }
      }
      expandable.setExpanded(false);
    }
    notifyDataSetChanged();
    return count;
  }

  // ---- listeners ----

  public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
    mOnItemLongClickListener = listener;
  }

  public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
    mOnItemChildClickListener = listener;
  }

  @Nullable
  public final OnItemClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @Nullable
  public final OnItemChildClickListener getOnItemChildClickListener() {
    return mOnItemChildClickListener;
  }

  public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
  }

  public interface RequestLoadMoreListener {
    void onLoadMoreRequested();
  }

  public interface SpanSizeLookup {
    int getSpanSize(GridLayoutManager gridLayoutManager, int position);
  }

  /** Used until setLoadMoreView is called: a plain text row. */
  private static final class DefaultLoadMoreView extends LoadMoreView {
    /**
     * The library's default, SimpleLoadMoreView, has its own layout with separate loading, fail
     * and end views; this one is the platform one-line text row, with one text view for loading
     * and fail and 0 for end.
     */
    @Override
    public int getLayoutId() {
      return android.R.layout.simple_list_item_1;
    }

    @Override
    protected int getLoadingViewId() {
      return android.R.id.text1;
    }

    @Override
    protected int getLoadFailViewId() {
      return android.R.id.text1;
    }

    @Override
    protected int getLoadEndViewId() {
      return 0;
    }
  }
}
