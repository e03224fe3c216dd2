/*
 * Adapts the generic horizontal footer field list to the schedule event editor. Field edits,
 * lookups, images, files, rich text and signatures are forwarded to the event view or presenter. A
 * combined date-time value is written back as separate date and time fields. File fields are
 * filled by downloading the document with the given id, and the download's subscription is handed
 * to the field while it loads.
 */
package com.zaldator.m18schedule.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.AppUtils;
import io.reactivex.disposables.Disposable;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.ScheduleEventPresenter;
import com.zaldator.m18mobile.ScheduleEventView;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.BarCodeService;

import java.util.List;

public class ScheduleEventFieldAdapter extends AppSettingFooterHorizontal {

  public ScheduleEventView view;
  public ScheduleEventPresenter presenter;
  /**
   * Field name of the event code, which becomes read-only while the presenter reports its footer
   * as visible.
   */
  public static String codeField = "schevent.code";

  public ScheduleEventFieldAdapter(
      @NonNull ScheduleEventView view,
      @NonNull ScheduleEventPresenter presenter,
      List<AppSettingFooter> data) {
    super(data);
    this.view = view;
    this.presenter = presenter;
  }

  @Override
  public void saveValue(AppSettingFooter item, Object value, CharSequence displayValue) {
    // a combined date-time value is split into its date and time fields
    if (item.getFieldName().contains("startDate") && item.getLookupType().equals("ALL")) {
      // Expects a value shaped like yyyy-MM-dd HH:mm:ss. Characters 0 to 9 become the date, index
      // 10 is the separator that is skipped, and characters 11 to 18 become the time. A shorter
      // string throws.
      String selectDate = String.valueOf(value);
      presenter.setSubtitle("schevent.startDate", selectDate.substring(0, 10), selectDate.substring(0, 10));
      presenter.setSubtitle("schevent.startTime", selectDate.substring(11,19), selectDate.substring(11,19));
    } else if (item.getFieldName().contains("endDate") && item.getLookupType().equals("ALL")) {
      String selectDate = String.valueOf(value);
      presenter.setSubtitle("schevent.endDate", selectDate.substring(0, 10), selectDate.substring(0, 10));
      presenter.setSubtitle("schevent.endTime", selectDate.substring(11,19), selectDate.substring(11,19));
    } else {
      // Any other field stores its value and display text under its own field name.
      presenter.setSubtitle(item.getFieldName(), value, displayValue);
    }
  }

  @Override
  public String getBaseUrl() {
    return QtyMath.getServerUrl();
  }

  @Override
  public FieldRight resolveFieldRight(AppSettingFooter item) {
    // Outside that case the base class decides the field's right.
    if(codeField.equals(item.getFieldName()) && presenter.isFooterVisible()){
      return FieldRight.READ_ONLY;
    }
    return super.resolveFieldRight(item);
  }

  @Override
  @SuppressLint("checkResult")
  public void setFileValue(FileField field, long id) {
    // Skips the request when the field already holds this file id.
    if (field.getFileId() == id) {
      return;
    }
    if (id > 0) {
      // The second argument is true when the app's package name contains "m18".
      BarCodeService.downloadDocument(id,
          view.getContext().getPackageName().contains("m18"),
          AppUtils.buildFileToken(id))
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(disposable -> applyDownloadedFile(field, id, disposable))
        .subscribe(value -> applyFileValue(field, id, value), new ErrorConsumer() {
          @Override
          public void onError(Throwable error) {
            field.reset(id, error.getMessage(), false);
          }
        });
    } else {
      // A zero or negative id clears the field to an empty value.
      field.reset(0L, "", true);
    }
  }

  public static void applyDownloadedFile(FileField field, long id, Disposable disposable) throws Exception {
    field.startLoading(id, disposable);
  }

  public static void applyFileValue(FileField field, long id, String value) throws Exception {
    field.reset(id, value, false);
  }

  @Override
  public void onImageClick(String base64) {
    view.showImgKeyPicture(base64);
  }

  @Override
  public void clearLookup(AppSettingFooter item) {
    presenter.saveFooter(item);
  }

  @Override
  public void saveLookupValue(AppSettingFooter item) {
    presenter.removeFooter(item);
  }

  @Override
  public void selectImage(AppSettingFooter item) {
    view.pickImage(item);
  }

  @Override
  public void selectFile(AppSettingFooter item) {
    view.pickFile(item);
  }

  @Override
  public void saveHtmlValue(AppSettingFooter item) {
    view.openRichEditor(item);
  }

  @Override
  public void saveSignature(AppSettingFooter item) {
    view.openSignature(item);
  }

  @Override
  public void downloadFile(AppSettingFooter item, long id) {
    presenter.addFooter(item);
  }

  @Override
  public void downloadImage(AppSettingFooter item, String base64) {
    presenter.updateFooter(item);
  }
}
