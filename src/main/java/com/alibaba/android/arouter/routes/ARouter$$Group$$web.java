/*
 * Adds the "web" group's one route, /web/activity opening WebActivity, to the route map.
 * ARouter$$Root$$web maps "web" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.web.WebActivity;

import java.util.Map;

/**
 * Route table for the "web" group.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/web/activity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/web/activity", "web", null, -1, Integer.MIN_VALUE));
  }
}
