/*
 * Gives typed, final access to the views of the activity_video_recommend layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind casts the root
 * and then resolves each child in field order, from ivBack to viewPager2. A missing child stops
 * the sequence and raises NullPointerException naming its resource; otherwise the private
 * constructor stores every view once. The root is exposed both through getRoot and as cslRoot,
 * which hold the same instance.
 */
package com.cb.chat.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.chat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoRecommendBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind stores the same object in cslRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llNewGuide;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvHistoryRecommend;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityVideoRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslRoot, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LinearLayout llNewGuide, @NonNull LottieAnimationView lottieView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvHistoryRecommend,
      @NonNull TextView tvRecommend, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.cslRoot = cslRoot;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llNewGuide = llNewGuide;
    this.lottieView = lottieView;
    this.refreshLayout = refreshLayout;
    this.tvHistoryRecommend = tvHistoryRecommend;
    this.tvRecommend = tvRecommend;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root's layout_ attributes produce no LayoutParams at inflation.
    // The container it is later added to supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes the LayoutParams. Attaching
    // happens below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecommendBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The root cast comes first, before any lookup and before id is set. A root that is not a
      // ConstraintLayout therefore throws ClassCastException even when every child is present, and
      // this step never takes the break path.
      ConstraintLayout cslRoot = (ConstraintLayout) rootView;

      // Each id is recorded before its search so that a break leaves id naming the view that was
      // missing.
      id = R.id.ivBack;
      // The generic lookup's result is cast at this assignment. A view of another class under
      // ivBack throws ClassCastException rather than producing the missing-view message.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llNewGuide;
      LinearLayout llNewGuide = ViewBindings.findChildViewById(rootView, id);
      if (llNewGuide == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvHistoryRecommend;
      TextView tvHistoryRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // viewPager2 is checked last, so its absence is reported only when every earlier id was
      // found.
      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root is cast once more for the constructor. Both casts return the same object, so
      // rootView and cslRoot refer to one view.
      return new ActivityVideoRecommendBinding((ConstraintLayout) rootView, cslRoot, ivBack, ivMore,
          llNewGuide, lottieView, refreshLayout, tvHistoryRecommend, tvRecommend, viewPager2);
    }
    // Reached only after a break, so id is the first missing view's id. getResourceName gives its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
