/*
 * Binds the anchor header layout, whose views are inflated straight into a caller-supplied parent,
 * and hands back typed references to eleven of them. inflate adds the layout's content to the
 * parent and then runs bind on that parent, so the parent itself becomes the binding root and
 * every lookup searches beneath it. bind checks each ID in a fixed order and throws on the first
 * one it cannot find, so an instance exists only when all eleven views are present.
 */
package com.cb.homeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.homeui.R;

public final class AnchorHeaderLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view and inflate passes the caller's parent, so
   * no narrower root type is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView activeTimeTv;

  @NonNull
  public final TextView followCountTv;

  @NonNull
  public final LinearLayout headInfoLayout;

  @NonNull
  public final ImageView navbarBackBtn;

  @NonNull
  public final ImageView navbarGiftImg;

  @NonNull
  public final ConstraintLayout navbarLayout;

  @NonNull
  public final ImageView navbarLikeImg;

  @NonNull
  public final TextView navbarNameTv;

  @NonNull
  public final ImageButton navbarReportBtn;

  /**
   * Found as a descendant like the other views; it is not the binding root, which stays the parent
   * or view passed to bind.
   */
  @NonNull
  public final FrameLayout navbarRootLayout;

  @NonNull
  public final TextView postCountTv;

  private AnchorHeaderLayoutBinding(@NonNull View rootView, @NonNull TextView activeTimeTv,
      @NonNull TextView followCountTv, @NonNull LinearLayout headInfoLayout,
      @NonNull ImageView navbarBackBtn, @NonNull ImageView navbarGiftImg,
      @NonNull ConstraintLayout navbarLayout, @NonNull ImageView navbarLikeImg,
      @NonNull TextView navbarNameTv, @NonNull ImageButton navbarReportBtn,
      @NonNull FrameLayout navbarRootLayout, @NonNull TextView postCountTv) {
    this.rootView = rootView;
    this.activeTimeTv = activeTimeTv;
    this.followCountTv = followCountTv;
    this.headInfoLayout = headInfoLayout;
    this.navbarBackBtn = navbarBackBtn;
    this.navbarGiftImg = navbarGiftImg;
    this.navbarLayout = navbarLayout;
    this.navbarLikeImg = navbarLikeImg;
    this.navbarNameTv = navbarNameTv;
    this.navbarReportBtn = navbarReportBtn;
    this.navbarRootLayout = navbarRootLayout;
    this.postCountTv = postCountTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the content is always placed into an existing
   * container.
   */
  @NonNull
  public static AnchorHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this explicit check still turns a null parent into
    // a NullPointerException with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated content to that
    // parent, so no separate addView is needed and the returned view is ignored.
    inflater.inflate(R.layout.anchor_header_layout, parent);
    // Binding against the parent means getRoot returns the caller's container. For example,
    // inflating into a FrameLayout yields a binding whose root is that same FrameLayout.
    return bind(parent);
  }

  @NonNull
  public static AnchorHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.active_time_tv;
      TextView activeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (activeTimeTv == null) {
        break missingId;
      }

      id = R.id.follow_count_tv;
      TextView followCountTv = ViewBindings.findChildViewById(rootView, id);
      if (followCountTv == null) {
        break missingId;
      }

      id = R.id.head_info_layout;
      LinearLayout headInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (headInfoLayout == null) {
        break missingId;
      }

      id = R.id.navbar_back_btn;
      ImageView navbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (navbarBackBtn == null) {
        break missingId;
      }

      id = R.id.navbar_gift_img;
      ImageView navbarGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (navbarGiftImg == null) {
        break missingId;
      }

      id = R.id.navbar_layout;
      ConstraintLayout navbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navbarLayout == null) {
        break missingId;
      }

      id = R.id.navbar_like_img;
      ImageView navbarLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (navbarLikeImg == null) {
        break missingId;
      }

      id = R.id.navbar_name_tv;
      TextView navbarNameTv = ViewBindings.findChildViewById(rootView, id);
      if (navbarNameTv == null) {
        break missingId;
      }

      id = R.id.navbar_report_btn;
      ImageButton navbarReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (navbarReportBtn == null) {
        break missingId;
      }

      id = R.id.navbar_root_layout;
      FrameLayout navbarRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (navbarRootLayout == null) {
        break missingId;
      }

      id = R.id.post_count_tv;
      TextView postCountTv = ViewBindings.findChildViewById(rootView, id);
      if (postCountTv == null) {
        break missingId;
      }

      // The root is stored as given, with no cast, so any view whose descendants carry all eleven
      // IDs can be bound.
      return new AnchorHeaderLayoutBinding(rootView, activeTimeTv, followCountTv, headInfoLayout,
          navbarBackBtn, navbarGiftImg, navbarLayout, navbarLikeImg, navbarNameTv, navbarReportBtn,
          navbarRootLayout, postCountTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
