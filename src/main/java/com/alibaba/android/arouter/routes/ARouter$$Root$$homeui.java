/*
 * Maps this module's three route groups, "feed", "home" and "sign", to their group classes. The
 * framework reads this table at start and loads a group class on its first use.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the homeui module: its route groups.
 */
public class ARouter$$Root$$homeui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("feed", ARouter$$Group$$feed.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("sign", ARouter$$Group$$sign.class);
  }
}
