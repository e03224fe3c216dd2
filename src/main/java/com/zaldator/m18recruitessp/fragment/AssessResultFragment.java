/*
 * Shows and edits one interview assessment, with every value read from an AssessPresenter: a
 * status lookup, the last-modify date, HTML comments and a list of item scores. initPresenterView
 * wires the click handlers and the list adapter, then calls refreshViews, which runs again after
 * each successful save. Edits return by three routes: a row tap opens a score dialog whose value
 * goes to presenter.updateScore, a status choice arrives as a StatusSelectEvent, and text from the
 * rich editor arrives as a SavedHtmlEvent.
 */
package com.zaldator.m18recruitessp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18mobile.AssessPresenter;
import com.zaldator.m18mobile.AssessView;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.NumberInputDialog;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.ServerUtil;
import com.zaldator.m18mobile.StatusSelectEvent;
import com.zaldator.m18recruitessp.R;
import com.zaldator.m18recruitessp.adapter.AssessResultAdapter;
import com.zaldator.m18recruitessp.model.AssessResult;

import java.math.BigDecimal;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AssessResultFragment extends MediaPickerFragment implements AssessView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_save)
  public ImageView ivSave;
  @BindView(R.id.lookup_assess_status)
  public LookupFieldHorizontal lookupAssessStatus;
  @BindView(R.id.ltv_last_modify_date)
  public CharTextFieldHorizontal ltvLastModifyDate;
  @BindView(R.id.hf_assess_comments)
  public HtmlField hfAssessComments;
  @BindView(R.id.rv_result)
  public RecyclerView rvResult;

  /**
   * Must be set through setPresenter before initPresenterView runs, since that method hands it to
   * the adapter and refreshViews reads it at once.
   */
  public AssessPresenter presenter;
  /**
   * Created in initPresenterView and bound to rvResult there; it reads isEditable from this same
   * presenter.
   */
  public AssessResultAdapter adapter;

  private void onBackClicked(@SuppressWarnings("UnusedParameters") View view) {
    allowsBackPress();
  }

  private void onSaveClicked(@SuppressWarnings("UnusedParameters") View view) {
    presenter.save();
  }

  private void onAssessStatusClicked(@SuppressWarnings("UnusedParameters") View view) {
    presenter.searchAssessStatus();
  }

  private void onCommentsEditClicked(@SuppressWarnings("UnusedParameters") HtmlWebView webView) {
    openCommentsEditor();
  }

  /**
   * Taps do nothing unless the presenter is editable. this.adapter is needed because the parameter
   * shadows the field, and a null item from getItem is dropped by showScoreDialog.
   */
  private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
    if (presenter.isEditable())
      showScoreDialog(this.adapter.getItem(position));
  }

  @Override
  public void refreshViews() {
    lookupAssessStatus.setFieldRight(presenter.getAssessStatusFieldRight());
    hfAssessComments.setFieldRight(presenter.getCommentsFieldRight());

    lookupAssessStatus.setValue(presenter.getAssessStatus());
    ltvLastModifyDate.setValue(presenter.getLastModifyDate());
    hfAssessComments.loadHtml(presenter.getComments(), ServerUtil.getServerUrl());

    // setNewData replaces the rows and redraws them, so score colours follow the current editable
    // state as well.
    adapter.setNewData(presenter.getAssessResults());
    // When editing is not allowed, the save icon is removed from the layout, not just hidden.
    ivSave.setVisibility(presenter.isEditable() ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18recruitessp_fragment_assess_result;
  }

  @Override
  public AssessPresenter getPresenter() {
    return presenter;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    tvTitle.setText(R.string.m18recruitessp_label_interview_result);

    ivSave.setOnClickListener(this::onSaveClicked);

    lookupAssessStatus.setOnLookupListener(this::onAssessStatusClicked);
    hfAssessComments.setOnHtmlEditListener(this::onCommentsEditClicked);

    rvResult.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    // Starts with no data; the rows arrive through the refreshViews call at the end of this
    // method.
    adapter = new AssessResultAdapter(null, presenter);
    adapter.bindToRecyclerView(rvResult);
    adapter.setOnItemClickListener(this::onItemClicked);

    lookupAssessStatus.setLabel(R.string.m18recruitessp_label_assess_status);
    ltvLastModifyDate.setLabel(R.string.m18recruitessp_label_last_modify_date);
    hfAssessComments.setLabel(R.string.m18recruitessp_label_assess_comments);

    refreshViews();
  }

  @Override
  public void onSaveSuccess() {
    showSnackBarRes(R.string.m18recruitessp_mess_save_successfully);
    refreshViews();
  }

  public void setPresenter(AssessPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Delivered on the main thread; the presenter applies the chosen status.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAssessStatusSearchEvent(StatusSelectEvent event) {
    presenter.onAssessStatusSelected(event);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedHtmlEvent(SavedHtmlEvent event) {
    // Matches the field name that openCommentsEditor puts in its bundle, so saved HTML for any
    // other field is ignored. The field is redrawn directly and the presenter keeps the new HTML.
    if (event.getFieldName().equals("jobApp.comments")) {
      hfAssessComments.loadHtml(event.getHtml(), ServerUtil.getServerUrl());
      presenter.setComments(event.getHtml());
    }
  }

  /**
   * Limits input to whole numbers from 0 to 999, starting from the row's current score.
   */
  public final void showScoreDialog(AssessResult result) {
    if (result == null) return;
    new NumberInputDialog(getContext())
        .setTitle(result.getAssessItemDesc())
        .setLabelRes(R.string.m18recruitessp_label_assess_score)
        .setValue(result.getScore())
        .setConfirmTextRes(R.string.m18base_btn_confirm)
        .setOnNumberListener((provider, value) -> onScoreConfirmed(result, provider, value))
        .setCancelTextRes(R.string.m18base_btn_cancel)
        .setMaxValue(BigDecimal.valueOf(999))
        .setMinValue(BigDecimal.valueOf(0))
        .setDecimalLength(0)
        .show()
        .show();
  }

  /**
   * The cast truncates toward zero; with no decimals allowed, a confirmed 85.0 becomes 85.
   */
  private void onScoreConfirmed(AssessResult result, ConfirmDialog dialog, double value) {
    presenter.updateScore(result, (int) value);
  }

  /**
   * The editor receives the field name, title, the presenter's editable flag and the current HTML.
   * The saved text is picked up by onSavedHtmlEvent through that same field name.
   */
  public final void openCommentsEditor() {
    Intent intent = new Intent(getContext(), RichEditorActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("fieldName", "jobApp.comments");
    bundle.putString("title", getString(R.string.m18recruitessp_label_assess_comments));
    bundle.putBoolean("isEdit", presenter.isEditable());
    bundle.putString("html", presenter.getComments());
    intent.putExtras(bundle);
    Activity activity = getHostActivity();
    // Throws NullPointerException when getHostActivity returns null, before startActivity is
    // reached.
    Objects.requireNonNull(activity).startActivity(intent);
  }
}
