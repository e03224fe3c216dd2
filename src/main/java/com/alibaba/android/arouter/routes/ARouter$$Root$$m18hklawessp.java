/*
 * Registers one route group by putting its name and IRouteGroup class into the map passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18hklawessp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only a class reference is stored; an earlier value under this key would be replaced by
    // Map.put.
    routes.put("m18hklawessp", ARouter$$Group$$m18hklawessp.class);
  }
}
