/*
 * Binds the layout_calling layout: a ConstraintLayout root holding 33 views, among them
 * FrameLayouts, TextViews, ImageViews, an EditText, a RecyclerView, a Lottie animation view, a
 * rounded image view and three views from the com.ui.view package. inflate builds the tree and
 * hands it to bind. bind checks every id in the order the fields are declared and only then runs
 * the private constructor, so a returned binding never has a null field. Field names are
 * camel-case forms of the snake-case ids, and a missing id stops bind with an exception naming it.
 */
package com.cb.videocall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.videocall.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.BroadcastView;
import com.ui.view.gift.GiftLayout;
import com.ui.view.video.EmptyControlVideo;

/**
 * Binding for layout_calling: the root and every view the call screen names.
 */
public final class LayoutCallingBinding implements ViewBinding {
  /**
   * Root given by getRoot; bind casts its argument to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * EmptyControlVideo, BroadcastView and GiftLayout come from com.ui.view; bind only requires the
   * views under their ids to be of those types and does not configure them.
   */
  @NonNull
  public final EmptyControlVideo videoPlayer;

  /**
   * flRemoteView and localViewLayout are FrameLayouts bound as plain containers; bind adds no
   * children to them.
   */
  @NonNull
  public final FrameLayout flRemoteView;

  @NonNull
  public final FrameLayout localViewLayout;

  @NonNull
  public final TextView callTimeTv;

  @NonNull
  public final BroadcastView broadcastView;

  @NonNull
  public final LinearLayout freeTimeLayout;

  @NonNull
  public final TextView tvLeftTime;

  @NonNull
  public final TextView tvLeftTimePay;

  @NonNull
  public final GiftLayout giftLayout;

  /**
   * sendLikeLayout and receiveLikeLayout are separate LinearLayouts, and send_like_lottie_tv is
   * looked up between them.
   */
  @NonNull
  public final LinearLayout sendLikeLayout;

  @NonNull
  public final TextView sendLikeLottieTv;

  @NonNull
  public final LinearLayout receiveLikeLayout;

  /**
   * cslProgramLayout is a ConstraintLayout nested inside the root, distinct from rootView, and is
   * bound like any other child.
   */
  @NonNull
  public final ConstraintLayout cslProgramLayout;

  @NonNull
  public final RoundedImageView rivProgramUserAvatar;

  @NonNull
  public final TextView tvProgramUserName;

  @NonNull
  public final TextView tvProgramName;

  /**
   * The name keeps the spelling of its id, tv_prodram_diamonds; renaming the field alone would not
   * change the id that bind looks up.
   */
  @NonNull
  public final TextView tvProdramDiamonds;

  @NonNull
  public final RecyclerView chatRecyclerView;

  /**
   * llBtnBottom and llMessageBox are two separate LinearLayouts; bind looks up ll_btn_bottom 19th
   * and ll_message_box 30th.
   */
  @NonNull
  public final LinearLayout llBtnBottom;

  /**
   * LottieAnimationView from the Lottie library; the view under like_img must be of that type or
   * the assignment in bind fails.
   */
  @NonNull
  public final LottieAnimationView likeImg;

  /**
   * Typed TextView, while etMessageInput further down is an EditText, so only the latter exposes
   * EditText methods without a cast.
   */
  @NonNull
  public final TextView etMessageInputOuter;

  @NonNull
  public final ImageView ivMessageEmojiOuter;

  /**
   * ivVideoGift and ivVideoProgram are bound by the ids iv_video_gift and iv_video_program; the
   * binding sets no listeners on them.
   */
  @NonNull
  public final ImageView ivVideoGift;

  @NonNull
  public final ImageView ivVideoProgram;

  @NonNull
  public final FrameLayout flSwitchCamera;

  /**
   * Spelled like its id, fl_close_carmer, so the field and the id must change together.
   */
  @NonNull
  public final FrameLayout flCloseCarmer;

  @NonNull
  public final FrameLayout flMike;

  @NonNull
  public final ImageView ivCallReport;

  @NonNull
  public final ImageView ivCallClose;

  @NonNull
  public final LinearLayout llMessageBox;

  /**
   * The only EditText in the binding; bind checks it 31st of 33 lookups.
   */
  @NonNull
  public final EditText etMessageInput;

  @NonNull
  public final ImageView ivMessageEmoji;

  @NonNull
  public final ImageView ivMessageSend;

  /**
   * Private and called only from bind, after every argument has been found. The parameter order
   * must match bind's call exactly, because many arguments share a type and a swap would still
   * compile.
   */
  private LayoutCallingBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyControlVideo videoPlayer, @NonNull FrameLayout flRemoteView, @NonNull FrameLayout localViewLayout, @NonNull TextView callTimeTv, @NonNull BroadcastView broadcastView, @NonNull LinearLayout freeTimeLayout, @NonNull TextView tvLeftTime, @NonNull TextView tvLeftTimePay, @NonNull GiftLayout giftLayout, @NonNull LinearLayout sendLikeLayout, @NonNull TextView sendLikeLottieTv, @NonNull LinearLayout receiveLikeLayout, @NonNull ConstraintLayout cslProgramLayout, @NonNull RoundedImageView rivProgramUserAvatar, @NonNull TextView tvProgramUserName, @NonNull TextView tvProgramName, @NonNull TextView tvProdramDiamonds, @NonNull RecyclerView chatRecyclerView, @NonNull LinearLayout llBtnBottom, @NonNull LottieAnimationView likeImg, @NonNull TextView etMessageInputOuter, @NonNull ImageView ivMessageEmojiOuter, @NonNull ImageView ivVideoGift, @NonNull ImageView ivVideoProgram, @NonNull FrameLayout flSwitchCamera, @NonNull FrameLayout flCloseCarmer, @NonNull FrameLayout flMike, @NonNull ImageView ivCallReport, @NonNull ImageView ivCallClose, @NonNull LinearLayout llMessageBox, @NonNull EditText etMessageInput, @NonNull ImageView ivMessageEmoji, @NonNull ImageView ivMessageSend) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
    this.flRemoteView = flRemoteView;
    this.localViewLayout = localViewLayout;
    this.callTimeTv = callTimeTv;
    this.broadcastView = broadcastView;
    this.freeTimeLayout = freeTimeLayout;
    this.tvLeftTime = tvLeftTime;
    this.tvLeftTimePay = tvLeftTimePay;
    this.giftLayout = giftLayout;
    this.sendLikeLayout = sendLikeLayout;
    this.sendLikeLottieTv = sendLikeLottieTv;
    this.receiveLikeLayout = receiveLikeLayout;
    this.cslProgramLayout = cslProgramLayout;
    this.rivProgramUserAvatar = rivProgramUserAvatar;
    this.tvProgramUserName = tvProgramUserName;
    this.tvProgramName = tvProgramName;
    this.tvProdramDiamonds = tvProdramDiamonds;
    this.chatRecyclerView = chatRecyclerView;
    this.llBtnBottom = llBtnBottom;
    this.likeImg = likeImg;
    this.etMessageInputOuter = etMessageInputOuter;
    this.ivMessageEmojiOuter = ivMessageEmojiOuter;
    this.ivVideoGift = ivVideoGift;
    this.ivVideoProgram = ivVideoProgram;
    this.flSwitchCamera = flSwitchCamera;
    this.flCloseCarmer = flCloseCarmer;
    this.flMike = flMike;
    this.ivCallReport = ivCallReport;
    this.ivCallClose = ivCallClose;
    this.llMessageBox = llMessageBox;
    this.etMessageInput = etMessageInput;
    this.ivMessageEmoji = ivMessageEmoji;
    this.ivMessageSend = ivMessageSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that bind received, narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container; call the three-argument
    // form to add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned root as the inflated layout
    // rather than the parent, which the cast in bind needs; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.layout_calling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallingBinding bind(@NonNull View rootView) {
    // The first missing view is named in the exception.
    int id;
    // Each lookup stores its id before searching, so a break carries the failing id to the throw.
    // With 33 lookups in declaration order, a layout missing both fl_mike and iv_message_send
    // reports fl_mike, the 27th, and the remaining six are never searched.
    missingId: {
      id = R.id.video_player;
      // ViewBindings.findChildViewById searches below the root, and the result is cast to the
      // declared type here, so a view of another type under this id fails with ClassCastException
      // rather than the missing-view message.
      EmptyControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.fl_remote_view;
      FrameLayout flRemoteView = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteView == null) {
        break missingId;
      }

      id = R.id.local_view_layout;
      FrameLayout localViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (localViewLayout == null) {
        break missingId;
      }

      id = R.id.call_time_tv;
      TextView callTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (callTimeTv == null) {
        break missingId;
      }

      id = R.id.broadcast_view;
      BroadcastView broadcastView = ViewBindings.findChildViewById(rootView, id);
      if (broadcastView == null) {
        break missingId;
      }

      id = R.id.free_time_layout;
      LinearLayout freeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_time;
      TextView tvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTime == null) {
        break missingId;
      }

      id = R.id.tv_left_time_pay;
      TextView tvLeftTimePay = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTimePay == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      GiftLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.send_like_layout;
      LinearLayout sendLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLikeLayout == null) {
        break missingId;
      }

      id = R.id.send_like_lottie_tv;
      TextView sendLikeLottieTv = ViewBindings.findChildViewById(rootView, id);
      if (sendLikeLottieTv == null) {
        break missingId;
      }

      id = R.id.receive_like_layout;
      LinearLayout receiveLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLikeLayout == null) {
        break missingId;
      }

      id = R.id.csl_program_layout;
      ConstraintLayout cslProgramLayout = ViewBindings.findChildViewById(rootView, id);
      if (cslProgramLayout == null) {
        break missingId;
      }

      id = R.id.riv_program_user_avatar;
      RoundedImageView rivProgramUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rivProgramUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_program_user_name;
      TextView tvProgramUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramUserName == null) {
        break missingId;
      }

      id = R.id.tv_program_name;
      TextView tvProgramName = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramName == null) {
        break missingId;
      }

      id = R.id.tv_prodram_diamonds;
      TextView tvProdramDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvProdramDiamonds == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.ll_btn_bottom;
      LinearLayout llBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBtnBottom == null) {
        break missingId;
      }

      id = R.id.like_img;
      // The Lottie view is only located; bind starts no animation on it.
      LottieAnimationView likeImg = ViewBindings.findChildViewById(rootView, id);
      if (likeImg == null) {
        break missingId;
      }

      id = R.id.et_message_input_outer;
      TextView etMessageInputOuter = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInputOuter == null) {
        break missingId;
      }

      id = R.id.iv_message_emoji_outer;
      ImageView ivMessageEmojiOuter = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageEmojiOuter == null) {
        break missingId;
      }

      id = R.id.iv_video_gift;
      ImageView ivVideoGift = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoGift == null) {
        break missingId;
      }

      id = R.id.iv_video_program;
      ImageView ivVideoProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoProgram == null) {
        break missingId;
      }

      id = R.id.fl_switch_camera;
      // The three FrameLayouts fl_switch_camera, fl_close_carmer and fl_mike are checked back to
      // back, 25th to 27th.
      FrameLayout flSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchCamera == null) {
        break missingId;
      }

      id = R.id.fl_close_carmer;
      FrameLayout flCloseCarmer = ViewBindings.findChildViewById(rootView, id);
      if (flCloseCarmer == null) {
        break missingId;
      }

      id = R.id.fl_mike;
      FrameLayout flMike = ViewBindings.findChildViewById(rootView, id);
      if (flMike == null) {
        break missingId;
      }

      id = R.id.iv_call_report;
      ImageView ivCallReport = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReport == null) {
        break missingId;
      }

      id = R.id.iv_call_close;
      ImageView ivCallClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCallClose == null) {
        break missingId;
      }

      id = R.id.ll_message_box;
      LinearLayout llMessageBox = ViewBindings.findChildViewById(rootView, id);
      if (llMessageBox == null) {
        break missingId;
      }

      id = R.id.et_message_input;
      EditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.iv_message_emoji;
      ImageView ivMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageEmoji == null) {
        break missingId;
      }

      id = R.id.iv_message_send;
      ImageView ivMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageSend == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed. The root cast runs last, so a root of the wrong
      // type shows up only when every child is present.
      return new LayoutCallingBinding((ConstraintLayout) rootView, videoPlayer, flRemoteView, localViewLayout, callTimeTv, broadcastView, freeTimeLayout, tvLeftTime, tvLeftTimePay, giftLayout, sendLikeLayout, sendLikeLottieTv, receiveLikeLayout, cslProgramLayout, rivProgramUserAvatar, tvProgramUserName, tvProgramName, tvProdramDiamonds, chatRecyclerView, llBtnBottom, likeImg, etMessageInputOuter, ivMessageEmojiOuter, ivVideoGift, ivVideoProgram, flSwitchCamera, flCloseCarmer, flMike, ivCallReport, ivCallClose, llMessageBox, etMessageInput, ivMessageEmoji, ivMessageSend);
    }
    // getResourceName converts the stored id to package:type/entry text, ending in id/fl_mike in
    // the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
