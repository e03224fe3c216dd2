/*
 * Adds a single entry to the routes map, keying the group's IRouteGroup class by its group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18claimessp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The value is a class reference; nothing is instantiated or loaded from it here.
    routes.put("m18claimessp", ARouter$$Group$$m18claimessp.class);
  }
}
