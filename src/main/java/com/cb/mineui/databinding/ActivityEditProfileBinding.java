/*
 * Exposes the edit-profile screen's two EditTexts, clear icon, five LinearLayout rows, two
 * RadioButtons and toolbar text as fields. Either inflate overload feeds the root to bind, which
 * checks eleven ids one after another. bind stops at the first absent id and throws with that id's
 * resource name. The constructor is private and only bind calls it, after every lookup has passed.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of activity_edit_profile. */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llBoy;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final LinearLayout llNick;

  /**
   * rbBoy and rbGirl are held as separate RadioButtons; this class does nothing to make them
   * exclusive.
   */
  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  /**
   * toolBarRightTextLiv is looked up under this root, so that text view has to sit inside
   * activity_edit_profile's own view tree.
   */
  @NonNull
  public final TextView toolBarRightTextLiv;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText etIntroduction, @NonNull EditText etNick, @NonNull ImageView ivClear, @NonNull LinearLayout llBoy, @NonNull LinearLayout llGender, @NonNull LinearLayout llGirl, @NonNull LinearLayout llIntroduction, @NonNull LinearLayout llNick, @NonNull RadioButton rbBoy, @NonNull RadioButton rbGirl, @NonNull TextView toolBarRightTextLiv) {
    this.rootView = rootView;
    this.etIntroduction = etIntroduction;
    this.etNick = etNick;
    this.ivClear = ivClear;
    this.llBoy = llBoy;
    this.llGender = llGender;
    this.llGirl = llGirl;
    this.llIntroduction = llIntroduction;
    this.llNick = llNick;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.toolBarRightTextLiv = toolBarRightTextLiv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent params are applied and the root is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes resolve against it. Attaching is
    // done separately below, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so after a break, id names exactly the view that
    // was missing.
    missingId: {
      id = R.id.et_introduction;
      EditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      LinearLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.rb_boy;
      RadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      RadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.tool_bar_right_text_liv;
      TextView toolBarRightTextLiv = ViewBindings.findChildViewById(rootView, id);
      if (toolBarRightTextLiv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views, which backs the @NonNull on
      // every field.
      return new ActivityEditProfileBinding((LinearLayout) rootView, etIntroduction, etNick, ivClear, llBoy, llGender, llGirl, llIntroduction, llNick, rbBoy, rbGirl, toolBarRightTextLiv);
    }
    // The resulting NullPointerException carries the resource name, for example one ending in
    // id/rb_girl when only that radio button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
