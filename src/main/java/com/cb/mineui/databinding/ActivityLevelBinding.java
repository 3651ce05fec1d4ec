/*
 * Provides typed fields for the ten views of activity_level: two ImageViews, two LinearLayouts, a
 * ProgressBar and five TextViews. bind looks them up in field order under the root and constructs
 * the binding only after the last one succeeds. The inflate overloads only produce the root and,
 * on request, add it to a parent before calling bind. The first id that cannot be found is
 * reported by name in a NullPointerException.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of activity_level. */
public final class ActivityLevelBinding implements ViewBinding {
  /**
   * Held privately and typed LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImgLevel;

  @NonNull
  public final ImageView ivLevelTopBg;

  @NonNull
  public final LinearLayout levelEmpiricalLayout;

  @NonNull
  public final LinearLayout levelImgLayout;

  /**
   * pbLevel is typed ProgressBar, so any subclass in the layout is accepted, but another class
   * fails the assignment in bind.
   */
  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvCurLevel;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLevelSub;

  @NonNull
  public final TextView tvNextLevel;

  @NonNull
  public final TextView tvTopUp;

  /**
   * Arguments must follow field order. Several share a type, so a swapped pair of TextViews still
   * compiles but points fields at the wrong views.
   */
  private ActivityLevelBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImgLevel, @NonNull ImageView ivLevelTopBg, @NonNull LinearLayout levelEmpiricalLayout, @NonNull LinearLayout levelImgLayout, @NonNull ProgressBar pbLevel, @NonNull TextView tvCurLevel, @NonNull TextView tvExp, @NonNull TextView tvLevelSub, @NonNull TextView tvNextLevel, @NonNull TextView tvTopUp) {
    this.rootView = rootView;
    this.ivImgLevel = ivImgLevel;
    this.ivLevelTopBg = ivLevelTopBg;
    this.levelEmpiricalLayout = levelEmpiricalLayout;
    this.levelImgLayout = levelImgLayout;
    this.pbLevel = pbLevel;
    this.tvCurLevel = tvCurLevel;
    this.tvExp = tvExp;
    this.tvLevelSub = tvLevelSub;
    this.tvNextLevel = tvNextLevel;
    this.tvTopUp = tvTopUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so layout_ attributes on the root resolve, while attachToRoot false keeps
    // the return value the root itself.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the error after the block can name it.
    missingId: {
      id = R.id.iv_img_level;
      ImageView ivImgLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_top_bg;
      ImageView ivLevelTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelTopBg == null) {
        break missingId;
      }

      id = R.id.level_empirical_layout;
      LinearLayout levelEmpiricalLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelEmpiricalLayout == null) {
        break missingId;
      }

      id = R.id.level_img_layout;
      LinearLayout levelImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelImgLayout == null) {
        break missingId;
      }

      id = R.id.pb_level;
      // The ProgressBar found here is stored as is; nothing in bind sets its progress or range.
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.tv_cur_level;
      TextView tvCurLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLevel == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_level_sub;
      TextView tvLevelSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelSub == null) {
        break missingId;
      }

      id = R.id.tv_next_level;
      TextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_top_up;
      TextView tvTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUp == null) {
        break missingId;
      }

      // Only reached when all ten views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityLevelBinding((LinearLayout) rootView, ivImgLevel, ivLevelTopBg, levelEmpiricalLayout, levelImgLayout, pbLevel, tvCurLevel, tvExp, tvLevelSub, tvNextLevel, tvTopUp);
    }
    // For example, with tv_exp absent, the six views before it were found, the three after it are
    // never searched, and the name ends in id/tv_exp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
