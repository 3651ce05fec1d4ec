/*
 * Binds the match-success dialog: close and call images, two rounded avatars, text views including
 * two text buttons, a call sub-layout and a "next" row. `inflate` builds
 * `R.layout.dialog_match_success` and always ends in `bind`. `bind` must resolve all eleven
 * children by ID before the private constructor runs. The first missing ID aborts binding with a
 * `NullPointerException` that names it, and a view of the wrong type fails its typed assignment
 * with a `ClassCastException`.
 */
package com.cb.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.discover.R;
import com.makeramen.roundedimageview.RoundedImageView;

/** Holds the views of dialog_match_success. */
public final class DialogMatchSuccessBinding implements ViewBinding {
  /**
   * Distinct from `callLayout`: this is the dialog's top view, returned by `getRoot` and obtained
   * by casting the root passed to `bind`.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RoundedImageView otherAvatarImg;

  @NonNull
  public final RoundedImageView selfAvatarImg;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final ConstraintLayout callLayout;

  @NonNull
  public final ImageView handUpBtn;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final TextView callHerBtn;

  @NonNull
  public final TextView hiBtn;

  @NonNull
  public final LinearLayout llNext;

  private DialogMatchSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn, @NonNull RoundedImageView otherAvatarImg, @NonNull RoundedImageView selfAvatarImg, @NonNull TextView contentTv, @NonNull TextView tv1, @NonNull ConstraintLayout callLayout, @NonNull ImageView handUpBtn, @NonNull ImageView callBtn, @NonNull TextView callHerBtn, @NonNull TextView hiBtn, @NonNull LinearLayout llNext) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.otherAvatarImg = otherAvatarImg;
    this.selfAvatarImg = selfAvatarImg;
    this.contentTv = contentTv;
    this.tv1 = tv1;
    this.callLayout = callLayout;
    this.handUpBtn = handUpBtn;
    this.callBtn = callBtn;
    this.callHerBtn = callHerBtn;
    this.hiBtn = hiBtn;
    this.llNext = llNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when `attachToParent` is true. A null parent in
    // that case throws at `addView`.
    View root = inflater.inflate(R.layout.dialog_match_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchSuccessBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run alphabetically by ID. For example, if `hand_up_btn` is missing, the
    // first five views are found, the sixth check breaks with `id` equal to `R.id.hand_up_btn`,
    // and `hi_btn` through `tv_1` are never searched.
    missingId: {
      id = R.id.call_btn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.call_her_btn;
      TextView callHerBtn = ViewBindings.findChildViewById(rootView, id);
      if (callHerBtn == null) {
        break missingId;
      }

      id = R.id.call_layout;
      ConstraintLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.hand_up_btn;
      ImageView handUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (handUpBtn == null) {
        break missingId;
      }

      id = R.id.hi_btn;
      TextView hiBtn = ViewBindings.findChildViewById(rootView, id);
      if (hiBtn == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.other_avatar_img;
      RoundedImageView otherAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatarImg == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      RoundedImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The constructor takes views in field order, not lookup order: `closeBtn` comes first here
      // although `call_btn` was resolved first.
      return new DialogMatchSuccessBinding((ConstraintLayout) rootView, closeBtn, otherAvatarImg, selfAvatarImg, contentTv, tv1, callLayout, handUpBtn, callBtn, callHerBtn, hiBtn, llNext);
    }
    // Runs only after a break. `id` names the one view that was not found, and the resulting
    // `NullPointerException` carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
