/*
 * Contract for one interview's assessment: field rights and current values to read, and calls that
 * edit comments and scores, pick an assess status and save.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18recruitessp.model.AssessResult;

import java.util.List;

/**
 * Presenter of the assessment screen of one interview: status, comments, per-item scores, save.
 */
public interface AssessPresenter extends BasePresenter {

    boolean isEditable();

    FieldRight getAssessStatusFieldRight();

    FieldRight getCommentsFieldRight();

    String getAssessStatus();

    String getLastModifyDate();

    String getComments();

    void setComments(String comments);

    List<AssessResult> getAssessResults();

    void searchAssessStatus();

    void onAssessStatusSelected(StatusSelectEvent event);

    /**
     * Takes the item to score and the new score as an int; no range is fixed here.
     */
    void updateScore(AssessResult assessResult, int score);

    void save();
}
