/*
 * Binds the activity_phone_binding layout: a LinearLayout root holding six TextViews, two
 * EditTexts, two inner LinearLayouts and one RelativeLayout, all exposed as final fields for
 * screen code to read and wire up. Both inflate overloads funnel into bind, which resolves the
 * eleven children by ID in a fixed order and constructs the binding only when none is missing. A
 * missing view stops the search at once and is reported as a NullPointerException carrying its
 * resource name. A layout edit that drops or renames an ID therefore fails on the first bind, not
 * later on a field access.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of activity_phone_binding. */
public final class ActivityPhoneBindingBinding implements ViewBinding {
  /**
   * The layout's top view. Only getRoot exposes it, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaCodeTv;

  @NonNull
  public final TextView areaTv;

  /**
   * The view with ID bind_btn must be a TextView or a subclass of it, or the assignment in bind
   * throws ClassCastException. Callers get only the TextView API through this field.
   */
  @NonNull
  public final TextView bindBtn;

  @NonNull
  public final LinearLayout bindLayout;

  @NonNull
  public final RelativeLayout countryAreaRl;

  @NonNull
  public final TextView errorMsgTv;

  /**
   * Typed EditText, so callers can read and change its text directly; the view in the layout must
   * be an EditText or a subclass.
   */
  @NonNull
  public final EditText phoneNumEdit;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final TextView sendCodeBtn;

  @NonNull
  public final LinearLayout unbindLayout;

  @NonNull
  public final EditText verifyCodeEdit;

  /**
   * Private, so instances come only from bind, which passes every argument only after checking it
   * is non-null.
   */
  private ActivityPhoneBindingBinding(@NonNull LinearLayout rootView, @NonNull TextView areaCodeTv, @NonNull TextView areaTv, @NonNull TextView bindBtn, @NonNull LinearLayout bindLayout, @NonNull RelativeLayout countryAreaRl, @NonNull TextView errorMsgTv, @NonNull EditText phoneNumEdit, @NonNull TextView phoneNumTv, @NonNull TextView sendCodeBtn, @NonNull LinearLayout unbindLayout, @NonNull EditText verifyCodeEdit) {
    this.rootView = rootView;
    this.areaCodeTv = areaCodeTv;
    this.areaTv = areaTv;
    this.bindBtn = bindBtn;
    this.bindLayout = bindLayout;
    this.countryAreaRl = countryAreaRl;
    this.errorMsgTv = errorMsgTv;
    this.phoneNumEdit = phoneNumEdit;
    this.phoneNumTv = phoneNumTv;
    this.sendCodeBtn = sendCodeBtn;
    this.unbindLayout = unbindLayout;
    this.verifyCodeEdit = verifyCodeEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is created without a parent and left
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the parent only supplies layout
    // params here. Adding the view is left to the explicit addView step.
    View root = inflater.inflate(R.layout.activity_phone_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBindingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the failed view. With bind_btn
    // absent, for example, the exception message ends in id/bind_btn.
    missingId: {
      id = R.id.area_code_tv;
      TextView areaCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeTv == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.bind_btn;
      TextView bindBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindBtn == null) {
        break missingId;
      }

      id = R.id.bind_layout;
      LinearLayout bindLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindLayout == null) {
        break missingId;
      }

      id = R.id.country_area_rl;
      RelativeLayout countryAreaRl = ViewBindings.findChildViewById(rootView, id);
      if (countryAreaRl == null) {
        break missingId;
      }

      id = R.id.error_msg_tv;
      TextView errorMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (errorMsgTv == null) {
        break missingId;
      }

      id = R.id.phone_num_edit;
      EditText phoneNumEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumEdit == null) {
        break missingId;
      }

      id = R.id.phone_num_tv;
      TextView phoneNumTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumTv == null) {
        break missingId;
      }

      id = R.id.send_code_btn;
      TextView sendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeBtn == null) {
        break missingId;
      }

      id = R.id.unbind_layout;
      LinearLayout unbindLayout = ViewBindings.findChildViewById(rootView, id);
      if (unbindLayout == null) {
        break missingId;
      }

      id = R.id.verify_code_edit;
      EditText verifyCodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeEdit == null) {
        break missingId;
      }

      // All eleven lookups succeeded; the cast requires the root to be a LinearLayout or it throws
      // ClassCastException.
      return new ActivityPhoneBindingBinding((LinearLayout) rootView, areaCodeTv, areaTv, bindBtn, bindLayout, countryAreaRl, errorMsgTv, phoneNumEdit, phoneNumTv, sendCodeBtn, unbindLayout, verifyCodeEdit);
    }
    // Only reached through a break. getResourceName maps the failed ID to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
