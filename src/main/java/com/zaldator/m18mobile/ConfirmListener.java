/*
 * Callback pair for a confirm-or-cancel choice, with one method for each outcome.
 */
package com.zaldator.m18mobile;

public interface ConfirmListener{

    void onConfirm();

    void onCancel();


}
