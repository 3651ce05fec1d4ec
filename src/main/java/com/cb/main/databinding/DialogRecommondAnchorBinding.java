/*
 * Inflates or wraps the dialog_recommond_anchor layout and holds its close image, subtitle row,
 * main container, RecyclerView and three text views, with the root RelativeLayout held twice, as
 * rootView and as topLayout. bind checks seven children by id in order and throws on the first
 * missing one; topLayout needs no check because it is the root itself. Both inflate overloads lead
 * to bind, so every instance comes from a successful bind.
 */
package com.cb.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.main.R;

public final class DialogRecommondAnchorBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as topLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llNewSubtitle;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RecyclerView rvAnchor;

  /**
   * Not found by id: bind fills it by casting rootView, so it is the same view getRoot() returns.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNewSubtitle;

  @NonNull
  public final TextView tvNewSubtitleNum;

  @NonNull
  public final TextView tvNewTitle;

  private DialogRecommondAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llNewSubtitle,
      @NonNull RelativeLayout rlMain, @NonNull RecyclerView rvAnchor,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvNewSubtitle,
      @NonNull TextView tvNewSubtitleNum, @NonNull TextView tvNewTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llNewSubtitle = llNewSubtitle;
    this.rlMain = rlMain;
    this.rvAnchor = rvAnchor;
    this.topLayout = topLayout;
    this.tvNewSubtitle = tvNewSubtitle;
    this.tvNewSubtitleNum = tvNewSubtitleNum;
    this.tvNewTitle = tvNewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommondAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params from it;
    // when attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_recommond_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommondAnchorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written and stop at the first null, so if both rv_anchor and
    // tv_new_title are absent the message names rv_anchor only.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_new_subtitle;
      LinearLayout llNewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llNewSubtitle == null) {
        break missingId;
      }

      id = R.id.rl_main;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rv_anchor;
      RecyclerView rvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (rvAnchor == null) {
        break missingId;
      }

      // The root stands in for topLayout directly; id still holds rv_anchor's value here, but it
      // cannot be reported because no break follows this line.
      RelativeLayout topLayout = (RelativeLayout) rootView;

      id = R.id.tv_new_subtitle;
      TextView tvNewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_new_subtitle_num;
      TextView tvNewSubtitleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSubtitleNum == null) {
        break missingId;
      }

      id = R.id.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      // Both this cast and the one for topLayout need the layout's root to be a RelativeLayout, or
      // ClassCastException is thrown.
      return new DialogRecommondAnchorBinding((RelativeLayout) rootView, ivClose, llNewSubtitle,
          rlMain, rvAnchor, topLayout, tvNewSubtitle, tvNewSubtitleNum, tvNewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
