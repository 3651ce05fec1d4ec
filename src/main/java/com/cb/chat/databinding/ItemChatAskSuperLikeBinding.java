/*
 * Binds the item_chat_ask_super_like layout, whose root is a ConstraintLayout, to nine typed
 * child-view fields. The inflate methods create the tree and pass it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks each child up by id in a set order. It returns a
 * binding only when every child is found, and otherwise throws a NullPointerException naming the
 * first missing id. The fields cannot change after construction.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatAskSuperLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout cslTop;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ShapeTextView tvGiftMark;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvSendStatus;

  /**
   * Private, so bind is the only way an instance is made, and only after all nine lookups succeed.
   */
  private ItemChatAskSuperLikeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeConstraintLayout cslTop, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBottomBg, @NonNull ImageView ivGiftIcon, @NonNull ShapeTextView tvGiftMark,
      @NonNull TextView tvGiftPrice, @NonNull TextView tvGiftTitle, @NonNull TextView tvMessageTime,
      @NonNull TextView tvSendStatus) {
    this.rootView = rootView;
    this.cslTop = cslTop;
    this.ivAvatar = ivAvatar;
    this.ivBottomBg = ivBottomBg;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftMark = tvGiftMark;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftTitle = tvGiftTitle;
    this.tvMessageTime = tvMessageTime;
    this.tvSendStatus = tvSendStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAskSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller places the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAskSuperLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself. The parent only supplies layout params,
    // so the attach below is the only one.
    View root = inflater.inflate(R.layout.item_chat_ask_super_like, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true; a null parent throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAskSuperLikeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the code after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.cslTop;
      ShapeConstraintLayout cslTop = ViewBindings.findChildViewById(rootView, id);
      if (cslTop == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, for example iv_avatar and ivBottomBg, so a field
      // name does not always match the id it is bound from.
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottomBg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.tvGiftMark;
      // The found view is cast to ShapeTextView when it is assigned. A view of a different type
      // throws ClassCastException rather than reporting it as missing.
      ShapeTextView tvGiftMark = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMark == null) {
        break missingId;
      }

      id = R.id.tvGiftPrice;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftTitle;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvSendStatus;
      TextView tvSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStatus == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found, so a root of the wrong type
      // fails here, not at the start.
      return new ItemChatAskSuperLikeBinding((ConstraintLayout) rootView, cslTop, ivAvatar,
          ivBottomBg, ivGiftIcon, tvGiftMark, tvGiftPrice, tvGiftTitle, tvMessageTime,
          tvSendStatus);
    }
    // The message names only the first missing id. For example, if both iv_avatar and tvSendStatus
    // are absent, iv_avatar is reported, because it is checked second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
