/*
 * Gives typed access to the views of the dialog_unlocking_img_layout layout, so callers need no
 * lookups of their own. Both inflate overloads build the view tree and hand its root to bind. bind
 * looks up fourteen required child views by id and passes them, with the root, to the private
 * constructor. Each field is final and set once there. bind throws rather than return a binding
 * with any view missing.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.marquee.MarqueeView;

public final class DialogUnlockingImgLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final RoundedImageView imageView3;

  @NonNull
  public final ImageView ivContactIcon;

  /**
   * Typed as ShapeConstraintLayout, not LinearLayout, because that is the view type bound under
   * R.id.linearLayout here.
   */
  @NonNull
  public final ShapeConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout llmarqueeView;

  @NonNull
  public final MarqueeView marqueeView;

  /**
   * A plain TextView here, while DialogUnlockingLayoutBinding binds the same no_thank_btn id to a
   * ShapeLinearLayout, so shared handling code must not assume one type.
   */
  @NonNull
  public final TextView noThankBtn;

  @NonNull
  public final TextView numcoins;

  @NonNull
  public final TextView originPriceTv;

  @NonNull
  public final ShapeTextView priceTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvContactInfo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private DialogUnlockingImgLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ConstraintLayout constraintLayout2,
      @NonNull RoundedImageView imageView3, @NonNull ImageView ivContactIcon,
      @NonNull ShapeConstraintLayout linearLayout, @NonNull LinearLayout llmarqueeView,
      @NonNull MarqueeView marqueeView, @NonNull TextView noThankBtn, @NonNull TextView numcoins,
      @NonNull TextView originPriceTv, @NonNull ShapeTextView priceTv,
      @NonNull TextView productNameTv, @NonNull TextView textView2, @NonNull TextView tvContactInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.constraintLayout2 = constraintLayout2;
    this.imageView3 = imageView3;
    this.ivContactIcon = ivContactIcon;
    this.linearLayout = linearLayout;
    this.llmarqueeView = llmarqueeView;
    this.marqueeView = marqueeView;
    this.noThankBtn = noThankBtn;
    this.numcoins = numcoins;
    this.originPriceTv = originPriceTv;
    this.priceTv = priceTv;
    this.productNameTv = productNameTv;
    this.textView2 = textView2;
    this.tvContactInfo = tvContactInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockingImgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container and the
    // caller must place it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockingImgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards. With true, inflate would return
    // the parent rather than this layout's root, and bind would search the wrong tree. parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_unlocking_img_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockingImgLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a break id holds the first view not
    // found. For example, if btnClose is found but constraintLayout2 is not, the exception names
    // constraintLayout2. Later ids are not checked, so one call reports at most one missing view.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.ivContactIcon;
      ImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivContactIcon == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ShapeConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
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
      TextView noThankBtn = ViewBindings.findChildViewById(rootView, id);
      if (noThankBtn == null) {
        break missingId;
      }

      id = R.id.numcoins;
      TextView numcoins = ViewBindings.findChildViewById(rootView, id);
      if (numcoins == null) {
        break missingId;
      }

      id = R.id.origin_price_tv;
      TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (originPriceTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      ShapeTextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tvContactInfo;
      TextView tvContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvContactInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root passes every
      // lookup and then fails here with ClassCastException.
      return new DialogUnlockingImgLayoutBinding((ConstraintLayout) rootView, btnClose,
          constraintLayout2, imageView3, ivContactIcon, linearLayout, llmarqueeView, marqueeView,
          noThankBtn, numcoins, originPriceTv, priceTv, productNameTv, textView2, tvContactInfo);
    }
    // Reached only through a break; it turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
