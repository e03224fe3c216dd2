/*
 * Adds a single route group entry to the map passed to loadInto, keyed by the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18telescope implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The value is a class reference; the group itself is neither instantiated nor run here.
    routes.put("m18telescope", ARouter$$Group$$m18telescope.class);
  }
}
