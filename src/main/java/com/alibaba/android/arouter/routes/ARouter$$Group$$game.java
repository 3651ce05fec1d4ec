/*
 * Fills the "game" group with two activity routes: /game/activity opens GameActivity and
 * /game/web/activity opens GameNewWebActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.gamekit.GameActivity;
import com.cb.gamekit.GameNewWebActivity;

import java.util.Map;

/**
 * Route table for the "game" group.
 */
public class ARouter$$Group$$game implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both paths share the "game" group, so they are loaded together into the same map.
    atlas.put("/game/activity", RouteMeta.build(RouteType.ACTIVITY, GameActivity.class, "/game/activity", "game", null, -1, Integer.MIN_VALUE));
    // A distinct key is needed; reusing /game/activity would overwrite the first entry.
    atlas.put("/game/web/activity", RouteMeta.build(RouteType.ACTIVITY, GameNewWebActivity.class, "/game/web/activity", "game", null, -1, Integer.MIN_VALUE));
  }
}
