/*
 * Loads pages of customers or vendors for the module node held by the activity's ErpService. It
 * keeps each client's checked flag, the filter's select-all flag and the ErpService's
 * selected-client list in step. refresh fetches page 1 and replaces the list, while loadNextPage
 * fetches the following page and appends it; both run buildRequest through the view's lifecycle
 * transformer and SchedulerProvider's schedulers. Check marks survive searches through
 * previousClients: refresh copies the current marks onto it by id, and restoreChecked copies them
 * back onto the new results. The filter carries page number, sort type, keywords and select-all
 * between calls.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erpcore.model.filter.ClientFilter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ClientListPresenter implements ClientListContract {

    @NonNull
    public ClientFilter filter = new ClientFilter();
    public List<Client> clients;
    // first unfiltered result, used to carry check states across searches
    public List<Client> previousClients;
    public PresenterView view;

    public ClientListPresenter(PresenterView view) {
        this.view = view;
    }

    public final ErpService getSelectionModel() {
        return view.getActivityConfig(ErpService.class);
    }

    @Override
    public String getSortType() {
        return filter.getSortType();
    }

    @Override
    public ModuleNode getModuleNode() {
        return getSelectionModel().getModuleNode();
    }

    @Override
    public void setAllChecked(boolean isChecked) {
        // Returns early when the state is unchanged, so repeated calls do not rebuild the
        // selection.
        if (filter.isSelectAll() == isChecked) {
            return;
        }
        filter.setSelectAll(isChecked);
        // With no clients loaded only the flag changes, and the selection list is left as it was.
        if (!CollectionUtils.isEmpty(clients)) {
            for (Client client : clients) {
                client.setChecked(isChecked);
            }

            if (isChecked) {
                getSelectionModel().setSelectedClients(new ArrayList<>(clients));
            } else {
                getSelectionModel().setSelectedClients(new ArrayList<>());
            }
        }
    }

    @Override
    public boolean isAllChecked() {
        return filter.isSelectAll();
    }

    @SuppressLint("checkResult")
    @Override
    public void loadNextPage() {
        // The page number moves forward before buildRequest reads it. The error handler steps it
        // back, so the next call asks for the same page again.
        filter.setPageNum(filter.getPageNum() + 1);

        buildRequest()
                .map(this::markChecked)
                .compose(view.getLifecycleBinder()
                        .createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::appendClients,
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable e) {
                                filter.setPageNum(filter.getPageNum() - 1);
                                view.showError(e.getMessage());
                            }
                        });
    }

    @Override
    public void onItemChecked(Client item, boolean isChecked) {
        // The selection is rebuilt from every loaded client's checked flag, so the item counts
        // only if its flag was set before this call. When all loaded clients are checked,
        // select-all turns on.
        if (isChecked) {
            List<Client> selectedList = new ArrayList<>();
            for (Client client : clients) {
                if (client.isChecked()) {
                    selectedList.add(client);
                }
            }
            if (selectedList.size() == clients.size()) {
                filter.setSelectAll(true);
            }
            getSelectionModel().setSelectedClients(selectedList);
        } else {
            // Unchecking removes just this item and always clears select-all.
            getSelectionModel().getSelectedClients().remove(item);
            filter.setSelectAll(false);
            view.showFilterFields();
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void refresh() {
        filter.setPageNum(1);
        // Copies current marks onto the baseline by id, so marks made since it was captured carry
        // into the next restoreChecked; for example, checking id 5 in a keyword search also marks
        // the baseline's id 5.
        if (previousClients != null && clients != null) {
            for (Client client : clients) {
                for (Client pre : previousClients) {
                    if (client.getId() == pre.getId()) {
                        pre.setChecked(client.isChecked());
                    }
                }
            }
        }
        // The new list is replaced by onClientsLoaded with the fetched list, or left empty by the
        // error handler.
        clients = new ArrayList<>();
        // Selection starts empty; restoreChecked refills it from the restored check marks.
        getSelectionModel().setSelectedClients(new ArrayList<>());
        buildRequest()
                .map(this::restoreChecked)
                .compose(view.getLifecycleBinder()
                        .createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onClientsLoaded,
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable e) {
                                clients = new ArrayList<>();
                                view.showError(e.getMessage());
                            }
                        });
    }

    @Override
    public List<Client> getClients() {
        return clients;
    }

    @Override
    public void setSortType(String sortType) {
        filter.setSortType(sortType);
    }

    @Override
    public String getKeywords() {
        String keywords = filter.getClientKeywords();
        // Null keywords become an empty string, which restoreChecked treats as an unfiltered
        // search.
        return keywords == null ? "" : keywords;
    }

    @Override
    public void setKeywords(String keywords) {
        filter.setClientKeywords(keywords);
    }

    public final Observable<List<Client>> buildRequest() {
        Observable<List<Client>> request;
        // Any module node other than CUSTOMER is searched as vendors, with the same arguments.
        if (getModuleNode() == ModuleNode.CUSTOMER) {
            request = BarCodeService.searchCustomers(
                    getSelectionModel().getBeIds(),
                    getKeywords(),
                    filter.getSortType(),
                    filter.getPageNum(),
                    true
            )
                    .map(ClientListPresenter::parseCustomers);
        } else {
            request = BarCodeService.searchVendors(
                    getSelectionModel().getBeIds(),
                    getKeywords(),
                    filter.getSortType(),
                    filter.getPageNum(),
                    true
            )
                    .map(ClientListPresenter::parseVendors);
        }
        return request;
    }

    /**
     * Reads the response's "data" array into Client objects by re-serialising through a JSON
     * string, then tags each one "cus"; parseVendors does the same with "ven".
     */
    public static List parseCustomers(JSONObject jsonObject) throws Exception {
        List<Client> customers = JSON.parseArray(
                JSON.parseObject(jsonObject.toJSONString())
                        .getJSONArray("data")
                        .toJSONString(),
                Client.class);
        for (Client customer : customers) {
            customer.setClientType("cus");
        }
        return customers;
    }

    public static List parseVendors(JSONObject jsonObject) throws Exception {
        List<Client> vendors = JSON.parseArray(
                JSON.parseObject(jsonObject.toJSONString())
                        .getJSONArray("data")
                        .toJSONString(),
                Client.class);
        for (Client vendor : vendors) {
            vendor.setClientType("ven");
        }
        return vendors;
    }


    /**
     * Gives a freshly fetched page the select-all state. Under select-all the page is added to the
     * existing selection rather than replacing it, because earlier pages are already in it.
     */
    private List markChecked(List clients) throws Exception {
        if (clients != null) {
            for (Object item : clients) {
                Client client = (Client) item;
                client.setChecked(isAllChecked());
            }
            if (isAllChecked()) {
                getSelectionModel().addSelectedClients(clients);
            }
        }
        return clients;
    }

    /**
     * The baseline is the same list object that onClientsLoaded stores in clients, so pages
     * appended later also join it until the next refresh replaces clients.
     */
    private List restoreChecked(List clients) throws Exception {
        if (previousClients == null && getKeywords().isEmpty()) {
            previousClients = clients;
        }

        if (clients != null && previousClients != null) {
            // A fetched client that matches a baseline entry by id takes that entry's mark; any
            // other client keeps the mark parsed from the response.
            for (Client client : (List<Client>) clients) {
                for (Client pre : previousClients) {
                    if (client.getId() == pre.getId()) {
                        client.setChecked(pre.isChecked());
                    }
                }
            }

            // Under select-all every fetched client is selected; otherwise only the checked ones
            // are.
            if (isAllChecked()) {
                getSelectionModel().setSelectedClients(new ArrayList<>(clients));
            } else {
                List<Client> selectedList = new ArrayList<>();
                for (Client client : (List<Client>) clients) {
                    if (client.isChecked()) {
                        selectedList.add(client);
                    }
                }
                getSelectionModel().setSelectedClients(selectedList);
            }
        }
        // select-all stays on only while every loaded client is checked
        for (Client client : (List<Client>) clients) {
            // Example: marks [true, false] set select-all to true, then to false, and the loop
            // stops. An empty list leaves the flag as it was.
            if (!client.isChecked()) {
                filter.setSelectAll(false);
                break;
            }
            filter.setSelectAll(true);
        }
        return clients;
    }

    private void appendClients(List clients) throws Exception {
        // An empty page passes true. A non-empty page passes whether it held fewer than 20
        // clients: 12 gives true and 20 gives false.
        if (CollectionUtils.isEmpty(clients)) {
            view.setEditable(true);
        } else {
            this.clients.addAll(clients);
            view.setEditable(clients.size() < 20);
        }
    }

    private void onClientsLoaded(List clients) throws Exception {
        // Replaces the list outright. Submit is enabled only when exactly 20 clients came back, so
        // 19 disables it.
        this.clients = clients;
        if (CollectionUtils.isEmpty(clients)) {
            view.showEmptyList();
        } else {
            view.setSubmitEnabled(this.clients.size() == 20);
        }
    }
}
