/*
 * Declares what a product detail screen reads: stock levels, photos, quantity details, and text
 * fields such as SKU, title, barcode, customer name and currency, plus a refresh call.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18erpcore.model.product.QtyDetail;
import com.zaldator.m18erpcore.model.product.StockLvl;

import java.util.List;

public interface ProductDetailView extends BasePresenter {

    List<StockLvl> getStockLevels();

    List<ProPhoto> getPhotos();

    List<QtyDetail> getQtyDetails();

    String getSku();

    String getTitle();

    String getDescription();

    String getUom();

    String getStatus();

    String getBarcode();

    String getCustomerName();

    String getCurrency();

    void refresh();

}
