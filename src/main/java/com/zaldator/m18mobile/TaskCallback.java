/*
 * View callback reporting task completion, progress counts with text, and a final success flag
 * with a message.
 */
package com.zaldator.m18mobile;

public interface TaskCallback extends LeaveBaseView {

    void onDone();

    void onUpdate(long done, String progress);

    void onLoadFinished(boolean isSuccess, String message);
}
