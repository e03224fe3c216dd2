/*
 * Opens the WMS data-capture screen and decides, from the capture cache and the favourite business
 * entities, whether the user must search first. initData runs an RxJava chain that restores the
 * cached business entity and location lookup result into WmsDataCaptureConfig and sets its
 * searchRequired flag. initView reads that flag and the entity id to choose one of three fragment
 * paths: business entity then location search, location search alone, or straight to capture.
 * Lookups carry this activity's hashCode as request id, and onWmsLocationSearchEvent uses it to
 * accept only its own results.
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
import com.zaldator.m18mobile.BeSearchPresenter;
import com.zaldator.m18mobile.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.LocationLookup;
import com.zaldator.m18mobile.LookupContext;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.SearchPresenter;
import com.zaldator.m18mobile.QtyMath;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.WmsCaptureCache;
import com.zaldator.m18mobile.WmsViewModel;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/m18erptrdg/WmsDataCaptureActivity")
public class WmsDataCaptureActivity extends M18Activity {

  public WmsDataCaptureConfig getConfig() {
    return getConfig(WmsDataCaptureConfig.class);
  }

  @Override
  public void bindConfig() {
    bindConfig(WmsDataCaptureConfig.class);
  }

  @Override
  @SuppressLint("checkResult")
  public void initData(Bundle savedInstanceState) {
    moduleName = savedInstanceState.getString("moduleName", getString(R.string.m18erptrdg_name_wms_data_capture_smart));
    // Everything before observeOn runs synchronously on the calling thread during subscribe(), so
    // the config holds the restored entity, lookup result and searchRequired flag as soon as
    // initData returns, which initView relies on. Example: cache not empty with both entity and
    // lookup result cached gives FALSE, so searchRequired is false and capture opens directly.
    Observable.just(WmsCaptureCache.isEmpty(this))
        .map(this::loadBusinessEntity)
        .map(this::loadWmsLocation)
        .map(this::applyCaptureState)
        .observeOn(Schedulers.io())
        .map(WmsDataCaptureActivity::passThrough)
        .map(WmsDataCaptureActivity::acceptAll)
        .subscribe();
  }

  @Override
  public void initView() {
    // Needs initData to have set searchRequired; with an entity id below 1 the user must pick a
    // business entity first, otherwise only the location.
    if (getConfig().isSearchRequired()) {
      if (getConfig().getEntityId() < 1) {
        addBusinessEntityFragment();
      } else {
        addLocationSearchFragment();
      }
    } else {
      addDataCaptureFragment();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registers after super.onCreate, unlike the other screens, which register in initBehavior.
    EventBus.getDefault().register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onWmsLocationSearchEvent(LookupContext lookupContext) {
    if (lookupContext.getRequestCode() == this.hashCode()) {
      getConfig().setBusinessEntity(lookupContext.getEntity());
      getConfig().setLookupResult(lookupContext.getLookupResult());
    }
  }

  /**
   * Chains three steps: the BeSearchPresenter's callback is the location lookup, whose callback is
   * the capture fragment, and only the presenter's fragment is added. Both lookups share this
   * activity's hashCode as request id and are single-select with auto-finish on the location
   * lookup. Only this path hands mContainerId to the capture fragment.
   */
  public final void addBusinessEntityFragment() {
    final WmsDataCaptureFragment dataCaptureFragment = new WmsDataCaptureFragment();
    getConfig().setCaptureMode("smart");
    dataCaptureFragment.setPresenter(new WmsViewModel(dataCaptureFragment));
    dataCaptureFragment.setContainerId(mContainerId);

    LocationLookup locationLookup = new LocationLookup();
    locationLookup.setSearchMode(getConfig().isSearchRequired());
    locationLookup.setRequestId(hashCode());
    locationLookup.setMultiSelect(false);
    locationLookup.setAutoFinish(true);

    locationLookup.setCallback(dataCaptureFragment);

    BeSearchPresenter presenter = new BeSearchPresenter(getString(R.string.m18erptrdg_label_business_entity),
        QtyMath.getFavouriteIds(), locationLookup);
    presenter.setRequestId(hashCode());
    presenter.setMultiSelect(false);

    presenter.setCallback(locationLookup);

    addFragment(presenter.getFragment());
  }

  public final void addLocationSearchFragment() {
    final WmsDataCaptureFragment nextFragment = new WmsDataCaptureFragment();
    getConfig().setCaptureMode("smart");
    nextFragment.setPresenter(new WmsViewModel(nextFragment));

    LocationLookup locationLookup = new LocationLookup();
    locationLookup.setSearchMode(getConfig().isSearchRequired());
    locationLookup.setRequestId(hashCode());
    locationLookup.setMultiSelect(false);
    locationLookup.setAutoFinish(true);
    // Here the business entity is already in the config, so the location lookup is scoped to it
    // and no entity search is shown.
    locationLookup.setEntity(getConfig().getBusinessEntity());

    LocationSearchFragment locationSearchFragment = new LocationSearchFragment<>();
    locationSearchFragment.setPresenter(new SearchPresenter<>(locationSearchFragment, locationLookup));
    // The capture fragment is handed over as the next fragment instead of being added now.
    locationSearchFragment.setNextFragment(nextFragment);

    addFragment(locationSearchFragment);
  }

  public final void addDataCaptureFragment() {
    WmsDataCaptureFragment dataCaptureFragment = new WmsDataCaptureFragment();
    getConfig().setCaptureMode("smart");
    dataCaptureFragment.setPresenter(new WmsViewModel(dataCaptureFragment));
    addFragment(dataCaptureFragment);
  }

  /**
   * The Boolean means "search still required". An empty cache (true) keeps it true but pre-selects
   * the entity when exactly one favourite exists. A non-empty cache restores the cached entity and
   * clears the flag, but a missing cached entity sets it again.
   */
  private Boolean loadBusinessEntity(Boolean collected) throws Exception {
    if (collected) {
      List<Long> be = QtyMath.getFavouriteIds();
      if (!CollectionUtils.isEmpty(be) && be.size() == 1) {
        BusinessEntity entity = QtyMath.getBusinessEntity(be.get(0));
        getConfig().setBusinessEntity(entity);
      }
      return Boolean.TRUE;
    } else {
      final BusinessEntity entity = WmsCaptureCache.getBusinessEntity(this);
      if (entity == null) {
        return Boolean.TRUE;
      } else {
        getConfig().setBusinessEntity(entity);
        return Boolean.FALSE;
      }
    }
  }

  /**
   * A true input passes through untouched; otherwise the flag stays false only if a cached lookup
   * result exists and is restored.
   */
  private Boolean loadWmsLocation(Boolean collected) throws Exception {
    if (collected) {
      return Boolean.TRUE;
    } else {
      final WmsLookupResult result = WmsCaptureCache.getLookupResult(this);
      if (result == null) {
        return Boolean.TRUE;
      } else {
        getConfig().setLookupResult(result);
        return Boolean.FALSE;
      }
    }
  }

  private Boolean applyCaptureState(Boolean collected) throws Exception {
    // The final flag of the chain becomes searchRequired, which initView branches on.
    getConfig().setSearchRequired(collected);
    return collected;
  }

  /**
   * Returns its input unchanged; this step and the next run after observeOn, on an IO thread.
   */
  public static Boolean passThrough(Boolean collected) throws Exception {
    return collected;
  }

  public static Boolean acceptAll(Boolean collected) throws Exception {
    // Returns TRUE for any input.
    return Boolean.TRUE;
  }

}
