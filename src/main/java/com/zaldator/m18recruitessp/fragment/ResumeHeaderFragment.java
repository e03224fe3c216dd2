/*
 * Shows a resume header as a list of key-value rows, each cut to one line. Tapping a row opens a
 * dialog that shows that row's full value as HTML. The rows come from the presenter once the base
 * class reports the picker ready.
 */
package com.zaldator.m18recruitessp.fragment;

import butterknife.BindView;

import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.ResumeHeaderPresenter;
import com.zaldator.m18mobile.ResumeHeaderView;
import com.zaldator.m18mobile.ServerUtil;
import com.zaldator.m18recruitessp.R;

public class ResumeHeaderFragment extends MediaPickerFragment2
        implements ResumeHeaderView {
    @BindView(R.id.kvl_info_list)
    public KeyValueLayout kvlInfoList;

    public ResumeHeaderPresenter presenter;

    public void setPresenter(ResumeHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18recruitessp_fragment_resume_header;
    }

    @Override
    public void onPickerReady() {
        // Rows show one line only, so the full value is reached through the tap dialog below.
        kvlInfoList.setKeyValueMaxLines(1);
        kvlInfoList.setKeyValueClickable(true);
        kvlInfoList.setOnItemClickListener(this::showValueDialog);
        KeyValueSet set = new KeyValueSet();
        set.setItems(presenter.getItems());
        // The set starts expanded, so every item shows without a tap to open it.
        set.setExpanded(true);
        kvlInfoList.setData(set);
    }

    /**
     * Builds a confirm dialog titled with the key, using a layout that holds an HtmlWebView. The
     * value is loaded into that view together with the server URL before the dialog is shown.
     */
    public final void showValueDialog(KeyValue keyValue) {
        ConfirmDialog dialog = new DialogBuilder()
                .titleText(keyValue.getKey())
                .layoutRes(R.layout.m18recruitessp_dialog_key_value, true)
                .positiveText(getString(R.string.m18base_btn_confirm))
                .build(context);
        ((HtmlWebView) CustomViewDialog.getCustomView(dialog).findViewById(R.id.htv_value))
                .loadHtml(keyValue.getValue(), ServerUtil.getServerUrl());
        dialog.show();
    }
}
