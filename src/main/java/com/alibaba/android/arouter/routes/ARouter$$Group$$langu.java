/*
 * Adds the "langu" group's one route, /langu/fav/activity opening FavLanguageActivity, to the
 * route map. ARouter$$Root$$mineui maps "langu" to this class, so it loads the first time such a
 * path is used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.mineui.activity.FavLanguageActivity;

import java.util.Map;

/**
 * Route table for the "langu" group.
 */
public class ARouter$$Group$$langu implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/langu/fav/activity", RouteMeta.build(RouteType.ACTIVITY, FavLanguageActivity.class, "/langu/fav/activity", "langu", null, -1, Integer.MIN_VALUE));
  }
}
