/*
 * Shows gifts in a RecyclerView as fixed-width cells with an image, name and price, and tracks one
 * selected position. setData replaces the whole list. Each bind loads the gift's mid_pic through
 * Glide with a default image for placeholder and error, sizes the cell to a quarter of the usable
 * width, and marks the cell selected when its position equals clickPosition. A click stores the
 * new position, rebinds every item, then notifies OnItemClickListener, which receives no position
 * or gift.
 */
package com.cb.giftkit.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import imageloader.GlideOptionsHolder as ImageLoadConfig
import com.bumptech.glide.Glide
import com.cb.giftkit.R
import com.facebook.appevents.l_2
import com.net.httpworker.entity.GiftsBean
import com.bumptech.glide.request.RequestOptions as ImageOptions

/**
 * 礼物展示的 Adapter
 */
class GiftAdapter(private val context: Context) :
    RecyclerView.Adapter<GiftAdapter.ViewHolder>() {

    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager;
    /**
     * Screen width minus the value l_2.h gives for 16.0f, read once when the adapter is
     * constructed.
     */
    private val mWidth = windowManager.defaultDisplay.width - l_2
        .h(context, 16.0f)
    /**
     * Starts at 0, so the first item shows as selected before any click.
     */
    private var clickPosition = 0
    private var listener: OnItemClickListener? = null
    private var mList = emptyList<GiftsBean>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    override fun getItemCount(): Int = mList.size

    fun setData(dataList: List<GiftsBean>) {
        this.mList = dataList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val ivGift: ImageView = holder.itemView.findViewById(R.id.iv_gift)
        val tvGiftName: TextView = holder.itemView.findViewById(R.id.tv_gift_name)
        val tvGiftPrice: TextView = holder.itemView.findViewById(R.id.tv_gift_price)
        val gift = mList[position]
        tvGiftName.text = gift.name
        tvGiftPrice.text = gift.price.toString()

        //礼物图标
        Log.i("GiftAdapter", "url=" + gift.mid_pic)
        val url = gift.mid_pic
        // The shared holder's options are replaced on every bind, overwriting whatever was set
        // there before.
        ImageLoadConfig.options = ImageOptions
            .placeholderOf(R.drawable.ic_comm_gift_default)
            .error(R.drawable.ic_comm_gift_default)
        if (ivGift != null) {
            try {
                if (ImageLoadConfig.options == null) {
                    Glide.with(context).load(url).into(ivGift)
                } else {
                    Glide.with(context).load(url)
                        .apply(ImageLoadConfig.options!!)
                        .into(ivGift)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //可以根据屏幕大小设置宽高
        val layoutParams = holder.itemView.layoutParams
        // Example: with mWidth 1040, integer division gives 1040 / 4 - 16 = 244 px per cell.
        layoutParams.width = mWidth / 4 - 16
        holder.itemView.layoutParams = layoutParams

        //设置Item是否被选中
        holder.itemView.isSelected = position == clickPosition
        holder.itemView.setOnClickListener {
            // Stores the position from this bind; notifyDataSetChanged then rebinds every item so
            // only the new position stays selected.
            clickPosition = position
            notifyDataSetChanged()
            listener?.onItemClick()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_gift_list,
                parent,
                false
            )
        )
    }

    interface OnItemClickListener {
        fun onItemClick()
    }
}
