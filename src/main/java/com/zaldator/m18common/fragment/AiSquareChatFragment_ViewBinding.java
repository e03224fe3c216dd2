/*
 * Binds AiSquareChatFragment's eleven view fields for Butter Knife. The constructor looks up each
 * id in the inflated source view, casts it to the field's type and assigns it to the fragment.
 * unbind drops only the fragment reference.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class AiSquareChatFragment_ViewBinding implements Unbinder {
    public AiSquareChatFragment target;

    @UiThread
    public AiSquareChatFragment_ViewBinding(AiSquareChatFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the quoted field in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivActionTable = Utils.findRequiredViewAsType(source, R.id.iv_action_table, "field 'ivActionTable'", ImageView.class);
        target.tableMenu = Utils.findRequiredViewAsType(source, R.id.table_menu, "field 'tableMenu'", RelativeLayout.class);
        target.actionMenu = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'actionMenu'", RecyclerView.class);
        target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", ConstraintLayout.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chat'", RecyclerView.class);
        target.userMessage = Utils.findRequiredViewAsType(source, R.id.user_message, "field 'userMessage'", EditText.class);
        target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'", TextView.class);
        target.clean = Utils.findRequiredViewAsType(source,R.id.iv_action_clean,"field 'clean'", ImageView.class);
        target.selectAssistant = Utils.findRequiredViewAsType(source,R.id.iv_action_select_assiatant,"field 'selectAssistant'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Afterwards this binding no longer holds the fragment; the fragment's view fields keep
        // their values.
        target = null;
    }
}
