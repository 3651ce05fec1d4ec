/*
 * Registers the "match" group by putting RouteMeta entries into the map given to loadInto: two
 * activity routes, one fragment route and one provider route. Classes from different packages
 * share this group because the group follows the first path segment, not the package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.discover.MatchActivity;
import com.cb.discover.MatchSearchingActivity;
import com.cb.discover.serviceImpl.ConstellationServiceImp;
import com.cb.matching.MatchReviewFragment;

import java.util.Map;

public class ARouter$$Group$$match implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/match/activity", RouteMeta.build(RouteType.ACTIVITY, MatchActivity.class, "/match/activity", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/review/fragment", RouteMeta.build(RouteType.FRAGMENT, MatchReviewFragment.class, "/match/review/fragment", "match", null, -1, Integer.MIN_VALUE));
    atlas.put("/match/searching/activity", RouteMeta.build(RouteType.ACTIVITY, MatchSearchingActivity.class, "/match/searching/activity", "match", null, -1, Integer.MIN_VALUE));
    // ConstellationServiceImp is entered as a PROVIDER, so this path names a service rather than a
    // screen.
    atlas.put("/match/service", RouteMeta.build(RouteType.PROVIDER, ConstellationServiceImp.class, "/match/service", "match", null, -1, Integer.MIN_VALUE));
  }
}
