/*
 * Shows one leave cancellation read-only from a LeaveCancelContract presenter and offers edit,
 * delete and callback actions on it. onPickerReady does all setup in one pass: labels, access
 * rights, values, the date texts, the footer list and which buttons show. Delete and callback go
 * through a confirm dialog before reaching the presenter. The presenter reports back through
 * showDeleteSuccess or showCallbackSuccess, whose dialogs close the host activity on confirm.
 * Tapping a footer row's cancel-reason label opens a dialog that renders that reason as HTML.
 */
package com.zaldator.m18leaveessp.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.LeaveCancelFooterAdapter;
import com.zaldator.m18leaveessp.model.LeaveCancelFooter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import com.zaldator.m18mobile.LeaveCancelContract;
import com.zaldator.m18mobile.LeaveCancelFormPresenter;
import com.zaldator.m18mobile.LeaveCancelDetailView;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.MediaPickerFragment2;

public class LeaveCancelDetailFragment extends MediaPickerFragment2 implements LeaveCancelDetailView {
    @BindView(R.id.ctv_cancel_code)
    public CharTextFieldHorizontal ctvCancelCode;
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
    @BindView(R.id.btn_edit)
    public Button btnEdit;
    @BindView(R.id.btn_delete)
    public Button btnDelete;
    @BindView(R.id.btn_callback)
    public Button btnCallback;

    /**
     * Must be set through setPresenter before onPickerReady, which reads it for nearly every field
     * it fills.
     */
    public LeaveCancelContract presenter;
    /**
     * Created in onPickerReady and null before that. Its child-click listener is registered there
     * too, so onFooterChildClick cannot fire earlier.
     */
    public LeaveCancelFooterAdapter footerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_leave_cancel_detail;
    }

    /**
     * Presenter values are read once here, and nothing in this class refreshes the fields
     * afterwards. A changed cancellation therefore shows only after this runs again.
     */
    @Override
    public void onPickerReady() {
        btnEdit.setOnClickListener(this::onEditClicked);
        btnDelete.setOnClickListener(this::onDeleteClicked);
        btnCallback.setOnClickListener(this::onCallbackClicked);
        ctvCancelCode.setLabel(R.string.m18leaveessp_leave_cancel_no);
        // Uses the hours label when the presenter shows entitlement units, and the days label
        // otherwise.
        ctvTtlDays.setLabel(presenter.isEntitleUomShown() ? R.string.m18leaveessp_ttl_cancel_hours : R.string.m18leaveessp_ttl_cancel_days);
        ctvLeaveType.setLabel(R.string.m18leaveessp_leave_type);
        rvCancelFooter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no data; setNewData fills it at the end of this method, once the
        // rest of the page is set.
        footerAdapter = new LeaveCancelFooterAdapter(provideConfig(LeaveAppModuleConfig.class), null, false);
        footerAdapter.bindToRecyclerView(rvCancelFooter);
        footerAdapter.setOnItemChildClickListener(this::onFooterChildClick);
        // The cancel number is read-only here, whatever rights the presenter reports.
        ctvCancelCode.setFieldRight(FieldRight.READ_ONLY);
        ctvLeaveType.setFieldRight(presenter.getLeaveTypeRight());
        ctvTtlDays.setFieldRight(presenter.getDaysRight());
        ctvCancelCode.setValue(presenter.getLeaveCancelNumber());
        ctvLeaveType.setValue(presenter.getDaysLabel());
        // Both date texts get the same fixed colour up front, whichever right applies below.
        tvDateFrom.setTextColor(Color.parseColor("#a6a6a6"));
        tvDateTo.setTextColor(Color.parseColor("#a6a6a6"));
        // NORMAL and READ_ONLY show the value in the "from" string, and CENSORED shows it after
        // FormatUtils.maskPassword. HIDDEN makes the text INVISIBLE, so it still takes up its
        // space in the layout. Any other right leaves the text untouched.
        switch (presenter.getDateFromRight()) {
            case NORMAL:
            case READ_ONLY:
                tvDateFrom.setText(getString(R.string.m18leaveessp_value_from, presenter.getPositionCode()));
                break;
            case CENSORED:
                tvDateFrom.setText(getString(R.string.m18leaveessp_value_from, FormatUtils.maskPassword(presenter.getPositionCode())));
                break;
            case HIDDEN:
                tvDateFrom.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Applies the same four-way rule as above to the "to" text.
        switch (presenter.getDateToRight()) {
            case NORMAL:
            case READ_ONLY:
                tvDateTo.setText(getString(R.string.m18leaveessp_value_to, presenter.getLeaveTypeCode()));
                break;
            case CENSORED:
                tvDateTo.setText(getString(R.string.m18leaveessp_value_to, FormatUtils.maskPassword(presenter.getLeaveTypeCode())));
                break;
            case HIDDEN:
                tvDateTo.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        ctvTtlDays.setValue(presenter.getCancelReason());
        footerAdapter.setNewData(presenter.getFooterList());
        // When its presenter flag is false, each action button is hidden with GONE, so it takes up
        // no space.
        btnDelete.setVisibility(presenter.isSubmitEnabled() ? View.VISIBLE : View.GONE);
        btnEdit.setVisibility(presenter.isEditable() ? View.VISIBLE : View.GONE);
        btnCallback.setVisibility(presenter.isLeaveTypeEditable() ? View.VISIBLE : View.GONE);
    }

    public void setPresenter(LeaveCancelContract presenter) {
        this.presenter = presenter;
    }

    private void onEditClicked(View view) {
        openEditPage();
    }

    private void onDeleteClicked(View view) {
        showDeleteDialog();
    }

    private void onCallbackClicked(View view) {
        showCallbackDialog();
    }

    /**
     * getItem returns null for a position outside the data, hence the check. Only taps on the
     * cancel-reason label react.
     */
    private void onFooterChildClick(BaseQuickAdapter adapter, View view, int position) {
        LeaveCancelFooter footer = footerAdapter.getItem(position);
        if (view.getId() == R.id.label_cancel_reason && footer != null)
            showCancelReason(footer);
    }

    // region dialog control
    public final void showCancelReason(@NonNull LeaveCancelFooter footer) {
        // Builds the dialog first so its custom view exists, then fills the label and the
        // read-only HTML view from the footer before showing it. The server URL from LeaveUtils is
        // passed to loadHtml along with the reason.
        ConfirmDialog dialog = new DialogBuilder()
                .layoutRes(R.layout.m18leaveessp_dialog_cancel_reason, true)
                .positiveText(getString(R.string.m18base_btn_confirm))
                .build(getContext());
        View view = CustomViewDialog.getCustomView(dialog);
        TextView label = view.findViewById(R.id.tv_label);
        HtmlWebView value = view.findViewById(R.id.htv_value);
        label.setText(R.string.m18leaveessp_cancel_reason);
        value.setFieldRight(FieldRight.READ_ONLY);
        value.loadHtml(footer.getCancelReason(), LeaveUtils.getServerUrl());
        dialog.show();
    }

    /**
     * The message includes the cancellation number. Only the confirm button leads on to
     * onCallbackConfirmed; the cancel button has no callback.
     */
    public final void showCallbackDialog() {
        new DialogBuilder()
                .messageText(getString(R.string.m18leaveessp_message_callback_leave_cancel, presenter.getLeaveCancelNumber()))
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onCallbackConfirmed)
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    /**
     * Follows the same pattern as the callback dialog, ending in onDeleteConfirmed.
     */
    public final void showDeleteDialog() {
        new DialogBuilder()
                .messageText(getString(R.string.m18leaveessp_message_delete_leave_cancel, presenter.getLeaveCancelNumber()))
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onDeleteConfirmed)
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    /**
     * Confirming a callback only calls presenter.refreshView. The success dialog follows only if
     * the presenter calls showCallbackSuccess.
     */
    private void onCallbackConfirmed(ConfirmDialog dialog) {
        presenter.refreshView();
    }

    /**
     * Confirming a delete only calls presenter.showSubmitResult. The success dialog follows only
     * if the presenter calls showDeleteSuccess.
     */
    private void onDeleteConfirmed(ConfirmDialog dialog) {
        presenter.showSubmitResult();
    }
    // end region

    // region route/navigate
    public final void openEditPage() {
        // The edit page gets a new form presenter built around the cancellation that this detail
        // presenter holds.
        LeaveCancelFragment fragment = new LeaveCancelFragment();
        fragment.setPresenter(new LeaveCancelFormPresenter(fragment, presenter.getLeaveCancel()));
        // If the parent fragment is not a MediaPickerFragment, the edit page is built but never
        // opened.
        if (getParentFragment() instanceof MediaPickerFragment)
            ((MediaPickerFragment) getParentFragment()).openFragment(fragment);
    }
    // end region

    // region P2V
    @Override
    public void showDeleteSuccess() {
        // Shows a title-only dialog with a single confirm button, whose callback finishes the host
        // activity.
        new DialogBuilder()
                .titleRes(R.string.m18leaveessp_message_delete_successful)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onDeleteSuccessConfirmed)
                .showInFragment(this);
    }

    @Override
    public void showCallbackSuccess() {
        new DialogBuilder()
                .messageRes(R.string.m18leaveessp_message_callback_successful)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onCallbackSuccessConfirmed)
                .showInFragment(this);
    }
    // end region

    private void onDeleteSuccessConfirmed(ConfirmDialog dialog) {
        // When getHostActivity returns null, confirming does nothing.
        if (getHostActivity() != null)
            getHostActivity().finish();
    }

    private void onCallbackSuccessConfirmed(ConfirmDialog dialog) {
        if (getHostActivity() != null)
            getHostActivity().finish();
    }
}
