/*
 * Adds one entry to the routes map, pairing the group's name with its IRouteGroup class in
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18roster implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the class object is stored here; no instance is created during this call.
    routes.put("m18roster", ARouter$$Group$$m18roster.class);
  }
}
