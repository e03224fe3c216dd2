/*
 * Binds change note rows: the code, an approval status label, a result label, the feedback text,
 * the creator and the last modify time. Both labels come from letter checks on the apvStatus
 * string.
 */
package com.zaldator.m18workflow.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.model.ChangeNote;

import java.util.List;

public class ChangeNoteAdapter extends BaseAdapter<ChangeNote, BaseViewHolder> {

    public ChangeNoteAdapter(@Nullable List<ChangeNote> data) {
        super(R.layout.m18workflow_adapter_changenote, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ChangeNote item) {
        TextView textView = helper.getView(R.id.code);
        textView.setText(item.getCode());
        textView = helper.getView(R.id.change_note_status);

        if (item.getApvStatus().contains("I")) {
            textView.setText(resolveString(R.string.m18workflow_change_note_approval_ing));
        } else if (item.getApvStatus().contains("Y")) {
            textView.setText(resolveString(R.string.m18workflow_change_note_approval));
        } else if (item.getApvStatus().contains("N")) {
            textView.setText(resolveString(R.string.m18workflow_change_note_not_start));
        } else if (item.getApvStatus().contains("R")) {
            textView.setText(resolveString(R.string.m18workflow_combo_rejected));
        }
        textView = helper.getView(R.id.change_status);
        // An approved note shows success when its feedback is empty and failure when feedback is
        // present. Every other status clears this label.
        if (item.getApvStatus().contains("Y")) {
            if (item.getFeedback().isEmpty()) {
                textView.setText(R.string.m18workflow_message_action_success);
            } else {
                textView.setText(R.string.m18workflow_message_action_failed);
            }
        } else {
            textView.setText("");
        }
        textView = helper.getView(R.id.reason);
        textView.setText(item.getFeedback());
        textView = helper.getView(R.id.create_user);
        textView.setText(item.getCreateUser());
        textView = helper.getView(R.id.last_time);
        textView.setText(item.getLastModifyDate());
    }
}
