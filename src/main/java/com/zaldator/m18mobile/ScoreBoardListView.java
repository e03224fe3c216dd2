package com.zaldator.m18mobile;

import com.zaldator.m18common.model.ScoreBoard;

import java.util.List;

/**
 * The score board list screen as its presenter sees it.
 */
public interface ScoreBoardListView extends BaseView {

    /** The first page; the presenter keeps adding later pages to this same list. */
    void showBoards(List<ScoreBoard> boards);

    void onLoadMoreFinished(boolean hasMoreData);
}
