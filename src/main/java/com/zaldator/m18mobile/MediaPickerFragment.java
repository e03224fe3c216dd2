/*
 * Base fragment for presenter-driven screens that can push further screens and pick images or
 * files. onViewReady hands the arguments to the presenter, then calls initPresenterView; whenever
 * getPresenter is null (here, on resume, or on becoming visible) it routes to LauncherActivity and
 * sets ActivityStack state 1. Pushed screens inherit containerId and get this class's name as
 * fragmentTag, which their back handling pops to. Image picks run through pickImage into a
 * camera/gallery chooser (request 100, camera permission 1001) or PictureSelector (request 1000);
 * file picks run through launchFilePicker (request 10086, storage permission 10011).
 * onActivityResult turns each result into a name plus Uri or Content for the registered listener.
 */
package com.zaldator.m18mobile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.torrivia.scopestorage.core.bean.Content;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldator.m18base.base.BaseFragment;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.fragment.SearchMultipleFragment;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.show.ShowBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 拍照、图片或者文件选择
 */
public abstract class MediaPickerFragment extends BaseFragment implements BaseView {

    /**
     * Set by the parent through setContainerId; every push from this screen reuses it.
     */
    public @IdRes
    int containerId;
    /**
     * Class name of the screen that pushed this one; empty on a root screen, so back falls through
     * to the activity.
     */
    public String fragmentTag;
    public ImageSelectListener imageSelectListener;
    /**
     * Set by launchCamera and read in onActivityResult for request 100; this field is not cleared
     * afterwards.
     */
    public Uri cameraImageUri;
    public String cameraImagePath = "";
    public String cameraImageName = "";
    /**
     * Stored so the camera-permission callback can rerun launchCamera with the same choice.
     */
    public boolean pickOnly = false;

    /**
     * Prefers the provider's DISPLAY_NAME and falls back to the URI path when the query gives no
     * cursor, no row or the column is absent.
     */
    private String getDisplayName(Uri contentUri) {
        ContentResolver cr = requireActivity().getContentResolver();
        // A null projection returns every column, so DISPLAY_NAME is found if the provider offers
        // it.
        Cursor cursor = cr.query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        String displayName = "";
        // moveToFirst is false on an empty cursor, so the path fallback also covers a query that
        // returned no rows.
        if (cursor.moveToFirst() && nameIndex != -1) {
            displayName = cursor.getString(nameIndex);
        } else {
            displayName = contentUri.getPath();
        }
        // Closed on both branches before returning; only the null-cursor case returns without a
        // cursor to close.
        cursor.close();
        return displayName;
    }

    @Override
    public void onViewReady(View view) {
        if (getPresenter() != null) {
            Bundle data = getArguments();
            // A missing arguments bundle becomes an empty one, so restoreState never receives
            // null.
            if (data == null) {
                data = new Bundle();
            }
            getPresenter().restoreState(data);
            initPresenterView();
        } else {
            // Without a presenter the screen cannot work, so the launcher is opened with NEW_TASK
            // and CLEAR_TOP instead.
            ARouter.getInstance().build("/m18mobile/LauncherActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(requireContext());
            ActivityStack.getInstance().setState(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the presenter check on every resume.
        if (getPresenter() == null) {
            ARouter.getInstance().build("/m18mobile/LauncherActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(requireContext());
            ActivityStack.getInstance().setState(1);
        }
    }

    public abstract void initPresenterView();

    public abstract AssistantEbiPresenterBase getPresenter();

    @Override
    public boolean allowsBackPress() {
        // A pushed screen pops back to the screen that pushed it, found by class-name tag.
        if (!TextUtils.isEmpty(fragmentTag)) {
            popToTag(fragmentTag);
            return true;
        }
        // Root screens defer to M18Activity; any other host returns false, leaving back unhandled
        // here.
        if (getHostActivity() instanceof M18Activity) {
            ((M18Activity) getHostActivity()).onBackPressedSupport();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public LifecycleBinder2 getLifecycleBinder() {
        return LifecycleBinder2.forFragment(this);
    }

    @Override
    public <K extends SearchBean> void handleRequest(@NonNull BaseSearchLoader<K> loader) {
        // The request id is this fragment's hashCode, tying the loader's answer back to this
        // screen.
        loader.setRequestId(this.hashCode());
        pushFragment(loader.getFragment());
    }

    /**
     * Opens the loader's rows in a multi-pick list (SearchMultipleFragment) with its picks (getItems) ticked; the
     * ticked rows go back through its onLoaded, tied to this fragment by the request id.
     */
    public <K extends SearchBean> void openMultiLookup(@NonNull BaseLoader<K> loader) {
        loader.setRequestId(this.hashCode());
        SearchMultipleFragment<K> fragment = new SearchMultipleFragment<>();
        fragment.setPresenter(new SearchMultiplePresenter<>(fragment, loader, loader.getItems()));
        pushFragment(fragment);
    }

    @Override
    public <K extends SearchBean> void handleSearchRequest(@NonNull SearchLoader<K> loader) {
        loader.setRequestId(this.hashCode());
        pushFragment(loader.getFragment());
    }

    public void openFragment(MediaPickerFragment fragment) {
        // Like pushFragment this stamps container and tag, but it goes through switchToFragment
        // with this screen as the source.
        fragment.setContainerId(containerId);
        fragment.setFragmentTag(getClass().getName());
        switchToFragment(containerId, this, fragment);
    }

    public void pushFragment(MediaPickerFragment fragment) {
        fragment.setContainerId(containerId);
        fragment.setFragmentTag(getClass().getName());
        // Added through the host activity rather than through this fragment.
        macActivity.addFragment(containerId, fragment);
    }

    public void pushBaseFragment(BaseFragment fragment) {
        // Unlike pushFragment, no container id or tag is set on the added fragment.
        addFragment(containerId, this, fragment);
    }

    public void popToTag(String tag) {
        addFragmentWithTag(containerId, this, tag);
    }

    @Override
    public <K extends BaseViewModel> K getActivityConfig(Class<K> configClass) {
        // The cast requires an M18Activity host; any other host throws ClassCastException.
        M18Activity activity = (M18Activity) requireActivity();
        return activity.getConfig(configClass);
    }

    public String getModuleName() {
        M18Activity activity = (M18Activity) getHostActivity();
        return activity.getModuleName();
    }

    public void replaceFragment(MediaPickerFragment fragment) {
        showFragment(containerId, this, fragment);
    }

    public <K extends ShowBean> void handleShowRequest(@NonNull ShowLoader<K> loader) {
        loader.setRequestId(this.hashCode());
        pushFragment(loader.getFragment());
    }

    public final void launchCamera(boolean pickOnly) {
        // The gallery picker is always offered; unless pickOnly, a camera capture is added as an
        // extra initial choice in the same chooser.
        Intent galleryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        galleryIntent.setType("image/*");
        Intent chooserIntent = Intent.createChooser(galleryIntent, "选择图片");
        if (!pickOnly) {
            cameraImageName = System.currentTimeMillis() + ".jpg";
            // The capture file is named from the current time in milliseconds plus ".jpg" and
            // placed in DCIM/Camera, which is created if missing.
            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
            if (!imagesFolder.exists()) {
                imagesFolder.mkdirs();
            }
            File cameraImageFile = new File(imagesFolder, cameraImageName);
            cameraImagePath = cameraImageFile.getAbsolutePath();
            // The authority is the package name plus ".fileprovider" and must match a FileProvider
            // declared in the manifest.
            cameraImageUri = FileProvider.getUriForFile(
                    context,
                    requireActivity().getPackageName() + ".fileprovider",
                    cameraImageFile
            );
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Grants the camera app read access to the output Uri.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        }
        // Camera and gallery share request code 100; onActivityResult tells them apart by whether
        // the capture file has content.
        startActivityForResult(chooserIntent, 100);
    }

    public final void pickImage(boolean pickOnly) {
        // On API 33 and up the camera permission is checked first, and a missing grant is
        // requested with code 1001; older versions go straight to PictureSelector with code 1000
        // and never offer the camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                launchCamera(pickOnly);
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
            }
        } else {
            WeakReference<MediaPickerFragment> mfWeakReference = new WeakReference<MediaPickerFragment>(this);
            Fragment mFragment = mfWeakReference.get();
            PictureSelector.create(mFragment).openGallery(PictureMimeType.ofImage()).imageEngine(GlideImageLoader.getInstance()).forResult(1000);
        }
    }

    public void setContainerId(@IdRes int id) {
        containerId = id;
    }

    public void setFragmentTag(String tag) {
        fragmentTag = tag;
    }

    public void selectImage(boolean pickOnly, ImageSelectListener listener) {
        // pickOnly is stored before the pick starts so the permission callback can reuse it.
        this.pickOnly = pickOnly;
        imageSelectListener = listener;
        pickImage(pickOnly);
    }

    /**
     * Receives the result of a file pick started by setmOnSelectFileListener.
     */
    public FileSelectListener fileSelectListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理图片或文件选择结果
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000 && data != null) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                // Each selected item is reported separately, so the listener may be called several
                // times for one pick.
                for (LocalMedia localMedia : result) {
                    String absPath = localMedia.getPath();
                    Uri uri = null;
                    // Plain file paths are mapped to a MediaStore content Uri; strings already
                    // starting with "content" are parsed as they are.
                    if (!absPath.startsWith("content")) {
                        uri = findOrInsertImageUri(context, absPath);
                    } else {
                        uri = Uri.parse(absPath);
                    }
                    if (imageSelectListener != null) {
                        imageSelectListener.onImageSelected(localMedia.getFileName(), uri);
                    }
                }
            } else if (requestCode == 10086 && data != null) {
                try {
                    String bizObjectId = "";
                    Uri uri = data.getData();
                    // When no file path can be resolved from the Uri, the content is copied into
                    // app files and bizObjectId takes copyUriToFiles' return value; otherwise
                    // bizObjectId stays empty.
                    if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null
                            || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                        bizObjectId = FileOpenUtil.copyUriToFiles(getContext(), uri);
                    }
                    if (fileSelectListener != null)
                        fileSelectListener.onFileSelected(FileSaver.createContent(this.context, uri), bizObjectId);
                } catch (Exception e) {
                    // Any exception during resolving, copying or building the Content is reported
                    // through onFileError.
                    if (fileSelectListener != null)
                        fileSelectListener.onFileError();
                }
            } else if (requestCode == 100) {
                // A non-empty camera file means a photo was taken; otherwise the image came from the picker.
                File cameraImageFile = new File(cameraImagePath);
                if (cameraImageFile.exists() && cameraImageFile.length() > 0) {
                    if (imageSelectListener != null) {
                        imageSelectListener.onImageSelected(cameraImageName, cameraImageUri);
                    }
                    // Clearing the path makes a later gallery pick under request 100 fail the
                    // exists check and take the picker branch; cameraImageUri is left as is.
                    cameraImageName = "";
                    cameraImagePath = "";
                } else {
                    if (imageSelectListener != null) {
                        // A gallery pick is named from the provider's display name for the
                        // returned Uri.
                        String imgNameFromPicker = getDisplayName(data.getData());
                        imageSelectListener.onImageSelected(imgNameFromPicker, data.getData());
                    }
                }
            }
        }
        // super runs for every result, including cancelled ones and unhandled request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static Uri findOrInsertImageUri(Context context, String filePath) {
        ContentResolver contentResolver = context.getContentResolver();

        // Query for existing URI
        String[] projection = {MediaStore.Images.Media._ID};
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = new String[]{filePath};
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

        if (cursor != null && cursor.moveToFirst()) {
            // Image found in gallery, return existing URI
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
            int imageId = cursor.getInt(idx);
            cursor.close();
            // Closed before returning so the matched cursor is not leaked.
            return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + imageId);
        } else {
            // Image not found, insert as new URI
            if (cursor != null) {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    // imageSelectListener 的定义
    public interface ImageSelectListener {
        void onImageSelected(String imgName, Uri selectedImageUri);
    }

    /**
     * onFileSelected carries the Content built from the picked Uri plus the id from copying;
     * onFileError is called instead when that work throws.
     */
    public interface FileSelectListener {
        void onFileSelected(Content content, String bizObjectId);

        void onFileError();
    }

    private void launchFilePicker() {
        // API 33 and up opens the any-type picker directly; older versions first need both read
        // and write storage grants, else request 10011.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");  // 任意类型文件
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");  // 任意类型文件
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
            } else {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10011);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10011) {
            // The picker opens only if every requested grant came back; any denial ends the
            // request without a callback to the listener.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean allPermissionsGranted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }

                if (allPermissionsGranted) {
                    // 所有权限都被允许，执行操作
                    Intent intentTake = new Intent(Intent.ACTION_GET_CONTENT);
                    intentTake.setType("*/*");  // 任意类型文件
                    intentTake.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intentTake, "选择一个文件"), 10086);
                }
            }
        } else if (requestCode == 1001) {
            // 检查用户是否授予了相机权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限已授予，调用 launchCamera()
                launchCamera(pickOnly);
            } else {
                // 权限被拒绝，只打开图库
                Intent galleryIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                galleryIntent.setType("image/*");
                // Without camera permission the gallery-only chooser still uses request 100, so
                // onActivityResult handles it like a chooser pick.
                startActivityForResult(Intent.createChooser(galleryIntent, "选择图片"), 100);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only checked while resumed, so a hint change before resume does not trigger the launcher
        // redirect.
        if (isVisibleToUser && isResumed() && getPresenter() == null) {
            ARouter.getInstance().build("/m18mobile/LauncherActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(requireContext());
            ActivityStack.getInstance().setState(1);
        }
    }


    public void setmOnSelectFileListener(FileSelectListener listener) {
        // Setting the listener also starts the file picker immediately.
        this.fileSelectListener = listener;
        launchFilePicker();
    }


    public void setmOnSelectImageListener(ImageSelectListener listener) {
        this.imageSelectListener = listener;
        // Always offers the camera; false is passed directly and the pickOnly field keeps its
        // previous value.
        pickImage(false);
    }


}
