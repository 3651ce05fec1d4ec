/*
 * Adds the "sign" group's one route, /sign/service backed by SignServiceImpl as a PROVIDER, to the
 * route map. ARouter$$Root$$homeui maps "sign" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.homeui.serviceImpl.SignServiceImpl;

import java.util.Map;

/**
 * Route table for the "sign" group.
 */
public class ARouter$$Group$$sign implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/sign/service", RouteMeta.build(RouteType.PROVIDER, SignServiceImpl.class, "/sign/service", "sign", null, -1, Integer.MIN_VALUE));
  }
}
