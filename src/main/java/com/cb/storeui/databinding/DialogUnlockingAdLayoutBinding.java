/*
 * Exposes the views of dialog_unlocking_ad_layout through a binding with fifteen non-null fields
 * and a ConstraintLayout root. The inflate overloads create the tree from the layout and return
 * bind's result, and bind can also wrap an existing tree. Each field is found by resource id in a
 * fixed order, and the first absent id aborts the whole binding with an exception. Several ids are
 * snake_case while the fields are camelCase, and error messages use the id name.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.marquee.MarqueeView;

public final class DialogUnlockingAdLayoutBinding implements ViewBinding {
  /**
   * This is the outer root, returned by getRoot and separate from the nested constraintLayout2
   * field. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout coinsBtn;

  /**
   * This field is a nested ConstraintLayout found by id below the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final RoundedImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivPrice;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llmarqueeView;

  /**
   * marqueeView is bound as its own field, apart from the llmarqueeView LinearLayout. Each one
   * needs its own id in the layout.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final ShapeLinearLayout noThankBtn;

  @NonNull
  public final TextView numcoins;

  @NonNull
  public final ShapeLinearLayout shapeLinearLayout;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ShapeTextView userCoins;

  /**
   * The constructor is private and is called only by bind, once all fifteen lookups have returned
   * non-null views.
   */
  private DialogUnlockingAdLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull LinearLayout coinsBtn,
      @NonNull ConstraintLayout constraintLayout2, @NonNull RoundedImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView ivPrice, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout llmarqueeView, @NonNull MarqueeView marqueeView,
      @NonNull ShapeLinearLayout noThankBtn, @NonNull TextView numcoins,
      @NonNull ShapeLinearLayout shapeLinearLayout, @NonNull TextView textView2,
      @NonNull TextView tvPrice, @NonNull ShapeTextView userCoins) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.coinsBtn = coinsBtn;
    this.constraintLayout2 = constraintLayout2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.ivPrice = ivPrice;
    this.linearLayout = linearLayout;
    this.llmarqueeView = llmarqueeView;
    this.marqueeView = marqueeView;
    this.noThankBtn = noThankBtn;
    this.numcoins = numcoins;
    this.shapeLinearLayout = shapeLinearLayout;
    this.textView2 = textView2;
    this.tvPrice = tvPrice;
    this.userCoins = userCoins;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockingAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockingAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, since attachToRoot is false. The call therefore
    // returns the dialog root, which bind requires.
    View root = inflater.inflate(R.layout.dialog_unlocking_ad_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null. The root is
      // appended as the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockingAdLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The first id that is not found ends the search. For example, if btnClose exists but
      // coins_btn does not, id holds R.id.coins_btn when the block is left.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The resource id is coins_btn while the field is coinsBtn. Renaming either one in the
      // layout changes which name appears in the error message.
      id = R.id.coins_btn;
      LinearLayout coinsBtn = ViewBindings.findChildViewById(rootView, id);
      if (coinsBtn == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      RoundedImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_price;
      ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.llmarqueeView;
      LinearLayout llmarqueeView = ViewBindings.findChildViewById(rootView, id);
      if (llmarqueeView == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      // no_thank_btn must be a ShapeLinearLayout in the layout, or the assignment throws a
      // ClassCastException.
      id = R.id.no_thank_btn;
      ShapeLinearLayout noThankBtn = ViewBindings.findChildViewById(rootView, id);
      if (noThankBtn == null) {
        break missingId;
      }

      id = R.id.numcoins;
      TextView numcoins = ViewBindings.findChildViewById(rootView, id);
      if (numcoins == null) {
        break missingId;
      }

      id = R.id.shapeLinearLayout;
      ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // user_coins is the last check. Reaching the return below means all fifteen views were
      // found.
      id = R.id.user_coins;
      ShapeTextView userCoins = ViewBindings.findChildViewById(rootView, id);
      if (userCoins == null) {
        break missingId;
      }

      // The root cast is the only step left that can fail. A layout whose root is not a
      // ConstraintLayout throws a ClassCastException here.
      return new DialogUnlockingAdLayoutBinding((ConstraintLayout) rootView, btnClose, coinsBtn,
          constraintLayout2, imageView3, imageView4, ivPrice, linearLayout, llmarqueeView,
          marqueeView, noThankBtn, numcoins, shapeLinearLayout, textView2, tvPrice, userCoins);
    }
    // getResourceName gives the package:type/entry form of the failing id, for example an entry
    // such as tv_price rather than the field name tvPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
