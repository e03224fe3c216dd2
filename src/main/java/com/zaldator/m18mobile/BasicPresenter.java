package com.zaldator.m18mobile;

import io.reactivex.Observable;

/**
 * Presenter of the alternate basic WMS capture screen (BasicFragment): the tree's WMS capture view
 * model, plus the status message that screen shows when it refreshes online.
 */
public class BasicPresenter extends WmsViewModel {

    public BasicPresenter(WmsView view) {
        super(view);
    }

    /**
     * The status message: when the capture last finished a query (recorded by onQueryFinished),
     * or an empty text before the first one.
     */
    public Observable<String> loadMessage() {
        return Observable.fromCallable(() -> TimestampHelper.lastRecorded(view.getContext()));
    }
}
