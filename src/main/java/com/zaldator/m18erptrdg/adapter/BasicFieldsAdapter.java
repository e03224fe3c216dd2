/*
 * Connects the base FieldAdapter's field callbacks to two collaborators. The WmsPresenter handles
 * context, lifecycle binding, file and image pickers, the rich-text editor and image preview. The
 * IWmsScanPresenter handles lookups, field values, scanning and exports. The only logic of its own
 * is in setFileValue, which downloads a file attachment into a FileField and resets it to the file
 * name or an error text.
 */
package com.zaldator.m18erptrdg.adapter;

import io.reactivex.Observable;
import android.annotation.SuppressLint;

import com.zaldator.m18base.adapter.FieldAdapter;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ErrorConsumer;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.BarCodeService;
import com.zaldator.m18mobile.WmsPresenter;
import com.zaldator.m18mobile.IWmsScanPresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BasicFieldsAdapter extends FieldAdapter {

  public BasicFieldsAdapter(WmsPresenter presenter, IWmsScanPresenter scanView, List<AppSettingFooter> data) {
    super(data);

    this.presenter = presenter;
    this.scanView = scanView;
  }

  public WmsPresenter presenter;
  public IWmsScanPresenter scanView;

  @Override
  @SuppressLint("checkResult")
  public void setFileValue(@NotNull final FileField view, final long value) {
    // Returns early when the view already shows this file id, so rebinding the same value starts
    // no second download.
    if (view.getFileId() == value) {
      return;
    }

    if (value > 0) {
      // The download is tied to the presenter's lifecycle transformer and the shared schedulers;
      // its disposable goes to view.startLoading, so the field can track the pending request.
      BarCodeService.downloadDocument(value, presenter.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(value))
          .compose(presenter.getLifecycleBinder().createTransformer())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(disposable -> view.startLoading(value, disposable))
          .subscribe(fileName -> view.reset(value, fileName, false), new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
              // On failure the error message is shown in the field in place of a file name, with
              // the id kept.
              view.reset(value, throwable.getMessage(), false);
            }
          });

    } else {
      // Zero or negative ids clear the field: id 0, empty text, true flag.
      view.reset(0, "", true);
    }
  }

  @NotNull
  @Override
  public Observable<List<LookupSearch>> searchLookup(@Nullable AppSettingFooter footer, @Nullable String filterStr, @Nullable Integer offset) {
    return scanView.searchLookupOptions(footer, filterStr, offset);
  }

  @Override
  public String getServerUrl() {
    return QtyMath.getServerUrl();
  }

  @Override
  public void openHtmlEditor(@Nullable AppSettingFooter footer) {
    presenter.openRichEditor(footer);
  }

  @Override
  public void onBlueScan(@Nullable AppSettingFooter footer, @Nullable String result) {
    // The footer is recorded before the event is posted, so whoever handles the event can find the
    // field the scan belongs to.
    scanView.setSelectedFooter(footer);
    // The scanned text goes out on the default EventBus as a MessageEvent with code 1002 rather
    // than being written to the field here.
    EventBus.getDefault().post(new MessageEvent(1002, result));
  }

  @Override
  public void onLookupClear(@NotNull AppSettingFooter item) {
    scanView.clearBasicField(item);
  }

  @Override
  public void downloadFile(@NotNull AppSettingFooter item, long value) {
    // The file id goes to scanView.exportData.
    scanView.exportData(value);
  }

  @Override
  public void downloadImage(@NotNull AppSettingFooter item, @NotNull String value) {
    // The image value string goes to scanView.downloadFile.
    scanView.downloadFile(value);
  }

  @Override
  public void onLookupClick(@NotNull AppSettingFooter item) {
    scanView.openLookup(item);
  }

  @Override
  public void onLookupSelected(@NotNull AppSettingFooter item, @Nullable LookupSearch lookupSearch) {
    scanView.applyLookupSearch(item, lookupSearch);
  }

  @Override
  public void onScan(@Nullable final AppSettingFooter footer) {
    scanView.setCurrentFooter(footer);
  }

  @Override
  public void selectFile(AppSettingFooter footer) {
    presenter.pickFile(footer);
  }

  @Override
  public void selectImage(AppSettingFooter footer) {
    presenter.pickImage(footer);
  }

  @Override
  public void clickImage(@NotNull String value) {
    presenter.openImagePreview(value);
  }

  @Override
  public void updateValue(@NotNull AppSettingFooter item, @Nullable Object v, @Nullable CharSequence text) {
    scanView.setFooterValue(item, v, text);
  }
}
