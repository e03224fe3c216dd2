/*
 * Binds one AssessResult per row. Item and grade show as a description with the code in
 * parentheses through FormatUtils, and the minimum, maximum and actual scores show as plain
 * numbers. The score text takes the primary colour when the presenter is editable and black
 * otherwise.
 */
package com.zaldator.m18recruitessp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.AssessPresenter;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.model.AssessResult;

import java.util.List;

public class AssessResultAdapter extends BaseAdapter<AssessResult, BaseViewHolder> {

  /**
   * Shared with the hosting screen. isEditable is read on every bind, so a changed editable state
   * shows only once the rows are rebound.
   */
  public AssessPresenter presenter;

  public AssessResultAdapter(@Nullable List<AssessResult> data, @NonNull AssessPresenter presenter) {
    super(R.layout.m18recruitessp_adapter_assess_result, data);
    this.presenter = presenter;
  }

  @Override
  public void convert(BaseViewHolder helper, AssessResult item) {
    helper.setText(R.id.tv_assess_item, FormatUtils.appendParenthesized(item.getAssessItemDesc(), item.getAssessItemCode()))
        .setText(R.id.tv_min_score, String.valueOf(item.getMinScore()))
        .setText(R.id.tv_max_score, String.valueOf(item.getMaxScore()))
        .setText(R.id.tv_assess_score, String.valueOf(item.getScore()))
        .setText(R.id.tv_assess_grade, FormatUtils.appendParenthesized(item.getGradeDesc(), item.getGradeCode()))
        .setTextColor(R.id.tv_assess_score, presenter.isEditable() ? mContext.getResources().getColor(R.color.colorPrimary) : mContext.getResources().getColor(R.color.black));
  }
}
