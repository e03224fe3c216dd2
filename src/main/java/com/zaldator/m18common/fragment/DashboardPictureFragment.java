/*
 * Shows one server image full screen, with a back button. The image address is the configured base
 * URL plus a fixed service path plus imageUrl, so setImageUrl must be called before
 * initPresenterView runs. Glide shows a loading animation while the image loads and an error icon
 * if loading fails.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zaldator.m18common.R;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;

public class DashboardPictureFragment extends MediaPickerFragment {

    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.picture) public ImageView picture;
    /**
     * Static, so every instance shares it, and the last setImageUrl call decides what any instance
     * loads.
     */
    public static String imageUrl;

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(v -> onBackClicked(v));

        final String url = AppConfig.getInstance().getBaseUrl() +
                "jsf/rfws/image/getImage/" +
                imageUrl;
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.m18base_anim_loading)
                .error(R.drawable.m18base_ic_error)
                .into(picture);
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_dashboard_picture;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        // Returns a new DefaultPresenter on every call, so no presenter state lasts between calls.
        return new DefaultPresenter();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
