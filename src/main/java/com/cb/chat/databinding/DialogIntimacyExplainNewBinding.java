/*
 * Binds the intimacy explanation dialog. Its views are a close icon, two rounded avatars, an
 * intimacy image with two texts, four level stages each made of a star frame, a level text and a
 * line image, a countdown view, three task texts and a list. inflate loads the layout and
 * delegates to bind, which searches for twenty-three child ids in a fixed order and builds the
 * binding only when every one is found. The first absent id aborts the search and is reported by
 * resource name in a NullPointerException, so a returned binding never holds a null field.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.CountDownView;

/**
 * Binds dialog_intimacy_explain_new.xml: ivClose, userAvatarImg, selfAvatarImg, ivIntimacyImg, tvIntimacyDown, tvIntimacyValue, flStar1, tvIntimacyLevel1, line1, flStar2, tvIntimacyLevel2, line2, flStar3, tvIntimacyLevel3, line3, flStar4, tvIntimacyLevel4, line4, cDVCountDown, tvTaskMsg, tvTaskGift, tvTaskCall, recyclerView.
 */
public final class DialogIntimacyExplainNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView userAvatarImg;

  @NonNull
  public final RoundedImageView selfAvatarImg;

  @NonNull
  public final ImageView ivIntimacyImg;

  @NonNull
  public final TextView tvIntimacyDown;

  @NonNull
  public final TextView tvIntimacyValue;

  /**
   * The four level stages follow one pattern of star frame, level text and line image, with the
   * suffixes 1 to 4 giving their order; bind looks up each of the twelve views separately.
   */
  @NonNull
  public final FrameLayout flStar1;

  @NonNull
  public final TextView tvIntimacyLevel1;

  @NonNull
  public final ImageView line1;

  @NonNull
  public final FrameLayout flStar2;

  @NonNull
  public final TextView tvIntimacyLevel2;

  @NonNull
  public final ImageView line2;

  @NonNull
  public final FrameLayout flStar3;

  @NonNull
  public final TextView tvIntimacyLevel3;

  @NonNull
  public final ImageView line3;

  @NonNull
  public final FrameLayout flStar4;

  @NonNull
  public final TextView tvIntimacyLevel4;

  @NonNull
  public final ImageView line4;

  /**
   * A CountDownView from the shared ui package; bind finds it under the id c_d_v_count_down, whose
   * underscored segments give this field its name.
   */
  @NonNull
  public final CountDownView cDVCountDown;

  @NonNull
  public final TextView tvTaskMsg;

  @NonNull
  public final TextView tvTaskGift;

  @NonNull
  public final TextView tvTaskCall;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null, in the same order as the fields.
   */
  private DialogIntimacyExplainNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RoundedImageView userAvatarImg, @NonNull RoundedImageView selfAvatarImg, @NonNull ImageView ivIntimacyImg, @NonNull TextView tvIntimacyDown, @NonNull TextView tvIntimacyValue, @NonNull FrameLayout flStar1, @NonNull TextView tvIntimacyLevel1, @NonNull ImageView line1, @NonNull FrameLayout flStar2, @NonNull TextView tvIntimacyLevel2, @NonNull ImageView line2, @NonNull FrameLayout flStar3, @NonNull TextView tvIntimacyLevel3, @NonNull ImageView line3, @NonNull FrameLayout flStar4, @NonNull TextView tvIntimacyLevel4, @NonNull ImageView line4, @NonNull CountDownView cDVCountDown, @NonNull TextView tvTaskMsg, @NonNull TextView tvTaskGift, @NonNull TextView tvTaskCall, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.userAvatarImg = userAvatarImg;
    this.selfAvatarImg = selfAvatarImg;
    this.ivIntimacyImg = ivIntimacyImg;
    this.tvIntimacyDown = tvIntimacyDown;
    this.tvIntimacyValue = tvIntimacyValue;
    this.flStar1 = flStar1;
    this.tvIntimacyLevel1 = tvIntimacyLevel1;
    this.line1 = line1;
    this.flStar2 = flStar2;
    this.tvIntimacyLevel2 = tvIntimacyLevel2;
    this.line2 = line2;
    this.flStar3 = flStar3;
    this.tvIntimacyLevel3 = tvIntimacyLevel3;
    this.line3 = line3;
    this.flStar4 = flStar4;
    this.tvIntimacyLevel4 = tvIntimacyLevel4;
    this.line4 = line4;
    this.cDVCountDown = cDVCountDown;
    this.tvTaskMsg = tvTaskMsg;
    this.tvTaskGift = tvTaskGift;
    this.tvTaskCall = tvTaskCall;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntimacyExplainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are dropped, because the
    // inflater has no parent to generate them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntimacyExplainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false returns the layout's root rather than the parent,
    // which is the view bind needs to cast.
    View root = inflater.inflate(R.layout.dialog_intimacy_explain_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntimacyExplainNewBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-three lookups share one labelled block: each sets id, searches under the root and
    // breaks out on null, so the first missing view in the order written here is the one reported.
    // For example, with line2 and recyclerView both absent, the exception names line2 and
    // recyclerView is never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The avatars are typed RoundedImageView, so the layout must declare that type at these ids;
      // findChildViewById returns the found view as the requested type, and a mismatch fails with
      // a ClassCastException at this assignment.
      id = R.id.user_avatar_img;
      RoundedImageView userAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImg == null) {
        break missingId;
      }

      id = R.id.self_avatar_img;
      RoundedImageView selfAvatarImg = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatarImg == null) {
        break missingId;
      }

      id = R.id.iv_intimacy_img;
      ImageView ivIntimacyImg = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacyImg == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_down;
      TextView tvIntimacyDown = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyDown == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      // Stage views are searched stage by stage, so the star frame, level text and line of stage 1
      // all come before those of stage 2, matching the field order.
      id = R.id.fl_star1;
      FrameLayout flStar1 = ViewBindings.findChildViewById(rootView, id);
      if (flStar1 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level1;
      TextView tvIntimacyLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel1 == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.fl_star2;
      FrameLayout flStar2 = ViewBindings.findChildViewById(rootView, id);
      if (flStar2 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level2;
      TextView tvIntimacyLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel2 == null) {
        break missingId;
      }

      id = R.id.line2;
      ImageView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.fl_star3;
      FrameLayout flStar3 = ViewBindings.findChildViewById(rootView, id);
      if (flStar3 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level3;
      TextView tvIntimacyLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel3 == null) {
        break missingId;
      }

      id = R.id.line3;
      ImageView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.fl_star4;
      FrameLayout flStar4 = ViewBindings.findChildViewById(rootView, id);
      if (flStar4 == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_level4;
      TextView tvIntimacyLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyLevel4 == null) {
        break missingId;
      }

      id = R.id.line4;
      ImageView line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      // A layout that gives the countdown view any id other than c_d_v_count_down makes bind throw
      // here.
      id = R.id.c_d_v_count_down;
      CountDownView cDVCountDown = ViewBindings.findChildViewById(rootView, id);
      if (cDVCountDown == null) {
        break missingId;
      }

      id = R.id.tv_task_msg;
      TextView tvTaskMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskMsg == null) {
        break missingId;
      }

      id = R.id.tv_task_gift;
      TextView tvTaskGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskGift == null) {
        break missingId;
      }

      id = R.id.tv_task_call;
      TextView tvTaskCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCall == null) {
        break missingId;
      }

      // The list uses the id recycler_view, not recyclerView as in the private media and like-me
      // layouts.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root must be a LinearLayout for the cast to
      // hold.
      return new DialogIntimacyExplainNewBinding((LinearLayout) rootView, ivClose, userAvatarImg, selfAvatarImg, ivIntimacyImg, tvIntimacyDown, tvIntimacyValue, flStar1, tvIntimacyLevel1, line1, flStar2, tvIntimacyLevel2, line2, flStar3, tvIntimacyLevel3, line3, flStar4, tvIntimacyLevel4, line4, cDVCountDown, tvTaskMsg, tvTaskGift, tvTaskCall, recyclerView);
    }
    // Runs only through a break; getResourceName resolves the failing int id to its full name, of
    // the form package:id/line2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
