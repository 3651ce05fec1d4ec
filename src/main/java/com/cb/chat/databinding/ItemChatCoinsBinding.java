/*
 * Maps the item_chat_coins layout onto ten final, typed view fields under a ConstraintLayout root.
 * Inflating goes through bind, which can also take a tree inflated elsewhere. bind fetches each
 * child by id in a fixed order and stops at the first one that is absent. It then throws a
 * NullPointerException carrying that id's resource name, so a binding is only ever returned fully
 * populated.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemChatCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslTop;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivCoinsIcon;

  @NonNull
  public final ImageView ivMsgFlag;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvCoinsDes;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvGiftMark;

  @NonNull
  public final TextView tvMessageTime;

  /**
   * Private, so instances come only from bind, which passes ten non-null children plus the root.
   */
  private ItemChatCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslTop, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBottomBg, @NonNull ImageView ivCoinsIcon, @NonNull ImageView ivMsgFlag,
      @NonNull TextView tvCoins, @NonNull TextView tvCoinsDes, @NonNull TextView tvContactName,
      @NonNull TextView tvGiftMark, @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.cslTop = cslTop;
    this.ivAvatar = ivAvatar;
    this.ivBottomBg = ivBottomBg;
    this.ivCoinsIcon = ivCoinsIcon;
    this.ivMsgFlag = ivMsgFlag;
    this.tvCoins = tvCoins;
    this.tvCoinsDes = tvCoinsDes;
    this.tvContactName = tvContactName;
    this.tvGiftMark = tvGiftMark;
    this.tvMessageTime = tvMessageTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or an attach, so the root's size and position depend on where the
    // caller later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build layout params.
    // Attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.item_chat_coins, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException at this call, so attaching
      // requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCoinsBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so the exception after the block reports the view that
    // failed.
    int id;
    missingId: {
      id = R.id.cslTop;
      // findChildViewById searches the children of rootView, not rootView itself. A matching id on
      // a view of another type fails the assignment cast with ClassCastException.
      ConstraintLayout cslTop = ViewBindings.findChildViewById(rootView, id);
      if (cslTop == null) {
        break missingId;
      }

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

      id = R.id.ivCoinsIcon;
      ImageView ivCoinsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinsIcon == null) {
        break missingId;
      }

      id = R.id.ivMsgFlag;
      ImageView ivMsgFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgFlag == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvCoinsDes;
      TextView tvCoinsDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsDes == null) {
        break missingId;
      }

      id = R.id.tvContactName;
      TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactName == null) {
        break missingId;
      }

      id = R.id.tvGiftMark;
      TextView tvGiftMark = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMark == null) {
        break missingId;
      }

      // The only snake_case id besides iv_avatar in this lookup order. Renaming an id in the
      // layout means changing the matching R.id reference here.
      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when all ten
      // children were found.
      return new ItemChatCoinsBinding((ConstraintLayout) rootView, cslTop, ivAvatar, ivBottomBg,
          ivCoinsIcon, ivMsgFlag, tvCoins, tvCoinsDes, tvContactName, tvGiftMark, tvMessageTime);
    }
    // Only reached by a break. getResourceName turns the int id into text such as
    // package:id/tvCoins for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
