/*
 * Lets the user pick the speech language for the chat screen. initPresenterView turns the
 * presenter's numeric language code into a checked radio button. allowsBackPress turns the checked
 * button back into a code and posts it as a SallySettingEvent before leaving, so a new choice
 * reaches subscribers only when the page is closed.
 */
package com.zaldator.m18telescope.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.SallySettingEvent;
import com.zaldator.m18mobile.SallySettingPresenter;
import com.zaldator.m18mobile.SallySettingView;
import com.zaldator.m18telescope.R;

import org.greenrobot.eventbus.EventBus;

public class SallySettingFragment extends MediaPickerFragment implements SallySettingView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rg_language)
    public RadioGroup rgLanguage;

    public SallySettingPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18telescope_fragment_sally_setting;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        // Select the radio button matching the current language code
        switch (presenter.getLanguage()) {
            case 1737:
                rgLanguage.check(R.id.btn_en);
                break;
            case 1637:
                rgLanguage.check(R.id.btn_cn);
                break;
            // Any other code, including 1537, selects btn_zh.
            default:
                rgLanguage.check(R.id.btn_zh);
                break;
        }
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    @Override
    public SallySettingPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(SallySettingPresenter presenter) {
        this.presenter = presenter;
    }

    // Publishes the chosen language before leaving the page
    @Override
    public boolean allowsBackPress() {
        // Starting from the current code keeps it when no button is checked, because
        // getCheckedRadioButtonId then returns -1. For example, a presenter code of 1637 with
        // btn_en checked posts 1737.
        int langCode = presenter.getLanguage();
        if (rgLanguage.getCheckedRadioButtonId() == R.id.btn_en) {
            langCode = 1737;
        } else if (rgLanguage.getCheckedRadioButtonId() == R.id.btn_cn) {
            langCode = 1637;
        } else if (rgLanguage.getCheckedRadioButtonId() == R.id.btn_zh) {
            langCode = 1537;
        }
        // The event is posted on every exit, even when the language is unchanged.
        EventBus.getDefault().post(new SallySettingEvent(langCode));
        return super.allowsBackPress();
    }
}
