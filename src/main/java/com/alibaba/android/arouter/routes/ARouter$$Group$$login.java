/*
 * Adds the "login" group's one route, /login/activity opening LoginsActivity, to the route map.
 * ARouter$$Root$$loginui maps "login" to this class, so it loads on the first use of a /login
 * path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.loginui.LoginsActivity;

import java.util.Map;

/**
 * Route table for the "login" group.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/activity", RouteMeta.build(RouteType.ACTIVITY, LoginsActivity.class, "/login/activity", "login", null, -1, Integer.MIN_VALUE));
  }
}
