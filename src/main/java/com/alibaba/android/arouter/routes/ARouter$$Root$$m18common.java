/*
 * Registers one route group in loadInto by putting its name and IRouteGroup class into the given
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18common implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // A duplicate key put by another root would overwrite this entry, as Map.put keeps the last
    // value.
    routes.put("m18common", ARouter$$Group$$m18common.class);
  }
}
