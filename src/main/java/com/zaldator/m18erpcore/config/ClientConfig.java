/*
 * Keeps a module's client selection and its per-business-entity module settings, and derives
 * display text, id lists and decimal-place counts from them. Every decimal getter goes through
 * findModuleSetting, parses the matching setting's text, and falls back to a fixed default when no
 * entity matches. The clients list is created lazily by addClients or replaced by setClients, and
 * clientType starts as CUSTOMER.
 */
package com.zaldator.m18erpcore.config;

import androidx.annotation.NonNull;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18mobile.ClientType;
import com.zaldator.m18mobile.DisplayFormatter;

import java.util.ArrayList;
import java.util.List;

public class ClientConfig extends M18ModuleConfig {
    public ClientType clientType;
    public List<Client> clients;
    public List<ModuleSetting> moduleSettings;

    public ClientConfig() {
        clientType = ClientType.CUSTOMER;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    /**
     * Scans the list in order and returns the first setting whose beId matches. It returns null
     * when the list is unset or nothing matches, which the decimal getters turn into their
     * defaults.
     */
    public ModuleSetting findModuleSetting(long beId) {
        if (moduleSettings != null) {
            for (ModuleSetting moduleSetting : moduleSettings) {
                if (moduleSetting.getBeId() == beId) {
                    return moduleSetting;
                }
            }
        }
        return null;
    }

    public void setModuleSettings(List<ModuleSetting> moduleSettings) {
        this.moduleSettings = moduleSettings;
    }

    /**
     * The stored text must be an integer, or Integer.parseInt throws NumberFormatException. Only a
     * missing entity yields the default.
     */
    public int getUpDecimalPlace(long beId) {
        ModuleSetting moduleSetting = findModuleSetting(beId);
        if (moduleSetting != null) {
            return Integer.parseInt(moduleSetting.getUpDecimalPlace());
        }

        return 4; //default value = 4
    }

    /**
     * A comma is added before each item once the text is non-empty, so clients A and B give
     * "fmtA,fmtB". An unset or empty list gives "".
     */
    public String getClientDisplayText() {
        StringBuilder display = new StringBuilder();
        if (clients != null) {
            for (Client client : clients) {
                if (!display.toString().isEmpty()) {
                    display.append(",");
                }
                display.append(DisplayFormatter.formatDescCode(client.getDesc(), client.getCode()));
            }
        }
        return display.toString();
    }

    public ClientType getClientType() {
        return clientType;
    }

    public int getQtyDecimalPlace(long beId, int defDecimal) {
        ModuleSetting moduleSetting = findModuleSetting(beId);
        if (moduleSetting != null) {
            return Integer.parseInt(moduleSetting.getQtyDecimalPlace());
        }

        return defDecimal;
    }

    /**
     * Same lookup as getQtyDecimalPlace, with 2 as the fallback.
     */
    public int getDefaultQtyDecimalPlace(long beId) {
        return getQtyDecimalPlace(beId, 2);
    }

    /**
     * Returns null rather than an empty list when clients is unset. Ids keep list order and
     * duplicates.
     */
    public List<Long> getClientIds() {
        List<Long> ids = null;
        if (clients != null) {
            ids = new ArrayList<>();
            for (Client client : clients) {
                ids.add(client.getId());
            }
        }
        return ids;
    }

    public List<Client> getClients() {
        return clients;
    }

    public int getAmtDecimalPlace(long beId) {
        ModuleSetting moduleSetting = findModuleSetting(beId);
        if (moduleSetting != null) {
            return Integer.parseInt(moduleSetting.getAmtDecimalPlace());
        }

        return 2; //default value = 2
    }

    /**
     * Never null: an unset settings list yields an empty list.
     */
    @NonNull
    public List<Long> getModuleSettingIds() {
        List<Long> bes = new ArrayList<>();
        if (moduleSettings != null) {
            for (ModuleSetting moduleSetting : moduleSettings) {
                bes.add(moduleSetting.getBeId());
            }
        }
        return bes;
    }

    /**
     * Appends without checking for clients already held, so adding the same client twice keeps
     * both entries.
     */
    public void addClients(@NonNull List<Client> checkedClients) {
        if (clients == null) {
            clients = new ArrayList<>();
        }
        clients.addAll(checkedClients);
    }

    public void setClients(List<Client> clients) {
        this.clients = clients;
    }
}
