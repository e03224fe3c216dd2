/*
 * Lists a stock take's footer rows and passes list taps, scanned barcodes and posted barcode lists
 * on to the StockTakeView presenter. onPickerReady sets up the RecyclerView and the add and scan
 * buttons, while refresh, onHiddenChanged and setRefreshEnabled(true) all reload the rows from
 * presenter.getFooters(). Barcodes arrive by two paths, the scanner callback and an EventBus
 * BarCodeList event, and both drop a null or empty list before it reaches the presenter.
 */
package com.zaldator.m18erptrdg.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.custom.scan.MNScanManager;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.STFooterAdapter;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.BarCodeList;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.RefreshableView2;
import com.zaldator.m18mobile.SearchQuery;
import com.zaldator.m18mobile.StockTakeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stock-take footer list page. The real logic lives in the StockTakeView passed to setPresenter,
 * which must be called before onPickerReady because the adapter receives it at construction.
 */
public class STFooterFragment extends MediaPickerFragment2 implements RefreshableView2 {

    /**
     * Assigned by STFooterFragment_ViewBinding from the layout and set back to null when it
     * unbinds.
     */
    @BindView(R.id.rv_list)
    public RecyclerView rvSTFooter;
    @BindView(R.id.add_product)
    public LinearLayout addProduct;
    @BindView(R.id.scan_product)
    public LinearLayout scanProduct;

    /**
     * Null until setPresenter runs; every click, scan and event handler below dereferences it.
     */
    public StockTakeView presenter;
    public STFooterAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tran_footer;
    }

    /**
     * Returns a new DefaultPresenter on each call, not the presenter field.
     */
    public AssistantEbiPresenterBase getPresenter() {
        return new DefaultPresenter();
    }

    @Override
    public void onPickerReady() {
        rvSTFooter.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new STFooterAdapter(presenter,null);
        adapter.bindToRecyclerView(rvSTFooter);
        // The adapter is registered as its own child-click listener, so taps on views inside a row
        // go to STFooterAdapter.
        adapter.setOnItemChildClickListener(adapter);
        addProduct.setOnClickListener(view -> {
                presenter.clear();
        });
        scanProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // this::onScanResult names the private method of this anonymous listener, which
                // receives the scanner's request code and result intent.
                MNScanManager.startScan(getHostActivity(), this::onScanResult);
            }

            private void onScanResult(int requestCode, Intent data) {
                if (data != null) {
                    // A null intent, or a missing or empty list under this key, leaves the
                    // presenter untouched.
                    ArrayList<String> codes = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");
                    if (codes != null && !codes.isEmpty()) {
                        presenter.setScannedCodes(codes);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // The adapter stays null until onPickerReady runs, so an early refresh does nothing.
        if (adapter != null) {
            adapter.setNewData(presenter.getFooters());
        }
    }


    /** The picker opens in the stock take's screen (this tab's parent), as the tabs' lookups do. */
    @Override
    public void showBarCodeSearch(SearchQuery query) {
        ((MediaPickerFragment) getParentFragment()).handleShowRequest(query);
    }

    public void setPresenter(StockTakeView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Rows are reloaded each time the tab becomes visible again; hiding it does nothing beyond
        // super.
        if (!hidden) {
            refresh();
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, whichever thread posted the
     * BarCodeList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSTSearchEvent(BarCodeList barCodeList) {
        if (barCodeList.getBarCodes()!=null&&!barCodeList.getBarCodes().isEmpty()) {
            presenter.showProBarCodes(barCodeList.getBarCodes());
        }
    }

    /**
     * false disables nothing and only shows the barcode-not-exists snackbar; true reloads the rows
     * the same way refresh does.
     */
    @Override
    public void setRefreshEnabled(boolean enable) {
        if (!enable){
            showSnackBarText(getString(R.string.m18erptrdg_error_barcode_not_exists));
        }else {
            if (adapter != null) {
                adapter.setNewData(presenter.getFooters());
            }
        }
    }
}
