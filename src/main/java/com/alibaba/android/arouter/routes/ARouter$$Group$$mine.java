/*
 * Fills the map passed to loadInto with the four "mine" routes, two fragments and two activities.
 * Each entry's key, path argument and group agree, so "/mine/level/activity" sits under group
 * "mine".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.mineui.MineFragment;
import com.cb.mineui.MineReviewFragment;
import com.cb.mineui.activity.LevelActivity;
import com.cb.mineui.activity.TaskListActivity;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/mine/fragment", RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/mine/fragment", "mine", null, -1, Integer.MIN_VALUE));
    // The RouteType follows each target class: ACTIVITY for LevelActivity and TaskListActivity,
    // FRAGMENT for the two fragments.
    atlas.put("/mine/level/activity", RouteMeta.build(RouteType.ACTIVITY, LevelActivity.class, "/mine/level/activity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/review/fragment", RouteMeta.build(RouteType.FRAGMENT, MineReviewFragment.class, "/mine/review/fragment", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/task/activity", RouteMeta.build(RouteType.ACTIVITY, TaskListActivity.class, "/mine/task/activity", "mine", null, -1, Integer.MIN_VALUE));
  }
}
