/*
 * Adds one entry to the routes map in loadInto, pairing a group name with its IRouteGroup class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18core implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only the class object is stored here, so no group code runs during this call.
    routes.put("m18core", ARouter$$Group$$m18core.class);
  }
}
