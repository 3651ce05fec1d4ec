package com.cb.homeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.homeui.R;

/** Holds the views of layout_day_box. */
public final class LayoutDayBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView backLightImg;

  @NonNull
  public final ImageView dayBoxImg;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView coinNumTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView freeCallBtn;

  @NonNull
  public final ImageView closeBtn;

  private LayoutDayBoxBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView backLightImg, @NonNull ImageView dayBoxImg, @NonNull ConstraintLayout contentLayout, @NonNull TextView coinNumTv, @NonNull RecyclerView recyclerView, @NonNull TextView freeCallBtn, @NonNull ImageView closeBtn) {
    this.rootView = rootView;
    this.backLightImg = backLightImg;
    this.dayBoxImg = dayBoxImg;
    this.contentLayout = contentLayout;
    this.coinNumTv = coinNumTv;
    this.recyclerView = recyclerView;
    this.freeCallBtn = freeCallBtn;
    this.closeBtn = closeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_day_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDayBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_light_img;
      LottieAnimationView backLightImg = ViewBindings.findChildViewById(rootView, id);
      if (backLightImg == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.coin_num_tv;
      TextView coinNumTv = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.day_box_img;
      ImageView dayBoxImg = ViewBindings.findChildViewById(rootView, id);
      if (dayBoxImg == null) {
        break missingId;
      }

      id = R.id.free_call_btn;
      TextView freeCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (freeCallBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutDayBoxBinding((ConstraintLayout) rootView, backLightImg, dayBoxImg, contentLayout, coinNumTv, recyclerView, freeCallBtn, closeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
