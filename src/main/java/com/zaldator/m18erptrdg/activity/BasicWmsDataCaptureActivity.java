/*
 * Runs a WMS data-capture flow. initData fills WmsDataCaptureConfig from the capture cache and
 * sets searchRequired, and initView then uses that flag and the entity id to choose one of three
 * pages. LookupContext events tagged with this activity's hashCode write into the same config.
 * That config is the state shared between this activity and the pages it builds.
 */
package com.zaldator.m18erptrdg.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.fragment.LocationSearchFragment;
import com.zaldator.m18erptrdg.fragment.WmsDataCaptureFragment;
import com.zaldator.m18mobile.WmsViewModel;
import com.zaldator.m18mobile.LocationLookup;
import com.zaldator.m18mobile.LookupContext;
import com.zaldator.m18mobile.WmsCaptureCache;
import com.zaldator.m18mobile.QtyMath;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import com.zaldator.m18mobile.BeSearchPresenter;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.SearchPresenter;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so screens open it by path string.
 */
@Route(path = "/m18erptrdg/BasicWmsDataCaptureActivity")
public class BasicWmsDataCaptureActivity extends M18Activity {

  @Override
  public void bindConfig() {
    bindConfig(WmsDataCaptureConfig.class);
  }

  public WmsDataCaptureConfig getConfig() {
    return getConfig(WmsDataCaptureConfig.class);
  }

  @SuppressLint("checkResult")
  @Override
  public void initData(Bundle bundle) {
    // Falls back to the basic capture label when the launching bundle has no moduleName.
    moduleName = bundle.getString("moduleName", getString(R.string.m18erptrdg_name_wms_data_capture_basic));

    // Restore the cached business entity and lookup result; if either is missing, a new lookup is required
    Observable.just(WmsCaptureCache.isEmpty(this))
        .map(this::resolveBusinessEntity)
        .map(this::resolveWmsLookup)
        .map(this::applyCaptureFlag)
        .observeOn(Schedulers.io())
        .map(BasicWmsDataCaptureActivity::passThrough)
        .map(BasicWmsDataCaptureActivity::returnTrue)
        .subscribe();
  }

  /**
   * A true input (empty cache) always returns true. An entity is preset only when exactly one
   * favourite id exists; zero or several leave config alone. A false input uses the cached entity:
   * null returns true so a search stays required, otherwise the entity is stored and false is
   * returned.
   */
  private Boolean resolveBusinessEntity(Boolean isSuccess) throws Exception {
    if (isSuccess) {
      List<Long> ids = QtyMath.getFavouriteIds();
      if (!CollectionUtils.isEmpty(ids) && ids.size() == 1) {
        BusinessEntity entity = QtyMath.getBusinessEntity(ids.get(0));
        getConfig().setBusinessEntity(entity);
      }
      return true;
    }
    BusinessEntity entity = WmsCaptureCache.getBusinessEntity(this);
    if (entity == null) {
      return true;
    }
    getConfig().setBusinessEntity(entity);
    return false;
  }

  /**
   * A true input short-circuits to true without reading the cache. Otherwise the cached lookup
   * result is read: null keeps the search required, while a value is stored and yields false. A
   * final false therefore means both pieces came from the cache.
   */
  private Boolean resolveWmsLookup(Boolean isSuccess) throws Exception {
    if (isSuccess) {
      return true;
    }
    WmsLookupResult result = WmsCaptureCache.getLookupResult(this);
    if (result == null) {
      return true;
    }
    getConfig().setLookupResult(result);
    return false;
  }

  /**
   * This is the value initView later reads through isSearchRequired.
   */
  private Boolean applyCaptureFlag(Boolean capture) throws Exception {
    getConfig().setSearchRequired(capture);
    return capture;
  }

  /**
   * Runs on the io scheduler and passes the flag on unchanged.
   */
  public static Boolean passThrough(Boolean isSuccess) throws Exception {
    return isSuccess;
  }

  /**
   * Maps every input to true.
   */
  public static Boolean returnTrue(Boolean aBoolean) throws Exception {
    return true;
  }

  @Override
  public void initView() {
    // When a search is required, an entity id below 1 opens the entity picker and any other id
    // skips to location search. When nothing is required, because both pieces were restored,
    // capture opens directly.
    if (getConfig().isSearchRequired()) {
      if (getConfig().getEntityId() < 1) {
        addBasicBusinessEntityPage();
      } else {
        addLocationSearchPage();
      }
    } else {
      addBasicCapturePage();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registering here lets onWmsLocationSearchEvent receive LookupContext posts on the main
    // thread.
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWmsLocationSearchEvent(LookupContext event) {
    // The request code must equal this activity's hashCode, which is the request id set on the
    // LocationLookup and BeSearchPresenter built below, so events for other screens are ignored. A
    // null field leaves the existing config value in place, so one event can update either piece
    // alone.
    if (event.getRequestCode() == hashCode()) {
      if (event.getEntity() != null) {
        getConfig().setBusinessEntity(event.getEntity());
      }

      if (event.getLookupResult() != null) {
        getConfig().setLookupResult(event.getLookupResult());
      }
    }
  }

  public final void addBasicBusinessEntityPage() {
    final WmsDataCaptureFragment dataFragment = new WmsDataCaptureFragment();
    // Each page builder sets capture mode to "basic" before its capture fragment is used.
    getConfig().setCaptureMode("basic");
    dataFragment.setPresenter(new WmsViewModel(dataFragment));
    dataFragment.setContainerId(mContainerId);

    // The lookup reports to dataFragment, and the search presenter reports to the lookup, which
    // forms the chain search, then lookup, then capture.
    final LocationLookup lookup = new LocationLookup();
    lookup.setSearchMode(getConfig().isSearchRequired());
    lookup.setRequestId(hashCode());
    lookup.setMultiSelect(false);
    lookup.setAutoFinish(true);
    lookup.setCallback(dataFragment);

    BeSearchPresenter searchPresenter = new BeSearchPresenter(
        getString(R.string.m18erptrdg_label_business_entity), QtyMath.getFavouriteIds(), lookup);
    searchPresenter.setRequestId(hashCode());
    searchPresenter.setMultiSelect(false);
    searchPresenter.setCallback(lookup);
    // Only the search fragment is added here; the capture fragment is reached through the callback
    // chain.
    addFragment(searchPresenter.getFragment());
  }

  public final void addLocationSearchPage() {
    final WmsDataCaptureFragment dataFragment = new WmsDataCaptureFragment();
    getConfig().setCaptureMode("basic");
    dataFragment.setPresenter(new WmsViewModel(dataFragment));
    dataFragment.setContainerId(mContainerId);

    final LocationLookup lookup = new LocationLookup();
    lookup.setSearchMode(getConfig().isSearchRequired());
    lookup.setRequestId(hashCode());
    lookup.setMultiSelect(false);
    lookup.setAutoFinish(true);
    // The location search is scoped to the entity already held in config, which initView reaches
    // only when the entity id is 1 or more.
    lookup.setEntity(getConfig().getBusinessEntity());

    LocationSearchFragment fragment = new LocationSearchFragment<>();
    fragment.setPresenter(new SearchPresenter<>(fragment, lookup));
    // The capture fragment is handed over as the next page instead of being added now.
    fragment.setNextFragment(dataFragment);
    addFragment(fragment);
  }

  public final void addBasicCapturePage() {
    final WmsDataCaptureFragment dataFragment = new WmsDataCaptureFragment();
    getConfig().setCaptureMode("basic");
    dataFragment.setPresenter(new WmsViewModel(dataFragment));
    dataFragment.setContainerId(mContainerId);
    // With no search page in front, capture starts from the restored entity and lookup result.
    addFragment(dataFragment);
  }
}
