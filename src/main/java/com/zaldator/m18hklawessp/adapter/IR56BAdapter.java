/*
 * Binds IR56BForm rows into a list layout. Each row shows the filing year-month text and a
 * download icon that is visible only when the form has a nonzero file id. Taps on that icon come
 * back through onItemChildClick, which this adapter handles itself once it is registered as its
 * own child-click listener. The row position is then passed on to the ScanView2 given at
 * construction.
 */
package com.zaldator.m18hklawessp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18hklawessp.R;
import com.zaldator.m18hklawessp.model.IR56BForm;
import com.zaldator.m18mobile.ScanView2;

import java.util.List;

public class IR56BAdapter extends BaseAdapter<IR56BForm, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {

    public ScanView2 listener;

    public IR56BAdapter(@Nullable List<IR56BForm> data, ScanView2 listener) {
        super(R.layout.m18hklawessp_adapter_ir56b, data);
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, IR56BForm item) {
        // addOnClickListener marks the icon as a clickable child, so its taps reach
        // onItemChildClick.
        helper.setText(R.id.tv_filing_year, item.getFinYearMth()).addOnClickListener(R.id.iv_download);
        ImageView downloadImage = helper.getView(R.id.iv_download);
        // No attached file means nothing to download
        if (item.getFileDataId() == 0) {
            // INVISIBLE keeps the icon's space in the row layout.
            downloadImage.setVisibility(View.INVISIBLE);
        } else {
            downloadImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        IR56BForm form = getItem(position);
        // A null item stops the handling before the listener is told anything.
        if (form == null) return;
        if (id == R.id.iv_download) {
            // Only the position is passed on. Taps on any other child are ignored.
            listener.setProgress(position);
        }
    }
}
