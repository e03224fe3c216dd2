/*
 * Shows and edits one data record: a header with a product photo and up to five display texts,
 * quantity fields, a list of footer fields, and an optional collapsible list of unique codes.
 * Almost every read and write goes through the WmsItemContract held in presenter. The overridden
 * view methods such as initPresenterView, showProgress and showContent pull their values from it
 * to fill the views. Footer actions open a rich-text editor, an image picker or a file picker, and
 * a picked file comes back through onActivityResult together with the field name saved in
 * pendingFieldName. EventBus subscribers pass lookup results, scanner values and saved HTML back
 * to the presenter. Back navigation asks for confirmation while the presenter reports unsaved
 * changes.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.UniqueCodeInfoAdapter;
import com.zaldator.m18erptrdg.adapter.WmsDataDisplayAdapter;
import com.zaldator.m18erptrdg.adapter.WmsDataFieldAdapter;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.WmsItemContract;
import com.zaldator.m18mobile.AppSettingView;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ImageLoader;
import com.zaldator.m18mobile.ThrottledClickListener;
import com.zaldator.m18mobile.WmsScannerPresenter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.ResourceHelper;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * setPresenter must be called before any view callback runs, because most overrides dereference
 * presenter without a null check.
 */
public class WmsDataFragment extends MediaPickerFragment implements AppSettingView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_save)
    public AppCompatImageView ivSave;

    @BindView(R.id.tv_display_1)
    public AppCompatTextView tvDisplay1;
    @BindView(R.id.tv_display_2)
    public AppCompatTextView tvDisplay2;
    @BindView(R.id.tv_display_3)
    public AppCompatTextView tvDisplay3;
    @BindView(R.id.tv_display_4)
    public AppCompatTextView tvDisplay4;
    @BindView(R.id.tv_display_5)
    public AppCompatTextView tvDisplay5;
    @BindView(R.id.iv_pro_photo)
    public AppCompatImageView ivProPhoto;

    @BindView(R.id.ctv_scanned)
    public CharTextFieldHorizontal ctvScanned;
    @BindView(R.id.ctv_finalized)
    public CharTextFieldHorizontal ctvFinalized;
    @BindView(R.id.ctv_qty)
    public CharTextFieldHorizontal ctvQty;
    @BindView(R.id.ctv_unit)
    public CharTextFieldHorizontal ctvUnit;

    /**
     * Holds the footer field rows, driven by fieldAdapter.
     */
    @BindView(R.id.rv_field)
    public RecyclerView rvField;

    // 独特码
    @BindView(R.id.uniqueCode)
    public RelativeLayout uniqueCode;

    /**
     * Its click listener, set in showProgress, toggles uniqueCodeData between VISIBLE and GONE and
     * swaps its label between expand and collapse.
     */
    @BindView(R.id.view_display)
    public TextView viewDisplay;

    @BindView(R.id.uniqueCode_data)
    public LinearLayout uniqueCodeData;

    @BindView(R.id.uniqueCode_modify)
    public RecyclerView uniqueCodeModify;//修改的独一码


    /**
     * Created in initPresenterView. showProgress, showFooterFour, hideKeyboard and onDestroy use
     * it without a null check, so initPresenterView must run before any of them.
     */
    public WmsDataFieldAdapter fieldAdapter;
    /**
     * Built only in setTitle, and only when there are summarized fields. showContent and
     * showProgress check it for null; showEmpty does not, so showEmpty relies on setTitle having
     * built it.
     */
    public UniqueCodeInfoAdapter uniqueCodeAdapter;

    public WmsItemContract presenter;

    /**
     * Set by showFooterTwo and showFooterThree before a picker opens, and read in onActivityResult
     * to name the field the upload belongs to; picker results are ignored while it is null.
     */
    public String pendingFieldName;

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_wms_data;
    }

    @Override
    public WmsItemContract getPresenter() {
        return this.presenter;
    }

    public void setPresenter(WmsItemContract p) {
        this.presenter = p;
    }

    @Override
    public void setTitle(String title) {
        // The title string is used as the image entry key; posting to ivProPhoto defers the load
        // until that view's message queue runs.
        ivProPhoto.post(() -> loadProPhoto(title));
        // 独一码处理

        if (presenter.hasSummarizedFields()) {
            uniqueCode.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            uniqueCodeModify.setLayoutManager(layoutManager);
            // The adapter starts from the presenter's current unique code list and gets the scale
            // from WmsDataCaptureConfig.
            uniqueCodeAdapter = new UniqueCodeInfoAdapter(presenter.getUniqueCodeInfos(), this, getActivityConfig(WmsDataCaptureConfig.class).getScale());
            uniqueCodeAdapter.bindToRecyclerView(uniqueCodeModify);
            // The header row is inflated with no parent and added above the unique code rows.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.m18erptrdg_adapter_recycle_view_header, null);
            uniqueCodeAdapter.addHeaderView(view);
        } else uniqueCode.setVisibility(View.GONE);
    }

    @Override
    public boolean allowsBackPress() {
        // While dirty, this returns true with the dialog open; the screen is left only if the user
        // confirms, which runs finishAfterConfirm and so the superclass check.
        if (presenter.isDirty()) {
            new DialogBuilder().messageRes(R.string.m18erptrdg_warning_for_wms_data_changed)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, this::finishAfterConfirm)
                    .negativeRes(R.string.m18base_btn_cancel).showInFragment(this);
            return true;
        } else {
            return super.allowsBackPress();
        }
    }

    /**
     * These four AppSettingView queries each forward one presenter flag and keep no local state.
     */
    @Override
    public boolean isSelectable() {
        return presenter.isQtyEditable();
    }

    @Override
    public boolean isLoading() {
        return presenter.hasDualQtyField();
    }

    @Override
    public boolean isEditable() {
        return presenter.isGroupTicked();
    }

    @Override
    public boolean isEnabled() {
        return presenter.isDualQtyEditable();
    }

    @Override
    public void showEmpty() {
        // Hands the adapter's current rows, including any user edits, back to the presenter.
        List<UniqueCodeInfo> list = uniqueCodeAdapter.getData();
        presenter.applyUniqueCodes(list);
    }

    @Override
    public void showContent() {
        updateDisplayTexts();

        ctvScanned.setValue(presenter.getScannedText());
        ctvFinalized.setValue(presenter.getFinalizedText());

        ctvQty.setValue(presenter.getQtyText());
        ctvUnit.setValue(presenter.getUnitId());
        // The scanned and finalized fields appear only when the group is scanned; the quantity and
        // unit fields are always filled.
        ctvScanned.setVisibility(presenter.isGroupScanned() ? View.VISIBLE : View.GONE);
        ctvFinalized.setVisibility(presenter.isGroupScanned() ? View.VISIBLE : View.GONE);
        // 刷新独特码列表
        if (uniqueCodeAdapter != null)
        uniqueCodeAdapter.setNewData(presenter.getUniqueCodeInfos());
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        // Any capture mode other than exactly "basic" selects the smart title; getCaptureMode must
        // not return null here.
        if (getActivityConfig(WmsDataCaptureConfig.class).getCaptureMode().equals("basic")) {
            tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_basic);
        }else {
            tvTitle.setText(R.string.m18erptrdg_name_wms_data_capture_smart);
        }
        // Save runs through ThrottledClickListener's onSafeClick, not a plain onClick.
        ivSave.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View v) {
                saveData();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvField.setLayoutManager(layoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.m18erptrdg_decoration_field));
        rvField.addItemDecoration(decoration);

        // The field adapter gets both this fragment and the presenter; its third argument is null.
        fieldAdapter = new WmsDataFieldAdapter(this, presenter, null);
        fieldAdapter.bindToRecyclerView(rvField);
        // With nested scrolling off, the parent layout handles scrolling instead of this list.
        rvField.setNestedScrollingEnabled(false);
        // 禁用 item 刷新动画
        if (rvField.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvField.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // showProgress ends with showContent, so this one call fills the save icon, the field
        // list, the unique codes and the header.
        showProgress();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showProgress() {
        // The save icon is shown only while the group is editable.
        ivSave.setVisibility(presenter.isGroupEditable() ? View.VISIBLE : View.GONE);
        fieldAdapter.setNewData(presenter.getFooters());
        // 独特码修改
        if (uniqueCodeAdapter!=null)
        uniqueCodeAdapter.setNewData(presenter.getUniqueCodeInfos());

        // setOnClickListener replaces the previous listener, so calling showProgress repeatedly
        // does not stack toggles.
        viewDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uniqueCodeData.getVisibility() == View.VISIBLE) {
                    uniqueCodeData.setVisibility(View.GONE);
                    viewDisplay.setText(R.string.m18erptrdg_button_expand);//箭头向上
                } else {
                    uniqueCodeData.setVisibility(View.VISIBLE);
                    viewDisplay.setText(R.string.m18erptrdg_button_collapse);//箭头向下
                }
            }
        });


        showContent();

    }

    @Override
    public void hideProgress() {
        // For a group with TICK status this only shows a toast. Otherwise, once camera permission
        // is granted, it opens the scanner tagged with wmsScanNum 1003, the value
        // WmsInputScannerEvent and onWmsLookupSearchEvent match on.
        if (presenter.getWmsGroup().getStatus() == WmsGroup.Status.TICK) {
            Toast.makeText(context, R.string.m18erptrdg_message_upload_over, Toast.LENGTH_SHORT).show();
        } else {
            askPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onDenied(List<String> permissions) {
                    showSnackBarRes(R.string.m18base_message_no_camera_permission);
                }

                @Override
                public void onGranted(List<String> permissions) {
                    WmsInputScannerFragment fragment = new WmsInputScannerFragment();
                    WmsScannerPresenter wmsInputScannerContract = new WmsScannerPresenter(fragment);
                    Bundle bundle = new Bundle();
                    bundle.putInt("wmsScanNum", 1003);
                    fragment.setArguments(bundle);
                    fragment.setPresenter(wmsInputScannerContract);
                    pushFragment(fragment);
                }
            }, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void showFooterOne(AppSettingFooter footer) {
        // Opens the rich-text editor with the footer's field name and label; existing HTML is
        // passed only when it is non-empty. onSavedHtmlEvent later finds the footer again by that
        // same field name.
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName",footer.getFieldName());
        String strTitle = footer.getFieldLabel();

        bundle.putString("title", strTitle);
        if (!TextUtils.isEmpty(footer.getdDesc())) {
            bundle.putString("html", footer.getdDesc());
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showFooterTwo(AppSettingFooter footer) {
        // The field name must be stored before the picker opens, because onActivityResult gets
        // back only the picked data.
        pendingFieldName = footer.getFieldName();
        // On API 33 and later the image picker opens without a storage permission check. Below
        // that, both READ and WRITE storage must be granted; if not, request code 100000 asks for
        // them and onRequestPermissionsResult opens the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileChooserIntent.setType("image/*");
            fileChooserIntent.putExtra("return-data", true);
            fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent intent = Intent.createChooser(fileChooserIntent, "选择一个文件");
            // Request code 257 selects the image branch of onActivityResult.
            startActivityForResult(intent, 257);
        } else {
            if (!(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100000);
            } else {
                Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileChooserIntent.setType("image/*");
                fileChooserIntent.putExtra("return-data", true);
                fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent intent = Intent.createChooser(fileChooserIntent, "选择一个文件");
                startActivityForResult(intent, 257);
            }
        }
    }

    @Override
    public void showFooterThree(AppSettingFooter footer) {
        // Same flow as showFooterTwo, but for any file type, with picker request code 1 and
        // permission request code 100001.
        pendingFieldName = footer.getFieldName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
            fileChooserIntent.setType("*/*");
            fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
            Intent intent = Intent.createChooser(fileChooserIntent, "选择一个文件");
            startActivityForResult(intent, 1);
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100001);
            } else {
                Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileChooserIntent.setType("*/*");
                fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                Intent intent = Intent.createChooser(fileChooserIntent, "选择一个文件");
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void showFooterFour(AppSettingFooter footer) {
        // Redraws only the row bound to this footer.
        fieldAdapter.refreshItem(footer);
    }

    @Override
    public void showToast(String imgKey) {
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", imgKey);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        // The refreshing argument is not read. The root view shrinks vertically to zero over 500
        // ms. The end action restores scale 1, and the listener calls onBack on both end and
        // cancel, so the back check runs even if the animation is interrupted.
        requireView().animate()
                .scaleY(0)
                .setDuration(500)
                .withEndAction(this::resetViewScale)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        onBack();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        onBack();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // The success snackbar is shown right away, not after the animation.
        showSnackBarRes(R.string.m18erptrdg_message_save_success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsLookupSearchEvent(LookupEvent2 event) {
        // A lookup is accepted if it carries this fragment's hashCode or the scanner tag 1003. If
        // both happened to match, the presenter would receive it twice.
        if (event.getSourceId() == hashCode()) {
            presenter.onSourceIdChanged(event);
        }
        if (event.getSourceId() == 1003L) {
            presenter.onSourceIdChanged(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent savedHTMLEvent) {//footer事件
        String fieldName = savedHTMLEvent.getFieldName();
        AppSettingFooter footer = getPresenter().findFooterByName(fieldName);
        // The saved HTML is passed as both the value and the display text of the footer, and then
        // only that footer's row is refreshed.
        getPresenter().updateFooterValue(footer, savedHTMLEvent.getHtml(), savedHTMLEvent.getHtml());
        showFooterFour(footer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WmsInputScannerEvent(MessageEvent event) {
        // Only scans tagged 1003, the tag hideProgress sets, trigger a lookup with the scanned
        // value.
        if (event.getScanNum() == 1003) {
            presenter.openLookup(event.getValue());
        }
    }

    @Override
    public void showCodeInfo(UniqueCodeInfo u) {
        // The row count comes from the presenter's data, not the adapter. When exactly one unique
        // code is left, removing it needs confirmation; with two or more, the row is removed at
        // once.
        if (presenter.getWmsData().getUniqueCodeInfoList().size() == 1) {
            new DialogBuilder().messageRes(R.string.m18erptrdg_message_delete_row)
                    .positiveResWithCallback(R.string.m18base_btn_confirm, dialog -> confirmDeleteRow(u, dialog))
                    .negativeRes(R.string.m18base_btn_cancel)
                    .build(context).show();
        } else
            presenter.removeUniqueCode(u);
    }

    @Override
    public void onBack() {
        // Routes to the same dirty check as the back arrow, so unsaved changes still prompt a
        // dialog.
        allowsBackPress();
    }

    private void loadProPhoto(String entryKey) {
        // A null or empty key shows the default item drawable. Otherwise the URL is built from the
        // server URL and the key, and the default drawable is passed along to the loader.
        if (TextUtils.isEmpty(entryKey)) {
            ivProPhoto.setImageResource(R.drawable.m18erptrdg_ic_default_item);
        } else {
            String serverUrl = QtyMath.getServerUrl();
            String url = ServerHelper.buildImageUrl(serverUrl, entryKey);
            ImageLoader.loadImage(context, ivProPhoto, url, R.drawable.m18erptrdg_ic_default_item);
        }
    }

    @Override
    public void openFile(File folder) {
        showFileDialog(folder);
    }

    @Override
    public void hideKeyboard() {
        // Rebinds every field row from the adapter's current data.
        fieldAdapter.refreshAllItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and needs fieldAdapter, so initPresenterView must have run.
        fieldAdapter.releaseHtmlFields();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted; only a non-null data intent is required. Both the image and
        // the file branch also need pendingFieldName.
        if (requestCode == 257 && data != null&&pendingFieldName!=null) {
            try {

                // If the URI resolves to no file path, or to an empty one, the content is copied
                // into the app's files and that copy's result is passed as the third argument;
                // otherwise result stays empty. Any exception, including a null URI, only shows a
                // snackbar.
                Uri selectedFileUri = data.getData();
                String result = "";
                if (FileOpenUtil.getFilePathFromUri(getContext(), selectedFileUri) == null || FileOpenUtil.getFilePathFromUri(getContext(), selectedFileUri).isEmpty()) {
                    result = FileOpenUtil.copyUriToFiles(getContext(), selectedFileUri);
                }
                // Images go to uploadImage; the file branch below calls uploadAttachment with the
                // same arguments.
                getPresenter().uploadImage(pendingFieldName, FileSaver.createContent(context, selectedFileUri), result);
            } catch (Exception e) {
                showSnackBarText("文件为空或不存在");
            }
        } else if (requestCode == 1 && data != null && pendingFieldName != null) {
            //选择文件
            try {

                Uri selectedFileUri = data.getData();
                String result = "";
                if (FileOpenUtil.getFilePathFromUri(getContext(), selectedFileUri) == null || FileOpenUtil.getFilePathFromUri(getContext(),selectedFileUri).isEmpty()){
                    result = FileOpenUtil.copyUriToFiles(getContext(), selectedFileUri);
                }
                presenter.uploadAttachment(pendingFieldName, FileSaver.createContent(context, selectedFileUri), result);
            } catch (Exception e) {
                showSnackBarText("文件为空或不存在");
            }
        }
        // The superclass handler always runs, whichever branch matched.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 处理权限请求的回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100000 comes from showFooterTwo. Every grant must succeed; for example, {GRANTED,
        // DENIED} leaves allGranted false and no picker opens. A denial shows no message.
        if (requestCode == 100000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予，执行您的操作
                boolean allGranted = true;
                for (int a : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != a) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileChooserIntent.setType("image/*");
                    fileChooserIntent.putExtra("return-data", true);
                    fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    Intent intent = Intent.createChooser(fileChooserIntent, "选择一个文件");
                    startActivityForResult(intent, 257);
                }

            }
        }
        // 100001 comes from showFooterThree and follows the same all-granted rule, then reopens
        // the any-type picker with request code 1.
        if (requestCode == 100001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限被授予，执行您的操作
                boolean allGranted = true;
                for (int a : grantResults) {
                    if (PackageManager.PERMISSION_GRANTED != a) {
                        allGranted = false;
                    }
                }
                if (allGranted) {
                    Intent fileChooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileChooserIntent.setType("*/*");
                    fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    Intent intent = Intent.createChooser(fileChooserIntent, "选择一个文件");
                    startActivityForResult(intent, 1);
                }

            }
        }
    }

    public final void saveData() {
        // The presenter performs the save; setRefreshing holds the success animation and message.
        presenter.saveData();
    }

    public final void updateDisplayTexts() {
        // The display values are taken in the iteration order of the presenter's map, so which
        // text lands in which slot depends on that map's ordering.
        Iterator<String> iterator = presenter.getDisplayData().values().iterator();
        String display1 = "";
        if (iterator.hasNext()) display1 = iterator.next();

        String display2 = "";
        if (iterator.hasNext()) display2 = iterator.next();

        String display3 = "";
        if (iterator.hasNext()) display3 = iterator.next();

        String display4 = "";
        if (iterator.hasNext()) display4 = iterator.next();

        String display5 = "";
        if (iterator.hasNext()) display5 = iterator.next();

        tvDisplay1.setText(display1);
        tvDisplay2.setText(display2);
        tvDisplay3.setText(display3);
        tvDisplay4.setText(display4);
        tvDisplay5.setText(display5);

        // Each slot is hidden when its value is empty; tvDisplay5's visibility depends on display5
        // alone.
        tvDisplay1.setVisibility(TextUtils.isEmpty(display1) ? View.GONE : View.VISIBLE);
        tvDisplay2.setVisibility(TextUtils.isEmpty(display2) ? View.GONE : View.VISIBLE);
        tvDisplay3.setVisibility(TextUtils.isEmpty(display3) ? View.GONE : View.VISIBLE);
        tvDisplay4.setVisibility(TextUtils.isEmpty(display4) ? View.GONE : View.VISIBLE);
        tvDisplay5.setVisibility(TextUtils.isEmpty(display5) ? View.GONE : View.VISIBLE);

        // A sixth value means there is more to show, so a clickable tag is added to slot five. For
        // example, display5 "Lot A" gives startLoc 5 + 1 = 6, and endLoc is 6 plus 2 brackets plus
        // the label length.
        if (iterator.hasNext()) {
            int textColor = ResourceHelper.getColor(context, R.color.colorPrimary);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    showMoreDialog();
                }
            };
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(display5);
            builder.append(" ");
            int startLoc = builder.length();
            builder.append("[");
            builder.append(getString(R.string.m18erptrdg_label_more));
            builder.append("]");
            int endLoc = builder.length();

            builder.setSpan(clickSpan, startLoc, endLoc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // CharacterStyle.wrap gives the color its own span instance over the same range as the
            // click span.
            builder.setSpan(CharacterStyle.wrap(colorSpan), startLoc, endLoc, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvDisplay5.setText(builder);
            // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
            tvDisplay5.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public final void showMoreDialog() {
        // The dialog lists every item from getDisplayItems, not just the ones past the fifth.
        WmsDataDisplayAdapter adapter = new WmsDataDisplayAdapter(presenter.getDisplayItems());
        new DialogBuilder().titleRes(R.string.m18erptrdg_label_more)
                .adapter(adapter, new LinearLayoutManager(context))
                .build(context).show();
    }

    private void onBackClick(View view) {
        // The back arrow goes through the same dirty check as system back.
        allowsBackPress();
    }

    private void finishAfterConfirm(ConfirmDialog confirmDialog) {
        // Calls the superclass version directly, skipping the dirty check so the confirmed exit is
        // not prompted again.
        super.allowsBackPress();
    }

    // 动画结束后恢复缩放
    private void resetViewScale() {
        requireView().setScaleY(1);
    }

    // 确认删除一行
    private void confirmDeleteRow(UniqueCodeInfo u, ConfirmDialog confirmDialog) {
        presenter.removeUniqueCode(u);
    }
}
