/*
 * Gives typed access to the views of dialog_unlocking_layout. inflate builds the tree and passes
 * its root to bind, which finds fourteen required children by id. bind then hands them to the
 * private constructor, where each final field is set once. Any absent view makes bind throw
 * instead of returning a partial binding. Several ids here match those in
 * DialogUnlockingImgLayoutBinding but are bound to different view types.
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

public final class DialogUnlockingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout coinsBtn;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final RoundedImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivPrice;

  /**
   * A plain LinearLayout here, whereas the field of the same name in
   * DialogUnlockingImgLayoutBinding is a ShapeConstraintLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llmarqueeView;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * A ShapeLinearLayout, not a TextView as in the image variant of this dialog, so it has no
   * setText. Code shared between the two bindings must treat this field by its own type.
   */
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
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogUnlockingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout coinsBtn, @NonNull ConstraintLayout constraintLayout2,
      @NonNull RoundedImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView ivPrice,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llmarqueeView,
      @NonNull MarqueeView marqueeView, @NonNull ShapeLinearLayout noThankBtn,
      @NonNull TextView numcoins, @NonNull ShapeLinearLayout shapeLinearLayout,
      @NonNull TextView textView2, @NonNull TextView tvPrice, @NonNull ShapeTextView userCoins) {
    this.rootView = rootView;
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
  public static DialogUnlockingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach; the returned root is detached and has no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because a true value would make inflate return the parent, not
    // this layout's root. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_unlocking_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order, each storing its id first. The first null breaks out with id
    // still naming that view. For example, a missing iv_price stops the search at the fifth step,
    // so linearLayout and the later views are never checked.
    missingId: {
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

      id = R.id.user_coins;
      ShapeTextView userCoins = ViewBindings.findChildViewById(rootView, id);
      if (userCoins == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise this line throws
      // ClassCastException after all lookups succeed.
      return new DialogUnlockingLayoutBinding((ConstraintLayout) rootView, coinsBtn,
          constraintLayout2, imageView3, imageView4, ivPrice, linearLayout, llmarqueeView,
          marqueeView, noThankBtn, numcoins, shapeLinearLayout, textView2, tvPrice, userCoins);
    }
    // Reached only through a break; getResourceName makes the message show the id's name rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
