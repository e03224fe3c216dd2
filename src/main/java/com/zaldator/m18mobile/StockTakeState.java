/*
 * Presenter contract for a stock take's state: fulfillments, settings looked up by dateTime, text
 * fields such as status, title, remark and order number, creator and updater, lock state, search
 * key, location id, and refresh and clearSelection operations.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.OrderFulfill;

import java.util.List;

public interface StockTakeState extends BasePresenter {
    List<OrderFulfill> getFulfillments();

    ModuleSetting getSettings(long dateTime);

    String getStatusText();
    String getTitle();
    String getRemark();
    boolean isLocked();
    String getDisplayName();
    ModuleNode getModuleNode();

    String getOrderNo();
    String getCreatedBy();
    String getUpdatedBy();

    void setStatusText(String statusText);
    void setTitle(String title);
    void setRemark(String remark);
    void setOrderNo(String orderNo);
    void setCreatedBy(String user);
    void setUpdatedBy(String user);
    String getSearchKey();

    void refresh();

    void setSearchKey(String searchKey);
    void clearSelection();
    void setLocationId(String locationId);
    String getLocationId();
}
