/*
 * Shows one document file: a title, a panel of read-only metadata fields, and a body chosen by
 * file extension. The body is a RecyclerView of PDF pages, a zoomable image, or a tip with an
 * open-file button. setPresenter must run before initPresenterView, because the presenter supplies
 * every label value and starts loading. showPdf, showImage and showExtraViews display the loaded
 * content. showPdf owns pdfRenderer, closing the old one whenever it replaces it. A PDF that fails
 * to open with a password-related message starts a loop: prompt, decrypt with PdfDecryptor, and
 * show again, until the file opens or the user dismisses the prompt.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.PinchImageView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18common.R;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.DocRadarDetailPresenter;
import com.zaldator.m18mobile.DocRadarDetailView;
import androidx.core.content.FileProvider;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.PdfDecryptor;
import com.zaldator.m18mobile.PdfPageAdapter;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class DocRadarDetailFragment extends MediaPickerFragment implements DocRadarDetailView {
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.view_pdf)
  public RecyclerView viewPdf;
  @BindView(R.id.piv_image)
  public PinchImageView pinchImageView;
  @BindView(R.id.dv_filter)
  public DropDownMenuView dvFilter;
  @BindView(R.id.iv_detail)
  public ImageView ivDetail;
  @BindView(R.id.ct_file_name)
  public CharTextFieldHorizontal fileName;
  @BindView(R.id.dp_file_date)
  public TimeFieldHorizontal fileDate;
  @BindView(R.id.ct_source_type)
  public CharTextFieldHorizontal sourceType;
  @BindView(R.id.ct_file_size)
  public CharTextFieldHorizontal fileSize;
  @BindView(R.id.ct_source_module)
  public CharTextFieldHorizontal sourceModule;
  @BindView(R.id.ct_record)
  public CharTextFieldHorizontal record;
  @BindView(R.id.open_file)
  public Button openFile;
  @BindView(R.id.tv_tip)
  public TextView tvTip;
  @BindView(R.id.iv_share)
  public ImageView ivShare;
  @BindView(R.id.layout)
  public LinearLayout layout_2;
  @BindView(R.id.layout1)
  public LinearLayout layout1;


  /**
   * Also returned by getPresenter, so it is null until setPresenter is called.
   */
  public DocRadarDetailPresenter presenter;
  /**
   * The renderer currently backing pdfAdapter; it is closed on replacement and in onDestroy.
   */
  public PdfRenderer pdfRenderer;
  public PdfPageAdapter pdfAdapter;
  // set once a password has been entered, so a repeated prompt reports it as incorrect
  public boolean passwordIncorrect;
  /**
   * The last file passed to showPdf, which is the file the password prompt decrypts.
   */
  public File pdfFile;

  @Override
  public int getLayoutId() {
    return R.layout.m18common_fragment_doc_detail;
  }

  @Override
  public AssistantEbiPresenterBase getPresenter() {
    return presenter;
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void initPresenterView() {
    ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        allowsBackPress();
      }
    });
    tvTitle.setText(presenter.getFileName());
    // The extension checks ignore case; any other extension falls through to the tip branch,
    // which leaves openFile visible.
    String name = presenter.getFileName().toLowerCase(Locale.ROOT);
    // For example, "Report.PDF" is lowercased to "report.pdf" and shows the page list only.
    if (name.endsWith(".pdf")) {
      dvFilter.closeMenu();
      pinchImageView.setVisibility(View.GONE);
      openFile.setVisibility(View.GONE);
      tvTip.setVisibility(View.GONE);
      viewPdf.setVisibility(View.VISIBLE);
    } else if (name.endsWith(".jpg")
        || name.endsWith(".png")
        || name.endsWith(".jpeg")
        || name.endsWith(".gif")) {
      dvFilter.closeMenu();
      pinchImageView.setVisibility(View.VISIBLE);
      openFile.setVisibility(View.GONE);
      viewPdf.setVisibility(View.GONE);
      tvTip.setVisibility(View.GONE);
    } else {
      // For other types the metadata menu opens, and this listener consumes every touch on it.
      // ACTION_UP is turned into a performClick call, and returning true keeps touches from
      // reaching the views underneath.
      dvFilter.openMenu();
      tvTip.setVisibility(View.VISIBLE);
      viewPdf.setVisibility(View.GONE);
      pinchImageView.setVisibility(View.GONE);
      dvFilter.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
          }
          return true;
        }
      });
    }
    ivShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.share();
      }
    });
    ivDetail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The detail icon toggles the metadata menu.
        if (dvFilter.isMenuShowing()) {
          dvFilter.closeMenu();
        } else {
          dvFilter.openMenu();
        }
      }
    });
    openFile.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.openFile();
      }
    });
    // Each metadata field gets a label, a presenter value and READ_ONLY rights, so none can be
    // edited.
    fileName.setLabel(getString(R.string.m18base_label_file_name));
    fileName.setValue(presenter.getFileName());
    fileName.setFieldRight(FieldRight.READ_ONLY);
    fileDate.setLabel(getString(R.string.m18base_label_upload_time));
    fileDate.setValue(presenter.getUploadTime());
    fileDate.setFieldRight(FieldRight.READ_ONLY);
    sourceType.setLabel(getString(R.string.m18base_label_type));
    sourceType.setValue(presenter.getSourceType());
    sourceType.setFieldRight(FieldRight.READ_ONLY);
    fileSize.setLabel(getString(R.string.m18base_label_file_size));
    fileSize.setValue(presenter.getFileSize());
    fileSize.setFieldRight(FieldRight.READ_ONLY);
    sourceModule.setLabel(getString(R.string.m18common_label_source_module));
    sourceModule.setValue(presenter.getSourceModule());
    sourceModule.setFieldRight(FieldRight.READ_ONLY);
    record.setLabel(getString(R.string.m18common_label_related_record));
    record.setValue(presenter.getRelatedRecord());
    record.setFieldRight(FieldRight.READ_ONLY);
    // The layout manager is set for every file type, so any adapter that showPdf attaches can lay
    // out its pages.
    viewPdf.setLayoutManager(new LinearLayoutManager(context));
    // The file is loaded before the extra views are requested.
    presenter.loadFile();
    presenter.loadExtraViews();
  }

  public void setPresenter(DocRadarDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onDestroy() {
    // The renderer is closed before super.onDestroy, and the field is nulled so it is never closed
    // twice.
    if (pdfRenderer != null) {
      pdfRenderer.close();
      pdfRenderer = null;
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Resume is forwarded only once a presenter has been set.
    if (presenter != null) {
      presenter.onViewResume();
    }
  }

  @Override
  public void showExtraViews(List<View> viewList) {
    // A non-empty list is appended to layout1 and replaces layout_2; an empty list shows layout_2
    // instead. Views are appended rather than replaced, so calling this again adds them again.
    if (!viewList.isEmpty()) {
      layout_2.setVisibility(View.GONE);
      layout1.setVisibility(View.VISIBLE);
      for (View view : viewList) {
        layout1.addView(view);
      }
    } else {
      layout1.setVisibility(View.GONE);
      layout_2.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showImage(File file) {
    // The file is turned into a content URI under the app's FileProvider authority, and Glide
    // loads it into the zoomable view.
    Glide.with(this).load(FileProvider.getUriForFile(context, AppUtils.getFileProviderAuthority(), file)).into(pinchImageView);
  }

  @Override
  public void showPdf(File file) {
    pdfFile = file;
    ParcelFileDescriptor parcelFileDescriptor = null;
    try {
      parcelFileDescriptor = ParcelFileDescriptor.open(new File(file.getAbsolutePath()), ParcelFileDescriptor.MODE_READ_ONLY);
      // The new renderer is built before the old one is touched, so a file that fails to open
      // leaves the current pages showing.
      PdfRenderer renderer = new PdfRenderer(parcelFileDescriptor);
      // Each resume shows the file again, so the renderer it replaces is closed here.
      if (pdfRenderer != null) {
        pdfRenderer.close();
      }
      pdfRenderer = renderer;
      pdfAdapter = new PdfPageAdapter(context, pdfRenderer);
      viewPdf.setAdapter(pdfAdapter);
    } catch (Exception e) {
      // The descriptor is closed only when opening failed; on success the renderer keeps using it.
      if (parcelFileDescriptor != null) {
        try {
          parcelFileDescriptor.close();
        } catch (IOException ignored) {
        }
      }
      // Only failures whose message mentions "password" open the prompt; any other failure leaves
      // the screen unchanged.
      if (e.getMessage().toLowerCase().contains("password")) {
        showPasswordDialog();
      }
    }
  }

  public final void showPasswordDialog() {
    // The first prompt asks for a password; once passwordIncorrect is set, each repeat says the
    // password was wrong.
    new DialogBuilder()
        .titleRes(com.zaldator.m18base.R.string.m18base_hint_password)
        .messageRes(!passwordIncorrect ? com.zaldator.m18base.R.string.m18base_message_enter_password : com.zaldator.m18base.R.string.m18base_message_incorrect_password)
        .input(getString(com.zaldator.m18base.R.string.m18base_hint_password), "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, true, false, (dialog, input) -> onPasswordEntered(dialog, input))
        .positiveRes(com.zaldator.m18base.R.string.m18base_btn_submit)
        .negativeCallback(ConfirmDialog::dismiss)
        .build(requireContext())
        .show();
  }

  private void onPasswordEntered(ConfirmDialog dialog, CharSequence input) {
    // The password is read from the dialog's input field, not from the input argument.
    String password = DialogFieldHelper.getInputField(dialog).getText().toString();
    passwordIncorrect = true;

    loadPdfWithPassword(password);
  }

  public final void loadPdfWithPassword(String password) {
    try {
      // Only a failure in decryption reaches the catch below, since showPdf handles its own
      // errors. A decrypted file that still fails with a password message makes showPdf prompt
      // again.
      File decryptedFile = PdfDecryptor.decryptPdf(pdfFile, password);
      showPdf(decryptedFile);
    } catch (Exception ex) {
      showPasswordDialog();
    }
  }
}
