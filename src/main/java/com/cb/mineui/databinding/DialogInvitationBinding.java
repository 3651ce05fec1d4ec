/*
 * Binds the dialog_invitation layout: a LinearLayout root holding two TextViews and one EditText,
 * exposed as final fields. Both inflate overloads inflate the layout and then call bind. bind
 * locates the three children by ID and returns a binding only if all are found, otherwise it
 * throws a NullPointerException with the missing ID's name.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of dialog_invitation. */
public final class DialogInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmBtn;

  /**
   * The view with ID et_invitation must be an EditText or a subclass, so callers can read its text
   * directly.
   */
  @NonNull
  public final EditText etInvitation;

  @NonNull
  public final TextView tvClose;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private DialogInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmBtn, @NonNull EditText etInvitation, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.etInvitation = etInvitation;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true the add happens next, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before the null check, so a break carries the ID of the missing
    // view to the code after the block.
    missingId: {
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.et_invitation;
      EditText etInvitation = ViewBindings.findChildViewById(rootView, id);
      if (etInvitation == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // All three views were found; the cast needs a LinearLayout root or throws
      // ClassCastException.
      return new DialogInvitationBinding((LinearLayout) rootView, confirmBtn, etInvitation, tvClose);
    }
    // Converts the failed ID to its resource name and fails the bind with NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
