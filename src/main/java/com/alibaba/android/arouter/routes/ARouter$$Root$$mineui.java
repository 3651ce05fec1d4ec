/*
 * Maps this module's five route groups, "mine", "black", "langu", "ugc" and "account", to their
 * group classes. A group class runs only when a route of that group is first looked up.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root table of the mineui module: its route groups.
 */
public class ARouter$$Root$$mineui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("black", ARouter$$Group$$black.class);
    routes.put("langu", ARouter$$Group$$langu.class);
    routes.put("ugc", ARouter$$Group$$ugc.class);
    routes.put("account", ARouter$$Group$$account.class);
  }
}
