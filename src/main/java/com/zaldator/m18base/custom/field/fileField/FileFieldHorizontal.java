/*
 * Lays out one attached file as a horizontal row: a label beside the file name, with icons to
 * pick, clear and download it and a loading spinner. reset stores a new id and text and ends any
 * loading, then calls setFieldRight, which sets icon visibility, enabled state, colours and the
 * shown text from fieldRight and fileId. Icon clicks check fieldRight, and for download fileId,
 * before the matching listener runs. onMeasure caps the label and content widths to a share of the
 * width the parent offers.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import io.reactivex.disposables.Disposable;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.FormatUtils;

@SuppressLint("ViewConstructor")
public class FileFieldHorizontal extends RelativeLayout {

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

  /**
   * Kept so onMeasure can read the max width percentages; both stay null when the view is built
   * without attributes.
   */
  public LabelAttrHelper labelHelper;
  public ContentAttrHelper contentHelper;

  public SelectFileListener selectListener;
  public ClearFileListener clearListener;
  public DownloadFileListener downloadListener;

  /**
   * A fileId above 0 means a file is attached; the clear and download icons show and download
   * fires only then.
   */
  public long fileId = 0;
  public String text = "";
  public boolean loading = false;
  /**
   * The request in flight while loading is true; reset with refuseRequest set disposes it.
   */
  public Disposable request = null;
  public FieldRight fieldRight = FieldRight.NORMAL;

  /**
   * Captured after the attributes are applied, so NORMAL can undo the grey text of READ_ONLY.
   */
  private ColorStateList labelColors;
  private ColorStateList contentColors;

  public FileFieldHorizontal(Context context) {
    this(context, null);
  }

  public FileFieldHorizontal(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FileFieldHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // initView binds the text views that initAttrs and the colour capture below use, so it must
    // run first.
    initView(context);
    initAttrs(context, attrs);
    labelColors = tvLabel.getTextColors();
    contentColors = tvContent.getTextColors();
  }

  public final void initAttrs(Context context, AttributeSet attrs) {
    if (attrs != null) {
      labelHelper = new LabelAttrHelper(context, attrs);
      contentHelper = new ContentAttrHelper(context, attrs);
      labelHelper.applyAttrs(tvLabel);
      contentHelper.applyAttrs(tvContent);
    }
  }

  public final void initView(Context context) {
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_file_field_horizontal,
        this, true));
    tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
    tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
    ivClear.setOnClickListener(this::onClearClick);
    ivFolder.setOnClickListener(this::onSelectClick);
    ivDownload.setOnClickListener(this::onDownloadClick);
    setBackgroundColor(getContext().getResources().getColor(R.color.white));
  }

  /**
   * Clearing works only in NORMAL; any running request is disposed before the listener is told.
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
   * Download works in NORMAL and READ_ONLY, needs fileId above 0, and hands the listener the
   * stored text.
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
   * With refuseRequest false, loading ends without disposing the request; the current right is
   * then re-applied so the icons follow the new fileId.
   */
  public void reset(long fileId, String text, boolean refuseRequest) {
    if (refuseRequest && loading && this.request != null) {
      this.request.dispose();
    }
    this.fileId = fileId;
    this.text = text;
    this.request = null;
    this.loading = false;
    ivLoading.setVisibility(View.GONE);
    setFieldRight(fieldRight);
  }

  // Label and content widths are limited to a ratio of the available width; the label defaults to 40%.
  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    // For a width of 1000 px with no label percentage set, the label may use at most 400 px; a
    // percentage of 0.3 gives 300 px.
    float labelWidthRatio = labelHelper != null && labelHelper.getMaxWidthPercent() > 0 ? labelHelper.getMaxWidthPercent() : 0.4F;
    tvLabel.setMaxWidth((int) (widthSize * labelWidthRatio));
    // The content cap is set only when a percentage above 0 is given; otherwise its existing max
    // width is left as it is.
    if (contentHelper != null && contentHelper.getMaxWidthPercent() > 0) {
      float contentWidthRatio = contentHelper.getMaxWidthPercent();
      tvContent.setMaxWidth((int) (widthSize * contentWidthRatio));
    }
    // Runs after the caps are set so the children are measured with them.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  public void setLabel(String label) {
    tvLabel.setText(label);
  }

  public void setRequire(boolean isRequire) {
    ivRequire.setVisibility(isRequire ? VISIBLE : INVISIBLE);
  }

  public void setFieldRight(@NonNull FieldRight fieldRight) {
    this.fieldRight = fieldRight;
    // HIDDEN and CENSORED hide the whole row; READ_ONLY leaves the folder icon visibility as it
    // was and only disables it.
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
      case READ_ONLY:
        ivClear.setVisibility(fileId > 0 ? VISIBLE : GONE);
        ivDownload.setVisibility(fileId > 0 ? VISIBLE : GONE);
        ivFolder.setEnabled(false);
        ivClear.setEnabled(false);
        ivDownload.setEnabled(true);
        tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
        tvContent.setTextColor(Color.parseColor("#a6a6a6"));
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        setVisibility(VISIBLE);
        break;
      case HIDDEN:
      case CENSORED:
        setVisibility(GONE);
        break;
    }
    // Shows the text as stored, without URL decoding, masked for CENSORED.
    tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(text) : text);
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
