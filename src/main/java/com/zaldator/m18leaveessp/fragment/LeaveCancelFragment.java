/*
 * Shows one leave application's header values and its list of footer lines, lets the user mark
 * lines for cancellation and edit each line's cancel reason, then asks the presenter to cancel.
 * The presenter holds the data and the field rights: refreshViews reads from it, while the
 * select-all toggles and edited reasons write back into it. A reason is edited in
 * RichEditorActivity, which is started with a field name, title, row position and any existing
 * html. The edited text returns as a SavedHtmlEvent on the main thread, is matched by the same
 * field name and is stored by position. After a save, confirming the success dialog relaunches the
 * host activity, but only when the submit also succeeded.
 */
package com.zaldator.m18leaveessp.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.LeaveCancelFooterAdapter;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import com.zaldator.m18mobile.LeaveCancelEditView;
import com.zaldator.m18mobile.LeaveCancelFormPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.SavedHtmlEvent;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class LeaveCancelFragment extends MediaPickerFragment implements LeaveCancelEditView {
  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;

  @BindView(R.id.ctv_application_code)
  public CharTextFieldHorizontal ctvApplicationCode;
  @BindView(R.id.ctv_leave_type)
  public CharTextFieldHorizontal ctvLeaveType;
  @BindView(R.id.tv_date_from)
  public TextView tvDateFrom;
  @BindView(R.id.tv_date_to)
  public TextView tvDateTo;
  @BindView(R.id.ctv_ttl_days)
  public CharTextFieldHorizontal ctvTtlDays;

  @BindView(R.id.rv_cancel_footer)
  public RecyclerView rvCancelFooter;
  @BindView(R.id.tv_select_all)
  public TextView tvSelectAll;
  @BindView(R.id.tv_select_all_not)
  public TextView tvSelectAllNot;
  @BindView(R.id.btn_cancel_leave)
  public Button btnCancelLeave;

  /**
   * Created in initPresenterView with no data; refreshViews later fills it from the presenter.
   */
  public LeaveCancelFooterAdapter footerAdapter;

  /**
   * Must be set through setPresenter before initPresenterView runs, because that method ends in
   * refreshViews, which reads from the presenter.
   */
  public LeaveCancelFormPresenter presenter;


  @Override
  public LeaveCancelFormPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(LeaveCancelFormPresenter leaveCancelPresenter) {
    this.presenter = leaveCancelPresenter;
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18leaveessp_fragment_leave_cancel;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    tvTitle.setText(getModuleName());

    ctvApplicationCode.setLabel(R.string.m18leaveessp_leave_app_no);
    ctvLeaveType.setLabel(R.string.m18leaveessp_leave_type);
    rvCancelFooter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    // The adapter starts with a null list; refreshViews supplies the rows through setNewData.
    footerAdapter = new LeaveCancelFooterAdapter(getActivityConfig(LeaveAppModuleConfig.class), null, true);
    footerAdapter.bindToRecyclerView(rvCancelFooter);
    rvCancelFooter.setAdapter(footerAdapter);
    // The adapter is its own item-click listener, so row taps are handled inside it, while clicks
    // on child views inside a row come back here to open the reason editor.
    footerAdapter.setOnItemClickListener(footerAdapter);
    footerAdapter.setOnItemChildClickListener(this::onFooterItemChildClick);

    tvSelectAll.setOnClickListener(this::onSelectAllClicked);
    tvSelectAllNot.setOnClickListener(this::onSelectAllNotClicked);
    btnCancelLeave.setOnClickListener(this::onCancelLeaveClicked);

    // Runs last because it fills footerAdapter and labels that are created or set above.
    refreshViews();
  }

  private void onBackClicked(View view) {
    allowsBackPress();
  }

  private void onSelectAllClicked(View view) {
    selectAllItems();
  }

  private void onSelectAllNotClicked(View view) {
    deselectAllItems();
  }

  private void onCancelLeaveClicked(View view) {
    confirmCancelLeave();
  }

  private void onFooterItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    openCancelReasonEditor(position, footerAdapter.getItem(position));
  }

  public final void openCancelReasonEditor(int position, LeaveCancelFooter footer) {
    // Nothing is opened when there is no footer for the clicked position.
    if (footer == null) return;
    String html = footer.getCancelReason();
    Intent intent = new Intent(getContext(), RichEditorActivity.class);
    Bundle bundle = new Bundle();
    // This key must equal the string tested in onSavedHtmlEvent, and the position travels with it
    // so the edited reason is stored on the same row.
    bundle.putString("fieldName", "cancelt.cancelReason");
    bundle.putString("title", getString(R.string.m18leaveessp_cancel_reason));
    bundle.putInt("position", position);
    // With a null or empty reason no html extra is sent, so the editor opens blank.
    if (!TextUtils.isEmpty(html)) {
      bundle.putString("html", html);
    }
    intent.putExtras(bundle);
    // Throws NullPointerException when there is no host activity, for example when the fragment is
    // detached.
    Objects.requireNonNull(getHostActivity()).startActivity(intent);
  }

  public final void selectAllItems() {
    // Only one of the two toggles is visible at a time, so the user always sees the opposite
    // action to the current state.
    tvSelectAll.setVisibility(View.GONE);
    tvSelectAllNot.setVisibility(View.VISIBLE);
    presenter.setAllCanceled(true);
    // Redraws every row so each one shows the new cancel flag held by the presenter.
    footerAdapter.notifyDataSetChanged();
  }

  public final void deselectAllItems() {
    tvSelectAll.setVisibility(View.VISIBLE);
    tvSelectAllNot.setVisibility(View.GONE);
    presenter.setAllCanceled(false);
    footerAdapter.notifyDataSetChanged();
  }

  public final void confirmCancelLeave() {
    // The outcome comes back through showSaveResult.
    presenter.cancelLeave();
  }

  @Override
  public void showSaveResult(SaveResult saveResult) {
    // A successful save shows a dialog whose confirm button may relaunch the screen; a failed save
    // only shows the message in a snackbar and leaves the form as it is.
    if(saveResult.isSaveSucceed()) {
      new DialogBuilder()
          .titleRes(R.string.m18base_message_save_success)
          .messageText(saveResult.getMessage())
          .positiveResWithCallback(R.string.m18base_btn_confirm, y -> onSubmitConfirmed(saveResult, y))
          .showInFragment(this);
    } else {
      showSnackBarText(saveResult.getMessage());
    }
  }

  private void onSubmitConfirmed(SaveResult saveResult, ConfirmDialog y) {
    // The dialog appears on save success, but the relaunch depends on the separate submit flag, so
    // a save that did not submit leaves the screen open.
    restartIfSucceeded(saveResult.isSubmitSucceed());
  }

  public final void refreshViews() {
    // For example, when the presenter works in hours the total field is labelled as applied hours;
    // otherwise it is labelled as applied days.
    ctvTtlDays.setLabel(presenter.isHourUnit() ? R.string.m18leaveessp_applied_hours : R.string.m18leaveessp_applied_days);

    ctvApplicationCode.setFieldRight(presenter.getDateRight());
    ctvLeaveType.setFieldRight(presenter.getRemarkRight());
    ctvTtlDays.setFieldRight(presenter.getTypeRight());

    ctvApplicationCode.setValue(presenter.getApplicationCode());
    ctvLeaveType.setValue(presenter.getLeaveType());
    // Both date texts are greyed before being filled.
    tvDateFrom.setTextColor(Color.parseColor("#a6a6a6"));
    tvDateTo.setTextColor(Color.parseColor("#a6a6a6"));
    // NORMAL and READ_ONLY show the date as is, CENSORED shows it masked through maskPassword, and
    // HIDDEN makes the view INVISIBLE, which keeps its layout space. The from-date follows
    // getDurationRight and the to-date follows getReasonRight.
    switch (presenter.getDurationRight()) {
      case NORMAL:
      case READ_ONLY:
        tvDateFrom.setText(getString(R.string.m18leaveessp_value_from, presenter.getDateFrom()));
        break;
      case CENSORED:
        tvDateFrom.setText(getString(R.string.m18leaveessp_value_from, FormatUtils.maskPassword(presenter.getDateFrom())));
        break;
      case HIDDEN:
        tvDateFrom.setVisibility(View.INVISIBLE);
        break;
    }
    switch (presenter.getReasonRight()) {
      case NORMAL:
      case READ_ONLY:
        tvDateTo.setText(getString(R.string.m18leaveessp_value_to, presenter.getDateTo()));
        break;
      case CENSORED:
        tvDateTo.setText(getString(R.string.m18leaveessp_value_to, FormatUtils.maskPassword(presenter.getDateTo())));
        break;
      case HIDDEN:
        tvDateTo.setVisibility(View.INVISIBLE);
        break;
    }
    ctvTtlDays.setValue(presenter.getTotalDays());
    // Replaces the whole adapter list on each refresh.
    footerAdapter.setNewData(presenter.getCancelFooters());
  }

  public final void restartIfSucceeded(boolean isSuccess) {
    if (isSuccess) {
      // The intent targets the host's own class and is built before finish; it carries none of the
      // old intent's extras.
      Intent intent = new Intent(getContext(), getHostActivity().getClass());
      getHostActivity().finish();
      startActivity(intent);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedHtmlEvent(SavedHtmlEvent event) {
    // Events for other rich-editor fields are ignored.
    if (event.getFieldName().equals("cancelt.cancelReason")) {
      presenter.setCancelReason(event.getPosition(), event.getHtml());
    }
  }
}
