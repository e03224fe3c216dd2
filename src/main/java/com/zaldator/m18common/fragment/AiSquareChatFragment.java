/*
 * Runs the AI chat screen. initPresenterView wires the title, the input box, the send, clear and
 * assistant buttons, a popup action menu and the message list, and passes user actions to the
 * ChatPresenter. Messages live in the activity's ChatDataStore, and chatAdapter is given that same
 * list object, so the clear button empties what the adapter shows. The presenter answers through
 * the AiChatView callbacks: postMessage switches to the UI thread and then refreshes and scrolls,
 * showMessage appends, deliverMessage removes, and dismiss reloads the list from the store. The
 * lifecycle hooks and two EventBus subscribers forward to the presenter, so setPresenter must be
 * called before the fragment starts.
 */
package com.zaldator.m18common.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.AISquareChatAdapter;
import com.zaldator.m18common.adapter.ActionAdapter;
import com.zaldator.m18common.model.Message;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AppSettingFooterPresenter;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.BasePresenter;
import com.zaldator.m18mobile.ChatDataStore;
import com.zaldator.m18mobile.ChatHistorySearchEvent;
import com.zaldator.m18mobile.ChatPresenter;
import com.zaldator.m18mobile.EbiMenuPresenter;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.AiChatView;
import co.mobiwise.materialintro.shape.Focus;
import com.zaldator.m18mobile.SettingsPresenter;
import co.mobiwise.materialintro.shape.FocusGravity;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.UserInfoDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AiSquareChatFragment extends BaseFragment3 implements AiChatView {

    /**
     * These view fields are filled by AiSquareChatFragment_ViewBinding from the ids in the
     * annotations, and they are null until that binding has run.
     */
    @BindView(R.id.action_menu)
    public RecyclerView actionMenu;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_action_table)
    public ImageView ivActionTable;
    @BindView(R.id.table_menu)
    public RelativeLayout tableMenu;
    @BindView(R.id.table)
    public ConstraintLayout table;
    @BindView(R.id.chat)
    public RecyclerView chat;
    @BindView(R.id.user_message)
    public EditText userMessage;
    @BindView(R.id.send_message)
    public ImageView sendMessage;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_action_clean)
    public ImageView clean;
    @BindView(R.id.iv_action_select_assiatant)
    public ImageView selectAssistant;

    /**
     * Created in initPresenterView; isLastMessageEmpty, appendMessage, showMessage, deliverMessage
     * and dismiss all dereference it, so none of them may run before setup.
     */
    public AISquareChatAdapter chatAdapter;
    public ActionAdapter actionMenuAdapter;
    /**
     * Injected through setPresenter; getBasePresenter, getPresenter, the lifecycle hooks and the
     * event subscribers all read this one field without a null check.
     */
    public ChatPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_aisquare;
    }

    /**
     * Returns the same instance as getPresenter, typed as the base presenter.
     */
    public BasePresenter getBasePresenter() {
        return this.presenter;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initPresenterView() {
        tvTitle.setText(getString(R.string.m18common_aisquare));
        // A tap only requests focus and shows the keyboard when the box is not focused yet; focus
        // changes then show or hide the keyboard through toggleKeyboard.
        userMessage.setOnClickListener(this::showKeyboard);
        userMessage.setOnFocusChangeListener(this::toggleKeyboard);

        // Request necessary permission
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permissions are not granted, request them
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10000);
        }

        // Empties the store's message list in place, which is the same list handed to chatAdapter
        // below, then resets the presenter and puts the chat id back to 0.
        clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getChatModel().getMessages().clear();
                getPresenter().resetChat();
                getChatModel().setChatId(0L);
            }
        });

        selectAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().openAssistantSetting();
            }
        });

        // Shows a hint bubble pointing at the assistant button 200 ms after setup; the library
        // keys its shown state on usage id "1", and a touch dismisses it.
        new MaterialIntroView.Builder(requireActivity())
                .setUsageId("1")
                .setFocusGravity(FocusGravity.CENTER)
                .setFocusType(Focus.MINIMUM)
                .setDelayMillis(200)
                .enableDotAnimation(false)
                .enableIcon(true)
                .dismissOnTouch(true)
                .setInfoText(getString(R.string.ps_please_select) + getString(R.string.m18common_aisquare_setting_code))
                .setTarget(selectAssistant)
                .show();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowsBackPress();
            }
        });

        // Tapping the table area closes the action menu.
        table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tableMenu.setVisibility(View.GONE);
            }
        });

        // Toggles the action menu between VISIBLE and GONE.
        ivActionTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tableMenu.getVisibility() == View.VISIBLE){
                    tableMenu.setVisibility(View.GONE);
                }else{
                    tableMenu.setVisibility(View.VISIBLE);
                }
            }
        });

        // A GONE view receives no clicks, so in practice this branch only ever hides the menu.
        tableMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tableMenu.getVisibility() == View.VISIBLE){
                    tableMenu.setVisibility(View.GONE);
                }else{
                    tableMenu.setVisibility(View.VISIBLE);
                }
            }
        });


        // The order of this list fixes the positions 0 to 4 that the switch below matches, so
        // adding or reordering an option means changing the cases too.
        List<String> actionList = new ArrayList<>();
        actionList.add(getString(R.string.m18common_aisquare_option2));
        actionList.add(getString(R.string.m18common_aisquare_option3));
        actionList.add(getString(R.string.m18common_aisquare_option4));
        actionList.add(getString(R.string.m18common_aisquare_option9));
        actionList.add(getString(R.string.m18common_aisquare_option10));

        actionMenu.setLayoutManager(new LinearLayoutManager(context));
        actionMenuAdapter = new ActionAdapter();
        actionMenuAdapter.bindToRecyclerView(actionMenu);

        actionMenuAdapter.setNewData(actionList);
        actionMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 opens assistant settings, 1 the EBI fragment, 2 the attachment picker
                // (no presenter), 3 the module records with a SettingsPresenter, and 4 a user info
                // dialog for the current account's uid; any other position does nothing.
                switch (position){
                    case 0:
                        AssistantSettingFragment assistantsetting = new AssistantSettingFragment();
                        AppSettingFooterPresenter assistantsettingPresenter = new AppSettingFooterPresenter(assistantsetting);
                        assistantsetting.setPresenter(assistantsettingPresenter);
                        openFragment(assistantsetting);
                        break;
                    case 1:
                        AssistantEBIFragment assistantAIDialog = new AssistantEBIFragment();
                        EbiMenuPresenter assistantAIPresenter = new EbiMenuPresenter(assistantAIDialog);
                        assistantAIDialog.setPresenter(assistantAIPresenter);
                        openFragment(assistantAIDialog);
                        break;
                    case 2:
                        AISquareSelectAttachment selectAttachmentAI = new AISquareSelectAttachment();
                        openFragment(selectAttachmentAI);
                        break;
                    case 3:
                        AiSquareModuleRecordFragment aiRecord = new AiSquareModuleRecordFragment();
                        SettingsPresenter settingsAIRecordPresenter = new SettingsPresenter(aiRecord);
                        aiRecord.setPresenter(settingsAIRecordPresenter);
                        openFragment(aiRecord);
                        break;
                    case 4:
                        UserInfoDialog userInfoDialog = new UserInfoDialog(getString(R.string.m18common_aisquare_option10), requireContext());
                        userInfoDialog.setUid(AccountProvider.getAccount().getUid());
                        userInfoDialog.setCancelable(false);
                        userInfoDialog.show();
                        break;
                }
                // The menu is closed after every tap, including one that matched no case.
                tableMenu.setVisibility(View.GONE);
            }
        });

        chat.setLayoutManager(new LinearLayoutManager(context));
        // Keeps up to 30 off-screen message views cached so that scrolling back does not rebind
        // them.
        chat.setItemViewCacheSize(30);
        // Starts with null data; the real list is set right after binding.
        chatAdapter = new AISquareChatAdapter(this,null);
        chatAdapter.bindToRecyclerView(chat);

        // Hands over the store's own list, so later changes to the store's messages are changes to
        // the adapter's data.
        chatAdapter.setNewData(getChatModel().getMessages());
        sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is ignored; whitespace-only text passes this check and is
                // sent.
                if (!userMessage.getText().toString().isEmpty()) {
                    // While a reply is pending, for example when the last item is an empty type-1
                    // message, sending is refused with a snackbar and the text stays in the box.
                    boolean isAwaitingReply = isAwaitingReply();
                    if (isAwaitingReply) {
                        showSnackBarRes(R.string.m18common_aisquare_talk_is_waiting);
                    } else {
                        getPresenter().sendMessage(userMessage.getText().toString(), null);
                        // The box is cleared only after the text has been handed to the presenter.
                        userMessage.setText("");
                    }
                }
            }
        });
    }

    /**
     * Reports a pending reply by delegating to isLastMessageEmpty.
     */
    private boolean isAwaitingReply() {
        return isLastMessageEmpty();
    }

    // A reply is pending while the last message is an empty one of type 1
    public final boolean isLastMessageEmpty() {
        // Reads the adapter's data, not the store's. For [user text, type 1 ""] it returns true,
        // for [user text, type 1 "Hi"] false, and for an empty list false.
        List<Message> messages = chatAdapter.getData();
        if (!messages.isEmpty()) {
            Message latestMessage = messages.get(messages.size() - 1);
            return latestMessage.getType() == 1 &&
                    latestMessage.getMessage().isEmpty();
        }
        return false;
    }

    private void showKeyboard(View view) {
        // If the box already has focus the tap does nothing, even when the keyboard has been
        // hidden.
        if (!userMessage.hasFocus()) {
            userMessage.requestFocus();
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(userMessage, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void toggleKeyboard(View view, boolean hasFocus) {
        // Shows the keyboard on gaining focus and hides it on losing focus, using the input's
        // window token.
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            imm.showSoftInput(userMessage, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(userMessage.getWindowToken(), 0);
        }
    }

    /**
     * Runs on the UI thread through postMessage. The message is refreshed in place, then the list
     * scrolls to its position.
     */
    private void appendMessage(Message message) {
        chatAdapter.refreshMessage(message);
        // Scrolls to wherever indexOfMessage finds the refreshed message, so the updated item
        // comes into view.
        chat.scrollToPosition(chatAdapter.indexOfMessage(message));
    }

    @Override
    public void deliverMessage(Message message) {
        // Removes the message at the adapter position that indexOfMessage reports for it.
        chatAdapter.remove(chatAdapter.indexOfMessage(message));
    }

    @Override
    public void dismiss() {
        // Replaces the adapter data with the store's current list, discarding anything added only
        // to the adapter.
        chatAdapter.setNewData(findChatModel().getMessages());
    }

    private ChatDataStore getChatModel() {
        return findChatModel();
    }

    public final ChatDataStore findChatModel() {
        // Looks the store up by class through getActivityConfig each time;
        // AiSquareModuleRecordFragment uses the same lookup.
        return getActivityConfig(ChatDataStore.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards onStop to the presenter after the fragment's own stop handling.
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cached audio files through FileOpenUtil when the fragment is destroyed.
        FileOpenUtil.clearAudioCache(requireContext());
    }

    @Override
    public void onResume(){
        super.onResume();
        // Asks the presenter to resume the chat every time the fragment comes back to the
        // foreground.
        presenter.resumeChat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatHistorySearchEvent(ChatHistorySearchEvent event) {
        // The history's seqkey is stored before selectAssistant is called with the history id, so
        // the store already holds it when the presenter acts.
        findChatModel().setSeqkey(event.getHistory().getSeqkey());
        presenter.selectAssistant(event.getHistory().getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onLookupSearchEvent(LookupEvent2 event) {
        // Only lookups with the keyword "assistant" are handled; the chosen id goes into the store
        // before loadAssistant reads it.
        if (event.getKeyword().equals("assistant")) {
            findChatModel().setAssistantId(event.getResult().getStId());
            presenter.loadAssistant();
        }
    }

    @Override
    public void onAccessResult(boolean clearStack, String requestId) {
        // When clearStack is false, the clear, assistant and table controls are hidden; when it is
        // true, the presenter starts the chat with initChat(true).
        if (!clearStack) {
            clean.setVisibility(View.GONE);
            selectAssistant.setVisibility(View.GONE);
            table.setVisibility(View.GONE);
        } else {
            getPresenter().initChat(true);
        }
    }

    @Override
    public void postMessage(Message message) {
        // Switches to the UI thread so the adapter and list are touched only there;
        // requireActivity throws IllegalStateException once the fragment is detached.
        requireActivity().runOnUiThread(() -> appendMessage(message));
    }

    @Override
    public void showMessage(Message msg) {
        // Unlike postMessage, this runs on the caller's thread, then scrolls to the new item's
        // index.
        chatAdapter.addData(msg);
        chat.scrollToPosition(chatAdapter.indexOfMessage(msg));
    }

    /**
     * Must be called before the fragment is shown, since initPresenterView and the lifecycle hooks
     * use the presenter.
     */
    public void setPresenter(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    public ChatPresenter getPresenter() {
        return presenter;
    }
}
