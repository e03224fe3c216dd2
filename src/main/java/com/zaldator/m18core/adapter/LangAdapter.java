/*
 * Renders one language option per row: its label, its description from a string resource, and a
 * check image that is shown only for the Language whose check flag is set.
 */
package com.zaldator.m18core.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.Language;

import java.util.List;

public class LangAdapter extends BaseAdapter<Language, BaseViewHolder> {

  public LangAdapter(@Nullable List<Language> data) {
    super(R.layout.m18core_adpater_lang, data);
  }

  @Override
  public void convert(BaseViewHolder helper, Language item) {
    helper.setText(R.id.tv_label, item.getLabel()).setText(R.id.tv_desc, item.getDesc());
    ImageView imageView = helper.getView(R.id.iv_check);
    // Both branches set visibility because rows are recycled; GONE rather than INVISIBLE means an
    // unchecked row keeps no space for the mark.
    if (item.isCheck()) {
      imageView.setVisibility(View.VISIBLE);
    } else {
      imageView.setVisibility(View.GONE);
    }
  }
}
