package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class SearchPresenter<T extends SearchBean> implements SearchPageView<T> {

  @NonNull
  public BaseSearchLoader<T> model;
  public LookupView<T> view;
  public int page = 1;

  public et0 loadDisposable;

  public T currentItem;

  public SearchPresenter(LookupView<T> view, @NonNull BaseSearchLoader<T> model) {
    this.view = view;
    this.model = model;
    this.model.setView(this.view);
  }

  @Override
  public void onRestoreState(Bundle savedInstanceState) {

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
    return model.isEmpty();
  }

  @Override
  public boolean isSearching() {
    // Searching only when a search is set and its id is non-zero.
    return model.hasSearch() && model.getSearchId() != 0;
  }

  @Override
  public void setSearchBean(T t) {
    currentItem = t;
    model.setSearchBean(t);
    view.onSearchBeanChanged();
  }

  @Override
  public String getTitle() {
    return model.getTitle();
  }

  @Override
  @SuppressLint("CheckResult")
  public void showError(String fileId) {
    // Any setup failure, including a non-numeric fileId, is swallowed and nothing is shown.
    try {
      long id = Long.parseLong(fileId);
      // Compress mode depends on whether the package name contains "m18".
      boolean useCompressMode = view.getContext().getPackageName().contains("m18");
      String token = AppUtils.buildFileToken(id);
      TransactionApi
          .fetchAttachment(id, useCompressMode, token)
          .l(view.getLifecycleProvider().bindToLifecycle())
          .l(Schedulers2.applySchedulers())
          .C(this::showDownloadProgress)
          .B(this::hideDownloadProgress)
          .z(this::onDownloadError)
          .x(view::hideProgress)
          .Z(response -> saveDownloadedFile(id, response), new
                  ErrorConsumer() {
                    @Override
                    public void handleError(Throwable e) {
                      view.showMessage(e.getMessage());
                    }
                  });
    } catch (Exception ignore) {
    }
  }

  private void showDownloadProgress(et0 disposable) throws Exception {
    view.showProgressDialog(view.getString(com.zaldator.m18base.R.string.m18base_downloading), disposable);
  }

  private void hideDownloadProgress(HttpResponse2 response) throws Exception {
    view.hideProgress();
  }

  private void onDownloadError(Throwable throwable) throws Exception {
    view.hideProgress();
  }

  private void saveDownloadedFile(long id, HttpResponse2 response) throws Exception {
    String fileName = URLDecoder.decode(response.getHeaders().get("filename"), "UTF-8");
    String tempName = "";

    if (fileName.contains(".")) {
      // Saved as id plus the last extension: id 42 with "a.b.pdf" gives "42.pdf"; a name without a
      // dot is kept as is.
      tempName = "" + id + fileName.substring(fileName.lastIndexOf("."));
    } else {
      tempName = fileName;
    }

    // The timestamp only replaces the name shown in the file dialog; tempName is already fixed.
    if (TextUtils.isEmpty(fileName)) {
      fileName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
    }

    er4 body = (er4) response.getBody();
    if (body == null) {
      // Goes to the error consumer, which shows the message.
      throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
    }

    File file = FileSaver.save(view.getContext(), body.a(), tempName);
    FileOpenUtils.showFileHandleDialogWithName(view.getContext(), file, fileName);
  }

  @Override
  @SuppressLint("checkResult")
  public void showToast(String hint) {
    page = 1;
    // Cancels an earlier first-page search so its result cannot overwrite this one.
    if (loadDisposable != null && !loadDisposable.isDisposed()) {
      loadDisposable.dispose();
    }
    loadDisposable = model
        .search(hint, page)
        .l(view.getLifecycleProvider().bindToLifecycle())
        .c0(la5.b())
        .P(SchedulerProvider.getScheduler())
        .Z(
            list -> replaceList(list),
            new ErrorConsumer() {
              @Override
              public void handleError(Throwable e) {
                view.showLoadError(e.getMessage());
                // Cleared so the next search skips disposal.
                loadDisposable = null;
              }
            });
  }

  @Override
  public int getPageSize() {
    // Returns the current page counter.
    return page;
  }

  @Override
  @SuppressLint("checkResult")
  public void setHint(String hint) {
    // The page is advanced before the request is made.
    page++;
    model
        .search(hint, page)
        .l(view.getLifecycleProvider().bindToLifecycle())
        .c0(la5.b())
        .P(SchedulerProvider.getScheduler())
        .Z(list -> appendList(list), new ErrorConsumer() {
          @Override
          public void handleError(Throwable throwable) {
            view.showMessage(throwable.getMessage());
            // An empty append flagged as last page ends load-more after a failure.
            view.appendItems(new ArrayList<>(), true);
          }
        });
  }

  @Override
  public String getKeyword() {
    return model.getKeyword() != null ? model.getKeyword() : "";
  }

  private void appendList(List<T> lists) throws Exception {
    if (lists == null) {
      lists = new ArrayList<>();
    }
    view.appendItems(lists, model.isLastPage(lists.size()));
  }

  private void replaceList(List<T> lists) throws Exception {
    if(CollectionUtils.isEmpty(lists))view.showEmpty();
    // Runs even after showEmpty; loadDisposable is cleared once items are set.
    view.setItems(lists, model.isLastPage(lists.size()));
    loadDisposable = null;
  }
}
