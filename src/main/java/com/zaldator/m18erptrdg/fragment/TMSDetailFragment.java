/*
 * Shows a TMS task's footer fields as rows in a RecyclerView and turns row actions into editor
 * screens or pickers whose results go to the presenter. initPresenterView wires the back, save and
 * cancel controls and builds the adapter, so setPresenter must run before it. The rich text and
 * signature screens report back through a SavedHtmlEvent matched by this layout's id. The file and
 * image pickers report back through onActivityResult. The fieldName field links each picker launch
 * to its later result.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.TMSTaskInfoAdapter;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.TaskEditCallback;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.BaseFragment3;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.TMSDetailPresenter;
import com.luck.picture.lib.PictureSelector;
import com.zaldator.m18mobile.FooterListView;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LookupEvent2;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class TMSDetailFragment extends BaseFragment3 implements FooterListView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.rv_edit_table)
    public RecyclerView rvEditTable;
    /**
     * Created in initPresenterView and null before it, so setFooters and moveFooterUp need that
     * setup to have run.
     */
    public TMSTaskInfoAdapter adapter;

    public TMSDetailPresenter presenter;
    /**
     * Set by the callbacks that start image or file selection and read when the result arrives;
     * each new request overwrites it, so a late result is filed under the newer field.
     */
    public String fieldName;

    /**
     * Request code that onActivityResult matches to read a multi-item result through
     * PictureSelector.
     */
    public int imageRequestCode = 1;
    /**
     * 根据图片路径转换为Uri
     *
     * @param context content
     * @param path img path
     * @return uri
     */
    public static Uri getImageUriFromPath(Context context, String path) {
        Uri mediaMatroixUri = null;
        ContentResolver contentResolver = context.getContentResolver();
        // 先看系统有没图片
        Cursor cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID},
                MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            mediaMatroixUri = Uri.parse("content://media/external/images/media");
            mediaMatroixUri = Uri.withAppendedPath(mediaMatroixUri, "" + id);
        } else {
            // 无则添加到本地资源库
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            // No matching row, so a new MediaStore row is inserted for the path; insert can return
            // null, and that null is then returned.
            mediaMatroixUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Closed only after the id has been read; this runs whether or not a row matched.
        if (cursor != null) {
            cursor.close();
        }
        return mediaMatroixUri;
    }

    public void setPresenter(TMSDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tms_task_edit;
    }

    @Override
    public boolean allowsBackPress() {
        // With unsaved changes this shows a confirm dialog and returns true; confirming runs
        // onCloseConfirmed. Without changes the base class decides.
        if (presenter.hasUnsavedChanges()){
            new DialogBuilder().titleText("")
                    .messageRes(R.string.m18erptrdg_warning_for_tran_close)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, y -> onCloseConfirmed(y))
                    .negativeRes(R.string.m18base_btn_cancel)
                    .showInFragment(this);
        }else {
            return super.allowsBackPress();
        }
        return true;
    }

    private void onCloseConfirmed(ConfirmDialog dialog) {
        // Changes are discarded before allowsBackPress runs again, so the second pass takes the
        // base-class path if hasUnsavedChanges now reports false.
        presenter.discardChanges();
        dialog.dismiss();
        allowsBackPress();
    }



    @Override
    public void onLoadFinished(boolean refresh, String message) {
        super.onLoadFinished(refresh, message);
    }

    @Override
    public void setFooters(List<AppSettingFooter> items) {
        // A null or empty list shows the adapter's empty state instead of rows.
        if (items == null || items.isEmpty()){
            adapter.showEmpty();
        } else {
            adapter.setNewData(items);
        }
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(presenter.getName());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon repeats the unsaved-changes prompt from allowsBackPress, so the
                // icon and the system back action behave alike.
                if (presenter.hasUnsavedChanges()){
                    new DialogBuilder().titleText("")
                    .messageRes(R.string.m18erptrdg_warning_for_tran_close)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, y -> onCloseConfirmed(y))
                    .negativeRes(R.string.m18base_btn_cancel)
                    .showInFragment(TMSDetailFragment.this);
                }else {
                    allowsBackPress();
                }
            }
        });
        // A load error only shows a message; the rest of the screen setup still runs.
        if (presenter.hasLoadError()){
            new DialogBuilder().titleText("")
                    .messageRes(R.string.m18erptrdg_tip_error1)
                    .positiveRes(R.string.m18base_btn_confirm)
                    .showInFragment(this);
        }
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.save();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the changes without a prompt and then runs the back-press logic.
                presenter.discardChanges();
                allowsBackPress();
            }
        });
        // The adapter starts with no data; rows arrive later through setFooters. The footer count
        // and item types are set after binding to the RecyclerView.
        adapter = new TMSTaskInfoAdapter(null, presenter, this);
        rvEditTable.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(rvEditTable);
        adapter.setFooterCount(presenter.getFooterCount());
        adapter.registerItemTypes();

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void addFooter(AppSettingFooter footer) {
        // Opens the rich text editor. containId carries this layout's id, which onSavedHtmlEvent
        // checks, and existing HTML is passed only when the field's description is non-empty.
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        bundle.putString("title", footer.getFieldLabel());
        bundle.putString("module", "TMS");
        bundle.putInt("containId", R.layout.m18erptrdg_fragment_tms_task_edit);
        if (!TextUtils.isEmpty(footer.getdDesc())) {
            Log.e("htmlContent", footer.getdDesc());
            bundle.putString("html", footer.getdDesc());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void removeFooter(AppSettingFooter footer) {
        fieldName = footer.getFieldName();
        // The listener captures fieldName through the field, not a local. The reported size is the
        // byte length of the whole URI content read into memory.
        setmOnSelectImageListener(new MediaPickerFragment.ImageSelectListener() {
            @Override
            public void onImageSelected(String imgPath, Uri uri) {
                int fileSize = FileOpenUtil.readBytesFromUri(context, uri).length;
                presenter.addImage(fieldName, imgPath, fileSize, uri);
            }
        });
    }

    @Override
    public TMSDetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void updateFooter(AppSettingFooter footer) {
        fieldName = footer.getFieldName();

        // On API 33 and above the chooser opens without a storage permission check. Below that,
        // read and write must both be granted, or a request is made with code 100001 and
        // onRequestPermissionsResult opens the chooser later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);


        }else {

            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // 已获得权限

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);

            } else {
                // 请求权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100001);
            }

        }

    }

    @Override
    public void moveFooterUp(AppSettingFooter footer) {
        adapter.refreshItem(footer);
    }

    @Override
    public void syncTask(TMSTask task, String fieldName) {
        // Opens the edit screen with a callback that carries the task and the field being edited.
        TMSDetailEditFragment fragment = new TMSDetailEditFragment();
        fragment.setPresenter(new TaskEditCallback(fragment, task, fieldName));
        pushFragment(fragment);
    }
    public final String getDisplayName(Uri uri) {
        Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            // Falls back to the Uri path when the query gives no cursor, no row or no DISPLAY_NAME column.
            return uri.getPath();
        } else {
            try {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (cursor.moveToFirst() && index != -1) {
                    return cursor.getString(index);
                } else {
                    return uri.getPath();
                }
            } finally {
                cursor.close();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == imageRequestCode && data != null) {
            for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                Uri imageUri;
                if (!localMedia.getPath().startsWith("content")) {
                    imageUri = getImageUriFromPath(context, localMedia.getPath());
                } else {
                    imageUri = Uri.parse(localMedia.getPath());
                }
                // Each selected item is added under the same fieldName, with the picker's file
                // name and size.
                presenter.addImage(fieldName, localMedia.getFileName(), localMedia.getSize(), imageUri);
            }
        }else if (requestCode == 10086 && data != null) {

            // Any exception while resolving or reading the chosen file shows a snackbar message
            // and adds nothing.
            try {
                Uri uri = data.getData();
                // 获取文件路径
                String path = FileOpenUtil.getFilePathFromUri(context, uri);

                // Holds the display name only when no file path resolves from the URI; an empty
                // value keeps the name that FileSaver put on the content.
                String versionCode = "";
                if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                    versionCode = getDisplayName(uri);
                }

                com.torrivia.scopestorage.core.bean.Content content = FileSaver.createContent(context, uri);
                if (!versionCode.isEmpty()) content.name = versionCode;
                presenter.addFile(fieldName, content, path);
            }catch (Exception e){
                showSnackBarText("文件为空或不存在");
            }



        }else if (requestCode == 100 && data != null) {
            // Request code 100 uses the display name as the path and the full byte count read from
            // the URI as the size.
            String path = getDisplayName(data.getData());
            int fileSize = FileOpenUtil.readBytesFromUri(context, data.getData()).length;
            presenter.addImage(fieldName, path, fileSize, data.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        // Only events whose source id equals this fragment's hashCode are handled, so lookups
        // raised by other screens are ignored.
        if (event.getSourceId() == hashCode()) {
            presenter.onLookupSearch(event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100001:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay! Do the
                    // task you need to do.
                    boolean isAllGranted = true;
                    // Opens the chooser only when every requested permission was granted;
                    // otherwise nothing happens.
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            isAllGranted = false;
                            break;
                        }
                    }
                    if (isAllGranted) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {

        // Events carrying another containId belong to other screens and are ignored.
        if (event.getContainId() == R.layout.m18erptrdg_fragment_tms_task_edit) {

            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

            String path = event.getFieldName();

            AppSettingFooter preItem = presenter.findFooter(path);
            // Because && binds tighter than ||, a field counts as a signature when its name
            // contains "Signature" or its display mode contains "signature" in any case. Only a
            // non-null bitmap is saved for such a field.
            if (preItem.getFieldName()!=null && preItem.getFieldName().contains("Signature") || preItem.getDisplayAs().toLowerCase(Locale.ROOT).contains("signature")){

                Bitmap bitmap = event.getBitmap();
                if (bitmap != null) {
                    presenter.saveSignature(preItem, bitmap);
                }
            }else {
                presenter.saveFooterValue(preItem, event.getHtml(), event.getHtml());
            }


            // Images from the editor are merged into the current data's image map, and any entry
            // with the same key is replaced.
            if (!event.getImgMap().isEmpty()) {
                presenter.getCurrentData().getImgMap().putAll(event.getImgMap());
            }
            // Redraws the edited row so it shows the saved value.
            moveFooterUp(preItem);
        }

    }

    @Override
    public void refreshFooters() {
        // Reuses the back-press logic, including the unsaved-changes prompt.
        allowsBackPress();
    }

    @Override
    public void selectFooter(AppSettingFooter footer) {
        // Opens the signature screen, tagged with the same containId that onSavedHtmlEvent checks.
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        bundle.putInt("containId", R.layout.m18erptrdg_fragment_tms_task_edit);
        bundle.putString("module", "TMS");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
