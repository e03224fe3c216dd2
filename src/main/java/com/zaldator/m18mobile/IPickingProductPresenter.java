/*
 * Declares signatures only: scanned, adjusted and finalized quantities as doubles, lot options and
 * lot changes addressed by list position, and a decimal length beside a quantity formatter. The
 * rules behind validateQuantity and canAddQty belong to the implementer.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;

import java.util.List;

/**
 * Presenter of one product of a picking document and its lot numbers.
 */
public interface IPickingProductPresenter extends AssistantEbiPresenterBase {

    String getCode();

    double getScannedQty();

    double getAdjustedQty();

    Long getSelectedProductId();

    List<PickingProduct.LotNo> getLotOptions();

    String formatQuantity(double q);

    boolean canAddQty();

    String getDesc();

    boolean validateQuantity(int position, double newQty);

    double getFinalizedQty();

    String getImageUrl();

    void selectLot(int position);

    void updateLotQty(int position, double value);

    int getDecimalLength();

    PickingProduct.BaseUnit getBaseUnit();
}
