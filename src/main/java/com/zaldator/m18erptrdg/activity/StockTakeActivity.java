/*
 * Starts the stock-take screen and chooses the business entity it works under before the
 * stock-take fragment runs. initView reads the favourite business-entity ids. With exactly one
 * favourite, that entity goes straight into the StockTakeConfig bound in bindConfig and the
 * fragment opens directly. Otherwise an entity lookup wraps the fragment, and the chosen entity
 * comes back as an EntityRecord event on the EventBus, which onBeSearchEvent stores in the same
 * config.
 */
package com.zaldator.m18erptrdg.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.config.StockTakeConfig;
import com.zaldator.m18erptrdg.fragment.StockTakeFragment;
import com.zaldator.m18mobile.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.EntityLookupArgs;
import com.zaldator.m18mobile.EntityRecord;
import com.zaldator.m18mobile.QtyMath;
import com.zaldator.m18mobile.StockTakePresenter;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/m18erptrdg/StockTakeActivity")
public class StockTakeActivity extends M18Activity {

  @Override
  public void bindConfig() {
    bindConfig(StockTakeConfig.class);
  }

  public final StockTakeConfig getStockTakeConfig() {
    return getConfig(StockTakeConfig.class);
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Enter is consumed (true is returned, so it goes no further) unless an EditText has focus, so
    // Enter only reaches text fields.
    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
      if (getCurrentFocus() instanceof EditText) {
        return super.dispatchKeyEvent(event);
      } else {
        return true;
      }
    } else {
      return super.dispatchKeyEvent(event);
    }
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Requires a non-null bundle; a missing "moduleName" falls back to the localized stock-take
    // name.
    moduleName = savedInstanceState.getString("moduleName", getString(R.string.m18erptrdg_name_stock_take));
  }

  @Override
  public void initView() {
    final StockTakeFragment fragment = new StockTakeFragment();
    fragment.setPresenter(new StockTakePresenter(fragment));
    List<Long> be = QtyMath.getFavouriteIds();
    // isEmpty is checked before size(). Example: favourites [42] resolve entity 42 and skip the
    // lookup, while [] or [3, 7] show the lookup first.
    if (CollectionUtils.isEmpty(be) || be.size() != 1) {
      EntityLookupArgs entityLookupArgs = new EntityLookupArgs(getString(R.string.m18erptrdg_label_business_entity), be);
      // The activity's hashCode is the request code that onBeSearchEvent later matches, so lookup
      // results from other screens are ignored.
      entityLookupArgs.setRequestCode(hashCode());
      entityLookupArgs.setMultiSelect(false);
      addFragment(entityLookupArgs.createFragment(fragment));
    } else {
      BusinessEntity entity = QtyMath.getBusinessEntity(be.get(0));
      getStockTakeConfig().setBusinessEntity(entity);
      addFragment(fragment);
    }
  }

  @Override
  public void initBehavior(Bundle savedInstanceState) {
    EventBus.getDefault().register(this);
    super.initBehavior(savedInstanceState);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onBeSearchEvent(EntityRecord entityRecord) {
    // Only records carrying this activity's request code update the config.
    if (entityRecord.getRequestCode() == hashCode()) {
      getStockTakeConfig().setBusinessEntity(entityRecord.getEntity());
    }
  }

}
