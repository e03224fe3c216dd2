/*
 * Opens the point-of-sale web page: openPos fetches an nnlKey for the session user's uid, then
 * loadPage builds a URL from the configured server address and passes it to the view. The request
 * is bound to the view's lifecycle and scheduled through Schedulers2, and a failure is reported
 * through onLoadFinished with the error message.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18core.bean.Account;

public class PosWebPresenter implements IPosWebPresenter {

    public MessageView view;

    public PosWebPresenter(MessageView view) {
        this.view = view;
    }

    private void loadPage(String nnlKey) throws Exception {
        view.showMessage(buildPageUrl(nnlKey));
    }

    public final String buildPageUrl(String nnlKey) {
        String host = AppConfig.getInstance().getServerUrl();
        // A null or empty key drops the query string: key k1 gives app.faces?nnlKey=k1 followed by
        // the fragment, no key gives app.faces followed directly by the fragment; the server URL
        // is joined with no separator added.
        String key = TextUtils.isEmpty(nnlKey) ? "" : "?nnlKey=" + nnlKey;
        return host + "jsf/app.faces" + key + "#pos/view/erp/posfront/module/pos/";
    }

    @SuppressLint("checkResult")
    @Override
    public void openPos() {
        final Account session = AccountProvider.getSession();
        AuthApiClient
                .fetchNnlKey(session.getUid())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(key -> loadPage(key), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    @Override
    public void restoreState(Bundle savedState) {
    }
}
