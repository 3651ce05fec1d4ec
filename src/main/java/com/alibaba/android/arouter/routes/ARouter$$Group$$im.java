/*
 * Adds the four "im" routes to the map handed to loadInto: two activities and two fragments, each
 * stored under the same string it passes as its path, with group "im". Because Map.put replaces,
 * any key already in the map is overwritten.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.chat.ui.ChattingActivity;
import com.cb.chat.ui.ConversationReviewFragment;
import com.cb.chat.ui.MessageFragment;
import com.cb.chat.ui.PrivateMediaActivity;

import java.util.Map;

public class ARouter$$Group$$im implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The trailing null, -1 and Integer.MIN_VALUE are the same on all four entries here: no
    // parameter-type map, a priority of -1 and an extra value of Integer.MIN_VALUE.
    atlas.put("/im/chat/activity", RouteMeta.build(RouteType.ACTIVITY, ChattingActivity.class, "/im/chat/activity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/chat/fragment", RouteMeta.build(RouteType.FRAGMENT, MessageFragment.class, "/im/chat/fragment", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/chat/private/media/activity", RouteMeta.build(RouteType.ACTIVITY, PrivateMediaActivity.class, "/im/chat/private/media/activity", "im", null, -1, Integer.MIN_VALUE));
    atlas.put("/im/chat/review/fragment", RouteMeta.build(RouteType.FRAGMENT, ConversationReviewFragment.class, "/im/chat/review/fragment", "im", null, -1, Integer.MIN_VALUE));
  }
}
