/*
 * restoreState adds Sally's greeting only while chats is empty, so it has to run before the first
 * sentence or no greeting appears. Each call to sendMessage or selectMatch appends the user's chat
 * and a loading Sally reply, redraws the list, and later fills that same reply object in place
 * through finish. sendMessage runs loadNlp first; it resolves at once when lookups is cached, and
 * otherwise zips the two server responses into saveNlp. answer then takes the first trigger whose
 * keyword the sentence holds. The trigger keywords are stored on the NlpTrigger constants, not on
 * the presenter.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.LookupMatch;
import com.zaldator.m18telescope.model.NlpTrigger;
import com.zaldator.m18telescope.model.SallyChat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * Presenter of the voice chat. Each sentence the user says becomes a chat, answered by Sally: a sentence
 * holding a DMS or workflow keyword opens that module with the rest of the sentence as keywords; one holding a
 * telescope keyword is matched against the telescope modules' NLP tags, and the module's records that match
 * the rest of the sentence are shown (several matching modules are offered first). The keywords
 * (sally/getNlpTriggers) and the modules (telescope/getAvailableLookups) are loaded with the first sentence, and
 * again with the next one while the server has no keywords.
 */
public class SallyPresenter implements AssistantEbiPresenterBase {

    public SallyView view;
    /**
     * Handed out as is by getChats, so the view reads the same list the presenter appends to; a
     * loading reply stays in it by reference until finish fills it.
     */
    public final List<SallyChat> chats = new ArrayList<>();
    /** The speech language (1537 Mandarin, 1637 Cantonese, 1737 English). */
    public int language = 1537;
    /** The telescope modules with their NLP tags; null until loaded. */
    public List<AvailableLookup> lookups;

    public SallyPresenter(SallyView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Sally greets once; a view made again keeps the chats so far.
        if (chats.isEmpty()) {
            SallyChat hello = newChat(SallyChat.Role.SALLY, view.getString(R.string.m18telescope_message_sally_hello));
            chats.add(hello);
        }
    }

    public List<SallyChat> getChats() {
        return chats;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    @SuppressLint("CheckResult")
    public void sendMessage(String message) {
        // Blank or whitespace-only input makes no chat and sends no request.
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(message.trim())) {
            return;
        }
        chats.add(newChat(SallyChat.Role.USER, message.trim()));
        // The placeholder goes into the list before any network call, so it shows at once; every
        // later path completes this one object.
        SallyChat reply = newReply();
        chats.add(reply);
        view.refreshChatList();

        // Bound to the view's lifecycle, subscribed on the io pool and observed on the main
        // thread, so answer and finish change chats only on the main thread.
        loadNlp()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getTransformer())
                .subscribe(loaded -> answer(reply, message.trim()), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed load ends the reply with the error text and leaves lookups
                        // null, so the next sentence tries the load again.
                        finish(reply, throwable.getMessage());
                    }
                });
    }

    /** The user picked one of the offered modules: its records matching the match's keyword are shown. */
    public void selectMatch(LookupMatch match) {
        // The chosen module's name is added as the user's own chat.
        chats.add(newChat(SallyChat.Role.USER, match.getAvailableLookup().getMess()));
        SallyChat reply = newReply();
        chats.add(reply);
        view.refreshChatList();
        // Skips loadNlp and answer: the match already holds the module and the sentence left after
        // its tag was removed.
        search(reply, match.getAvailableLookup(), match.getKeyword());
    }

    private Observable<Boolean> loadNlp() {
        // The cache check rests on lookups alone; the trigger keywords are set in the same saveNlp
        // call, so both are loaded or both are loaded again.
        if (lookups != null) {
            return Observable.just(Boolean.TRUE);
        }
        AppConfig config = AppConfig.getInstance();
        Observable<JSONObject> triggers = config.getService(config.getContext(), SallyApi.class).getNlpTriggers()
                .flatMap(LongRequestClient::checkLongRequest)
                .map(FastJsonApiClient::parseObjectResponse);
        // zip waits for both responses and calls saveNlp once with the pair; if either fails, the
        // stream errors and nothing is saved.
        return Observable.zip(triggers, FastJsonApiClient.fetchArray(), this::saveNlp);
    }

    @SuppressWarnings("unchecked")
    private Boolean saveNlp(JSONObject triggers, JSONArray json) throws Exception {
        // A trigger absent from the response gets an empty list, not null, so answer treats it as
        // having no keywords.
        for (NlpTrigger trigger : NlpTrigger.values()) {
            JSONArray keywords = triggers.getJSONArray(trigger.name());
            trigger.setKeywords(keywords == null ? new ArrayList<>() : keywords.toJavaList(String.class));
        }
        List<AvailableLookup> loaded = TelescopePresenter.parseAvailableLookups(json);
        for (AvailableLookup lookup : loaded) {
            List<String> tags = new ArrayList<>();
            // Example: tags "order, ,Sales Order " split and trimmed give ["order", "Sales
            // Order"]; blank pieces are dropped.
            if (!TextUtils.isEmpty(lookup.getNlpTags())) {
                for (String tag : lookup.getNlpTags().split(",")) {
                    if (!tag.trim().isEmpty()) {
                        tags.add(tag.trim());
                    }
                }
            }
            lookup.setNlpTagList(tags);
        }
        // Assigned last, so lookups becomes non-null only after every tag list is built.
        lookups = loaded;
        return Boolean.TRUE;
    }

    private void answer(SallyChat reply, String message) {
        boolean configured = false;
        // A single trigger with at least one keyword is enough to count as configured.
        for (NlpTrigger trigger : NlpTrigger.values()) {
            configured |= trigger.getKeywords() != null && !trigger.getKeywords().isEmpty();
        }
        if (!configured) {
            // Loaded again with the next sentence, once the server has keywords.
            lookups = null;
            finish(reply, view.getString(R.string.m18telescope_message_config_nlp_setup));
            return;
        }
        // Triggers are tried in NlpTrigger declaration order, and the first one whose keyword the
        // sentence holds wins, even when a later trigger's keyword is also present.
        for (NlpTrigger trigger : NlpTrigger.values()) {
            String keyword = find(message, trigger.getKeywords());
            if (keyword == null) {
                continue;
            }
            // Example: "search invoice 123" with the DMS keyword "search" gives the rest "invoice
            // 123".
            String rest = remove(message, keyword);
            switch (trigger) {
                case DMS:
                    // The placeholder is dropped because the answer here is the opened module, not
                    // a chat.
                    chats.remove(reply);
                    view.refreshChatList();
                    view.openDms(rest);
                    return;
                case WORKFLOW:
                    chats.remove(reply);
                    view.refreshChatList();
                    view.openWorkflow(rest);
                    return;
                // Every trigger other than DMS and WORKFLOW is answered as a telescope lookup.
                default:
                    answerTelescope(reply, rest);
                    return;
            }
        }
        // Reached when no trigger keyword appears in the sentence as a whole word.
        finish(reply, view.getString(R.string.m18telescope_message_sally_can_not_understand));
    }

    private void answerTelescope(SallyChat reply, String sentence) {
        List<LookupMatch> matches = new ArrayList<>();
        // lookups is non-null here: answer runs only after loadNlp stored it, and the unconfigured
        // path returns before this call.
        for (AvailableLookup lookup : lookups) {
            String tag = find(sentence, lookup.getNlpTagList());
            if (tag != null) {
                LookupMatch match = new LookupMatch();
                match.setAvailableLookup(lookup);
                // Each match keeps the sentence minus its own tag, so modules matched by different
                // tags search with different keywords.
                match.setKeyword(remove(sentence, tag));
                matches.add(match);
            }
        }
        if (matches.isEmpty()) {
            finish(reply, view.getString(R.string.m18telescope_message_sally_lookup_match_empty));
        } else if (matches.size() == 1) {
            search(reply, matches.get(0).getAvailableLookup(), matches.get(0).getKeyword());
        } else {
            // Several matches turn the reply into a pick list, and selectMatch continues from the
            // user's choice.
            reply.setMessType(SallyChat.MessType.LOOKUP_MATCH);
            reply.setLookupMatches(matches);
            finish(reply, view.getString(R.string.m18telescope_message_sally_result_lookup_match));
        }
    }

    @SuppressLint("CheckResult")
    private void search(SallyChat reply, AvailableLookup lookup, String keyword) {
        LookupRequest request = new LookupRequest(null, lookup.getMess(), lookup.getCode(), lookup.getCode(), 0L, 0L, null);
        request.search(keyword, 1)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getTransformer())
                .subscribe(results -> showResults(reply, lookup, results), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        finish(reply, throwable.getMessage());
                    }
                });
    }

    private void showResults(SallyChat reply, AvailableLookup lookup, List<LookupResult> results) {
        if (results.isEmpty()) {
            finish(reply, view.getString(R.string.m18telescope_message_sally_telescope_empty));
            return;
        }
        // The module and its code are kept beside the results, so the chat can show where they
        // came from.
        reply.setMessType(SallyChat.MessType.TELESCOPE);
        reply.setStSearch(lookup.getCode());
        reply.setAvailableLookup(lookup);
        reply.setLookupResultList(results);
        finish(reply, view.getString(R.string.m18telescope_message_sally_telescope));
    }

    /**
     * Every reply ends here: the loading flag is cleared and only that chat is redrawn, not the
     * whole list.
     */
    private void finish(SallyChat reply, String message) {
        reply.setLoading(false);
        reply.setMessage(message);
        view.refreshChat(reply);
    }

    private SallyChat newReply() {
        SallyChat reply = newChat(SallyChat.Role.SALLY, "");
        reply.setLoading(true);
        return reply;
    }

    private static SallyChat newChat(SallyChat.Role role, String message) {
        SallyChat chat = new SallyChat();
        chat.setRole(role);
        chat.setMessage(message);
        // Stamped when the chat is created, so a reply carries the time of the question, not the
        // time of the answer.
        chat.setTimeMills(System.currentTimeMillis());
        return chat;
    }

    /** The first of the words that the sentence holds as a whole word (any case), or null. */
    private static String find(String sentence, List<String> words) {
        if (words == null) {
            return null;
        }
        // Re-joining the split words with single spaces and padding both ends turns contains into
        // a whole-word test: " show customer abc " holds " customer ", but the word "customers"
        // would not match it.
        List<String> said = Arrays.asList(sentence.toLowerCase(Locale.ROOT).split("\\s+"));
        String lower = " " + String.join(" ", said) + " ";
        for (String word : words) {
            // Empty words are skipped. The word is returned as listed, not lowercased, which is
            // why remove compares ignoring case.
            if (!TextUtils.isEmpty(word) && lower.contains(" " + word.toLowerCase(Locale.ROOT).trim() + " ")) {
                return word;
            }
        }
        return null;
    }

    /** The sentence without the first whole-word use of the word, spaces trimmed. */
    private static String remove(String sentence, String word) {
        List<String> kept = new ArrayList<>();
        // Example: removing "sales order" from "find Sales Order 123" matches at i = 1 over two
        // words and gives "find 123".
        String[] target = word.trim().split("\\s+");
        String[] said = sentence.trim().split("\\s+");
        boolean removed = false;
        for (int i = 0; i < said.length; i++) {
            // The bound check keeps copyOfRange inside the sentence; the removed flag limits
            // removal to the first occurrence.
            if (!removed && i + target.length <= said.length
                    && String.join(" ", Arrays.copyOfRange(said, i, i + target.length)).equalsIgnoreCase(String.join(" ", target))) {
                // Together with the loop's own i++, this moves on to the word after the match.
                i += target.length - 1;
                removed = true;
                continue;
            }
            kept.add(said[i]);
        }
        // Joining with single spaces collapses runs of whitespace, so even with no match the
        // sentence comes back normalised.
        return String.join(" ", kept);
    }
}
