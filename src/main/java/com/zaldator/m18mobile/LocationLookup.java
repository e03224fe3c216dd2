/*
 * Location lookup source tied to one business entity. It builds a search fragment whose presenter
 * wraps this lookup, and it reports a chosen result through the EventBus.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.fragment.LocationSearchFragment;

import org.greenrobot.eventbus.EventBus;

public class LocationLookup extends WmsLookupSource {
  public BusinessEntity entity;
  public MediaPickerFragment callback = null;
  public LocationLookup() {
    super(ResourceHelper.getString(R.string.m18erptrdg_label_location), "wmsGroup.locId", "approvedLoc", 0L);
  }
  public void setEntity(@NonNull BusinessEntity entity) {
    this.entity = entity;
    // Keeps the superclass id in step with the entity, which is also sent along with each
    // selection.
    setBeId(entity.getId());
  }
  public void setCallback(MediaPickerFragment callback) {
    this.callback = callback;
  }
  @Override
  public MediaPickerFragment getFragment() {
    LocationSearchFragment<WmsLookupResult> fragment = new LocationSearchFragment<>();
    fragment.setPresenter(new SearchPresenter<>(fragment, this));
    // The callback fragment becomes the next fragment, so it stays null unless setCallback ran
    // first.
    fragment.setNextFragment(callback);
    return fragment;
  }
  @Override
  public void onItemSelected(WmsLookupResult result) {
    // Posts requestId, entity and result together; entity is null if setEntity was never called.
    EventBus.getDefault().post(new LookupContext(requestId, entity, result));
  }
}
