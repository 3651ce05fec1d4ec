/*
 * Holds the two text views of a delete-data dialog layout, found by bind under a LinearLayout
 * root. inflate always ends in bind, which either returns a binding with both views set or throws
 * naming the first one it could not find.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;

/**
 * Binds dialog_delete_data.xml: txYes, txNo.
 */
public final class DialogDeleteDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txYes;

  @NonNull
  public final TextView txNo;

  private DialogDeleteDataBinding(@NonNull LinearLayout rootView, @NonNull TextView txYes, @NonNull TextView txNo) {
    this.rootView = rootView;
    this.txYes = txYes;
    this.txNo = txNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root, not the parent; addView then
    // attaches it if requested.
    View root = inflater.inflate(R.layout.dialog_delete_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteDataBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup exit with a plain break, with id left at the
    // value that failed; for example, it is R.id.tx_no when only the yes view exists.
    missingId: {
      id = R.id.tx_yes;
      TextView txYes = ViewBindings.findChildViewById(rootView, id);
      if (txYes == null) {
        break missingId;
      }

      id = R.id.tx_no;
      TextView txNo = ViewBindings.findChildViewById(rootView, id);
      if (txNo == null) {
        break missingId;
      }

      return new DialogDeleteDataBinding((LinearLayout) rootView, txYes, txNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
