/*
 * Fragment that shows a schedule event as a vertical list of footer fields and a horizontal strip
 * of attendees, acting as the view half of a presenter pair. Clicks and EventBus events are
 * forwarded to ScheduleEventPresenter, and the presenter calls back through the ScheduleEventView
 * methods to refresh the adapters or to open editors and pickers. The field adapter is given
 * whatever presenter is set when initPresenterView runs. Image and file picks share the
 * selectedFieldName field: pickImage or pickFile records the field, may detour through a
 * permission request, and onActivityResult later uploads the chosen content under that field. The
 * lookup, multi-lookup and template subscribers act only on events whose id equals this fragment's
 * hashCode().
 */
package com.zaldator.m18schedule.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LookupEvent2;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.TemplateEvent;
import com.zaldator.m18mobile.ScheduleEventPresenter;
import com.zaldator.m18mobile.ScheduleEventView;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LookupResultEvent;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.adapter.AttendeeAdapter;
import com.zaldator.m18schedule.adapter.ScheduleEventFieldAdapter;
import com.zaldator.m18schedule.model.SchEventAtt;

import org.greenrobot.eventbus.Subscribe;

/**
 * Screen for displaying schedule event details
 */
public class ScheduleEventFragment extends BaseFragment3 implements ScheduleEventView {

    // UI Components - Top Bar
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_save)
    public ImageView ivSave;

    // Search filter (for template selection)
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;

    // Delete button
    @BindView(R.id.iv_schedule_delete)
    public ImageView ivDelete;

    // Footer fields RecyclerView
    @BindView(R.id.rv_footer)
    public RecyclerView rvFooter;

    // Attendees section
    @BindView(R.id.rv_attendee)
    public RecyclerView rvAttendee;
    @BindView(R.id.iv_add_attendee)
    public ImageView ivAddAttendee;

    // Presenter
    public ScheduleEventPresenter presenter;

    // Adapters
    public AppSettingFooterHorizontal footerAdapter;
    /**
     * Bound in initPresenterView with null data; refreshView and refreshAttendees replace its
     * contents with presenter.getEventAttachments().
     */
    public AttendeeAdapter attendeeAdapter;


    /**
     * Written by pickImage and pickFile before the picker opens and read by onActivityResult. A
     * result that arrives while it is still null is not uploaded. Nothing here resets it, so it
     * keeps the last picked field name.
     */
    public String selectedFieldName; // 存储当前正在上传文件的字段名

    /**
     * Static accessor that returns the given fragment's presenter field, the same value the
     * instance getPresenter override returns.
     */
    public static ScheduleEventPresenter getPresenter(ScheduleEventFragment fragment) {
        return fragment.presenter;
    }

    public void setPresenter(ScheduleEventPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18schedule_fragment_schedule_event;
    }

    /**
     * Wires every view once the layout is bound. Click handlers route to the private handlers
     * below, the footer list is vertical with a drawable divider, and the attendee list scrolls
     * horizontally. Both adapters start with null data until refreshView supplies the presenter's
     * lists.
     */
    @Override
    public void initPresenterView() {
        // Top bar
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(R.string.m18schedule_title_event);
        ivSave.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                presenter.showFooters();
            }
        });

        // Delete button
        ivDelete.setOnClickListener(this::onDeleteClick);

        // Footer section (template selection)
        sfvSearch.setHint(R.string.m18schedule_label_template);
        sfvSearch.setOnClickListener(this::onTemplateClick);

        // Footer fields RecyclerView
        rvFooter.setLayoutManager(new LinearLayoutManager(getContext()));
        // Disables nested scrolling, so this list does not dispatch nested scroll events to an
        // enclosing scrolling parent.
        rvFooter.setNestedScrollingEnabled(false);

        // Add divider decoration
        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        // The divider uses this module's drawable rather than the platform's default list divider.
        decoration.setDrawable(getResources().getDrawable(R.drawable.m18schedule_decoration_event_field));
        rvFooter.addItemDecoration(decoration);

        // ScheduleEventFieldAdapter is assignable to the AppSettingFooterHorizontal field, so it
        // extends that type. It receives this fragment and the presenter reference current at this
        // moment.
        footerAdapter = new ScheduleEventFieldAdapter(this, presenter, null);
        footerAdapter.bindToRecyclerView(rvFooter);

        // Attendees RecyclerView - horizontal scrolling
        rvAttendee.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        attendeeAdapter = new AttendeeAdapter(null);
        attendeeAdapter.bindToRecyclerView(rvAttendee);
        // Only clicks on child views registered inside an attendee row reach this listener, not
        // whole-row clicks. Each one starts the delete confirmation for that row's item.
        attendeeAdapter.setOnItemChildClickListener(this::onAttendeeChildClick);

        // Add attendee button
        ivAddAttendee.setOnClickListener(this::onAddAttendeeClick);
    }

    /**
     * Full redraw from presenter state. The save icon shows only when presenter.isEditable() is
     * true. The delete icon is VISIBLE when presenter.isLoading() returns true and GONE otherwise.
     * Both adapters then receive fresh lists. onLoadFinished calls this only after a successful
     * load.
     */
    @Override
    public void refreshView() {
        // Update UI based on editable state
        ivSave.setVisibility(presenter.isEditable() ? View.VISIBLE : View.GONE);
        ivDelete.setVisibility(!presenter.isLoading() ? View.GONE : View.VISIBLE);

        // Update footer
        footerAdapter.setNewData(presenter.getFooters());

        // Update attendees
        attendeeAdapter.setNewData(presenter.getEventAttachments());
    }

    /**
     * Narrower than refreshView: it reloads only the footer list and leaves the header icons and
     * attendees untouched. refreshAttendees does the same for the attendee strip.
     */
    @Override
    public void refreshFooters() {
        footerAdapter.setNewData(presenter.getFooters());
    }

    @Override
    public void refreshAttendees() {
        attendeeAdapter.setNewData(presenter.getEventAttachments());
    }

    /**
     * Redraws a single footer row through the adapter's refreshItem. onSavedHtmlEvent uses it
     * after storing new HTML for a field.
     */
    @Override
    public void updateFooter(AppSettingFooter footer) {
        footerAdapter.refreshItem(footer);
    }

    @Override
    public ScheduleEventPresenter getPresenter() {
        return presenter;
    }

    /**
     * Both success callbacks show a dialog with one button. Its confirm calls allowsBackPress(),
     * the same call the back icon makes.
     */
    @Override
    public void onSaveSuccess() {
        new DialogBuilder()
                .messageRes(R.string.m18schedule_message_save_successfully)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onSaveSuccessConfirm)
                .showInFragment(this);
    }

    @Override
    public void onDeleteSuccess() {
        new DialogBuilder()
                .messageRes(R.string.m18schedule_message_delete_successfully)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onDeleteSuccessConfirm)
                .showInFragment(this);
    }

    /**
     * Opens ImgKeyPictureActivity with the key passed under the extra name imgKey.
     */
    @Override
    public void showImgKeyPicture(String imgKey) {
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", imgKey);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Sends the field name and label to RichEditorActivity. The current HTML is added only when
     * non-empty, so an empty or null description leaves the html extra absent.
     */
    @Override
    public void openRichEditor(AppSettingFooter footer) {
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        bundle.putString("title", footer.getFieldLabel());
        if (!TextUtils.isEmpty(footer.getdDesc())) {
            bundle.putString("html", footer.getdDesc());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Only the field name is passed to SignatureActivity; no existing signature value is sent.
     */
    @Override
    public void openSignature(AppSettingFooter footer) {
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * On Android 13 (TIRAMISU) and later the image chooser opens at once with request code 26. On
     * older versions both storage permissions must already be granted. Otherwise they are
     * requested with code 1000, and onRequestPermissionsResult reopens the same chooser once every
     * permission is granted. The field name is recorded first in every branch.
     */
    @Override
    public void pickImage(AppSettingFooter footer) {
        this.selectedFieldName = footer.getFieldName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra("return-data", true);
            intent.addCategory(Intent.CATEGORY_OPENABLE); // 必须添加此类
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 26);
        } else {
            // 先检查权限
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // 有权限，直接打开文件选择器
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.putExtra("return-data", true);
                intent.addCategory(Intent.CATEGORY_OPENABLE); // 必须添加此类
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 26);
            } else {
                // 没有权限，请求权限
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        }
    }
    /**
     * Same flow as pickImage, but it accepts any MIME type, uses result code 1 and permission code
     * 100001. As a result onActivityResult sends this pick to uploadFile instead of
     * uploadAttachment.
     */
    @Override
    public void pickFile(AppSettingFooter footer) {
        this.selectedFieldName = footer.getFieldName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE); // 必须添加此类
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
        } else {
            // 先检查权限
            if (ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                // 有权限，直接打开文件选择器
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE); // 必须添加此类
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
            } else {
                // 没有权限，请求权限
                requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100001);
            }
        }
    }


    // Event handlers

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onSaveSuccessConfirm(ConfirmDialog y) {
        allowsBackPress();
    }

    private void onDeleteSuccessConfirm(ConfirmDialog y) {
        allowsBackPress();
    }

    private void onDeleteClick(View view) {
        confirmDeleteEvent();
    }

    private void onTemplateClick(View view) {
        presenter.hideProgress();
    }

    private void onAddAttendeeClick(View view) {
        presenter.addFooter();
    }

    /**
     * Looks up the tapped row's item by adapter position and hands it to the confirmation dialog.
     */
    private void onAttendeeChildClick(BaseQuickAdapter adapter, View view, int position) {
        SchEventAtt item = attendeeAdapter.getItem(position);
        confirmDeleteAttendee(item);
    }

    /**
     * EventBus delivers this on the main thread to every registered subscriber. The requester hash
     * must equal this fragment's hashCode(), so results requested by other screens are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupResultEvent event) {
        if (event.getRequesterHashCode() != hashCode()) {
            return;
        }
        presenter.setEventListener(event);
    }

    /**
     * Multi-select lookup results are matched on getSourceId() and passed to
     * presenter.onLookupResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchMultipleEvent(LookupEvent2 event) {
        if (event.getSourceId() != hashCode()) {
            return;
        }
        presenter.onLookupResult(event);
    }

    /**
     * Template picks are matched on getHashCode() and passed to presenter.setFooterListener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTemplateSearchEvent(TemplateEvent event) {
        if (event.getHashCode() != hashCode()) {
            return;
        }
        presenter.setFooterListener(event);
    }

    /**
     * Unlike the three subscribers above, this one has no hashCode check, so it acts on every
     * SavedHtmlEvent it receives. The HTML is stored under the event's field name, and then that
     * footer's row is redrawn through getFooter(fieldName).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        String fieldName = event.getFieldName();
        this.presenter.putExtra(fieldName, event.getHtml());
        updateFooter(this.presenter.getFooter(fieldName));
    }

    // Confirmation dialogs

    private void confirmDeleteEvent() {
        // The message is a string resource formatted with presenter.getFooterText(). Confirming
        // calls presenter.resetFooters(), and the cancel button has no callback.
        String message = getString(R.string.m18schedule_message_delete_event,
                presenter.getFooterText());
        new DialogBuilder()
                .messageText(message)
                .positiveResWithCallback(R.string.m18base_btn_confirm, this::onEventDeleteConfirm)
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    private void onEventDeleteConfirm(ConfirmDialog y) {
        presenter.resetFooters();
    }

    private void confirmDeleteAttendee(SchEventAtt item) {
        // A null item shows no dialog and calls nothing on the presenter.
        if (item == null) {
            return;
        }
        String message = getString(R.string.m18schedule_message_delete_attendee, item.getDesc());
        // The lambda captures the tapped item, so the confirm callback acts on that object even if
        // the adapter's list changes while the dialog is open.
        new DialogBuilder()
                .messageText(message)
                .positiveResWithCallback(R.string.m18base_btn_confirm, y -> onAttendeeDeleteConfirm(item, y))
                .negativeRes(R.string.m18base_btn_cancel)
                .showInFragment(this);
    }

    private void onAttendeeDeleteConfirm(SchEventAtt item, ConfirmDialog y) {
        presenter.addEventAttachment(item);
    }

    /**
     * During a load both header icons become INVISIBLE, which keeps their layout space.
     * onLoadFinished calls refreshView only when success is true, so this method does not restore
     * them after a failed load.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        // Hide save/delete buttons while loading
        ivSave.setVisibility(View.INVISIBLE);
        ivDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFinished(boolean success, String message) {
        super.onLoadFinished(success, message);
        if (success) {
            refreshView();
        }
    }

    /**
     * footerAdapter is assigned only in initPresenterView, so that method must have run before
     * this call to releaseHtmlFields.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        footerAdapter.releaseHtmlFields();
    }

    /**
     * Routes picker results by request code. Code 26 uploads through presenter.uploadAttachment
     * and code 1 through presenter.uploadFile, both under selectedFieldName. resultCode is not
     * checked; results with null data, or with no recorded field, are skipped. Any exception while
     * resolving or copying the URI shows a toast instead of uploading. super runs afterwards for
     * every request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 26 && data != null && selectedFieldName != null) {
            Uri uri = data.getData();
            try {
                // The copied path is only used when the URI has no direct file path
                String filePath = "";
                // When the URI resolves to no direct path (null or empty), copyUriToFiles makes a
                // local copy and that copy's path is sent. When a direct path exists, filePath
                // stays empty and only the Content carries the URI.
                if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                    filePath = FileOpenUtil.copyUriToFiles(getContext(), uri);
                }
                Content fileBytes = new Content();
                fileBytes.setUri(uri);
                // The name is the URI's last path segment. For content URIs this can be a provider
                // id rather than the file's display name.
                fileBytes.setName(uri.getLastPathSegment());
                presenter.uploadAttachment(selectedFieldName, fileBytes, filePath);
            } catch (Exception e) {
                showToastText("文件为空或不存在");
            }
        }else if(requestCode == 1 && data != null && selectedFieldName != null){
            // Like the image branch, the file branch requires selectedFieldName to be non-null before uploading.
            Uri uri = data.getData();
            try {
                // The copied path is only used when the URI has no direct file path
                String filePath = "";
                if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                    filePath = FileOpenUtil.copyUriToFiles(getContext(), uri);
                }
                Content fileBytes = new Content();
                fileBytes.setUri(uri);
                fileBytes.setName(uri.getLastPathSegment());
                presenter.uploadFile(selectedFieldName, fileBytes, filePath);
            } catch (Exception e) {
                showToastText("文件为空或不存在");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Resumes a pick that was waiting on permissions. Code 1000 reopens the image chooser (result
     * 26), and code 100001 reopens the any-type chooser (result 1). An empty grantResults array,
     * which Android delivers when the request is interrupted, or any denied entry means nothing
     * further happens here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1000) {
            // 检查权限是否被授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean allPermissionsGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
                if (allPermissionsGranted) {
                    // 权限已授予，打开文件选择器
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.putExtra("return-data", true);
                    intent.addCategory(Intent.CATEGORY_OPENABLE); // 必须添加此类
                    startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 26);
                }
            }
        } else if (requestCode == 100001) {
            // 检查权限是否被授予
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean allPermissionsGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
                if (allPermissionsGranted) {
                    // 权限已授予，打开文件选择器
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE); // 必须添加此类
                    startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1);
                }
            }
        }

    }
}
