/*
 * Binds search-result beans to list rows, each shown either as one label/value line or as a
 * KeyValueLayout of all its entries. setNewData and addData scan the incoming items to set the
 * shared singleColumn flag, which convert then reads for every row, so the mode applies to the
 * whole list rather than to each item. In convert, entries with empty labels are dropped, some
 * values are replaced with message text from the bean's maps, and labels may gain a trailing colon
 * before the views are filled. Picture and file taps in the layout are passed on to the LookupView
 * listener.
 */
package com.zaldator.m18base.adpater;

import android.text.TextUtils;
import android.view.View;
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
import com.zaldator.m18mobile.LookupView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class SearchAdapter<T extends SearchBean> extends BaseAdapter<T, BaseViewHolder> {

    /**
     * True when no loaded item has more than one key/value entry; convert reads it for every row,
     * so one multi-entry item switches every row to the full layout.
     */
    public boolean singleColumn;

    /**
     * Set only by the LookupView constructor; convert's picture and file click handlers call it.
     */
    public LookupView<T> actionListener;

    public SearchAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        singleColumn = false;
    }

    public SearchAdapter(LookupView<T> actionListener,
                         @Nullable List<T> data) {
        this(R.layout.m18base_adapter_search, data);
        this.actionListener = actionListener;
    }

    @Override
    public void convert(BaseViewHolder helper, T item) {
        final List<KeyValue> kvList = item.getKeyValueList();
        List<KeyValue> keyValueList = new ArrayList<>();
        for (KeyValue keyValue : kvList) {
            // Entries with a null label pass this test and are kept, while the isShowKeyDesc step
            // below turns a null label into an empty one.
            if (keyValue.getLabel() != null &&
                    (keyValue.getLabel().isEmpty() || keyValue.getLabel().equals(""))) { // skip entries whose key is empty
                continue;
            }
            keyValueList.add(keyValue);
        }

        if (item.getKeyValueMap() != null) {
            // The entry whose label equals the description mapped under "sourceType" gets its
            // value replaced with the "sourceTypeMess" text; requireNonNull throws if the map
            // holds null under that key. The match runs before this bind appends any colon.
            if (item.getKeyValueMap().containsKey("sourceTypeMess")) {
                for (KeyValue currentKv : keyValueList) {
                    if (Objects.equals(item.getKeyDescMap().get("sourceType"), currentKv.getLabel())) {
                        Object sourceTypeMess = item.getKeyValueMap().get("sourceTypeMess");
                        Objects.requireNonNull(sourceTypeMess);
                        currentKv.setValue(sourceTypeMess.toString());
                    }
                }
            }
            // Same replacement for "tarModule", using the "tarModuleMess" text.
            if (item.getKeyValueMap().containsKey("tarModuleMess")) {
                for (KeyValue currentKv : keyValueList) {
                    if (Objects.equals(item.getKeyDescMap().get("tarModule"), currentKv.getLabel())) {
                        Object tarModuleMess = item.getKeyValueMap().get("tarModuleMess");
                        Objects.requireNonNull(tarModuleMess);
                        currentKv.setValue(tarModuleMess.toString());
                    }
                }
            }
        }

        if (item.isShowKeyDesc()) {
            for (KeyValue keyValue : keyValueList) {
                String key = keyValue.getLabel();
                if (TextUtils.isEmpty(key))
                    key = "";
                else if (!key.endsWith(":"))
                    key = key + ":";
                // setLabel changes the KeyValue objects held by the item itself, so the endsWith
                // check keeps later binds from producing "Name::".
                keyValue.setLabel(key);
            }
        }

        LinearLayout llKeyValue = helper.getView(R.id.ll_key_value);
        TextView tvLabel = helper.getView(R.id.tv_label);
        TextView tvValue = helper.getView(R.id.tv_value);
        KeyValueLayout kvlInfoList = helper.getView(R.id.kvl_info_list);

        if (singleColumn) {
            llKeyValue.setVisibility(View.VISIBLE);
            kvlInfoList.setVisibility(View.GONE);

            // Only the first remaining entry is shown in this mode. Its value text is written only
            // when isShowKeyDesc is set.
            if (!keyValueList.isEmpty()) {
                String label = !TextUtils.isEmpty(keyValueList.get(0).getLabel()) ? keyValueList.get(0).getLabel() : "";
                tvLabel.setText(label);
                if (item.isShowKeyDesc()) { // if show key desc
                    String valueText = !TextUtils.isEmpty(keyValueList.get(0).getValue()) ? keyValueList.get(0).getValue() : "";
                    tvValue.setText(valueText);
                }
            }
        } else {
            llKeyValue.setVisibility(View.GONE);
            kvlInfoList.setVisibility(View.VISIBLE);
            KeyValueSet set = new KeyValueSet();
            set.setItems(keyValueList);
            set.setExpanded(false);
            kvlInfoList.setData(set);
        }

        // Both click listeners are registered on every bind, in either mode, each calling
        // actionListener with the tapped path: pictures go to showWarning and files to
        // showMessage.
        kvlInfoList.setOnPictureClickListener(new KeyValueLayout.PictureClickListener() {
            @Override
            public void onPictureClicked(String path) {
                actionListener.showWarning(path);
            }
        });

        kvlInfoList.setOnFileClickListener(new KeyValueLayout.FileClickListener() {
            @Override
            public void onFileClicked(String path) {
                actionListener.showMessage(path);
            }
        });

    }

    @Override
    public void setNewData(@Nullable List<T> data) {
        singleColumn = true; // initially test it as single column
        if (data != null) {
            for (T item : data) {
                // Stops at the first item with more than one entry. Example: list sizes 1, 1, 3
                // end the scan at the third item with the flag false. A null or empty data list
                // leaves the flag true.
                if (item.getKeyValueList() != null && item.getKeyValueList().size() > 1) {
                    singleColumn = false;
                    break;
                }
            }
        }
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull Collection<? extends T> newData) {
        // Appended items can only switch the flag to false; it returns to true only through
        // setNewData.
        for (T item : newData) {
            if (item.getKeyValueList() != null && item.getKeyValueList().size() > 1) {
                singleColumn = false;
                break;
            }
        }
        super.addData(newData);
    }
}
