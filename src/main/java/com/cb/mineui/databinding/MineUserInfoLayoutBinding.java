/*
 * Binds the seven views of a user-info layout (a login text view, an edit icon, a rounded avatar,
 * a VIP state icon, a container layout and two text views) into final fields. It follows the same
 * protocol as the feature-list binding: bind looks each view up in a fixed order and throws on the
 * first one missing, and inflate adds the layout to a parent and then binds against that parent.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mineui.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MineUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Every public field below is non-null once an instance exists, because bind returns only after
   * all seven lookups succeed.
   */
  @NonNull
  public final TextView btnSocialLogin;

  @NonNull
  public final ImageView ivEditUser;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final AppCompatImageView ivVipState;

  @NonNull
  public final RelativeLayout mineUserInfoLayout;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private MineUserInfoLayoutBinding(@NonNull View rootView, @NonNull TextView btnSocialLogin,
      @NonNull ImageView ivEditUser, @NonNull RoundedImageView ivUserAvatar,
      @NonNull AppCompatImageView ivVipState, @NonNull RelativeLayout mineUserInfoLayout,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnSocialLogin = btnSocialLogin;
    this.ivEditUser = ivEditUser;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVipState = ivVipState;
    this.mineUserInfoLayout = mineUserInfoLayout;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineUserInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the throw after this block; id still holds the value of the lookup that
    // failed.
    missingId: {
      // If btn_social_login is absent, no further ids are searched and the message names
      // btn_social_login.
      id = R.id.btn_social_login;
      TextView btnSocialLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialLogin == null) {
        break missingId;
      }

      id = R.id.iv_edit_user;
      ImageView ivEditUser = ViewBindings.findChildViewById(rootView, id);
      if (ivEditUser == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_state;
      AppCompatImageView ivVipState = ViewBindings.findChildViewById(rootView, id);
      if (ivVipState == null) {
        break missingId;
      }

      // The container is looked up as a descendant of rootView like the other views; when the
      // binding comes from inflate, that root is the caller's parent.
      id = R.id.mine_user_info_layout;
      RelativeLayout mineUserInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mineUserInfoLayout == null) {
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

      return new MineUserInfoLayoutBinding(rootView, btnSocialLogin, ivEditUser, ivUserAvatar,
          ivVipState, mineUserInfoLayout, tvUserId, tvUserName);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MineUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached under parent, so getRoot on the result returns parent
    // itself.
    inflater.inflate(R.layout.mine_user_info_layout, parent);
    return bind(parent);
  }
}
