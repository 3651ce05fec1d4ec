/*
 * Binds a fixed set of eighteen child views (nine image views, one shape layout, six relative
 * layouts, two text views and one shape view) from an inflated feature-list layout so callers can
 * use them without repeated id lookups. Callers get an instance either from bind, given a view
 * that already holds the layout, or from inflate, which adds the layout to a parent and then binds
 * against that parent. bind resolves every child in a fixed order and builds the object only when
 * all are found; otherwise it throws and names the first id it could not find. Instances hold no
 * state beyond these final references.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mineui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public final class MineFeaturesListLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; when the binding comes from inflate this is
   * the caller's parent ViewGroup, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field below is a descendant resolved by bind under its layout id; bind builds no
   * instance unless every lookup succeeds, so none of these fields is ever null.
   */
  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivEnter1;

  @NonNull
  public final ImageView ivEnter2;

  @NonNull
  public final ImageView ivEnter3;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final ShapeLinearLayout llCenterFeature;

  @NonNull
  public final RelativeLayout rlAccountInfo;

  @NonNull
  public final RelativeLayout rlCustomerService;

  @NonNull
  public final RelativeLayout rlInvite;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlTask;

  @NonNull
  public final TextView tvInviteIncome;

  @NonNull
  public final TextView tvPhoneNum;

  @NonNull
  public final ShapeView tvRedDot;

  /**
   * Private so that bind, which has checked every argument for null, is the only way to create an
   * instance.
   */
  private MineFeaturesListLayoutBinding(@NonNull View rootView, @NonNull ImageView ivAccount,
      @NonNull ImageView ivCustomer, @NonNull ImageView ivEnter1, @NonNull ImageView ivEnter2,
      @NonNull ImageView ivEnter3, @NonNull ImageView ivInvite, @NonNull ImageView ivPhone,
      @NonNull ImageView ivSetting, @NonNull ImageView ivTask,
      @NonNull ShapeLinearLayout llCenterFeature, @NonNull RelativeLayout rlAccountInfo,
      @NonNull RelativeLayout rlCustomerService, @NonNull RelativeLayout rlInvite,
      @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlSetting,
      @NonNull RelativeLayout rlTask, @NonNull TextView tvInviteIncome,
      @NonNull TextView tvPhoneNum, @NonNull ShapeView tvRedDot) {
    this.rootView = rootView;
    this.ivAccount = ivAccount;
    this.ivCustomer = ivCustomer;
    this.ivEnter1 = ivEnter1;
    this.ivEnter2 = ivEnter2;
    this.ivEnter3 = ivEnter3;
    this.ivInvite = ivInvite;
    this.ivPhone = ivPhone;
    this.ivSetting = ivSetting;
    this.ivTask = ivTask;
    this.llCenterFeature = llCenterFeature;
    this.rlAccountInfo = rlAccountInfo;
    this.rlCustomerService = rlCustomerService;
    this.rlInvite = rlInvite;
    this.rlPhone = rlPhone;
    this.rlSetting = rlSetting;
    this.rlTask = rlTask;
    this.tvInviteIncome = tvInviteIncome;
    this.tvPhoneNum = tvPhoneNum;
    this.tvRedDot = tvRedDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFeaturesListLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup most recently tried, so after a break it identifies the view that
    // failed and can be named in the error.
    int id;
    // A break from this labeled block skips the return and lands on the throw below; the only
    // normal exit is the return at its end.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if iv_account is
      // found but iv_customer is not, id is left at R.id.iv_customer and the later ids are never
      // searched.
      id = R.id.iv_account;
      // The generic result is cast to the declared type at this assignment, so a view with this id
      // but a different class fails with a ClassCastException, not with the missing-view error.
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.ivEnter1;
      ImageView ivEnter1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter1 == null) {
        break missingId;
      }

      id = R.id.ivEnter2;
      ImageView ivEnter2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter2 == null) {
        break missingId;
      }

      id = R.id.ivEnter3;
      ImageView ivEnter3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnter3 == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.llCenterFeature;
      ShapeLinearLayout llCenterFeature = ViewBindings.findChildViewById(rootView, id);
      if (llCenterFeature == null) {
        break missingId;
      }

      id = R.id.rl_account_info;
      RelativeLayout rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInfo == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      RelativeLayout rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      RelativeLayout rlInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.rl_phone;
      RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_task;
      RelativeLayout rlTask = ViewBindings.findChildViewById(rootView, id);
      if (rlTask == null) {
        break missingId;
      }

      id = R.id.tvInviteIncome;
      TextView tvInviteIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteIncome == null) {
        break missingId;
      }

      id = R.id.tvPhoneNum;
      TextView tvPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      id = R.id.tvRedDot;
      ShapeView tvRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tvRedDot == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views; the arguments follow the
      // constructor's parameter order.
      return new MineFeaturesListLayoutBinding(rootView, ivAccount, ivCustomer, ivEnter1, ivEnter2,
          ivEnter3, ivInvite, ivPhone, ivSetting, ivTask, llCenterFeature, rlAccountInfo,
          rlCustomerService, rlInvite, rlPhone, rlSetting, rlTask, tvInviteIncome, tvPhoneNum,
          tvRedDot);
    }
    // The error names the id in the resource-name form package:type/entry, for example the entry
    // iv_customer from the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MineFeaturesListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a clear message
    // rather than failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so their ids become
    // reachable by searching from parent.
    inflater.inflate(R.layout.mine_features_list_layout, parent);
    // Binding against parent makes getRoot return the caller's parent, and the lookups may also
    // match same-id views that were already under it.
    return bind(parent);
  }
}
