/*
 * Registers one route group in loadInto by mapping its group name to the matching IRouteGroup
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18schedule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Any earlier entry with this same key is overwritten, since Map.put keeps the last value.
    routes.put("m18schedule", ARouter$$Group$$m18schedule.class);
  }
}
