/*
 * Picker fragment with an empty layout that opens the camera when its view is first created.
 * onPermissionsResult asks a configured interceptor, or else checks camera and storage
 * permissions, and then either restarts the camera or toasts and finishes. A zero activity result
 * closes the fragment without a result, and onMediaChecked routes a captured item through
 * checkMedia to a result or a finish.
 */
package com.zaldator.m18mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;

public class GalleryEmptyFragment extends PictureBaseFragment {
    public static final String TAG = GalleryEmptyFragment.class.getSimpleName();

    public static GalleryEmptyFragment newInstance() {
        return new GalleryEmptyFragment();
    }

    @Override
    public void onMediaChecked(LocalMedia media) {
        // A return of 0 from checkMedia adds the item as the result; any other value ends without
        // one.
        if (checkMedia(media, false) == 0) {
            addMediaResult();
        } else {
            finishWithoutResult();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ps_empty;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only on first creation, so a restored fragment does not open the camera a second
        // time.
        if (savedInstanceState == null) {
            startCamera();
        }
    }

    @Override
    public void onPermissionsResult(String[] permissionsArray) {
        boolean isHasPermissions;
        showLoadingDialog(false, null);
        // When an interceptor is set, it alone decides; otherwise, before Android Q the storage
        // check replaces the camera check, so only storage permission counts there.
        PermissionInterceptor permissionInterceptor = config.permissionInterceptor;
        if (permissionInterceptor != null) {
            isHasPermissions = permissionInterceptor.interceptPermission(this, permissionsArray);
        } else {
            isHasPermissions = PermissionChecker.isCameraPermission(getContext());
            if (!VersionUtils.isAndroidQOrLater()) {
                isHasPermissions = PermissionChecker.isStoragePermission(getContext());
            }
        }
        if (isHasPermissions) {
            startCamera();
        } else {
            if (!PermissionChecker.isCameraPermission(getContext())) {
                ToastUtils.showToast(getContext(), getString(R.string.ps_camera));
            } else if (!PermissionChecker.isStoragePermission(getContext())) {
                ToastUtils.showToast(getContext(), getString(R.string.ps_jurisdiction));
            }
            finishWithoutResult();
        }
        // The pending permission list is reset on both paths, so a later request starts empty.
        PermissionConfig.permissions = new String[0];
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0, which Android uses for a cancelled activity, leaves without a
        // result.
        if (resultCode == 0) {
            finishWithoutResult();
        }
    }
}
