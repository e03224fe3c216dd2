/*
 * Adapts the generic field list for WMS data footers by forwarding lookups, scans, file and image
 * requests and value updates to the WmsItemContract service. Editors, pickers and toasts go to the
 * AppSettingView. The only logic of its own is setFileValue, which downloads a file by id and
 * steps the FileField through its loading and reset states.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;

import com.zaldator.m18base.adapter.FieldAdapter;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.WmsItemContract;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.AppSettingView;
import io.reactivex.disposables.Disposable;
import com.zaldator.m18mobile.BarCodeService;
import io.reactivex.Observable;
import com.zaldator.m18mobile.QtyMath;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.SchedulerProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WmsDataFieldAdapter extends FieldAdapter {

  public WmsItemContract service;
  public AppSettingView view;

  public WmsDataFieldAdapter(AppSettingView view, WmsItemContract service, List<AppSettingFooter> wmsDataFields) {
    super(wmsDataFields);
    this.view = view;
    this.service = service;
  }

  @Override
  @SuppressLint("checkResult")
  public void setFileValue(FileField field, long value) {
    // An unchanged id does nothing. A positive id starts a download, and zero or a negative id
    // resets the field to empty.
    if(field.getFileId() == value) {
      return;
    }

    if(value > 0) {
      String packageName = view.getContext().getPackageName();
      // The second argument is true when the app's package name contains "m18". The token is built
      // from the same file id.
      BarCodeService.downloadDocument(
          value,
          packageName.contains("m18"),
          AppUtils.buildFileToken(value)
      )
          .compose(view.getLifecycleBinder().createTransformer())
          .compose(SchedulerProvider.applySchedulers())
          .doOnSubscribe(disposable -> applyFileStream(field, value, disposable))
          .subscribe(url -> applyFileUrl(field, value, url),
              new ErrorConsumer() {
                @Override public void onError(Throwable throwable) {
                  field.reset(value, throwable.getMessage(), false);
                }
              });
    } else {
      field.reset(0L, "", true);
    }
  }

  public static void applyFileStream(FileField field, long value, Disposable disposable) throws Exception {
    field.startLoading(value, disposable);
  }

  public static void applyFileUrl(FileField field, long value, String url) throws Exception {
    field.reset(value, url, false);
  }

  @NotNull
  @Override
  public Observable<List<LookupSearch>> searchLookup(@Nullable AppSettingFooter field, @Nullable String query, @Nullable Integer requestId) {
    return service.searchLookup(field, query, requestId);
  }

  @Override
  public String getServerUrl() {
    // Uses the same server base URL source as WmsDataAdapter's photo URLs.
    return QtyMath.getServerUrl();
  }

  @Override
  public void openHtmlEditor(AppSettingFooter field) {
    view.showFooterOne(field);
  }

  @Override
  public void onBlueScan(@Nullable AppSettingFooter field, @Nullable String value) {
    // The current footer is set before the event is posted, so the scanned value carried by the
    // EventBus message with code 1003 can be applied to that footer.
    service.setCurrentFooter(field);
    EventBus.getDefault().post(new MessageEvent(1003, value));
  }

  @Override
  public void onLookupClear(AppSettingFooter itemField) {
    // Clearing a lookup, opening one and applying a selection are all delegated to the service,
    // which owns the footer values.
    service.clearFooter(itemField);
  }

  @Override
  public void downloadFile(AppSettingFooter field, long fileId) {
    service.downloadFileById(fileId);
  }

  @Override
  public void downloadImage(AppSettingFooter field, String imgCode) {
    service.downloadFile(imgCode);
  }

  @Override
  public void onLookupClick(AppSettingFooter field) {
    service.openLookupFor(field);
  }

  @Override
  public void onLookupSelected(@NotNull AppSettingFooter field, @Nullable LookupSearch value) {
    service.onLookupSelected(field, value);
  }

  @Override
  public void onScan(@Nullable AppSettingFooter field) {
    service.selectFooter(field);
  }

  @Override
  public void selectFile(AppSettingFooter field) {
    view.showFooterThree(field);
  }

  @Override
  public void selectImage(AppSettingFooter field) {
    view.showFooterTwo(field);
  }

  @Override
  public void clickImage(@NotNull String url) {
    view.showToast(url);
  }

  @Override
  public void updateValue(AppSettingFooter field, Object value, CharSequence errorMsg) {
    // Value changes and their error text go to the service rather than being stored in this
    // adapter.
    service.updateFooterValue(field, value, errorMsg);
  }
}
