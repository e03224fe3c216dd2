/*
 * Runs a voice chat screen. The user holds tvTalk to record speech through SpeechHelper, and the
 * recognized text is sent to the SallyPresenter as a chat message. SallyChatAdapter shows the
 * presenter's chat list in rvChat. While recording, a full-screen popup shows a volume icon picked
 * from the level the speech listener reports. The presenter must be supplied through setPresenter
 * before initPresenterView, which sets up the adapter, popup, permissions and speech helper in
 * that order. Match taps go back to the presenter and result taps open TelescopeActivity, while
 * the settings page reports a new language through a SallySettingEvent that updates both the
 * presenter and the speech helper.
 */
package com.zaldator.m18telescope.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.LeaveUtils;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.SallyPresenter;
import com.zaldator.m18mobile.SallySettingEvent;
import com.zaldator.m18mobile.SallySettingPresenterImpl;
import com.zaldator.m18mobile.SallyView;
import com.zaldator.m18mobile.SpeechHelper;
import com.zaldator.m18mobile.SpeechListener;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.activity.TelescopeActivity;
import com.zaldator.m18telescope.adapter.SallyChatAdapter;
import com.zaldator.m18telescope.model.AvailableLookup;
import com.zaldator.m18telescope.model.LookupMatch;
import com.zaldator.m18telescope.model.SallyChat;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SallyFragment extends MediaPickerFragment implements SallyView,
        SallyChatAdapter.MatchClickListener, SallyChatAdapter.ResultClickListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_talk)
    public TextView tvTalk;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;
    @BindView(R.id.rv_chat)
    public RecyclerView rvChat;

    /**
     * Set by initPopup. It is the volume icon inside the popup, and onVolumeChanged swaps its
     * image.
     */
    public ImageView audioStateImage;
    public PopupWindow popupWindow;
    public SallyChatAdapter chatAdapter;
    /**
     * Created in initSpeech. startRecording, stopRecording, releaseSpeech and onSallySettingEvent
     * use it without a null check, so they depend on initSpeech having run.
     */
    public SpeechHelper speechHelper;
    /**
     * Supplied from outside through setPresenter and read throughout without null checks.
     */
    public SallyPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18telescope_fragment_sally;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initPresenterView() {
        tvTitle.setText(getModuleName());
        ivBack.setOnClickListener(this::onBackClick);
        ivSetting.setOnClickListener(this::onSettingClick);
        rvChat.setLayoutManager(new LinearLayoutManager(getContext()));
        rvChat.setNestedScrollingEnabled(false);
        // The presenter must be set through setPresenter before initPresenterView runs. The adapter shows
        // the presenter's chat list, so refreshChat and refreshChatList only notify it of changes.
        chatAdapter = new SallyChatAdapter(presenter.getChats());
        chatAdapter.setMatchListener(this);
        chatAdapter.setResultListener(this);
        chatAdapter.bindToRecyclerView(rvChat);
        tvTalk.setOnTouchListener(this::onTalkTouch);
        initPopup();
        // If the user denies any of these permissions, the screen closes through allowsBackPress.
        requestPermissions();
        initSpeech();
    }

    @Override
    public SallyPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void openDms(String keywords) {
        // Opens the DMS module, passing the spoken keywords in the bundle under the key
        // "dmsKeywords".
        Bundle bundle = new Bundle();
        bundle.putString("dmsKeywords", keywords);
        LeaveUtils.openModule(context, ModuleNode.DMS, bundle);
    }

    @Override
    public void refreshChat(SallyChat chat) {
        // indexOf compares with equals, so a chat that is no longer in the list is skipped instead
        // of refreshing some other row.
        int index = chatAdapter.getData().indexOf(chat);
        if (index != -1) {
            chatAdapter.notifyItemChanged(index);
        }
    }

    public void dismissPopup() {
        // Returns quietly when initPopup has not built the popup yet.
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }

    @Override
    public void openWorkflow(String keywords) {
        // Opens the workflow module, passing the keywords under the key "workflowKeywords".
        Bundle bundle = new Bundle();
        bundle.putString("workflowKeywords", keywords);
        LeaveUtils.openModule(context, ModuleNode.WORKFLOW, bundle);
    }

    /**
     * These static accessors let the anonymous SpeechListener in initSpeech read the fragment's
     * fields as they are at the moment each callback fires.
     */
    public static SallyPresenter getPresenter(SallyFragment sallyFragment) {
        return sallyFragment.presenter;
    }

    public static PopupWindow getPopupWindow(SallyFragment sallyFragment) {
        return sallyFragment.popupWindow;
    }

    public static ImageView getAudioStateImage(SallyFragment sallyFragment) {
        return sallyFragment.audioStateImage;
    }

    @Override
    public void refreshChatList() {
        // Redraws the whole list, then jumps to the last item so the newest message is visible.
        chatAdapter.notifyDataSetChanged();
        rvChat.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // speechHelper is created in initSpeech, so this relies on initPresenterView having run.
        releaseSpeech();
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onSettingClick(View view) {
        openSettings();
    }

    // Hold to talk: recording runs while the button is pressed
    private boolean onTalkTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                startRecording();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL also stops recording, so recording ends when the gesture is taken away from
            // the button as well as when it is released.
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                stopRecording();
                break;
        }
        // Returning true consumes the DOWN event, which is what lets this view receive the later
        // UP or CANCEL that stops recording.
        return true;
    }

    public final void openSettings() {
        SallySettingFragment settingFragment = new SallySettingFragment();
        // The settings page gets its own presenter, seeded with the current language. Its choice
        // comes back later as a SallySettingEvent, not as a return value.
        settingFragment.setPresenter(new SallySettingPresenterImpl(settingFragment, presenter.getLanguage()));
        pushFragment(settingFragment);
    }

    public final void initPopup() {
        @SuppressLint("InflateParams")
        View view = View.inflate(getContext(), R.layout.m18telescope_popup_speech, null);
        audioStateImage = view.findViewById(R.id.rc_audio_state_image);
        // MATCH_PARENT in both directions makes the popup cover the whole window while recording.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public final void requestPermissions() {
        String[] PERMISSION = {Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only denial is acted on. Granting needs no follow-up, because initPresenterView calls
        // initSpeech right after this whatever the answer is.
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> list) {
            }

            @Override
            public void onDenied(List<String> list) {
                allowsBackPress();
            }
        }, PERMISSION);
    }

    public final void initSpeech() {
        SpeechListener speechListener = new SpeechListener() {

            @Override
            public void onResult(String result, String[] options) {
                // The recognized text goes to the presenter as a new chat message, and then the
                // recording popup is closed.
                getPresenter(SallyFragment.this).sendMessage(result);
                dismissPopup();
            }

            @Override
            public void onStart() {
                showPopup();
            }

            @Override
            public void onVolumeChanged(int level) {
                // The icon is updated only while the popup is on screen, so volume callbacks that
                // come after dismissal change nothing.
                if (getPopupWindow(SallyFragment.this) != null
                        && getAudioStateImage(SallyFragment.this) != null
                        && getPopupWindow(SallyFragment.this).isShowing()) {
                    // Integer division groups levels in steps of five. Level 12 gives 2 and
                    // volume_2, levels 0 to 9 both give volume_1, and 40 or more falls to the
                    // default, volume_8.
                    switch (level / 5) {
                        case 0:
                        case 1:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_1);
                            break;
                        case 2:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_2);
                            break;
                        case 3:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_3);
                            break;
                        case 4:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_4);
                            break;
                        case 5:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_5);
                            break;
                        case 6:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_6);
                            break;
                        case 7:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_7);
                            break;
                        default:
                            getAudioStateImage(SallyFragment.this).setImageResource(R.drawable.m18telescope_ic_volume_8);
                            break;
                    }
                }
            }

            @Override
            public void onEnd() {
                // Both onEnd and onResult dismiss the popup. A second dismiss on a popup that is
                // not showing has no effect.
                dismissPopup();
            }
        };

        speechHelper = new SpeechHelper();
        // The language comes from the presenter, so setPresenter must have run first.
        // onSallySettingEvent later keeps this value in step with the presenter.
        speechHelper.setLanguage(presenter.getLanguage());
        speechHelper.setOfflineGrammarId(0);
        speechHelper.setTrigger("touch");
        speechHelper.setTimeout(800L);
        speechHelper.setLocalStorageEnabled(true);
        speechHelper.setGrammarMode("disable");
        speechHelper.setListener(speechListener);
        speechHelper.init(getContext());
    }

    public void showPopup() {
        // The popup is rebuilt if needed, so an onStart callback still has a window to show.
        if (popupWindow == null) {
            initPopup();
        }
        // showAtLocation needs an anchor view. The focused view is used, or a fresh View when
        // nothing has focus.
        View rootView = getHostActivity().getCurrentFocus();
        if (rootView == null) {
            rootView = new View(getContext());
        }
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(false);
    }

    public final void startRecording() {
        speechHelper.start();
    }

    public final void stopRecording() {
        speechHelper.stop();
    }

    public final void releaseSpeech() {
        speechHelper.release();
    }

    /**
     * Must be called before the views are initialized, since initPresenterView and initSpeech both
     * read the presenter.
     */
    public void setPresenter(SallyPresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSallySettingEvent(SallySettingEvent event) {
        // Delivered on the main thread. Both holders of the language are updated, so the presenter
        // and the next recording agree.
        presenter.setLanguage(event.getLanguage());
        speechHelper.setLanguage(event.getLanguage());
    }

    @Override
    public void onMatchClick(LookupMatch match) {
        presenter.selectMatch(match);
    }

    @Override
    public void onResultClick(AvailableLookup lookup, LookupResult result) {
        // A result tap opens TelescopeActivity with the chosen lookup and result as extras under
        // "availableModule" and "lookupResult".
        Intent intent = new Intent(getContext(), TelescopeActivity.class);
        intent.putExtra("availableModule", lookup);
        intent.putExtra("lookupResult", result);
        startActivity(intent);
    }
}
