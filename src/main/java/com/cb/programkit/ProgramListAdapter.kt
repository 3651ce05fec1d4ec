/*
 * Binds a single-selection list of programs, each row showing a name and a price. Tapping a row
 * stores its position in selectPos and rebinds every row. The selected row gets a highlighted
 * style, a price label ending in "Send", and a pay button that forwards the item to the
 * OnItemClickListener. cancelCountDown disposes each Disposable in countDownMap that is still
 * active.
 */
package com.cb.programkit

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cb.base.adapter.BaseRVAdapter
import com.cb.base.adapter.SuperViewHolder
import com.facebook.appevents.l_2
import com.net.httpworker.entity.ProgramList
import io.reactivex.disposables.Disposable

class ProgramListAdapter(context: Context, private val isChatting: Boolean) : BaseRVAdapter<ProgramList>(context) {
    private var listener: OnItemClickListener? = null
    private var countDownMap: SparseArray<Disposable>? = SparseArray()
    private var disposable: Disposable? = null
    var tempTime: Long? = null

    interface OnItemClickListener {
        fun onItemClick(v: View, item: ProgramList)
    }

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_program_list
    }

    fun setTempTime(timeStamp: Long) {
        tempTime = timeStamp
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val item = mList[position]
        // Any of these views may be missing from the holder, so each is cast as nullable and used
        // through ?.
        val programTv = holder?.getView(R.id.program_tv) as TextView?
        val priceTv = holder?.getView(R.id.price_tv) as TextView?
        val placePayBtn = holder?.getView(R.id.place_pay_btn) as LinearLayout?
        val programRootView = holder?.getView(R.id.cslProgramRoot) as ConstraintLayout?
        if (position == selectPos) {
            placePayBtn?.setBackgroundResource(R.drawable.shape_program_price_selected)
            // For example, a price of 30 shows "30 Send" when selected and "30" otherwise.
            priceTv?.setText("${item.programPrice} Send")
            priceTv?.setTextColor(l_2.n(mContext, R.color.color_item_program_price))
            programRootView?.setBackgroundResource(R.drawable.shape_program_item_selected)
            // The click checks adapterPosition against selectPos again, so a listener left on a
            // recycled view does nothing once another row is selected.
            placePayBtn?.setOnClickListener {
                if (holder?.adapterPosition == selectPos) {
                    listener?.onItemClick(it, item)
                }
            }
        } else {
            // Unselected rows reset the backgrounds, text and color the selected branch sets,
            // because holders are reused across positions.
            placePayBtn?.setBackgroundResource(R.drawable.shape_program_price_unselected)
            priceTv?.setText("${item.programPrice}")
            priceTv?.setTextColor(l_2.n(mContext, R.color.app_main_secondary_text_color))
            programRootView?.setBackgroundResource(R.color.white)

        }

        programTv?.setText(item.programName)
    }

    override fun onItemViewClick(position: Int, t: ProgramList?) {
        super.onItemViewClick(position, t)
        // Rebinding the whole range also repaints the row that was selected before; for example,
        // tapping row 2 while row 0 is selected restyles both.
        selectPos = position
        notifyItemRangeChanged(0, itemCount)
    }

    private fun showNormalView(priceTv: TextView?, item: ProgramList, priceIconIv: ImageView?, placePayBtn: LinearLayout?) {
        priceTv?.setText("${item.programPrice}")
        priceTv?.setTextColor(l_2.n(mContext, R.color.color_item_program_text_mormal))
        priceIconIv?.setImageResource(R.drawable.ic_comm_coin_small)
        placePayBtn?.setBackgroundResource(R.drawable.shape_positive_btn_bg)
    }

    /**
     * -1 means no row is selected, so no pay button responds until a row is tapped.
     */
    private var selectPos = -1

    /**
     * Walks the stored Disposables by index, reading the size once, and skips any already
     * disposed.
     */
    fun cancelCountDown() {
        countDownMap?.apply {

            var index = 0
            val size = countDownMap?.size()
            // Needed because the do-while body runs before its condition, and without this check
            // it would call valueAt(0) on an empty map.
            if (size != null && size > 0) {
                do {
                    var valueAt = valueAt(index)
                    when (valueAt.isDisposed) {
                        true -> {
                        }
                        else -> valueAt.dispose()
                    }
                } while (++index < size)
            }
        }
    }
}
