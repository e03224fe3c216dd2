/*
 * Renders a PDF file from the bundle page by page into a RecyclerView, with a title, an optional
 * share button and a button that toggles landscape orientation. initData validates the file and
 * reads the options. initView wires the header and calls openRenderer, which opens a PdfRenderer
 * and hands it to a PdfPageAdapter. If opening fails with a password-related message, a dialog
 * asks for a password, unlockPdf decrypts the file and openRenderer runs again. Each configuration
 * change reopens the renderer, and onDestroy closes the last one.
 */
package com.zaldator.m18base.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.PdfDecryptor;
import com.zaldator.m18mobile.PdfPageAdapter;
import com.zaldator.m18mobile.ThrottledClickListener;

import java.io.File;

/**
 * Activity to view a PDF file.
 *
 */
public class PdfPreviewActivity extends M18Activity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_rotation)
    public ImageView ivRotation;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.iv_share)
    public ImageView ivShare;

    @BindView(R.id.linearlayout)
    public LinearLayout linearLayout;

    /**
     * Starts as the bundle's file. A successful unlockPdf replaces it with the decrypted file, so
     * sharing and reopening then use the decrypted copy.
     */
    public File file;
    /**
     * Optional display name. When set, it becomes the title and the name of the shared copy.
     */
    public String fileName;
    public PdfRenderer renderer;
    public PdfPageAdapter adapter;
    /**
     * False until the first password is submitted. showPasswordDialog uses it to switch from the
     * prompt message to the incorrect-password message.
     */
    public boolean passwordSubmitted;
    public String password;
    public boolean enableShare;

    /**
     * Back button onClick function.
     *
     * @param view The view in which this function is performed.
     */
    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    /**
     * Share button onClick function.
     *
     * @param view The view in which this function is performed.
     */
    private void shareFile(View view) {
        if (fileName != null && !fileName.isEmpty()) {
            // Copies the file under the display name before sharing it. For example, a stored
            // tmp1.pdf with fileName Invoice.pdf is shared as Invoice.pdf.
            FileOpenUtil.copyFileToShare(this, file.getName(), fileName);
            File file2 = FileOpenUtil.getShareFile(this, fileName);
            FileOpenUtil.shareFile(this, file2);
        } else {
            FileOpenUtil.shareFile(this, file);
        }
    }

    @Override
    public int onBindLayoutID() {
        return R.layout.m18base_activity_pdf_preview;
    }

    @Override
    public void initData(Bundle bundle) {
        file = (File) bundle.getSerializable("file");
        // finish() does not stop this method, so the rest of initData still runs. initView checks
        // isFinishing() and skips loading an invalid file.
        if (file == null || (file.exists() == false || file.isDirectory() == true)) {
            finish();
        }

        if (bundle.containsKey("fileName")) {
            fileName = bundle.getString("fileName");
        }
        // Sharing stays on unless the bundle explicitly passes false.
        enableShare = bundle.getBoolean("enableShare", true);

        // Shows an intro hint pointing at the rotation button, with the package name as its usage
        // id.
        new MaterialIntroView.Builder(this)
                .setUsageId(getPackageName())
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableDotAnimation(false)
                .enableIcon(false)
                .dismissOnTouch(true)
                .setInfoText(getString(R.string.m18base_click_to_rotate))
                .setTarget(ivRotation)
                .show();
        ivRotation.setVisibility(View.VISIBLE);
        ivRotation.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The first tap forces landscape. The next tap returns to the unspecified
                // orientation, so the system chooses again.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        });
    }

    @Override
    public void initView() {
        if (isFinishing()) {
            return;
        }
        ivBack.setOnClickListener(view -> onBackClick(view));
        if (fileName != null && !fileName.isEmpty()) {
            tvTitle.setText(fileName);
        } else {
            tvTitle.setText(file.getName());
        }

        if (enableShare == false) {
            ivShare.setVisibility(View.GONE);
        } else {
            ivShare.setVisibility(View.VISIBLE);
        }
        ivShare.setOnClickListener(view -> shareFile(view));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The layout manager is set first, so the adapter that openRenderer attaches has one to
        // lay out its pages.
        openRenderer();
    }

    public final void openRenderer() {
        //get the pdf file
        try {
            // the renderer opened before is closed with its file descriptor
            if (renderer != null) {
                renderer.close();
                renderer = null;
            }
            ParcelFileDescriptor fileDescriptor =
                    ParcelFileDescriptor.open(new File(file.getAbsolutePath()), ParcelFileDescriptor.MODE_READ_ONLY);
            //initialize the PdfRenderer
            renderer = new PdfRenderer(fileDescriptor);
            // Each call builds a fresh adapter, so pages come from the current renderer and not
            // from the one just closed.
            adapter = new PdfPageAdapter(this, renderer);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            // Takes the password path only when the exception message mentions "password" in any
            // letter case. A null message or any other failure shows the cannot-open toast and
            // leaves the list empty.
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("password") == true) {
                showPasswordDialog();
            } else {
                Toast.makeText(this, R.string.m18base_message_pdf_cannot_open, Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void unlockPdf(String password) {
        try {
            // file is reassigned before reopening, so a later configuration change reopens the
            // decrypted copy without asking for the password again.
            file = PdfDecryptor.decryptPdf(file, password);
            openRenderer();
        } catch (Exception e) {
            // A decryption failure shows the dialog again. It now carries the incorrect-password
            // message, because passwordSubmitted is already true.
            showPasswordDialog();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the renderer and adapter after each configuration change this activity
        // receives, so the list is filled again.
        openRenderer();
    }

    public final void showPasswordDialog() {
        // Submitting runs unlockPdf with the entered text. The negative button finishes the
        // activity, which leaves no way to view a locked file without a password.
        new DialogBuilder()
                .titleRes(R.string.m18base_hint_password)
                .negativeRes(
                        (!passwordSubmitted)
                                ? R.string.m18base_message_enter_password
                                : R.string.m18base_message_incorrect_password)
                .input(getString(R.string.m18base_hint_password), "",
                        InputType.TYPE_CLASS_TEXT | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                        true,
                        false,
                        (dialog, input) -> {
                            // Reads the typed text from the dialog's input field itself, not from
                            // the callback's input argument.
                            String passwordInput = DialogFieldHelper.getInputField(dialog).getText().toString();

                            passwordSubmitted = true;
                            password = passwordInput;
                            unlockPdf(password);
                        })
                .positiveRes(R.string.m18base_btn_submit)
                .negativeCallback(
                        dialog -> finish())
                .build(this).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // renderer stays null if no open ever succeeded, so only a renderer that was opened gets
        // closed.
        if (renderer != null) {
            renderer.close();
        }
    }

    @Override
    public void bindConfig() {

    }
}
