/*
 * Registers one route group in loadInto by putting its name and IRouteGroup class into the given
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18workflow implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any earlier value under this key, so a duplicate group name keeps only the
    // last class.
    routes.put("m18workflow", ARouter$$Group$$m18workflow.class);
  }
}
