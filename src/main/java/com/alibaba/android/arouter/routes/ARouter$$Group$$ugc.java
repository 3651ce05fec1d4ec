/*
 * Adds the two activity routes of the "ugc" group, EditProfileActivity and ProfileActivity, to the
 * route map. ARouter$$Root$$mineui maps "ugc" to this class, so both routes load on the first use
 * of either path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.mineui.activity.EditProfileActivity;
import com.cb.mineui.activity.ProfileActivity;

import java.util.Map;

/**
 * Route table for the "ugc" group.
 */
public class ARouter$$Group$$ugc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ugc/editprofile/activity", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/ugc/editprofile/activity", "ugc", null, -1, Integer.MIN_VALUE));
    atlas.put("/ugc/profile/activity", RouteMeta.build(RouteType.ACTIVITY, ProfileActivity.class, "/ugc/profile/activity", "ugc", null, -1, Integer.MIN_VALUE));

  }
}
