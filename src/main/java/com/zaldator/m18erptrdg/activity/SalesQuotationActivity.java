/*
 * Opens the sales quotation screen with a business entity resolved first. The entity comes from
 * intent extras, the saved login token, a single favourite, or an entity picker. initData stores
 * the extras in the SalesQuotationPage config and starts a lookup that sets the client's
 * description. initView shows SalesQuotationFragment directly or wraps it in a lookup fragment.
 * The picker result returns as an EntityRecord on the EventBus registered in initBehavior, matched
 * against this activity's hashCode.
 */
package com.zaldator.m18erptrdg.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erptrdg.fragment.SalesQuotationFragment;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18mobile.QtyMath;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.EntityLookupArgs;
import com.zaldator.m18mobile.ParcelableUtil;
import com.zaldator.m18mobile.EntityRecord;
import com.zaldator.m18mobile.Schedulers2;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18mobile.SalesQuotationPage;
import com.zaldator.m18mobile.SalesQuotationPresenter2;
import com.zaldator.m18mobile.LookupRequest;
import com.zaldator.m18mobile.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/m18erptrdg/SalesQuotationActivity")
public class SalesQuotationActivity extends M18Activity {
  // Copies the description of the matching lookup entry onto the current client.
  private void applyLookupResults(List<LookupResult> results) throws Exception {
    // Nothing changes for null or empty results; every entry with the client's id overwrites the
    // description, so the last matching entry wins.
    if (results != null && !results.isEmpty()) {
      for (LookupResult result : results) {
        if (result.getStId() == getConfig().getClient().getId()) {
          getConfig().getClient().setDesc(result.getStDesc());
        }
      }
    }
  }

  @Override
  public void bindConfig() {
    // SalesQuotationPage serves as this activity's config; getConfig must ask for the same class.
    bindConfig(SalesQuotationPage.class);
  }

  public SalesQuotationPage getConfig() {
    return getConfig(SalesQuotationPage.class);
  }

  @Override
  public void initBehavior(Bundle savedInstanceState) {
    // Registered ahead of the base initBehavior, so the subscriber exists before the base class's
    // setup runs.
    EventBus.getDefault().register(this);
    super.initBehavior(savedInstanceState);
  }

  @SuppressLint("CheckResult")
  @Override
  public void initData(Bundle savedInstanceState) {
    // Prefers the bundle's "moduleName"; if that key is absent, the sales quotation name from
    // resources is used.
    moduleName = savedInstanceState.getString("moduleName", getString(R.string.m18erptrdg_name_sales_quotation));

    if (getIntent().hasExtra("businessEntity")) {
      Parcelable parcelable = getIntent().getParcelableExtra("businessEntity");
      if (parcelable != null) {
        // Stores a copy produced with BusinessEntity.CREATOR, not the parcelable object itself.
        getConfig().setBusinessEntity(ParcelableUtil.copy(parcelable, BusinessEntity.CREATOR));
      }
    }

    if (getIntent().hasExtra("client")) {
      Parcelable parcelable = getIntent().getParcelableExtra("client");
      if (parcelable != null) {
        // Stored before the lookup, which takes the entity id from config and searches by this
        // client's code.
        getConfig().setClient(ParcelableUtil.copy(parcelable, Client.CREATOR));
        Map<String, Object> nonapproved = new HashMap<>();
        nonapproved.put("nonapproved", String.valueOf(true));
        // The "nonapproved" value goes in as the string "true" through the extra parameter map.
        LookupRequest loader = new LookupRequest("oldqu", "", "",
            "cus", getConfig().getEntityId(), 0L, nonapproved);

        // Composed with Schedulers2.applySchedulers(); the empty onError discards failures,
        // leaving the description that came with the extra.
        loader.search(getConfig().getClient().getCode(), 1)
            .compose(Schedulers2.applySchedulers())
            .subscribe(this::applyLookupResults, new ErrorConsumer() {
              @Override
              public void onError(Throwable throwable) {
              }
            });
      }
    }
  }

  @Override
  public void initView() {
    SalesQuotationFragment fragment = new SalesQuotationFragment();
    fragment.setPresenter(new SalesQuotationPresenter2(fragment));

    // An id above 0 means an entity is already set, so the quotation fragment is added without any
    // lookup.
    if (getConfig().getBusinessEntity() != null && getConfig().getBusinessEntity().getId() > 0) {
      addFragment(fragment);
    } else if (getConfig().getClient() != null && getConfig().getClient().getId() > 0) {
      // Tried only when a client with a positive id was passed; a token without a "BusinessEntity"
      // key leaves savedE null.
      JSONObject jsonObject = JSON.parseObject(PreferenceHelper.getSavedToken(this));
      BusinessEntity savedE = null;
      if (jsonObject != null && jsonObject.containsKey("BusinessEntity")) {
        savedE = JSON.parseObject(jsonObject.getString("BusinessEntity"), BusinessEntity.class);
      }
      if (savedE != null) {
        getConfig().setBusinessEntity(savedE);

        addFragment(fragment);
      } else {
        List<Long> favIds = QtyMath.getFavouriteIds();
        // A single favourite is taken directly, for example favIds [5] gives entity 5; a null,
        // empty or longer list such as [2, 8] shows the picker.
        if (!CollectionUtils.isEmpty(favIds) && favIds.size() == 1) {
          BusinessEntity bizE = QtyMath.getBusinessEntity(favIds.get(0));
          getConfig().setBusinessEntity(bizE);

          addFragment(fragment);
        } else {
          EntityLookupArgs args = new EntityLookupArgs(getString(R.string.m18erptrdg_label_business_entity), favIds);
          // Uses this activity's hashCode as the request code, which onBeSearchEvent checks before
          // accepting a record.
          args.setRequestCode(hashCode());
          args.setMultiSelect(false);
          addFragment(args.createFragment(fragment));
        }
      }
    } else {
      // With no usable client, the saved token is skipped and only the favourites rule applies.
      List<Long> favIds = QtyMath.getFavouriteIds();
      if (!CollectionUtils.isEmpty(favIds) && favIds.size() == 1) {
        BusinessEntity bizE = QtyMath.getBusinessEntity(favIds.get(0));
        getConfig().setBusinessEntity(bizE);

        addFragment(fragment);
      } else {
        EntityLookupArgs args = new EntityLookupArgs(getString(R.string.m18erptrdg_label_business_entity), favIds);
        args.setRequestCode(hashCode());
        args.setMultiSelect(false);
        addFragment(args.createFragment(fragment));
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBeSearchEvent(EntityRecord record) {
    // Delivered on the main thread; records for any other request code are ignored.
    if (record.getRequestCode() == hashCode()) {
      getConfig().setBusinessEntity(record.getEntity());
    }
  }
}
