/*
 * Binds the connection dialog: a rounded avatar, a name label and a circular progress bar inside a
 * `ConstraintLayout`. `inflate` builds `R.layout.dialog_connection` and passes the root to `bind`.
 * `bind` looks up the three views in turn and constructs the holder only after all three are
 * found; otherwise it throws, naming the ID that failed.
 */
package com.cb.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.discover.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ui.view.CustomCircleProgressBar;

/** Holds the views of dialog_connection. */
public final class DialogConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatarImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final CustomCircleProgressBar progressBar;

  private DialogConnectionBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatarImg, @NonNull TextView nameTv, @NonNull CustomCircleProgressBar progressBar) {
    this.rootView = rootView;
    this.avatarImg = avatarImg;
    this.nameTv = nameTv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that adding it stays under the explicit `attachToParent`
    // check. A true flag with a null parent throws a `NullPointerException`.
    View root = inflater.inflate(R.layout.dialog_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before the lookup, so on any break `id` identifies exactly the view
    // that was missing. Views after a miss are never looked up.
    missingId: {
      id = R.id.avatar_img;
      RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CustomCircleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a `ConstraintLayout`. Any other root type
      // fails here even when all three children exist.
      return new DialogConnectionBinding((ConstraintLayout) rootView, avatarImg, nameTv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
