/*
 * Gives typed access to the close-ad dialog layout: its title, tip, close and confirm text views
 * and its ConstraintLayout root. Either inflate overload builds the view tree from dialog_ad_close
 * and passes it to bind. bind resolves each child once and constructs the holder, and it can also
 * be called on a tree inflated elsewhere. Every field is final and set only through the private
 * constructor, so a binding never mixes views from two trees.
 */
package com.cb.basics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.basics.R;

public final class DialogAdCloseBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the same object as the public rootView field, because bind
   * fills both from the one root view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  private DialogAdCloseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView closeBtn,
      @NonNull TextView confirmBtn, @NonNull ConstraintLayout rootView2, @NonNull TextView tipTv,
      @NonNull TextView titleTv) {
    this.rootView_ = rootView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.rootView = rootView2;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DialogAdCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so parent only supplies layout
    // params. The manual addView below does the attaching, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdCloseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, after a break, it names the view that was not
      // found. For example, a tree without close_btn ends in an exception naming close_btn.
      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // No lookup here: the root itself is this view. A root of another type fails with
      // ClassCastException, but only after the two lookups above have succeeded.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogAdCloseBinding((ConstraintLayout) rootView, closeBtn, confirmBtn, rootView2,
          tipTv, titleTv);
    }
    // Only a break reaches this line, so id still holds the last id tried, which is the missing
    // one. getResourceName turns it into a readable package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
