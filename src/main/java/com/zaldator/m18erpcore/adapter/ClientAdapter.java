/*
 * Binds a list of clients into rows showing name with code, business entity description and phone,
 * each with a check icon that toggles selection. A tap on the icon reaches onItemChildClick, which
 * flips that client's checked flag, redraws the row and reports the new state to the registered
 * OnItemCheckListener.
 */
package com.zaldator.m18erpcore.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18mobile.FormatUtils;

import java.util.List;

public class ClientAdapter extends BaseAdapter<Client, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Optional; while it is null, a toggle still updates the client and its row, but nothing
     * outside the adapter is told.
     */
    public OnItemCheckListener checkListener;

    public ClientAdapter(@Nullable List<Client> data) {
        super(R.layout.m18erpcore_adapter_client, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Client item) {
        // The icon is forced visible and its image follows the checked flag, so a recycled row
        // never keeps the previous client's tick. Registering the icon as a clickable child is
        // what sends its taps to onItemChildClick.
        helper.setText(R.id.tv_code, FormatUtils.appendParenthesized(item.getDesc(), item.getCode()))
                .setText(R.id.tv_be_desc, item.getBeDesc())
                .setText(R.id.tv_tel, item.getTel())
                .setVisible(R.id.iv_check, true)
                .setImageResource(R.id.iv_check, item.isChecked()
                        ? R.drawable.m18base_ic_check
                        : R.drawable.m18base_ic_check_no)
                .addOnClickListener(R.id.iv_check);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_check) {
            Client client = this.getItem(position);
            if (client != null) {
                client.setChecked(!client.isChecked());
                notifyItemChanged(position);
                if (checkListener != null)
                    checkListener.onItemChecked(client, client.isChecked());
            }
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        this.checkListener = listener;
    }

    public interface OnItemCheckListener {
        void onItemChecked(Client client, boolean checked);
    }
}
