/*
 * Fills the route map passed to loadInto with the "feed" group: one fragment route and one
 * provider route, each keyed by its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.homeui.FeedParentFragment;
import com.cb.homeui.serviceImpl.HomeProivderImpl;

import java.util.Map;

public class ARouter$$Group$$feed implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/feed/fragment", RouteMeta.build(RouteType.FRAGMENT, FeedParentFragment.class, "/feed/fragment", "feed", null, -1, Integer.MIN_VALUE));
    // PROVIDER marks HomeProivderImpl as a service, while the route above is typed FRAGMENT.
    atlas.put("/feed/service", RouteMeta.build(RouteType.PROVIDER, HomeProivderImpl.class, "/feed/service", "feed", null, -1, Integer.MIN_VALUE));
  }
}
