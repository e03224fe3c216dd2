/*
 * Registers one route group in loadInto, mapping its group name to the IRouteGroup class for that
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18attessp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any earlier value under this key, so a later put with the same name wins.
    routes.put("m18attessp", ARouter$$Group$$m18attessp.class);
  }
}
