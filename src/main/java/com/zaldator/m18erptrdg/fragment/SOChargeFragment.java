/*
 * Shows a sales order's charge lines in a list and lets the user add a charge or a discount.
 * setPresenter must run before onPickerReady, because that setup builds an SOChargeAdapter over
 * the presenter's charge list and routes item-child clicks to the adapter. Both add buttons record
 * the charge-or-discount choice in SalesOrderConfig and then ask the presenter to select an
 * account. reload, or the fragment being shown again, pushes the presenter's current list back
 * into the adapter.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.SOChargeAdapter;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.SalesOrderChargeContract;
import com.zaldator.m18mobile.Reloadable;
import com.zaldator.m18erptrdg.config.SalesOrderConfig;

public class SOChargeFragment extends MediaPickerFragment2 implements Reloadable {

    @BindView(R.id.rv_list)
    public RecyclerView rvQuotation;
    @BindView(R.id.add_charge)
    public LinearLayout addCharge;
    @BindView(R.id.add_discount)
    public LinearLayout addDiscount;

    public SOChargeAdapter adapter;
    public SalesOrderChargeContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tran_charge;
    }

    @Override
    public void onPickerReady() {
        rvQuotation.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        // The adapter is given the presenter as well as the list it starts from.
        adapter = new SOChargeAdapter(presenter, presenter.getCharges());
        adapter.bindToRecyclerView(rvQuotation);
        adapter.setOnItemChildClickListener(adapter);

        // true adds a charge, false adds a discount
        addCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored in the shared SalesOrderConfig config before selectAccount
                // runs, so it is current when the presenter acts.
                provideConfig(SalesOrderConfig.class).setCharge(true);
                presenter.selectAccount();
            }
        });

        addDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provideConfig(SalesOrderConfig.class).setCharge(false);
                presenter.selectAccount();
            }
        });
    }

    public void setPresenter(SalesOrderChargeContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reload() {
        if (null != adapter) {
            // Compares references. If the presenter now returns a different list object, the
            // adapter is switched to it; if it is the same object changed in place, only a redraw
            // is requested.
            if (adapter.getData() != presenter.getCharges()) {
                adapter.setNewData(presenter.getCharges());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the adapter is handed the presenter's
        // current charge list.
        if (!hidden) {
            adapter.setNewData(presenter.getCharges());
        }
    }
}
