/*
 * Generic state for a transaction entry screen, typed by the kind of transaction it edits: the
 * business entity, the app-setting header and footers, the chosen template, the lookup result, the
 * module setting and extra submit values. Most getters return a fixed default (an empty string, -1
 * or false) when their source object is null, so callers can read them before setup has finished.
 * Field values are read by key from the transaction's order remark map through getOrderValue and
 * getTransactionDate. setFooters stores the full list and derives visibleFooters from it, so
 * footers should go through that method rather than a direct assignment.
 */
package com.zaldator.m18erptrdg.config;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18base.model.searchbean.single.Template;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.base.Transaction;
import com.zaldator.m18mobile.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TransactionConfig<T extends Transaction> extends M18ModuleConfig {

    public BusinessEntity businessEntity;
    public AppSettingHeader header;
    public List<AppSettingFooter> footers;
    public List<AppSettingFooter> visibleFooters;
    public Template template;
    public Map<String, String> extras;
    public LookupResult lookupResult;
    /**
     * The transaction being edited. It is null until set, and the remark-based getters then return
     * their defaults.
     */
    public T transaction;
    public ModuleSetting moduleSetting;
    public boolean templateChanging;

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public void setHeader(AppSettingHeader header) {
        this.header = header;
    }

    public List<AppSettingFooter> getFooters() {
        return footers;
    }

    public AppSettingHeader getHeader() {
        return header;
    }

    public String getEntityDesc() {
        // An empty description and an id of -1 stand for no entity chosen.
        if (businessEntity != null) {
            return businessEntity.getDesc();
        }
        return "";
    }

    public long getEntityId() {
        if (businessEntity != null) {
            return businessEntity.getId();
        }
        return -1;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public ModuleSetting getModuleSetting() {
        return moduleSetting;
    }

    public T getTransaction() {
        return transaction;
    }

    public Map<String, Object> getOrderRemark2() {
        // Returns null rather than an empty map when there is no transaction.
        if (transaction != null) {
            return transaction.getOrderRemark();
        }

        return null;

    }

    public List<AppSettingFooter> getVisibleFooters() {
        return visibleFooters;
    }

    // falls back to today's date when no ".tDate" remark value is set
    public String getTransactionDate() {
        Object tDate = null;

        if (transaction != null) {
            Map<String, Object> remarks = transaction.getOrderRemark();
            // Every remark whose key ends in ".tDate" is checked, and the last one met in the
            // map's iteration order wins. For example, "mainst.tDate" matches, while a key such as
            // "tDateX" does not.
            for (Map.Entry entry : remarks.entrySet()) {
                String key = (String) entry.getKey();
                if (key.endsWith(".tDate")) {
                    tDate = entry.getValue();
                }
            }
        }

        // An empty string counts as missing too. The fallback formats the device clock's current
        // time with the pattern yyyy-MM-dd.
        if (tDate == null || String.valueOf(tDate).isEmpty()) {
            return DateUtil.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        }

        // The stored value is returned through String.valueOf with no reformatting, whatever its
        // type.
        return String.valueOf(tDate);
    }

    public String getTemplateCode() {
        if (template != null && template.getTpCode() != null) {
            return template.getTpCode();
        }
        return "";
    }

    public long getTemplateKeyId() {
        // -1 stands for no template selected.
        if (template != null) {
            return template.getKeyId();
        }
        return -1;
    }

    public LookupResult getLookupResult() {
        return lookupResult;
    }

    public boolean isEditDisc() {
        // Each header flag below reads false until a header is set.
        if (header != null) {
            return header.isEditDisc();
        }

        return false;
    }


    public boolean isEditPrice() {
        if (header != null) {
            return header.isEditPrice();
        }

        return false;
    }

    public boolean isShowIntOnly() {
        if (header != null) {
            return header.isShowIntOnly();
        }

        return false;
    }

    public boolean isShowPreAmt() {
        if (header != null) {
            return header.isShowPreAmt();
        }

        return false;
    }

    public boolean isVatEnabled() {
        // Reads false until a module setting is loaded.
        return moduleSetting != null && moduleSetting.isVatEnabled();
    }


    // footers whose field right is 2 are left out of the visible footers
    public void setFooters(List<AppSettingFooter> footers) {
        this.footers = footers;
        // A new list is built on each call, so anyone holding the earlier visibleFooters list
        // keeps its old contents.
        this.visibleFooters = new ArrayList<>();
        for (final AppSettingFooter footer : footers) {
            if (footer.getFieldRight() != AppSettingFooter.FIELD_RIGHT_HIDDEN) {
                visibleFooters.add(footer);
            }
        }
    }

    public Object getOrderValue(String key) {
        // Returns null both for a missing key and for a key stored with a null value. The typed
        // getters in StockTakeConfig treat both cases as absent.
        if (transaction != null) {
            Map<String, Object> orderRemark = transaction.getOrderRemark();
            if (orderRemark.containsKey(key)) {
                return orderRemark.get(key);
            }
        }
        return null;
    }

    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }


    public AppSettingFooter findFooter(String fieldName) {
        // A linear scan that returns the first footer with an equal field name, or null when
        // nothing matches or no footers are set.
        if (footers != null) {
            for (final AppSettingFooter footer : footers) {
                if (footer.getFieldName().equals(fieldName)) {
                    return footer;
                }
            }
        }
        return null;
    }

    public Template getTemplate() {
        return template;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    public void setLookupResult(LookupResult lookupResult) {
        this.lookupResult = lookupResult;
    }

    public void setTransaction(T transaction) {
        this.transaction = transaction;
    }

    public void setModuleSetting(ModuleSetting moduleSetting) {
        this.moduleSetting = moduleSetting;
    }

    public void setTemplateChanging(boolean templateChanging) {
        this.templateChanging = templateChanging;
    }
}
