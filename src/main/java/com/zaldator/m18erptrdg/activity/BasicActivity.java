/*
 * Sets up the basic WMS data capture screen. initData either restores a business entity and lookup
 * result from WmsCaptureCache or, when that cache is empty, picks the one favourite entity if
 * there is exactly one. The resulting flag becomes the config's searchRequired value. Then, on an
 * io thread, it either reloads the saved groups and their barcode formats or wipes the group store
 * and the cache. initView reads searchRequired and the entity id to open the first fragment, and a
 * MAIN-thread EventBus subscriber copies lookup results back into the shared WmsDataCaptureConfig.
 */
package com.zaldator.m18erptrdg.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.fragment.BasicFragment;
import com.zaldator.m18erptrdg.fragment.LocationSearchFragment;
import com.alibaba.fastjson.JSON;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.BasicPresenter;
import com.zaldator.m18mobile.BeSearchPresenter;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.LocationLookup;
import com.zaldator.m18mobile.LookupContext;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.SearchPresenter;
import com.zaldator.m18mobile.WmsApi;
import com.zaldator.m18mobile.WmsCaptureCache;
import com.zaldator.m18mobile.WmsGroupRepository;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/m18erptrdg/BasicActivity")
public class BasicActivity extends M18Activity {

    /**
     * Stores the flag as searchRequired, so true (nothing fully restored from the cache) makes
     * initView start with a search fragment.
     */
    private Boolean applyFlagToConfig(Boolean useScaner) throws Exception {
        getConfig().setSearchRequired(useScaner);
        return useScaner;
    }

    /**
     * False means the entity and lookup result came from the cache, so the saved groups are
     * appended to the config. True deletes every saved group and clears the capture cache, so the
     * session starts empty. The flag passes on unchanged.
     */
    private Boolean loadGroups(Boolean isQuickMode) throws Exception {
        if (!isQuickMode) {
            List<WmsGroup> endGroup = WmsGroupRepository.getAll();
            if (endGroup != null) {
                getConfig().getGroups().addAll(endGroup);
            }
        } else {
            WmsGroupRepository.deleteAll();
            WmsCaptureCache.clear(this);
        }
        return isQuickMode;
    }

    /**
     * Only restored sessions load formats: one id per group, in group order, with the parsed
     * formats added to the config. Returning TRUE just ends the chain.
     */
    private Boolean collectFormatIds(Boolean isQuickMode) throws Exception {
        if (!isQuickMode) {
            List<Long> formatIds = new ArrayList<>();
            for (WmsGroup group : getConfig().getGroups()) {
                formatIds.add(group.getFormatId());
            }
            // The formats of the restored groups come from the server, one request per id.
            List<BarcodeFormat> formats = new ArrayList<>();
            // Each blockingFirst waits for its response before the next id is requested. A failed
            // request throws and ends in the error log set up in initData.
            for (Long formatId : formatIds) {
                formats.addAll(JSON.parseArray(WmsApi.getBarcodeFormatsById(formatId).blockingFirst().toJSONString(), BarcodeFormat.class));
            }
            getConfig().addBarcodeFormats(formats);
        }
        return Boolean.TRUE;
    }

    /**
     * Returns TRUE when nothing was restored. With an empty cache, an entity is set only for
     * exactly one favourite id, e.g. ids [42] sets entity 42, while [] or [42, 7] leaves it unset.
     * The result is TRUE either way.
     */
    private Boolean loadBusinessEntity(Boolean isScanFail) throws Exception {
        if (isScanFail) {
            List<Long> boList = QtyMath.getFavouriteIds();
            if (!CollectionUtils.isEmpty(boList) && boList.size() == 1) {
                BusinessEntity bo = QtyMath.getBusinessEntity(boList.get(0));
                getConfig().setBusinessEntity(bo);
            }
            return Boolean.TRUE;
        }

        BusinessEntity bo = WmsCaptureCache.getBusinessEntity(this);
        if (bo == null) {
            return Boolean.TRUE;
        }
        getConfig().setBusinessEntity(bo);
        return Boolean.FALSE;
    }

    /**
     * TRUE passes straight through. Otherwise FALSE means both entity and lookup came from the
     * cache, and a missing lookup result turns the flag back to TRUE.
     */
    private Boolean loadWmsLookup(Boolean isScanFail) throws Exception {
        if (isScanFail) {
            return Boolean.TRUE;
        }

        WmsLookupResult result = WmsCaptureCache.getLookupResult(this);
        if (result == null) {
            return Boolean.TRUE;
        }
        getConfig().setLookupResult(result);
        return Boolean.FALSE;
    }

    /**
     * Wires three steps but adds only the first: the entity search reports to the LocationLookup,
     * whose callback is a new BasicFragment in mContainerId. Both request ids are this activity's
     * hashCode, which onWmsLocationSearchEvent compares against.
     */
    public final void addBusinessEntityFragment() {
        LocationLookup config = new LocationLookup();
        config.setSearchMode(getConfig().isSearchRequired());
        config.setRequestId(this.hashCode());
        config.setMultiSelect(false);
        config.setAutoFinish(true);
        // The "basic" page type: the basic capture page follows the location pick.
        BasicFragment basicFragment = new BasicFragment();
        basicFragment.setPresenter(new BasicPresenter(basicFragment));
        basicFragment.setContainerId(mContainerId);
        config.setCallback(basicFragment);

        BeSearchPresenter queryConfig = new BeSearchPresenter(getString(R.string.m18erptrdg_label_business_entity),
                QtyMath.getFavouriteIds(), config);
        queryConfig.setRequestId(this.hashCode());
        queryConfig.setMultiSelect(false);
        queryConfig.setCallback(config);

        addFragment(queryConfig.getFragment());
    }

    /**
     * Used once an entity is known: the single-select, auto-finishing location lookup is scoped to
     * the config's business entity. The BasicFragment is handed over as the next fragment rather
     * than added now.
     */
    public final void addLocationSearchFragment() {
        BasicFragment relateLotLevelFragment = new BasicFragment();
        relateLotLevelFragment.setPresenter(new BasicPresenter(relateLotLevelFragment));
        relateLotLevelFragment.setContainerId(mContainerId);

        LocationLookup querySearchConfig = new LocationLookup();
        querySearchConfig.setSearchMode(getConfig().isSearchRequired());
        querySearchConfig.setRequestId(this.hashCode());
        querySearchConfig.setMultiSelect(false);
        querySearchConfig.setAutoFinish(true);
        querySearchConfig.setEntity(getConfig().getBusinessEntity());

        LocationSearchFragment fragment = new LocationSearchFragment<>();
        fragment.setPresenter(new SearchPresenter<>(fragment, querySearchConfig));
        fragment.setNextFragment(relateLotLevelFragment);
        addFragment(fragment);
    }

    /**
     * Opens the capture page directly when searchRequired is false.
     */
    public final void addBasicFragment() {
        BasicFragment fragment = new BasicFragment();
        fragment.setPresenter(new BasicPresenter(fragment));
        fragment.setContainerId(mContainerId);
        addFragment(fragment);
    }

    @Override
    public void bindConfig() {
        // This screen is the basic capture, which the shared WMS pages read from the config.
        bindConfig(WmsDataCaptureConfig.class).setCaptureMode("basic");
    }

    public WmsDataCaptureConfig getConfig() {
        return getConfig(WmsDataCaptureConfig.class);
    }

    @Override
    @SuppressLint("checkResult")
    public void initData(Bundle savedState) {
        // Falls back to the basic capture name when the bundle has no moduleName.
        moduleName = savedState.getString("moduleName", getString(R.string.m18erptrdg_name_wms_data_capture_basic));

        // restore cached state first, then switch schedulers for the group and format loading
        Observable.just(WmsCaptureCache.isEmpty(this))
                .map(value -> loadBusinessEntity(value))
                .map(value -> loadWmsLookup(value))
                .map(value -> applyFlagToConfigUnchecked(value))
                .observeOn(Schedulers.io())
                .map(value -> loadGroupsUnchecked(value))
                .map(value -> collectFormatIds(value))
                .subscribe(value -> { }, throwable -> Log.e("BasicActivity", "initData failed", throwable));
    }

    @Override
    public void initView() {
        if (getConfig().isSearchRequired()) {
            // An entity id below 1 sends the user to the business-entity search first; otherwise
            // the flow goes straight to location search.
            if (getConfig().getEntityId() < 1) {
                addBusinessEntityFragment();
            } else {
                addLocationSearchFragment();
            }
        } else {
            addBasicFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Needed for onWmsLocationSearchEvent to receive LookupContext events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWmsLocationSearchEvent(LookupContext event) {
        // Events whose request code differs from this activity's hashCode are ignored.
        if (event.getRequestCode() == this.hashCode()) {
            getConfig().setBusinessEntity(event.getEntity());
            getConfig().setLookupResult(event.getLookupResult());
        }
    }

    /**
     * Returns the flag unchanged; any throwable is rethrown as is through sneakyThrow, so the
     * stream's error callback sees the original exception.
     */
    public Boolean applyFlagToConfigUnchecked(Boolean useScaner) {
        try {
            applyFlagToConfig(useScaner);
            return useScaner;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public Boolean loadGroupsUnchecked(Boolean isQuickMode) {
        try {
            loadGroups(isQuickMode);
            return isQuickMode;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
