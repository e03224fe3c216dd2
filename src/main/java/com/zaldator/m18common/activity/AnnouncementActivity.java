/*
 * Routed screen that shows one announcement, one alert, or the combined list, chosen by keys in
 * the launch bundle. A "noticeId" key is checked before "alertId". In both of those cases the item
 * is parsed from the JSON under "data" and shown in a detail fragment. With neither key, the list
 * fragment with a counter presenter is shown instead. Fragments are added in initData, so initView
 * stays empty.
 */
package com.zaldator.m18common.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18common.R;
import com.zaldator.m18common.fragment.AnnouncementAndAlertFragment;
import com.zaldator.m18common.fragment.DetailFragment;
import com.zaldator.m18common.model.Alert;
import com.zaldator.m18common.model.Announcement;
import com.zaldator.m18mobile.CounterPresenter;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.DetailPageData;
import com.zaldator.m18mobile.NotificationState;

@Route(path = "/m18common/AnnouncementActivity")
public class AnnouncementActivity extends M18Activity {

    @Override
    public void bindConfig() {
        bindConfig(NotificationState.class);
    }

    @Override
    public void initData(Bundle bundle) {
        // Falls back to the announcement name string when the caller passes no moduleName.
        moduleName = bundle.getString("moduleName", getString(R.string.m18common_name_announcement));
        if (bundle.containsKey("noticeId")) {
            // Only the presence of the key is tested; the content shown comes from "data", not
            // from the id value.
            String dataJson = bundle.getString("data");
            Announcement announcement = JSON.parseObject(dataJson, Announcement.class);
            DetailFragment detailFragment = new DetailFragment();
            // If parsing yields null, for example when "data" is absent, no fragment is added and
            // the screen stays empty.
            if (announcement != null) {
                // Arguments are title, code, publish time, URL, id, the flag 0 (the alert branch
                // passes 1) and the announcement's colour.
                detailFragment.setDetailModel(new DetailPageData(
                        detailFragment,
                        announcement.getTitle(),
                        announcement.getCode(),
                        announcement.getPublishTime(),
                        announcement.getUrl(),
                        announcement.getId(),
                        0,
                        announcement.getColor()));
                addFragment(detailFragment);
            }
        } else if (bundle.containsKey("alertId")) {
            String dataJson = bundle.getString("data");
            Alert alert = JSON.parseObject(dataJson, Alert.class);
            DetailFragment detailFragment = new DetailFragment();
            if (alert != null) {
                // Alerts have no code, so an empty string is passed. Creation millis are formatted
                // as yyyy-MM-dd HH:mm:ss, and a fixed black colour is used.
                detailFragment.setDetailModel(new DetailPageData(
                        detailFragment,
                        alert.getTitle(),
                        "",
                        DateUtils2.formatMillis(alert.getCreateDate(), "yyyy-MM-dd HH:mm:ss"),
                        alert.getUrl(),
                        alert.getAlertId(),
                        1,
                        "#000000"));
                addFragment(detailFragment);
            }
        } else {
            AnnouncementAndAlertFragment fragment = new AnnouncementAndAlertFragment();
            fragment.setPresenter(new CounterPresenter(fragment));
            addFragment(fragment);
        }
    }

    @Override
    public void initView() {

    }
}
