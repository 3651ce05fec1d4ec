/*
 * Registers the "gift" group's one route: /gift/service resolves to IGiftServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.giftkit.IGiftServiceImpl;

import java.util.Map;

/**
 * Route table for the "gift" group.
 */
public class ARouter$$Group$$gift implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // PROVIDER type makes the path yield a service object instead of a page.
    atlas.put("/gift/service", RouteMeta.build(RouteType.PROVIDER, IGiftServiceImpl.class, "/gift/service", "gift", null, -1, Integer.MIN_VALUE));
  }
}
