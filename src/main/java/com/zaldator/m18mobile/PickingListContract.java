/*
 * Declares what a picking screen can ask of its presenter. The getters supply settings, quantity
 * precision, product lines and header texts. The actions record scans, set quantities and save.
 * The interface holds no state, so each implementation decides what is kept between calls.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;

import java.util.List;

/**
 * Presenter of one picking document: header totals, product lines, barcode scans and saving.
 */
public interface PickingListContract extends BasePresenter {

    /**
     * Typed as ModuleSetting despite its name, while getParcelList is the one that returns
     * PickingData.
     */
    ModuleSetting getPickingData();

    int getQtyDecimal();

    List<PickingProduct> getProducts();

    PickingData getParcelList();

    String getPickingListNo();

    String getLspText();

    String getWeightText();

    String getParcelCountText();

    String getVolumeText();

    BusinessEntity getPickingHeader();

    boolean isModified();

    boolean isParcelInfoComplete();

    void searchBarcode(String barcode);

    void selectProduct(PickingProduct product);

    /**
     * The quantity is a double, so fractional amounts can be passed in.
     */
    void updateFinalQty(PickingProduct product, double quantity);

    void saveDone();

    void savePending();

    void clearAllScanned();
}
