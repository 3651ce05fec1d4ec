/*
 * Adds the single "black" group route, sending /black/list/activity to BlackListActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.mineui.activity.BlackListActivity;

import java.util.Map;

/**
 * Route table for the "black" group.
 */
public class ARouter$$Group$$black implements IRouteGroup {
  /**
   * Map.put replaces any earlier entry stored under the same path.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group argument must equal the path's first segment "black" for ARouter to find this
    // table.
    atlas.put("/black/list/activity", RouteMeta.build(RouteType.ACTIVITY, BlackListActivity.class, "/black/list/activity", "black", null, -1, Integer.MIN_VALUE));
  }
}
