/*
 * Wraps the in-app message notification layout, exposing its avatar, name, content text and reply
 * button. The inflate methods inflate notification_msg_in_app and hand the root to bind, which
 * looks up the four children in order. It either returns a fully filled binding or throws naming
 * the first missing ID.
 */
package com.cb.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.chat.R;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class NotificationMsgInAppBinding implements ViewBinding {

    @NonNull
    private final ShapeFrameLayout rootView;

    @NonNull
    public final RoundedImageView avatarImg;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView replyBtn;

    private NotificationMsgInAppBinding(
            @NonNull ShapeFrameLayout rootView,
            @NonNull RoundedImageView avatarImg,
            @NonNull TextView contentTv,
            @NonNull TextView nameTv,
            @NonNull TextView replyBtn) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.contentTv = contentTv;
        this.nameTv = nameTv;
        this.replyBtn = replyBtn;
    }

    @Override
    @NonNull
    public ShapeFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationMsgInAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationMsgInAppBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only supplies layout params; attaching, when
        // asked, happens by hand before bind.
        View root = inflater.inflate(R.layout.notification_msg_in_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationMsgInAppBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here with id still set to that lookup's ID, which the throw
        // below reports.
        missingId:
        {
            id = R.id.avatar_img;
            RoundedImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.content_tv;
            TextView contentTv = ViewBindings.findChildViewById(rootView, id);
            if (contentTv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.reply_btn;
            TextView replyBtn = ViewBindings.findChildViewById(rootView, id);
            if (replyBtn == null) {
                break missingId;
            }

            // The root must be a ShapeFrameLayout or this cast throws ClassCastException.
            return new NotificationMsgInAppBinding((ShapeFrameLayout) rootView, avatarImg,
                    contentTv, nameTv, replyBtn);
        }
        // For example, if reply_btn is absent the first three lookups succeed, id equals
        // R.id.reply_btn, and the exception names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
