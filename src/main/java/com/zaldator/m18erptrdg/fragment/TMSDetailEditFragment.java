/*
 * Shows a task's editable detail fields in a RecyclerView and handles the attachment, signature
 * and rich-text editing those rows start. The adapter is built from the TmsTaskView presenter and
 * this fragment, and the overridden FooterView methods open an image listener, a system file
 * picker, SignatureActivity or RichEditorActivity. Results return by different paths: picked
 * images through the image listener, picked files through onActivityResult, and signatures and
 * rich text as a SavedHtmlEvent filtered by this layout's id. selectedPosition and fieldName carry
 * the row and field from the launching call to the result handler.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.TMSDetailEditAdapter;
import com.zaldator.m18erptrdg.bean.TMS.TMSDetailEdit;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.TmsTaskView;
import com.zaldator.m18mobile.FooterView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.LookupEvent2;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TMSDetailEditFragment extends MediaPickerFragment implements FooterView {

    /**
     * Set through setPresenter before initPresenterView, which reads the title, details and
     * editable flag from it.
     */
    public TmsTaskView presenter;

    public TMSDetailEditAdapter adapter;
    @BindView(3987)
    public ImageView ivBack;
    @BindView(4378)
    public RecyclerView recyclerView;
    @BindView(4653)
    public TextView tvTitle;
    /**
     * Row and field of the pending pick. onEdit and onMoveUp set both, onMoveDown sets only the
     * row, and a newer launch overwrites the values an earlier pending result would use.
     */
    public int selectedPosition = 0;
    public String fieldName;

    public TMSDetailEditFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_tms_detail_edit;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }


    @Override
    public void showDetail(TMSDetailEdit detail) {
        adapter.refreshItem(detail);
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(presenter.getName());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowsBackPress();
            }
        });

        adapter = new TMSDetailEditAdapter(presenter, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        // Photo controls are shown only when the presenter reports the task as editable; the rows
        // come from presenter.getDetails().
        adapter.setShowPhoto(presenter.isEditable());

        List<TMSDetailEdit> footerList = presenter.getDetails();
        adapter.setNewData(footerList);
    }

    @Override
    public void onEdit(AppSettingFooter footer, final int position) {
        selectedPosition = position;
        fieldName = footer.getFieldName();
        // The listener captures position now but reads fieldName when the image arrives, so a
        // later onEdit or onMoveUp in between changes the field the attachment is saved under. The
        // size passed is the byte length of the whole file read from the uri.
        setmOnSelectImageListener(new ImageSelectListener() {
            @Override
            public void onImageSelected(String filePath, Uri uri) {
                byte[] bytes = FileOpenUtil.readBytesFromUri(context, uri);
                presenter.saveAttachment(fieldName, filePath, bytes.length, uri, position);
            }
        });
    }

    @Override
    public void clearSelection() {
        // Asks only for fine and coarse location access, under request code 100000.
        // onRequestPermissionsResult here acts on code 1001 alone, so this result reaches only the
        // base class.
        String[] locationPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        requestPermissions(locationPermission, 100000);
    }


    @Override
    public void onMoveUp(AppSettingFooter footer, int position) {
        selectedPosition = position;
        fieldName = footer.getFieldName();
        // From API 33 (TIRAMISU) the picker opens without a storage check. Below that, both read
        // and write storage must be granted; if either is missing, they are requested under 1001
        // and the picker opens from onRequestPermissionsResult. Request code 10086 routes the
        // chosen file to onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
        } else if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
        }
    }

    @Override
    public void onMoveDown(AppSettingFooter footer, int position) {
        selectedPosition = position;
        // containId carries this layout's id, so onSavedHtmlEvent accepts only results started
        // here. The returned bitmap is stored at selectedPosition.
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        bundle.putInt("containId", R.layout.m18erptrdg_fragment_tms_detail_edit);
        bundle.putString("module", "TMS");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onRemove(AppSettingFooter footer) {
        final Intent intent = new Intent(requireContext().getApplicationContext(), RichEditorActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        bundle.putString("title", footer.getFieldLabel());
        bundle.putString("module", "TMS");
        bundle.putInt("containId", R.layout.m18erptrdg_fragment_tms_detail_edit);
        // For a field with an empty getdDesc, no html extra is sent and the editor receives no
        // existing text.
        if (!TextUtils.isEmpty(footer.getdDesc())) {
            bundle.putString("html", footer.getdDesc());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void setPresenter(TmsTaskView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10086 with returned data is handled; resultCode is not checked. path is
        // filled only when the uri does not resolve to a file path, and then holds the copied
        // file's path. The content itself comes from FileSaver.createContent, and any exception
        // ends in a snackbar.
        if (data != null && (requestCode == 10086)) {
            try {
                Uri uri = data.getData();
                String path = "";
                // Without a direct file path the content is copied into app files first
                if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                    path = FileOpenUtil.copyUriToFiles(getContext(), uri);
                }
                presenter.uploadAttachment(fieldName, FileSaver.createContent(context, uri), path, selectedPosition);
            } catch (Exception e) {
                showSnackBarText("文件为空或不存在");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1001) {
            // The picker opens only if every requested permission is granted. E.g. results
            // GRANTED, DENIED leave it closed, with no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean allPermissionsGranted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }

                if (allPermissionsGranted) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
                }
            }
        }
    }

    /**
     * Lookup events arrive on the main thread and are handed to the presenter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        presenter.setListener(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        // Only events tagged with this layout's id, as set by onMoveDown and onRemove, are
        // handled. The event's field name finds the footer. A field name containing Signature
        // (case-sensitive) or a display type containing signature in any case, e.g. SIGNATURE,
        // takes the bitmap branch. Locale.ROOT keeps the lowercasing independent of the device
        // language. Images from the event are merged into the task's map in both branches.
        if (event.getContainId() == R.layout.m18erptrdg_fragment_tms_detail_edit) {
            String html = event.getFieldName();
            AppSettingFooter footer = presenter.findFooter(html);
            if ((footer.getFieldName() != null && footer.getFieldName().contains("Signature"))
                    || footer.getDisplayAs().toLowerCase(Locale.ROOT).contains("signature")) {
                Bitmap bitmap = event.getBitmap();
                if (bitmap != null) {
                    presenter.setFooterImage(footer, bitmap, selectedPosition);
                }
            } else {
                presenter.setFooterText(footer, event.getHtml(), event.getHtml());
            }
            if (!event.getImgMap().isEmpty()) {
                presenter.getTask().getImgMap().putAll(event.getImgMap());
            }
        }
    }
}
