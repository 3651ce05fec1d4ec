/*
 * Binds the layout R.layout.item_conversation_header_review, whose root is a
 * ShapeConstraintLayout, to typed fields for a rounded image, an emoji-capable message text, a
 * name, a count and a time. inflate creates the views and hands the root to bind, which looks up
 * five children by id and throws naming the first one it cannot find. officeLayout needs no
 * lookup, because it is the root held under a second name.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.vanniktech.emoji.EmojiTextView;

public final class ItemConversationHeaderReviewBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final RoundedImageView officeImg;

  /**
   * Refers to the same object getRoot returns, so a change made through either name affects one
   * view.
   */
  @NonNull
  public final ShapeConstraintLayout officeLayout;

  @NonNull
  public final EmojiTextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewCount;

  @NonNull
  public final TextView tvTime;

  private ItemConversationHeaderReviewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull RoundedImageView officeImg, @NonNull ShapeConstraintLayout officeLayout,
      @NonNull EmojiTextView tvMessage, @NonNull TextView tvName, @NonNull TextView tvNewCount,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.officeImg = officeImg;
    this.officeLayout = officeLayout;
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
  public static ItemConversationHeaderReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationHeaderReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null whenever attachToParent is
    // true, because addView is then called on it.
    View root = inflater.inflate(R.layout.item_conversation_header_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationHeaderReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.office_img;
      RoundedImageView officeImg = ViewBindings.findChildViewById(rootView, id);
      if (officeImg == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type fails with
      // ClassCastException even when all the children exist.
      ShapeConstraintLayout officeLayout = (ShapeConstraintLayout) rootView;

      id = R.id.tv_message;
      // The result is assigned to an EmojiTextView. If the view with this id is a plain TextView,
      // this line throws ClassCastException instead of reporting a missing view.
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

      return new ItemConversationHeaderReviewBinding((ShapeConstraintLayout) rootView, officeImg,
          officeLayout, tvMessage, tvName, tvNewCount, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
