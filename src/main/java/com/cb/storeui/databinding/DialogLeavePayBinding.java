/*
 * Wraps the dialog_leave_pay layout in a binding that exposes twelve of its child views as
 * non-null fields, alongside the ConstraintLayout root. The inflate methods build the tree and
 * return bind's result, and bind can also be called on a tree that already exists. bind looks up
 * each view by id in a fixed order and builds the binding only once all twelve are found. A layout
 * edit that drops or renames any of those ids therefore makes bind throw, instead of leaving a
 * field null.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.video.EmptyControlVideo;

public final class DialogLeavePayBinding implements ViewBinding {
  /**
   * This field is private and is read only through getRoot. Its type depends on the cast in bind,
   * so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyControlVideo anchorVideo;

  @NonNull
  public final ShapeFrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivAnchorOnlineStatus;

  @NonNull
  public final ImageView ivClose;

  /**
   * This field is bound as a FrameLayout, not an ImageView. The view with this id must be a
   * FrameLayout or a subclass, or bind fails with a ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final FrameLayout ivDialogBg;

  @NonNull
  public final ImageView ivDialogBottomBg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundedImageView rivAnchorAvatar;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final ShapeTextView tvConfirm;

  private DialogLeavePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyControlVideo anchorVideo, @NonNull ShapeFrameLayout flVideoContainer,
      @NonNull ImageView ivAnchorOnlineStatus, @NonNull ImageView ivClose,
      @NonNull FrameLayout ivDialogBg, @NonNull ImageView ivDialogBottomBg,
      @NonNull ProgressBar progressBar, @NonNull RoundedImageView rivAnchorAvatar,
      @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorName, @NonNull ShapeTextView tvCancel,
      @NonNull ShapeTextView tvConfirm) {
    this.rootView = rootView;
    this.anchorVideo = anchorVideo;
    this.flVideoContainer = flVideoContainer;
    this.ivAnchorOnlineStatus = ivAnchorOnlineStatus;
    this.ivClose = ivClose;
    this.ivDialogBg = ivDialogBg;
    this.ivDialogBottomBg = ivDialogBottomBg;
    this.progressBar = progressBar;
    this.rivAnchorAvatar = rivAnchorAvatar;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorName = tvAnchorName;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeavePayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeavePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, because attachToRoot is false. Attaching is done by
    // hand below so that bind always gets the new root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_leave_pay, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The dialog root is added as the parent's
      // last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeavePayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. When several views are absent, only the
      // first one in this order is reported: for example, with both ivClose and tvCancel missing,
      // the exception names ivClose.
      id = R.id.anchorVideo;
      EmptyControlVideo anchorVideo = ViewBindings.findChildViewById(rootView, id);
      if (anchorVideo == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      ShapeFrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.ivAnchorOnlineStatus;
      ImageView ivAnchorOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorOnlineStatus == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDialogBg;
      FrameLayout ivDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBg == null) {
        break missingId;
      }

      id = R.id.ivDialogBottomBg;
      ImageView ivDialogBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogBottomBg == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rivAnchorAvatar;
      RoundedImageView rivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.tvAnchorId;
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The lookups above have all succeeded at this point, so only the root cast can still fail.
      // It throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogLeavePayBinding((ConstraintLayout) rootView, anchorVideo, flVideoContainer,
          ivAnchorOnlineStatus, ivClose, ivDialogBg, ivDialogBottomBg, progressBar, rivAnchorAvatar,
          tvAnchorId, tvAnchorName, tvCancel, tvConfirm);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller sees a NullPointerException, not a resource error, when a layout lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
