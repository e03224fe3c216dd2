/*
 * Presenter contract exposing a module record's read-only details to a view: code, description,
 * contact fields, currency, region, status, credit limit, payment and credit terms, salesman,
 * price level, category, country, tax code, balance, remark, last modified date, photos and users.
 * Credit limit and balance are doubles; the other scalar fields are strings.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18erpcore.model.client.User;

import java.util.List;

public interface EmployeeProfile extends BasePresenter {

    ModuleNode getModuleNode();

    String getCode();

    String getDescription();

    String getPhone();

    String getFax();

    String getEmail();

    String getAddress();

    String getContactPerson();

    String getWebsite();

    String getCurrency();

    String getRegion();

    String getStatus();

    double getCreditLimit();

    String getPaymentTerm();

    String getSalesman();

    String getPriceLevel();

    String getCategory();

    String getCountry();

    String getTaxCode();

    double getBalance();

    String getRemark();

    String getCreditTerm();

    String getLastModifiedDate();

    List<ProPhoto> getPhotos();

    List<User> getUsers();
}
