package listener;

import android.view.View;

import com.cb.base.adapter.BaseQuickAdapter;

/**
 * Item click of a {@link BaseQuickAdapter}: the adapter, the clicked item view and its position.
 */
public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
