/*
 * Shows a sales quotation's product lines and lets the user add products by lookup or by barcode
 * scan, or edit a line's detailed description in a rich editor. onPickerReady runs after
 * setPresenter and builds an SQFooterAdapter that takes this fragment as its view and the
 * presenter as a separate listener. The add button calls onAddProduct, and scans go to
 * addProductByCode one code at a time. Description edits go out through openRichEditor under the
 * field name "sqt.dDesc", which is the only name onSavedHtmlEvent accepts. reload and
 * refreshFooter let the presenter push list changes back into the adapter.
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
import com.zaldator.m18erptrdg.adapter.SQFooterAdapter;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.SalesQuotationFooterView;
import com.zaldator.m18mobile.SalesQuotationFooterContract;
import com.zaldator.m18mobile.SavedHtmlEvent;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class SQFooterFragment extends MediaPickerFragment2 implements SalesQuotationFooterView {

    @BindView(R.id.rv_list)
    public RecyclerView rvQuotation;
    @BindView(R.id.add_product)
    public LinearLayout addProduct;
    @BindView(R.id.scan_product)
    public LinearLayout scanProduct;

    public SQFooterAdapter adapter;
    public SalesQuotationFooterContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tran_footer;
    }

    @Override
    public void onPickerReady() {
        rvQuotation.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        // Unlike the order footer, this adapter is built with the fragment rather than the
        // presenter; the presenter is attached afterwards through setListener.
        adapter = new SQFooterAdapter(this, presenter.getFooters());
        adapter.bindToRecyclerView(rvQuotation);
        adapter.setOnItemChildClickListener(adapter);
        adapter.setListener(presenter);

        addProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onAddProduct();
            }
        });

        scanProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MNScanManager.startScan(getHostActivity(), new MNScanCallback() {
                    @Override
                    public void onActivityResult(int requestCode, Intent data) {
                        // A missing intent, or a missing or empty list, adds nothing. Otherwise
                        // each code goes to addProductByCode in the order the scanner returned it.
                        if (data != null) {
                            final ArrayList<String> scannedCodes = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                            if (scannedCodes != null && !scannedCodes.isEmpty()) {
                                // each scanned code is added as a product
                                for (int i = 0; i < scannedCodes.size(); i++) {
                                    String code = scannedCodes.get(i);
                                    presenter.addProductByCode(code);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    public void setPresenter(SalesQuotationFooterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reload() {
        if (null != adapter) {
            // This is an identity check. A new list object replaces the adapter's data; the same
            // object, edited in place, only needs notifyDataSetChanged.
            if (adapter.getData() != presenter.getFooters()) {
                adapter.setNewData(presenter.getFooters());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the adapter exists only after onPickerReady has run;
        // its web containers are released when the fragment is destroyed.
        if (adapter != null) {
            adapter.clearWebContainers();
        }
    }

    @Override
    public void refreshFooter(SalesQuotationFooter footerItem) {
        // Uses the adapter without a null check, so it is only valid after onPickerReady.
        adapter.refreshItem(footerItem);
    }

    // applies the description edited in the rich editor
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        // Accepts only the "sqt.dDesc" edits that openRichEditor starts; events for the order
        // footer's "sot.dDesc" are ignored.
        if (event.getFieldName().equals("sqt.dDesc")) {
            int position = event.getPosition();
            String currentStatus = event.getHtml();

            if (adapter != null) {
                // Stores the returned html as the row's temporary description, then reopens that
                // row's description dialog.
                adapter.updateDescTemp(position, currentStatus);

                adapter.showDescDialog(position);
            }
        }
    }

    @Override
    public void openRichEditor(int position, String html) {
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle data = new Bundle();
        data.putString("fieldName", "sqt.dDesc");
        data.putString("title", getString(R.string.m18erptrdg_label_detailed_description));
        data.putInt("position", position);
        data.putString("html", html);
        intent.putExtras(data);

        // Objects.requireNonNull throws NullPointerException when the fragment has no host
        // activity, before startActivity is called.
        Objects.requireNonNull(getHostActivity()).startActivity(intent);
    }
}
