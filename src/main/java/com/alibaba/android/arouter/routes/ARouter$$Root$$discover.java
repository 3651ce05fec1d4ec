/*
 * Maps two group names, "discover" and "match", to the group classes that fill their routes. Each
 * group class is loaded only when a path in that group is first requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the discover module: its route groups.
 */
public class ARouter$$Root$$discover implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("discover", ARouter$$Group$$discover.class);
    routes.put("match", ARouter$$Group$$match.class);
  }
}
