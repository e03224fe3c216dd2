/*
 * Leave-application screen: the user picks a leave type, selects days on a month calendar, writes
 * a reason in an HTML field, attaches files and then saves. Each user action is forwarded to a
 * LeaveAppCalendarContract presenter, which must be set before initPresenterView runs. The
 * presenter answers through the LeaveAppView methods, and dismissLoading() redraws the whole form
 * from presenter state. Failed checks arrive as "rem", which asks the user and can save again with
 * that check skipped, or as "pro", which resets skip state and only informs. Results from pushed
 * screens and the reason editor return as EventBus events, matched to this instance by hashCode or
 * by field name.
 */
package com.zaldator.m18leaveessp.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.DayView;
import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.custom.view.VerticalSwipeRefreshLayout;
import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.activity.LeaveAppActivity;
import com.zaldator.m18leaveessp.activity.LeaveEnquiryActivity;
import com.zaldator.m18leaveessp.adapter.LeaveAppAttachAdapter;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18mobile.AttachListPresenter;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.AttachmentEditPresenter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.AppConfigManager;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.CalendarHighlightDecorator;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LeaveDecorator;
import com.zaldator.m18mobile.HolidayDecorator;
import com.zaldator.m18mobile.WeekendDecorator;
import com.zaldator.m18mobile.ApvLeaveDecorator;
import com.zaldator.m18mobile.PlaceholderMarker;
import com.zaldator.m18mobile.LeaveAppCalendarContract;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.LeaveAppView;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.LeaveAppFooterPresenter;
import com.zaldator.m18mobile.LeaveAppMainPresenter;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LeaveTypeSearchEvent;

import java.io.IOException;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaveAppFragment extends BaseFragment3 implements LeaveAppView {

    /**
     * Row that opens the list of stored attachments; initPresenterView shows it only when the
     * presenter has a leave application number.
     */
    @BindView(R.id.iv_search_attach)
    public AppCompatImageView ivSearchAttach;
    @BindView(R.id.ll_search_attach)
    public LinearLayout ll_search_attach;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Leave type lookup. A long press on a calendar day is refused while this field's value is
     * empty.
     */
    @BindView(4101)
    public LookupFieldHorizontal lookupLeaveType;
    @BindView(R.id.srl_refresh)
    public VerticalSwipeRefreshLayout srlRefresh;
    @BindView(R.id.calendar_view)
    public MaterialCalendarView calendarView;
    @BindView(R.id.hf_leave_reason)
    public HtmlField hfLeaveReason;
    @BindView(R.id.rv_file)
    public RecyclerView rvFile;
    @BindView(R.id.iv_add_attach)
    public ImageView ivAddAttach;

    @BindView(R.id.label_value)
    public TextView labelValue;
    @BindView(R.id.label)
    public TextView label;


    /**
     * The save and edit icons are visible only while this fragment is shown; see onFragmentShown
     * and onFragmentHidden.
     */
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.iv_edit)
    public ImageView ivEdit;
    /**
     * Assigned through setPresenter before initPresenterView. Nearly every handler dereferences
     * it.
     */
    public LeaveAppCalendarContract presenter;
    /**
     * Created in setupAttachList. dismissLoading uses it, so it must exist before the first
     * dismissLoading call.
     */
    public LeaveAppAttachAdapter attachAdapter;

    /**
     * The five decorators are created once and handed to the calendar in setupCalendar, and
     * refreshList later replaces only their data. Go by refreshList for what each one holds:
     * todayDecorator receives highlighted details, leaveDecorator receives pending details, and
     * pendingDecorator receives day orders.
     */
    public HolidayDecorator holidayDecorator = new HolidayDecorator();
    public WeekendDecorator weekendDecorator = new WeekendDecorator();
    public ApvLeaveDecorator todayDecorator = new ApvLeaveDecorator();
    public LeaveDecorator leaveDecorator = new LeaveDecorator();
    public CalendarHighlightDecorator pendingDecorator = new CalendarHighlightDecorator();

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_leave_app;
    }

    /**
     * Wires the listeners, then fills the form. setupCalendar and setupAttachList must run before
     * dismissLoading, because dismissLoading reads the calendar and the attach adapter. The
     * attach-search row is hidden while presenter.getLeaveAppNo() is empty.
     */
    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());

        lookupLeaveType.setLabel(R.string.m18leaveessp_leave_type);
        lookupLeaveType.setOnLookupListener(this::onLookupClick);
        ll_search_attach.setVisibility(presenter.getLeaveAppNo().isEmpty() ? View.GONE : View.VISIBLE);
        ivSearchAttach.setOnClickListener(this::onSearchAttachClick);
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefreshData);

        hfLeaveReason.setLabel(R.string.m18leaveessp_label_leave_reason);
        hfLeaveReason.setOnHtmlEditListener(this::onHtmlEditClick);

        ivAddAttach.setOnClickListener(this::onAddAttachClick);
        ivEdit.setOnClickListener(this::onEditClick);
        // A save click goes to the presenter; its outcome comes back through onSaveResult or
        // through one of the check callbacks such as setLeaveType or showMessage.
        ivSave.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                getPresenter().save();
            }
        });

        setupCalendar();
        setupAttachList();

        dismissLoading();
    }

    /**
     * Makes the calendar selectable and passes it all five decorators. It forwards four events to
     * the presenter: a pre-selection veto, date changes, long presses and month changes. The
     * calendar opens on the presenter's start day.
     */
    public final void setupCalendar() {
        calendarView.setReadOnly(false);
        calendarView.setSelectionMode(2);
        calendarView.K();
        calendarView.l(holidayDecorator,
                weekendDecorator, todayDecorator, pendingDecorator,
                leaveDecorator);
        calendarView.setBeforeDateSelectListener(this::onBeforeDateSelect);
        calendarView.setOnDateChangedListener(this::onDateChanged);
        calendarView.setOnDateLongClickListener(this::onDateLongClick);
        calendarView.setOnMonthChangedListener(this::onMonthChanged);
        calendarView.setCurrentDate(presenter.getStartDay());
    }

    /**
     * Horizontal attachment strip. The adapter starts with null data and receives its items in
     * dismissLoading.
     */
    public final void setupAttachList() {
        rvFile.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        attachAdapter = new LeaveAppAttachAdapter(null);
        attachAdapter.bindToRecyclerView(rvFile);
        attachAdapter.setOnItemClickListener(this::onAttachClick);
        attachAdapter.setOnItemLongClickListener(this::onAttachLongClick);
    }

    public void setPresenter(LeaveAppCalendarContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Result of the leave-circle check. With "rem" the user is asked: yes saves again with that
     * check skipped, and no resets skip state. With "pro" the skip state is reset and only an OK
     * message is shown. Any other value shows nothing.
     */
    @Override
    public void setLeaveType(String message) {
        switch (message) {
            case "rem":
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_warn_leave_circle_check)
                        .positiveResWithCallback(R.string.m18leaveessp_btn_yes, this::onLeaveCircleConfirm)
                        .negativeResWithCallback(R.string.m18leaveessp_btn_no, this::onLeaveCircleCancel)
                        .showInFragment(this);
                break;
            case "pro":
                // Unlike "rem", this case offers no way to continue, so the skip state is cleared
                // as on a "no" answer.
                presenter.resetSkipChecks();
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_error_leave_circle_check)
                        .positiveRes(R.string.m18leaveessp_btn_yes)
                        .showInFragment(this);
        }

    }

    /**
     * Leaves the screen after a submit. Inside LeaveAppActivity this is a back press; inside
     * LeaveEnquiryActivity the activity is finished and a new one of the same class is started.
     * When finish is false, there is no host, or the host is another class, nothing happens.
     */
    public void finishOnSubmit(boolean finish) {
        if (finish && getHostActivity() != null) {
            if (getHostActivity() instanceof LeaveAppActivity) {
                allowsBackPress();
            } else if (getHostActivity() instanceof LeaveEnquiryActivity) {
                    Intent intent = new Intent(context, getHostActivity().getClass());
                    getHostActivity().finish();
                    startActivity(intent);
            }
        }
    }

    @Override
    public LeaveAppCalendarContract getPresenter() {
        return presenter;
    }

    /**
     * Same "rem"/"pro" handling as setLeaveType, for the over-application check.
     */
    @Override
    public void setLeaveNo(String message) {
        switch (message) {
            case "rem":
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_warn_over_app_check)
                        .positiveResWithCallback(R.string.m18leaveessp_btn_yes, this::onOverAppConfirm)
                        .negativeResWithCallback(R.string.m18leaveessp_btn_no, this::onOverAppCancel)
                        .showInFragment(this);
                break;
            case "pro":
                presenter.resetSkipChecks();
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_error_over_app_check)
                        .positiveRes(R.string.m18leaveessp_btn_yes)
                        .showInFragment(this);
        }
    }

    /**
     * Pushes the day-detail editor for one footer row, handing the row's position through to its
     * presenter.
     */
    @Override
    public void showLeaveDetail(@NonNull LeaveApp leaveApp, @NonNull LeaveAppFooter leaveAppFooter, int position) {
        LeaveAppFooterFragment footerFragment = new LeaveAppFooterFragment();
        footerFragment.setPresenter(new LeaveAppFooterPresenter(footerFragment, leaveApp, leaveAppFooter, position));
        pushFragment(footerFragment);
    }

    /**
     * Redraws the form from presenter state: decorators, the leave type lookup (always marked
     * required), selected days, the reason HTML with its field right, attachments, and the total
     * label. It is called at the end of initPresenterView, on every onFragmentShown, and posted
     * after a leave-app change event.
     */
    @Override
    public void dismissLoading() {
        refreshList();
        lookupLeaveType.setFieldRight(presenter.getFieldRight());
        lookupLeaveType.setValue(presenter.getLeaveTypeText());
        lookupLeaveType.setRequire(true);
        calendarView.setSelectedDateList(presenter.getSelectedDays());
        hfLeaveReason.setFieldRight(presenter.getFieldRightOptions());
        hfLeaveReason.loadHtml(presenter.getReason(), LeaveUtils.getServerUrl());

        attachAdapter.setNewData(presenter.getAttachments());
        // The total label changes only for entitle type unit "d" (days) or "h" (hours). Any other
        // value leaves label and labelValue as they were.
        if(presenter.getEntitleTypeUom()!=null){
            if(presenter.getEntitleTypeUom().equals("d")){
                label.setText(R.string.m18leaveessp_label_leave_total_day);
                labelValue.setText(presenter.getTotalDays());
            }else if(presenter.getEntitleTypeUom().equals("h")){
                label.setText(R.string.m18leaveessp_label_leave_total_hour);
                labelValue.setText(presenter.getTotalDays());
            }
        }

    }

    /**
     * Loads fresh presenter data into each decorator, then calls calendarView.D() only after all
     * five hold the new data.
     */
    @Override
    public void refreshList() {
        holidayDecorator.setHolidays(presenter.getHolidays());
        weekendDecorator.setDisabledDays(presenter.getDisabledDays());
        todayDecorator.setLeaveDays(presenter.getHighlightedDetails());
        leaveDecorator.setPendingDetails(presenter.getPendingDetails());
        pendingDecorator.setDayOrders(presenter.getDayDetails());
        calendarView.D();
    }

    /**
     * Hides save and edit while the fragment is hidden. INVISIBLE rather than GONE keeps their
     * layout space, so the toolbar does not shift.
     */
    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        ivEdit.setVisibility(View.INVISIBLE);
        ivSave.setVisibility(View.INVISIBLE);
    }

    /**
     * Result of the hksl-con check. A null or empty message and "rem" show the same question, each
     * with its own handler pair, and both pairs do the same thing; "pro" resets skip state and
     * only informs. TextUtils.isEmpty also accepts null, which keeps null out of the string
     * switch, where it would throw.
     */
    @Override
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            new DialogBuilder()
                    .messageRes(R.string.m18leaveessp_warn_hksl_con_check)
                    .positiveResWithCallback(R.string.m18leaveessp_btn_yes, this::onHkslConfirm)
                    .negativeResWithCallback(R.string.m18leaveessp_btn_no, this::onHkslCancel)
                    .showInFragment(this);
            return;
        }
        switch (message) {
            case "rem":
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_warn_hksl_con_check)
                        .positiveResWithCallback(R.string.m18leaveessp_btn_yes, this::onRemHkslConfirm)
                        .negativeResWithCallback(R.string.m18leaveessp_btn_no, this::onRemHkslCancel)
                        .showInFragment(this);
                break;
            case "pro":
                presenter.resetSkipChecks();
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_error_hksl_con_check)
                        .positiveRes(R.string.m18leaveessp_btn_yes)
                        .showInFragment(this);
        }
    }

    /**
     * A failed start (no access right, or a load error) shows its message and leaves the screen.
     */
    @Override
    public void onInitResult(boolean success, String message) {
        if (!success) {
            showToastText(message);
            allowsBackPress();
        }
    }

    /**
     * Starts only the refresh spinner; onSubmitted stops it.
     */
    @Override
    public void clearForm() {
        srlRefresh.setRefreshing(true);

    }

    /**
     * Takes the chooser result that pickFile started with request code 1. A null intent, as after
     * cancelling, uploads nothing. The attachment is built from the resolved path, 0L, two empty
     * strings and the signed-in user's code, then passed to the presenter. needCopy tells the
     * presenter whether the path points at a copy made here.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            boolean needCopy = false;
            Attachment attachment = ImageUtil.createAttachment(
                    FileOpenUtil.getFilePathFromUri(context, uri),
                    0L, "", "", AccountStateHolder.INSTANCE.getUser().getCode());
            // Content without a file path is copied and its copy's path is used instead
            if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null ||
                    FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                needCopy = true;
                // The copy can fail (unreadable content); the picked file is then dropped with the reason shown.
                try {
                    attachment.setPath(Objects.requireNonNull(FileOpenUtil.copyUriToFiles(getContext(), uri)));
                } catch (IOException e) {
                    showSnackBarText(e.getMessage());
                    return;
                }
            }
            presenter.uploadAttachment(attachment, needCopy);
        }
        // super runs for every result except a failed copy, which has already returned.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Moves the calendar to the month of the order's dateFrom and redraws. dateFrom is read as
     * text: characters 0–3 are the year and 5–6 the month, and month "07" is passed as 6 with day
     * 1. The text must be at least 7 characters with digits in those places, or substring/parseInt
     * throws. post queues dismissLoading to run after the current handling on the UI thread
     * finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveAppChangedEvent(PlaceholderMarker event) {
        String date = presenter.getOrder().getOrderMain().getDateFrom();
        CalendarDay calendarDay = CalendarDay.b(Integer.parseInt(
                date.substring(0,4)), Integer.parseInt(date.substring(5,7)) - 1,1);
        calendarView.setCurrentDate(calendarDay);
        calendarView.post(this::dismissLoading);
    }

    /**
     * EventBus delivers this to every registered subscriber, so the leave type is applied only
     * where this fragment's hashCode equals the event id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveTypeSearchEvent(LeaveTypeSearchEvent event) {
        if (hashCode() == event.getId()) {
            presenter.setLeaveType(event.getLeaveType());
        }
    }

    /**
     * Continues pickFile after the permission request it made with code 1000. Only the first
     * result, READ_EXTERNAL_STORAGE in pickFile's array, is checked before the same chooser opens
     * with request code 1. A denial opens nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
        }
    }

    /**
     * addAttachment gave AttachmentEditPresenter this fragment's hashCode together with the
     * presenter's attachment list. A matching value means that list may have changed, so the strip
     * is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedAttachEvent(IntHolder holder) {
        if (hashCode() == holder.getValue()) {
            attachAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Return path from the rich editor opened by showWarning, which uses the same
     * "mainleave.reason" field name. The HTML is both shown and stored in the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        if (event.getFieldName().equals("mainleave.reason")) {
            hfLeaveReason.loadHtml(event.getHtml(), LeaveUtils.getServerUrl());
            presenter.setReason(event.getHtml());
        }
    }

    /**
     * On success a dialog shows the returned message. Its confirm button leaves the screen only if
     * isSubmitSucceed() is also true, so a result without a submit stays here. On failure the
     * message goes to a snackbar.
     */
    @Override
    public void onSaveResult(SaveResult result) {
        if (result.isSaveSucceed()) {
            String message = getString(R.string.m18base_message_save_success);
            new DialogBuilder()
                    .titleText(message)
                    .messageText(result.getMessage())
                    .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> onSaveConfirm(result, dialog))
                    .showInFragment(this);
            return;
        }

        showSnackBarText(result.getMessage());
    }

    @Override
    public void onSubmitted() {
        srlRefresh.setRefreshing(false);
    }

    /**
     * Restores the icons and redraws the form from presenter state, so changes made while the
     * fragment was hidden appear.
     */
    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        ivEdit.setVisibility(View.VISIBLE);
        ivSave.setVisibility(View.VISIBLE);
        dismissLoading();
    }

    /**
     * Opens RichEditorActivity for the leave reason with the given HTML. Editing is allowed unless
     * the reason's field right is READ_ONLY. The edited text comes back through onSavedHtmlEvent.
     */
    @Override
    public void showWarning(String message) {
        Intent intent = new Intent(context, RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", "mainleave.reason");
        bundle.putString("title", getString(R.string.m18leaveessp_label_leave_reason));
        bundle.putString("html", message);
        bundle.putBoolean("isEdit", presenter.getFieldRightOptions() != FieldRight.READ_ONLY);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Asks about the over-day-range check using the given string resource id. Yes saves again with
     * that check skipped, and no resets skip state.
     */
    @Override
    public void setStatus(int message) {
        new DialogBuilder()
                .messageRes(message)
                .positiveResWithCallback(R.string.m18leaveessp_btn_yes, this::onSubmitConfirm)
                .negativeResWithCallback(R.string.m18leaveessp_btn_no, this::onSubmitCancel)
                .showInFragment(this);
    }

    /**
     * Same "rem"/"pro" handling as setLeaveType, for the leave-apv check.
     */
    @Override
    public void setSubtitle(String message) {
        switch (message) {
            case "rem":
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_warn_leave_apv_check)
                        .positiveResWithCallback(R.string.m18leaveessp_btn_yes, this::onLeaveApvConfirm)
                        .negativeResWithCallback(R.string.m18leaveessp_btn_no, this::onLeaveApvCancel)
                        .showInFragment(this);
                break;
            case "pro":
                presenter.resetSkipChecks();
                new DialogBuilder()
                        .messageRes(R.string.m18leaveessp_error_leave_apv_check)
                        .positiveRes(R.string.m18leaveessp_btn_yes)
                        .showInFragment(this);
        }
    }

    /**
     * Pushes the header editor with a presenter built from the application and its main record.
     */
    @Override
    public void showMainInfo(@NonNull LeaveApp leaveApp, @NonNull LeaveAppMain leaveAppMain) {
        LeaveAppHeaderFragment mainFragment = new LeaveAppHeaderFragment();
        mainFragment.setPresenter(new LeaveAppMainPresenter(mainFragment, leaveApp, leaveAppMain));
        pushFragment(mainFragment);
    }

    /**
     * A null attachment, such as an adapter position with no item, is ignored. The editor receives
     * this fragment's hashCode, which onSavedAttachEvent matches later, plus the presenter's
     * attachment list and a clone() of the tapped item.
     */
    @Override
    public void addAttachment(Attachment attachment) {
        if (attachment == null) {
            return;
        }
        AttachFragment attachFragment = new AttachFragment();
        attachFragment.setPresenter(new AttachmentEditPresenter(attachFragment, hashCode(), presenter.getAttachments(), attachment.clone()));
        pushFragment(attachFragment);
    }

    private void onSubmitConfirm(ConfirmDialog dialog) {
        presenter.saveSkippingOverDayRangeCheck();
    }

    private void onSubmitCancel(ConfirmDialog dialog) {
        presenter.resetSkipChecks();
    }

    /**
     * Runs when the save-success dialog is confirmed.
     */
    private void onSaveConfirm(SaveResult result, ConfirmDialog dialog) {
        finishOnSubmit(result.isSubmitSucceed());
    }

    private void onAddAttachClick(View view) {
        pickFile();
    }

    private void onMonthChanged(MaterialCalendarView calendarView, CalendarDay calendarDay) {
        presenter.extendCalendarRange(calendarDay);
    }

    /**
     * Returning false vetoes the tap before the selection changes. The presenter decides from the
     * day and whether it would become selected.
     */
    private boolean onBeforeDateSelect(MaterialCalendarView calendarView, CalendarDay calendarDay, boolean selected) {
        return presenter.canSelectDay(calendarDay, selected);
    }

    private void onDateChanged(MaterialCalendarView calendarView, CalendarDay calendarDay, boolean selected) {
        presenter.addOrRemoveDay(calendarDay, selected);
    }

    /**
     * Day details need a leave type. Without one, the snackbar joins the search label and the
     * leave-type label into a prompt.
     */
    private void onDateLongClick(DayView day, CalendarDay calendarDay, boolean selected) {
        if (lookupLeaveType.getValue().isEmpty()) {
            showSnackBarText(getString(R.string.m18base_search_label) + getString(R.string.m18leaveessp_leave_type));
        } else {
            presenter.showDayDetail(calendarDay, selected);
        }
    }

    private void onLookupClick(View view) {
        presenter.showLeaveTypeSelector();
    }

    private void onSearchAttachClick(View view) {
        openAttachList();
    }

    /**
     * Lists attachments filed under "leaveapp" for this application number. It is reachable only
     * through the attach-search row, which is hidden while that number is empty.
     */
    public final void openAttachList() {
        AttachListFragment attachListFragment = new AttachListFragment();
        attachListFragment.setPresenter(new AttachListPresenter(attachListFragment,0,"leaveapp",presenter.getLeaveAppNo(), 0L));
        pushFragment(attachListFragment);
    }

    private void onAttachClick(BaseQuickAdapter adapter, View view, int position) {
        addAttachment(attachAdapter.getItem(position));
    }

    /**
     * Returning true consumes the long press, so no item click follows it.
     */
    private boolean onAttachLongClick(BaseQuickAdapter adapter, View view, int position) {
        confirmDeleteAttach(attachAdapter.getItem(position));
        return true;
    }

    /**
     * A null item is ignored. Otherwise deletion happens only after confirmation; the message
     * includes the attachment's description, and cancel does nothing.
     */
    public final void confirmDeleteAttach(Attachment attachment) {
        if (attachment == null) {
            return;
        }
        new DialogBuilder()
                .titleRes(R.string.m18leaveessp_title_delete_attach)
                .messageText(getString(R.string.m18leaveessp_message_delete_attach, attachment.getDesc()))
                .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> deleteAttach(attachment, dialog))
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    /**
     * Opens a system chooser for any openable file with request code 1; the pick arrives in
     * onActivityResult. Below API 33 both storage permissions must be held. If either is missing,
     * both are requested with code 1000, and onRequestPermissionsResult opens the chooser once
     * they are granted.
     */
    public final void pickFile() {
        // From API 33 the picker is opened without asking for storage permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
        }
    }

    private void deleteAttach(Attachment attachment, ConfirmDialog dialog) {
        presenter.removeAttachment(attachment);
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Pull-to-refresh reloads around the month currently displayed, not the start day.
     */
    private void onRefreshData() {
        presenter.reloadCalendarData(calendarView.getCurrentDate());
    }

    private void onHtmlEditClick(HtmlWebView webView) {
        presenter.editReason();
    }

    private void onEditClick(View view) {
        presenter.showMainInfo();
    }

    private void onHkslConfirm(ConfirmDialog dialog) {
        presenter.saveSkippingHkslConCheck();
    }

    private void onHkslCancel(ConfirmDialog dialog) {
        presenter.resetSkipChecks();
    }

    /**
     * The "rem" branch of showMessage has its own handler pair, but it performs the same actions
     * as the empty-message pair above.
     */
    private void onRemHkslConfirm(ConfirmDialog dialog) {
        presenter.saveSkippingHkslConCheck();
    }

    private void onRemHkslCancel(ConfirmDialog dialog) {
        presenter.resetSkipChecks();
    }

    private void onLeaveApvConfirm(ConfirmDialog dialog) {
        presenter.saveSkippingLeaveAdvCheck();
    }

    private void onLeaveApvCancel(ConfirmDialog dialog) {
        presenter.resetSkipChecks();
    }

    /**
     * Each yes handler repeats the save with one named check skipped, and each no handler clears
     * the skip state.
     */
    private void onLeaveCircleConfirm(ConfirmDialog dialog) {
        presenter.saveSkippingLeaveCircleCheck();
    }

    private void onLeaveCircleCancel(ConfirmDialog dialog) {
        presenter.resetSkipChecks();
    }

    private void onOverAppConfirm(ConfirmDialog dialog) {
        presenter.saveSkippingOverAppCheck();
    }

    private void onOverAppCancel(ConfirmDialog dialog) {
        presenter.resetSkipChecks();
    }

}
