/*
 * Shows a purchase order's footer lines in a list backed by POFooterAdapter, which also gets the
 * presenter for row edits. The add button asks the presenter to refresh. The scan button opens the
 * scanner and hands each returned code to presenter.setCurrency. Editing a line's detailed
 * description opens RichEditorActivity with the field name, row position and HTML. A
 * SavedHtmlEvent carrying the same field name then writes the HTML back into that row and reopens
 * its description dialog.
 */
package com.zaldator.m18erptrdg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.scan.MNScanManager;
import com.zaldator.m18base.custom.scan.callback.act.MNScanCallback;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.POFooterAdapter;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.PurchaseOrderFooterEditor;
import com.zaldator.m18mobile.PurchaseOrderFooterView;
import com.zaldator.m18mobile.SavedHtmlEvent;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class POFooterFragment extends MediaPickerFragment2 implements PurchaseOrderFooterView {

    @BindView(R.id.add_product)
    public LinearLayout addProduct;
    @BindView(R.id.scan_product)
    public LinearLayout scanProduct;
    @BindView(R.id.rv_list)
    public RecyclerView rvQuotation;
    public PurchaseOrderFooterEditor presenter;
    public POFooterAdapter adapter;

    public void setPresenter(PurchaseOrderFooterEditor presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reload() {
        if (adapter != null) {
            if (adapter.getData() != presenter.getFooters()) {
                adapter.setNewData(presenter.getFooters());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike reload, this has no null check, so it must only be called after onPickerReady has
     * created the adapter.
     */
    @Override
    public void refreshItem(PurchaseOrderFooter purchaseOrderFooter) {
        adapter.refreshItem(purchaseOrderFooter);
    }

    @Override
    public void onPickerReady() {
        rvQuotation.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new POFooterAdapter(this, presenter.getFooters());
        adapter.bindToRecyclerView(rvQuotation);
        // The adapter handles its own child clicks; it receives this view for callbacks such as
        // openDescEditor and the presenter for data changes.
        adapter.setOnItemChildClickListener(adapter);
        adapter.setPresenter(presenter);

        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh();
            }
        });

        scanProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MNScanManager.startScan(getHostActivity(), new MNScanCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        if (data != null) {
                            // The scanner returns its codes as a string list under this key. A
                            // null intent, a missing list or an empty list leaves the presenter
                            // untouched.
                            ArrayList<String> result = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                            if (result != null && !result.isEmpty()) {
                                for (int i = 0; i < result.size(); i++) {
                                    String item = result.get(i);
                                    // Codes are passed one at a time in the order returned; with
                                    // several results, setCurrency runs once for each.
                                    presenter.setCurrency(item);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tran_footer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if onPickerReady never ran; otherwise its cached description layouts
        // are released with the fragment.
        if (adapter != null) {
            adapter.clearDescLayouts();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        // Only events tagged with the same field name that openDescEditor puts in its bundle are
        // handled. The position in the event selects the row whose temporary description is
        // replaced and whose dialog is shown again.
        if (event.getFieldName().equals("sot.dDesc")) {
            int position = event.getPosition();
            String html = event.getHtml();
            if (adapter != null) {
                adapter.setDetailedDescTemp(position, html);
                adapter.showDescDialog(position);
            }
        }
    }

    @Override
    public void openDescEditor(int position, String detailedDescHtml) {
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        // The editor receives the field name, title, row position and current HTML. The field name
        // and position are what onSavedHtmlEvent uses to match the saved result to the row.
        bundle.putString("fieldName", "sot.dDesc");
        bundle.putString("title", getString(R.string.m18erptrdg_label_detailed_description));
        bundle.putInt("position", position);
        bundle.putString("html", detailedDescHtml);
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }
}
