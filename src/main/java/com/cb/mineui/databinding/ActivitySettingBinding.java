/*
 * Binds the activity_setting layout: a LinearLayout root with three TextViews, one ImageView,
 * twelve RelativeLayouts and one Switch, exposed as final fields for the settings screen code. The
 * inflate overloads create the tree and hand it to bind; bind can also wrap a tree that already
 * exists. bind looks up all seventeen children by ID in a fixed order and builds the binding only
 * if each is present. The first absent ID stops the search and is reported by name in a
 * NullPointerException, so every ID below must stay in the layout.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of activity_setting. */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top view of the layout, given out only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID fav_language_tv must be a TextView or a subclass, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TextView favLanguageTv;

  @NonNull
  public final ImageView ivTopSwitch;

  @NonNull
  public final TextView logout;

  @NonNull
  public final RelativeLayout messageTopUp;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAccountCancel;

  @NonNull
  public final RelativeLayout rlBlacklist;

  @NonNull
  public final RelativeLayout rlFavLanguage;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlOptions;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlRateApp;

  @NonNull
  public final RelativeLayout rlSecurity;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTermsService;

  @NonNull
  public final TextView switchStatusTv;

  /**
   * The framework android.widget.Switch; the view with ID top_switch must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Switch topSwitch;

  /**
   * Eighteen positional parameters, twelve of them RelativeLayouts: a swap between two of those
   * would still compile and silently attach fields to the wrong rows. The argument order here and
   * in bind's call must stay in step.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull TextView favLanguageTv, @NonNull ImageView ivTopSwitch, @NonNull TextView logout, @NonNull RelativeLayout messageTopUp, @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlAccountCancel, @NonNull RelativeLayout rlBlacklist, @NonNull RelativeLayout rlFavLanguage, @NonNull RelativeLayout rlLanguage, @NonNull RelativeLayout rlOptions, @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlRateApp, @NonNull RelativeLayout rlSecurity, @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlTermsService, @NonNull TextView switchStatusTv, @NonNull Switch topSwitch) {
    this.rootView = rootView;
    this.favLanguageTv = favLanguageTv;
    this.ivTopSwitch = ivTopSwitch;
    this.logout = logout;
    this.messageTopUp = messageTopUp;
    this.rlAbout = rlAbout;
    this.rlAccountCancel = rlAccountCancel;
    this.rlBlacklist = rlBlacklist;
    this.rlFavLanguage = rlFavLanguage;
    this.rlLanguage = rlLanguage;
    this.rlOptions = rlOptions;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlRateApp = rlRateApp;
    this.rlSecurity = rlSecurity;
    this.rlShare = rlShare;
    this.rlTermsService = rlTermsService;
    this.switchStatusTv = switchStatusTv;
    this.topSwitch = topSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, inflation builds matching layout params but never attaches. The optional
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id first, so any break leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.fav_language_tv;
      TextView favLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (favLanguageTv == null) {
        break missingId;
      }

      id = R.id.iv_top_switch;
      ImageView ivTopSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivTopSwitch == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      // Twelve RelativeLayout lookups follow, from message_top_up to rl_terms_service. Each result
      // is typed only by its declared variable, so each ID must stay paired with its variable.
      id = R.id.message_top_up;
      RelativeLayout messageTopUp = ViewBindings.findChildViewById(rootView, id);
      if (messageTopUp == null) {
        break missingId;
      }

      id = R.id.rl_about;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rl_account_cancel;
      RelativeLayout rlAccountCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountCancel == null) {
        break missingId;
      }

      id = R.id.rl_blacklist;
      RelativeLayout rlBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (rlBlacklist == null) {
        break missingId;
      }

      id = R.id.rl_fav_language;
      RelativeLayout rlFavLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlFavLanguage == null) {
        break missingId;
      }

      id = R.id.rl_language;
      RelativeLayout rlLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguage == null) {
        break missingId;
      }

      id = R.id.rl_options;
      RelativeLayout rlOptions = ViewBindings.findChildViewById(rootView, id);
      if (rlOptions == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_rate_app;
      RelativeLayout rlRateApp = ViewBindings.findChildViewById(rootView, id);
      if (rlRateApp == null) {
        break missingId;
      }

      id = R.id.rl_security;
      RelativeLayout rlSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rlSecurity == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rl_terms_service;
      RelativeLayout rlTermsService = ViewBindings.findChildViewById(rootView, id);
      if (rlTermsService == null) {
        break missingId;
      }

      id = R.id.switch_status_tv;
      TextView switchStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (switchStatusTv == null) {
        break missingId;
      }

      // Last lookup; if this one fails, the message names top_switch even though all sixteen
      // earlier views were found.
      id = R.id.top_switch;
      Switch topSwitch = ViewBindings.findChildViewById(rootView, id);
      if (topSwitch == null) {
        break missingId;
      }

      // All seventeen views were found. The cast requires the root to be a LinearLayout, otherwise
      // it throws ClassCastException.
      return new ActivitySettingBinding((LinearLayout) rootView, favLanguageTv, ivTopSwitch, logout, messageTopUp, rlAbout, rlAccountCancel, rlBlacklist, rlFavLanguage, rlLanguage, rlOptions, rlPrivacyPolicy, rlRateApp, rlSecurity, rlShare, rlTermsService, switchStatusTv, topSwitch);
    }
    // Reached only by a break. The ID is turned into its resource name and the bind fails with
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
