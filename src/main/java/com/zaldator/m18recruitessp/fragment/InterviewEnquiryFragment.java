/*
 * Shows an interview search form with a date range, applicant name, job title, assessment status
 * lookup and interview result choice. Each widget callback passes its new value to the presenter,
 * which keeps the filter state. fillFields copies that state back into the widgets on resume and
 * on refresh, so what the form shows always comes from the presenter. The enquiry button opens the
 * interview list with the current filter. setPresenter must be called before initPresenterView,
 * because wiring the result combo reads its options from the presenter.
 */
package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18mobile.AssessStatusSelection;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.InterviewEnquiryContract;
import com.zaldator.m18mobile.InterviewEnquiryPresenter;
import com.zaldator.m18mobile.InterviewEnquiryView;
import com.zaldator.m18recruitessp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewEnquiryFragment extends BaseFragment3
        implements InterviewEnquiryView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.dp_start_date)
    public TimeFieldHorizontal dpStartDate;
    @BindView(R.id.dp_end_date)
    public TimeFieldHorizontal dpEndDate;
    @BindView(R.id.et_applicant_name)
    public CharEditorFieldHorizontal etApplicantName;
    @BindView(R.id.et_job_title)
    public CharEditorFieldHorizontal etJobTitle;
    @BindView(R.id.lookup_assess_status)
    public LookupFieldHorizontal lookupAssessStatus;
    @BindView(R.id.isv_result)
    public ComboFieldHorizontal isvResult;
    @BindView(R.id.btn_enquiry)
    public Button btnEnquiry;

    /**
     * Keeps the filter values shown by the form. It stays null until setPresenter runs, and every
     * handler and fillFields dereference it.
     */
    public InterviewEnquiryContract presenter;

    /**
     * The back icon only asks the base class to handle back navigation; this fragment does not
     * change the presenter here.
     */
    private void onBackClick(View v) {
        allowsBackPress();
    }

    private void onStartDateSelected(String date) {
        presenter.setStartDate(date);
    }

    private void onEndDateSelected(String date) {
        presenter.setEndDate(date);
    }

    private void onApplicantNameChanged(String text) {
        presenter.setApplicantName(text);
    }

    private void onJobTitleChanged(String text) {
        presenter.setJobTitle(text);
    }

    /**
     * The lookup click only asks the presenter to open the selection screen. The chosen status
     * comes back later as an AssessStatusSelection event.
     */
    private void onAssessStatusClick(View view) {
        presenter.showAssessStatusSelection();
    }

    private void onResultChanged(String text) {
        presenter.setResult(text);
    }

    private void onEnquiryClick(View view) {
        navigateToInterviewList();
    }

    @Override
    public InterviewEnquiryContract getPresenter() {
        return presenter;
    }

    public void setPresenter(InterviewEnquiryContract presenter) {
        this.presenter = presenter;
    }

    /**
     * The list screen gets the filter that the presenter returns at the moment of the click. A new
     * list fragment and presenter are built on every press, so pressing twice pushes two list
     * screens.
     */
    public final void navigateToInterviewList() {
        InterviewListFragment fragment = new InterviewListFragment();
        fragment.setPresenter(new InterviewEnquiryPresenter(fragment, presenter.getFilter()));
        pushFragment(fragment);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18recruitessp_fragment_interview_enquiry;
    }

    @Override
    public void fillFields() {
        dpStartDate.setValue(presenter.getStartDate());
        dpEndDate.setValue(presenter.getEndDate());
        etApplicantName.setValue(presenter.getApplicantName());
        etJobTitle.setValue(presenter.getJobTitle());
        lookupAssessStatus.setValue(presenter.getAssessStatus());
        // The result combo is filled by index, while onResultChanged sends the text back. The
        // index must match the option lists given in initPresenterView.
        isvResult.setSelection(presenter.getResultIndex());
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(getModuleName());
        ivBack.setOnClickListener(this::onBackClick);

        dpStartDate.setOnDateSelectListener(this::onStartDateSelected);
        dpEndDate.setOnDateSelectListener(this::onEndDateSelected);
        etApplicantName.setOnTextChangeListener(this::onApplicantNameChanged);
        etJobTitle.setOnTextChangeListener(this::onJobTitleChanged);
        lookupAssessStatus.setOnLookupListener(this::onAssessStatusClick);
        // Options go in before the change listener and before any fillFields call, because
        // setSelection indexes into these value and display lists.
        isvResult.setOptions(presenter.getResultValueOptions(), presenter.getResultDisplayOptions());
        isvResult.setOnTextChangeListener(this::onResultChanged);
        btnEnquiry.setOnClickListener(this::onEnquiryClick);

        dpStartDate.setLabel(R.string.m18recruitessp_label_date_from);
        dpEndDate.setLabel(R.string.m18recruitessp_label_to);
        etApplicantName.setLabel(R.string.m18recruitessp_label_applicant_name);
        etJobTitle.setLabel(R.string.m18recruitessp_label_job_title);
        lookupAssessStatus.setLabel(R.string.m18recruitessp_label_assess_status);
        isvResult.setLabel(R.string.m18recruitessp_label_interview_result);

        // The form is built with its listeners already attached, so the soft keyboard is hidden
        // and editing does not start straight away.
        hideInput();
    }

    /**
     * The MAIN thread mode makes EventBus deliver the selection on the UI thread, so the presenter
     * can update state that the widgets read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssessStatusSearchMultipleEvent(AssessStatusSelection event) {
        presenter.selectAssessStatus(event);
    }

    /**
     * Refills the widgets whenever the screen returns, for example after the status selection
     * screen closes, so values set on the presenter meanwhile become visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        fillFields();
    }

    /**
     * Calls the base refresh first, then pushes the presenter's current values into the widgets
     * again.
     */
    @Override
    public void refreshView() {
        super.refreshView();
        fillFields();
    }
}
