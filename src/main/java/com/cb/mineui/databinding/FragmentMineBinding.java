/*
 * Binds the fragment_mine layout, whose root is a NestedScrollView, to four typed fields for the
 * two LinearLayouts and two TextViews the fragment code uses. The inflate overloads build the
 * layout and pass its root to bind. bind looks the four ids up in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;

/** Holds the views of fragment_mine. */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llChargeTop;

  @NonNull
  public final LinearLayout llInviter;

  @NonNull
  public final TextView tvExDate;

  @NonNull
  public final TextView tvExDes;

  private FragmentMineBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llChargeTop, @NonNull LinearLayout llInviter, @NonNull TextView tvExDate, @NonNull TextView tvExDes) {
    this.rootView = rootView;
    this.llChargeTop = llChargeTop;
    this.llInviter = llInviter;
    this.tvExDate = tvExDate;
    this.tvExDes = tvExDes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind gets the layout root rather
    // than parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block ends either in the return or in a break, and only a break reaches the
    // throw below. id is left at the lookup that failed, for example R.id.tv_ex_date when that
    // view is missing.
    missingId: {
      id = R.id.ll_charge_top;
      LinearLayout llChargeTop = ViewBindings.findChildViewById(rootView, id);
      if (llChargeTop == null) {
        break missingId;
      }

      id = R.id.ll_inviter;
      LinearLayout llInviter = ViewBindings.findChildViewById(rootView, id);
      if (llInviter == null) {
        break missingId;
      }

      id = R.id.tv_ex_date;
      TextView tvExDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExDate == null) {
        break missingId;
      }

      id = R.id.tv_ex_des;
      TextView tvExDes = ViewBindings.findChildViewById(rootView, id);
      if (tvExDes == null) {
        break missingId;
      }

      return new FragmentMineBinding((NestedScrollView) rootView, llChargeTop, llInviter, tvExDate, tvExDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
