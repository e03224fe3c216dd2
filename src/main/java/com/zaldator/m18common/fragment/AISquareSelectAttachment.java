/*
 * Lists the current chat's attachments, which it reads from the activity's ChatDataStore, and lets
 * the user pick a new file. pickFile opens a system file chooser. onActivityResult turns the
 * picked URI into a file path, builds an Attachment from it and pushes an AttachFragment for it.
 * The list is read again after a removal and whenever an IntHolder event arrives.
 * initPresenterView must create the adapter before refreshList runs, because refreshList uses it.
 */
package com.zaldator.m18common.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.fragment.AttachFragment;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.AISquareAttachmentAdapter;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.AttachFragmentPresenter;
import com.zaldator.m18mobile.AttachmentRemoveListener;
import com.zaldator.m18mobile.ChatDataStore;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.ImageUtil;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.MediaPickerFragment;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * 選擇附件
 */
public class AISquareSelectAttachment extends MediaPickerFragment implements AttachmentRemoveListener {

    /**
     * These view fields are filled by AISquareSelectAttachment_ViewBinding from R.id.iv_back,
     * R.id.file_list and R.id.tv_title.
     */
    @BindView(4000)
    public ImageView ivBack;
    @BindView(3859)
    public RecyclerView fileList;
    @BindView(4556)
    public TextView tvTitle;

    /**
     * Stays null until initPresenterView runs, so refreshList cannot run earlier.
     */
    public AISquareAttachmentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_asiquare_select_attachment;
    }

    @Override
    public void pickFile() {
        // On Android 13 and later, the chooser opens without a storage permission check. Earlier
        // versions need both read and write external storage permissions, or they request both
        // with code 10000 instead of opening the chooser. The result comes back under request code
        // 1086.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1086);
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 1086);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
            }
        }
    }

    /**
     * Returns a new DefaultPresenter on every call.
     */
    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return new DefaultPresenter();
    }

    /**
     * Replaces the adapter's data with the attachment list held in the activity's ChatDataStore.
     */
    public void refreshList() {
        adapter.setNewData(getActivityConfig(ChatDataStore.class).getAttachments());
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(getString(R.string.m18common_aisquare_option4));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AISquareSelectAttachment.this.allowsBackPress();
            }
        });
        fileList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with no data. This fragment is passed in as the listener that removeAttachment
        // serves.
        adapter = new AISquareAttachmentAdapter(this, null);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.m18common_adapter_aisquare_recycle_view_footer, null);

        adapter.setFooterView(footerView);
        // The footer is set before the adapter is bound to the list, and refreshList then loads
        // the rows.
        adapter.bindToRecyclerView(fileList);
        refreshList();

    }

    @Override
    public void removeAttachment(Attachment item) {
        // Removes the item from the shared store's list and then reloads the rows from that list.
        getActivityConfig(ChatDataStore.class).getAttachments().remove(item);
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only results for request code 1086 with non-null data are handled, and resultCode is not
        // checked.
        if (requestCode == 1086) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    String path = FileOpenUtil.getFilePathFromUri(getContext(), uri);
                    // If the URI cannot be resolved to a file path, its content is copied into app
                    // files, and the copy's path is used. Any exception in this block shows a
                    // snackbar instead.
                    if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                        path = FileOpenUtil.copyUriToFiles(getContext(), uri);
                    }
                    String fileName = FileSaver.createContent(context, uri).getName();
                    // The new attachment gets size 0, empty strings for the other two values, and
                    // the current login code.
                    Attachment attachment = ImageUtil.createAttachment(fileName, 0L, "", "", AccountProvider.getAccount().getLoginCode());
                    attachment.setPath(path);
                    AttachFragment fragment = new AttachFragment();
                    fragment.setPresenter(new AttachFragmentPresenter(fragment, attachment));
                    pushFragment(fragment);
                } catch (Exception e) {
                    showSnackBarText("文件为空或不存在");
                }
            }
        }
        // Runs for every request code, so the base class also sees the results this method
        // handles.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any IntHolder event posted on the bus reloads the list on the main thread, whatever its
     * contents.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedAttachEvent(IntHolder event) {
        refreshList();
    }

}
