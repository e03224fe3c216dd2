/*
 * Shows one workflow case: header fields, a tab pager of child fragments (or a lone timeline), a
 * grid of menu entries, and bottom sheets and dialogs for workflow actions, all driven by a
 * WorkflowActionService presenter that calls back through the WorkflowActionView methods.
 * showWorkflow or showMonitor fills the header and calls loadWorkflow. When approval is required,
 * an RxJava chain fetches the entity and the object JSON into the activity's EntityFormState and
 * then builds the tabs; otherwise, or on failure, only a timeline is added. EventBus events toggle
 * the shared editing flag and route search results back by hashCode. setPresenter must run before
 * initView, which reads workflowService.
 */
package com.zaldator.m18workflow.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.Entity;
import com.zaldator.m18mobile.WorkflowAttachmentEvent;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.ChangeNotePresenter;
import com.zaldator.m18mobile.ApproverSearchLoader;
import com.zaldator.m18mobile.BaseMvpFragment;
import com.zaldator.m18mobile.RetrieveSucceedEvent;
import com.zaldator.m18mobile.AddApproverEvent;
import com.zaldator.m18mobile.FooterTablePresenter;
import com.zaldator.m18mobile.ApvCommentUserPresenter;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.AddCommentatorEvent;
import com.zaldator.m18mobile.FormPresenter;
import com.zaldator.m18mobile.WorkflowInfoSaveEvent;
import com.zaldator.m18mobile.WorkflowRequest;
import io.reactivex.Observable;
import com.zaldator.m18mobile.WorkflowModifyEvent;
import com.zaldator.m18mobile.EntityJsonUtils;
import com.zaldator.m18mobile.ApproverSearch;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.AssignApproverEvent;
import com.zaldator.m18mobile.ErrorConsumer;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.LocaleUtil;
import com.zaldator.m18mobile.M18ApiClient;
import com.zaldator.m18mobile.FragmentTitlePagerAdapter;
import com.zaldator.m18mobile.BaseSearchLoader;
import com.zaldator.m18mobile.Repository;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.AppInstallChecker;
import com.zaldator.m18mobile.WorkflowEntityHelper;
import com.zaldator.m18mobile.ImageLoader;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.TimelinePresenter;
import com.zaldator.m18mobile.AttachmentUploadPresenter;
import com.zaldator.m18mobile.TimelineRefreshEvent;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.WorkflowActionService;
import com.zaldator.m18mobile.RefreshEvent2;
import com.zaldator.m18mobile.WorkflowActionView;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.AttachListPresenter;
import com.zaldator.m18mobile.RefreshEntityEvent;
import com.zaldator.m18mobile.EntityFormState;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.adapter.AllowedActionAdapter;
import com.zaldator.m18workflow.adapter.AllowedActionDetailAdapter;
import com.zaldator.m18workflow.adapter.ModuleAdapter;
import com.zaldator.m18workflow.adapter.OperationAdapter;
import com.zaldator.m18workflow.model.ActionDetailItem;
import com.zaldator.m18workflow.model.ActionItem;
import com.zaldator.m18workflow.model.AddCommentAction;
import com.zaldator.m18workflow.model.AllowedAction;
import com.zaldator.m18workflow.model.Menu;
import com.zaldator.m18workflow.model.Monitor;
import com.zaldator.m18workflow.model.MyWorkflow;
import com.zaldator.m18workflow.model.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen view for the presenter set through setPresenter; getPresenter hands that same
 * object to the base class.
 */
public class WorkflowDetailFragment extends BaseMvpFragment implements WorkflowActionView {

    /**
     * Static, so it is shared by every instance and by both debounced paths, cancelWorkflowClick
     * (1500 ms) and onActionSelected (1000 ms). A cancel at t=10000 followed by an action tap at
     * t=10800 gives 800, which is not over 1000, so the tap is dropped.
     */
    public static long lastClickTime = 0L;
    /**
     * Pointer positions saved by onCommentTouch on ACTION_DOWN and ACTION_UP, then compared to
     * tell a tap from a drag.
     */
    public float downX, upX;
    public float downY, upY;

    @BindView(3687)
    public CoordinatorLayout coordinatorLayout;
    @BindView(3916)
    public ImageView ivBack;
    @BindView(4477)
    public TextView tvTitle;
    @BindView(4427)
    public TextView tvDocumentNo;
    @BindView(4415)
    public TextView tvCaseSummary;
    @BindView(4030)
    public TextView lvStatus;
    @BindView(4420)
    public TextView tvCreateUser;
    @BindView(3959)
    public ImageView ivUserPhoto;
    @BindView(4383)
    public TabLayout tabMenu;
    @BindView(4516)
    public ViewPager vpFragment;
    @BindView(3626)
    public RecyclerView bnvOperation;
    @BindView(3913)
    public ImageView ivAdd;
    @BindView(3944)
    public ImageView ivRetrieve;
    @BindView(3946)
    public ImageView ivSave;
    @BindView(4384)
    public TextView tlTitle;
    @BindView(4158)
    public LinearLayout linearLayout;

    /**
     * Parallel to fragments: titles.get(i) is the tab label of fragments.get(i).
     * refreshFooterFields relies on this pairing to find a footer table fragment by its title.
     * Neither list is cleared here, so each buildTabs call appends to them.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentTitlePagerAdapter pagerAdapter;
    public ModuleAdapter moduleAdapter;
    public WorkflowInfoFragment infoFragment;
    public TimelineFragment timelineFragment;
    /**
     * Holds the most recent transaction that added a timeline into the activity's
     * fragment_container.
     */
    public FragmentTransaction transaction;

    public WorkflowActionService workflowService;
    public AlertDialog commentDialog;

    /**
     * Copied from MyWorkflow in showWorkflow and passed to AttachmentUploadPresenter; showMonitor
     * does not touch it, so there it keeps its previous value, 0 by default.
     */
    public long handleId = 0;

    /**
     * Set by WorkflowModifyEvent when approval is required, and cleared by a save response or a
     * confirmed back press. While true, back asks for confirmation and the save icon follows the
     * selected page.
     */
    public boolean editing = false;

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_workflow_detail;
    }

    public void setPresenter(WorkflowActionService workflowService) {
        this.workflowService = workflowService;
    }

    @Override
    public BasePresenter getPresenter() {
        return workflowService;
    }

    @Override
    public void refreshButtons() {
        // INVISIBLE keeps the add icon's space in the toolbar, while the retrieve icon uses GONE
        // and gives its space up.
        ivAdd.setVisibility(workflowService.isApprovalRequired() ? View.VISIBLE : View.INVISIBLE);
        ivRetrieve.setVisibility(workflowService.isEditable() ? View.VISIBLE : View.GONE);
        if (workflowService.isApprovalRequired()) {
            ivAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Before refreshing, the activity's resource configuration is forced to LocaleUtil's
        // locale, so strings loaded afterwards come out in the app's chosen language.
        ivAdd.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                Configuration config = getResources().getConfiguration();
                config.locale = LocaleUtil.getLocale();
                requireActivity().getResources().updateConfiguration(config, dm);
                workflowService.refreshWorkflow();
            }
        });
        ivRetrieve.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Hidden before submitting so a second tap cannot submit again; showRetrieveResult
                // shows it again if isEditable still holds.
                ivRetrieve.setVisibility(View.GONE);
                workflowService.submitWorkflow();
            }
        });
        ivSave.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Posts a save request (true). onWorkflowInfoSaveEvent in this class ignores
                // requests, so the save icon and editing flag only change once a non-request event
                // arrives.
                EventBus.getDefault().post(new WorkflowInfoSaveEvent(true));
            }
        });
        // Read-only mode: no add or save icons, and the status label is shown instead.
        if (!workflowService.isApprovalRequired()) {
            ivAdd.setVisibility(View.INVISIBLE);
            ivSave.setVisibility(View.GONE);
            lvStatus.setVisibility(View.VISIBLE);
        }
        // Menu entries from setMenus are laid out four per row; the adapter starts empty.
        bnvOperation.setLayoutManager(new GridLayoutManager(context, 4));
        moduleAdapter = new ModuleAdapter(null);
        moduleAdapter.bindToRecyclerView(bnvOperation);
        moduleAdapter.setOnItemClickListener(this::onMenuItemClick);
        linearLayout.setVisibility(View.GONE);
        workflowService.clearActions();
    }

    /**
     * Dispatches by comparing the item's name with localized strings. getString resolves in the
     * configured locale, so the locale is reapplied first; a name that matches none of the four
     * strings does nothing.
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Configuration config = getResources().getConfiguration();
        config.locale = LocaleUtil.getLocale();
        requireActivity().getResources().updateConfiguration(config, dm);
        Menu menu = moduleAdapter.getItem(position);
        if (menu != null) {
            if (menu.getName().equals(getString(R.string.m18workflow_menu_open))) {
                AppInstallChecker.open(context, workflowService.getDocumentNo());
            } else if (menu.getName().equals(getString(R.string.m18workflow_menu_attachment))) {
                openAttachments();
            } else if (menu.getName().equals(getString(R.string.m18workflow_menu_document))) {
                cancelWorkflowClick();
            } else if (menu.getName().equals(getString(R.string.m18workflow_change_note))) {
                openChangeNotes();
            }
        }
    }

    /**
     * With unsaved edits, back goes through a confirm dialog and onBackConfirmed; otherwise it
     * leaves at once.
     */
    private void onBackClick(View v) {
        if (editing) {
            new DialogBuilder().messageText(getString(R.string.m18workflow_back_tip))
                    .positiveResWithCallback(R.string.m18base_btn_confirm, this::onBackConfirmed)
                    .negativeRes(R.string.m18base_btn_cancel).showInFragment(this);
        } else {
            allowsBackPress();
        }
        // Posted on every back tap, even when the confirm dialog is then cancelled.
        EventBus.getDefault().post(new RefreshEvent2());
    }

    @Override
    public void showWorkflow(@NonNull MyWorkflow mw) {
        // Same button rules as refreshButtons, reapplied because the presenter's state may have
        // changed by the time data arrives.
        ivAdd.setVisibility(workflowService.isApprovalRequired() ? View.VISIBLE : View.INVISIBLE);
        ivRetrieve.setVisibility(workflowService.isEditable() ? View.VISIBLE : View.GONE);
        tvTitle.setText(mw.getModuleName());
        tvDocumentNo.setText(mw.getDocumentCode());
        tvCaseSummary.setText(mw.getSummary());
        // TextUtils.isEmpty covers both null and "", so a missing summary hides the line.
        tvCaseSummary.setVisibility(TextUtils.isEmpty(mw.getSummary()) ? View.GONE : View.VISIBLE);
        lvStatus.setText(WorkflowEntityHelper.localizeWorkflowStatus(getContext(), mw.getStatus()));
        tvCreateUser.setText(mw.getCreateUserDesc());
        // Avatar URL is built from the current server URL and the creator id; on a load error the
        // default avatar drawable is shown.
        ImageLoader.loadImageWithError(getContext(), ivUserPhoto, ServerHelper.buildUserImageUrl(WorkflowEntityHelper.getCurrentUrl(), mw.getCreateUserId()), R.drawable.m18base_ic_default_avatar, R.color.colorPrimary);
        // Recorded before loadWorkflow so attachment uploads started later carry this case's
        // handle id.
        handleId = mw.getHandleId();
        loadWorkflow(mw.getActivityKey(), mw.getModule(), mw.getDocumentId());
    }

    @Override
    public void showMonitor(@NonNull Monitor mw) {
        ivAdd.setVisibility(workflowService.isApprovalRequired() ? View.VISIBLE : View.INVISIBLE);
        ivRetrieve.setVisibility(workflowService.isEditable() ? View.VISIBLE : View.GONE);
        tvTitle.setText(mw.getModuleName());
        tvDocumentNo.setText(mw.getDocumentCode());
        tvCaseSummary.setText(mw.getSummary());
        tvCaseSummary.setVisibility(TextUtils.isEmpty(mw.getSummary()) ? View.GONE : View.VISIBLE);
        lvStatus.setText(WorkflowEntityHelper.localizeWorkflowStatus(getContext(), mw.getStatus()));
        tvCreateUser.setText(mw.getCreateUserDesc());
        ImageLoader.loadImageWithError(getContext(), ivUserPhoto, ServerHelper.buildUserImageUrl(WorkflowEntityHelper.getCurrentUrl(), mw.getCreateUserId()), R.drawable.m18base_ic_default_avatar, R.color.colorPrimary);
        // Monitor entries have no activity key, so an empty one is passed, and handleId is left as
        // it was.
        loadWorkflow("", mw.getModule(), mw.getDocumentId());
    }

    /**
     * Builds the lower half of the screen. With approval required, Observable.just(TRUE) only
     * starts the chain: fetchEntity stores the parsed entity, fetchDetail loads the object JSON,
     * the lifecycle transformer ties the stream to this fragment, and buildTabs runs on the
     * result. Any error falls back to the timeline-only layout used when approval is not required.
     */
    @SuppressLint("CheckResult")
    public void loadWorkflow(String activityKey, String module, long documentId) {
        // The save icon starts hidden and only returns through WorkflowModifyEvent or a page
        // change while editing.
        ivSave.setVisibility(View.GONE);
        if (workflowService.isApprovalRequired()) {
            Observable.just(Boolean.TRUE).flatMap(e -> fetchEntity(module, documentId, e))
                    .flatMap(e -> fetchDetail(activityKey, e))
                    .compose(getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .subscribe(e -> buildTabs(activityKey, module, documentId, e),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable e) {

                                    // Fallback: hides the pager and tabs and shows the
                                    // single-timeline container instead.
                                    linearLayout.setVisibility(View.VISIBLE);
                                    vpFragment.setVisibility(View.GONE);
                                    tabMenu.setVisibility(View.GONE);
                                    // Uses the activity's fragment manager, not the child manager,
                                    // to add the timeline into fragment_container.
                                    transaction = requireActivity().getSupportFragmentManager().beginTransaction();
                                    tlTitle.setText(getString(R.string.m18workflow_detail_time_line));
                                    timelineFragment = new TimelineFragment();
                                    TimelinePresenter timelinePresenter = new TimelinePresenter(timelineFragment, workflowService.getWorkflowLogs(), workflowService.getWorkflowId());
                                    timelineFragment.setPresenter(timelinePresenter);
                                    timelineFragment.setContainerId(containerId);
                                    transaction.add(R.id.fragment_container, timelineFragment);
                                    transaction.show(timelineFragment);
                                    transaction.commit();
                                }
                            });
        } else {
            // No approval needed: the same timeline-only layout, built without fetching the entity
            // or the detail.
            linearLayout.setVisibility(View.VISIBLE);
            vpFragment.setVisibility(View.GONE);
            tabMenu.setVisibility(View.GONE);
            transaction = requireActivity().getSupportFragmentManager().beginTransaction();
            tlTitle.setText(getString(R.string.m18workflow_detail_time_line));
            timelineFragment = new TimelineFragment();
            TimelinePresenter timelinePresenter = new TimelinePresenter(timelineFragment, workflowService.getWorkflowLogs(), workflowService.getWorkflowId());
            timelineFragment.setPresenter(timelinePresenter);
            timelineFragment.setContainerId(containerId);
            transaction.add(R.id.fragment_container, timelineFragment);
            transaction.show(timelineFragment);
            transaction.commit();
        }
    }

    @Override
    public void setMenus(List<Menu> moduleAllowedActions) {
        // moduleAdapter is created only in initView, so menus delivered before that are dropped.
        if (moduleAdapter != null)
            moduleAdapter.setNewData(moduleAllowedActions);
    }

    /**
     * Identity mapping; returns its argument unchanged for use as a method reference in
     * fetchDetail.
     */
    public static JSONObject toJsonObject(JSONObject jsonObject) throws Exception{
        return jsonObject;
    }

    /**
     * The Boolean from the previous step is ignored; it is there only to fit the flatMap chain.
     * The detail is fetched by workflow id and activity key.
     */
    private Observable<JSONObject> fetchDetail(String activityKey, Boolean e) throws Exception{
        return Repository.fetchObjectByCode(workflowService.getWorkflowId(), activityKey).map(WorkflowDetailFragment::toJsonObject);
    }

    /**
     * Parses the lookup text into a new Entity and stores it in the activity-scoped
     * EntityFormState, where other fragments can read it. Always returns true, so the chain
     * continues; parse failures surface as errors through the thrown exception.
     */
    private Boolean parseEntity(String r) throws Exception{
        Entity entity = new Entity();
        EntityJsonUtils.parseInto(entity, r);
        getActivityConfig(EntityFormState.class).setEntity(entity);
        return true;
    }

    /**
     * Fetches the lookup text for the document and maps it through parseEntity, so the stream
     * emits true once the entity is stored.
     */
    private Observable<Boolean> fetchEntity(String module, long documentId, Boolean e) throws Exception{
        return M18ApiClient.fetchLookupText(module, documentId).map(this::parseEntity);
    }

    /**
     * Tab order is fixed: detail first, then one tab per footer entry that has tableDesc, then the
     * timeline last. The JSON is stored in EntityFormState before any child fragment is created,
     * so those fragments can read it.
     */
    private void buildTabs(String activityKey, String module, long documentId, JSONObject r) throws Exception{
        getActivityConfig(EntityFormState.class).setJsonObject(r);
        titles.add(getString(R.string.m18workflow_detail));
        infoFragment = new WorkflowInfoFragment();
        FormPresenter formPresenter = new FormPresenter(workflowService.getWorkflowTime(), infoFragment, activityKey, workflowService.getWorkflowId(), workflowService.getCurrentApprover(), module, documentId);
        infoFragment.setContainerId(containerId);
        infoFragment.setPresenter(formPresenter);
        fragments.add(infoFragment);
        // Without a footerfields key, configureTabs is never called, and the TabLayout keeps
        // whatever mode its layout gives it.
        if (r.containsKey("footerfields")) {
            JSONArray data = r.getJSONArray("footerfields");
            if (data != null && !data.isEmpty()) {
                getActivityConfig(EntityFormState.class).setJsonArray(data);
                // The +2 counts the detail and timeline tabs. The count includes entries lacking
                // tableDesc, which get no tab: three footer entries give 5, which makes the tabs
                // scrollable.
                configureTabs(data.size() + 2);
                for (int i = 0; i < data.size(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    if (object.containsKey("tableDesc")) {
                        String title = object.getString("tableDesc");
                        String tableName = object.getString("tableName");
                        titles.add(title);
                        WorkflowFooterTableFragment footerTableFragment = new WorkflowFooterTableFragment();
                        footerTableFragment.setContainerId(containerId);
                        FooterTablePresenter presenter = new FooterTablePresenter(footerTableFragment, tableName, object, workflowService.getWorkflowTime(), module);
                        footerTableFragment.setPresenter(presenter);
                        fragments.add(footerTableFragment);
                    }
                }
            } else {
                configureTabs(2);
            }
        }
        // The timeline is always added last; onPageSelected treats the last index as the timeline.
        titles.add(getString(R.string.m18workflow_detail_time_line));
        timelineFragment = new TimelineFragment();
        TimelinePresenter timelinePresenter = new TimelinePresenter(timelineFragment, workflowService.getWorkflowLogs(), workflowService.getWorkflowId());
        timelineFragment.setContainerId(containerId);
        timelineFragment.setPresenter(timelinePresenter);
        fragments.add(timelineFragment);

        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), titles, fragments);
        // The limit equals the page count, so no page is destroyed when scrolled away and the
        // fragment references in the list stay usable.
        vpFragment.setOffscreenPageLimit(fragments.size());
        vpFragment.setAdapter(pagerAdapter);
        // The second argument true keeps the tab titles in step with the adapter when it changes.
        tabMenu.setupWithViewPager(vpFragment, true);
        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // While editing, save shows on every page except the last (timeline). With 4 tabs,
                // position 3 hides the icon and positions 0 to 2 show it. Outside editing,
                // selecting a page leaves the icon alone.
                if (workflowService.isApprovalRequired() && editing) {
                    if (position != fragments.size() - 1) {
                        ivSave.setVisibility(View.VISIBLE);
                    } else {
                        ivSave.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Cancels the workflow at most once per 1500 ms, using the shared static lastClickTime.
     */
    public final void cancelWorkflowClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1500) {
            lastClickTime = currentTime;
            workflowService.cancelWorkflow();
        }
    }

    /**
     * An attachment change makes the presenter drop its cached actions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkFlowDetailAttachmentEvent(WorkflowAttachmentEvent e) {
        workflowService.clearActions();
    }

    /**
     * An entity refresh also clears the cached actions, so they are loaded again when next needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEntityEvent(RefreshEntityEvent e) {
        workflowService.clearActions();
    }

    /**
     * Entering edit mode is only possible when approval is required; the save icon is shown right
     * away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkflowModifyEvent(WorkflowModifyEvent e) {
        if (workflowService.isApprovalRequired()) {
            editing = true;
            ivSave.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void onWorkflowInfoSaveEvent(WorkflowInfoSaveEvent e) {
        // Only non-request events act here. They end edit mode and reload the object JSON, keyed
        // by the status text rather than the activity key used in buildTabs. Errors are swallowed
        // by the empty onError, which leaves the tabs as they were.
        if (!e.isSaveRequest()) {
            editing = false;
            ivSave.setVisibility(View.GONE);
            Repository.fetchObjectByCode(workflowService.getWorkflowId(), workflowService.getStatusText()).compose(Schedulers2.applySchedulers())
                    .subscribe(this::refreshFooterFields, new ErrorConsumer() {

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Pushes reloaded data into the existing pages without rebuilding them. It updates
     * EntityFormState, reloads the detail tab, then matches each footer entry to a tab by its
     * title. Entries whose title has no tab are skipped, so new footer tables are never added
     * here. With duplicate titles, only the first matching tab is updated.
     */
    private void refreshFooterFields(JSONObject r) throws Exception {
        getActivityConfig(EntityFormState.class).setJsonObject(r);
        infoFragment.reloadInfo();
        if (r.containsKey("footerfields")) {
            JSONArray data = r.getJSONArray("footerfields");
            if (data != null && !data.isEmpty()) {
                getActivityConfig(EntityFormState.class).setJsonArray(data);
                for (int i = 0; i < data.size(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    if (object.containsKey("tableDesc")) {
                        String title = object.getString("tableDesc");
                        int index = 0;
                        // Linear search by title. With titles [Detail, Lines, Timeline], "Lines"
                        // stops at index 1 and updates fragments.get(1); "Other" runs to 3, is
                        // reset to 0, and is skipped.
                        for (; index < titles.size(); index++) {
                            if (titles.get(index).equals(title)) {
                                break;
                            }
                        }
                        // index 0 is the detail tab, so 0 also marks a title that was not found
                        if (index >= titles.size()) {
                            index = 0;
                        }
                        if (index != 0) {
                            WorkflowFooterTableFragment footerTableFragment = (WorkflowFooterTableFragment) fragments.get(index);
                            footerTableFragment.applyJsonObject(object);
                        }

                    }
                }
            }
        }
    }

    /**
     * Up to three tabs fit fixed at full width. Four or more scroll and are centered. Sizes of
     * zero or less get the same fixed layout as small counts.
     */
    public final void configureTabs(int size) {
        if (size <= 0) {
            tabMenu.setTabMode(TabLayout.MODE_FIXED);
            tabMenu.setTabGravity(TabLayout.GRAVITY_FILL);
        } else if (size <= 3) {
            tabMenu.setTabMode(TabLayout.MODE_FIXED);
            tabMenu.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabMenu.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabMenu.setTabGravity(TabLayout.GRAVITY_CENTER);
        }
        tabMenu.requestLayout();
    }

    /**
     * Several actions open a picker sheet, and each choice leads to showActionDialog. Otherwise
     * the first action's items open directly, so the list must hold at least one action.
     */
    @Override
    public void showAllowedActions(@NonNull List<AllowedAction> actions) {
        if (actions.size() > 1) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), com.zaldator.m18base.R.style.BottomSheetEdit);
            @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.m18workflow_dialog_wf_operation, null);
            RecyclerView rvActionMenu = view.findViewById(R.id.rv_operation);
            rvActionMenu.setLayoutManager(new LinearLayoutManager(getContext()));
            OperationAdapter adapter = new OperationAdapter(actions);
            adapter.bindToRecyclerView(rvActionMenu);
            // The lambda captures the sheet so the selection handler can dismiss it.
            adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> onOperationSelected(adapter, bottomSheetDialog, baseQuickAdapter, view1, position));
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
        } else {
            AllowedAction action = actions.get(0);
            showActionDialog(action, workflowService.loadActionItems(action));
        }
    }

    /**
     * Lists the detail items of one action in a bottom sheet; a pick is passed to the presenter
     * together with the action it belongs to.
     */
    @SuppressLint("InflateParams")
    @Override
    public void showActionDetails(AllowedAction allowedAction, List<ActionDetailItem> detailItems) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), com.zaldator.m18base.R.style.BottomSheetEdit);
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.m18workflow_dialog_wf_action, null);
        RecyclerView rvActionMenu = view.findViewById(R.id.rv_action);
        rvActionMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        AllowedActionDetailAdapter adapter = new AllowedActionDetailAdapter(detailItems);
        adapter.bindToRecyclerView(rvActionMenu);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> onActionDetailSelected(adapter, allowedAction, bottomSheetDialog, baseQuickAdapter, view1, position));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    private void onActionDetailSelected(AllowedActionDetailAdapter adapter, AllowedAction allowedAction, BottomSheetDialog bottomSheetDialog,
                                        BaseQuickAdapter baseQuickAdapter, View view1, int position) {
        ActionDetailItem item = adapter.getItem(position);
        if (item != null) {
            workflowService.showActionDetail(allowedAction, item);
        }
        // The sheet closes on any tap, even when the adapter returns no item for that position.
        bottomSheetDialog.dismiss();
    }

    @SuppressLint("InflateParams")
    public void showActionDialog(AllowedAction allowedAction, List<ActionItem> actionItems) {
        // A null action, for example from an empty picker row, opens nothing.
        if (allowedAction == null) return;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext(), com.zaldator.m18base.R.style.BottomSheetEdit);
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.m18workflow_dialog_wf_action, null);
        RecyclerView rvActionMenu = view.findViewById(R.id.rv_action);
        rvActionMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        AllowedActionAdapter adapter = new AllowedActionAdapter(actionItems);
        adapter.bindToRecyclerView(rvActionMenu);
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> onActionSelected(adapter, allowedAction, bottomSheetDialog, baseQuickAdapter, view1, position));
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    private void onOperationSelected(OperationAdapter adapter, BottomSheetDialog bottomSheetDialog, BaseQuickAdapter baseQuickAdapter, View view1, int position) {
        AllowedAction item = adapter.getItem(position);
        // The picker sheet is dismissed after the item sheet has been shown, so the two briefly
        // overlap.
        showActionDialog(item, workflowService.loadActionItems(item));
        bottomSheetDialog.dismiss();
    }

    private void onActionSelected(AllowedActionAdapter adapter, AllowedAction allowedAction, BottomSheetDialog bottomSheetDialog,
                                  BaseQuickAdapter baseQuickAdapter, View view1, int position) {
        // Debounced at 1000 ms through the shared static timestamp. A tap inside that window
        // closes the sheet without confirming anything.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            ActionItem item = adapter.getItem(position);
            if (item != null) {
                workflowService.confirmAction(allowedAction, item);
            }
        }
        bottomSheetDialog.dismiss();
    }

    @Override
    public void postRefreshEvent() {
        // Asks any listening timeline to reload after an action has finished.
        EventBus.getDefault().post(new TimelineRefreshEvent());
    }

    @Override
    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public void showAddCommentDialog(@NonNull AddCommentAction action) {
        // Only one comment dialog exists at a time: a previous one, even a hidden one, is
        // dismissed before a new one is built.
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.m18workflow_dialog_wf_add_comment, null);
        EditText etComment = view.findViewById(R.id.met_comment);
        TextView tvInviteCommentLabel = view.findViewById(R.id.lk_user_label);
        EditText etInviteComment = view.findViewById(R.id.lk_user);
        // The positive button gets a null listener here and is rewired after show(). AlertDialog
        // closes itself on button clicks wired through the builder, but a listener set directly on
        // the button leaves the dialog open when validation fails.
        commentDialog = new AlertDialog.Builder(context).setView(view).setTitle(R.string.m18workflow_action_add_comment)
                .setPositiveButton(R.string.m18base_btn_confirm, null)
                .setNegativeButton(R.string.m18base_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commentDialog.dismiss();
                        commentDialog = null;
                    }
                }).show();
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The comment is stored with "%" escaped as "%25" and unescaped again when put
                // back into the field: "50% done" is stored as "50%25 done".
                action.setComment(s.toString().replaceAll("%", "%25"));
            }
        });
        // getButton only returns the button once show() has run, which is why this comes after the
        // builder chain.
        commentDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Treats null and "" the same; an empty comment shows a hint and keeps the dialog
                // open.
                if (action.getComment() == null || action.getComment().isEmpty()) {
                    showSnackBarText(getString(R.string.m18workflow_hint_input_comment));
                } else {
                    workflowService.replyComment(action);
                    hideInput();
                    commentDialog.dismiss();
                    commentDialog = null;
                }
            }
        });
        etInviteComment.setVisibility(action.isShowInviteComment() ? View.VISIBLE : View.GONE);
        tvInviteCommentLabel.setVisibility(action.isShowInviteComment() ? View.VISIBLE : View.GONE);
        // The invite field is not typed into. Tapping it opens the user search through
        // onCommentTouch.
        etInviteComment.setOnTouchListener((view1, motionEvent) -> onCommentTouch(action, view1, motionEvent));
        // Runs after the watcher is attached, so setText goes through afterTextChanged and
        // re-escapes the text: stored "50%25" is shown as "50%" and stored again as "50%25". A
        // null comment becomes "" this way.
        etComment.setText(action.getComment() == null ? null : action.getComment().replace("%25", "%"));
        etInviteComment.setText(WorkflowEntityHelper.joinUserDescriptions(action.getCommentUsers()));
    }

    /**
     * A press and release within 50 px on both axes counts as a tap. Down at (100,200) and up at
     * (130,240) gives 30 and 40, so it is a tap; up at (160,200) gives 60, so it is not. On a tap
     * the dialog is hidden, not dismissed, and the up event is consumed so the field takes no
     * focus. The reply arrives as AddCommentatorEvent and rebuilds the dialog.
     */
    private boolean onCommentTouch(AddCommentAction action, View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downX = motionEvent.getX();
            downY = motionEvent.getY();
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            upX = motionEvent.getX();
            upY = motionEvent.getY();
            if (Math.abs(downX - upX) < 50 && Math.abs(downY - upY) < 50) {
                workflowService.addComment(action);
                commentDialog.hide();
                return true;
            }
        }
        return false;
    }

    @Override
    public void showCommentUserSearch(ApvCommentUserPresenter apvCommentUserPresenter) {
        attachRequest(apvCommentUserPresenter);
    }

    /**
     * Shows the loading message when show is true, otherwise hides the loading indicator.
     */
    public void showLoading(boolean show, String str) {
        if (show) showLoadingMessage(str); else hideLoading();
    }

    @Override
    public void showApproverSearch(ApproverSearchLoader loader) {
        attachRequest(loader);
    }

    @Override
    public void showAssignSearch(ApproverSearch search) {
        // User searches for assignment go through registerLoader, so their results can be matched
        // back to this instance.
        registerLoader(search);
    }

    @Override
    public void showAttachment(Attachment attachment) {
        AttachFragment fragment = new AttachFragment();
        // handleId is set only by showWorkflow, so uploads from a monitor entry carry 0 or an
        // earlier case's id.
        AttachmentUploadPresenter presenter = new AttachmentUploadPresenter(fragment, attachment, handleId);
        fragment.setPresenter(presenter);
        openFragment(fragment);
    }

    @Override
    public void showRetrieveResult(String message) {
        showSnackBarText(message);
        // Restores the retrieve icon hidden on click if the case is still editable.
        ivRetrieve.setVisibility(workflowService.isEditable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRetrieveSucceed() {
        // On success the user must confirm before the screen closes.
        new DialogBuilder().titleRes(R.string.m18workflow_message_retrieve_succeed)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onRetrieveConfirmed)
                .showInFragment(this);
    }

    private void onBackConfirmed(ConfirmDialog confirmDialog) {
        // Cleared first so the back press is not stopped again by the editing check.
        editing = false;
        allowsBackPress();
    }

    private void onRetrieveConfirmed(ConfirmDialog confirmDialog) {
        // Announces the retrieval before this screen is left.
        EventBus.getDefault().post(new RetrieveSucceedEvent());
        allowsBackPress();
    }

    /**
     * Tags the request with this fragment's hashCode. The Add, Commentator and Assign event
     * handlers below compare getSourceId with it, so only the fragment that started a search
     * reacts to its result.
     */
    public final void attachRequest(WorkflowRequest request) {
        request.setRequestId(hashCode());
        handleRequest(request);
    }

    public final void registerLoader(BaseSearchLoader<User> loader) {
        loader.setRequestId(hashCode());
        handleRequest(loader);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddApproverEvent(AddApproverEvent e) {
        // Events from searches started by other instances carry a different source id and are
        // ignored.
        if (hashCode() == e.getSourceId())
            workflowService.addApprover(e.getAction());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentatorEvent(AddCommentatorEvent e) {
        if (hashCode() == e.getSourceId()) {
            // The returned action reopens the comment dialog; showAddCommentDialog dismisses the
            // one hidden by onCommentTouch first.
            showAddCommentDialog(e.getAction());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssignApproverEvent(AssignApproverEvent e) {
        if (hashCode() == e.getSourceId())
            workflowService.assignApprover(e.getAction());
    }

    /**
     * Request codes: ACTION_SELECTED for the chooser result and REQUEST_STORAGE_PERMISSION for the
     * storage permission prompt.
     */
    private static final int ACTION_SELECTED = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 1000;

    @Override
    public void pickFile() {
        // API 33 and above go straight to the system chooser. Older versions need both read and
        // write storage permission; if either is missing, permission is asked for and the chooser
        // is left to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 直接启动文件选择器
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");  // 选择文件时限定类型，例如可以是 "image/*", "application/pdf" 等
            intent.addCategory(Intent.CATEGORY_OPENABLE);  // 过滤能够打开的文件类型
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), ACTION_SELECTED);
        } else {
            // 检查并请求权限
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                // 权限已授予，直接启动文件选择器
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");  // 选择文件时限定类型，例如可以是 "image/*", "application/pdf" 等
                intent.addCategory(Intent.CATEGORY_OPENABLE);  // 过滤能够打开的文件类型
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), ACTION_SELECTED);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission must be granted. After a denial nothing opens, and pickFile
        // has to be called again.
        if (requestCode == REQUEST_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
            if (allPermissionsGranted) {
                // 权限已授予，启动文件选择器
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), ACTION_SELECTED);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is taken as a picked file; the request and result codes are
        // not checked.
        if (data != null) {
            try {
                Uri sourceUri = data.getData();
                String fileName = "";
                // When no filesystem path can be resolved from the URI, the content is copied into
                // app files and fileName takes the copy's name. Otherwise fileName stays empty.
                if ((FileOpenUtil.getFilePathFromUri(getContext(), sourceUri) == null) ||
                        (FileOpenUtil.getFilePathFromUri(getContext(), sourceUri).isEmpty())) {
                    fileName = FileOpenUtil.copyUriToFiles(getContext(), sourceUri);
                }
                workflowService.attachContent(FileSaver.createContent(context, sourceUri), fileName);
            } catch (Exception e) {
                // Any failure while reading or copying ends in a snackbar message instead of an
                // attachment.
                showSnackBarText("文件为空或不存在");
            }
        }
    }

    /**
     * Opens the attachment list for the current case; the presenter gets the workflow time, action
     * title, current approver and workflow id.
     */
    public final void openAttachments() {
        AttachListFragment attachListFragment = new AttachListFragment();
        AttachListPresenter attachListPresenter = new AttachListPresenter(attachListFragment, workflowService.getWorkflowTime(), workflowService.getActionTitle(), workflowService.getCurrentApprover(),
                workflowService.getWorkflowId());
        attachListFragment.setPresenter(attachListPresenter);
        openFragment(attachListFragment);
    }

    /**
     * Opens the change notes for this case, keyed by workflow code and id.
     */
    public final void openChangeNotes() {
        ChangeNoteListFragment changeNoteListFragment = new ChangeNoteListFragment();
        ChangeNotePresenter changeNotePresenter = new ChangeNotePresenter(changeNoteListFragment, workflowService.getWorkflowCode(), workflowService.getId());
        changeNoteListFragment.setPresenter(changeNotePresenter);
        openFragment(changeNoteListFragment);
    }
}
