/*
 * Binds search-result beans to rows that can be checked, and records the checked beans in
 * checkedBeans, matched by key id, so selections carry over when data is reloaded. setNewData and
 * addData re-mark incoming items whose key id is already recorded, and set the shared singleColumn
 * flag that convert reads. A tap on a single-column row, or a check change from the
 * KeyValueLayout, goes through toggleCheck, which flips the bean's flag, updates checkedBeans, and
 * then notifies the item listener and the check-all listener. checkAll and uncheckAll change every
 * loaded item and redraw the list.
 */
package com.zaldator.m18base.adpater;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18mobile.LookupMultipleView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SearchMultipleAdapter<T extends SearchBean> extends BaseAdapter<T, BaseViewHolder> {

    public boolean singleColumn;

    public OnItemCheckAllListener onItemCheckAllListener;

    public OnItemCheckChangeListener onItemCheckChangeListener;

    public LookupMultipleView<T> actionListener;

    /**
     * Can hold beans that are not in the current data, since setNewData keeps the list and only
     * reads it to re-mark items.
     */
    @NonNull
    public List<T> checkedBeans = new ArrayList<>();

    /**
     * The list last passed to a constructor or setNewData; addData does not change it. Check-all
     * reports are sent only while it is non-null.
     */
    public List<T> originalData;

    public SearchMultipleAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        singleColumn = false;
        originalData = data;
    }

    public SearchMultipleAdapter(LookupMultipleView<T> actionListener,
                                 @Nullable List<T> data) {
        this(R.layout.m18base_adapter_search_multiple, data);
        this.actionListener = actionListener;
    }

    /**
     * Updates the icon and its accessibility text in place after toggling, without rebinding the
     * row.
     */
    private void onCheckClick(T bean, ImageView checkBox, View view) {
        toggleCheck(bean);
        if (bean.isCheck()) {
            checkBox.setImageResource(R.drawable.m18base_ic_check);
            checkBox.setContentDescription(mContext.getString(R.string.m18base_message_selected));
        } else {
            checkBox.setImageResource(R.drawable.m18base_ic_check_no);
            checkBox.setContentDescription(mContext.getString(R.string.m18base_message_unselected));
        }
    }

    /**
     * Ignores the reported state and toggles the bean, so the bean's flag follows the number of
     * change events rather than their value.
     */
    private void onCheckedChanged(T bean, boolean checked) {
        toggleCheck(bean);
    }

    private void onPictureClick(String path) {
        if(actionListener != null)
            actionListener.showImage(path);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        final List<KeyValue> kvList = item.getKeyValueList();
        final List<KeyValue> keyValueList = new ArrayList<>();
        // Every label must be non-null here; a null label throws NullPointerException.
        for (KeyValue kv : kvList) {
            if (kv.getLabel().isEmpty() || kv.getLabel().equals("")) continue; // skip entries whose label is empty
            keyValueList.add(kv);
        }

        // The endsWith check keeps repeated binds from adding a second colon, because setLabel
        // changes shared entries.
        if (item.isShowKeyDesc()) {
            for (KeyValue keyValue : keyValueList) {
                String key = keyValue.getLabel();
                if (TextUtils.isEmpty(key))
                    key = "";
                else if (!key.endsWith(":"))
                    key = key + ":";
                keyValue.setLabel(key);
            }
        }

        final KeyValueLayout kvlInfoList = helper.getView(R.id.kvl_info_list);
        final LinearLayout llInfo = helper.getView(R.id.ll_info);

        if (singleColumn) {
            llInfo.setVisibility(View.VISIBLE);
            kvlInfoList.setVisibility(View.GONE);

            TextView tvLabel = helper.getView(R.id.tv_label);
            TextView tvValue = helper.getView(R.id.tv_value);
            ImageView ivCheck = helper.getView(R.id.iv_check);

            if (!keyValueList.isEmpty()) {
                String label = !TextUtils.isEmpty(keyValueList.get(0).getLabel()) ? keyValueList.get(0).getLabel() : "";
                tvLabel.setText(label);

                if (item.isShowKeyDesc()) {
                    String valueText = !TextUtils.isEmpty(keyValueList.get(0).getValue()) ? keyValueList.get(0).getValue() : "";
                    tvValue.setText(valueText);
                }
            }

            if(item.isCheck()) {
                ivCheck.setImageResource(R.drawable.m18base_ic_check);
                ivCheck.setContentDescription(mContext.getString(R.string.m18base_message_selected));
            } else {
                ivCheck.setImageResource(R.drawable.m18base_ic_check_no);
                ivCheck.setContentDescription(mContext.getString(R.string.m18base_message_unselected));
            }

            // The listener is replaced on each bind and captures this item and its icon, so a
            // recycled row acts on the bean it last showed.
            llInfo.setOnClickListener(view -> onCheckClick(item, ivCheck, view));
        } else {
            llInfo.setVisibility(View.GONE);
            kvlInfoList.setVisibility(View.VISIBLE);
            kvlInfoList.setOnCheckListener(checked -> onCheckedChanged(item, checked));
            KeyValueSet set = new KeyValueSet();
            // This mode passes the item's full entry list, not the filtered copy built above, so
            // entries with empty labels are included here.
            set.setItems(item.getKeyValueList());
            set.setExpanded(false);
            kvlInfoList.setData(set);
            // Applies the bean's stored check state to the recycled layout.
            kvlInfoList.setCheck(item.isCheck());
        }

        // report whether any item is still unchecked
        if (originalData != null) {
            // Runs on every bind, and isAllChecked walks all loaded items, so each bound row costs
            // one pass over the data.
            onItemCheckAllListener.onCheckAllChanged(!isAllChecked());
        }

        kvlInfoList.setOnPictureClickListener(this::onPictureClick);

    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        singleColumn = true;
        if (data != null) {
            for (T item : data) {
                for (T checked : checkedBeans) {
                    if (item.getKeyId() == checked.getKeyId()) {
                        item.setCheck(true);
                        break;
                    }
                }
                // Unlike SearchAdapter there is no break here, because the inner loop must re-mark
                // every item. Items with a null entry list count as single-entry.
                if (item.getKeyValueList() != null && item.getKeyValueList().size() > 1) {
                    singleColumn = false;
                }
            }
        }
        originalData = data;
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        for (T item : newData) {
            for (T checked : checkedBeans) {
                if (item.getKeyId() == checked.getKeyId()) {
                    item.setCheck(true);
                    break;
                }
            }
            if (item.getKeyValueList() != null && item.getKeyValueList().size() > 1) {
                singleColumn = false;
            }
        }
        super.addData(newData);
    }

    public void setOnItemCheckAllListener(OnItemCheckAllListener onItemCheckAllListener) {
        this.onItemCheckAllListener = onItemCheckAllListener;
    }

    public void setOnItemCheckChangeListener(OnItemCheckChangeListener onItemCheckChangeListener) {
        this.onItemCheckChangeListener = onItemCheckChangeListener;
    }

    /**
     * Clearing first means the result holds exactly the loaded items, one per key id. Example:
     * three loaded items give a size of 3.
     */
    public void checkAll() {
        checkedBeans.clear();
        for (T item : getData()) {
            item.setCheck(true);
            addCheckedBean(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Compares counts only. For example, 5 loaded and 5 checked returns true without comparing key
     * ids.
     */
    public boolean isSelectionComplete() {
        return checkedBeans.size() == getData().size();
    }

    /**
     * Removes only beans whose key id matches a loaded item, so recorded beans from other data
     * stay in checkedBeans.
     */
    public void uncheckAll() {
        for (T item : getData()) {
            item.setCheck(false);
            removeCheckedBean(item);
        }
        notifyDataSetChanged();
    }

    /**
     * An empty list returns true.
     */
    public boolean isAllChecked() {
        for (T item : getData()) {
            if (!item.isCheck()) return false;
        }
        return true;
    }

    /**
     * The flag is flipped first, so the branch below sees the new state.
     */
    public void toggleCheck(T checkBean) {
        checkBean.setCheck(!checkBean.isCheck());
        if (checkBean.isCheck()) {
            addCheckedBean(checkBean);
        } else {
            removeCheckedBean(checkBean);
        }

        if (onItemCheckChangeListener != null) {
            onItemCheckChangeListener.onItemCheckChanged(checkBean.isCheck());
        }

        if (originalData != null && onItemCheckAllListener != null) {
            onItemCheckAllListener.onCheckAllChanged(!isAllChecked());
        }
    }

    /**
     * Adds at most one bean per key id; a later bean with a known id is not added.
     */
    public void addCheckedBean(@NonNull T checkBean) {
        boolean isContain = false;
        for (T item : checkedBeans) {
            if (checkBean.getKeyId() == item.getKeyId()) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            checkedBeans.add(checkBean);
        }
    }

    /**
     * Removes every bean with this key id; the iterator lets entries be removed while looping
     * without a ConcurrentModificationException.
     */
    public void removeCheckedBean(@NonNull T checkBean) {
        Iterator<T> iterator = checkedBeans.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (checkBean.getKeyId() == item.getKeyId()) {
                iterator.remove();
            }
        }
    }

    @NonNull
    public List<T> getCheckedBeans() {
        // Returns the adapter's own list, so changes made by the caller change the selection.
        return checkedBeans;
    }

    public void setCheckedBeans(List<T> data) {
        // Stores the given list itself, not a copy; null becomes a new empty list.
        this.checkedBeans = (data == null ? new ArrayList<>() : data);
    }

    public interface OnItemCheckAllListener {
        /**
         * uncheckAll is true when at least one loaded item is unchecked.
         */
        void onCheckAllChanged(boolean uncheckAll);
    }

    public interface OnItemCheckChangeListener {
        void onItemCheckChanged(boolean checked);
    }
}
