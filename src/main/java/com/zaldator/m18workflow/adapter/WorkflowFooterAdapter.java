/*
 * Lists workflow footers; each row holds an inner ClickOnlyInnerRecyclerView that shows the
 * footer's settings through its own WorkflowFooterTableAdapter. Every bind creates a fresh table
 * adapter that carries the shared host view and footerListener. Edits inside any footer table
 * therefore go straight to those two objects rather than through this adapter. refreshFooter lets
 * callers rebind one footer after its data changes.
 */
package com.zaldator.m18workflow.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.ClickOnlyInnerRecyclerView;
import com.zaldator.m18mobile.FooterController;
import com.zaldator.m18mobile.WorkflowFooterView;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.WorkflowFooter;

import java.util.List;

public class WorkflowFooterAdapter extends BaseAdapter<WorkflowFooter, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Supplies the Context for the layout manager and the divider. It is also passed to each table
     * adapter for file, image, lookup and editor requests.
     */
    public WorkflowFooterView host;

    /**
     * Shared by every inner table adapter to receive value changes, lookup set-up and downloads.
     */
    public FooterController footerListener;

    public WorkflowFooterAdapter(@Nullable List<WorkflowFooter> data, WorkflowFooterView host, FooterController footerListener) {
        super(R.layout.m18workflow_adapter_footer_table_listview, data);
        this.host = host;
        this.footerListener = footerListener;
    }

    @Override
    public void convert(BaseViewHolder helper, WorkflowFooter item) {
        // The inner list's layout manager and adapter are built anew on every bind; the decoration is added once.
        // item.getId() is passed as the table adapter's position, not the row index, so footer
        // callbacks identify the footer by its id.
        ClickOnlyInnerRecyclerView rv_table = helper.getView(R.id.rv_table);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(host.getContext(), LinearLayout.VERTICAL);
        Drawable decorationDrawable = host.getContext().getResources().getDrawable(R.drawable.m18workflow_decoration);
        itemDecoration.setDrawable(decorationDrawable);
        rv_table.setLayoutManager(new LinearLayoutManager(host.getContext()));
        // A recycled row keeps its decorations, so adding one on every bind would stack dividers.
        if (rv_table.getItemDecorationCount() == 0) {
            rv_table.addItemDecoration(itemDecoration);
        }
        // bindToRecyclerView sets this new adapter on rv_table, replacing the one left from an
        // earlier bind.
        new WorkflowFooterTableAdapter(host, item.getId(), item.getList(), footerListener).bindToRecyclerView(rv_table);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void refreshFooter(@NonNull WorkflowFooter footer) {
        // indexOf compares with equals. A footer that isn't in the list gives -1, and nothing is
        // redrawn.
        int index = getData().indexOf(footer);
        if (index != -1) {
            // Passes -1 as the change payload for that row.
            notifyItemChanged(index, -1);
        }
    }
}
