/*
 * Registers two route groups in one loadInto call, each keyed by its group name and mapped to its
 * IRouteGroup class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$m18erptrdg implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // This key does not match the class name's suffix, so one root can supply more than one group.
    routes.put("m18erplsp", ARouter$$Group$$m18erplsp.class);
    // Put after the first entry; with distinct keys the order of the two puts does not change the
    // result.
    routes.put("m18erptrdg", ARouter$$Group$$m18erptrdg.class);
  }
}
