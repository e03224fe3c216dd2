/*
 * Shows a scrollable table built from two trees of ExcelItem. colList becomes one header strip
 * inside colum, and rowList becomes the vertical list in row, where each item's children are bound
 * through nested RecyclerViews by ExcelAdapter, dataAdapter and messageAdapter, down to leaf text
 * cells. Horizontal strips under items named "Empty Label" store their first visible position and
 * pixel offset in shared fields, then push them to every other visible strip and to the header, so
 * all columns move together. Sizes and showZero are read each time a cell is bound, so change them
 * before calling setupAdapters or the list setters.
 */
package com.zaldator.m18base.custom.field.excelField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExcelField extends LinearLayout {

    /**
     * Height in dp of one span unit; a row label of span 3 gets 3 × 60 = 180dp.
     */
    public int itemHeight = 60;

    /**
     * Width in dp of one span unit; leaf cells multiply it by their span, so span 2 gives 160dp.
     */
    public int itemWidth = 80;

    /**
     * Passed to TextView.setTextSize, which reads it as sp.
     */
    public int itemTextSize = 12;

    /**
     * Left edge in pixels of the first visible item in the strip that last scrolled; it is zero or
     * negative when that item is partly off screen, and it is only applied together with
     * scrollPosition once that is no longer -1.
     */
    public int scrollOffset= -1;

    /**
     * Adapter position of the first visible item in the strip that last scrolled; it stays -1
     * until any strip scrolls, and while it is -1 no realignment happens.
     */
    private int scrollPosition = -1;

    /**
     * Listener currently on row, kept so that the next rebind can remove it before adding its own.
     */
    private RecyclerView.OnScrollListener rowSyncListener;

    /**
     * When false, any cell text that isZero accepts is shown blank.
     */
    public boolean showZero = false;

    /**
     * Top-level items of the vertical list; each is bound by ExcelAdapter.
     */
    public List<ExcelItem> rowList = new ArrayList<>();

    /**
     * Header items; setupAdapters and setColList wrap them as the children of one column item
     * named "Empty Label".
     */
    public List<ExcelItem> colList = new ArrayList<>();

    @BindView(R.id.row_list)
    public RecyclerView row;
    @BindView(R.id.list)
    public RecyclerView colum;

    /**
     * Used by the adapters to build layout managers; it is assigned after inflateLayout, which
     * uses its own parameter instead.
     */
    public final Context context;
    public ExcelField(Context context) {
        this(context, null);
    }
    public ExcelField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ExcelField(Context context, AttributeSet attrs, int defStyleAttr)  {
        super(context, attrs, defStyleAttr);
        // Inflation and binding run here, so row and colum exist as soon as construction ends,
        // before any list is set.
        inflateLayout(context);
        this.context = context;
    }
    public void setItemHeight(int height) {
        this.itemHeight = height;
    }
    public int getItemHeight() {
        return this.itemHeight;
    }

    public int getItemTextSize() {
        return this.itemTextSize;
    }

    public int getItemWidth() {
        return this.itemWidth;
    }

    public void setItemTextSize(int size) {
        this.itemTextSize = size;
    }

    public void setItemWidth(int width) {
        this.itemWidth = width;
    }

    public void setShowZero(boolean show) {
        this.showZero = show;
    }

    /**
     * ExcelAdapter.convert handles only column and row items; data matters only as the type of a
     * row's first child, and legend is not tested anywhere here, so such an item in ExcelAdapter
     * binds nothing.
     */
    public enum CellType {
        row,
        column,
        data,
        legend
    }

    /**
     * One node of the table tree: name is the cell text, span the number of units it covers, and
     * children the next level, shown in a nested list.
     */
    public static class ExcelItem {
        public CellType type;
        public String name;
        /**
         * Multiplies itemHeight for row labels and itemWidth for leaf cells, and is also used as a
         * grid span count.
         */
        public int span = 1;
        public List<ExcelItem> children = new ArrayList<ExcelItem>();
        public List<ExcelItem> getChildren() {
            return children;
        }
        public String getName() {
            return name;
        }
        public int getSpan() {
            return span;
        }
        public CellType getType() {
            return type;
        }
        public void setChildren(List<ExcelItem> children) {
            this.children = children;
        }
        public void setName(String name) {
            this.name = name;
        }
        public void setSpan(int span) {
            this.span = span;
        }
        public void setType(CellType type) {
            this.type = type;
        }
    }

    /**
     * Binds column and row items, reusing itself for nested header strips and handing data levels
     * to dataAdapter or messageAdapter.
     */
    public class ExcelAdapter extends BaseAdapter<ExcelItem, BaseViewHolder> {
        public ExcelAdapter() {
            super(R.layout.m18base_view_excel_list_item);
        }
        /**
         * Returning true swallows every touch, so the user can't drag the nested list; it moves
         * only through syncScrollPositions.
         */
        private boolean consumeTouch(View v, MotionEvent event){
            return true;
        }
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void convert(BaseViewHolder helper, ExcelItem item) {
            // A column item hides its own label and shows only its children. "Empty Label" makes
            // them one horizontal strip; any other name stacks them vertically through
            // dataAdapter, one horizontal strip per child.
            if(item.getType() == CellType.column) {
                RecyclerView currentRecyclerView = (RecyclerView) helper.getView(R.id.row_date);
                currentRecyclerView.setVisibility(View.VISIBLE);
                TextView titleText= (TextView) helper.getView(R.id.name);
                titleText.setVisibility(View.GONE);
                if(!item.getChildren().isEmpty()) {
                    LinearLayoutManager manager = new LinearLayoutManager(ExcelField.this.context);
                    if(item.getName().equals("Empty Label")){
                        //empty label
                        manager.setOrientation(RecyclerView.HORIZONTAL);
                        currentRecyclerView.setLayoutManager(manager);
                        ExcelAdapter recyclerViewAdapter = new ExcelAdapter();
                        recyclerViewAdapter.bindToRecyclerView(currentRecyclerView);
                        recyclerViewAdapter.setNewData(item.getChildren());
                    }else{
                        currentRecyclerView.setLayoutManager(manager);
                        dataAdapter recyclerViewAdapter = new dataAdapter();
                        recyclerViewAdapter.bindToRecyclerView(currentRecyclerView);
                        recyclerViewAdapter.setNewData(item.getChildren());
                    }
                    //prevent scroll vertically
                    currentRecyclerView.setOnTouchListener(this::consumeTouch);
                }else {
                    // With no children, nothing is shown for this item.
                    currentRecyclerView.setVisibility(View.GONE);
                }
            } else if(item.getType() == CellType.row) {
                // Row items show their name as a label sized from the shared fields, then lay out
                // their children according to the type of the first child.
                TextView textView = helper.getView(R.id.name);
                textView.setTextSize(ExcelField.this.itemTextSize);
                if(!ExcelField.this.showZero){
                    //check value is 0 --> leave blank
                    if(isZero(item.getName()))textView.setText("");
                    else textView.setText(item.getName());
                }else textView.setText(item.getName());

                // The "Empty Label" name marks a row that only holds other cells: its label is
                // hidden and its children form a synced horizontal strip.
                if(item.getName().equals("Empty Label"))
                    textView.setVisibility(View.GONE);
                else {
                    textView.setVisibility(View.VISIBLE);
                    // applyDimension turns dp into pixels for the screen density, so at density
                    // 2.0 the default width 80 becomes 160 pixels; the cast drops any fraction.
                    textView.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ExcelField.this.itemWidth, textView.getResources().getDisplayMetrics());
                }
                // The label grows with span to match the height of what it spans, so span 2 with
                // itemHeight 60 gives 120dp.
                textView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ExcelField.this.itemHeight * item.getSpan(), textView.getResources().getDisplayMetrics());
                if(!item.getChildren().isEmpty()) {
                    //check only children[0]
                    if(item.getChildren().get(0).getType() != CellType.data) {
                        RecyclerView currentRecyclerView = helper.getView(R.id.row_date);
                        currentRecyclerView.setVisibility(View.VISIBLE);
                        if(item.getName().equals("Empty Label")){
                            LinearLayoutManager manager = new LinearLayoutManager(ExcelField.this.context);
                            manager.setOrientation(RecyclerView.HORIZONTAL);
                            // -1 means no horizontal scroll has been recorded yet; otherwise a
                            // rebound strip starts at the position and offset last captured, so
                            // newly bound rows line up with the others.
                            if(ExcelField.this.scrollPosition != -1)
                                manager.scrollToPositionWithOffset(ExcelField.this.scrollPosition, ExcelField.this.scrollOffset);
                            // A strip rebound after vertical scrolling starts at the stored
                            // position here, before any of its own scrolling.
                            currentRecyclerView.setLayoutManager(manager);
                            ExcelAdapter recyclerViewAdapter = new ExcelAdapter();
                            recyclerViewAdapter.bindToRecyclerView(currentRecyclerView);
                            recyclerViewAdapter.setNewData(item.getChildren());
                            // convert runs again each time a holder is reused, so old listeners
                            // are cleared first; otherwise every rebind would stack one more sync
                            // listener on the same view.
                            currentRecyclerView.clearOnScrollListeners();
                            currentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                    // Stores the strip's first visible position and its left edge
                                    // in pixels, then moves the other strips to match. For
                                    // example, item 3 with its left at -25 makes every strip show
                                    // item 3 shifted 25 pixels left.
                                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                                    if (layoutManager != null) {
                                        // get currently first visible item
                                        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                                        View childView = layoutManager.findViewByPosition(firstVisibleItem);
                                        if (childView != null) {
                                            // get offset of current first visible item
                                            // sync other recycler view to the same position
                                            int offset = childView.getLeft();
                                            ExcelField.this.scrollOffset = offset;
                                            ExcelField.this.scrollPosition = firstVisibleItem;
                                            ExcelField.this.syncScrollPositions(recyclerView, firstVisibleItem, ExcelField.this.scrollOffset);
                                        }
                                    }
                                }
                            });
                        }else {
                            //handle row data
                            currentRecyclerView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ExcelField.this.itemHeight * item.getSpan(), textView.getResources().getDisplayMetrics());
                            //Grid layout #column
                            GridLayoutManager manager = new GridLayoutManager(mContext, item.getSpan());
                            // In horizontal orientation the span count, which is the parent's
                            // span, divides the height. Each child takes as many units as its own
                            // span, so a parent of span 2 with two span-1 children stacks both in
                            // one column, each 60dp tall by default.
                            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int i) {
                                    // Looks up the child by adapter position in the captured item,
                                    // so positions must match the list given to setNewData below.
                                    return item.getChildren().get(i).getSpan();
                                }
                            });
                            manager.setOrientation(GridLayoutManager.HORIZONTAL);
                            ExcelAdapter recyclerViewAdapter = new ExcelAdapter();
                            recyclerViewAdapter.bindToRecyclerView(currentRecyclerView);
                            currentRecyclerView.setLayoutManager(manager);
                            recyclerViewAdapter.setNewData(item.getChildren());
                        }
                    } else {
                        //children are data cells
                        RecyclerView currentRecyclerView = helper.getView(R.id.row_date);
                        currentRecyclerView.setVisibility(View.VISIBLE);
                        LinearLayoutManager manager = new LinearLayoutManager(ExcelField.this.context);
                        manager.setOrientation(RecyclerView.HORIZONTAL);
                        currentRecyclerView.setLayoutManager(manager);
                        // This strip gets no listener of its own. It is still moved by
                        // syncScrollPositions when it is the list of a top-level row.
                        messageAdapter recyclerViewAdapter = new messageAdapter();
                        recyclerViewAdapter.bindToRecyclerView(currentRecyclerView);
                        recyclerViewAdapter.setNewData(item.getChildren());
                    }
                }else{
                    //just hide the view
                    RecyclerView currentRecyclerView = helper.getView(R.id.row_date);
                    // Hidden so that a reused holder doesn't keep showing the nested list of an
                    // earlier item.
                    currentRecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Used for column items not named "Empty Label": each child becomes a horizontal strip of its
     * own children drawn as leaf cells, and its label is hidden.
     */
    public class dataAdapter extends BaseAdapter<ExcelItem, BaseViewHolder> {
        public dataAdapter(){
            super(R.layout.m18base_view_excel_list_item);
        }
        /**
         * Swallows every touch on each inner strip, as ExcelAdapter.consumeTouch does.
         */
        private boolean consumeTouch(View v, MotionEvent event){
            return true;
        }
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void convert(BaseViewHolder helper, ExcelItem item) {
            // A new layout manager and adapter are made on every bind, replacing whatever a reused
            // holder held.
            RecyclerView currentRecyclerView = helper.getView(R.id.row_date);
            //set Layout manager
            LinearLayoutManager manager = new LinearLayoutManager(ExcelField.this.context);
            manager.setOrientation(RecyclerView.HORIZONTAL);
            currentRecyclerView.setLayoutManager(manager);
            messageAdapter messageadapter = new messageAdapter();
            messageadapter.bindToRecyclerView(currentRecyclerView);
            messageadapter.setNewData(item.getChildren());
            //disable scroll down
            currentRecyclerView.setOnTouchListener(this::consumeTouch);
            //Hide Label
            TextView label = helper.getView(R.id.name);
            label.setVisibility(View.GONE);
        }
    }
    /**
     * Leaf adapter: each item becomes one text cell and the nested list in the shared item layout
     * is hidden; item types are not checked.
     */
    public class messageAdapter extends BaseAdapter<ExcelItem, BaseViewHolder> {
        public messageAdapter(){
            super(R.layout.m18base_view_excel_list_item);
        }
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void convert(BaseViewHolder helper, ExcelItem item) {
            //hide second layer
            RecyclerView currentRecyclerView = helper.getView(R.id.row_date);
            currentRecyclerView.setVisibility(View.GONE);
            //set grid item
            TextView textView= helper.getView(R.id.name);
            textView.setTextSize(ExcelField.this.itemTextSize);
            // Same zero blanking as for row labels.
            if(!ExcelField.this.showZero){
                if(isZero(item.getName()))textView.setText("");
                else textView.setText(item.getName());
            }else textView.setText(item.getName());
            // Leaf cells keep a single itemHeight and grow in width with span, the reverse of row
            // labels; span 2 with itemWidth 80 gives 160dp.
            textView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ExcelField.this.itemHeight, textView.getResources().getDisplayMetrics());
            textView.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ExcelField.this.itemWidth * item.getSpan(), textView.getResources().getDisplayMetrics());
        }
    }

    /**
     * Inflates into this view with attachToRoot true, then binds row and colum, which stay null
     * until this runs. It is final, so a subclass can't override a method the constructor calls.
     */
    public final void inflateLayout(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.m18base_view_excel, this, true);
        ButterKnife.bind(this, root);
    }
    /**
     * Binds both lists from the current colList and rowList fields, even when they are empty,
     * which the list setters skip. The header is wrapped in one column item named "Empty Label" so
     * it renders as a single horizontal strip that ignores touch.
     */
    public void setupAdapters() {
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        colum.setLayoutManager(manager);
        List<ExcelItem> list = new ArrayList<>();
        ExcelItem colRoot = new ExcelField.ExcelItem();
        colRoot.setType(ExcelField.CellType.column);
        colRoot.setName("Empty Label");
        ExcelAdapter colAdapter = new ExcelAdapter();
        colRoot.setChildren(this.colList);
        list.add(colRoot);
        colAdapter.bindToRecyclerView(colum);
        colAdapter.setNewData(list);

        //listener on row list
        row.setLayoutManager(new LinearLayoutManager(this.context));
        ExcelAdapter rowAdapter = new ExcelAdapter();
        rowAdapter.bindToRecyclerView(row);
        rowAdapter.setNewData(this.rowList);
        // Vertical scrolling brings rows into view; this snaps each visible row's strip to the
        // stored position and offset so no row shows its own start.
        row.addOnScrollListener(replaceRowSyncListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //syncing all the sub recycler view
                for (int i = 0; i < row.getChildCount(); i++) {
                    // this is a horizontal recycler view
                    View view = row.getChildAt(i);
                    RecyclerView childRecyclerView = view.findViewById(R.id.row_date);
                    if (childRecyclerView != null) {
                        LinearLayoutManager childLayoutManager = (LinearLayoutManager) childRecyclerView.getLayoutManager();
                        // sync to the first child
                        if (childLayoutManager != null && ExcelField.this.scrollPosition != -1) {
                            childLayoutManager.scrollToPositionWithOffset(ExcelField.this.scrollPosition, ExcelField.this.scrollOffset);
                        }
                    }
                }
            }
        }));
    }
    /**
     * Removes the previously added row listener before the new one is returned to be added, so
     * repeated calls to setupAdapters or setRowList leave one active listener.
     */
    private RecyclerView.OnScrollListener replaceRowSyncListener(RecyclerView.OnScrollListener listener) {
        if (rowSyncListener != null) row.removeOnScrollListener(rowSyncListener);
        rowSyncListener = listener;
        return listener;
    }
    // true when the value parses as a number whose integer part is 0
    public final boolean isZero(String valueString){
        try {
            double value = Double.parseDouble(valueString);
            return (int)value == 0;
        }catch(NumberFormatException e) {
            return false;
        }
    }
    /**
     * Pushes a position and pixel offset to the strip of every attached row except the one that
     * scrolled, then to the header strip in colum's first item. Rows bound later are aligned by
     * convert and the row listener, which use the stored fields.
     */
    public final void syncScrollPositions(RecyclerView sourceRecyclerView, int firstVisibleItem, int offset) {
        for (int i = 0; i < this.row.getChildCount(); i++) {
            View view = this.row.getChildAt(i);
            RecyclerView childRecyclerView = view.findViewById(R.id.row_date);
            // Skipping the source leaves the strip being dragged alone.
            if (childRecyclerView != null && childRecyclerView != sourceRecyclerView) {
                LinearLayoutManager childLayoutManager = (LinearLayoutManager) childRecyclerView.getLayoutManager();
                if (childLayoutManager != null) {
                    // same position as source recycler view's first item
                    childLayoutManager.scrollToPositionWithOffset(firstVisibleItem, offset);
                }
            }
        }
        // Index 0 is the header root, the single item that setupAdapters or setColList put in
        // colum.
        View view = this.colum.getChildAt(0);
        RecyclerView childRecyclerView = view.findViewById(R.id.row_date);
        if (childRecyclerView != null && childRecyclerView != sourceRecyclerView) {
            LinearLayoutManager childLayoutManager = (LinearLayoutManager) childRecyclerView.getLayoutManager();
            if (childLayoutManager != null) {
                // same position as source recycler view's first item
                childLayoutManager.scrollToPositionWithOffset(firstVisibleItem, offset);
            }
        }
    }
    /**
     * An empty list is ignored and the previous header stays; otherwise the header is rebuilt
     * exactly as in setupAdapters.
     */
    public void setColList(List<ExcelItem> colList) {
        if (!colList.isEmpty()) {
            this.colList = colList;
            LinearLayoutManager manager = new LinearLayoutManager(this.context);
            colum.setLayoutManager(manager);
            List<ExcelItem> list = new ArrayList<>();
            ExcelItem colRoot = new ExcelField.ExcelItem();
            colRoot.setType(ExcelField.CellType.column);
            colRoot.setName("Empty Label");
            ExcelAdapter colAdapter = new ExcelAdapter();
            colRoot.setChildren(this.colList);
            list.add(colRoot);
            colAdapter.bindToRecyclerView(colum);
            colAdapter.setNewData(list);
        }
    }

    /**
     * An empty list is ignored; otherwise the rows are rebound and the row listener is replaced,
     * while the header is left as it is.
     */
    public void setRowList(List<ExcelItem> rowList) {
        if(!rowList.isEmpty()){
            this.rowList = rowList;
            this.row.setLayoutManager(new LinearLayoutManager(context));
            ExcelAdapter rowAdapter = new ExcelAdapter();
            rowAdapter.bindToRecyclerView(this.row);
            rowAdapter.setNewData(rowList);
            this.row.addOnScrollListener(replaceRowSyncListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //syncing all the sub recycler view
            for (int i = 0; i < row.getChildCount(); i++) {
                // this is a horizontal recycler view
                View view = row.getChildAt(i);
                RecyclerView childRecyclerView = view.findViewById(R.id.row_date);
                if (childRecyclerView != null) {
                    LinearLayoutManager childLayoutManager = (LinearLayoutManager) childRecyclerView.getLayoutManager();
                    // sync to the first child
                    if (childLayoutManager != null && ExcelField.this.scrollPosition != -1) {
                        childLayoutManager.scrollToPositionWithOffset(ExcelField.this.scrollPosition, ExcelField.this.scrollOffset);
                    }
                }
            }
        }
    }));}}
}
