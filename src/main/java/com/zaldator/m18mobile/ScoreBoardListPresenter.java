/*
 * Keeps one growing list of score boards for a search text, fetched in pages of 20. searchBoards
 * replaces the list with page 1, and loadMoreBoards asks for the page after the one in page and
 * appends it. Both parse the reply text as a JSON array of ScoreBoard and bind the request to the
 * screen's lifecycle.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18common.model.ScoreBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the score board list: loads the boards whose code or description holds the search text, a page of
 * 20 at a time (HttpRequest.fetchPageRecords), into one list that the screen's adapter shows.
 */
public class ScoreBoardListPresenter implements AssistantEbiPresenterBase {

    private static final int PAGE_SIZE = 20;

    public final ScoreBoardListView view;
    /**
     * The same list object is handed to showBoards and later appended to, so the adapter sees new
     * pages without another showBoards call.
     */
    public final List<ScoreBoard> boards = new ArrayList<>();
    /**
     * The last page loaded successfully; it rises only when a next page succeeds, so a failed
     * load-more asks for the same page again.
     */
    public int page = 1;

    public ScoreBoardListPresenter(ScoreBoardListView view) {
        this.view = view;
    }

    /** Loads the first page again. */
    @SuppressLint("CheckResult")
    public void searchBoards(String searchText) {
        HttpRequest.fetchPageRecords(1, searchText)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(text -> onFirstPage(text), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On failure the list is emptied and shown, so results of the previous
                        // search don't stay on screen.
                        boards.clear();
                        view.showBoards(boards);
                    }
                });
    }

    /** Loads the page after the last one loaded. */
    @SuppressLint("CheckResult")
    public void loadMoreBoards(String searchText) {
        HttpRequest.fetchPageRecords(page + 1, searchText)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(text -> onNextPage(text), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onLoadMoreFinished(false);
                    }
                });
    }

    private void onFirstPage(String text) {
        List<ScoreBoard> rows = rows(text);
        page = 1;
        boards.clear();
        boards.addAll(rows);
        view.showBoards(boards);
    }

    private void onNextPage(String text) {
        List<ScoreBoard> rows = rows(text);
        page++;
        boards.addAll(rows);
        // A page of 20 rows means more may follow; a page of 7 marks the end of the list.
        view.onLoadMoreFinished(rows.size() >= PAGE_SIZE);
    }

    private static List<ScoreBoard> rows(String text) {
        List<ScoreBoard> rows = text == null || text.isEmpty() ? null : JSON.parseArray(text, ScoreBoard.class);
        return rows == null ? new ArrayList<>() : rows;
    }
}
