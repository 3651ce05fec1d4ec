/*
 * Inflates or wraps the layout_chatting_bar view tree and keeps typed, final references to its
 * RelativeLayout root and twelve views beneath it. These are ImageViews, three RoundedImageViews,
 * two LinearLayouts, a LottieAnimationView and a TextView. Both inflate overloads finish by
 * calling bind, which can also bind a tree inflated elsewhere. bind resolves the twelve IDs
 * strictly in declaration order and throws on the first one that is absent. A returned binding
 * never holds a null view.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.chat.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds layout_chatting_bar.xml: btnBack, userAvatarImg, userAvatarImg1, selfAvatarImg, onlineStatusImg, onlineStatusImg1, centerInfoLayout, centerInfoLayout2, heartCurveView, intimateValueView, intimateValueTv, btnMore.
 */
public final class LayoutChattingBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * userAvatarImg, userAvatarImg1 and selfAvatarImg are all RoundedImageView from the makeramen
   * library, each bound to its own ID.
   */
  @NonNull
  public final RoundedImageView userAvatarImg;

  @NonNull
  public final RoundedImageView userAvatarImg1;

  @NonNull
  public final RoundedImageView selfAvatarImg;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final ImageView onlineStatusImg1;

  @NonNull
  public final LinearLayout centerInfoLayout;

  @NonNull
  public final LinearLayout centerInfoLayout2;

  @NonNull
  public final ImageView heartCurveView;

  /**
   * LottieAnimationView is from the Airbnb Lottie library. The view at intimate_value_view must be
   * that type, or bind throws a ClassCastException.
   */
  @NonNull
  public final LottieAnimationView intimateValueView;

  @NonNull
  public final TextView intimateValueTv;

  @NonNull
  public final ImageView btnMore;

  /**
   * Takes the twelve children in the same order bind resolves them. Adding a view means changing
   * the field, this constructor and bind together.
   */
  private LayoutChattingBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack, @NonNull RoundedImageView userAvatarImg, @NonNull RoundedImageView userAvatarImg1, @NonNull RoundedImageView selfAvatarImg, @NonNull ImageView onlineStatusImg, @NonNull ImageView onlineStatusImg1, @NonNull LinearLayout centerInfoLayout, @NonNull LinearLayout centerInfoLayout2, @NonNull ImageView heartCurveView, @NonNull LottieAnimationView intimateValueView, @NonNull TextView intimateValueTv, @NonNull ImageView btnMore) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.userAvatarImg = userAvatarImg;
    this.userAvatarImg1 = userAvatarImg1;
    this.selfAvatarImg = selfAvatarImg;
    this.onlineStatusImg = onlineStatusImg;
    this.onlineStatusImg1 = onlineStatusImg1;
    this.centerInfoLayout = centerInfoLayout;
    this.centerInfoLayout2 = centerInfoLayout2;
    this.heartCurveView = heartCurveView;
    this.intimateValueView = intimateValueView;
    this.intimateValueTv = intimateValueTv;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, typed narrower than the ViewBinding interface requires, so
    // callers get RelativeLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutChattingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChattingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only so the inflater can create layout params for the root. The
    // root is never attached here; that happens below.
    View root = inflater.inflate(R.layout.layout_chatting_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChattingBarBinding bind(@NonNull View rootView) {
    int id;
    // The block runs twelve lookups. Any null result breaks out with id left on the failing ID,
    // skipping the remaining lookups.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.user_avatar_img;
      RoundedImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      // user_avatar_img1 is a separate ID from user_avatar_img. A layout that defines only one of
      // them fails at whichever is missing.
      id = R.id.user_avatar_img1;
      RoundedImageView userAvatarImg1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg1 == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      RoundedImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.online_status_img;
      ImageView onlineStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg == null) {
        break missingId;
      }

      id = R.id.online_status_img1;
      ImageView onlineStatusImg1 = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg1 == null) {
        break missingId;
      }

      id = R.id.center_info_layout;
      LinearLayout centerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout == null) {
        break missingId;
      }

      id = R.id.center_info_layout2;
      LinearLayout centerInfoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout2 == null) {
        break missingId;
      }

      id = R.id.heart_curve_view;
      ImageView heartCurveView = ViewBindings.findChildViewById(rootView, id);
      if (heartCurveView == null) {
        break missingId;
      }

      id = R.id.intimate_value_view;
      LottieAnimationView intimateValueView = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueView == null) {
        break missingId;
      }

      id = R.id.intimate_value_tv;
      TextView intimateValueTv = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueTv == null) {
        break missingId;
      }

      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The cast then requires the tree's root to
      // be a RelativeLayout.
      return new LayoutChattingBarBinding((RelativeLayout) rootView, btnBack, userAvatarImg, userAvatarImg1, selfAvatarImg, onlineStatusImg, onlineStatusImg1, centerInfoLayout, centerInfoLayout2, heartCurveView, intimateValueView, intimateValueTv, btnMore);
    }
    // Converts the failing ID into its full resource name, so the exception names, say,
    // id/btn_more when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
