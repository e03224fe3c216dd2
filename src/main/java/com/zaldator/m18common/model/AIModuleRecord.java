/*
 * Holds one module's enabled flag, name and added instruction as plain mutable fields. The strings
 * start empty and the flag false, so a fresh instance returns no nulls.
 */
package com.zaldator.m18common.model;

public class AIModuleRecord {
    private boolean enable = false;
    private String module = "";
    private String addInstruction = "";

    public AIModuleRecord() {
    }

    public String getAddInstruction() {
        return addInstruction;
    }

    public String getModule() {
        return module;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAddInstruction(String addInstruction) {
        this.addInstruction = addInstruction;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
