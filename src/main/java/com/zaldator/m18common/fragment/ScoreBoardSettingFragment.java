/*
 * Shows the score board settings held by the activity in a list and lets lookup results change
 * them, while keeping a snapshot of each edited row's first value and id. onLookupSearchEvent
 * records that snapshot and applies the result. The back button and onStop write the snapshot
 * back, and confirm switches off the onStop restore so the edits stay. The restore loops run over
 * getSettingPresenter().getSettings(), the same list handed to the adapter in initPresenterView.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.ScoreBoardSettingAdapter;
import com.zaldator.m18common.model.ScoreBoardSetting;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.LookupEvent2;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.RefreshEvent2;
import com.zaldator.m18mobile.ScoreBoardSettingModel;
import com.zaldator.m18mobile.EmptyView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreBoardSettingFragment extends MediaPickerFragment implements EmptyView {
    public ScoreBoardSettingAdapter adapter;
    /**
     * Original value per fileName, stored only on the first lookup edit of that row, so later
     * edits never overwrite the value from before the first edit.
     */
    public final JSONObject values = new JSONObject();
    /**
     * Original id per fileName, written together with values, so both maps hold the same keys.
     */
    public final JSONObject ids = new JSONObject();
    /**
     * While true, onStop writes the snapshot back over the settings; it starts true, so leaving by
     * any route other than confirm undoes the edits.
     */
    public boolean saveOnStop = true;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.iv_confirm)
    public TextView confirm;

    @BindView(R.id.ry_data)
    public RecyclerView ryData;

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        // A new DefaultPresenter is returned on each call; the settings themselves come from
        // getSettingPresenter.
        return new DefaultPresenter();
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(view -> {
            // Restore the original values
            for (ScoreBoardSetting s :
                    getSettingPresenter().getSettings()) {
                // Each row searches the saved keys for its own fileName; rows never edited have no
                // key and keep their current value.
                for (String key : values.keySet()) {
                    if (s.getFileName().equals(key)) {
                        s.setValue(values.getString(key));
                        break;
                    }
                }
                for (String key : ids.keySet()) {
                    if (s.getFileName().equals(key)) {
                        s.setId(ids.getLong(key));
                        break;
                    }
                }
            }
            allowsBackPress();
        });

        ryData.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ScoreBoardSettingAdapter(null, this);
        adapter.bindToRecyclerView(ryData);
        adapter.setNewData(getSettingPresenter().getSettings());

        confirm.setOnClickListener(new View.OnClickListener() {
            private void onConfirmed(ConfirmDialog dialog) {
                // Without clearing this first, the onStop that follows leaving would copy the
                // snapshot back over the values the user just confirmed.
                saveOnStop = false;
                EventBus.getDefault().post(new RefreshEvent2());
                dialog.dismiss();
                allowsBackPress();
            }

            @Override
            public void onClick(View view) {
                // Cleared on the passing path and on the dialog confirm only, so both skip the
                // restore in onStop.
                // When validation fails, the user can still confirm from the dialog, which
                // refreshes and leaves the same way. Cancel only dismisses the dialog and stays on
                // the screen.
                if (getSettingPresenter().isComplete()) {
                    saveOnStop = false;
                    EventBus.getDefault().post(new RefreshEvent2());
                    allowsBackPress();
                } else {
                    /* ask the user to confirm before leaving */
                    new DialogBuilder()
                            .titleText(getString(R.string.m18common_scoreboard_tip))
                            .positiveText(getString(R.string.m18base_btn_confirm), dialog -> onConfirmed(dialog))
                            .negativeTextWithCallback(getString(R.string.m18base_btn_cancel), ConfirmDialog::dismiss)
                            .build(context).show();
                }
            }
        });
    }

    /**
     * Settings come from the activity-level ScoreBoardSettingModel, not from this fragment's
     * own presenter.
     */
    public ScoreBoardSettingModel getSettingPresenter() {
        return getActivityConfig(ScoreBoardSettingModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_scoreboard_setting;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLookupSearchEvent(LookupEvent2 event) {
        for (ScoreBoardSetting s :
                adapter.getData()) {
            // Only the first row whose fileName equals the lookup keyword is updated, because of
            // the break below.
            if (s.getFileName().equals(event.getKeyword())) {
                //テキストを編集する前に、元の値を『values』に保存する
                if (!values.containsKey(s.getFileName())) {
                    // Example: row team holding A with id 5 gets a lookup of B with id 9, so
                    // values gets team=A and ids gets team=5. A second lookup of C with id 12
                    // leaves both maps as they are, and a later restore brings back A and 5.
                    values.put(s.getFileName(),s.getValue());
                    ids.put(s.getFileName(),s.getId());
                }
                // The row takes the description and id from the lookup result, then refreshItem
                // redraws that row.
                s.setValue(event.getResult().getStDesc());
                s.setId(event.getResult().getStId());
                adapter.refreshItem(s);
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Skipped after confirm. After the back button it repeats that restore with the same
        // snapshot, so the settings end up unchanged.
        if(saveOnStop){
            for (ScoreBoardSetting s :
                    getSettingPresenter().getSettings()) {
                for (String key : values.keySet()) {
                    if (s.getFileName().equals(key)) {
                        s.setValue(values.getString(key));
                        break;
                    }
                }
                for (String key : ids.keySet()) {
                    if (s.getFileName().equals(key)) {
                        s.setId(ids.getLong(key));
                        break;
                    }
                }
            }
        }

    }
}
