/*
 * View binding for the activity_vip_purchage layout: it holds the ConstraintLayout root and
 * fifteen child views, among them three numbered groups of one ImageView and two TextViews, a top
 * bar, a pay text and a RecyclerView. inflate always goes through bind, which looks the ids up one
 * by one and throws on the first absent one, so a returned binding has no null field. Renaming an
 * id or changing a view's type in the layout requires the matching lookup here to change with it.
 */
package com.cb.storeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.storeui.R;

public final class ActivityVipPurchageBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind fills it by casting the bound view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView privilege1;

    @NonNull
    public final ImageView privilege2;

    @NonNull
    public final ImageView privilege3;

    @NonNull
    public final TextView privilegeSubTv1;

    @NonNull
    public final TextView privilegeSubTv2;

    @NonNull
    public final TextView privilegeSubTv3;

    @NonNull
    public final TextView privilegeTv1;

    @NonNull
    public final TextView privilegeTv2;

    @NonNull
    public final TextView privilegeTv3;

    /**
     * topBar is a ConstraintLayout like the root, but it is looked up by its own id among the
     * views under the root.
     */
    @NonNull
    public final ConstraintLayout topBar;

    @NonNull
    public final TextView tvPay;

    @NonNull
    public final TextView vipPrivilegeTv;

    @NonNull
    public final RecyclerView vipRecycler;

    /**
     * Sixteen arguments in field order; bind is the only caller and passes them only after every
     * lookup succeeded.
     */
    private ActivityVipPurchageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivRecord, @NonNull ImageView privilege1, @NonNull ImageView privilege2,
            @NonNull ImageView privilege3, @NonNull TextView privilegeSubTv1, @NonNull TextView privilegeSubTv2,
            @NonNull TextView privilegeSubTv3, @NonNull TextView privilegeTv1, @NonNull TextView privilegeTv2,
            @NonNull TextView privilegeTv3, @NonNull ConstraintLayout topBar, @NonNull TextView tvPay,
            @NonNull TextView vipPrivilegeTv, @NonNull RecyclerView vipRecycler) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivRecord = ivRecord;
        this.privilege1 = privilege1;
        this.privilege2 = privilege2;
        this.privilege3 = privilege3;
        this.privilegeSubTv1 = privilegeSubTv1;
        this.privilegeSubTv2 = privilegeSubTv2;
        this.privilegeSubTv3 = privilegeSubTv3;
        this.privilegeTv1 = privilegeTv1;
        this.privilegeTv2 = privilegeTv2;
        this.privilegeTv3 = privilegeTv3;
        this.topBar = topBar;
        this.tvPay = tvPay;
        this.vipPrivilegeTv = vipPrivilegeTv;
        this.vipRecycler = vipRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVipPurchageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here in every case, so inflate returns the layout root rather than
        // the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_vip_purchage, parent, false);
        // Attaches after inflation; with attachToParent true and parent null, this addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVipPurchageBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up; the break leaves it at the failing one for the
        // message after the block.
        int id;
        missingId: {
            id = R.id.ivBack;
            // findChildViewById returns null when nothing under rootView carries the id, which
            // sends control out of the block at the break.
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivRecord;
            ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            // The three privilege ImageViews, then their sub texts, then their main texts are
            // checked in that fixed order; for example, with privilege_2 and privilege_tv_1 both
            // missing, privilege_2 is reported.
            id = R.id.privilege_1;
            ImageView privilege1 = ViewBindings.findChildViewById(rootView, id);
            if (privilege1 == null) {
                break missingId;
            }

            id = R.id.privilege_2;
            ImageView privilege2 = ViewBindings.findChildViewById(rootView, id);
            if (privilege2 == null) {
                break missingId;
            }

            id = R.id.privilege_3;
            ImageView privilege3 = ViewBindings.findChildViewById(rootView, id);
            if (privilege3 == null) {
                break missingId;
            }

            id = R.id.privilege_sub_tv_1;
            TextView privilegeSubTv1 = ViewBindings.findChildViewById(rootView, id);
            if (privilegeSubTv1 == null) {
                break missingId;
            }

            id = R.id.privilege_sub_tv_2;
            TextView privilegeSubTv2 = ViewBindings.findChildViewById(rootView, id);
            if (privilegeSubTv2 == null) {
                break missingId;
            }

            id = R.id.privilege_sub_tv_3;
            TextView privilegeSubTv3 = ViewBindings.findChildViewById(rootView, id);
            if (privilegeSubTv3 == null) {
                break missingId;
            }

            id = R.id.privilege_tv_1;
            TextView privilegeTv1 = ViewBindings.findChildViewById(rootView, id);
            if (privilegeTv1 == null) {
                break missingId;
            }

            id = R.id.privilege_tv_2;
            TextView privilegeTv2 = ViewBindings.findChildViewById(rootView, id);
            if (privilegeTv2 == null) {
                break missingId;
            }

            id = R.id.privilege_tv_3;
            TextView privilegeTv3 = ViewBindings.findChildViewById(rootView, id);
            if (privilegeTv3 == null) {
                break missingId;
            }

            // The last four lookups follow the same pattern, each ending the block on a miss.
            id = R.id.topBar;
            ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_pay;
            TextView tvPay = ViewBindings.findChildViewById(rootView, id);
            if (tvPay == null) {
                break missingId;
            }

            id = R.id.vip_privilege_tv;
            TextView vipPrivilegeTv = ViewBindings.findChildViewById(rootView, id);
            if (vipPrivilegeTv == null) {
                break missingId;
            }

            id = R.id.vip_recycler;
            RecyclerView vipRecycler = ViewBindings.findChildViewById(rootView, id);
            if (vipRecycler == null) {
                break missingId;
            }

            // Every lookup returned a view; casting rootView throws ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new ActivityVipPurchageBinding((ConstraintLayout) rootView, ivBack, ivRecord, privilege1,
                    privilege2, privilege3, privilegeSubTv1, privilegeSubTv2, privilegeSubTv3, privilegeTv1,
                    privilegeTv2, privilegeTv3, topBar, tvPay, vipPrivilegeTv, vipRecycler);
        }
        // getResourceName gives the resource name of the failing id, which is appended to the
        // exception message for the required view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
