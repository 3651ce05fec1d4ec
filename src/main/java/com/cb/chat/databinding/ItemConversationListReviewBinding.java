/*
 * Binds the conversation-list item layout R.layout.item_conversation_list_review, whose root is a
 * ShapeConstraintLayout, to ten typed child fields. The children are images, a rounded avatar, a
 * LinearLayout, an emoji-capable message and several text views. inflate builds the views and
 * passes the root to bind, which finds each child by id in field order. A returned binding has
 * every field set. Otherwise bind throws a NullPointerException naming the first id not found, and
 * no partial binding is built.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vanniktech.emoji.EmojiTextView;

/**
 * Instances are created only through bind, so holders can use every field without null checks.
 */
public final class ItemConversationListReviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ImageView countryImg;

  @NonNull
  public final LinearLayout intimateValueLayout;

  @NonNull
  public final TextView intimateValuesTv;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView labelNewImg;

  @NonNull
  public final ImageView onlineStatusImg;

  @NonNull
  public final EmojiTextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvTime;

  private ItemConversationListReviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ImageView countryImg, @NonNull LinearLayout intimateValueLayout,
      @NonNull TextView intimateValuesTv, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView labelNewImg, @NonNull ImageView onlineStatusImg,
      @NonNull EmojiTextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvNewCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.countryImg = countryImg;
    this.intimateValueLayout = intimateValueLayout;
    this.intimateValuesTv = intimateValuesTv;
    this.ivAvatar = ivAvatar;
    this.labelNewImg = labelNewImg;
    this.onlineStatusImg = onlineStatusImg;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvNewCount = tvNewCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationListReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params; use the three-argument
    // form to have a parent supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationListReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is not added during inflation. addView below adds it only
    // when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_conversation_list_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationListReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order below and stop at the first failure. For example, if both iv_avatar
    // and tv_time are absent, the three lookups before iv_avatar succeed, the break fires there,
    // and only iv_avatar is reported.
    missingId: {
      id = R.id.country_img;
      ImageView countryImg = ViewBindings.findChildViewById(rootView, id);
      if (countryImg == null) {
        break missingId;
      }

      id = R.id.intimate_value_layout;
      LinearLayout intimateValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (intimateValueLayout == null) {
        break missingId;
      }

      id = R.id.intimate_values_tv;
      TextView intimateValuesTv = ViewBindings.findChildViewById(rootView, id);
      if (intimateValuesTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.label_new_img;
      ImageView labelNewImg = ViewBindings.findChildViewById(rootView, id);
      if (labelNewImg == null) {
        break missingId;
      }

      id = R.id.online_status_img;
      ImageView onlineStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusImg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // Assigning the found view to an EmojiTextView throws ClassCastException if the layout gives
      // this id to a plain TextView.
      EmojiTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_new_count;
      TextView tvNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ShapeConstraintLayout throws
      // ClassCastException only after all ten lookups have passed.
      return new ItemConversationListReviewBinding((ShapeConstraintLayout) rootView, countryImg,
          intimateValueLayout, intimateValuesTv, ivAvatar, labelNewImg, onlineStatusImg, tvMessage,
          tvName, tvNewCount, tvTime);
    }
    // The id resolved here is the one stored by the last lookup before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
