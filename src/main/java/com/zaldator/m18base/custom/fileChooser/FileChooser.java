/*
 * Shows a dialog that lists a directory's readable entries and reports a chosen path to a
 * FileSelectListener. Builder fills the public fields. onCreateView then binds the views, sets up
 * the ItemAdapter and navigates to initialPath. navigateTo records selectedPath and, from Android
 * M on, checks read-storage permission before loadDirectory lists, sorts and hands the items to
 * the adapter. Tapping a directory opens it, tapping the path bar goes up, and tapping a file or
 * the confirm button reports a path and dismisses; onSaveInstanceState and onCreate carry the
 * settings and the current directory across recreation.
 */
package com.zaldator.m18base.custom.fileChooser;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.fileChooser.adapter.ItemAdapter;
import com.zaldator.m18mobile.FileItem;
import com.zaldator.m18mobile.FileSelectListener;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileChooser extends DialogFragment {
  /**
   * Request code shared by loadWithPermission and onRequestPermissionsResult so the storage
   * permission answer can be recognised.
   */
  private static final int STORAGE_PERMISSION_CODE = 0;

  // 0: directories and files, 1: directories only
  @Retention(RetentionPolicy.RUNTIME)
  public @interface ChooserMode {}

  public Context context;
  public String title;
  /**
   * Directory currently shown. navigateTo sets it before loading, so the permission callback,
   * navigateUp and the confirm button all read the same path.
   */
  public String selectedPath;
  public String initialPath;
  public int directoryIcon;
  public int fileIcon;
  public RecyclerView recyclerView;
  public ItemAdapter itemAdapter;
  public TextView titleView;
  public TextView directoryView;
  public TextView confirmView;
  @ChooserMode public int chooserMode;
  public String confirmText;
  @ColorInt public int confirmColor;
  public FileSelectListener listener;
  /**
   * Name suffixes accepted for files in mode 0. A null or empty list accepts every regular file.
   */
  public List<String> filterExtensions;
  public String noPermissionTip;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // On a fresh start Builder.build has already set the fields, so they are read back only after
    // recreation, with context taken from the new activity.
    if (savedInstanceState != null) {
      context = getActivity();
      title = savedInstanceState.getString("title");
      initialPath = savedInstanceState.getString("initialPath");
      directoryIcon = savedInstanceState.getInt("directoryIcon");
      fileIcon = savedInstanceState.getInt("fileIcon");
      chooserMode = savedInstanceState.getInt("chooserMode");
      confirmText = savedInstanceState.getString("confirmText");
      confirmColor = savedInstanceState.getInt("confirmColor");
      filterExtensions = savedInstanceState.getStringArrayList("filterExtensions");
      noPermissionTip = savedInstanceState.getString("noPermissionTip");
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString("title", title);
    // Saving the current directory under initialPath makes the recreated dialog reopen where the
    // user was, not where it first started.
    outState.putString("initialPath", selectedPath != null ? selectedPath : initialPath);
    outState.putInt("directoryIcon", directoryIcon);
    outState.putInt("fileIcon", fileIcon);
    outState.putInt("chooserMode", chooserMode);
    outState.putString("confirmText", confirmText);
    outState.putInt("confirmColor", confirmColor);
    outState.putStringArrayList(
        "filterExtensions",
        filterExtensions == null ? null : new ArrayList<>(filterExtensions));
    outState.putString("noPermissionTip", noPermissionTip);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // The window may be absent, in which case the dialog is returned without the animation.
    if (dialog.getWindow() == null) {
      return dialog;
    }
    dialog.getWindow().getAttributes().windowAnimations = R.style.m18base_dialog_anim;
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.m18base_dialog_fragment_file_chooser, container, false);
    // The order matters because loadDirectory writes to directoryView and itemAdapter, so both
    // must exist before navigateTo runs.
    bindViews(view);
    setupRecyclerView(view);
    navigateTo(initialPath);

    return view;
  }

  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case STORAGE_PERMISSION_CODE:
        // An empty result array, as when the request is interrupted, counts as a denial. On a
        // grant, the pending directory held in selectedPath is loaded.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          loadDirectory(selectedPath);
        } else {
          showNoPermissionTip();
        }
    }
  }

  public final void bindViews(View view) {
    View closeButton = view.findViewById(R.id.iv_close_chooser);
    closeButton.setOnClickListener(v -> dismiss());

    View currentPathContainer = view.findViewById(R.id.ll_path_container);
    currentPathContainer.setOnClickListener(v -> navigateUp());

    titleView = view.findViewById(R.id.tv_title);
    directoryView = view.findViewById(R.id.tv_current_directory);
    confirmView = view.findViewById(R.id.tv_confirm);
    // files are picked by tapping them, so no confirm button in this mode
    if (chooserMode == 0) {
      confirmView.setVisibility(View.INVISIBLE);
    }

    titleView.setText(title);
    confirmView.setText(confirmText);
    confirmView.setTextColor(confirmColor);
    // Confirm reports selectedPath, the directory on screen, and then closes the dialog even when
    // no listener is set.
    confirmView.setOnClickListener(
        v -> {
          if (listener != null) {
            listener.onFileSelected(selectedPath);
          }
          dismiss();
        });
  }

  public final void setupRecyclerView(View view) {
    itemAdapter = new ItemAdapter();
    itemAdapter.setItemClickListener(
        (item, position) -> {
          // Directories open in place; any other entry is reported as the selection and closes the
          // dialog.
          if (item.isDirectory()) {
            navigateTo(item.getPath());
          } else {
            if (listener != null) {
              listener.onFileSelected(item.getPath());
            }
            dismiss();
          }
        });
    recyclerView = view.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(itemAdapter);
  }

  public final void loadDirectory(String path) {
    // The path label updates before listing, so it changes even if the listing then fails.
    directoryView.setText(path);

    File directory = new File(path);
    File[] files =
        directory.listFiles(
            file -> {
              // Unreadable entries are dropped. Mode 1 keeps only directories, mode 0 keeps
              // directories plus the files that pass matchesFilter, and any other mode value keeps
              // nothing.
              if (file.canRead()) {
                if (chooserMode == 1) {
                  return file.isDirectory();
                }
                if (chooserMode == 0) {
                  return file.isDirectory() || matchesFilter(file);
                }
              }
              return false;
            });
    // listFiles gives null when the path is not a directory or cannot be read, and the adapter
    // then keeps its previous items.
    if (files == null) {
      return;
    }

    List<FileItem> items = new ArrayList<>();
    for (File file : files) {
      int iconRes = file.isFile() ? directoryIcon : fileIcon;
      Drawable icon =
          ContextCompat.getDrawable(getActivity().getApplicationContext(), iconRes);
      items.add(new FileItem(file.getPath(), icon));
    }

    // Items whose isDirectory is true go before those whose isFile is true, and other pairs
    // compare equal. Because Collections.sort is stable, entries within each group keep the
    // listing order.
    Collections.sort(
        items,
        (item, other) -> {
          if (item.isDirectory() && other.isFile()) {
            return -1;
          } else if (item.isFile() && other.isDirectory()) {
            return 1;
          }
          return 0;
        });

    itemAdapter.setItems(items);
  }

  public final void navigateTo(String path) {
    selectedPath = path;
    // From Android M the read permission is checked at runtime, and context must be an Activity
    // here or the cast throws.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      loadWithPermission((Activity) context, path);
    } else {
      loadDirectory(path);
    }
  }

  public final void navigateUp() {
    // At a root such as "/", getParentFile is null and nothing happens. From
    // "/storage/emulated/0/Download" it moves to "/storage/emulated/0" if that directory is
    // readable.
    File parent = new File(selectedPath).getParentFile();
    if (parent != null && parent.canRead()) {
      navigateTo(parent.getPath());
    }
  }

  @TargetApi(Build.VERSION_CODES.M)
  public final void loadWithPermission(Activity activity, String path) {
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      // When a rationale should be shown, only the tip appears and no request is made. Otherwise
      // the fragment's own request sends the answer to onRequestPermissionsResult with
      // STORAGE_PERMISSION_CODE.
      if (ActivityCompat.shouldShowRequestPermissionRationale(
          activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
        showNoPermissionTip();
      } else {
        requestPermissions(
            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
      }
    } else {
      loadDirectory(path);
    }
  }

  public final void showNoPermissionTip() {
    Toast.makeText(context, noPermissionTip, Toast.LENGTH_SHORT).show();
  }

  public final boolean matchesFilter(File file) {
    // This is a plain suffix test on the name: ".pdf" accepts "a.pdf", and "pdf" would also accept
    // "apdf". Without a filter list, only regular files pass.
    if (filterExtensions != null && filterExtensions.size() > 0) {
      for (String extension : filterExtensions) {
        if (file.getName().endsWith(extension)) {
          return true;
        }
      }
      return false;
    }
    return file.isFile();
  }

  /**
   * Collects settings and copies them into a new FileChooser's fields in build. The get methods
   * supply defaults for values left unset.
   */
  public static class Builder {
    public Context context;
    public String title;
    /**
     * Defaults to the root of primary external storage.
     */
    public String initialPath = Environment.getExternalStorageDirectory().getPath();
    public int directoryIcon;
    public int fileIcon;
    public String confirmText;
    @ColorInt public int color;
    public FileSelectListener listener;
    @ChooserMode public int chooserMode = 0;
    public List<String> filterExtensions;
    public String noPermissionTip;
    public int style;
    public int themeRes;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setConfirmText(String confirmText) {
      this.confirmText = confirmText;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    @ColorInt
    public final int getColor() {
      // A color of 0 is treated as unset and replaced by the blue color resource.
      return color == 0 ? ContextCompat.getColor(context, R.color.blue) : color;
    }

    public final int getDirectoryIcon() {
      return directoryIcon == 0 ? R.drawable.m18base_ic_directory : directoryIcon;
    }

    public final int getFileIcon() {
      return fileIcon == 0 ? R.drawable.m18base_ic_file : fileIcon;
    }

    public final int getStyle() {
      return style == 0 ? DialogFragment.STYLE_NORMAL : style;
    }

    public final String getTitle() {
      return title == null ? "" : title;
    }

    public final int getThemeRes() {
      return themeRes == 0 ? R.style.m18base_dialog_theme : themeRes;
    }

    public final String getNoPermissionTip() {
      // Null or empty text falls back to the string resource, and getConfirmText works the same
      // way.
      return noPermissionTip == null || noPermissionTip.isEmpty() ? context.getString(R.string.m18base_tips_no_file_permission) : noPermissionTip;
    }

    public Builder setChooserMode(@ChooserMode int chooserMode) {
      this.chooserMode = chooserMode;
      return this;
    }

    public final String getConfirmText() {
      return confirmText == null || confirmText.isEmpty() ? context.getString(R.string.m18base_btn_save) : confirmText;
    }

    public Builder setListener(FileSelectListener listener) {
      this.listener = listener;
      return this;
    }

    public FileChooser build() {
      FileChooser fileChooser = new FileChooser();
      // These values go into public fields, not fragment arguments; onSaveInstanceState carries
      // them across recreation.
      fileChooser.context = context;
      fileChooser.title = getTitle();
      // setStyle runs here, before the dialog exists, so the style and theme apply when the dialog
      // is created.
      fileChooser.setStyle(getStyle(), getThemeRes());
      fileChooser.initialPath = initialPath;
      fileChooser.directoryIcon = getFileIcon();
      fileChooser.fileIcon = getDirectoryIcon();
      fileChooser.chooserMode = chooserMode;
      fileChooser.confirmText = getConfirmText();
      fileChooser.confirmColor = getColor();
      fileChooser.listener = listener;
      fileChooser.filterExtensions = filterExtensions;
      fileChooser.noPermissionTip = getNoPermissionTip();

      return fileChooser;
    }
  }
}
