/*
 * Binds the fragment_mine_review layout to typed, non-null view references. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by ID in a fixed
 * order, stops at the first one not found and throws with that ID's resource name. Only when all
 * are present does it call the private constructor. The resulting object holds nothing but these
 * references, set once in the constructor, and getRoot returns the ShapeFrameLayout at the
 * layout's top.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mineui.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds one final reference per child that bind requires, plus the root; instances come only from
 * bind, so every field is non-null once built.
 */
public final class FragmentMineReviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract while
   * returning the concrete ShapeFrameLayout type.
   */
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final ImageView ivAbout;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivCustomer;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llDiamondLayout;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llVipLayout;

  @NonNull
  public final ConstraintLayout mineUserInfoLayout;

  @NonNull
  public final ShapeRelativeLayout rlAbout;

  @NonNull
  public final ShapeRelativeLayout rlAccountInfo;

  @NonNull
  public final RelativeLayout rlCoin;

  @NonNull
  public final ShapeRelativeLayout rlCustomerService;

  /**
   * Typed ImageView despite the rl prefix, because bind looks up R.id.rl_my_card as an ImageView;
   * callers get an image view here, not a layout.
   */
  @NonNull
  public final ImageView rlMyCard;

  /**
   * Likewise an ImageView: R.id.rl_my_share is looked up with that type in bind.
   */
  @NonNull
  public final ImageView rlMyShare;

  @NonNull
  public final ShapeRelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RelativeLayout rlVip2;

  @NonNull
  public final TextView tvCoinStore;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDiamondsVip;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private so the only way to get an instance is through bind, which has already checked each
   * argument against null; the constructor itself does no checks.
   */
  private FragmentMineReviewBinding(@NonNull ShapeFrameLayout rootView, @NonNull ImageView ivAbout,
      @NonNull ImageView ivAccount, @NonNull ImageView ivCustomer, @NonNull ImageView ivSetting,
      @NonNull RoundedImageView ivUserAvatar, @NonNull LinearLayout llDiamondLayout,
      @NonNull LinearLayout llName, @NonNull LinearLayout llVipLayout,
      @NonNull ConstraintLayout mineUserInfoLayout, @NonNull ShapeRelativeLayout rlAbout,
      @NonNull ShapeRelativeLayout rlAccountInfo, @NonNull RelativeLayout rlCoin,
      @NonNull ShapeRelativeLayout rlCustomerService, @NonNull ImageView rlMyCard,
      @NonNull ImageView rlMyShare, @NonNull ShapeRelativeLayout rlSetting,
      @NonNull RelativeLayout rlUserInfo, @NonNull RelativeLayout rlVip2,
      @NonNull TextView tvCoinStore, @NonNull TextView tvCoins, @NonNull TextView tvDate,
      @NonNull TextView tvDiamondsVip, @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAbout = ivAbout;
    this.ivAccount = ivAccount;
    this.ivCustomer = ivCustomer;
    this.ivSetting = ivSetting;
    this.ivUserAvatar = ivUserAvatar;
    this.llDiamondLayout = llDiamondLayout;
    this.llName = llName;
    this.llVipLayout = llVipLayout;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.rlAbout = rlAbout;
    this.rlAccountInfo = rlAccountInfo;
    this.rlCoin = rlCoin;
    this.rlCustomerService = rlCustomerService;
    this.rlMyCard = rlMyCard;
    this.rlMyShare = rlMyShare;
    this.rlSetting = rlSetting;
    this.rlUserInfo = rlUserInfo;
    this.rlVip2 = rlVip2;
    this.tvCoinStore = tvCoinStore;
    this.tvCoins = tvCoins;
    this.tvDate = tvDate;
    this.tvDiamondsVip = tvDiamondsVip;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  /**
   * Overrides the ViewBinding method with a narrower return type, so callers can use
   * ShapeFrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root gets no layout params from a parent and is not
   * attached, so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentMineReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent. Passing parent still lets the inflater build layout params for that root. If the
    // inflater attached the view itself, it would return parent, and bind would run against parent
    // and fail its ShapeFrameLayout cast.
    View root = inflater.inflate(R.layout.fragment_mine_review, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; with
    // the flag false the view is returned unattached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top view and a ShapeFrameLayout, because it is cast at the end;
   * lookups search its descendants through ViewBindings.findChildViewById. Each result's type
   * comes from the local variable it is assigned to. A view with the right ID but a different
   * class therefore fails with a ClassCastException, not the missing-view exception.
   */
  @NonNull
  public static FragmentMineReviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // IDs are checked in this order, so when several views are absent the exception names only
      // the first. For example, with iv_account and tv_date both gone, the message reports
      // iv_account.
      id = R.id.iv_about;
      ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivAbout == null) {
        break missingId;
      }

      id = R.id.iv_account;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.iv_customer;
      ImageView ivCustomer = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomer == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ll_diamond_layout;
      LinearLayout llDiamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondLayout == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.ll_vip_layout;
      LinearLayout llVipLayout = ViewBindings.findChildViewById(rootView, id);
      if (llVipLayout == null) {
        break missingId;
      }

      id = R.id.mine_user_info_layout;
      ConstraintLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
        break missingId;
      }

      id = R.id.rl_about;
      ShapeRelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_account_info;
      ShapeRelativeLayout rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountInfo == null) {
        break missingId;
      }

      id = R.id.rl_coin;
      RelativeLayout rlCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlCoin == null) {
        break missingId;
      }

      id = R.id.rl_customer_service;
      ShapeRelativeLayout rlCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomerService == null) {
        break missingId;
      }

      id = R.id.rl_my_card;
      ImageView rlMyCard = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCard == null) {
        break missingId;
      }

      id = R.id.rl_my_share;
      ImageView rlMyShare = ViewBindings.findChildViewById(rootView, id);
      if (rlMyShare == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      ShapeRelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.rl_vip_2;
      RelativeLayout rlVip2 = ViewBindings.findChildViewById(rootView, id);
      if (rlVip2 == null) {
        break missingId;
      }

      id = R.id.tvCoinStore;
      TextView tvCoinStore = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinStore == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_vip;
      TextView tvDiamondsVip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsVip == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null; the cast throws ClassCastException if
      // the view passed to bind is not a ShapeFrameLayout.
      return new FragmentMineReviewBinding((ShapeFrameLayout) rootView, ivAbout, ivAccount,
          ivCustomer, ivSetting, ivUserAvatar, llDiamondLayout, llName, llVipLayout,
          mineUserInfoLayout, rlAbout, rlAccountInfo, rlCoin, rlCustomerService, rlMyCard, rlMyShare,
          rlSetting, rlUserInfo, rlVip2, tvCoinStore, tvCoins, tvDate, tvDiamondsVip, tvUserId,
          tvUserName);
    }
    // id still holds the ID of the lookup that failed, because each step assigns id before
    // searching. getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is bound on this path, so no partly filled binding can reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
