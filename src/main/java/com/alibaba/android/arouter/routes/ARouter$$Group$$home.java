/*
 * Adds the "home" group's one route, /home/anchor/activity opening AnchorProfileActivity, to the
 * route map. ARouter$$Root$$homeui maps "home" to this class, so it loads the first time such a
 * path is used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.homeui.anchor.AnchorProfileActivity;

import java.util.Map;

/**
 * Route table for the "home" group.
 */
public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/home/anchor/activity", RouteMeta.build(RouteType.ACTIVITY, AnchorProfileActivity.class, "/home/anchor/activity", "home", null, -1, Integer.MIN_VALUE));
  }
}
