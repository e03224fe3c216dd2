/*
 * Shows one resume tab's footer data as a vertical list. The list is built once the base class
 * reports the picker ready, using the presenter given through setPresenter.
 */
package com.zaldator.m18recruitessp.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.ResumeFooterPresenter;
import com.zaldator.m18mobile.ResumeFooterView;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.adapter.ResumeFooterAdapter;

public class ResumeFooterFragment extends MediaPickerFragment2
        implements ResumeFooterView {
    @BindView(R.id.rv_footer)
    public RecyclerView rvFooter;

    public ResumeFooterPresenter presenter;
    public ResumeFooterAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18recruitessp_fragment_resume_footer;
    }

    public void setPresenter(ResumeFooterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reads the footer data from the presenter here, so setPresenter must have been called before
     * this runs. The adapter gets the data returned at that moment.
     */
    @Override
    public void onPickerReady() {
        rvFooter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ResumeFooterAdapter(presenter.getFooterData());
        adapter.bindToRecyclerView(rvFooter);
    }
}
