/*
 * Shows a sales quotation's charge lines and offers buttons to add a charge or a discount. After
 * setPresenter has run, onPickerReady builds an SQChargeAdapter over the presenter's charge list
 * and lets the adapter handle item-child clicks. Each add button records its choice through
 * setAddingCharge on the SalesQuotationPage config and then calls the presenter's clearCharges.
 * reload keeps the adapter in step with the presenter's list.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.SQChargeAdapter;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.Reloadable;
import com.zaldator.m18mobile.SalesChargeCallback;
import com.zaldator.m18mobile.SalesQuotationPage;

public class SQChargeFragment extends MediaPickerFragment2 implements Reloadable {

    @BindView(R.id.rv_list)
    public RecyclerView rvQuotation;
    @BindView(R.id.add_charge)
    public LinearLayout addCharge;
    @BindView(R.id.add_discount)
    public LinearLayout addDiscount;

    public SQChargeAdapter adapter;
    public SalesChargeCallback presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tran_charge;
    }

    @Override
    public void onPickerReady() {
        rvQuotation.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        adapter = new SQChargeAdapter(presenter, presenter.getCharges());
        adapter.bindToRecyclerView(rvQuotation);
        adapter.setOnItemChildClickListener(adapter);

        // true adds a charge, false adds a discount
        addCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before clearCharges is called, so the config already holds this
                // button's choice when the presenter runs.
                provideConfig(SalesQuotationPage.class).setAddingCharge(true);
                presenter.clearCharges();
            }
        });

        addDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                provideConfig(SalesQuotationPage.class).setAddingCharge(false);
                presenter.clearCharges();
            }
        });
    }

    public void setPresenter(SalesChargeCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public void reload() {
        if (null != adapter) {
            // Compares references. A different list object from the presenter is swapped in; the
            // same object, changed in place, only triggers a redraw.
            if (adapter.getData() != presenter.getCharges()) {
                adapter.setNewData(presenter.getCharges());
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
