package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;

public class LocationLookup extends WmsLookupSource {
  public BusinessEntity entity;
  /**
   * Stays null until setCallback is called, and createSearchFragment passes it on as is.
   */
  public MediaPickerFragment callback = null;
  public LocationLookup() {
    // Fixed lookup keys, with the business entity id at 0 until setEntity sets it.
    super(ResourceUtil.getString2(R.string.m18erptrdg_label_location), "wmsGroup.locId", "approvedLoc", 0L);
  }
  public void setEntity(@NonNull BusinessEntity entity) {
    this.entity = entity;
    setBeId(entity.getId());
  }
  public void setCallback(MediaPickerFragment callback) {
    this.callback = callback;
  }
  @Override
  public SearchFragment<WmsLookupResult> createSearchFragment() {
    LocationSearchFragment fragment = new LocationSearchFragment();
    fragment.setPresenter(new SearchPresenter<>(fragment, this));
    fragment.setCallback(callback);
    return fragment;
  }
  @Override
  public void onSelected(WmsLookupResult result) {
    // Posts the lookup key, entity and result together. The entity is null if setEntity was never
    // called.
    l51.d().l(new LookupContext(lookupKey, entity, result));
  }
}
