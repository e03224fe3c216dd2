/*
 * Lets the user pick one of two app themes and apply it. initPresenterView seeds themeName from
 * the current account's theme and checks the matching radio button, and the group listener then
 * keeps themeName in step with the selection. Nothing is stored until Save: saveTheme puts the
 * choice into AccountStateHolder and AccountStore, calls AppUtils.finishAllActivities and
 * NetworkUtil2.reset, then starts HomeActivity.
 */
package com.zaldator.m18core.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.bean.AppTheme;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.AccountStateHolder;
import com.zaldator.m18mobile.AccountStore;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.NetworkUtil2;

public class ThemeFragment extends MediaPickerFragment {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rg_theme)
    public RadioGroup rgTheme;
    @BindView(R.id.rb_simple)
    public RadioButton rbSimple;
    @BindView(R.id.rb_fashion)
    public RadioButton rbFashion;
    @BindView(R.id.btn_save)
    public Button btnSave;

    /**
     * Holds either "simpleTheme" or "fashionTheme". It is set in initPresenterView and
     * onThemeChecked, and saveTheme reads it.
     */
    public String themeName;

    public ThemeFragment() {
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return new DefaultPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18core_fragment_theme;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getString(R.string.m18core_title_theme));

        // A non-simple theme always maps to "fashionTheme", so the two buttons cover every stored
        // state.
        if (AccountProvider.isSimpleTheme()) {
            themeName = "simpleTheme";
            rbSimple.setChecked(true);
        } else {
            themeName = "fashionTheme";
            rbFashion.setChecked(true);
        }
        // The listener is attached after the initial setChecked, so checking the button in code
        // above does not go through onThemeChecked.
        rgTheme.setOnCheckedChangeListener(this::onThemeChecked);
        btnSave.setOnClickListener(this::onSaveClick);
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * Any other id leaves themeName unchanged. For example, the -1 that RadioGroup reports when
     * its check is cleared keeps the last choice.
     */
    private void onThemeChecked(RadioGroup group, int id) {
        if (id == R.id.rb_simple) {
            themeName = "simpleTheme";
        } else if (id == R.id.rb_fashion) {
            themeName = "fashionTheme";
        }
    }

    private void onSaveClick(View view) {
        saveTheme();
    }

    public final void saveTheme() {
        final AppTheme appTheme = new AppTheme(themeName);

        // The choice goes into the in-memory holder and then into persistent storage.
        AccountStateHolder.INSTANCE.setAppTheme(appTheme);
        AccountStore.saveAppTheme(getContext(), appTheme);
        AppUtils.finishAllActivities();
        NetworkUtil2.reset();

        // HomeActivity is started after the activities are finished and the network state is
        // reset.
        Intent intent = new Intent(context, HomeActivity.class);
        startActivity(intent);
    }
}
