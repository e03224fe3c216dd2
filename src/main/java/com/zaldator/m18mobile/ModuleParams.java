/*
 * Pairs a ModuleNode with a ParamKey and optionally carries a timestamp (default 0) or an enabled
 * flag (default true). Each constructor sets at most one of the two, leaving the other at its
 * default.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.ModuleNode;

public class ModuleParams {

    public ModuleNode module;
    @NonNull
    public ParamKey key;
    public long timestamp = 0;
    public boolean enabled = true;

    /**
     * Each constant carries a string value; enum constants are shared, so setValue changes that
     * value for every user of the constant in the process.
     */
    public enum ParamKey {
        AMOUNT("amount"),
        CURRENCY("currency"),
        SELECT_SHIPCODE("selectShipCodeId"),
        SELECT_PROSPECT("selectProspectId"),
        CLEAR_SHIPCODE("clearShipCodeId"),
        ST_BASICUNIT("stockTakeBasicUnit"),
        CLEAR_PROSPECT("clearProspectId");
        private String value;
        ParamKey(String s) {
            value = s;
        }
        public String getValue() {
            return value;
        }
        public void setValue(String value) {
            this.value = value;
        }
    }

    public ModuleParams(@NonNull ModuleNode module, @NonNull ParamKey key) {
        this.module = module;
        this.key = key;
    }

    public ModuleParams(@NonNull ModuleNode module, @NonNull ParamKey key, long timestamp) {
        this.module = module;
        this.key = key;
        this.timestamp = timestamp;
    }

    public ModuleParams(@NonNull ModuleNode module, @NonNull ParamKey key, boolean enabled) {
        this.module = module;
        this.key = key;
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ModuleNode getModule() {
        return module;
    }

    @NonNull
    public ParamKey getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
