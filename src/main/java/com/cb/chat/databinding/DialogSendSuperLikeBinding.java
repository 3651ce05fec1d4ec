/*
 * Inflates or wraps the dialog_send_super_like view tree and holds final references to its root
 * LinearLayout and seven views beneath it. These are an untyped animation view, an icon, two text
 * views, a rounded avatar, a close image and a send text view. The inflate overloads differ only
 * in parent handling and both return bind's result. bind requires all seven IDs, checked in
 * declaration order, and throws on the first one it cannot find.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds dialog_send_super_like.xml: animView, ivSuperLikeIcon, tvSuperLikeTitle, tvSuperLikeDesc, rivAvatar, ivClose, btnSend.
 */
public final class DialogSendSuperLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so any view type at anim_view satisfies bind. Code that needs a
   * specific type must cast it.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final ImageView ivSuperLikeIcon;

  @NonNull
  public final TextView tvSuperLikeTitle;

  @NonNull
  public final TextView tvSuperLikeDesc;

  /**
   * RoundedImageView comes from the makeramen library. The view at riv_avatar must be that class
   * or a subclass, otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView rivAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnSend;

  private DialogSendSuperLikeBinding(@NonNull LinearLayout rootView, @NonNull View animView, @NonNull ImageView ivSuperLikeIcon, @NonNull TextView tvSuperLikeTitle, @NonNull TextView tvSuperLikeDesc, @NonNull RoundedImageView rivAvatar, @NonNull ImageView ivClose, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.animView = animView;
    this.ivSuperLikeIcon = ivSuperLikeIcon;
    this.tvSuperLikeTitle = tvSuperLikeTitle;
    this.tvSuperLikeDesc = tvSuperLikeDesc;
    this.rivAvatar = rivAvatar;
    this.ivClose = ivClose;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The explicit addView below is the sole place
    // the root gets attached, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_send_super_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendSuperLikeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it identifies exactly which of
    // the seven views was absent.
    int id;
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_super_like_icon;
      ImageView ivSuperLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperLikeIcon == null) {
        break missingId;
      }

      id = R.id.tv_super_like_title;
      TextView tvSuperLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeTitle == null) {
        break missingId;
      }

      id = R.id.tv_super_like_desc;
      TextView tvSuperLikeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperLikeDesc == null) {
        break missingId;
      }

      id = R.id.riv_avatar;
      RoundedImageView rivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast still fails if the tree's
      // root is not a LinearLayout.
      return new DialogSendSuperLikeBinding((LinearLayout) rootView, animView, ivSuperLikeIcon, tvSuperLikeTitle, tvSuperLikeDesc, rivAvatar, ivClose, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
