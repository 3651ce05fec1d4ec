/*
 * Gives typed access to the views of dialog_watch_8503_ad. inflate builds the tree and passes its
 * root to bind, which finds ten required children by id and hands them to the private constructor.
 * Each final field is set there once. A missing view makes bind throw, so callers never see a
 * binding with null fields.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.advert.AdNativeDrawView;
import com.cb.storeui.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;

public final class DialogWatch8503AdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field whose type comes from the com.cb.advert package, so this binding needs that
   * class at compile time.
   */
  @NonNull
  public final AdNativeDrawView adBig;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ShapeLinearLayout btnWatchAd;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ShapeView contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView tvAdRewardDesc;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private DialogWatch8503AdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdNativeDrawView adBig, @NonNull TextView btnText,
      @NonNull ShapeLinearLayout btnWatchAd, @NonNull ImageView closeBtn,
      @NonNull ShapeView contentLayout, @NonNull ProgressBar progressBar, @NonNull ImageView topImg,
      @NonNull TextView tvAdRewardDesc, @NonNull TextView tvCoinNum, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.adBig = adBig;
    this.btnText = btnText;
    this.btnWatchAd = btnWatchAd;
    this.closeBtn = closeBtn;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.topImg = topImg;
    this.tvAdRewardDesc = tvAdRewardDesc;
    this.tvCoinNum = tvCoinNum;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWatch8503AdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatch8503AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than the parent. A
    // true attachToParent then adds the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_watch_8503_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWatch8503AdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id on the first absent view.
    // For example, if adBig is found but btnText is not, only btnText is reported and the eight
    // later ids are never checked.
    missingId: {
      id = R.id.adBig;
      AdNativeDrawView adBig = ViewBindings.findChildViewById(rootView, id);
      if (adBig == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.btnWatchAd;
      ShapeLinearLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ShapeView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.top_img;
      ImageView topImg = ViewBindings.findChildViewById(rootView, id);
      if (topImg == null) {
        break missingId;
      }

      id = R.id.tvAdRewardDesc;
      TextView tvAdRewardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdRewardDesc == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new DialogWatch8503AdBinding((ConstraintLayout) rootView, adBig, btnText, btnWatchAd,
          closeBtn, contentLayout, progressBar, topImg, tvAdRewardDesc, tvCoinNum, tvProgress);
    }
    // Reached only through a break; the id's resource name makes the failing view easy to find in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
