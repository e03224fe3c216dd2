/*
 * Declares what a product-picking screen offers: the product list, the selected code and name, a
 * list refresh, and alert, toast and loading-hide calls.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erpcore.model.product.Product;

import java.util.List;

public interface ProductSelectView extends BasePresenter {

    List<Product> getProducts();

    void refreshList();

    String getSelectedCode();

    String getSelectedName();

    void showAlert(String msg);

    void hideListLoading();

    void showToast(String msg);
}
