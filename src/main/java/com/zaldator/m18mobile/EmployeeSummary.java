/*
 * Presenter contract exposing a module record's summary fields to a view: code, description,
 * contact fields, business nature, vendor and general categories, salesman, country, remark,
 * status, region, currency, last modified date, photos and users.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.model.client.ProPhoto;
import com.zaldator.m18erpcore.model.client.User;

import java.util.List;

public interface EmployeeSummary extends BasePresenter {
    ModuleNode getModuleNode();

    String getCode();

    String getDescription();

    String getPhone();

    String getFax();

    String getBusinessNature();

    String getAddress();

    String getVendorCategory();

    String getSalesman();

    String getCategory();

    String getCountry();

    String getRemark();

    String getLastModifiedDate();

    List<ProPhoto> getPhotos();

    List<User> getUsers();

    String getStatus();

    String getRegion();

    String getCurrency();

}
