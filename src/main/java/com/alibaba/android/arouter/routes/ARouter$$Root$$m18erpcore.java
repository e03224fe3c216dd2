/*
 * Registers one route group in loadInto by mapping the group name to its IRouteGroup class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18erpcore implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put overwrites any existing value under the same key, so the order in which roots load
    // matters for duplicates.
    routes.put("m18erpcore", ARouter$$Group$$m18erpcore.class);
  }
}
