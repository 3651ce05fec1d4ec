/*
 * Inflates the dialog_charge_willingness_vip layout and binds its root ConstraintLayout and
 * fifteen child views to final fields, most of them TextViews. Callers either use an inflate
 * overload or pass an already inflated view to bind, and both paths converge on bind. Bind checks
 * the ids in the order the fields are declared, from anim_view through tvVipVideo. When all views
 * are found it returns a binding whose references never change. The first missing id stops the
 * search with a NullPointerException that names it.
 */
package com.cb.storeui.databinding;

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

import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * The private constructor means every instance has passed all fifteen lookups in bind.
 */
public final class DialogChargeWillingnessVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View animView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ShapeConstraintLayout cslRealContent;

  @NonNull
  public final ImageView ivChatTopBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWholeBg;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNormalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvVipLogo;

  @NonNull
  public final TextView tvVipMatch;

  @NonNull
  public final TextView tvVipPrivilege;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvVipVideo;

  private DialogChargeWillingnessVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animView, @NonNull TextView btnSend,
      @NonNull ShapeConstraintLayout cslRealContent, @NonNull ImageView ivChatTopBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivWholeBg, @NonNull TextView tvDiscount,
      @NonNull TextView tvNormalPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit,
      @NonNull TextView tvVipLogo, @NonNull TextView tvVipMatch, @NonNull TextView tvVipPrivilege,
      @NonNull TextView tvVipTitle, @NonNull TextView tvVipVideo) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnSend = btnSend;
    this.cslRealContent = cslRealContent;
    this.ivChatTopBg = ivChatTopBg;
    this.ivClose = ivClose;
    this.ivWholeBg = ivWholeBg;
    this.tvDiscount = tvDiscount;
    this.tvNormalPrice = tvNormalPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
    this.tvVipLogo = tvVipLogo;
    this.tvVipMatch = tvVipMatch;
    this.tvVipPrivilege = tvVipPrivilege;
    this.tvVipTitle = tvVipTitle;
    this.tvVipVideo = tvVipVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so addView below is the only attach step, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_charge_willingness_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are checked only after addView, so a failed bind leaves the root already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogChargeWillingnessVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id the error names: if anim_view and tvPrice are
      // both absent, the search stops at anim_view and tvPrice is never looked up.
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cslRealContent;
      // Here the view under cslRealContent must be a ShapeConstraintLayout; a plain
      // ConstraintLayout with that id fails the cast.
      ShapeConstraintLayout cslRealContent = ViewBindings.findChildViewById(rootView, id);
      if (cslRealContent == null) {
        break missingId;
      }

      id = R.id.ivChatTopBg;
      ImageView ivChatTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatTopBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWholeBg;
      ImageView ivWholeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWholeBg == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvNormalPrice;
      TextView tvNormalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvVipLogo;
      TextView tvVipLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipLogo == null) {
        break missingId;
      }

      id = R.id.tvVipMatch;
      TextView tvVipMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMatch == null) {
        break missingId;
      }

      id = R.id.tvVipPrivilege;
      TextView tvVipPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrivilege == null) {
        break missingId;
      }

      id = R.id.tvVipTitle;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tvVipVideo;
      TextView tvVipVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVipVideo == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws even though every child
      // view was found.
      return new DialogChargeWillingnessVipBinding((ConstraintLayout) rootView, animView, btnSend,
          cslRealContent, ivChatTopBg, ivClose, ivWholeBg, tvDiscount, tvNormalPrice, tvPrice,
          tvPriceUnit, tvVipLogo, tvVipMatch, tvVipPrivilege, tvVipTitle, tvVipVideo);
    }
    // getResourceName turns the numeric id left over from the failed check into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
