/*
 * Binds ShowBean items to checkable rows that always use the KeyValueLayout part of the shared
 * layout and hide the single-line part. Check changes from the layout reach toggleCheck, which
 * flips the bean's flag, adds it to or removes it from checkedBeans, and notifies the two
 * listeners. Unlike SearchMultipleAdapter, membership in checkedBeans is decided by List.contains
 * and remove, which use the bean's equals, and this class does not re-mark loaded items from
 * checkedBeans.
 */
package com.zaldator.m18base.adpater;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18base.model.searchbean.show.ShowBean;

import java.util.ArrayList;
import java.util.List;

public class ShowMultipleAdapter<T extends ShowBean> extends BaseAdapter<T, BaseViewHolder> {

    public boolean singleColumn;

    public OnItemCheckAllListener onItemCheckAllListener;

    public OnItemCheckChangeListener onItemCheckChangeListener;

    @NonNull
    public List<T> checkedBeans = new ArrayList<>();

    public List<T> originalData;

    public ShowMultipleAdapter(@Nullable List<T> data) {
        super(R.layout.m18base_adapter_search_multiple, data);
        singleColumn = false;
        originalData = data;
    }

    /**
     * The checked value is ignored and the bean is toggled. The cast to T is unchecked; convert
     * only passes items of this adapter.
     */
    private void onCheckChanged(ShowBean bean, boolean checked) {
        toggleCheck((T) bean);
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        final LinearLayout llInfo = helper.getView(R.id.ll_info);
        llInfo.setVisibility(View.GONE);

        final KeyValueLayout kvlInfoList = helper.getView(R.id.kvl_info_list);
        kvlInfoList.setVisibility(View.VISIBLE);
        // Set before setData and setCheck, and replaced on each bind so it captures the item the
        // row currently shows.
        kvlInfoList.setOnCheckListener(checked -> onCheckChanged(item, checked));
        KeyValueSet set = new KeyValueSet();
        set.setItems(item.getKeyValueList());
        set.setExpanded(false);
        kvlInfoList.setData(set);
        kvlInfoList.setCheck(item.isCheck());
    }

    public void setOnItemCheckAllListener(OnItemCheckAllListener onItemCheckAllListener) {
        this.onItemCheckAllListener = onItemCheckAllListener;
    }

    public void setOnItemCheckChangeListener(OnItemCheckChangeListener onItemCheckChangeListener) {
        this.onItemCheckChangeListener = onItemCheckChangeListener;
    }

    /**
     * Appends every item that checkedBeans does not already hold.
     */
    public void checkAll() {
        for (T item : getData()) {
            item.setCheck(true);
            if (!checkedBeans.contains(item)) {
                checkedBeans.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears checkedBeans completely, including beans that are not among the loaded items.
     */
    public void uncheckAll() {
        for (T item : getData()) {
            item.setCheck(false);
        }
        checkedBeans.clear();
        notifyDataSetChanged();
    }

    public void toggleCheck(T checkBean) {
        checkBean.setCheck(!checkBean.isCheck());
        if (checkBean.isCheck()) {
            // Adds without a duplicate check, unlike checkAll.
            checkedBeans.add(checkBean);
        } else {
            // List.remove drops only the first entry equal to the bean.
            checkedBeans.remove(checkBean);
        }
        // The per-item listener is notified, then the check-all listener.
        if (onItemCheckChangeListener != null) {
            onItemCheckChangeListener.onItemCheckChanged(checkBean.isCheck());
        }
        if (onItemCheckAllListener != null) {
            // Computes the same result as SearchMultipleAdapter.isAllChecked, negated; with no
            // loaded items it reports false.
            boolean uncheckAll = false;
            for (T item : getData()) {
                if (!item.isCheck()) {
                    uncheckAll = true;
                    break;
                }
            }
            onItemCheckAllListener.onCheckAllChanged(uncheckAll);
        }
    }

    @NonNull
    public List<T> getCheckedBeans() {
        return checkedBeans;
    }

    public interface OnItemCheckAllListener {
        /**
         * uncheckAll is true when at least one item is unchecked (as SearchMultipleAdapter's).
         */
        void onCheckAllChanged(boolean uncheckAll);
    }

    public interface OnItemCheckChangeListener {
        void onItemCheckChanged(boolean checked);
    }
}
