/*
 * Binds the mine_charge_layout views, which are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's views to parent and then calls
 * bind on parent itself. That parent becomes both the binding's root and the search scope for
 * every ID. bind looks up each required child in a fixed order and throws, naming the first absent
 * ID, before the private constructor is reached.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.mineui.R;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * The root is whatever view bind was given, not a view from this layout, so getRoot returns a
 * plain View.
 */
public final class MineChargeLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed directly to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cvPro;

  @NonNull
  public final ImageView ivImageLevel;

  @NonNull
  public final ImageView ivMyCard;

  @NonNull
  public final ImageView ivMyCoins;

  @NonNull
  public final ShapeLinearLayout llDiamondLayout;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final RelativeLayout rlLevel;

  @NonNull
  public final RelativeLayout rlMyCard;

  @NonNull
  public final RelativeLayout rlMyCoins;

  @NonNull
  public final TextView tvCardNum;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelDes;

  @NonNull
  public final AppCompatTextView tvLevelSub;

  /**
   * Private; bind is the only caller and has null-checked every argument before calling.
   */
  private MineChargeLayoutBinding(@NonNull View rootView, @NonNull CardView cvPro,
      @NonNull ImageView ivImageLevel, @NonNull ImageView ivMyCard, @NonNull ImageView ivMyCoins,
      @NonNull ShapeLinearLayout llDiamondLayout, @NonNull ProgressBar pbLevel,
      @NonNull RelativeLayout rlLevel, @NonNull RelativeLayout rlMyCard,
      @NonNull RelativeLayout rlMyCoins, @NonNull TextView tvCardNum, @NonNull TextView tvCoinNum,
      @NonNull TextView tvLevel, @NonNull TextView tvLevelDes, @NonNull AppCompatTextView tvLevelSub) {
    this.rootView = rootView;
    this.cvPro = cvPro;
    this.ivImageLevel = ivImageLevel;
    this.ivMyCard = ivMyCard;
    this.ivMyCoins = ivMyCoins;
    this.llDiamondLayout = llDiamondLayout;
    this.pbLevel = pbLevel;
    this.rlLevel = rlLevel;
    this.rlMyCard = rlMyCard;
    this.rlMyCoins = rlMyCoins;
    this.tvCardNum = tvCardNum;
    this.tvCoinNum = tvCoinNum;
    this.tvLevel = tvLevel;
    this.tvLevelDes = tvLevelDes;
    this.tvLevelSub = tvLevelSub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking form exists: the layout's views are added into parent, and there is no
   * separate root view to return.
   */
  @NonNull
  public static MineChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail here with
    // the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become parent's children.
    // Its return value is not needed, because bind runs on parent.
    inflater.inflate(R.layout.mine_charge_layout, parent);
    // Binding on parent means every lookup searches all of parent's descendants; if parent already
    // held another view with one of these IDs, that view could be found instead.
    return bind(parent);
  }

  /**
   * rootView is stored as-is with no cast, so any view containing all fourteen required IDs can be
   * bound.
   */
  @NonNull
  public static MineChargeLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.cv_pro;
      CardView cvPro = ViewBindings.findChildViewById(rootView, id);
      if (cvPro == null) {
        break missingId;
      }

      id = R.id.iv_image_level;
      ImageView ivImageLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivImageLevel == null) {
        break missingId;
      }

      id = R.id.iv_my_card;
      ImageView ivMyCard = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCard == null) {
        break missingId;
      }

      id = R.id.iv_my_coins;
      ImageView ivMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCoins == null) {
        break missingId;
      }

      id = R.id.ll_diamond_layout;
      ShapeLinearLayout llDiamondLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDiamondLayout == null) {
        break missingId;
      }

      id = R.id.pb_level;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.rl_level;
      RelativeLayout rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rl_my_card;
      RelativeLayout rlMyCard = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCard == null) {
        break missingId;
      }

      id = R.id.rl_my_coins;
      RelativeLayout rlMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (rlMyCoins == null) {
        break missingId;
      }

      id = R.id.tv_card_num;
      TextView tvCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNum == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_des;
      TextView tvLevelDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDes == null) {
        break missingId;
      }

      // Looked up as AppCompatTextView, so a view at this ID that is not one throws
      // ClassCastException rather than the missing-view exception.
      id = R.id.tv_level_sub;
      AppCompatTextView tvLevelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelSub == null) {
        break missingId;
      }

      return new MineChargeLayoutBinding(rootView, cvPro, ivImageLevel, ivMyCard, ivMyCoins,
          llDiamondLayout, pbLevel, rlLevel, rlMyCard, rlMyCoins, tvCardNum, tvCoinNum, tvLevel,
          tvLevelDes, tvLevelSub);
    }
    // id holds the failing lookup's ID. For example, if rl_level is missing, the message names
    // rl_level even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
