/*
 * Collects the fourteen child views of activity_invited into final fields beside the LinearLayout
 * root; they include a MagicIndicator, a NestedScrollView, a SmartRefreshLayout and a
 * RecyclerView. Both inflate overloads inflate the layout and call bind. bind checks the ids one
 * at a time, in the order the fields are declared, and builds the binding only when none is
 * missing. A missing id ends the lookups at once and surfaces as a NullPointerException carrying
 * that id's resource name.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Holds the views of activity_invited. */
public final class ActivityInvitedBinding implements ViewBinding {
  /**
   * The root stays private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView invitedNowBtn;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llInviter;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NestedScrollView nsvInvited;

  /**
   * refresh_layout is also used in activity_blacklist; each binding finds it only under its own
   * root.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvIncomeValue;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvRechargeValue;

  @NonNull
  public final TextView tvRechargeValue2;

  /**
   * Parameter order matches field declaration and lookup order in bind. Six arguments are
   * TextViews, so swapping two of them would still compile but bind the wrong views.
   */
  private ActivityInvitedBinding(@NonNull LinearLayout rootView, @NonNull TextView invitedNowBtn, @NonNull ImageView ivCopy, @NonNull ImageView ivLink, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llInviter, @NonNull MagicIndicator magicIndicator, @NonNull NestedScrollView nsvInvited, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList, @NonNull TextView tvExchange, @NonNull TextView tvIncomeValue, @NonNull TextView tvInviteCode, @NonNull TextView tvRechargeValue, @NonNull TextView tvRechargeValue2) {
    this.rootView = rootView;
    this.invitedNowBtn = invitedNowBtn;
    this.ivCopy = ivCopy;
    this.ivLink = ivLink;
    this.llEmpty = llEmpty;
    this.llInviter = llInviter;
    this.magicIndicator = magicIndicator;
    this.nsvInvited = nsvInvited;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvExchange = tvExchange;
    this.tvIncomeValue = tvIncomeValue;
    this.tvInviteCode = tvInviteCode;
    this.tvRechargeValue = tvRechargeValue;
    this.tvRechargeValue2 = tvRechargeValue2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached and carries no parent layout params; the caller decides
    // where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.activity_invited, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitedBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return, so the code after it runs only for a missing
    // view.
    missingId: {
      id = R.id.invited_now_btn;
      TextView invitedNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (invitedNowBtn == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_link;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_inviter;
      LinearLayout llInviter = ViewBindings.findChildViewById(rootView, id);
      if (llInviter == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.nsv_invited;
      // As with every lookup here, matches are searched below the root only; the root's own id
      // never counts.
      NestedScrollView nsvInvited = ViewBindings.findChildViewById(rootView, id);
      if (nsvInvited == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_income_value;
      TextView tvIncomeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeValue == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_recharge_value;
      TextView tvRechargeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeValue == null) {
        break missingId;
      }

      id = R.id.tv_recharge_value2;
      TextView tvRechargeValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeValue2 == null) {
        break missingId;
      }

      // All fourteen lookups passed, so each constructor argument is non-null, as the @NonNull
      // fields declare.
      return new ActivityInvitedBinding((LinearLayout) rootView, invitedNowBtn, ivCopy, ivLink, llEmpty, llInviter, magicIndicator, nsvInvited, refreshLayout, rvList, tvExchange, tvIncomeValue, tvInviteCode, tvRechargeValue, tvRechargeValue2);
    }
    // For example, if iv_link is absent, ll_empty and every later id are never looked up, and the
    // name ends in id/iv_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
