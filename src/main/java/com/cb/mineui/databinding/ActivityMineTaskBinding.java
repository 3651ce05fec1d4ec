/*
 * Inflates or wraps the activity_mine_task layout and exposes its LinearLayout root, one Banner,
 * three RecyclerViews and three TextViews as final fields. Both inflate overloads end in bind, and
 * bind can also be called on a view tree that was inflated elsewhere. bind looks up each of the
 * seven children by ID and builds the instance only when all of them are found. Otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.cb.mineui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.mineui.R;
import com.youth.banner.Banner;

/** Holds the views of activity_mine_task. */
public final class ActivityMineTaskBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final RecyclerView rvHonor;

  @NonNull
  public final TextView tvDayTaskTime;

  @NonNull
  public final TextView tvHonorTask;

  @NonNull
  public final TextView tvNoviceTask;

  @NonNull
  public final RecyclerView viewRecyclerDay;

  @NonNull
  public final RecyclerView viewRecyclerNovice;

  private ActivityMineTaskBinding(@NonNull LinearLayout rootView, @NonNull Banner bannerView, @NonNull RecyclerView rvHonor, @NonNull TextView tvDayTaskTime, @NonNull TextView tvHonorTask, @NonNull TextView tvNoviceTask, @NonNull RecyclerView viewRecyclerDay, @NonNull RecyclerView viewRecyclerNovice) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.rvHonor = rvHonor;
    this.tvDayTaskTime = tvDayTaskTime;
    this.tvHonorTask = tvHonorTask;
    this.tvNoviceTask = tvNoviceTask;
    this.viewRecyclerDay = viewRecyclerDay;
    this.viewRecyclerNovice = viewRecyclerNovice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root gets no parent
    // layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the root to it. The add happens below only on request, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineTaskBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding that view's ID, so the
    // code after the block knows which one was missing. Lookups run in this order, so if
    // banner_view and rv_honor are both absent, the message names banner_view.
    missingId: {
      id = R.id.banner_view;
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.rv_honor;
      RecyclerView rvHonor = ViewBindings.findChildViewById(rootView, id);
      if (rvHonor == null) {
        break missingId;
      }

      id = R.id.tv_day_task_time;
      TextView tvDayTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTaskTime == null) {
        break missingId;
      }

      id = R.id.tv_honor_task;
      TextView tvHonorTask = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorTask == null) {
        break missingId;
      }

      id = R.id.tv_novice_task;
      TextView tvNoviceTask = ViewBindings.findChildViewById(rootView, id);
      if (tvNoviceTask == null) {
        break missingId;
      }

      id = R.id.view_recycler_day;
      RecyclerView viewRecyclerDay = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerDay == null) {
        break missingId;
      }

      id = R.id.view_recycler_novice;
      RecyclerView viewRecyclerNovice = ViewBindings.findChildViewById(rootView, id);
      if (viewRecyclerNovice == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top view to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityMineTaskBinding((LinearLayout) rootView, bannerView, rvHonor, tvDayTaskTime, tvHonorTask, tvNoviceTask, viewRecyclerDay, viewRecyclerNovice);
    }
    // Turns the numeric ID into its full resource name, in the package:id/entry form, for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
