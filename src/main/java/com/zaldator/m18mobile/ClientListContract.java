package com.zaldator.m18mobile;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.model.client.Client;

import java.util.List;

/**
 * A paged list of customers or vendors with a keyword, a sort type and ticks (one by one or all).
 */
public interface ClientListContract extends BasePresenter {

    ModuleNode getModuleNode();

    List<Client> getClients();

    String getKeywords();

    void setKeywords(String keywords);

    String getSortType();

    void setSortType(String sortType);

    boolean isAllChecked();

    void setAllChecked(boolean isChecked);

    void onItemChecked(Client item, boolean isChecked);

    void refresh();

    void loadNextPage();
}
