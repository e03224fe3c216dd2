/*
 * Registers one route group in loadInto by putting its name and IRouteGroup class into the map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18recruitessp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any value already stored under this key, so the last root to put it wins.
    routes.put("m18recruitessp", ARouter$$Group$$m18recruitessp.class);
  }
}
