/*
 * Registers two route groups in a single loadInto call, each name mapped to its own IRouteGroup
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18payessp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The two keys are distinct, so neither put overwrites the other and both entries end up in
    // the map.
    routes.put("m18payessp", ARouter$$Group$$m18payessp.class);
    // This second group key differs from the class name's suffix, so one root here covers two
    // groups.
    routes.put("m18payroll", ARouter$$Group$$m18payroll.class);
  }
}
