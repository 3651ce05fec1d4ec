/*
 * Gives typed access to the views of dialog_vip_charge_willingness_coin. inflate builds the view
 * tree, and bind finds eleven required children by id and passes them to the private constructor.
 * That constructor sets each final field once. bind throws on the first absent view, so a returned
 * binding always has every field filled.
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
import com.hjq.shape.view.ShapeTextView;

public final class DialogVipChargeWillingnessCoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View animView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ShapeTextView buyBtn;

  @NonNull
  public final ShapeConstraintLayout calMain;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView discountTv;

  @NonNull
  public final TextView giveProductTv;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind once each lookup has succeeded.
   */
  private DialogVipChargeWillingnessCoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull View animView, @NonNull ImageView bgImg, @NonNull ShapeTextView buyBtn,
      @NonNull ShapeConstraintLayout calMain, @NonNull ImageView closeBtn,
      @NonNull TextView discountTv, @NonNull TextView giveProductTv, @NonNull ImageView img,
      @NonNull TextView priceTv, @NonNull TextView productTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.animView = animView;
    this.bgImg = bgImg;
    this.buyBtn = buyBtn;
    this.calMain = calMain;
    this.closeBtn = closeBtn;
    this.discountTv = discountTv;
    this.giveProductTv = giveProductTv;
    this.img = img;
    this.priceTv = priceTv;
    this.productTv = productTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipChargeWillingnessCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflate, so the returned view is this layout's root and not the
    // parent. Attaching, when asked for, is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_charge_willingness_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipChargeWillingnessCoinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it naming the first view not found. For
    // example, if anim_view through close_btn exist but discount_tv does not, the message names
    // discount_tv and the remaining ids are skipped.
    missingId: {
      id = R.id.anim_view;
      View animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      ShapeTextView buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.cal_main;
      ShapeConstraintLayout calMain = ViewBindings.findChildViewById(rootView, id);
      if (calMain == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.discount_tv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.give_product_tv;
      TextView giveProductTv = ViewBindings.findChildViewById(rootView, id);
      if (giveProductTv == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_tv;
      TextView productTv = ViewBindings.findChildViewById(rootView, id);
      if (productTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all children were found.
      return new DialogVipChargeWillingnessCoinBinding((ConstraintLayout) rootView, animView, bgImg,
          buyBtn, calMain, closeBtn, discountTv, giveProductTv, img, priceTv, productTv, titleTv);
    }
    // Reached only via a break; it reports the failing view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
