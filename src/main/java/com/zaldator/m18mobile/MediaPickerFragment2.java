/*
 * Abstract child fragment that starts image and file picking flows and routes their results to the
 * image and file listeners. Setting a listener starts the matching flow at once. Results and
 * permission answers are matched by request code: 100 for the camera-or-picker chooser, 1000 for
 * the gallery selector, 10086 for the file chooser, 1001 for camera permission and 100000 for
 * storage permission. imageName, imagePath and cameraUri are filled in before the camera chooser
 * opens and are read back when its result arrives. Search and presenter calls are passed to the
 * parent MediaPickerFragment, which this fragment must be hosted under.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;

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
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.torrivia.scopestorage.core.bean.Content;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zaldator.m18base.base.BaseFragment;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public abstract class MediaPickerFragment2 extends BaseFragment implements BaseView2 {

    /**
     * Listeners may be null, in which case results are dropped without notice.
     */
    public ImageSelectListener imageListener;
    public FileSelectListener fileListener;
    public @IdRes
    int containerId;
    /**
     * Absolute path of the file the camera writes to; set on each openImageChooser call.
     */
    public String imagePath = "";
    public String imageName = "";
    public Uri cameraUri;
    public ModuleNode module;

    public static Uri getMediaUriForPath(Context context, String path) {
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /**
     * Requires the parent fragment to be a MediaPickerFragment, because the cast fails otherwise.
     */
    public void attachCallback(MediaPickerFragment callback) {
        MediaPickerFragment fragment = (MediaPickerFragment) getParentFragment();
        fragment.openFragment(callback);
    }

    public abstract void onPickerReady();

    @Override
    public boolean allowsBackPress() {
        return false;
    }

    @Override
    public void onViewReady(View view) {
        onPickerReady();
    }

    @Override
    public LifecycleBinder2 createPresenter() {
        return LifecycleBinder2.forFragment(this);
    }

    @Override
    public <K extends SearchBean> void addSearchBean(@NonNull BaseSearchLoader<K> loader) {
        MediaPickerFragment fragment = (MediaPickerFragment) getParentFragment();
        fragment.handleRequest(loader);
        loader.setRequestId(hashCode());
    }

    @Override
    public void hideInput() {
        SoftKeyboardHelper.hideSoftInput(getHostActivity());
    }

    // 通过 URI 获取文件名
    public final String getFileNameFromUri(Uri uri) {
        ContentResolver cr = requireActivity().getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);

        if (cursor == null) {
            return uri.getPath();
        }

        try {
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (cursor.moveToFirst() && nameIndex != -1) {
                return cursor.getString(nameIndex);
            } else {
                return uri.getPath();
            }
        } finally {
            cursor.close();
        }
    }


    /**
     * Each call makes a fresh file name from the current milliseconds, so a value of 12345 gives
     * 12345.jpg in the app's external Pictures directory, and this overwrites the previous pending
     * camera target.
     */
    public final void openImageChooser() {

        Intent pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        pickIntent.setType("image/*");

        imageName = System.currentTimeMillis() + ".jpg";
        File file = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageName);
        imagePath = file.getAbsolutePath();
        // The authority is the package name plus ".fileprovider", so it has to match a
        // FileProvider declared under that authority.
        cameraUri = FileProvider.getUriForFile(context, requireActivity().getPackageName() + ".fileprovider", file);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

        Intent chooserIntent = Intent.createChooser(pickIntent, "选择图片");
        // The camera intent is offered next to the photo picker in one chooser, and either choice
        // returns under request code 100.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { cameraIntent });

        startActivityForResult(chooserIntent, 100);
    }

    /**
     * From Android 13 the chooser opens directly. Below that it opens only if both storage
     * permissions are already held; otherwise they are requested under 100000 and the chooser is
     * opened later from onRequestPermissionsResult.
     */
    public final void openFileChooser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13以上
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
            } else {
                // 请求权限
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100000);
            }
        }
    }


    @Override
    public <K extends BaseViewModel> K provideConfig(Class<K> provider) {
        // Assumes the host activity is an M18Activity.
        return ((M18Activity) getHostActivity()).getConfig(provider);
    }

    /**
     * From Android 13 the camera permission gates the combined chooser and is requested under 1001
     * when missing. Older versions use the PictureSelector gallery with the Glide loader, whose
     * result comes back under 1000.
     */
    public final void requestCameraAndCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13以上
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openImageChooser();
            } else {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
            }
        } else {
            PictureSelector.create(new WeakReference<Fragment>(this).get())
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideImageLoader.getInstance())
                    .forResult(1000);
        }
    }


    public void setContainerId(@IdRes int containerId) {
        this.containerId = containerId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000 && null != data) {
                List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);

                for (LocalMedia media : localMedia) {
                    Uri uri = !media.getPath().startsWith("content") ? getMediaUriForPath(context, media.getPath()) : Uri.parse(media.getPath());
                    if (null != imageListener) {
                        imageListener.onImageSelected(media.getFileName(), uri);
                    }
                }
            } else if (requestCode == 10086 && null != data) {
                try {
                    Uri uri = data.getData();
                    String path = "";
                    // A copy into app files is made only when no file path can be resolved from
                    // the URI; when one can, path stays "" and the listener gets the empty string.
                    if (FileOpenUtil.getFilePathFromUri(getContext(), uri) == null || FileOpenUtil.getFilePathFromUri(getContext(), uri).isEmpty()) {
                        path = FileOpenUtil.copyUriToFiles(getContext(), uri);
                    }
                    if (null != fileListener) {
                        fileListener.onFileSelected(FileSaver.createContent(context, uri), path);
                    }
                } catch (Exception e) {
                    if (null != fileListener) {
                        fileListener.onFileSelectFailed();
                    }
                }
            } else if (requestCode == 100) {
                // Null data or no data URI means the camera wrote to cameraUri via EXTRA_OUTPUT.
                // The stored name is reported, then cleared.
                if (null == data || null == data.getData()) {
                    if (null != imageListener) {
                        imageListener.onImageSelected(imageName, cameraUri);
                    }
                    imageName = "";
                } else {
                    if (null != imageListener) {
                        // A returned data URI means the picker was used, so the name comes from
                        // its display name rather than the generated camera name.
                        imageListener.onImageSelected(getFileNameFromUri(data.getData()), data.getData());
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100000) {
            // Every result must be granted, not just the first; an empty array, as when the
            // request is cancelled, opens nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                boolean granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }

                if (granted) {
                    // 显示文件选择器
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(Intent.createChooser(intent, "选择一个文件"), 10086);
                }
            }
        } else if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImageChooser();
            } else {
                // Without camera permission, the picker alone is shown under the same code 100, so
                // its result still reaches the image listener.
                Intent pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                pickIntent.setType("image/*");

                Intent chooserIntent = Intent.createChooser(pickIntent, "选择图片");

                startActivityForResult(chooserIntent, 100);
            }
        }
    }

    @Override
    public <K extends SearchBean> void addSearchListener(@NonNull BaseSearchLoader<K> loader) {
        MediaPickerFragment fragment = (MediaPickerFragment) getParentFragment();
        fragment.handleRequest(loader);
        loader.setRequestId(hashCode());
    }


    /**
     * Setting the listener also starts the file flow at once.
     */
    public void setmOnSelectFileListener(FileSelectListener fileListener) {
        this.fileListener = fileListener;
        openFileChooser();
    }

    /** The module of the screen this tab belongs to. */
    public void setModule(ModuleNode module) {
        this.module = module;
    }

    /**
     * Setting the listener also starts the camera or gallery flow at once.
     */
    public void setmOnSelectImageListener(ImageSelectListener imageListener) {
        this.imageListener = imageListener;
        requestCameraAndCapture();
    }

    public interface ImageSelectListener {
        /**
         * The first argument is a name, not a full path: the selector's file name, the generated
         * camera file name, or a display name that can fall back to the URI path.
         */
        void onImageSelected(String path, Uri uri);
    }

    public interface FileSelectListener {
        /**
         * path is "" unless the file was copied into app files.
         */
        void onFileSelected(Content content, String path);
        void onFileSelectFailed();
    }
}
