package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.Client;

import java.util.ArrayList;
import java.util.List;

/**
 * What the pages of a customer or vendor enquiry share: the module (customer or vendor), the
 * module's settings per business entity, the clients ticked in the client list, and the extras
 * the module was opened with ("hidden": a preset client, or the external app that takes over
 * sales or purchase orders).
 */
public class ErpService extends BaseViewModel {

    public ModuleNode moduleNode = ModuleNode.CUSTOMER;
    public JSONObject hidden = new JSONObject();
    public List<ModuleSetting> moduleSettings = new ArrayList<>();
    public List<Client> selectedClients = new ArrayList<>();

    public ModuleNode getModuleNode() {
        return moduleNode;
    }

    public ModuleNode getModule() {
        return moduleNode;
    }

    public void setModuleNode(ModuleNode moduleNode) {
        this.moduleNode = moduleNode;
    }

    public void setHidden(JSONObject hidden) {
        this.hidden = hidden == null ? new JSONObject() : hidden;
    }

    /**
     * The external app (its "path") that opens sales or purchase orders for this module; empty
     * when the app's own order modules are used.
     */
    public JSONObject getExternalModule() {
        if (hidden.containsKey("path") && ("Y".equals(hidden.getString("jumpSalesOrder"))
                || "Y".equals(hidden.getString("jumpPurchase")))) {
            return hidden;
        }
        return new JSONObject();
    }

    /**
     * The client code the module was opened for ("" when none): the enquiry is then locked to it.
     */
    public String getPresetClient() {
        String client = hidden.getString("client");
        return client == null ? "" : client;
    }

    public String getKey() {
        return getPresetClient();
    }

    public void setModuleSettings(List<ModuleSetting> moduleSettings) {
        this.moduleSettings = moduleSettings == null ? new ArrayList<>() : moduleSettings;
    }

    /** The setting of this business entity, or null. */
    public ModuleSetting getModuleSetting(long beId) {
        for (ModuleSetting setting : moduleSettings) {
            if (setting.getBeId() == beId) {
                return setting;
            }
        }
        return null;
    }

    /** The business entities the user may enquire in. */
    public List<Long> getBeIds() {
        List<Long> ids = new ArrayList<>();
        for (ModuleSetting setting : moduleSettings) {
            ids.add(setting.getBeId());
        }
        return ids;
    }

    public List<Long> getId() {
        return getBeIds();
    }

    public List<Long> getModuleName() {
        return getBeIds();
    }

    /** The ids of the ticked clients. */
    public List<Long> getType() {
        List<Long> ids = new ArrayList<>();
        for (Client client : selectedClients) {
            ids.add(client.getId());
        }
        return ids;
    }

    public List<Long> getModuleCode() {
        return getType();
    }

    public List<Client> getSelectedClients() {
        return selectedClients;
    }

    public void setSelectedClients(List<Client> selectedClients) {
        this.selectedClients = selectedClients;
    }

    public void addSelectedClients(List<Client> clients) {
        selectedClients.addAll(clients);
    }

    public int getQtyDecimal(long beId) {
        ModuleSetting setting = getModuleSetting(beId);
        return setting == null ? 0 : toInt(setting.getQtyDecimalPlace());
    }

    public int getDecimalPlaces(long beId) {
        return getAmtDecimal(beId);
    }

    public int getUpDecimal(long beId) {
        ModuleSetting setting = getModuleSetting(beId);
        return setting == null ? 2 : toInt(setting.getUpDecimalPlace());
    }

    public int getAmtDecimal(long beId) {
        ModuleSetting setting = getModuleSetting(beId);
        return setting == null ? 2 : toInt(setting.getAmtDecimalPlace());
    }

    public int getAmountFormat(long beId) {
        return getAmtDecimal(beId);
    }

    private static int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
