/*
 * Describes one EBI entry: its code and description, an added instruction, an enabled flag, and a
 * chosen format given by both an id and a description. All fields start empty, false or 0, and the
 * setters store values as given.
 */
package com.zaldator.m18common.model;

public class AssistantEBI {


    private String ebiCode = "";
    private String ebiDesc = "";
    private String addInstruction = "";
    private boolean enable = false;
    /**
     * The format id and its description are set separately, and nothing here keeps them matching.
     */
    private long ebiFormatId = 0;
    private String ebiFormatDesc = "";

    public AssistantEBI() {
    }


    public String getAddInstruction() {
        return addInstruction;
    }

    public String getEbiCode() {
        return ebiCode;
    }

    public String getEbiDesc() {
        return ebiDesc;
    }
    public String getEbiFormatDesc() {
        return ebiFormatDesc;
    }
    public long getEbiFormatId() {
        return ebiFormatId;
    }
    public boolean isEnable() {
        return enable;
    }

    public void setAddInstruction(String addInstruction) {
        this.addInstruction = addInstruction;
    }

    public void setEbiCode(String ebiCode) {
        this.ebiCode = ebiCode;
    }

    public void setEbiDesc(String ebiDesc) {
        this.ebiDesc = ebiDesc;
    }

    public void setEbiFormatDesc(String ebiFormatDesc) {
        this.ebiFormatDesc = ebiFormatDesc;
    }

    public void setEbiFormatId(long ebiFormatId) {
        this.ebiFormatId = ebiFormatId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
