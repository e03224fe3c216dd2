/*
 * Lists the AssistantEBI entries held in the activity-wide ChatDataStore and reacts to callbacks
 * from AISquareEBIAdapter, which gets this fragment as its listener. The update and add callbacks
 * store the entry in currentEbi and call the presenter's showEbiFormat or showEbiMenu.
 * LookupEvent2 results are then written into currentEbi, and that entry is redrawn. The other two
 * callbacks change the stored list and reload the adapter from it. The presenter must be set
 * through setPresenter before any callback arrives.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.AISquareEBIAdapter;
import com.zaldator.m18common.model.AssistantEBI;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.AssistantEventListener;
import com.zaldator.m18mobile.ChatDataStore;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.EbiMenuPresenter;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MediaPickerFragment;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class AssistantEBIFragment extends MediaPickerFragment implements AssistantEventListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.ebi_list)
    public RecyclerView ebiList;
    public AISquareEBIAdapter adapter;
    public EbiMenuPresenter presenter;
    /**
     * Set only by onAssistantUpdated and onAssistantAdded. A LookupEvent2 arriving before either
     * callback finds it null.
     */
    public AssistantEBI currentEbi;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_ebi_list;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return new DefaultPresenter();
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(getString(R.string.m18common_aisquare_option3));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowsBackPress();
            }
        });

        ebiList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment is passed as the listener for the four assistant callbacks. It starts with
        // no data until setNewData below.
        adapter = new AISquareEBIAdapter(this, null);
        adapter.bindToRecyclerView(ebiList);
        // Inflated with no parent, then attached as a footer below the list rows.
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.m18common_adapter_aisquare_recycle_view_footer, null);
        adapter.setFooterView(footer);
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
        // Loads the entries from the shared ChatDataStore. Later changes go through the same store
        // and are reloaded with setNewData.
        adapter.setNewData(getEbiData().getAssistantEbis());
    }

    public void setPresenter(EbiMenuPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAssistantUpdated(AssistantEBI assistant) {
        currentEbi = assistant;
        presenter.showEbiFormat(assistant);
    }

    @Override
    public void onAssistantAdded(AssistantEBI assistant) {
        currentEbi = assistant;
        presenter.showEbiMenu();
    }

    @Override
    public void onAssistantRemoved(AssistantEBI assistant) {
        // Appends a fresh AssistantEBI to the store; the assistant passed in is not used.
        AssistantEBI ebi = new AssistantEBI();
        getEbiData().getAssistantEbis().add(ebi);
        adapter.setNewData(getEbiData().getAssistantEbis());
    }

    @Override
    public void onAssistantSelected(AssistantEBI assistant) {
        // Removes the passed entry from the store; nothing changes if it is not in the list.
        getEbiData().getAssistantEbis().remove(assistant);
        adapter.setNewData(getEbiData().getAssistantEbis());
    }

    public final ChatDataStore getEbiData() {
        return getActivityConfig(ChatDataStore.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        // Only two keywords are handled, and any other lookup result is ignored.
        if (event.getKeyword().equals("ebiMenu")) {
            currentEbi.setEbiCode(event.getResult().getStCode());
            currentEbi.setEbiDesc(event.getResult().getStDesc());
            // A new code and description clear the format fields, so no format is left paired with
            // a different code.
            currentEbi.setEbiFormatId(0L);
            currentEbi.setEbiFormatDesc("");
            adapter.refreshEbi(currentEbi);
        } else if (event.getKeyword().equals("ebiFormatWithCreateUser")) {
            // Only the format fields change here; the code and description stay as they were.
            currentEbi.setEbiFormatId(event.getResult().getStId());
            currentEbi.setEbiFormatDesc(event.getResult().getStDesc());
            adapter.refreshEbi(currentEbi);
        }
    }
}
