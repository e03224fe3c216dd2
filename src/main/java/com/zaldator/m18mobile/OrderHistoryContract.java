package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.OrderHistory;

import java.util.List;

/**
 * The order lines of customers or vendors, filtered by client and product keywords and a date range,
 * sorted and paged. A preset client (getKey) locks the client filter.
 */
public interface OrderHistoryContract extends BasePresenter {

    ModuleNode getModuleNode();

    List<OrderHistory> getOrders();

    String getClientKeywords();

    void setClientKeywords(String value);

    String getProductKeywords();

    void setProductKeywords(String productKeywords);

    String getStartDate();

    void setStartDate(String date);

    String getEndDate();

    void setEndDate(String date);

    String getSortType();

    void setSortType(String sortType);

    boolean isKeyEmpty();

    String getKey();

    ModuleSetting getModuleSetting(long moduleId);

    void refresh();

    void loadMore();
}
