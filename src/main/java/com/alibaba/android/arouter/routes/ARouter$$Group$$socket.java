/*
 * Adds the "socket" group's one route, /socket/service backed by SocketServiceImpl as a PROVIDER,
 * to the route map. ARouter$$Root$$websocket maps "socket" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.websocket.SocketServiceImpl;

import java.util.Map;

/**
 * Route table for the "socket" group.
 */
public class ARouter$$Group$$socket implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/socket/service", RouteMeta.build(RouteType.PROVIDER, SocketServiceImpl.class, "/socket/service", "socket", null, -1, Integer.MIN_VALUE));
  }
}
