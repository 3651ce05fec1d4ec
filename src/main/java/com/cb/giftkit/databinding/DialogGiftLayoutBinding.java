/*
 * Wraps the gift dialog layout so callers get typed references to its twelve named views instead
 * of repeated findViewById calls. Both inflate overloads end in bind, which looks up each child by
 * resource ID in a fixed order. It builds the object only once every view is found; otherwise it
 * throws, naming the first absent ID. The RelativeLayout root is kept private and exposed through
 * getRoot, while the child views are public final fields set once in the constructor.
 */
package com.cb.giftkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.giftkit.GridViewPager;
import com.cb.giftkit.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.ui.view.BroadcastView;

public final class DialogGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final ShapeLinearLayout freeGiftLayout;

  @NonNull
  public final ShapeLinearLayout giftNumLayout;

  @NonNull
  public final GridViewPager gridpager;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivFreeGift;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final ImageView reduceBtn;

  @NonNull
  public final TextView tvBalanceDiamonds;

  @NonNull
  public final TextView tvFreeGiftCount;

  @NonNull
  public final TextView tvSendGift;

  /**
   * Private, so an instance can only come from bind, which has already confirmed every argument
   * was found. The fields are final, so they keep pointing at these views even if the hierarchy
   * changes later.
   */
  private DialogGiftLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addBtn,
      @NonNull BroadcastView broadcastView, @NonNull ShapeLinearLayout freeGiftLayout,
      @NonNull ShapeLinearLayout giftNumLayout, @NonNull GridViewPager gridpager,
      @NonNull ImageView ivCoin, @NonNull ImageView ivFreeGift, @NonNull TextView numTv,
      @NonNull ImageView reduceBtn, @NonNull TextView tvBalanceDiamonds,
      @NonNull TextView tvFreeGiftCount, @NonNull TextView tvSendGift) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.broadcastView = broadcastView;
    this.freeGiftLayout = freeGiftLayout;
    this.giftNumLayout = giftNumLayout;
    this.gridpager = gridpager;
    this.ivCoin = ivCoin;
    this.ivFreeGift = ivFreeGift;
    this.numTv = numTv;
    this.reduceBtn = reduceBtn;
    this.tvBalanceDiamonds = tvBalanceDiamonds;
    this.tvFreeGiftCount = tvFreeGiftCount;
    this.tvSendGift = tvSendGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied; the caller must add
    // getRoot to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. Passing parent still lets
    // the root's layout params be built for that parent, and the addView call below does the
    // attaching. If attachToParent is true with a null parent, that addView call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this labeled block
    // leaves it naming the view that failed. For example, if both iv_coin and num_tv are absent,
    // iv_coin is checked first and is the one reported.
    missingId: {
      id = R.id.add_btn;
      ImageView addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.broadcastView;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.free_gift_layout;
      ShapeLinearLayout freeGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeGiftLayout == null) {
        break missingId;
      }

      id = R.id.gift_num_layout;
      ShapeLinearLayout giftNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNumLayout == null) {
        break missingId;
      }

      id = R.id.gridpager;
      GridViewPager gridpager = ViewBindings.findChildViewById(rootView, id);
      if (gridpager == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_free_gift;
      ImageView ivFreeGift = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeGift == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.reduce_btn;
      ImageView reduceBtn = ViewBindings.findChildViewById(rootView, id);
      if (reduceBtn == null) {
        break missingId;
      }

      id = R.id.tv_balance_diamonds;
      TextView tvBalanceDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_free_gift_count;
      TextView tvFreeGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeGiftCount == null) {
        break missingId;
      }

      id = R.id.tv_send_gift;
      TextView tvSendGift = ViewBindings.findChildViewById(rootView, id);
      if (tvSendGift == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast requires the inflated root to be
      // a RelativeLayout; any other root type fails here with a ClassCastException rather than the
      // missing-view error.
      return new DialogGiftLayoutBinding((RelativeLayout) rootView, addBtn, broadcastView,
          freeGiftLayout, giftNumLayout, gridpager, ivCoin, ivFreeGift, numTv, reduceBtn,
          tvBalanceDiamonds, tvFreeGiftCount, tvSendGift);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
