package com.cb.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter基类: one list of items, the item layout from getLayoutId(viewType), binding
 * in onBindItemView, and a click on an item view reported through onItemViewClick unless the
 * binding sets the item view's own listener.
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    protected Context mContext;

    public List<T> mList = new ArrayList<>();

    protected OnItemClickListener mListener;

    public BaseRVAdapter(Context context) {
        mContext = context;
    }

    /**
     * 获取 item 布局ID
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 绑定 item
     */
    public abstract void onBindItemView(SuperViewHolder holder, int position);

    /**
     * item 点击; by default reported to the listener.
     */
    public void onItemViewClick(int position, T t) {
        if (mListener != null) {
            mListener.onItemClick(position, t);
        }
    }

    /**
     * item 长按; does nothing by default.
     */
    public void onItemViewLongClick(int position, T t) {
    }

    @NonNull
    @Override
    public SuperViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SuperViewHolder holder, int position) {
        // Set before onBindItemView, so a row's own listener on its item view stays.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it follows later inserts and removals.
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < mList.size()) {
                onItemViewClick(pos, mList.get(pos));
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos >= 0 && pos < mList.size()) {
                onItemViewLongClick(pos, mList.get(pos));
            }
            return true;
        });
        onBindItemView(holder, position);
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
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void add(T t) {
        mList.add(t);
        notifyItemInserted(mList.size() - 1);
    }

    public void remove(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mList.size() - position);
    }

    /** Inserts one item at the given position. */
    public void addToPostion(int position, T t) {
        mList.add(position, t);
        notifyItemInserted(position);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Object item);
    }
}
