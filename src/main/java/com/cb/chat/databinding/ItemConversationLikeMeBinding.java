/*
 * Inflates or wraps the item_conversation_like_me view tree and keeps typed references to its root
 * LinearLayout and six descendants. These include a nested LinearLayout, two ImageViews, a
 * TextView, a SmartRefreshLayout and a RecyclerView. Both inflate overloads pass the new root to
 * bind. bind resolves the six IDs in a fixed order and throws on the first absent one. A returned
 * binding always has every field non-null.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.chat.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds item_conversation_like_me.xml: likeMeLayout, borderImg, firstLikeMeImage, likeMeTotalTv, refreshLayout, likeMeRecycler.
 */
public final class ItemConversationLikeMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * likeMeLayout is a LinearLayout found beneath the root, not the root itself. getRoot returns
   * the outer LinearLayout, not this field.
   */
  @NonNull
  public final LinearLayout likeMeLayout;

  @NonNull
  public final ImageView borderImg;

  @NonNull
  public final ImageView firstLikeMeImage;

  @NonNull
  public final TextView likeMeTotalTv;

  /**
   * SmartRefreshLayout is the scwang refresh-layout class. It is bound from the ID refreshLayout,
   * which is spelled in camelCase unlike the other IDs here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView likeMeRecycler;

  private ItemConversationLikeMeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout likeMeLayout, @NonNull ImageView borderImg, @NonNull ImageView firstLikeMeImage, @NonNull TextView likeMeTotalTv, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView likeMeRecycler) {
    this.rootView = rootView;
    this.likeMeLayout = likeMeLayout;
    this.borderImg = borderImg;
    this.firstLikeMeImage = firstLikeMeImage;
    this.likeMeTotalTv = likeMeTotalTv;
    this.refreshLayout = refreshLayout;
    this.likeMeRecycler = likeMeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but is told not to attach. Attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.item_conversation_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationLikeMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.like_me_layout;
      LinearLayout likeMeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeMeLayout == null) {
        break missingId;
      }

      id = R.id.border_img;
      ImageView borderImg = ViewBindings.findChildViewById(rootView, id);
      if (borderImg == null) {
        break missingId;
      }

      id = R.id.first_like_me_image;
      ImageView firstLikeMeImage = ViewBindings.findChildViewById(rootView, id);
      if (firstLikeMeImage == null) {
        break missingId;
      }

      id = R.id.like_me_total_tv;
      TextView likeMeTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (likeMeTotalTv == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.like_me_recycler;
      // The recycler is looked up last. If both refreshLayout and like_me_recycler are missing,
      // the exception names refreshLayout.
      RecyclerView likeMeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (likeMeRecycler == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied tree to have a LinearLayout at its top.
      // Otherwise a ClassCastException is thrown after all lookups succeeded.
      return new ItemConversationLikeMeBinding((LinearLayout) rootView, likeMeLayout, borderImg, firstLikeMeImage, likeMeTotalTv, refreshLayout, likeMeRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
