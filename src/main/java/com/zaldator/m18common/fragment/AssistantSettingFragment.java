/*
 * Shows the assistant settings as a RecyclerView list built from the setting footers held in the
 * activity's ChatDataStore, and keeps those footers and the store's assistant fields in step with
 * clears, image picks and lookup results. initPresenterView builds the list and, when an AI
 * provider id is stored without a provider code, sets pendingModelLoad and passes that id to
 * presenter.onItemDeleted. The next aiProviderId lookup event then keeps the current model instead
 * of taking the result's default model. The presenter field must be set through setPresenter
 * before initPresenterView runs, because every callback here dereferences it.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.AISquareSettingAdapter;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.AssistantSettingView;
import com.zaldator.m18mobile.ChatDataStore;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.SettingsView;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import java.util.Objects;

public class AssistantSettingFragment extends MediaPickerFragment implements AssistantSettingView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler)
    public RecyclerView recycler;

    public AISquareSettingAdapter adapter;
    public SettingsView presenter;
    /**
     * Footer whose image is being picked, recorded by selectImage.
     */
    public AppSettingFooter selectedFooter;
    // Set while the provider's model list is reloaded, so the next lookup result keeps the current model
    public boolean pendingModelLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_assistant_setting;
    }

    @Override
    public void clearFooter(AppSettingFooter footer) {
        // Every footer has its value and description blanked; the two provider fields then also
        // zero their id in the store and store 0 rather than "" as the footer value.
        footer.setValue("");
        footer.setdDesc("");
        if (footer.getFieldName().equals("aiProviderId")){
            getSettingModel().getAssistant().setAiProviderId(0L);
            footer.setValue(0);
            footer.setdDesc("");
            // Passes id 0 and an empty string, the same call that a lookup makes with the chosen
            // provider id and its enabled models.
            presenter.onFileSaved(0L, "");
        }
        if (footer.getFieldName().equals("voicerecProviderId")) {
            getSettingModel().setVoicerecProviderId(0L);
            footer.setValue(0);
        }
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        // Returns a new DefaultPresenter on each call, not the presenter field.
        return new DefaultPresenter();
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(getString(R.string.m18common_aisquare_option2));
        ivBack.setOnClickListener(v -> allowsBackPress());
        recycler.setLayoutManager(new LinearLayoutManager(context));

        // The adapter gets the same footer list from ChatDataStore that onLookupSearchEvent walks,
        // so footers changed there are the ones refreshItem redraws.
        adapter = new AISquareSettingAdapter(getActivityConfig(ChatDataStore.class).getSettingFooters(), presenter, this);
        adapter.bindToRecyclerView(recycler);

        // A provider id of 0 means none is set, so this branch runs only for a chosen provider
        // that has no code yet.
        if (getSettingModel().getAssistant().getAiProviderId() != 0L && getSettingModel().getAssistant().getAiProviderCode().isEmpty()) {
            pendingModelLoad = true;
            presenter.onItemDeleted(getSettingModel().getAssistant().getAiProviderId());
        }

    }

    @Override
    public void selectImage(AppSettingFooter footer) {
        selectedFooter = footer;
        // The listener captures this footer, so the upload goes to it even if selectedFooter
        // changes before the image arrives.
        setmOnSelectImageListener(new MediaPickerFragment.ImageSelectListener() {
            @Override
            public void onImageSelected(String s, Uri uri) {
                presenter.uploadFile(FileOpenUtil.readBytesFromUri(context, uri), s, footer);
            }
        });
    }

    /**
     * Looks the store up again on each call instead of caching it.
     */
    public ChatDataStore getSettingModel() {
        return getActivityConfig(ChatDataStore.class);
    }

    public void setPresenter(SettingsView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void refreshItem(AppSettingFooter footer) {
        adapter.refreshItem(footer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onLookupSearchEvent(LookupEvent2 result) {
        // The store updates sit inside the footer loop; the voicerecProviderId one has no footer
        // check, so it repeats with the same id on every pass.
        for (AppSettingFooter footer : getSettingModel().getSettingFooters()) {

            if (result.getKeyword().equals("aiProviderId") && footer.getFieldName().equals("aiProviderId")) {

                // While pendingModelLoad is set, one matching result leaves the model alone and
                // clears the flag; later results set the model from defaultModel again.
                if (!pendingModelLoad) {
                    // A missing defaultModel key is stored as an empty string.
                    getSettingModel().getAssistant().setModel(Objects.toString(result.getResult().getKeyValueMap().get("defaultModel"), ""));
                } else {
                    pendingModelLoad = false;
                }
                // String.valueOf turns a missing enabledModels entry into the text "null" rather
                // than an empty string.
                presenter.onFileSaved(result.getResult().getStId(), String.valueOf(result.getResult().getKeyValueMap().get("enabledModels")));
                getSettingModel().getAssistant().setAiProviderId(result.getResult().getStId());
            }
            if (result.getKeyword().equals("voicerecProviderId")) {
                getSettingModel().setVoicerecProviderId(result.getResult().getStId());
            }

            // Any footer whose field name equals the keyword shows the result's code as its
            // description and its id as its value, and is then redrawn.
            if (footer.getFieldName().equals(result.getKeyword())) {
                footer.setdDesc(result.getResult().getStCode());
                footer.setValue(result.getResult().getStId());
                adapter.refreshItem(footer);
            }
        }
    }
}
