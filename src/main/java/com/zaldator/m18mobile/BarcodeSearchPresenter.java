/*
 * Runs a multi-select search screen on top of a SearchRepository. search and reload fetch page 1
 * and loadNextPage fetches the page after it. Scanned barcodes are looked up one at a time and
 * appended as single items. The repository holds the items and the hasMoreData flag, and the view
 * renders each loaded page. pageNumber is the only state kept between calls, so search or reload
 * should run before loadNextPage.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zaldator.m18base.R;
import com.zaldator.m18base.model.searchbean.show.ShowBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BarcodeSearchPresenter<T extends ShowBean> implements ShowBeanProvider<T> {
  public final ShowMultipleView<T> view;
  public final SearchRepository<T> repository;
  public int pageNumber = 1;

  public BarcodeSearchPresenter(ShowMultipleView<T> view, SearchRepository<T> repository) {
    this.repository = repository;
    this.view = view;
    this.repository.attachView(view);
  }

  private Observable<T> queryBean(String exitId) throws Exception {
    return this.repository.requestSingle(exitId, 1)
        .compose(this.view.getLifecycleBinder().createTransformer())
        .map(BarcodeSearchPresenter::identityBean)
        .onErrorResumeNext(e -> {
          // A failed lookup shows its message and completes empty instead of erroring, so the
          // flatMap in scanBarcodes goes on with the remaining barcodes; a null message is shown
          // as the text "null".
          view.showSnackBarText(String.valueOf(e.getMessage()));
          return Observable.<T>empty();
        });
  }

  private void showList(List list) throws Exception {
    this.view.showLoadedData(list, this.repository.hasMoreData());
  }

  private void showNextList(List list) throws Exception {
    this.view.showLoadedData(list, this.repository.hasMoreData());
  }

  public void addItems(List<T> items) {
    this.repository.publishResults(items);
  }

  public void clearItems() {
    this.repository.setItems(new ArrayList<>());
  }

  @SuppressLint("CheckResult")
  public void scanBarcodes(List<String> items) {
    // Zipping with a 500 ms interval paces the lookups: with three barcodes, queries start at
    // about 500, 1000 and 1500 ms, and zip completes once the barcode list runs out.
    Observable.zip(
        Observable.fromIterable(items),
        Observable.interval(500, TimeUnit.MILLISECONDS),
        BarcodeSearchPresenter::identityString)
        .flatMap(this::queryBean)
        .subscribe(new Observer<T>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(T shipmentScanBean) {
            // An exitId of -1 marks a barcode the lookup did not find; any other result is
            // appended as a one-item list.
            if (shipmentScanBean.getExitId() != -1) {
              List<T> result = new ArrayList<>();
              result.add(shipmentScanBean);
              addItems(result);
            } else {
              view.showSnackBarText(view.getString(R.string.m18base_error_barcode_not_exists));
            }
          }

          @Override
          public void onError(Throwable e) {
            view.stopRefreshing();
          }

          @Override
          public void onComplete() {
            // Reached after the last paced lookup finishes, including failed ones that were turned
            // into empty results.
            view.onComplete();
          }
        });
  }

  @SuppressLint("CheckResult")
  public void search(String input) {
    // Resetting to 1 makes the next loadNextPage request page 2.
    pageNumber = 1;
    this.repository.requestPage(input, pageNumber)
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::showList, new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
          }
        });
  }

  public String getTitle() {
    return this.repository.getTitle();
  }

  @SuppressLint("CheckResult")
  public void reload(String input) {
    pageNumber = 1;
    this.repository.requestPage(input, pageNumber)
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::showList, new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
          }
        });
  }

  @SuppressLint("CheckResult")
  public void loadNextPage(String input) {
    // The counter is stepped back when this fetch fails.
    pageNumber++;
    repository.requestPage(input, pageNumber)
        .compose(Schedulers2.applySchedulers())
        .subscribe(this::showNextList, new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
            // With pageNumber at 2, the failed call asked for 3 and this sets it back to 2, so a
            // retry asks for page 3 again.
            pageNumber--;
          }
        });
  }

  @Override
  public boolean isLoaded() {
    return true;
  }

  @Override
  public void restoreState(Bundle state) {
  }

  /**
   * Zip combiner that drops the interval tick; the tick only sets the pace.
   */
  private static String identityString(String barcode, Long tick) throws Exception {
    return barcode;
  }

  private static <B extends ShowBean> B identityBean(B t) throws Exception {
    return t;
  }
}
