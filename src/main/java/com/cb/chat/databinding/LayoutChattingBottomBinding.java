/*
 * Inflates or wraps the layout_chatting_bottom view tree and holds final references to its
 * RelativeLayout root and fourteen views beneath it. These are three LinearLayouts, an EditText,
 * seven ImageViews, two RelativeLayouts, a LottieAnimationView and an AudioRecordView. inflate
 * creates the tree, attaches it only on request and passes it to bind. bind looks the fourteen IDs
 * up in declaration order and stops with an exception at the first absent one. A returned binding
 * therefore always has every field set.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.cb.chat.R;
import com.ui.view.audio.AudioRecordView;

/**
 * Binds layout_chatting_bottom.xml: rootBottom, llChatBottom, llMessageType, etMessageInput, ivAudioImg, rlMessageEmoji, rlMessageImg, rlMessageProgram, ivMessageGift, ivTranslate, ivImCall, ivSayHi, ivSend, llMessageRecorder.
 */
public final class LayoutChattingBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * rootBottom is a LinearLayout beneath the root, not the root itself. getRoot returns the
   * enclosing RelativeLayout.
   */
  @NonNull
  public final LinearLayout rootBottom;

  @NonNull
  public final LinearLayout llChatBottom;

  @NonNull
  public final LinearLayout llMessageType;

  @NonNull
  public final EditText etMessageInput;

  @NonNull
  public final ImageView ivAudioImg;

  @NonNull
  public final RelativeLayout rlMessageEmoji;

  @NonNull
  public final RelativeLayout rlMessageImg;

  /**
   * Despite the rl prefix it shares with the RelativeLayout fields, this field is a
   * LottieAnimationView. Code treating it as a RelativeLayout will not compile.
   */
  @NonNull
  public final LottieAnimationView rlMessageProgram;

  @NonNull
  public final ImageView ivMessageGift;

  @NonNull
  public final ImageView ivTranslate;

  @NonNull
  public final ImageView ivImCall;

  @NonNull
  public final ImageView ivSayHi;

  @NonNull
  public final ImageView ivSend;

  /**
   * Typed as AudioRecordView from com.ui.view.audio, not LinearLayout. The view at
   * ll_message_recorder must be that class, or bind throws a ClassCastException.
   */
  @NonNull
  public final AudioRecordView llMessageRecorder;

  /**
   * Takes the fourteen children in the same order as the lookups in bind. Keep the field list,
   * this signature and bind in step when editing.
   */
  private LayoutChattingBottomBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout rootBottom, @NonNull LinearLayout llChatBottom, @NonNull LinearLayout llMessageType, @NonNull EditText etMessageInput, @NonNull ImageView ivAudioImg, @NonNull RelativeLayout rlMessageEmoji, @NonNull RelativeLayout rlMessageImg, @NonNull LottieAnimationView rlMessageProgram, @NonNull ImageView ivMessageGift, @NonNull ImageView ivTranslate, @NonNull ImageView ivImCall, @NonNull ImageView ivSayHi, @NonNull ImageView ivSend, @NonNull AudioRecordView llMessageRecorder) {
    this.rootView = rootView;
    this.rootBottom = rootBottom;
    this.llChatBottom = llChatBottom;
    this.llMessageType = llMessageType;
    this.etMessageInput = etMessageInput;
    this.ivAudioImg = ivAudioImg;
    this.rlMessageEmoji = rlMessageEmoji;
    this.rlMessageImg = rlMessageImg;
    this.rlMessageProgram = rlMessageProgram;
    this.ivMessageGift = ivMessageGift;
    this.ivTranslate = ivTranslate;
    this.ivImCall = ivImCall;
    this.ivSayHi = ivSayHi;
    this.ivSend = ivSend;
    this.llMessageRecorder = llMessageRecorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChattingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChattingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root. If attachToParent is true, the
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_chatting_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChattingBottomBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds the fourteen lookups. A break leaves id on the first ID that was not
    // found.
    missingId: {
      id = R.id.root_bottom;
      LinearLayout rootBottom = ViewBindings.findChildViewById(rootView, id);
      if (rootBottom == null) {
        break missingId;
      }

      id = R.id.ll_chat_bottom;
      LinearLayout llChatBottom = ViewBindings.findChildViewById(rootView, id);
      if (llChatBottom == null) {
        break missingId;
      }

      id = R.id.ll_message_type;
      LinearLayout llMessageType = ViewBindings.findChildViewById(rootView, id);
      if (llMessageType == null) {
        break missingId;
      }

      id = R.id.et_message_input;
      // The lookup's type is inferred as EditText, so a different view class at et_message_input
      // fails with a ClassCastException, not a null.
      EditText etMessageInput = ViewBindings.findChildViewById(rootView, id);
      if (etMessageInput == null) {
        break missingId;
      }

      id = R.id.iv_audio_img;
      ImageView ivAudioImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioImg == null) {
        break missingId;
      }

      id = R.id.rl_message_emoji;
      RelativeLayout rlMessageEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageEmoji == null) {
        break missingId;
      }

      id = R.id.rl_message_img;
      RelativeLayout rlMessageImg = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageImg == null) {
        break missingId;
      }

      id = R.id.rl_message_program;
      LottieAnimationView rlMessageProgram = ViewBindings.findChildViewById(rootView, id);
      if (rlMessageProgram == null) {
        break missingId;
      }

      id = R.id.iv_message_gift;
      ImageView ivMessageGift = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageGift == null) {
        break missingId;
      }

      id = R.id.iv_translate;
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.iv_im_call;
      ImageView ivImCall = ViewBindings.findChildViewById(rootView, id);
      if (ivImCall == null) {
        break missingId;
      }

      id = R.id.iv_say_hi;
      ImageView ivSayHi = ViewBindings.findChildViewById(rootView, id);
      if (ivSayHi == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      // This is the last lookup. A layout missing only ll_message_recorder still runs all thirteen
      // earlier lookups before failing here.
      id = R.id.ll_message_recorder;
      AudioRecordView llMessageRecorder = ViewBindings.findChildViewById(rootView, id);
      if (llMessageRecorder == null) {
        break missingId;
      }

      // All fourteen views are non-null here. The cast requires the tree's root to be a
      // RelativeLayout.
      return new LayoutChattingBottomBinding((RelativeLayout) rootView, rootBottom, llChatBottom, llMessageType, etMessageInput, ivAudioImg, rlMessageEmoji, rlMessageImg, rlMessageProgram, ivMessageGift, ivTranslate, ivImCall, ivSayHi, ivSend, llMessageRecorder);
    }
    // getResourceName turns the failing ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
