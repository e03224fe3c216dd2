/*
 * Connects four views from the DataCaptureFragment layout to its fields, and wires the pass,
 * reject, cancel and back views to the fragment's batch and back handlers. The four clickable
 * views are kept in fields so that unbind can detach their listeners. Only these four clicks are
 * wired here; the select control, search box and row clicks are set up by the fragment itself.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.view.SearchView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;

public class DataCaptureFragment_ViewBinding implements Unbinder {

    public DataCaptureFragment target;

    /**
     * These are kept only so unbind can remove the listeners and release the views.
     */
    public View passView;
    public View rejectView;
    public View cancelView;
    public View backView;

    @UiThread
    public DataCaptureFragment_ViewBinding(DataCaptureFragment target, View source) {
        this.target = target;

        target.rvDataCapture = Utils.findRequiredViewAsType(source, R.id.rv_data_capture, "field 'rvDataCapture'", RecyclerView.class);
        target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", SearchView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // findRequiredView throws if the id is missing, and the quoted method name goes into the
        // error message.
        passView = Utils.findRequiredView(source, R.id.tv_pass, "method 'onClickBatchPass'");
        // DebouncingOnClickListener from ButterKnife drops a click that follows too quickly after
        // the previous one, which keeps a batch action from being sent twice on a double tap.
        passView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBatchPass();
            }
        });
        rejectView = Utils.findRequiredView(source, R.id.tv_reject, "method 'onClickBatchReject'");
        rejectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBatchReject();
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickBatchCancel'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBatchCancel();
            }
        });
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {

        DataCaptureFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared first, so a second unbind call hits the exception above.
        this.target = null;

        target.rvDataCapture = null;
        target.svSearch = null;
        target.tvSelect = null;
        target.tvTitle = null;

        // The listeners hold the fragment, so they are removed before the views are released.
        // After that, clicks no longer reach a fragment whose fields are null.
        passView.setOnClickListener(null);
        passView = null;
        rejectView.setOnClickListener(null);
        rejectView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        backView.setOnClickListener(null);
        backView = null;

    }
}
