/*
 * Shows a read-only summary of one job application taken from a JobAppInfo presenter, and opens
 * two child screens from its buttons. refreshViews fills the labels during initPresenterView and
 * again on every onResume, so the values are re-read whenever the fragment resumes. The result
 * button pushes an AssessResultFragment working on a clone of the job application, while the
 * resume button pushes a ResumeFragment holding the same job application object. AssessResultEvent
 * posts are forwarded to the presenter on the main thread.
 */
package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18mobile.AssessResultEvent;
import com.zaldator.m18mobile.JobAppAssessPresenter;
import com.zaldator.m18mobile.JobAppInfo;
import com.zaldator.m18mobile.ResumeTabPresenter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.InterviewDetailView;
import com.zaldator.m18recruitessp.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterviewDetailFragment extends BaseFragment3 implements InterviewDetailView {

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.tv_job_app_no)
  public TextView tvJobAppNo;
  @BindView(R.id.tv_sch_from)
  public TextView tvSchFrom;
  @BindView(R.id.tv_sch_to)
  public TextView tvSchTo;
  @BindView(R.id.tv_applicant_name)
  public TextView tvApplicantName;
  @BindView(R.id.tv_job_title)
  public TextView tvJobTitle;
  @BindView(R.id.tv_resume_no)
  public TextView tvResumeNo;
  @BindView(R.id.tv_assess_status)
  public TextView tvAssessStatus;
  @BindView(R.id.tv_assess_type)
  public TextView tvAssessType;
  @BindView(R.id.tv_last_modify_date)
  public TextView tvLastModifyDate;
  @BindView(R.id.btn_resume)
  public Button btnResume;
  @BindView(R.id.btn_result)
  public Button btnResult;
  /**
   * Must be set before initPresenterView, because refreshViews reads from it there.
   */
  public JobAppInfo presenter;

  private void onResultButtonClicked(@SuppressWarnings("UnusedParameters") View button) {
    openResultFragment();
  }

  private void onResumeButtonClicked(@SuppressWarnings("UnusedParameters") View button) {
    openResumeFragment();
  }

  private void onBackClicked(@SuppressWarnings("UnusedParameters") View button) {
    allowsBackPress();
  }

  public void setPresenter(JobAppInfo presenter) {
    this.presenter = presenter;
  }

  public final void openResultFragment() {
    AssessResultFragment fragment = new AssessResultFragment();
    // The assessment screen gets a clone, so its edits land on the copy and not on the object this
    // screen reads.
    fragment.setPresenter(new JobAppAssessPresenter(fragment, presenter.getJobApp().clone()));
    pushFragment(fragment);
  }

  public final void openResumeFragment() {
    ResumeFragment fragment = new ResumeFragment();
    // Unlike the result screen, the resume screen shares the presenter's own job application
    // instance.
    fragment.setPresenter(new ResumeTabPresenter(fragment, presenter.getJobApp()));
    pushFragment(fragment);
  }


  @Override
  public int getLayoutId() {
    return R.layout.m18recruitessp_fragment_interview_detail;
  }

  @Override
  public void initPresenterView() {
    ivBack.setOnClickListener(this::onBackClicked);
    // Uses the module name as the title rather than a fixed string resource.
    tvTitle.setText(getModuleName());
    refreshViews();
    btnResult.setOnClickListener(this::onResultButtonClicked);
    btnResume.setOnClickListener(this::onResumeButtonClicked);
  }

  @Override
  public void onResume() {
    // Calls super first, as the fragment lifecycle requires, then re-reads every label from the
    // presenter.
    super.onResume();
    refreshViews();
  }

  @Override
  public JobAppInfo getPresenter() {
    return presenter;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMyInterviewEvent(AssessResultEvent event) {
    presenter.handleMyInterviewEvent(event);
  }

  @Override
  public void refreshViews() {
    tvJobAppNo.setText(presenter.getJobAppNo());
    tvSchFrom.setText(presenter.getSchFrom());
    tvSchTo.setText(presenter.getSchTo());
    tvApplicantName.setText(presenter.getApplicantName());
    tvJobTitle.setText(presenter.getJobTitle());
    tvResumeNo.setText(presenter.getResumeNo());
    tvAssessStatus.setText(presenter.getAssessStatus());
    tvAssessType.setText(presenter.getAssessType());
    tvLastModifyDate.setText(presenter.getLastModifyDate());
  }
}
