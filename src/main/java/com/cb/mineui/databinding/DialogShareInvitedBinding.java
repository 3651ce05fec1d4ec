/*
 * Ties the views of the dialog_share_invited layout to typed fields, so dialog code reaches them
 * without its own lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up seven required views by id and builds the binding only when all of them exist. A
 * missing view stops bind at the first absent id with a NullPointerException naming that id, so a
 * layout edit that drops or renames one of these ids fails when the dialog is built rather than
 * later at a click.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of dialog_share_invited. */
public final class DialogShareInvitedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebookBtn;

  @NonNull
  public final TextView friendIncomeTv;

  @NonNull
  public final TextView friendSpendTv;

  @NonNull
  public final LinearLayout linkCopyLayout;

  @NonNull
  public final TextView myLinkTv;

  @NonNull
  public final TextView shareContentTv;

  @NonNull
  public final ImageView whatsappBtn;

  private DialogShareInvitedBinding(@NonNull LinearLayout rootView, @NonNull ImageView facebookBtn, @NonNull TextView friendIncomeTv, @NonNull TextView friendSpendTv, @NonNull LinearLayout linkCopyLayout, @NonNull TextView myLinkTv, @NonNull TextView shareContentTv, @NonNull ImageView whatsappBtn) {
    this.rootView = rootView;
    this.facebookBtn = facebookBtn;
    this.friendIncomeTv = friendIncomeTv;
    this.friendSpendTv = friendSpendTv;
    this.linkCopyLayout = linkCopyLayout;
    this.myLinkTv = myLinkTv;
    this.shareContentTv = shareContentTv;
    this.whatsappBtn = whatsappBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the view by hand keeps root as the layout's own root,
    // which bind needs, instead of the parent that an attached inflate returns. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareInvitedBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up before checking it, so after any break id
    // still names the first view that was not found.
    int id;
    missingId: {
      id = R.id.facebook_btn;
      ImageView facebookBtn = ViewBindings.findChildViewById(rootView, id);
      if (facebookBtn == null) {
        break missingId;
      }

      id = R.id.friend_income_tv;
      TextView friendIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (friendIncomeTv == null) {
        break missingId;
      }

      id = R.id.friend_spend_tv;
      TextView friendSpendTv = ViewBindings.findChildViewById(rootView, id);
      if (friendSpendTv == null) {
        break missingId;
      }

      id = R.id.link_copy_layout;
      LinearLayout linkCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkCopyLayout == null) {
        break missingId;
      }

      id = R.id.my_link_tv;
      TextView myLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (myLinkTv == null) {
        break missingId;
      }

      id = R.id.share_content_tv;
      TextView shareContentTv = ViewBindings.findChildViewById(rootView, id);
      if (shareContentTv == null) {
        break missingId;
      }

      id = R.id.whatsapp_btn;
      ImageView whatsappBtn = ViewBindings.findChildViewById(rootView, id);
      if (whatsappBtn == null) {
        break missingId;
      }

      return new DialogShareInvitedBinding((LinearLayout) rootView, facebookBtn, friendIncomeTv, friendSpendTv, linkCopyLayout, myLinkTv, shareContentTv, whatsappBtn);
    }
    // Example: if friend_spend_tv is absent, bind breaks there with id = R.id.friend_spend_tv, and
    // the message ends with that id's full resource name, in the form package:id/friend_spend_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
