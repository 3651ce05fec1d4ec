/*
 * Row holder used by BaseQuickAdapter. getView finds a child by id once and keeps it, and the
 * setters return the holder so calls can be chained.
 */
package com.cb.base.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of BaseQuickAdapter: cached view lookup, text and visibility setters.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss stores null, which the next call reads as a miss again, so an absent id is
        // searched for on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setGone(int viewId, boolean isGone) {
        View view = getView(viewId);
        // Passing false gives VISIBLE, never INVISIBLE.
        view.setVisibility(isGone ? View.GONE : View.VISIBLE);
        return this;
    }
}
