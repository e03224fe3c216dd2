/*
 * Shows one row per employee with the name and a horizontal list of date cells, each built with
 * its own date adapter. Every bound date list joins a shared set. Scrolling any one of them
 * scrolls all the others to the same position, and the last position is kept in scrollPosition and
 * scrollOffset. Rows bound later start aligned with the rest. refreshItem redraws the row whose
 * list index matches a given cell.
 */
package com.zaldator.m18roster.adapter;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.ItemGroup;
import com.zaldator.m18mobile.RosterEmployee;
import com.zaldator.m18mobile.DocSearchView;
import com.zaldator.m18roster.R;

import java.util.HashSet;
import java.util.List;

public class RosterArrangeAdapter extends BaseAdapter<RosterEmployee, BaseViewHolder> {

    public DocSearchView listener;
    /**
     * A HashSet, so a recycled view that is bound again is not added twice.
     */
    public final HashSet<RecyclerView> syncedViews = new HashSet<>();
    /**
     * Shared scroll state. The starting -1 pair makes a fresh list scroll to position 0 with
     * offset -1.
     */
    public int scrollPosition = -1, scrollOffset = -1;

    public RosterArrangeAdapter(@Nullable List<RosterEmployee> data, DocSearchView listener) {
        super(R.layout.m18roster_adapter_roster_arrange_list_item, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, RosterEmployee item) {
        helper.setText(R.id.employee_name, item.getEmpDesc());

        RecyclerView recyclerView = helper.getView(R.id.roster_arrange_date);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new date adapter is made on every bind, fed this employee's cells and the same click
        // listener.
        RosterArrangeDateAdapter adapter = new RosterArrangeDateAdapter(item.getCells(), listener);
        adapter.bindToRecyclerView(recyclerView);
        setupRecyclerView(recyclerView);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);

        final LinearLayoutManager layoutManager = (LinearLayoutManager)
            recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Restores the shared alignment. If the other lists last showed item 3 with its right
            // edge at 40 px, this list puts item 4's left edge at 40 px.
            layoutManager.scrollToPositionWithOffset(scrollPosition + 1, scrollOffset);
        }
        syncedViews.add(recyclerView);
        // Drops any listener left from an earlier bind of this recycled view, so each view carries
        // one sync listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes the layout manager is a LinearLayoutManager, which convert always
                // installs.
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();

                int position = layout.findFirstVisibleItemPosition();
                // Child 0 is the first laid-out view, whose right edge becomes the offset for the
                // next item in the other lists.
                View firstVisibleView = layout.getChildAt(0);
                if (firstVisibleView != null) {
                    int rightOffset = layout.getDecoratedRight(firstVisibleView);

                    // Keep every other row's date list scrolled in step with this one
                    for (RecyclerView view : syncedViews) {
                        // The list that scrolled is skipped, so it is not repositioned against
                        // itself.
                        if (recyclerView != view) {
                            LinearLayoutManager lm = (LinearLayoutManager) view.getLayoutManager();
                            if (lm != null) {
                                // The shared state is updated here so that rows bound later in
                                // setupRecyclerView take the same alignment.
                                scrollPosition = position;
                                scrollOffset = rightOffset;
                                lm.scrollToPositionWithOffset(scrollPosition + 1, rightOffset);
                            }
                        }
                    }
                }
            }
        });
    }

    public void refreshItem(@NonNull ItemGroup cell) {
        // indexOf compares with equals against the adapter's data entries. A result of -1 means no
        // match, and nothing is redrawn.
        int position = getData().indexOf(cell);
        if(position != -1) {
            notifyItemChanged(position, -1);
        }
    }
}
