/*
 * Binds the make-call screen layout to typed references for its eighteen views: the root plus
 * seventeen children with ids. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up every required child by id and passes them all to the private constructor,
 * so a returned binding never has a null field. If a child is missing, bind throws instead of
 * returning a partial binding. The layout's root view must be a ConstraintLayout, because bind
 * casts it to that type.
 */
package com.cb.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.videocall.R;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds only view references found once at bind time; callers read the public fields instead of
 * calling findViewById again.
 */
public final class LayoutMakeCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCountry;

  @NonNull
  public final ImageView ivMini;

  @NonNull
  public final RoundedImageView ivRemoteAvatar;

  @NonNull
  public final LinearLayout layoutCallAnswerOpt;

  @NonNull
  public final RelativeLayout layoutVideoCallanswerRoot;

  @NonNull
  public final LinearLayout llDecline;

  @NonNull
  public final LinearLayout llPickUp;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final LottieAnimationView lottiePickup;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView lottieViewAvatar;

  @NonNull
  public final AppCompatImageView remoteImg;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final ShapeTextView tvRemoteAge;

  @NonNull
  public final TextView tvRemoteName;

  @NonNull
  public final TextView tvWating;

  /**
   * Private so that bind, which has already checked every view for null, is the only way to create
   * an instance.
   */
  private LayoutMakeCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCountry, @NonNull ImageView ivMini,
      @NonNull RoundedImageView ivRemoteAvatar, @NonNull LinearLayout layoutCallAnswerOpt,
      @NonNull RelativeLayout layoutVideoCallanswerRoot, @NonNull LinearLayout llDecline,
      @NonNull LinearLayout llPickUp, @NonNull LinearLayout llUserName,
      @NonNull LottieAnimationView lottiePickup, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView lottieViewAvatar, @NonNull AppCompatImageView remoteImg,
      @NonNull TextView tvCountDown, @NonNull TextView tvCountryName,
      @NonNull ShapeTextView tvRemoteAge, @NonNull TextView tvRemoteName,
      @NonNull TextView tvWating) {
    this.rootView = rootView;
    this.ivCountry = ivCountry;
    this.ivMini = ivMini;
    this.ivRemoteAvatar = ivRemoteAvatar;
    this.layoutCallAnswerOpt = layoutCallAnswerOpt;
    this.layoutVideoCallanswerRoot = layoutVideoCallanswerRoot;
    this.llDecline = llDecline;
    this.llPickUp = llPickUp;
    this.llUserName = llUserName;
    this.lottiePickup = lottiePickup;
    this.lottieView = lottieView;
    this.lottieViewAvatar = lottieViewAvatar;
    this.remoteImg = remoteImg;
    this.tvCountDown = tvCountDown;
    this.tvCountryName = tvCountryName;
    this.tvRemoteAge = tvRemoteAge;
    this.tvRemoteName = tvRemoteName;
    this.tvWating = tvWating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMakeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params from the XML are not matched to any container;
    // callers that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMakeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because attaching here would make
    // inflate return the parent rather than the layout's root; the parent is still passed so that
    // the root gets layout params of the right type.
    View root = inflater.inflate(R.layout.layout_make_call, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMakeCallBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // A labeled block: each break skips the return below and falls through to the throw, with id
    // still holding the lookup that failed. For example, if lottie_pickup is absent, the first
    // eight lookups succeed and the error names lottie_pickup.
    missingId: {
      id = R.id.iv_country;
      // Searches rootView's descendants, not only its direct children, and returns null when no
      // view has the id.
      RoundedImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.ivMini;
      ImageView ivMini = ViewBindings.findChildViewById(rootView, id);
      if (ivMini == null) {
        break missingId;
      }

      id = R.id.iv_remote_avatar;
      RoundedImageView ivRemoteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteAvatar == null) {
        break missingId;
      }

      id = R.id.layout_call_answer_opt;
      LinearLayout layoutCallAnswerOpt = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallAnswerOpt == null) {
        break missingId;
      }

      id = R.id.layout_video_callanswer_root;
      RelativeLayout layoutVideoCallanswerRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoCallanswerRoot == null) {
        break missingId;
      }

      id = R.id.ll_decline;
      LinearLayout llDecline = ViewBindings.findChildViewById(rootView, id);
      if (llDecline == null) {
        break missingId;
      }

      id = R.id.ll_pick_up;
      LinearLayout llPickUp = ViewBindings.findChildViewById(rootView, id);
      if (llPickUp == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.lottie_pickup;
      LottieAnimationView lottiePickup = ViewBindings.findChildViewById(rootView, id);
      if (lottiePickup == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.lottieView_avatar;
      LottieAnimationView lottieViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewAvatar == null) {
        break missingId;
      }

      id = R.id.remote_img;
      AppCompatImageView remoteImg = ViewBindings.findChildViewById(rootView, id);
      if (remoteImg == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_remote_age;
      ShapeTextView tvRemoteAge = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteAge == null) {
        break missingId;
      }

      id = R.id.tv_remote_name;
      TextView tvRemoteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteName == null) {
        break missingId;
      }

      id = R.id.tvWating;
      TextView tvWating = ViewBindings.findChildViewById(rootView, id);
      if (tvWating == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutMakeCallBinding((ConstraintLayout) rootView, ivCountry, ivMini,
          ivRemoteAvatar, layoutCallAnswerOpt, layoutVideoCallanswerRoot, llDecline, llPickUp,
          llUserName, lottiePickup, lottieView, lottieViewAvatar, remoteImg, tvCountDown,
          tvCountryName, tvRemoteAge, tvRemoteName, tvWating);
    }
    // Gives the full resource name in package:type/entry form, which is clearer in the error than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
