/*
 * Shows the AI module record list. initPresenterView sets the title and the back button, attaches
 * AISquareModuleAdapter with a footer view, and asks the presenter to refresh. The records live in
 * the activity's ChatDataStore; refreshModuleRecords reads that list, and addModuleRecord and
 * removeModuleRecord change it, each then handing the whole list back to the adapter through
 * setNewData. The presenter is injected as a SettingsPresenter and must be set before
 * initPresenterView runs.
 */
package com.zaldator.m18common.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.AISquareModuleAdapter;
import com.zaldator.m18common.model.AIModuleRecord;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ChatDataStore;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ModuleRecordView;
import com.zaldator.m18mobile.Refreshable2;
import com.zaldator.m18mobile.SettingsPresenter;

public class AiSquareModuleRecordFragment extends MediaPickerFragment implements ModuleRecordView {

    @BindView(R.id.ebi_list)
    public RecyclerView moduleList;

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public AISquareModuleAdapter moduleAdapter;
    /**
     * Holds the SettingsPresenter passed to setPresenter; getPresenter returns it as
     * AssistantEbiPresenterBase.
     */
    public Refreshable2 presenter;

    @Override
    public void initPresenterView() {

        tvTitle.setText(getString(R.string.m18common_aisquare_option9));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowsBackPress();
            }
        });

        moduleList.setLayoutManager(new LinearLayoutManager(getContext()));
        moduleAdapter = new AISquareModuleAdapter(this,null);
        moduleAdapter.bindToRecyclerView(moduleList);
        // Inflated with a null parent, so the layout params on the footer's root are not resolved
        // against a parent.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.m18common_adapter_aisquare_recycle_view_footer,null);
        moduleAdapter.setFooterView(footerView);
        if(moduleAdapter != null){
            moduleAdapter.notifyDataSetChanged();
        }
        // Called last, so that a refreshModuleRecords callback finds moduleAdapter already bound.
        presenter.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_ebi_list;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return this.presenter;
    }

    @Override
    public void refreshModuleRecords() {
        moduleAdapter.setNewData(getActivityConfig(ChatDataStore.class).getModuleRecords());
    }

    public void setPresenter(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    public final ChatDataStore getRecordModel() {
        return getActivityConfig(ChatDataStore.class);
    }

    @Override
    public void addModuleRecord(AIModuleRecord AIModuleRecord) {
        // Appends a newly constructed AIModuleRecord to the store's list and rebinds the adapter
        // to that list.
        AIModuleRecord aiModuleRecord = new AIModuleRecord();
        getRecordModel().getModuleRecords().add(aiModuleRecord);
        moduleAdapter.setNewData(getRecordModel().getModuleRecords());

    }

    @Override
    public void removeModuleRecord(AIModuleRecord AIMoudleRecord) {
        // Removal relies on the record's equals; when no match is found the list stays the same,
        // but the adapter is still reset.
        getRecordModel().getModuleRecords().remove(AIMoudleRecord);
        moduleAdapter.setNewData(getRecordModel().getModuleRecords());
    }
}
