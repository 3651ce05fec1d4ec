/*
 * Binds the dialog_say_hi layout to fifteen typed view fields plus its ConstraintLayout root. Both
 * inflate overloads build the tree from that layout and pass its root to bind. bind can also wrap
 * a tree that is already inflated. bind resolves each id in a fixed sequence and stops at the
 * first one that is absent, so a binding is only created when every field can be filled.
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
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.video.EmptyControlVideo;

public final class DialogSayHiBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so changing the root element
   * type in the layout breaks bind.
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

  @NonNull
  public final ImageView ivCoinBg;

  /**
   * Typed as FrameLayout, so the view carrying this id must be a FrameLayout or a subclass. A
   * different type makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final FrameLayout ivDialogBg;

  @NonNull
  public final ImageView ivDialogBottomBg;

  /**
   * Typed as ShapeLinearLayout, which is a stricter requirement than a plain LinearLayout for the
   * view under this id.
   */
  @NonNull
  public final ShapeLinearLayout llVideoCall;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundedImageView rivAnchorAvatar;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvCallPrice;

  @NonNull
  public final TextView tvMyCoins;

  @NonNull
  public final ShapeTextView tvSayHi;

  private DialogSayHiBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyControlVideo anchorVideo, @NonNull ShapeFrameLayout flVideoContainer,
      @NonNull ImageView ivAnchorOnlineStatus, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoinBg, @NonNull FrameLayout ivDialogBg,
      @NonNull ImageView ivDialogBottomBg, @NonNull ShapeLinearLayout llVideoCall,
      @NonNull ProgressBar progressBar, @NonNull RoundedImageView rivAnchorAvatar,
      @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorName, @NonNull TextView tvCallPrice,
      @NonNull TextView tvMyCoins, @NonNull ShapeTextView tvSayHi) {
    this.rootView = rootView;
    this.anchorVideo = anchorVideo;
    this.flVideoContainer = flVideoContainer;
    this.ivAnchorOnlineStatus = ivAnchorOnlineStatus;
    this.ivClose = ivClose;
    this.ivCoinBg = ivCoinBg;
    this.ivDialogBg = ivDialogBg;
    this.ivDialogBottomBg = ivDialogBottomBg;
    this.llVideoCall = llVideoCall;
    this.progressBar = progressBar;
    this.rivAnchorAvatar = rivAnchorAvatar;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorName = tvAnchorName;
    this.tvCallPrice = tvCallPrice;
    this.tvMyCoins = tvMyCoins;
    this.tvSayHi = tvSayHi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSayHiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the dialog root itself and never
    // the parent. Attaching, if requested, is done separately so that bind receives the right
    // view.
    View root = inflater.inflate(R.layout.dialog_say_hi, parent, false);
    if (attachToParent) {
      // This branch runs only when attachToParent is true and needs a non-null parent at that
      // point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSayHiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported. If anchorVideo and tvSayHi are
      // both missing, the message names anchorVideo, because the first failed check ends the
      // block.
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

      id = R.id.ivCoinBg;
      ImageView ivCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinBg == null) {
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

      // llVideoCall is looked up between the two image views and progressBar, matching its
      // position in the constructor's parameter list.
      id = R.id.llVideoCall;
      ShapeLinearLayout llVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCall == null) {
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

      id = R.id.tvCallPrice;
      TextView tvCallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPrice == null) {
        break missingId;
      }

      id = R.id.tvMyCoins;
      TextView tvMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoins == null) {
        break missingId;
      }

      id = R.id.tvSayHi;
      ShapeTextView tvSayHi = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHi == null) {
        break missingId;
      }

      // Every view was found by this point. The remaining failure case is a layout root that is
      // not a ConstraintLayout, which makes this cast throw.
      return new DialogSayHiBinding((ConstraintLayout) rootView, anchorVideo, flVideoContainer,
          ivAnchorOnlineStatus, ivClose, ivCoinBg, ivDialogBg, ivDialogBottomBg, llVideoCall,
          progressBar, rivAnchorAvatar, tvAnchorId, tvAnchorName, tvCallPrice, tvMyCoins, tvSayHi);
    }
    // getResourceName converts the last id tried into a readable package:type/entry form, so the
    // message identifies the layout entry and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are signalled with a NullPointerException, so callers wrapping bind should
    // expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
