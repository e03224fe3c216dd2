/*
 * Renders each list of KeyValue pairs as one expanded KeyValueLayout with single-line, clickable
 * rows. Tapping a row opens a confirm dialog titled with the key, whose web view shows the value
 * as HTML.
 */
package com.zaldator.m18recruitessp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18base.custom.view.keyValue.KeyValueSet;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ServerUtil;
import com.zaldator.m18recruitessp.R;

import java.util.List;

public class ResumeFooterAdapter extends BaseAdapter<List<KeyValue>, BaseViewHolder> {
  public ResumeFooterAdapter(@Nullable List<List<KeyValue>> data) {
    super(R.layout.m18recruitessp_adapter_resume_footer, data);
  }

  @Override
  public void convert(BaseViewHolder helper, List<KeyValue> item) {
    KeyValueLayout keyValueLayout = helper.getView(R.id.kvl_info_list);
    // A new KeyValueSet wraps the item on each bind, so a recycled layout is given only this row's
    // pairs.
    KeyValueSet keyValueSet = new KeyValueSet();
    keyValueSet.setItems(item);
    keyValueSet.setExpanded(true);
    keyValueLayout.setKeyValueMaxLines(1);
    keyValueLayout.setKeyValueClickable(true);
    keyValueLayout.setOnItemClickListener(this::showHtmlDialog);
    keyValueLayout.setData(keyValueSet);
  }

  public final void showHtmlDialog(KeyValue keyValue) {
    ConfirmDialog dialog = new DialogBuilder().titleText(keyValue.getKey())
        .layoutRes(R.layout.m18recruitessp_dialog_key_value, true)
        .positiveText(mContext.getString(R.string.m18base_btn_confirm))
        .build(mContext);
    // The web view sits in the custom layout handed to the builder. It is looked up through
    // CustomViewDialog.getCustomView after build and loaded before show, with the server URL
    // passed alongside the HTML.
    HtmlWebView webView = CustomViewDialog.getCustomView(dialog).findViewById(R.id.htv_value);
    webView.loadHtml(keyValue.getValue(), ServerUtil.getServerUrl());
    dialog.show();
  }
}
