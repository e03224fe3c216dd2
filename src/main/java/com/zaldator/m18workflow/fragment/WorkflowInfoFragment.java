/*
 * Shows a workflow's information form as a divided list of fields and forwards edits to a
 * WorkflowInfoPresenter. The presenter loads the form, and the fragment draws it through
 * showFooters and refreshFooter. Image or file picks, signatures, rich-text edits and lookups come
 * back through listeners or EventBus events keyed by field name. Save and entity-refresh requests
 * also arrive as events, and a successful save shows a dialog that reloads on confirm.
 * setPresenter must be called before initPresenterView.
 */
package com.zaldator.m18workflow.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.LookupHandledEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.OnDialogConfirmListener;
import com.zaldator.m18mobile.RefreshEntityEvent;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.WorkflowInfoPresenter;
import com.zaldator.m18mobile.WorkflowInfoSaveEvent;
import com.zaldator.m18mobile.WorkflowInfoView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.adapter.WorkflowInfoAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class WorkflowInfoFragment extends MediaPickerFragment implements WorkflowInfoView {

    @BindView(R.id.rv_log)
    public RecyclerView rvLog;

    public WorkflowInfoPresenter presenter;
    public WorkflowInfoAdapter adapter;
    /**
     * Field that the next picked image or file is uploaded to. The listeners read it when they
     * fire, not when they are set.
     */
    public String fieldName;

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_recycleview;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.m18workflow_decoration));

        rvLog.setLayoutManager(new LinearLayoutManager(context));
        rvLog.addItemDecoration(divider);
        // The adapter starts empty and gets its rows through showFooters.
        adapter = new WorkflowInfoAdapter(null, presenter, this);

        adapter.bindToRecyclerView(rvLog);
        presenter.loadForm();
    }

    public void setPresenter(WorkflowInfoPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reloads through loadForm, while the event and dialog paths below call load instead.
     */
    public void reloadInfo() {
        presenter.loadForm();
    }

    @Override
    public void showFooters(List<AppSettingFooter> footers) {
        // The adapter is put in disabled mode before anything is shown, on both the empty and the
        // filled path.
        adapter.setDisabled(true);
        if (footers == null || footers.isEmpty()) {
            // A null or empty list shows the tip layout as the empty view instead of setting data.
            adapter.setEmptyView(R.layout.m18base_adapter_empty_view_tip);
        } else {
            adapter.setNewData(footers);
        }
    }

    @Override
    public void refreshFooter(AppSettingFooter f) {
        adapter.refreshItem(f);
    }

    @Override
    public void selectImage(AppSettingFooter f) {
        this.fieldName = f.getFieldName();
        setmOnSelectImageListener(new ImageSelectListener() {
            @Override
            public void onImageSelected(String mimeType, Uri uri) {
                // The picked image is read into a byte array from the Uri and uploaded under the
                // stored field name.
                presenter.uploadAttachment(fieldName, FileOpenUtil.readBytesFromUri(context, uri), mimeType);
            }
        });
    }

    @Override
    public void selectFile(AppSettingFooter f) {
        this.fieldName = f.getFieldName();
        setmOnSelectFileListener(new FileSelectListener() {
            @Override
            public void onFileSelected(Content content, String mimeType) {
                presenter.uploadContent(fieldName, content, mimeType);
            }

            @Override
            public void onFileError() {
                // On a file error only a snackbar is shown and nothing is uploaded.
                showSnackBarText(getString(R.string.m18base_label_file_empty));
            }
        });
    }

    @Override
    public void openSignature(AppSettingFooter f) {
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", f.getFieldName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showImage(String imgKey) {
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", imgKey);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        // Only lookups whose source id equals this fragment's hashCode are handled. A
        // LookupHandledEvent is posted before the presenter applies the choice.
        if (event.getSourceId() != hashCode()) return;
        EventBus.getDefault().post(new LookupHandledEvent());
        presenter.onLookupSelected(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkflowInfoSaveEvent(WorkflowInfoSaveEvent event) {
        // Events whose isSaveRequest is false are ignored.
        if (event.isSaveRequest()) {
            presenter.save();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        String fieldName = event.getFieldName();
        // The same html is passed for both value arguments. The footer is looked up again
        // afterwards, so the redraw uses its state after the change.
        presenter.onValueChanged(presenter.findFooter(fieldName), event.getHtml(), event.getHtml());
        refreshFooter(presenter.findFooter(fieldName));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEntityEvent(RefreshEntityEvent event) {
        // Any RefreshEntityEvent triggers a reload; the event's content is not checked.
        presenter.load();
    }

    @Override
    public void openRichEditor(AppSettingFooter footer) {
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        bundle.putString("title", footer.getFieldLabel());
        // HTML goes to the editor only when the description is non-empty. The edited text returns
        // through onSavedHtmlEvent under the same field name.
        if (!TextUtils.isEmpty(footer.getdDesc())) bundle.putString("html", footer.getdDesc());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is assigned in initPresenterView, so that method must have run before the
        // fragment is destroyed.
        adapter.releaseHtmlFields();
    }

    @Override
    public void showSaveSuccess() {
        new DialogBuilder()
                .messageRes(R.string.m18base_message_save_success)
                .positiveResWithCallback(R.string.m18base_btn_confirm, new OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(@NotNull ConfirmDialog dialog) {
                        // The data is reloaded only after the user confirms the success dialog.
                        presenter.load();
                    }
                })
                .showInFragment(this);
    }

}
