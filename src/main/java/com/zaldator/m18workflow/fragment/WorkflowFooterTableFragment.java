/*
 * Shows one workflow footer table as a list of editable fields and passes field actions to a
 * FooterController. Adapter actions such as picking a file or image, opening the rich-text editor
 * or the signature pad, or starting a lookup first record the row position. Results that arrive
 * later through listeners or EventBus events are applied to that position. setPresenter must be
 * called before initPresenterView.
 */
package com.zaldator.m18workflow.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FooterController;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.LookupHandledEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.WorkflowFooterView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.adapter.WorkflowFooterAdapter;
import com.zaldator.m18workflow.model.WorkflowFooter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class WorkflowFooterTableFragment extends MediaPickerFragment implements WorkflowFooterView {

    @BindView(R.id.rv_log)
    public RecyclerView rvLog;

    public FooterController presenter;
    public WorkflowFooterAdapter adapter;
    public String fieldName;
    /**
     * Row that the next asynchronous result applies to. It starts at 1 and is overwritten by each
     * selectFile, selectImage, selectLookup, openRichEditor and openSignature call.
     */
    public int position = 1;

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
        rvLog.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this fragment as its view callback along with the presenter; it starts
        // empty and showFooters replaces its whole list.
        adapter = new WorkflowFooterAdapter(null, this, presenter);
        adapter.bindToRecyclerView(rvLog);
        presenter.onRefresh();
    }

    public void setPresenter(FooterController presenter) {
        this.presenter = presenter;
    }

    public void applyJsonObject(JSONObject jsonObject) {
        presenter.onJsonResult(jsonObject);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        // Only events whose source id equals this fragment's hashCode are handled. The handled
        // notice is posted before the presenter applies the result at the stored position.
        if (event.getSourceId() != hashCode()) return;
        EventBus.getDefault().post(new LookupHandledEvent());
        presenter.onLookupResult(event, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        // This local shadows the field because the event carries its own field name.
        // openRichEditor therefore stores only the position, and the same html is passed for both
        // value arguments.
        String fieldName = event.getFieldName();
        presenter.renderValue(presenter.findFooter(fieldName, position), event.getHtml(), event.getHtml(), position);
        // The row is redrawn from the presenter's footer at the stored position after the value is
        // rendered.
        refreshFooter(presenter.getWorkflowFooter(position));
    }

    @Override
    public void showFooters(List<WorkflowFooter> footers) {
        adapter.setNewData(footers);
    }

    @Override
    public void refreshFooter(WorkflowFooter footer) {
        adapter.refreshFooter(footer);
    }

    @Override
    public void selectFile(AppSettingFooter f, int position) {
        this.position = position;
        fieldName = f.getFieldName();
        // The listener reads the fieldName field when it fires, while position inside it is the
        // argument passed to this call.
        setmOnSelectFileListener(new FileSelectListener() {
            @Override
            public void onFileSelected(Content content, String mimeType) {
                presenter.onFileSelected(fieldName, content, mimeType, position);
            }

            @Override
            public void onFileError() {
                // On a file error only a snackbar is shown and the presenter is not called.
                showSnackBarText(getString(R.string.m18base_label_file_empty));
            }
        });
    }

    @Override
    public void selectImage(AppSettingFooter f, int position) {
        this.position = position;
        fieldName = f.getFieldName();
        setmOnSelectImageListener(new ImageSelectListener() {
            @Override
            public void onImageSelected(String mimeType, Uri uri) {
                // The whole image is read into a byte array from the Uri before it is handed to
                // the presenter.
                presenter.onImageSelected(fieldName, FileOpenUtil.readBytesFromUri(context, uri), mimeType, position);
            }
        });
    }

    @Override
    public void openRichEditor(AppSettingFooter f, int position) {
        this.position = position;
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", f.getFieldName());
        bundle.putString("title", f.getFieldLabel());
        // Existing HTML is sent only when the description is non-empty, so a null or empty
        // description opens the editor blank.
        if (!TextUtils.isEmpty(f.getdDesc())) bundle.putString("html", f.getdDesc());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openSignature(AppSettingFooter f, int position) {
        this.position = position;
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", f.getFieldName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void selectLookup(AppSettingFooter f, int position) {
        // Only the position is stored here; the chosen value arrives later in onLookupSearchEvent,
        // which reads it.
        this.position = position;
    }

    @Override
    public void showImage(String imgKey) {
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", imgKey);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
