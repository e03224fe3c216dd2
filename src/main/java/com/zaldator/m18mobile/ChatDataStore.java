package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18common.model.AIModuleRecord;
import com.zaldator.m18common.model.Assistant;
import com.zaldator.m18common.model.AssistantEBI;
import com.zaldator.m18common.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The AI Square screen's state, kept by its activity for all its fragments: the chat (id, session
 * key, messages), the chosen assistant with its setting footers, and the EBI reports, module
 * records and attachments the assistant may use.
 */
public class ChatDataStore extends BaseViewModel {

    /** The assistant fields the setting screen shows, in this order. */
    private static final List<String> FOOTER_FIELD_NAMES = Arrays.asList("aiProviderId", "model",
            "voicerecProviderId", "maxInput", "maxOutput", "temperature", "topp", "freq", "pres",
            "priority", "relThreshold", "showDerivedPrompt", "iconCode");

    private Assistant assistant = new Assistant();
    private long assistantId = 0L;
    private long chatId = 0L;
    private long wfInstanceId = 0L;
    private long voicerecProviderId = 0L;
    private String seqKey = "";
    private List<Message> messages = new ArrayList<>();
    private List<AppSettingFooter> settingFooters = new ArrayList<>();
    private List<AssistantEBI> assistantEbis = new ArrayList<>();
    private List<AIModuleRecord> moduleRecords = new ArrayList<>();
    private List<Attachment> attachments = new ArrayList<>();
    /** The modules the assistant may read records of (codes, and their names in the same order). */
    private final List<String> moduleCodes = new ArrayList<>();
    private final List<String> moduleNames = new ArrayList<>();

    public Assistant getAssistant() {
        return assistant;
    }

    public void setAssistant(Assistant assistant) {
        this.assistant = assistant;
    }

    /** Keeps the chosen id in step with the assistant just loaded. */
    public void refreshAssistantSettings() {
        assistantId = assistant.getId();
    }

    public long getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(long assistantId) {
        this.assistantId = assistantId;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public long getWfInstanceId() {
        return wfInstanceId;
    }

    public void setWfInstanceId(long wfInstanceId) {
        this.wfInstanceId = wfInstanceId;
    }

    public long getVoicerecProviderId() {
        return voicerecProviderId;
    }

    public void setVoicerecProviderId(long voicerecProviderId) {
        this.voicerecProviderId = voicerecProviderId;
    }

    public String getSeqKey() {
        return seqKey;
    }

    public void setSeqkey(String seqKey) {
        this.seqKey = seqKey;
    }

    /** The user's session key from aisqu/init: the later talks are sent with it. */
    public void setUserInfo(String userInfo) {
        this.seqKey = userInfo;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public List<String> getFooterFieldNames() {
        return FOOTER_FIELD_NAMES;
    }

    public List<AppSettingFooter> getSettingFooters() {
        return settingFooters;
    }

    public void setSettingFooters(List<AppSettingFooter> settingFooters) {
        this.settingFooters = settingFooters;
    }

    /** The footer of that field, or null. */
    public AppSettingFooter getFooterByName(String fieldName) {
        for (AppSettingFooter footer : settingFooters) {
            if (footer.getFieldName().equals(fieldName)) {
                return footer;
            }
        }
        return null;
    }

    /**
     * Puts the values of an assistant row (keyed by field name) into the setting footers; the
     * footers that got a value are added to changed.
     */
    public void applyFooterValues(JSONObject values, List<AppSettingFooter> changed) {
        for (AppSettingFooter footer : settingFooters) {
            if (values.containsKey(footer.getFieldName())) {
                Object value = values.get(footer.getFieldName());
                // decimals come as BigDecimal from the JSON; number fields hold a Double
                footer.setValue(value instanceof java.math.BigDecimal ? ((java.math.BigDecimal) value).doubleValue() : value);
                changed.add(footer);
            }
        }
    }

    public List<AssistantEBI> getAssistantEbis() {
        return assistantEbis;
    }

    public void setAssistantEbis(List<AssistantEBI> assistantEbis) {
        this.assistantEbis = assistantEbis;
    }

    public List<AIModuleRecord> getModuleRecords() {
        return moduleRecords;
    }

    public void setModuleRecords(List<AIModuleRecord> moduleRecords) {
        this.moduleRecords = moduleRecords;
    }

    public List<String> getModuleCodes() {
        return moduleCodes;
    }

    public List<String> getModuleNames() {
        return moduleNames;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
