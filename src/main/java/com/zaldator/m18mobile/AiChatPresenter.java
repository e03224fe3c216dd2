/*
 * Drives an AI chat screen: it checks the user's access right, reads the user's saved assistant
 * choice, loads that assistant's settings, seeds a welcome bubble, sends typed text and shows the
 * replies. Text goes either to a long-request chatbot endpoint or to a direct chat endpoint,
 * depending on the assistant's isEnableChatbot flag. While a workflow is running, a poll every two
 * seconds fetches its prompts. Shared data lives in the ChatDataStore taken from the view. The
 * placeholder bubble pendingMessage is filled in by whichever response arrives. When the screen is
 * stopped, failed requests set a pending flag instead of showing an error, and resumeChat replays
 * the request that flag names.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.AIModuleRecord;
import com.zaldator.m18common.model.Assistant;
import com.zaldator.m18common.model.AssistantEBI;
import com.zaldator.m18common.model.Message;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public class AiChatPresenter implements ChatPresenter {

    // dependencies
    public AiChatView view;

    /**
     * Subscription of the chatbot long request made by sendMessage or resumeChat; cancelRequests
     * disposes it.
     */
    public Disposable assistantDisposable;
    /**
     * Subscription of the workflow poll loop; startWfPolling disposes the old one before
     * assigning, so this field holds at most one live loop.
     */
    public Disposable wfPollDisposable;
    /**
     * Subscription of the latest direct chat request; each retry in sendChatMessage replaces it.
     */
    public Disposable chatDisposable;
    /**
     * Set when the chatbot long request fails while the screen is inactive; resumeChat then
     * re-sends it, and either workflow response handler clears it.
     */
    public boolean chatbotPending = false;
    /**
     * Set when the direct chat request fails while inactive; resumeChat re-sends inputText, and
     * handleReply clears it on success.
     */
    public boolean retryPending = false;
    /**
     * Set when polling finally fails while inactive; resumeChat restarts polling, and handleWfSync
     * clears it on the next result.
     */
    public boolean wfSyncPending = false;
    /**
     * True from construction or resumeChat until onStop; error handlers read it to choose between
     * showing an error now and deferring a retry.
     */
    public boolean active = true;
    /**
     * Failures of the direct chat request in a row; handleReply resets it, and so does the error
     * handler after the second failure.
     */
    public int retryCount = 0;

    // states
    public Message pendingMessage;
    /**
     * Last text passed to sendMessage; resumeChat and handleWfResponse re-send this value because
     * they have no other copy of it.
     */
    public String inputText = "";

    public AiChatPresenter(AiChatView view) {
        this.view = view;
    }

    // helpers
    public final ChatDataStore getChatData() {
        // Read from the view on every call instead of being cached, so each handler sees the store
        // the view currently holds.
        return view.getActivityConfig(ChatDataStore.class);
    }

    /**
     * Applies the current assistant's values to the setting footers and looks up the default AI provider.
     */
    @SuppressLint("CheckResult")
    public final void loadSettingFooters() {
        ChatDataStore chatData = getChatData();
        // The assistant is serialized to JSON and parsed back, so applyFooterValues can read its
        // fields by name just as it reads a raw server row in loadAssistantInfo.
        String tempFooters = JSON.toJSONString(chatData.getAssistant());

        JSONObject jFooter = JSON.parseObject(tempFooters);
        chatData.applyFooterValues(jFooter, new ArrayList<>());

        // Looks up the aiProviderId setting. The result feeds applyAiProvider, and errors are
        // ignored, which keeps whatever provider the assistant already had.
        SettingQuery settingQuery = new SettingQuery(
                view.getString(R.string.m18common_aisquare_setting_service),
                "aiProviderId", "aigateway");
        settingQuery.search("", 0)
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::applyAiProvider, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Writes the first AI provider lookup result back to the assistant and its setting footers.
     */
    private void applyAiProvider(List<LookupResult> lookupResults) throws Exception {
        // Only the first lookup result is used; an empty list leaves both the assistant and the
        // footers as they were.
        if (!lookupResults.isEmpty()) {
            getChatData().getAssistant().setAiProviderId(lookupResults.get(0).getStId());
            // The model is overwritten only when the result carries defaultModel; without that key
            // the assistant keeps its current model.
            if (lookupResults.get(0).getKeyValueMap().containsKey("defaultModel")) {
                getChatData().getAssistant().setModel(String.valueOf(lookupResults.get(0).getKeyValueMap().get("defaultModel")));
            }
            // The footers get the same provider and model as the assistant, because
            // sendChatMessage sends footer values while the chatbot path and polling read the
            // assistant.
            for (AppSettingFooter footer : getChatData().getSettingFooters()) {
                if (footer.getFieldName().equals("aiProviderId")) {
                    footer.setValue(lookupResults.get(0).getStId());
                }
                if (footer.getFieldName().equals("model") && lookupResults.get(0).getKeyValueMap().containsKey("defaultModel")) {
                    footer.setValue(String.valueOf(lookupResults.get(0).getKeyValueMap().get("defaultModel")));
                }
            }
        }
    }

    /**
     * loadUserData: queries the user's options.
     *  - if user option contains aiAssistantId -> loadAssistant(), otherwise initChat(false).
     */
    @SuppressLint("CheckResult")
    public void loadUserData() {
        // Fetches the current account's user record, bound to the view lifecycle. handleUserOption
        // either loads the saved assistant or falls back to defaults.
        BarCodeService.queryPaymentRecord("user", "user", AccountProvider.getAccount().getUid())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::showLoadingForUser)
                .doOnNext(this::hideLoadingOnUser)
                .doOnError(this::hideLoadingOnUserError)
                .doFinally(view::hideLoading)
                .subscribe(this::handleUserOption, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the screen still starts, with default footers and the generic
                        // welcome bubble.
                        loadSettingFooters();
                        initChat(false);

                    }
                });
    }

    private void showLoadingForUser(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_loading), disposable);
    }

    private void hideLoadingOnUser(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnUserError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Loads an assistant only when useroption.values[0] has aiAssistantId. Each other shape uses
     * the default path: no useroption, an empty values array, or a first row without the key, such
     * as {"useroption":{"values":[{}]}}.
     */
    private void handleUserOption(JSONObject jUser) throws Exception {
        ChatDataStore chatData = getChatData();
        if (jUser.containsKey("useroption")) {
            JSONArray option = jUser.getJSONObject("useroption").getJSONArray("values");
            if (!option.isEmpty()) {
                JSONObject first = option.getJSONObject(0);
                if (first.containsKey("aiAssistantId")) {
                    // The stored id is read by loadAssistant, which is called next.
                    chatData.setAssistantId(first.getLong("aiAssistantId"));
                    loadAssistant();
                } else {
                    loadSettingFooters();
                    initChat(false);
                }
            } else {
                loadSettingFooters();
                initChat(false);
            }
        } else {
            loadSettingFooters();
            initChat(false);
        }
    }

    // initChat
    @Override
    @SuppressLint("CheckResult")
    public void initChat(boolean resetUid) {
        ChatDataStore chatData = getChatData();
        if (resetUid) {
            List<Observable<?>> obs = new ArrayList<>();
            obs.add(HttpRequest.fetchRecordStatus(AccountProvider.getAccount().getUid())
                    .map(this::saveUidInfo));
            obs.add(HttpRequest.fetchTodoList().map(this::applyFooters));
            // combineLatest emits only after both sources have emitted once, and combineResults
            // drops their values. If either source fails, the whole setup fails with one snackbar
            // message.
            Observable.combineLatest(obs, AiChatPresenter::combineResults)
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(this::showLoadingForSetup)
                    .doOnNext(this::hideLoadingOnSetup)
                    .doOnError(this::hideLoadingOnSetupError)
                    .doFinally(view::hideLoading)
                    .subscribe(this::loadAfterSetup, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            view.showSnackBarText(e.getMessage());
                        }
                    });
        } else {
            // An assistant id of 0 means no assistant is chosen. The chat then starts with the
            // generic intro bubble and an empty icon key.
            if (chatData.getAssistant().getId() == 0L) {
                Message message = new Message();
                message.setType(1);
                message.setMessage(view.getString(R.string.m18common_aisquare_init_message1));
                message.setIconKey("");
                List<Message> messages = new ArrayList<>();
                messages.add(message);
                chatData.setMessages(messages);
            } else {
                Message message = new Message();
                message.setType(1);
                // The assistant's own welcome message wins; when it is empty, the bubble is a
                // formatted string built from the assistant description.
                if (!chatData.getAssistant().getWlcMsg().isEmpty()) {
                    message.setMessage(chatData.getAssistant().getWlcMsg());
                } else {
                    message.setMessage(view.getString(R.string.m18common_aisquare_init_message3, chatData.getAssistant().getDesc()));
                }
                message.setIconKey(chatData.getAssistant().getIconCode());
                List<Message> messages = new ArrayList<>();
                messages.add(message);
                chatData.setMessages(messages);
            }
            // Runs on both branches, after the message list has been replaced with the single
            // welcome bubble.
            view.dismiss();
        }
    }

    private void showLoadingForSetup(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_loading), d);
    }

    private void hideLoadingOnSetup(Boolean aBoolean) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnSetupError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Emits true whatever the combined values are; it only signals that both setup requests have
     * answered.
     */
    private static Boolean combineResults(Object[] objects) throws Exception {
        return true;
    }

    /**
     * Setup is complete, so the user's saved assistant choice can be read against the fresh
     * footers.
     */
    private void loadAfterSetup(Boolean aBoolean) throws Exception {
        loadUserData();
    }

    // set up chat
    private Boolean saveUidInfo(String uid) throws Exception {
        // Returns true only so this fits the Boolean-typed list that combineLatest joins.
        ChatDataStore chatData = getChatData();
        chatData.setUserInfo(uid);
        return true;
    }

    /**
     * Keeps only footers whose field name appears in getFooterFieldNames, in that list's order,
     * and only the first server footer per name. For example, names [model, aiProviderId] and
     * server footers [aiProviderId, model, x] give [model, aiProviderId], and x is dropped.
     */
    private Boolean applyFooters(JSONArray jFooters) throws Exception {
        ChatDataStore chatData = getChatData();
        List<AppSettingFooter> settingFooters = JSON.parseArray(jFooters.toJSONString(), AppSettingFooter.class);
        List<AppSettingFooter> footers = new ArrayList<>();
        List<AppSettingFooter> uFooters = new ArrayList<>();

        for (String field : chatData.getFooterFieldNames()) {
            for (int i = 0; i < settingFooters.size(); i++) {
                AppSettingFooter footer = settingFooters.get(i);

                String fieldName = footer.getFieldName();
                if (!fieldName.equals(field)) continue;

                // Clears the provider's fieldInfo on this footer.
                if (fieldName.equals("aiProviderId")) {
                    footer.setFieldInfo("");
                }
                // A voicerecProviderId lookup whose dDesc is "0" gets an empty dDesc instead.
                if (footer.getDisplayAs().equals("lookup") &&
                        footer.getFieldName().equals("voicerecProviderId") &&
                        footer.getDDesc().equals("0")) {
                    footer.setDDesc("");
                }
                // The model footer starts with an empty field value; applyAiProvider may later
                // fill it from defaultModel.
                if (fieldName.equals("model")) {
                    footer.setFieldValue("");
                }
                footers.add(footer);
                // Stops at the first match, so later server footers with the same field name are
                // ignored.
                break;
            }
        }

        footers.addAll(uFooters);
        chatData.setSettingFooters(footers);
        return true;
    }

    // checkAccessRight
    @Override
    @SuppressLint("CheckResult")
    public void checkAccessRight() {
        // A missing visit right is turned into an RxApiException with HTTP 400 inside map, so it
        // reaches the same onError as network failures. The view hears both outcomes through
        // onAccessResult.
        HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18AI)
                .map(this::checkAiRight)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onRightChecked, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.onAccessResult(false, e.getMessage());
                    }
                });
    }

    private Boolean checkAiRight(JSONObject jIn) throws Exception {
        ModuleRight moduleRight = JSON.parseObject(jIn.toJSONString(), ModuleRight.class);
        if (!moduleRight.isVisit()) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_error_no_access_right));
        } else {
            return true;
        }
    }

    private void onRightChecked(Boolean aBoolean) throws Exception {
        view.onAccessResult(true, "");
    }

    // resetChat
    @Override
    @SuppressLint("CheckResult")
    public void resetChat() {
        // Drops any in-flight chat, chatbot or poll request. The user info is refreshed in the
        // background, while initChat(false) resets the messages at once without waiting for that
        // refresh.
        cancelRequests();
        HttpRequest.fetchRecordStatus(AccountProvider.getAccount().getUid())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::saveUidInfoResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
        initChat(false);
    }

    private void saveUidInfoResult(String uid) throws Exception {
        ChatDataStore chatData = getChatData();
        chatData.setUserInfo(uid);
    }

    @Override
    public void resumeChat() {
        // Only one deferred action is replayed per resume, in this order: a failed direct chat,
        // then a failed chatbot request, then a failed poll.
        active = true;
        if (retryPending) {
            sendChatMessage(inputText);
        } else if (chatbotPending) {
            Map<String, Object> params = new HashMap<>();
            ChatDataStore chatData = getChatData();
            // The chatbot request is rebuilt from the current store values. Its reply goes to
            // handleWfResponse, which falls back to a direct chat with inputText. When the chatbot
            // is now disabled, the text goes straight to the direct chat.
            if (chatData.getAssistant().isEnableChatbot()) {
                params.put("text", inputText);
                params.put("seqkey", chatData.getSeqKey());
                params.put("userId", AccountProvider.getAccount().getUid());
                params.put("chatId", chatData.getChatId());
                JSONObject assistant = new JSONObject();
                assistant.put("assistantId", Long.valueOf(chatData.getAssistantId()));
                assistant.put("aiProviderId", Long.valueOf(chatData.getAssistant().getAiProviderId()));
                assistant.put("model", chatData.getAssistant().getModel());
                params.put("assistant", assistant);
                // Errors from this replay are ignored, and chatbotPending stays set until a
                // response handler clears it.
                assistantDisposable = HttpRequest.submitLongRequest(params)
                        .compose(Schedulers2.applySchedulers())
                        .subscribe(this::handleWfResponse, new ErrorConsumer() {
                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            } else {
                sendChatMessage(inputText);
            }
        } else if (wfSyncPending) {
            startWfPolling();
        }
    }

    @Override
    public void onStop() {
        // Only marks the screen inactive; requests keep running, and their error handlers defer
        // instead of showing errors.
        active = false;
    }

    /**
     * Returns every http(s) URL found in the text.
     */
    public static List<String> extractUrls(String text) {
        List<String> result = new ArrayList<>();
        String regex = "https?://(?:[\\w-]+\\.)+[\\w-]+(?::\\d+)?(?:/[\\w-./?%&=#]*)?";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        // Each match is collected in order of appearance; text without a URL gives an empty list.
        while (matcher.find()) {
            result.add(matcher.group());
        }
        return result;
    }

    // openAssistantSetup
    @Override
    public void openAssistantSetting() {
        // Builds a query over the assistant setting and hands it to the view; no request is made
        // here.
        SettingQuery settingQuery = new SettingQuery(
                view.getString(R.string.m18common_aisquare_setting_assistant),
                "assistant", "assistant");
        view.handleRequest(settingQuery);
    }

    // selectAssistant
    @Override
    @SuppressLint("CheckResult")
    public void selectAssistant(long assistantId) {
        // In-flight replies and polling of the previous chat are disposed first. The argument is
        // then stored as the chat id and sent to fetchPair with the current provider and model.
        cancelRequests();
        ChatDataStore chatData = getChatData();
        chatData.setChatId(assistantId);
        HttpRequest.fetchPair(assistantId, chatData.getAssistant().getAiProviderId(), chatData.getAssistant().getModel())
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(this::showLoadingForChat)
                .doOnNext(this::hideLoadingOnChat)
                .doOnError(this::hideLoadingOnChatError)
                .doFinally(view::hideLoading)
                .subscribe(this::loadChatHistory, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    /**
     * Rebuilds the message list from chatMsg. role "user" gives type 0; any other or missing role
     * gives type 1. A chatMsg key that is absent leaves the list empty.
     */
    private void loadChatHistory(JSONObject jChat) throws Exception {
        ChatDataStore chatData = getChatData();
        chatData.getMessages().clear();
        if (jChat.containsKey("chatMsg")) {
            JSONArray jChatMsg = jChat.getJSONArray("chatMsg");
            for (int i = 0; i < jChatMsg.size(); i++) {
                JSONObject jData = jChatMsg.getJSONObject(i);
                Message message = new Message();
                // Only assistant-side messages (type 1) get the image check below; user text is
                // never rewritten.
                if (jData.containsKey("role") && jData.getString("role").equals("user")) {
                    message.setType(0);
                } else {
                    message.setType(1);
                }

                // check if reply message contains url
                String text = jData.getString("msg");
                List<String> urls = extractUrls(text);
                if (!urls.isEmpty() && message.getType() == 1) {
                    for (String url : urls) {
                        // Each URL is checked for an image. On success the bubble text becomes the
                        // original text with that URL replaced by an img tag, or just the tag when
                        // the whole text is the URL, and the bubble is posted again.
                        new ImageUrlLoader().checkImage(url, (boolean dataOK) -> {
                            if (dataOK) {
                                String newUrl = "<img src=\"" + url + "\"/>";
                                if (!text.equals(url)) {
                                    message.setMessage(text.replace(url, newUrl));
                                } else {
                                    message.setMessage(newUrl);
                                }
                                view.postMessage(message);
                            }
                        });
                    }
                }

                // The raw text is always set here; an image callback rewrites it from the original
                // text, not from this value.
                message.setMessage(jData.getString("msg"));
                message.setIconKey(chatData.getAssistant().getIconCode());
                if (jData.containsKey("context"))
                    message.setContext(jData.getString("context"));
                chatData.getMessages().add(message);
            }
        }
        // Kept for buildWfSyncRequest, which sends it with each poll.
        if (jChat.containsKey("wfInstanceId")) {
            chatData.setWfInstanceId(jChat.getLong("wfInstanceId"));
        }
        // A locked chat means a workflow is still running. An empty placeholder bubble is shown,
        // and polling fills it.
        if (jChat.containsKey("locked") && jChat.getBoolean("locked")) {
            pendingMessage = null;
            pendingMessage = new Message();
            pendingMessage.setType(1);
            pendingMessage.setMessage("");
            pendingMessage.setIconKey(chatData.getAssistant().getIconCode());
            view.showMessage(pendingMessage);
            startWfPolling();
        }
        // Runs whether or not the chat is locked, after the history has been rebuilt.
        view.dismiss();
    }

    private void showLoadingForChat(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_loading), d);
    }

    private void hideLoadingOnChat(JSONObject jChat) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnChatError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    // load assistant
    @SuppressLint("CheckResult")
    @Override
    public void loadAssistant() {
        ChatDataStore chatData = getChatData();
        // Fetches the assistant record for the id stored by handleUserOption. loadAssistantInfo
        // applies up to four sections of the result.
        HttpRequest.fetchObjectById(chatData.getAssistantId())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::showLoadingForAssistant)
                .doOnNext(this::hideLoadingOnAssistant)
                .doOnError(this::hideLoadingOnAssistantError)
                .doFinally(view::hideLoading)
                .subscribe(this::loadAssistantInfo, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    private void showLoadingForAssistant(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_loading), d);
    }

    private void hideLoadingOnAssistant(JSONObject jAssistant) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnAssistantError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Applies the four optional sections assistant, assistantft, assmodule and assattachment. Each
     * holds a table whose values array is read; a missing section leaves that part of the store
     * untouched.
     */
    private void loadAssistantInfo(JSONObject json) throws Exception {
        ChatDataStore chatData = getChatData();
        if (json.containsKey("assistant")) {
            JSONObject assistantTable = JSON.parseObject(json.getString("assistant"));
            JSONArray valuesJson = assistantTable.getJSONArray("values");
            if (valuesJson != null && !valuesJson.isEmpty()) {
                JSONObject jsonObject = valuesJson.getJSONObject(0);
                // Only the first row is used. Further rows are ignored.
                Assistant assistantData = JSON.parseObject(jsonObject.toJSONString(), Assistant.class);
                // multiple language handle for desc only.
                switch (ApiErrorParser.currentLanguage()) {
                    case "en":
                        if (valuesJson.getJSONObject(0).containsKey("desc_en"))
                            assistantData.setDesc(valuesJson.getJSONObject(0).getString("desc_en"));
                        break;
                    case "zh-CN":
                        if (valuesJson.getJSONObject(0).containsKey("desc_zh-CN"))
                            assistantData.setDesc(valuesJson.getJSONObject(0).getString("desc_zh-CN"));
                        break;
                    case "zh-TW":
                        if (valuesJson.getJSONObject(0).containsKey("desc_zh-TW"))
                            assistantData.setDesc(valuesJson.getJSONObject(0).getString("desc_zh-TW"));
                        break;

                    default:
                        break;
                }

                // The welcome bubble is built from the new data before the assistant is stored,
                // with the same fallback as initChat.
                Message message = new Message();
                message.setType(1);
                if (!assistantData.getWlcMsg().isEmpty()) {
                    message.setMessage(assistantData.getWlcMsg());
                } else {
                    message.setMessage(view.getString(R.string.m18common_aisquare_init_message3, assistantData.getDesc()));
                }
                message.setIconKey(assistantData.getIconCode());
                view.showMessage(message);

                chatData.setAssistant(assistantData);
                // A voicerecProviderId of 0 leaves the provider already in the store in place.
                if (assistantData.getVoicerecProviderId() != 0L) {
                    chatData.setVoicerecProviderId(assistantData.getVoicerecProviderId());
                }
                // refreshAssistantSettings runs before the raw row's values are applied to the
                // footers.
                chatData.refreshAssistantSettings();
                chatData.applyFooterValues(valuesJson.getJSONObject(0), new ArrayList<>());
            }
        }
        if (json.containsKey("assistantft")) {
            JSONObject assistantTable = JSON.parseObject(json.getString("assistantft"));
            JSONArray valuesJson = assistantTable.getJSONArray("values");
            // An empty or missing values array keeps the previous EBI list. Modules and
            // attachments below are cleared first, so an empty section empties them.
            if (valuesJson != null && !valuesJson.isEmpty()) {
                List<AssistantEBI> assistantEBIS = JSON.parseArray(valuesJson.toJSONString(), AssistantEBI.class);
                chatData.setAssistantEbis(assistantEBIS);
            }
        }
        if (json.containsKey("assmodule")) {
            chatData.getModuleRecords().clear();
            JSONObject assistantTable = JSON.parseObject(json.getString("assmodule"));
            JSONArray valuesJson = assistantTable.getJSONArray("values");
            if (valuesJson != null && !valuesJson.isEmpty()) {
                List<AIModuleRecord> records = JSON.parseArray(valuesJson.toJSONString(), AIModuleRecord.class);
                chatData.setModuleRecords(records);
            }
        }
        if (json.containsKey("assattachment")) {
            chatData.getAttachments().clear();
            JSONObject assistantTable = JSON.parseObject(json.getString("assattachment"));
            JSONArray valuesJson = assistantTable.getJSONArray("values");
            if (valuesJson != null && !valuesJson.isEmpty()) {
                for (int i = 0; i < valuesJson.size(); i++) {
                    JSONObject value = valuesJson.getJSONObject(i);
                    Attachment attachment = new Attachment();
                    attachment.setId(value.getInteger("attachId"));
                    attachment.setCode(value.getString("attachName"));
                    // enable is false when the key is missing, and addInstruction defaults to an
                    // empty string.
                    attachment.setEnable(value.containsKey("enable") && value.getBoolean("enable"));
                    attachment.setAddInstruction(value.containsKey("addInstruction") ? value.getString("addInstruction") : "");
                    attachment.setFileMd5(value.getString("fileMd5"));
                    chatData.getAttachments().add(attachment);
                }
            }
        }
    }

    // sendMessage
    @SuppressLint("CheckResult")
    @Override
    public void sendMessage(String text, Message shadowMessage) {
        // Shows the user bubble, or the given shadow message instead, then an empty assistant
        // placeholder kept in pendingMessage. That placeholder is the bubble the reply handlers
        // fill. inputText keeps the text for later replays.
        ChatDataStore chatData = getChatData();
        inputText = text;
        pendingMessage = null;
        if (shadowMessage == null) {
            Message userMessage = new Message();
            userMessage.setType(0);
            userMessage.setMessage(text);
            // The user bubble carries the assistant's icon code, as every other bubble here does.
            userMessage.setIconKey(chatData.getAssistant().getIconCode());
            view.showMessage(userMessage);
        } else {
            view.showMessage(shadowMessage);
        }
        pendingMessage = new Message();
        pendingMessage.setType(1);
        pendingMessage.setMessage("");
        pendingMessage.setIconKey(chatData.getAssistant().getIconCode());
        view.showMessage(pendingMessage); // assistant shadow message

        Map<String, Object> assistantParams = new HashMap<>();
        if (chatData.getAssistant().isEnableChatbot()) {
            assistantParams.put("text", text);
            assistantParams.put("seqkey", chatData.getSeqKey());
            assistantParams.put("userId", AccountProvider.getAccount().getUid());
            assistantParams.put("chatId", chatData.getChatId());
            JSONObject assistant = new JSONObject();
            assistant.put("assistantId", Long.valueOf(chatData.getAssistantId()));
            assistant.put("aiProviderId", Long.valueOf(chatData.getAssistant().getAiProviderId()));
            assistant.put("model", chatData.getAssistant().getModel());
            assistantParams.put("assistant", assistant);
            // On success the original text goes along to handleWfTextResponse, so a non-success
            // reply can fall back to sendChatMessage with the same text.
            assistantDisposable = HttpRequest.submitLongRequest(assistantParams)
                    .compose(Schedulers2.applySchedulers())
                    .subscribe(jsonObject -> handleWfTextResponse(text, jsonObject), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            // While the screen is stopped, the error is held back; resumeChat
                            // re-sends the request.
                            if (!active) {
                                chatbotPending = true;
                                return;
                            }
                            pendingMessage.setMessage(view.getString(R.string.m18common_aisquare_talk_error));
                            view.postMessage(pendingMessage); // failed shadow message
                        }
                    });
        } else {
            sendChatMessage(text);
        }
    }

    /**
     * Sends the text through the direct chat endpoint. Each list field (ebiInfo, attachInfo,
     * moduleInfo) is a JSON string of enabled entries only, and an empty or all-disabled list
     * gives "[]". Replies go to handleReply, and failures retry once.
     */
    @SuppressLint("CheckResult")
    public void sendChatMessage(String text) {
        ChatDataStore chatData = getChatData();
        Map<String, Object> params = new HashMap<>();

        JSONArray ebiInfos = new JSONArray();
        if (!chatData.getAssistantEbis().isEmpty()) {
            for (AssistantEBI info : chatData.getAssistantEbis()) {
                if (info.isEnable()) {
                    JSONObject jInfo = new JSONObject();
                    jInfo.put("ebiCode", info.getEbiCode());
                    jInfo.put("ebiFormatId", Long.valueOf(info.getEbiFormatId()));
                    jInfo.put("addInstruction", info.getAddInstruction());
                    ebiInfos.add(jInfo);
                }
            }
        }
        params.put("ebiInfo", ebiInfos.toJSONString());

        JSONArray attachInfos = new JSONArray();
        if (!chatData.getAttachments().isEmpty()) {
            for (Attachment attachment : chatData.getAttachments()) {
                if (attachment.isEnable()) {
                    JSONObject objAttach = new JSONObject();
                    objAttach.put("attachId", Long.valueOf(attachment.getId()));
                    objAttach.put("attachName", attachment.getCode());
                    objAttach.put("fileMd5", attachment.getFileMd5());
                    objAttach.put("addInstruction", attachment.getAddInstruction());
                    attachInfos.add(objAttach);
                }
            }
        }
        params.put("attachInfo", attachInfos.toJSONString());

        JSONObject footerValues = new JSONObject();
        for (AppSettingFooter footer : chatData.getSettingFooters()) {
            // Values are keyed by field name, so a later footer with the same name overwrites an
            // earlier one.
            footerValues.put(footer.getFieldName(), footer.getValue());
        }
        params.put("assistant", footerValues.toJSONString());

        params.put("text", text);
        params.put("userId", AccountProvider.getAccount().getUid());
        params.put("chatId", chatData.getChatId());
        params.put("seqkey", chatData.getSeqKey());

        JSONArray moduleInfos = new JSONArray();
        if (!chatData.getModuleRecords().isEmpty()) {
            for (AIModuleRecord info : chatData.getModuleRecords()) {
                // Modules named "--" are skipped even when enabled.
                if (info.isEnable() && !info.getModule().equals("--")) {
                    JSONObject jInfo = new JSONObject();
                    jInfo.put("module", info.getModule());
                    jInfo.put("enable", info.isEnable());
                    jInfo.put("addInstruction", info.getAddInstruction());
                    moduleInfos.add(jInfo);
                }
            }
        }
        params.put("moduleInfo", moduleInfos.toJSONString());

        // True when the app's package name contains "m18"; passed on to fetchCustomList.
        boolean isM18App = view.getContext().getPackageName().contains("m18");

        chatDisposable = HttpRequest.fetchCustomList(chatData.getAssistantId(), params, isM18App)
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribe(this::handleReply, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        // While stopped, the retry is deferred to resumeChat, which re-sends
                        // inputText. Otherwise the first failure sets retryCount to 1 and resends
                        // at once. The second sets it to 2, resets it to 0, and turns the
                        // placeholder into the error text.
                        if (!active) {
                            retryPending = true;
                            return;
                        }
                        retryCount++;
                        if (retryCount >= 2) {
                            retryCount = 0;
                            pendingMessage.setMessage(view.getString(R.string.m18common_aisquare_talk_error));
                            view.postMessage(pendingMessage); // failed shadow message
                            return;
                        }
                        sendChatMessage(text);
                    }
                });
    }

    /**
     * Fills the placeholder with the reply, then adopts context and chatId, and posts it. The
     * retry state is reset first, so a later failure starts counting again from zero.
     */
    private void handleReply(JSONObject json) throws Exception {
        retryPending = false;
        retryCount = 0;
        if (json.containsKey("reply")) {
            String text = json.getString("reply");
            List<String> urls = extractUrls(text);
            // The placeholder is captured in a local, so image callbacks still rewrite this bubble
            // even after pendingMessage points to a newer one.
            Message reply = pendingMessage;
            if (!urls.isEmpty()) {
                for (String url : urls) {
                    new ImageUrlLoader().checkImage(url, (boolean dataOK) -> {
                        if (dataOK) {
                            String newUrl = "<img src=\"" + url + "\"/>";
                            if (!text.equals(url)) {
                                reply.setMessage(text.replace(url, newUrl));
                            } else {
                                reply.setMessage(newUrl);
                            }
                            view.postMessage(reply);
                        }
                    });
                }
            }
            // The plain reply is set now and posted below; an image callback may post a rewritten
            // copy afterwards.
            pendingMessage.setMessage(text);
        }
        if (json.containsKey("context")) {
            pendingMessage.setContext(json.getString("context"));
        }
        if (json.containsKey("chatId")) {
            // The chatId returned by the server is stored, and the next request carries it.
            getChatData().setChatId(json.getLong("chatId"));
        }
        // Posted even when no reply key came back, in which case the placeholder keeps its earlier
        // text.
        view.postMessage(pendingMessage); // success message
    }

    /**
     * Polls every 2 seconds, with the first tick after 2 seconds. concatMap sends one request at a
     * time, so a slow request delays the ticks after it. Polling ends when handleWfSync calls
     * cancelRequests or when errors outlast retryWithDelay.
     */
    public void startWfPolling() {
        if (wfPollDisposable != null && !wfPollDisposable.isDisposed()) {
            wfPollDisposable.dispose();
        }
        wfPollDisposable =
            Observable.interval(2000L, TimeUnit.MILLISECONDS)
                .concatMap(aLong -> buildWfSyncRequest(aLong))
                .retryWhen(AiChatPresenter::retryWithDelay)
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::handleWfSync, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        // When the screen is active, the final error is dropped silently and
                        // polling stops; when inactive, resumeChat restarts polling.
                        if (!active) {
                            wfSyncPending = true;
                        }
                    }
                });
    }

    /**
     * Reads the store on every tick, so the poll always carries the latest chatId, workflow
     * instance, provider and model. The tick count is not used.
     */
    private Observable<JSONObject> buildWfSyncRequest(Long aLong) throws Exception {
        ChatDataStore chatData = getChatData();
        Map<String, Object> params = new HashMap<>();
        params.put("chatId", chatData.getChatId());
        params.put("wfInstanceId", chatData.getWfInstanceId());
        params.put("aiProviderId", chatData.getAssistant().getAiProviderId());
        params.put("model", chatData.getAssistant().getModel());
        return HttpRequest.fetchByFilter(params);
    }

    /**
     * Errors one to three each resubscribe after a 2-second timer; the fourth is passed on and
     * ends the loop. The counter is never reset within one poll run, so it bounds retries over the
     * whole run.
     */
    private static ObservableSource<?> retryWithDelay(Observable<Throwable> obs) throws Exception {
        final int[] attempts = {0};
        return obs.flatMap(e -> ++attempts[0] > 3 ? Observable.<Long>error(e) : delayRetry(e));
    }

    private static Observable<Long> delayRetry(Throwable throwable) throws Exception {
        // The error is not inspected; every retry waits the same 2 seconds.
        return Observable.timer(2000L, TimeUnit.MILLISECONDS);
    }

    /**
     * A reply without wfPrompt ends polling; the placeholder shows the error text only if it is
     * still empty. An empty prompt array keeps polling unless reTry is false. Otherwise the
     * prompts are shown, and reTry decides whether to keep polling.
     */
    private void handleWfSync(JSONObject json) throws Exception {
        wfSyncPending = false;
        if (!json.containsKey("wfPrompt")) {
            cancelRequests();
            // A placeholder that already holds text is left alone.
            if (pendingMessage != null && pendingMessage.getMessage().isEmpty()) {
                pendingMessage.setMessage(view.getString(R.string.m18common_aisquare_talk_error));
                view.postMessage(pendingMessage);
            }
            return;
        }

        JSONArray wfPrompt = json.getJSONArray("wfPrompt");
        String[] wfPrompts = new String[wfPrompt.size()];
        for (int i = 0; i < wfPrompt.size(); i++) {
            wfPrompts[i] = wfPrompt.getString(i);
        }

        if (wfPrompts.length == 0) {
            // Only an explicit reTry false stops here. When reTry is missing or true, polling goes
            // on and the placeholder stays.
            if (json.containsKey("reTry") && json.getBoolean("reTry") == false) {
                if (pendingMessage != null) {
                    view.deliverMessage(pendingMessage);
                }
                cancelRequests();
            }
            return;
        }

        // The first prompt fills an empty placeholder; each further prompt gets its own new
        // bubble. For example, ["a","b"] with an empty placeholder puts "a" into it and shows "b"
        // as a new bubble.
        for (int i = 0; i < wfPrompts.length; i++) {
            String wfMessage = wfPrompts[i];
            if (pendingMessage != null && pendingMessage.getMessage().isEmpty()) {
                pendingMessage.setMessage(wfMessage);
                view.postMessage(pendingMessage);
            } else {
                pendingMessage = null;
                pendingMessage = new Message();
                pendingMessage.setType(1);
                pendingMessage.setMessage(wfMessage);
                pendingMessage.setIconKey(getChatData().getAssistant().getIconCode());
                view.showMessage(pendingMessage);
            }
        }
        // reTry true adds a new empty placeholder for the next prompt, and polling continues. A
        // missing or false reTry stops polling.
        if (json.containsKey("reTry") && json.getBoolean("reTry")) {
            pendingMessage = null;
            pendingMessage = new Message();
            pendingMessage.setType(1);
            pendingMessage.setMessage("");
            pendingMessage.setIconKey(getChatData().getAssistant().getIconCode());
            view.showMessage(pendingMessage);
        } else {
            cancelRequests();
        }
    }

    public void cancelRequests() {
        // Only disposes subscriptions; the pending flags and pendingMessage are left as they are.
        if (wfPollDisposable != null && !wfPollDisposable.isDisposed()) {
            wfPollDisposable.dispose();
        }
        if (chatDisposable != null && !chatDisposable.isDisposed()) {
            chatDisposable.dispose();
        }
        if (assistantDisposable != null && !assistantDisposable.isDisposed()) {
            assistantDisposable.dispose();
        }
    }

    @Override
    public void onRestore(Bundle saveInstance) {

    }

    /**
     * Handles the chatbot reply from sendMessage. A reply missing success or chatId is ignored,
     * and the placeholder stays empty. success false falls back to sendChatMessage with the
     * original text.
     */
    private void handleWfTextResponse(String text, JSONObject json) throws Exception {
        chatbotPending = false;
        if (!json.containsKey("success") || !json.containsKey("chatId")) {
            return;
        }
        getChatData().setChatId(json.getLong("chatId"));
        if (json.containsKey("wfInstanceId")) {
            getChatData().setWfInstanceId(json.getLong("wfInstanceId"));
        }
        // A successful reply without wfPrompt posts nothing; polling, if requested, fills the
        // placeholder later.
        if (json.getBoolean("success")) {
            if (json.containsKey("wfPrompt")) {
                JSONArray wfPrompt = json.getJSONArray("wfPrompt");
                String[] wfPrompts = new String[wfPrompt.size()];

                for (int i = 0; i < wfPrompt.size(); i++) {
                    wfPrompts[i] = wfPrompt.getString(i);
                }
                // One prompt fills the placeholder; with several, the first fills it and each of
                // the rest is shown as a new bubble.
                if (wfPrompts.length == 1) {
                    pendingMessage.setMessage(wfPrompts[0]);
                    view.postMessage(pendingMessage);
                } else {
                    for (int i = 0; i < wfPrompts.length; i++) {
                        if (i == 0) {
                            pendingMessage.setMessage(wfPrompts[0]);
                            view.postMessage(pendingMessage);
                        } else {
                            Message message = new Message();
                            message.setType(1);
                            message.setMessage(wfPrompts[i]);
                            message.setIconKey(getChatData().getAssistant().getIconCode());
                            view.showMessage(message);
                        }
                    }
                }
            }
        } else {
            sendChatMessage(text);
        }
        // Checked even after the fallback to direct chat, so a reply can both fall back and start
        // polling.
        if (json.containsKey("needSyncWf") && json.getBoolean("needSyncWf")) {
            startWfPolling();
        }
    }

    /**
     * Same handling as handleWfTextResponse, for the replay from resumeChat. The only difference
     * is that the fallback re-sends inputText, since the replay holds no copy of the text.
     */
    private void handleWfResponse(JSONObject json) throws Exception {
        chatbotPending = false;
        if (!json.containsKey("success") || !json.containsKey("chatId")) {
            return;
        }
        getChatData().setChatId(json.getLong("chatId"));
        if (json.containsKey("wfInstanceId")) {
            getChatData().setWfInstanceId(json.getLong("wfInstanceId"));
        }
        if (json.getBoolean("success")) {
            if (json.containsKey("wfPrompt")) {
                JSONArray wfPrompt = json.getJSONArray("wfPrompt");
                String[] wfPrompts = new String[wfPrompt.size()];

                for (int i = 0; i < wfPrompt.size(); i++) {
                    wfPrompts[i] = wfPrompt.getString(i);
                }
                // One prompt fills the placeholder; with several, the first fills it and each of
                // the rest gets a new bubble.
                if (wfPrompts.length == 1) {
                    pendingMessage.setMessage(wfPrompts[0]);
                    view.postMessage(pendingMessage);
                } else {
                    for (int i = 0; i < wfPrompts.length; i++) {
                        if (i == 0) {
                            pendingMessage.setMessage(wfPrompts[0]);
                            view.postMessage(pendingMessage);
                        } else {
                            Message message = new Message();
                            message.setType(1);
                            message.setMessage(wfPrompts[i]);
                            message.setIconKey(getChatData().getAssistant().getIconCode());
                            view.showMessage(message);
                        }
                    }
                }
            }
        } else {
            sendChatMessage(inputText);
        }
        // When the server asks for a workflow sync, polling starts, or restarts if a loop is
        // already running.
        if (json.containsKey("needSyncWf") && json.getBoolean("needSyncWf")) {
            startWfPolling();
        }
    }

}
