/*
 * Shows the available languages in a vertical list and hands the chosen item to the presenter.
 * When the presenter calls refresh, the fragment pops itself and starts a new login or home
 * activity, depending on which activity hosts it. It then calls finishAllActivities, after the new
 * one has been started. The presenter must be set before initPresenterView, because the adapter is
 * built from presenter.getLanguages().
 */
package com.zaldator.m18core.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.LoginActivity;
import com.zaldator.m18core.adapter.LangAdapter;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.LanguageView;
import com.zaldator.m18mobile.LookupRefreshable;

public class LangFragment extends MediaPickerFragment implements LookupRefreshable {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rv_language)
    public RecyclerView rvLanguage;

    public LanguageView presenter;
    public LangAdapter adapter;

    private void onBackClicked(View v) {
        allowsBackPress();
    }

    private void onLanguageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the fragment's adapter field, not the adapter passed in by the
        // callback.
        presenter.selectLanguage(this.adapter.getItem(position));
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18core_fragment_lang;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        tvTitle.setText(getString(R.string.m18core_title_select_language));
        rvLanguage.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new LangAdapter(presenter.getLanguages());
        adapter.bindToRecyclerView(rvLanguage);
        adapter.setOnItemClickListener(this::onLanguageItemClick);
    }

    @Override
    public LanguageView getPresenter() {
        return presenter;
    }

    public void setPresenter(LanguageView presenter) {
        this.presenter = presenter;
    }

    /**
     * Called through LookupRefreshable after a language is chosen.
     */
    @Override
    public void refresh() {
        allowsBackPress();
        // A login host restarts the login screen and any other host goes to the home screen; with
        // no host, no activity is started.
        if(getHostActivity() != null){
            if(getHostActivity() instanceof LoginActivity){
                startActivity(new Intent(context,LoginActivity.class));
            }else{
                startActivity(new Intent(context,HomeActivity.class));
            }
        }
        AppUtils.finishAllActivities();
    }
}
