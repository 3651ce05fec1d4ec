/*
 * Registers the "discover" group's one route, a fragment route from /discover/fragment to
 * DiscoverFragment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.discover.DiscoverFragment;

import java.util.Map;

/**
 * Route table for the "discover" group.
 */
public class ARouter$$Group$$discover implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // FRAGMENT type makes ARouter return a DiscoverFragment instance rather than start an
    // activity.
    atlas.put("/discover/fragment", RouteMeta.build(RouteType.FRAGMENT, DiscoverFragment.class, "/discover/fragment", "discover", null, -1, Integer.MIN_VALUE));
  }
}
