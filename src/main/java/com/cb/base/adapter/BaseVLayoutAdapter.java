/*
 * Base block adapter for a vlayout DelegateAdapter. It inflates getLayoutId(viewType) into a
 * SuperViewHolder and lets the subclass bind the row. Row taps go to onItemClick with the position
 * inside this block's own list. Every list change goes through notifyDataSetChanged, so the whole
 * block rebinds.
 */
package com.cb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * vlayout 子Adapter基类: one list of items bound in onBindItemView, item clicks reported to
 * onItemClick, and the LayoutHelper that places the block in a DelegateAdapter.
 */
public abstract class BaseVLayoutAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder> {

    protected Context mContext;

    public List<T> mList = new ArrayList<>();

    public BaseVLayoutAdapter(Context context) {
        mContext = context;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void onBindItemView(SuperViewHolder holder, int position);

    @Override
    public abstract LayoutHelper onCreateLayoutHelper();

    /**
     * item 点击; nothing by default.
     */
    public void onItemClick(int position) {
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        onBindItemView(holder, position);
        // Set after onBindItemView, so it replaces any click listener the subclass put on the item
        // view.
        holder.itemView.setOnClickListener(v -> {
            // Example: if earlier blocks hold 4 rows, a tap on this block's second row gives 5
            // here and 1 after the offset step.
            int pos = holder.getAdapterPosition();
            // In a DelegateAdapter that is the position among all its adapters' rows: this one's is its offset.
            if (holder.getBindingAdapter() instanceof DelegateAdapter) {
                pos = ((DelegateAdapter) holder.getBindingAdapter()).findOffsetPosition(pos);
            }
            // Taps whose position falls outside mList, such as on a row being removed, are
            // ignored.
            if (pos >= 0 && pos < mList.size()) {
                onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void addAll(Collection<? extends T> list) {
        if (list == null) {
            return;
        }
        mList.addAll(list);
        // Refreshes the whole block rather than sending a range notice, so every row rebinds even
        // when only one item is added.
        notifyDataSetChanged();
    }

    public void add(T t) {
        mList.add(t);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }
}
