/*
 * Exposes the nine views of the dialog_unlimited_chat_9007 layout, under a LinearLayout root, as
 * final fields set once by the private constructor. Callers get an instance from inflate, which
 * inflates the layout and delegates to bind, or from bind on a tree they already hold. bind
 * resolves the ids one by one and throws on the first that is absent.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.storeui.R;

/**
 * View binding of dialog_unlimited_chat_9007.xml: the views the dialog code reaches through it, by id.
 */
public final class DialogUnlimitedChat9007Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatarImg;

    @NonNull
    public final ImageView closeBtn;

    /**
     * Typed as plain View, so bind accepts whatever view carries this id, and callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View freeChatProduct;

    @NonNull
    public final TextView originPriceTv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvAnchorName;

    @NonNull
    public final TextView tvChatCardNum;

    private DialogUnlimitedChat9007Binding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImg, @NonNull ImageView closeBtn, @NonNull View freeChatProduct, @NonNull TextView originPriceTv, @NonNull TextView priceTv, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvAnchorName, @NonNull TextView tvChatCardNum) {
        this.rootView = rootView;
        this.avatarImg = avatarImg;
        this.closeBtn = closeBtn;
        this.freeChatProduct = freeChatProduct;
        this.originPriceTv = originPriceTv;
        this.priceTv = priceTv;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvAnchorName = tvAnchorName;
        this.tvChatCardNum = tvChatCardNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout on every call; this is the view to place on screen.
        return rootView;
    }

    @NonNull
    public static DialogUnlimitedChat9007Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnlimitedChat9007Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only to derive layout params, leaving attachment to the check below; that
        // check calls addView on parent, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_unlimited_chat_9007, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnlimitedChat9007Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed check leave with break, and because id is reassigned
        // before each lookup it always holds the id that failed. With nine lookups, a layout
        // missing both tv3 and tvChatCardNum reports tv3, the seventh, and never checks the ninth.
        missingId: {
            id = R.id.avatarImg;
            ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.freeChatProduct;
            // ViewBindings.findChildViewById searches the views below the root, so a view with
            // this id anywhere in the tree satisfies the check.
            View freeChatProduct = ViewBindings.findChildViewById(rootView, id);
            if (freeChatProduct == null) {
                break missingId;
            }

            id = R.id.originPriceTv;
            TextView originPriceTv = ViewBindings.findChildViewById(rootView, id);
            if (originPriceTv == null) {
                break missingId;
            }

            id = R.id.priceTv;
            TextView priceTv = ViewBindings.findChildViewById(rootView, id);
            if (priceTv == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tvAnchorName;
            TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
            if (tvAnchorName == null) {
                break missingId;
            }

            id = R.id.tvChatCardNum;
            TextView tvChatCardNum = ViewBindings.findChildViewById(rootView, id);
            if (tvChatCardNum == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view; the root cast requires the layout's
            // top element to be a LinearLayout.
            return new DialogUnlimitedChat9007Binding((LinearLayout) rootView, avatarImg, closeBtn, freeChatProduct, originPriceTv, priceTv, tv2, tv3, tvAnchorName, tvChatCardNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
