package com.cb.giftkit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gift grid of the gift dialog, four items to a row: rowCount items, each bound through the bind
 * listener (gift icon, "super" badge, price, name, item root, position); a tap reports the
 * position to the item click listener.
 */
class GridViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    fun interface BindListener {
        fun onBind(
            giftIv: ImageView?,
            superNameIv: ImageView,
            priceTv: TextView,
            giftNameTv: TextView,
            rootView: LinearLayout,
            position: Int
        )
    }

    fun interface OnGridItemClickListener {
        fun onItemClick(position: Int)
    }

    private var rowCount = 0
    private var bindListener: BindListener? = null
    private var itemClickListener: OnGridItemClickListener? = null

    init {
        layoutManager = GridLayoutManager(context, 4)
        adapter = GridAdapter()
    }

    fun setRowCount(count: Int) {
        rowCount = count
    }

    fun setBindListener(listener: BindListener?) {
        bindListener = listener
    }

    fun setItemClickListener(listener: OnGridItemClickListener?) {
        itemClickListener = listener
    }

    fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    private class ItemHolder(
        val root: LinearLayout,
        val giftIv: ImageView,
        val superNameIv: ImageView,
        val giftNameTv: TextView,
        val priceTv: TextView
    ) : ViewHolder(root)

    private inner class GridAdapter : Adapter<ItemHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            val context = parent.context
            val size = (56 * context.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }
            val iconBox = FrameLayout(context)
            val giftIv = ImageView(context)
            val superNameIv = ImageView(context)
            iconBox.addView(giftIv, FrameLayout.LayoutParams(size, size))
            iconBox.addView(superNameIv, FrameLayout.LayoutParams(size / 3, size / 3, Gravity.END))
            val giftNameTv = TextView(context)
            val priceTv = TextView(context)
            root.addView(iconBox)
            root.addView(giftNameTv)
            root.addView(priceTv)
            return ItemHolder(root, giftIv, superNameIv, giftNameTv, priceTv)
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            bindListener?.onBind(holder.giftIv, holder.superNameIv, holder.priceTv, holder.giftNameTv, holder.root, position)
            holder.root.setOnClickListener { itemClickListener?.onItemClick(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = rowCount
    }
}
