/*
 * Adds one entry to the routes map in loadInto, keying the IRouteGroup class by its group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18leaveessp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The class is stored, not an instance, so nothing from the group runs during registration.
    routes.put("m18leaveessp", ARouter$$Group$$m18leaveessp.class);
  }
}
