package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.AssessStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Lookup of the assess statuses for the assessment screen: the one picked goes back as a
 * StatusSelectEvent.
 */
public class LabelItem extends BaseSearchLoader<AssessStatus> {

    public LabelItem(String tag) {
        super(tag);
    }

    @Override
    public io.reactivex.Observable<List<AssessStatus>> search(String keyword, int page) {
        return AssessStatusPicker.searchAssessStatus(keyword, page);
    }

    @Override
    public void onItemSelected(AssessStatus item) {
        EventBus.getDefault().post(new StatusSelectEvent(item));
    }

    @Override
    public boolean isFullPage(int size) {
        return size == 20;
    }
}
