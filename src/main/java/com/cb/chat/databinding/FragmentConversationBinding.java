/*
 * Wraps the views of the fragment_conversation layout, whose root is a LinearLayout, in typed
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind resolves five
 * children by id in order and builds the binding only when each is present. The first absent child
 * ends the lookups, and its resource name is reported in a NullPointerException.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.hjq.shape.view.ShapeTextView;

public final class FragmentConversationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ShapeTextView btnOpenNotification;

  @NonNull
  public final RelativeLayout openNotificationLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tv1;

  private FragmentConversationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ShapeTextView btnOpenNotification, @NonNull RelativeLayout openNotificationLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOpenNotification = btnOpenNotification;
    this.openNotificationLayout = openNotificationLayout;
    this.recyclerView = recyclerView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup, so the exception after the block names exactly the first
      // child that was not found.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The child with this id must be a ShapeTextView or a subclass. A plain TextView under the
      // same id passes the null check but fails the implicit cast with ClassCastException.
      id = R.id.btn_open_notification;
      ShapeTextView btnOpenNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotification == null) {
        break missingId;
      }

      id = R.id.open_notification_layout;
      RelativeLayout openNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (openNotificationLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // tv_1 is the last lookup. If it alone is missing, the four views found before it are
      // discarded and tv_1 is reported.
      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the getRoot return type; any other root class
      // makes this cast throw.
      return new FragmentConversationBinding((LinearLayout) rootView, btnClose, btnOpenNotification,
          openNotificationLayout, recyclerView, tv1);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
