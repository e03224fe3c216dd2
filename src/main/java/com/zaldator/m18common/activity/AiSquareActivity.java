/*
 * Routed screen that binds ChatDataStore as its config and hosts one AI chat fragment wired to its
 * own presenter.
 */
package com.zaldator.m18common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18common.fragment.AiSquareChatFragment;
import com.zaldator.m18mobile.AiChatPresenter;
import com.zaldator.m18mobile.ChatDataStore;

@Route(path = "/m18common/AiSquareActivity")
public class AiSquareActivity extends M18Activity {
    @Override
    public void bindConfig() {
        bindConfig(ChatDataStore.class);
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        AiSquareChatFragment fragment = new AiSquareChatFragment();
        // The presenter is built with the fragment and then handed back to it, so each refers to
        // the other before the fragment is added.
        fragment.setPresenter(new AiChatPresenter(fragment));
        addFragment(fragment);
    }
}
