/*
 * Adds the "program" group's one route to the route map. /program/service names
 * IProgramServiceImpl as a PROVIDER, so a lookup of that path yields a service object instead of
 * opening a page.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.programkit.IProgramServiceImpl;

import java.util.Map;

/**
 * Route table for the "program" group.
 */
public class ARouter$$Group$$program implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/program/service", RouteMeta.build(RouteType.PROVIDER, IProgramServiceImpl.class, "/program/service", "program", null, -1, Integer.MIN_VALUE));
  }
}
