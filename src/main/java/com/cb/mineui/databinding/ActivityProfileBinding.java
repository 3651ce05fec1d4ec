/*
 * Binds the activity_profile layout: a LinearLayout root with one ImageView, four LinearLayout
 * rows, one RecyclerView and four TextViews, exposed as final fields. inflate builds the tree from
 * the layout resource and then calls bind, which can also be used directly on a tree inflated
 * elsewhere. bind looks the ten children up by ID in a fixed order and constructs the binding only
 * after all are found. On the first miss it throws a NullPointerException carrying that ID's
 * resource name.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of activity_profile. */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * The view with ID rl_birthday must be a LinearLayout or a subclass, or the assignment in bind
   * throws ClassCastException. The same holds for rl_gender, rl_introduction and rl_nickname.
   */
  @NonNull
  public final LinearLayout rlBirthday;

  @NonNull
  public final LinearLayout rlGender;

  @NonNull
  public final LinearLayout rlIntroduction;

  @NonNull
  public final LinearLayout rlNickname;

  /**
   * A RecyclerView shows nothing until the caller sets a layout manager and an adapter on it; bind
   * only finds the view.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvNickname;

  /**
   * Positional parameters, several sharing a type: the four LinearLayouts and four TextViews could
   * be swapped and still compile, so the order must match the call in bind.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull LinearLayout rlBirthday, @NonNull LinearLayout rlGender, @NonNull LinearLayout rlIntroduction, @NonNull LinearLayout rlNickname, @NonNull RecyclerView rvAlbum, @NonNull TextView tvBirthday, @NonNull TextView tvGender, @NonNull TextView tvIntroduction, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rlBirthday = rlBirthday;
    this.rlGender = rlGender;
    this.rlIntroduction = rlIntroduction;
    this.rlNickname = rlNickname;
    this.rvAlbum = rvAlbum;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvIntroduction = tvIntroduction;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root keeps default layout params until something adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation. Attaching is
    // done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups in a row, each leaving its ID in id before the null check. If rv_album and
    // tv_gender were both missing, the break at rv_album would end the search and the message
    // would name rv_album.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_birthday;
      LinearLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rl_gender;
      LinearLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.rl_introduction;
      LinearLayout rlIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroduction == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      LinearLayout rlNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.rv_album;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Every child was found. The cast assumes the layout's top view is a LinearLayout and throws
      // ClassCastException if not.
      return new ActivityProfileBinding((LinearLayout) rootView, ivAvatar, rlBirthday, rlGender, rlIntroduction, rlNickname, rvAlbum, tvBirthday, tvGender, tvIntroduction, tvNickname);
    }
    // Resolves the failed ID, for example to a name ending in id/tv_nickname, and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
