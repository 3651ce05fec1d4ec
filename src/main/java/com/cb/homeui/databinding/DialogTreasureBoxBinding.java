/*
 * Binds a layout whose root is itself a DayBoxDialog view, so there are no child lookups, and both
 * the root and the dayBox field refer to that same object.
 */
package com.cb.homeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.homeui.R;
import com.cb.homeui.dialog.DayBoxDialog;

public final class DialogTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final DayBoxDialog rootView;

  @NonNull
  public final DayBoxDialog dayBox;

  private DialogTreasureBoxBinding(@NonNull DayBoxDialog rootView, @NonNull DayBoxDialog dayBox) {
    this.rootView = rootView;
    this.dayBox = dayBox;
  }

  @Override
  @NonNull
  public DayBoxDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". A non-null view that is not a
    // DayBoxDialog fails instead with a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DayBoxDialog dayBox = (DayBoxDialog) rootView;

    return new DialogTreasureBoxBinding((DayBoxDialog) rootView, dayBox);
  }
}
