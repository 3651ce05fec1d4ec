/*
 * Binds the item_chat_intimate_upgrade layout to ten final view fields below a ConstraintLayout
 * root. Both inflate methods end in bind, which also accepts a tree inflated by other code. bind
 * looks up the children by id one after another and breaks out at the first miss. It then throws a
 * NullPointerException whose message holds that id's resource name, so a returned binding always
 * has all ten views.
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

public final class ItemChatIntimateUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslTop;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final ImageView ivIntimacyLevelIcon;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final TextView tvLeftLevel;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvRightLevel;

  @NonNull
  public final TextView tvSendStatus;

  /**
   * Private. bind supplies all eleven arguments, the root plus ten children, each already checked
   * for null.
   */
  private ItemChatIntimateUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslTop, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivBottomBg, @NonNull ImageView ivGiftIcon,
      @NonNull ImageView ivIntimacyLevelIcon, @NonNull TextView tvGiftTitle,
      @NonNull TextView tvLeftLevel, @NonNull TextView tvMessageTime,
      @NonNull TextView tvRightLevel, @NonNull TextView tvSendStatus) {
    this.rootView = rootView;
    this.cslTop = cslTop;
    this.ivAvatar = ivAvatar;
    this.ivBottomBg = ivBottomBg;
    this.ivGiftIcon = ivGiftIcon;
    this.ivIntimacyLevelIcon = ivIntimacyLevelIcon;
    this.tvGiftTitle = tvGiftTitle;
    this.tvLeftLevel = tvLeftLevel;
    this.tvMessageTime = tvMessageTime;
    this.tvRightLevel = tvRightLevel;
    this.tvSendStatus = tvSendStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatIntimateUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form: no parent, no attach. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatIntimateUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params. The branch below is the
    // one place the root gets attached.
    View root = inflater.inflate(R.layout.item_chat_intimate_upgrade, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatIntimateUpgradeBinding bind(@NonNull View rootView) {
    // Remembers the id of the current lookup, so the throw after the block can report which one
    // failed.
    int id;
    missingId: {
      id = R.id.cslTop;
      // findChildViewById looks below rootView, never at rootView itself, and the result is cast
      // to the field's type when assigned.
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

      id = R.id.ivGiftIcon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.ivIntimacyLevelIcon;
      ImageView ivIntimacyLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacyLevelIcon == null) {
        break missingId;
      }

      id = R.id.tvGiftTitle;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.tvLeftLevel;
      TextView tvLeftLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftLevel == null) {
        break missingId;
      }

      // tv_message_time sits between tvLeftLevel and tvRightLevel in the check order. So if both
      // it and tvRightLevel are missing, tv_message_time is the id that gets reported.
      id = R.id.tv_message_time;
      TextView tvMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTime == null) {
        break missingId;
      }

      id = R.id.tvRightLevel;
      TextView tvRightLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightLevel == null) {
        break missingId;
      }

      id = R.id.tvSendStatus;
      TextView tvSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSendStatus == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. A root that is not a ConstraintLayout then throws
      // ClassCastException instead of the missing-view error.
      return new ItemChatIntimateUpgradeBinding((ConstraintLayout) rootView, cslTop, ivAvatar,
          ivBottomBg, ivGiftIcon, ivIntimacyLevelIcon, tvGiftTitle, tvLeftLevel, tvMessageTime,
          tvRightLevel, tvSendStatus);
    }
    // Reached only by a break. The int id is turned into its package:type/entry name before being
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
