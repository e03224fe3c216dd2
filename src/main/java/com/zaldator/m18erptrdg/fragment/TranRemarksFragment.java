/*
 * Abstract base for fragments that list remark footers supplied by a subclass's AppSettingStore,
 * and that let the user edit them. Edits happen through a rich-text editor, a signature screen, an
 * image picker or a file chooser. selectImage and pickFile first store the footer's field name in
 * fieldName. The later picker or activity result reads it back to choose the upload target, so
 * only the most recent pick is tracked. Upload and value changes go to the store, and updateFooter
 * redraws the changed row. The file chooser uses request code 30, and the storage permission
 * request uses 100000.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.TranRemarksAdapter;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.FileOpenUtil;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.MediaPickerFragment2;
import com.zaldator.m18mobile.AppSettingStore;
import com.zaldator.m18mobile.ContractBase;
import com.zaldator.m18mobile.LookupEvent2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class TranRemarksFragment extends MediaPickerFragment2 implements ContractBase {

  @BindView(R.id.rv_remarks)
  public RecyclerView rvRemarks;

  public TranRemarksAdapter adapter;

  public String fieldName;

  /**
   * Supplies the store that provides the header and footers and receives uploads, lookups and
   * value updates. Every path below calls it again rather than caching it.
   */
  public abstract AppSettingStore getRemarkPresenter();

  @SuppressLint("UseCompatLoadingForDrawables")
  @Override
  public void onPickerReady() {

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rvRemarks.setLayoutManager(layoutManager);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.m18erptrdg_decoration_field));
    rvRemarks.addItemDecoration(dividerItemDecoration);
    adapter = new TranRemarksAdapter(this, getRemarkPresenter(), null);
    adapter.setHeader(getRemarkPresenter().getHeader());
    adapter.bindToRecyclerView(rvRemarks);
    rvRemarks.setNestedScrollingEnabled(false);

    // Turns off change animations, so refreshItem redraws a single row in place without a
    // cross-fade.
    if (rvRemarks.getItemAnimator() != null) {
      ((SimpleItemAnimator) rvRemarks.getItemAnimator()).setSupportsChangeAnimations(false);
    }
  }

  @Override
  public void openRichEditor(AppSettingFooter footer) {
    Intent intent = new Intent(requireContext().getApplicationContext(), RichEditorActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("fieldName", footer.getFieldName());
    bundle.putString("title", footer.getFieldLabel());
    // The html extra is added only when the footer already has content, so an empty field opens a
    // blank editor.
    if (!TextUtils.isEmpty(footer.getdDesc())) {
      bundle.putString("html", footer.getdDesc());
    }

    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void selectImage(AppSettingFooter footer) {
    fieldName = footer.getFieldName();
    setmOnSelectImageListener(new ImageSelectListener() {
      @Override
      public void onImageSelected(String fileName, Uri imageRui) {
        // Reads the whole image into bytes and uploads it under the field name saved when the
        // picker was set up.
        getRemarkPresenter().uploadFile(fieldName, FileOpenUtil.readBytesFromUri(context, imageRui), fileName);
      }
    });
  }

  @Override
  public void pickFile(AppSettingFooter footer) {
    fieldName = footer.getFieldName();

    // On API 33 and later, the chooser opens without a storage permission check. Older versions
    // ask for read and write storage permission first and open the chooser from
    // onRequestPermissionsResult once it is granted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择文件
      intent.setType("*/*"); // 设置类型，我这里是任意类型，任意后缀的可以这样写。
      intent.addCategory(Intent.CATEGORY_OPENABLE);
      startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 30);
    } else {
      if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100000);
      } else {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择文件
        intent.setType("*/*"); // 设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 30);
      }
    }
  }

  @Override
  public void updateFooter(AppSettingFooter footer) {
    adapter.refreshItem(footer);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A null intent, for example from a cancelled chooser, skips the upload but still reaches
    // super.
    if (requestCode == 30 && data != null){
      try {
        Uri uri = data.getData();
        String filePath = "";

        // filePath stays "" when the Uri resolves to a path; otherwise it holds the path of a copy
        // made in app storage. Any failure while reading the Uri shows a file-empty snackbar
        // instead of uploading.
        if ( FileOpenUtil.getFilePathFromUri(getContext(), uri) == null ||FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()){
          filePath = FileOpenUtil.copyUriToFiles(getContext(), uri);
        }
        getRemarkPresenter().uploadContent(fieldName, FileSaver.createContent(context, uri), filePath);
      }catch (Exception ex){
        showSnackBarText(getString(R.string.m18base_label_file_empty));
      }
    }
    // Runs for every request code, so the superclass also sees each result.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void loadRemarks() {
    List<AppSettingFooter> list = getRemarkPresenter().getFooters();
    adapter.setNewData(list);
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18erptrdg_fragment_tran_remarks;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // adapter is set only in onPickerReady, so it can still be null here.
    if (adapter != null) {
      adapter.releaseHtmlFields();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLookupSearchEvent(LookupEvent2 event) {
    // Handles only lookup events tagged with this fragment instance's hash code, so other
    // fragments' lookups are ignored.
    if (event.getSourceId() == hashCode()) {
      getRemarkPresenter().onLookupEvent(event);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The first result must be granted before the loop checks all the others. The chooser opens
    // only when both permissions were granted.
    if (requestCode == 100000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      boolean hasAllPermission = true;
      for (int status : grantResults) {
        if (status != PackageManager.PERMISSION_GRANTED) {
          hasAllPermission = false;
          break;
        }
      }
      if (hasAllPermission) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 选择文件
        intent.setType("*/*"); // 设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 30);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedHtmlEvent(SavedHtmlEvent event) {
    String fieldName = event.getFieldName();
    // Passes the saved HTML as both value arguments, then redraws that footer's row.
    getRemarkPresenter().updateFooterValue(getRemarkPresenter().getFooter(fieldName), event.getHtml(), event.getHtml());
    updateFooter(getRemarkPresenter().getFooter(fieldName));
  }

  @Override
  public void openSignature(AppSettingFooter footer) {
    Intent intent = new Intent(getContext(), SignatureActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("fieldName", footer.getFieldName());
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public void openImageKeyPicture(String imgKey) {
    Intent intent = new Intent(context, ImgKeyPictureActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("imgKey", imgKey);
    intent.putExtras(bundle);
    startActivity(intent);
  }
}
