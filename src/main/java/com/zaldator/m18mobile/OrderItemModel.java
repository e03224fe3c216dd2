/*
 * Gives a page everything it shows for one order line as plain getters. These cover the module
 * node, order and product codes, date, descriptions, quantity, price, discount and amount as
 * strings, client and staff code and description, the related users and the product photos.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18erpcore.model.client.User;

import java.util.List;

/**
 * One order line of a customer or vendor, as its page shows it.
 */
public interface OrderItemModel extends BasePresenter {

    ModuleNode getModuleNode();

    String getOrderCode();

    String getOrderTypeMess();

    String getTDate();

    String getBeDesc();

    String getProductCode();

    String getProCode();

    String getBDesc();

    String getQuantityText();

    String getUnitPriceText();

    String getDiscountText();

    String getAmountText();

    String getCliCode();

    String getCliDesc();

    String getStaffCode();

    String getStaffDesc();

    List<User> getUsers();

    List<ProPhoto> getProPhotos();
}
