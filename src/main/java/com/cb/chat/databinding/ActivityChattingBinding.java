/*
 * Gives typed, final access to the views of the activity_chatting layout, whose root is a
 * RelativeLayout. Both inflate methods build the tree and hand it to bind. bind looks up each
 * required child in a fixed order, stops at the first one absent and throws with its resource
 * name; otherwise it builds the holder through the private constructor. The root can be read
 * through getRoot and through chatRootView, which are the same object, so code may use either
 * interchangeably.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cb.chat.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.CountDownView;

public final class ActivityChattingBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind also stores the same instance in chatRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeTextView answerBtn;

  @NonNull
  public final FrameLayout answerLayout;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final CountDownView cDVCountDown;

  /**
   * Declared as ImageView, so the view under call_lottieView only has to be some ImageView
   * subclass. Any other class fails with ClassCastException inside bind.
   */
  @NonNull
  public final ImageView callLottieView;

  /**
   * This is not looked up by id but is the root cast to RelativeLayout, so it is the same view
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout chatRootView;

  @NonNull
  public final ShapeConstraintLayout clTask;

  @NonNull
  public final ShapeFrameLayout countDownLayout;

  @NonNull
  public final LottieAnimationView ivLittleFinger;

  @NonNull
  public final AppCompatImageView ivTaskCall;

  @NonNull
  public final AppCompatImageView ivTaskGift;

  @NonNull
  public final AppCompatImageView ivTaskMsg;

  @NonNull
  public final ShapeImageView ivTaskStart;

  @NonNull
  public final ShapeImageView ivTaskState;

  @NonNull
  public final FrameLayout lBottomLayout;

  @NonNull
  public final LinearLayout llBottomCharting;

  @NonNull
  public final ShapeLinearLayout llGetVip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout taskLayout;

  @NonNull
  public final TextView tvLockDesc;

  @NonNull
  public final TextView tvRewardFree;

  @NonNull
  public final AppCompatImageView tvRewardImg;

  @NonNull
  public final TextView tvRewardTitle;

  @NonNull
  public final TextView tvTaskCall;

  @NonNull
  public final TextView tvTaskGift;

  @NonNull
  public final TextView tvTaskMsg;

  @NonNull
  public final TextView tvTaskTitle;

  private ActivityChattingBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeTextView answerBtn, @NonNull FrameLayout answerLayout,
      @NonNull ImageView backgroundImg, @NonNull CountDownView cDVCountDown,
      @NonNull ImageView callLottieView, @NonNull RelativeLayout chatRootView,
      @NonNull ShapeConstraintLayout clTask, @NonNull ShapeFrameLayout countDownLayout,
      @NonNull LottieAnimationView ivLittleFinger, @NonNull AppCompatImageView ivTaskCall,
      @NonNull AppCompatImageView ivTaskGift, @NonNull AppCompatImageView ivTaskMsg,
      @NonNull ShapeImageView ivTaskStart, @NonNull ShapeImageView ivTaskState,
      @NonNull FrameLayout lBottomLayout, @NonNull LinearLayout llBottomCharting,
      @NonNull ShapeLinearLayout llGetVip, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout taskLayout,
      @NonNull TextView tvLockDesc, @NonNull TextView tvRewardFree,
      @NonNull AppCompatImageView tvRewardImg, @NonNull TextView tvRewardTitle,
      @NonNull TextView tvTaskCall, @NonNull TextView tvTaskGift, @NonNull TextView tvTaskMsg,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.answerBtn = answerBtn;
    this.answerLayout = answerLayout;
    this.backgroundImg = backgroundImg;
    this.cDVCountDown = cDVCountDown;
    this.callLottieView = callLottieView;
    this.chatRootView = chatRootView;
    this.clTask = clTask;
    this.countDownLayout = countDownLayout;
    this.ivLittleFinger = ivLittleFinger;
    this.ivTaskCall = ivTaskCall;
    this.ivTaskGift = ivTaskGift;
    this.ivTaskMsg = ivTaskMsg;
    this.ivTaskStart = ivTaskStart;
    this.ivTaskState = ivTaskState;
    this.lBottomLayout = lBottomLayout;
    this.llBottomCharting = llBottomCharting;
    this.llGetVip = llGetVip;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.taskLayout = taskLayout;
    this.tvLockDesc = tvLockDesc;
    this.tvRewardFree = tvRewardFree;
    this.tvRewardImg = tvRewardImg;
    this.tvRewardTitle = tvRewardTitle;
    this.tvTaskCall = tvTaskCall;
    this.tvTaskGift = tvTaskGift;
    this.tvTaskMsg = tvTaskMsg;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container from which to build LayoutParams for the
    // root's layout_ attributes. Whoever later adds the root decides its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches the view itself. parent only supplies LayoutParams,
    // and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_chatting, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, so that flag requires a non-null parent.
      // The root is added at the end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any tree containing these ids, not only one built by inflate. Lookups run in the
   * order of the fields, so when several views are absent the message names the earliest:
   * answer_btn is reported before answer_layout, and so on down to tvTaskTitle.
   */
  @NonNull
  public static ActivityChattingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // id is assigned before each search so that a break leaves it pointing at the view that
      // failed. The code after the labeled block depends on this.
      id = R.id.answer_btn;
      // findChildViewById is generic, and the view type is fixed only by the cast at this
      // assignment. A layout that puts a different class under answer_btn therefore throws
      // ClassCastException rather than reaching the missing-view message.
      ShapeTextView answerBtn = ViewBindings.findChildViewById(rootView, id);
      if (answerBtn == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      FrameLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.background_img;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.cDVCountDown;
      CountDownView cDVCountDown = ViewBindings.findChildViewById(rootView, id);
      if (cDVCountDown == null) {
        break missingId;
      }

      id = R.id.call_lottieView;
      ImageView callLottieView = ViewBindings.findChildViewById(rootView, id);
      if (callLottieView == null) {
        break missingId;
      }

      // No lookup and no id change: the root itself is cast here. If the root is not a
      // RelativeLayout, bind throws ClassCastException after the five lookups above have
      // succeeded.
      RelativeLayout chatRootView = (RelativeLayout) rootView;

      id = R.id.clTask;
      ShapeConstraintLayout clTask = ViewBindings.findChildViewById(rootView, id);
      if (clTask == null) {
        break missingId;
      }

      id = R.id.countDownLayout;
      ShapeFrameLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.ivLittleFinger;
      LottieAnimationView ivLittleFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivLittleFinger == null) {
        break missingId;
      }

      id = R.id.ivTaskCall;
      AppCompatImageView ivTaskCall = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCall == null) {
        break missingId;
      }

      id = R.id.ivTaskGift;
      AppCompatImageView ivTaskGift = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskGift == null) {
        break missingId;
      }

      id = R.id.ivTaskMsg;
      AppCompatImageView ivTaskMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskMsg == null) {
        break missingId;
      }

      id = R.id.ivTaskStart;
      ShapeImageView ivTaskStart = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskStart == null) {
        break missingId;
      }

      id = R.id.ivTaskState;
      ShapeImageView ivTaskState = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskState == null) {
        break missingId;
      }

      // The field names come from the layout ids with underscores removed, so l_bottom_layout
      // becomes lBottomLayout. Renaming an id in the layout changes both the R constant used here
      // and the field callers use.
      id = R.id.l_bottom_layout;
      FrameLayout lBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (lBottomLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_charting;
      LinearLayout llBottomCharting = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCharting == null) {
        break missingId;
      }

      id = R.id.ll_get_vip;
      ShapeLinearLayout llGetVip = ViewBindings.findChildViewById(rootView, id);
      if (llGetVip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.task_layout;
      ConstraintLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      id = R.id.tvLockDesc;
      TextView tvLockDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLockDesc == null) {
        break missingId;
      }

      id = R.id.tvRewardFree;
      TextView tvRewardFree = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardFree == null) {
        break missingId;
      }

      // Despite the tv prefix, this view is typed AppCompatImageView. Whatever the layout declares
      // under tvRewardImg must be that class or a subclass.
      id = R.id.tvRewardImg;
      AppCompatImageView tvRewardImg = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardImg == null) {
        break missingId;
      }

      id = R.id.tvRewardTitle;
      TextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      id = R.id.tvTaskCall;
      TextView tvTaskCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCall == null) {
        break missingId;
      }

      id = R.id.tvTaskGift;
      TextView tvTaskGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskGift == null) {
        break missingId;
      }

      id = R.id.tvTaskMsg;
      TextView tvTaskMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskMsg == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root is cast again for the constructor. The earlier cast already proved its type, and
      // both casts yield the same object, so rootView and chatRootView stay identical.
      return new ActivityChattingBinding((RelativeLayout) rootView, answerBtn, answerLayout,
          backgroundImg, cDVCountDown, callLottieView, chatRootView, clTask, countDownLayout,
          ivLittleFinger, ivTaskCall, ivTaskGift, ivTaskMsg, ivTaskStart, ivTaskState,
          lBottomLayout, llBottomCharting, llGetVip, recyclerView, refreshLayout, taskLayout,
          tvLockDesc, tvRewardFree, tvRewardImg, tvRewardTitle, tvTaskCall, tvTaskGift, tvTaskMsg,
          tvTaskTitle);
    }
    // Execution gets here only through a break, so id holds the first missing view's id.
    // getResourceName produces its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, not a checked exception. A caller that
    // calls bind or inflate on a layout lacking any listed id crashes unless it catches this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
