/*
 * Wraps the views of the dialog_translate layout in typed fields: an EditText, four ImageViews,
 * four TextViews and four plain Views. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up the thirteen children in a fixed order and stops at the first one that is
 * absent. It then throws with that child's resource name, so a binding is built only when every
 * child exists. The root, cast to ConstraintLayout, is kept for getRoot.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;

public final class DialogTranslateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTranslateText;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivTranslateBtn;

  @NonNull
  public final ImageView ivTranslateSend;

  @NonNull
  public final TextView tvOriginLanguage;

  @NonNull
  public final TextView tvTranslateResult;

  @NonNull
  public final TextView tvTranslateTitle;

  @NonNull
  public final TextView tvTranslateTo;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewBottomLineBold;

  @NonNull
  public final View viewMidLine;

  @NonNull
  public final View viewTopLine;

  private DialogTranslateBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTranslateText, @NonNull ImageView ivArrowDown,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivTranslateBtn,
      @NonNull ImageView ivTranslateSend, @NonNull TextView tvOriginLanguage,
      @NonNull TextView tvTranslateResult, @NonNull TextView tvTranslateTitle,
      @NonNull TextView tvTranslateTo, @NonNull View viewBottomLine,
      @NonNull View viewBottomLineBold, @NonNull View viewMidLine, @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.etTranslateText = etTranslateText;
    this.ivArrowDown = ivArrowDown;
    this.ivArrowRight = ivArrowRight;
    this.ivTranslateBtn = ivTranslateBtn;
    this.ivTranslateSend = ivTranslateSend;
    this.tvOriginLanguage = tvOriginLanguage;
    this.tvTranslateResult = tvTranslateResult;
    this.tvTranslateTitle = tvTranslateTitle;
    this.tvTranslateTo = tvTranslateTo;
    this.viewBottomLine = viewBottomLine;
    this.viewBottomLineBold = viewBottomLineBold;
    this.viewMidLine = viewMidLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The false flag
    // keeps the inflater from attaching the view, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_translate, parent, false);
    // When this is true, parent must be non-null; with the single-argument overload it is always
    // false, so a null parent is fine there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so at any break id names the view that failed. If
      // ivTranslateSend, the fifth lookup, is absent, the four views already found are dropped. id
      // then holds R.id.ivTranslateSend, and the eight later ids are never checked.
      id = R.id.etTranslateText;
      // findChildViewById searches the root's children by id and returns null when nothing
      // matches. The null checks below rely on that result. The generic return type also means a
      // view of another class under this id fails with ClassCastException on assignment.
      EditText etTranslateText = ViewBindings.findChildViewById(rootView, id);
      if (etTranslateText == null) {
        break missingId;
      }

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivArrowRight;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivTranslateBtn;
      ImageView ivTranslateBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateBtn == null) {
        break missingId;
      }

      id = R.id.ivTranslateSend;
      ImageView ivTranslateSend = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslateSend == null) {
        break missingId;
      }

      id = R.id.tvOriginLanguage;
      TextView tvOriginLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginLanguage == null) {
        break missingId;
      }

      id = R.id.tvTranslateResult;
      TextView tvTranslateResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateResult == null) {
        break missingId;
      }

      id = R.id.tvTranslateTitle;
      TextView tvTranslateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTitle == null) {
        break missingId;
      }

      id = R.id.tvTranslateTo;
      TextView tvTranslateTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateTo == null) {
        break missingId;
      }

      id = R.id.viewBottomLine;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.viewBottomLineBold;
      View viewBottomLineBold = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLineBold == null) {
        break missingId;
      }

      id = R.id.viewMidLine;
      View viewMidLine = ViewBindings.findChildViewById(rootView, id);
      if (viewMidLine == null) {
        break missingId;
      }

      id = R.id.viewTopLine;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown here, after all thirteen lookups succeeded.
      return new DialogTranslateBinding((ConstraintLayout) rootView, etTranslateText, ivArrowDown,
          ivArrowRight, ivTranslateBtn, ivTranslateSend, tvOriginLanguage, tvTranslateResult,
          tvTranslateTitle, tvTranslateTo, viewBottomLine, viewBottomLineBold, viewMidLine,
          viewTopLine);
    }
    // Reached only by a break, so id is always one of the thirteen ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException, not a resource exception, so a caller that catches it
    // must catch that type. Its message is the fixed prefix followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
