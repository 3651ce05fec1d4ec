/*
 * Binds the item_chat_contact layout to nine typed child views under a ConstraintLayout root. The
 * inflate methods create the tree and pass it to bind, or a caller can bind an existing tree
 * directly. bind resolves each id in a fixed order and builds the binding once every lookup
 * succeeds. If any lookup fails, it throws with the first missing id's name, so every public field
 * is non-null on any returned instance.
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

public final class ItemChatContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslTop;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivContactIcon;

  @NonNull
  public final ImageView ivMsgFlag;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvContactName;

  @NonNull
  public final TextView tvGiftMark;

  @NonNull
  public final TextView tvMessageTime;

  /**
   * Private, so bind is the only caller. It runs only after all nine children have been found.
   */
  private ItemChatContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslTop, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBottomBg, @NonNull ImageView ivContactIcon, @NonNull ImageView ivMsgFlag,
      @NonNull TextView tvContact, @NonNull TextView tvContactName, @NonNull TextView tvGiftMark,
      @NonNull TextView tvMessageTime) {
    this.rootView = rootView;
    this.cslTop = cslTop;
    this.ivAvatar = ivAvatar;
    this.ivBottomBg = ivBottomBg;
    this.ivContactIcon = ivContactIcon;
    this.ivMsgFlag = ivMsgFlag;
    this.tvContact = tvContact;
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
  public static ItemChatContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root keeps only the layout params its XML defines.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching borrows its layout params. The addView below
    // then does the actual attach.
    View root = inflater.inflate(R.layout.item_chat_contact, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContactBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so it always names the view being searched for when a break
    // happens.
    int id;
    missingId: {
      id = R.id.cslTop;
      ConstraintLayout cslTop = ViewBindings.findChildViewById(rootView, id);
      if (cslTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Search order decides which id is reported. If cslTop is present but iv_avatar and
      // tvContact are both absent, iv_avatar is named.
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBottomBg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.ivContactIcon;
      ImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContactIcon == null) {
        break missingId;
      }

      id = R.id.ivMsgFlag;
      ImageView ivMsgFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgFlag == null) {
        break missingId;
      }

      id = R.id.tvContact;
      // Resolved and cast to TextView. A view with this id but an unrelated type throws
      // ClassCastException rather than the missing-view error.
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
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

      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups broke out. The root cast can still throw if the
      // root is not a ConstraintLayout.
      return new ItemChatContactBinding((ConstraintLayout) rootView, cslTop, ivAvatar, ivBottomBg,
          ivContactIcon, ivMsgFlag, tvContact, tvContactName, tvGiftMark, tvMessageTime);
    }
    // The failure path. It converts the last tried id into its resource name and throws a
    // NullPointerException with that name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
