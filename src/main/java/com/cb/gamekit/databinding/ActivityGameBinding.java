/*
 * Binds the game list screen: a hot-games recycler, a "my games" container with its own recycler,
 * and a refresh layout under a `LinearLayout` root. `inflate` builds `R.layout.activity_game` and
 * calls `bind`, which finds the four children by ID before the private constructor stores them. A
 * missing child stops binding with a `NullPointerException` that names its ID.
 */
package com.cb.gamekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.gamekit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Holds the views of activity_game. */
public final class ActivityGameBinding implements ViewBinding {
  /**
   * Returned by `getRoot`, distinct from `myGameLayout`. `bind` casts its input to `LinearLayout`,
   * so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView hotGameRecycler;

  @NonNull
  public final LinearLayout myGameLayout;

  @NonNull
  public final RecyclerView myGameRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityGameBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView hotGameRecycler, @NonNull LinearLayout myGameLayout, @NonNull RecyclerView myGameRecycler, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.hotGameRecycler = hotGameRecycler;
    this.myGameLayout = myGameLayout;
    this.myGameRecycler = myGameRecycler;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added only when `attachToParent` is true. A null parent with a
    // true flag throws at `addView`.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go `hot_game_recycler`, `my_game_layout`, `my_game_recycler`, `refresh_layout`. For
    // example, if `my_game_recycler` is absent, the first two are found and the exception names
    // `my_game_recycler`; `refresh_layout` is never searched.
    missingId: {
      id = R.id.hot_game_recycler;
      RecyclerView hotGameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (hotGameRecycler == null) {
        break missingId;
      }

      id = R.id.my_game_layout;
      LinearLayout myGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (myGameLayout == null) {
        break missingId;
      }

      id = R.id.my_game_recycler;
      RecyclerView myGameRecycler = ViewBindings.findChildViewById(rootView, id);
      if (myGameRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityGameBinding((LinearLayout) rootView, hotGameRecycler, myGameLayout, myGameRecycler, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
