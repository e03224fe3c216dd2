/*
 * Shows a purchase order's charges and discounts in a list whose adapter both renders the rows and
 * handles their child clicks. The list is built in onPickerReady from presenter.getCharges(). Two
 * buttons record in PurchaseOrderConfig whether a charge or a discount is being added, then start
 * account selection through the presenter. reload resyncs the list after the presenter changes its
 * data.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.POChargeAdapter;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.PurchaseOrderChargeContract;
import com.zaldator.m18erptrdg.config.PurchaseOrderConfig;
import com.zaldator.m18mobile.Reloadable;

public class POChargeFragment extends MediaPickerFragment2 implements Reloadable {
    @BindView(R.id.add_charge)
    public LinearLayout addCharge;
    @BindView(R.id.add_discount)
    public LinearLayout addDiscount;
    @BindView(R.id.rv_list)
    public RecyclerView rvQuotation;

    public PurchaseOrderChargeContract presenter;
    public POChargeAdapter adapter;

    public void setPresenter(PurchaseOrderChargeContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPickerReady() {
        rvQuotation.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new POChargeAdapter(presenter, presenter.getCharges());
        adapter.bindToRecyclerView(rvQuotation);
        // The adapter registers itself as the child-click listener, so row button handling stays
        // inside POChargeAdapter.
        adapter.setOnItemChildClickListener(adapter);
        addCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before selectAccount so that code reading PurchaseOrderConfig
                // afterwards sees which button started the selection: true for a charge, false for
                // a discount.
                provideConfig(PurchaseOrderConfig.class).setCharge(true);
                presenter.selectAccount();
            }
        });
        addDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                provideConfig(PurchaseOrderConfig.class).setCharge(false);
                presenter.selectAccount();
            }
        });
    }

    @Override
    public void reload() {
        // Before onPickerReady the adapter is null, so a reload then does nothing.
        if (adapter != null) {
            // This compares references: a new list object from the presenter replaces the adapter
            // data, while changes to the same list only trigger a redraw.
            if (adapter.getData() != presenter.getCharges()) {
                adapter.setNewData(presenter.getCharges());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tran_charge;
    }
}
