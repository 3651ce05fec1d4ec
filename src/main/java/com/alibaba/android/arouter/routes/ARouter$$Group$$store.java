/*
 * Adds the five routes of the "store" group to the route map: two PROVIDER services and three
 * activity pages. ARouter$$Root$$storeui maps "store" to this class, so all five load together the
 * first time any /store path is used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cb.storeui.coin.DiamondsActivity;
import com.cb.storeui.pay.PaymentActivity;
import com.cb.storeui.serviceImpl.DialogServiceImpl;
import com.cb.storeui.serviceImpl.StoreServiceImpl;
import com.cb.storeui.vip.VipPurchaseActivity;

import java.util.Map;

/**
 * Route table for the "store" group.
 */
public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A new store route keeps the same form as these entries: the key equals the path argument,
    // the path begins with /store/, and the group argument is "store".
    atlas.put("/store/dialog/service", RouteMeta.build(RouteType.PROVIDER, DialogServiceImpl.class, "/store/dialog/service", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/diamonds/activity", RouteMeta.build(RouteType.ACTIVITY, DiamondsActivity.class, "/store/diamonds/activity", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/pay/activity", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/store/pay/activity", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/service", RouteMeta.build(RouteType.PROVIDER, StoreServiceImpl.class, "/store/service", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/vip/activity", RouteMeta.build(RouteType.ACTIVITY, VipPurchaseActivity.class, "/store/vip/activity", "store", null, -1, Integer.MIN_VALUE));
  }
}
