package com.zaldator.m18mobile;

/**
 * Header presenter of the stock take, as StockTakeFragment drives it: the transaction contract plus
 * the adjust choice, the location lookup and the header texts.
 */
public interface StockTakePresenterContract extends TransactionView {

    /** The document adjusts the stock to the counted quantities. */
    boolean isAutoSave();

    void setBusy(boolean isBusy);

    /** Marks the document as changed (or not) by the user. */
    void setDirty(boolean isDirty);

    /** The business entity's text. */
    String getBusinessEntityDesc();

    /** The template's code. */
    String getSubtitle();

    /** The location's code. */
    String getDocNo();

    void showLocationLookup();

    /** A saved stock take is loaded. */
    boolean hasLocation();

    /** A required currency field of the other-info tab holds a value. */
    boolean isCurrencyValid();
}
