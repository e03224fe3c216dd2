/*
 * Shows one attached file as a labelled row: the file name as text, icons to pick, clear and
 * download the file, a loading spinner, and a tips icon that pops up a spotlight hint with the
 * note. Host code calls startLoading while a request for the file runs and reset when it ends;
 * reset then calls setFieldRight, which sets icon visibility, enabled state, colours and the shown
 * text from fieldRight and fileId. Each icon click checks fieldRight, and for download fileId,
 * before the matching listener runs.
 */
package com.zaldator.m18base.custom.field.fileField;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import io.reactivex.disposables.Disposable;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.FormatUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressLint("ViewConstructor")
public class FileField extends RelativeLayout {

  @BindView(R.id.tv_label)
  public AppCompatTextView tvLabel;
  @BindView(R.id.iv_require)
  public ImageView ivRequire;
  @BindView(R.id.tv_content)
  public AppCompatTextView tvContent;
  @BindView(R.id.iv_clear)
  public ImageView ivClear;
  @BindView(R.id.iv_download)
  public ImageView ivDownload;
  @BindView(R.id.iv_folder)
  public ImageView ivFolder;
  @BindView(R.id.iv_loading)
  public ImageView ivLoading;
  @BindView(R.id.iv_tips)
  public ImageView ivTips;

  /**
   * Text shown in the hint when the tips icon is clicked; read again on every click, so later
   * setNote calls take effect.
   */
  public String note;

  /**
   * Host callbacks; any of them may be null, and each click handler checks for null before
   * calling.
   */
  public SelectFileListener selectListener;
  public ClearFileListener clearListener;
  public DownloadFileListener downloadListener;

  /**
   * A fileId above 0 means a file is attached: the clear and download icons show only then and
   * download fires only then; 0 is the empty state that a clear click sets.
   */
  public long fileId = 0;
  /**
   * Stored value, possibly URL-encoded; it goes unchanged to the download listener, and only a
   * decoded copy is shown.
   */
  public String text = "";
  /**
   * loading and request together track one request in flight; a new startLoading, or reset with
   * refuseRequest set, disposes the previous one.
   */
  public boolean loading = false;
  public Disposable request = null;
  public FieldRight fieldRight = FieldRight.NORMAL;

  /**
   * Colours captured after the attributes are applied, so NORMAL can restore them after READ_ONLY
   * has greyed the text.
   */
  private ColorStateList labelColors;
  private ColorStateList contentColors;

  public FileField(Context context) {
    this(context, null);
  }

  public FileField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FileField(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // initView must run first because it binds tvLabel and tvContent, which initAttrs and the
    // colour capture below both use.
    initView(context);
    initAttrs(context, attrs);
    labelColors = tvLabel.getTextColors();
    contentColors = tvContent.getTextColors();
  }

  public final void initAttrs(Context context, AttributeSet attrs) {
    if (attrs != null) {
      LabelAttrHelper labelHelper = new LabelAttrHelper(context, attrs);
      ContentAttrHelper contentHelper = new ContentAttrHelper(context, attrs);
      labelHelper.applyAttrs(tvLabel);
      contentHelper.applyAttrs(tvContent);
    }
  }

  /**
   * Inflates the layout into this view and binds the children through ButterKnife; the tips click
   * casts the context to AppCompatActivity, so the field must be built with such a context for the
   * hint to open.
   */
  public final void initView(Context context) {
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_file_field,
        this, true));
    tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
    tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
    ivClear.setOnClickListener(this::onClearClick);
    ivFolder.setOnClickListener(this::onSelectClick);
    ivDownload.setOnClickListener(this::onDownloadClick);
    ivTips.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        new MaterialIntroView.Builder((AppCompatActivity) context).setUsageId(String.valueOf(System.currentTimeMillis()))
          .setFocusGravity(FocusGravity.CENTER)
          .setFocusType(Focus.MINIMUM).setDelayMillis(200)
          .enableDotAnimation(false)
          .enableIcon(false)
          .dismissOnTouch(true)
          .setInfoText(note)
          .setTarget(ivTips).show();
      }
    });
    setBackgroundColor(getContext().getResources().getColor(R.color.white));
  }

  /**
   * Clearing works only in NORMAL; reset disposes any running request and empties the field before
   * the listener hears of it.
   */
  private void onClearClick(View view) {
    if (fieldRight == FieldRight.NORMAL) {
      reset(0, "", true);
      if (clearListener != null) clearListener.onFileClear();
    }
  }

  private void onSelectClick(View view) {
    if (fieldRight == FieldRight.NORMAL && selectListener != null) {
      selectListener.onFileSelect();
    }
  }


  /**
   * Download works in NORMAL and READ_ONLY, and only once a file is attached; the listener gets
   * the stored, undecoded text.
   */
  private void onDownloadClick(View view) {
    if (fieldRight == FieldRight.CENSORED || fieldRight == FieldRight.HIDDEN) return;
    if (downloadListener != null && fileId > 0) downloadListener.onFileDownload(fileId, text);
  }

  public FieldRight getFieldRight() {
    return fieldRight;
  }

  public CharSequence getText() {
    return tvContent.getText();
  }

  public long getFileId() {
    return fileId;
  }

  /**
   * Disposes a previous request still loading, records the new id and request, blanks the shown
   * text, and swaps the clear and download icons for the spinner; only reset hides the spinner and
   * brings the icons back.
   */
  public void startLoading(long fileId, @NonNull Disposable request) {
    if (loading && this.request != null) this.request.dispose();
    this.fileId = fileId;
    this.text = "";
    this.request = request;
    this.loading = true;
    try {
      text = URLDecoder.decode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(text) : text);
    tvContent.scrollTo(0, 0);
    ivLoading.setVisibility(VISIBLE);
    ivClear.setVisibility(GONE);
    ivDownload.setVisibility(GONE);
  }

  /**
   * With refuseRequest false the caller ends loading without disposing the request, as when it has
   * already finished. The current right is re-applied so the icons follow the new fileId:
   * reset(42, "a.pdf", false) in NORMAL shows both clear and download.
   */
  public void reset(long fileId, String text, boolean refuseRequest) {
    if (refuseRequest && loading && this.request != null) {
      this.request.dispose();
    }
    this.fileId = fileId;
    this.text = text;
    this.request = null;
    this.loading = false;
    ivLoading.setVisibility(GONE);
    setFieldRight(fieldRight);
  }

  public void setLabel(String label) {
    tvLabel.setText(label);
  }

  public void setLabelShow(boolean show) {
    tvLabel.setVisibility(show ? INVISIBLE : VISIBLE);
  }

  public void setRequire(boolean isRequire) {
    ivRequire.setVisibility(isRequire ? VISIBLE : INVISIBLE);
  }

  public static String getNote(FileField fileDrawableTextField) {
    return fileDrawableTextField.note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public void setTipsShow(boolean show) {
    ivTips.setVisibility(show ? VISIBLE : GONE);
  }

  /**
   * HIDDEN and CENSORED hide the whole row, yet the content text is still set below, masked by
   * FormatUtils.maskPassword for CENSORED.
   */
  public void setFieldRight(@NonNull FieldRight fieldRight) {
    this.fieldRight = fieldRight;
    switch (fieldRight) {
      case NORMAL:
        ivClear.setVisibility(fileId > 0 ? VISIBLE : GONE);
        ivDownload.setVisibility(fileId > 0 ? VISIBLE : GONE);
        ivFolder.setEnabled(true);
        ivClear.setEnabled(true);
        ivDownload.setEnabled(true);
        tvLabel.setTextColor(labelColors);
        tvContent.setTextColor(contentColors);
        setBackgroundResource(R.color.white);
        setVisibility(VISIBLE);
        break;
      // READ_ONLY keeps the icons visible, disables folder and clear but keeps download usable,
      // and greys out the label and content.
      case READ_ONLY:
        ivFolder.setVisibility(VISIBLE);
        ivClear.setVisibility(fileId > 0 ? VISIBLE : GONE);
        ivDownload.setVisibility(fileId > 0 ? VISIBLE : GONE);
        ivFolder.setEnabled(false);
        ivClear.setEnabled(false);
        ivDownload.setEnabled(true);
        tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
        tvContent.setTextColor(Color.parseColor("#a6a6a6"));
        setVisibility(VISIBLE);
        break;
      case HIDDEN:
      case CENSORED:
        setVisibility(GONE);
        break;
    }
    // The text is read as URL-encoded UTF-8, so "a%20b.pdf" or "a+b.pdf" shows as "a b.pdf". The
    // decoded value is only shown; text keeps the stored value.
    String shown = text;
    try {
      shown = URLDecoder.decode(text, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(shown) : shown);
    tvContent.scrollTo(0, 0);
  }

  public void setOnClearFileListener(ClearFileListener listener) {
    this.clearListener = listener;
  }

  public void setOnSelectFileListener(SelectFileListener listener) {
    this.selectListener = listener;
  }

  public void setOnDownloadFileListener(DownloadFileListener listener) {
    this.downloadListener = listener;
  }

  public interface ClearFileListener {
    void onFileClear();
  }

  public interface SelectFileListener {
    void onFileSelect();
  }

  public interface DownloadFileListener {
    void onFileDownload(long fileId, String filePath);
  }
}
