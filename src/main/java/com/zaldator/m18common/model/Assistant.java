/*
 * Holds one assistant's configuration: identity, provider references, model limits, sampling
 * values, chunking and retrieval settings, prompts and feature flags. Every field has an
 * initializer, so a new instance carries a full set of defaults and no null strings. Setters store
 * whatever they receive with no range or consistency checks, so a value read back is exactly the
 * one last set.
 */
package com.zaldator.m18common.model;

public class Assistant {

    private long id = 0;
    private String code = "";
    private String desc = "";
    /**
     * aiProviderId and aiProviderCode are set separately, and nothing here keeps the two in step.
     */
    private long aiProviderId = 0;
    private String aiProviderCode = "";
    private String model = "";
    /**
     * The input and output limits are plain ints with these defaults and no link to the model
     * field.
     */
    private int maxInput = 127000;
    private int maxOutput = 4095;
    private double temperature = 1.0;
    private double topp = 1.0;
    private double freq = 0.0;
    private double pres = 0.0;
    /**
     * A free string defaulting to relevance; any other text is stored unchanged.
     */
    private String priority = "relevance";
    /**
     * Chunking defaults to 500 with an overlap of 50. Nothing keeps chunkoverlap below chunksize,
     * so a caller setting one must check it against the other.
     */
    private int chunksize = 500;
    private int chunkoverlap = 50;
    private boolean showDerivedPrompt = true;
    private double relThreshold = 1.5;
    private String sysPrompt = "";
    private String wlcMsg = "";
    private boolean appendhistory = false;
    private String iconCode = "";
    private boolean enableChatbot = false;
    /**
     * Set apart from aiProviderId, and also 0 on a new instance.
     */
    private long voicerecProviderId = 0;

    /**
     * The only constructor, taking no arguments and leaving every default above in place.
     */
    public Assistant() {
    }

    public String getAiProviderCode() {
        return aiProviderCode;
    }

    public long getAiProviderId() {
        return aiProviderId;
    }

    public int getChunkoverlap() {
        return chunkoverlap;
    }

    public int getChunksize() {
        return chunksize;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public double getFreq() {
        return freq;
    }

    public String getIconCode() {
        return iconCode;
    }

    public long getId() {
        return id;
    }

    public int getMaxInput() {
        return maxInput;
    }

    public int getMaxOutput() {
        return maxOutput;
    }

    public String getModel() {
        return model;
    }

    public double getPres() {
        return pres;
    }

    public String getPriority() {
        return priority;
    }

    public double getRelThreshold() {
        return relThreshold;
    }

    public String getSysPrompt() {
        return sysPrompt;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getTopp() {
        return topp;
    }

    public long getVoicerecProviderId() {
        return voicerecProviderId;
    }

    public String getWlcMsg() {
        return wlcMsg;
    }

    public boolean isAppendhistory() {
        return appendhistory;
    }

    public boolean isEnableChatbot() {
        return enableChatbot;
    }

    public boolean isShowDerivedPrompt() {
        return showDerivedPrompt;
    }

    public void setAiProviderCode(String aiProviderCode) {
        this.aiProviderCode = aiProviderCode;
    }

    public void setAiProviderId(long aiProviderId) {
        this.aiProviderId = aiProviderId;
    }

    public void setAppendhistory(boolean appendhistory) {
        this.appendhistory = appendhistory;
    }

    public void setChunkoverlap(int chunkoverlap) {
        this.chunkoverlap = chunkoverlap;
    }

    public void setChunksize(int chunksize) {
        this.chunksize = chunksize;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnableChatbot(boolean enableChatbot) {
        this.enableChatbot = enableChatbot;
    }

    public void setFreq(double freq) {
        this.freq = freq;
    }

    public void setIconCode(String iconCode) {
        this.iconCode = iconCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaxInput(int maxInput) {
        this.maxInput = maxInput;
    }

    public void setMaxOutput(int maxOutput) {
        this.maxOutput = maxOutput;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPres(double pres) {
        this.pres = pres;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRelThreshold(double relThreshold) {
        this.relThreshold = relThreshold;
    }

    public void setShowDerivedPrompt(boolean showDerivedPrompt) {
        this.showDerivedPrompt = showDerivedPrompt;
    }

    public void setSysPrompt(String sysPrompt) {
        this.sysPrompt = sysPrompt;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setTopp(double topp) {
        this.topp = topp;
    }

    public void setVoicerecProviderId(long voicerecProviderId) {
        this.voicerecProviderId = voicerecProviderId;
    }

    public void setWlcMsg(String wlcMsg) {
        this.wlcMsg = wlcMsg;
    }
}
