/*
 * Presents a paged search list of SearchBean items: state lives in a BaseSearchLoader and results
 * go to a LookupView. showToast starts a new search from page 1 and cancels any first-page search
 * still running. setHint loads the next page and adds it. showError downloads an attachment by
 * numeric id and offers to open the saved file. page is the shared counter behind these calls.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class SearchPresenter<T extends SearchBean> implements SearchPageView<T> {

  @NonNull
  public BaseSearchLoader<T> model;
  public LookupView<T> view;
  /**
   * Current page number; showToast resets it to 1, setHint raises it, and getPageSize reports it.
   */
  public int page = 1;

  /**
   * Handle of the running first-page search, so a new search can cancel it; set to null when that
   * search finishes or fails.
   */
  public Disposable loadDisposable;

  public T currentItem;

  public SearchPresenter(LookupView<T> view, @NonNull BaseSearchLoader<T> model) {
    this.view = view;
    this.model = model;
    // The loader gets the same view, so it can report to it directly.
    this.model.setView(this.view);
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {

  }

  @Override
  public void refresh() {
    model.refresh();
  }

  @Override
  public boolean isLoaded() {
    return model.isLoaded();
  }

  @Override
  public boolean isEmpty() {
    // Returns the loader's isSearchable result unchanged.
    return model.isSearchable();
  }

  @Override
  public boolean isSearching() {
    // True only when the loader has a search and its search id is not zero.
    return model.hasSearch() && model.getSearchId() != 0;
  }

  @Override
  public void setSearchBean(T t) {
    currentItem = t;
    model.setSearchBean(t);
    view.hideProgress();
  }

  @Override
  public String getTitle() {
    return model.getTitle();
  }

  @Override
  @SuppressLint("CheckResult")
  public void showError(String fileId) {
    try {
      // A non-numeric id throws NumberFormatException, which the empty catch swallows, so nothing
      // happens.
      long id = Long.parseLong(fileId);
      // Compress mode is used when the app's package name contains "m18".
      boolean useCompressMode = view.getContext().getPackageName().contains("m18");
      String token = AppUtils.buildFileToken(id);
      // Progress shows on subscribe with the disposable and hides on the response, on error and in
      // doFinally. The response is saved, and errors show a message.
      TransactionApi
          .fetchAttachment(id, useCompressMode, token)
          .compose(view.getLifecycleBinder().createTransformer())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(this::showDownloadProgress)
          .doOnNext(this::hideDownloadProgress)
          .doOnError(this::onDownloadError)
          .doFinally(view::hideProgress)
          .subscribe(response -> saveDownloadedFile(id, response), new
                  ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                      view.showMessage(e.getMessage());
                    }
                  });
    } catch (Exception ignore) {
    }
  }

  private void showDownloadProgress(Disposable disposable) throws Exception {
    view.showLoadingWith(disposable);
  }

  private void hideDownloadProgress(retrofit2.Response<ResponseBody> response) throws Exception {
    view.hideProgress();
  }

  private void onDownloadError(Throwable throwable) throws Exception {
    view.hideProgress();
  }

  private void saveDownloadedFile(long id, retrofit2.Response<ResponseBody> response) throws Exception {
    String header = response.headers().get("filename");
    // The name comes URL-decoded as UTF-8 from the filename header; a missing header gives an
    // empty name.
    String fileName = header == null ? "" : URLDecoder.decode(header, "UTF-8");
    String tempName = "";

    // The timestamp replaces an empty name before the saved name is derived.
    if (TextUtils.isEmpty(fileName)) {
      fileName = DateUtils2.formatNowDefault();
    }

    // Example: id 42 and header "report%20v2.pdf" decode to "report v2.pdf", whose extension
    // ".pdf" gives the saved name "42.pdf". A name without a dot is used unchanged.
    if (fileName.contains(".")) {
      tempName = "" + id + fileName.substring(fileName.lastIndexOf("."));
    } else {
      tempName = fileName;
    }

    ResponseBody body = response.body();
    // A missing body fails the subscription with HTTP 400, which goes to the error consumer.
    if (body == null) {
      throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
    }

    // Writes the stream to external file storage and opens a file handling dialog. The view's
    // context must be a FragmentActivity, or the cast throws ClassCastException.
    File file = StorageUtils.saveStream(view.getContext(), StorageDirectory.EXT_FILE, body.byteStream(), tempName);
    FileOpenUtil.showFileHandleDialog((androidx.fragment.app.FragmentActivity) view.getContext(), file);
  }

  @Override
  @SuppressLint("checkResult")
  public void showToast(String hint) {
    page = 1;
    // A first-page search still running is disposed, so its late result cannot overwrite the newer
    // one.
    if (loadDisposable != null && !loadDisposable.isDisposed()) {
      loadDisposable.dispose();
    }
    // Searches on the io scheduler, then applies SchedulerProvider's transformer; results replace
    // the list.
    loadDisposable = model
        .search(hint, page)
        .compose(view.getLifecycleBinder().createTransformer())
        .subscribeOn(Schedulers.io())
        .compose(SchedulerProvider.getScheduler())
        .subscribe(
            list -> replaceList(list),
            new ErrorConsumer() {
              @Override
              public void onError(Throwable e) {
                view.showError(e.getMessage());
                loadDisposable = null;
              }
            });
  }

  @Override
  public int getPageSize() {
    return page;
  }

  @Override
  @SuppressLint("checkResult")
  public void setHint(String hint) {
    // Raised before searching. On failure the error message is shown and the view gets an empty
    // list with true.
    page++;
    model
        .search(hint, page)
        .compose(view.getLifecycleBinder().createTransformer())
        .subscribeOn(Schedulers.io())
        .compose(SchedulerProvider.getScheduler())
        .subscribe(list -> appendList(list), new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.showMessage(throwable.getMessage());
            view.setData(new ArrayList<>(), true);
          }
        });
  }

  @Override
  public String getKeyword() {
    // Never returns null; a null loader keyword becomes an empty string.
    return model.getKeyword() != null ? model.getKeyword() : "";
  }

  private void appendList(List<T> lists) throws Exception {
    if (lists == null) {
      lists = new ArrayList<>();
    }
    // A null page becomes an empty list, so isFullPage receives 0.
    view.setData(lists, model.isFullPage(lists.size()));
  }

  private void replaceList(List<T> lists) throws Exception {
    // An empty result clears the view first; appendData still runs afterwards with the list and
    // the loader's full-page verdict.
    if(CollectionUtils.isEmpty(lists))view.clearData();
    view.appendData(lists, model.isFullPage(lists.size()));
    // Clearing the handle marks the first-page search as finished.
    loadDisposable = null;
  }
}
