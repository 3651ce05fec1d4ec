/*
 * Lists phone area codes as "country (code)" rows, shows a check mark on the row that matches the
 * stored selection, and passes the tapped PhoneAreaCode to a caller-supplied lambda.
 */
package com.cb.mineui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.mineui.R
import com.library.common.ext.gone as hide
import com.library.common.ext.visible as show
import com.net.httpworker.entity.account.PhoneAreaCode

class PhoneAreaCodeAdapter(context: Context) : BaseQuickAdapter<PhoneAreaCode, BaseViewHolder>(R.layout.item_phone_area_code) {
    private val layoutInflater = LayoutInflater.from(context)
    private var selectItem:PhoneAreaCode?=null
    private var onClickListener:((PhoneAreaCode) -> Unit)? = null

    /**
     * convert reads selectItem only at bind time, so rows already on screen keep their old check
     * mark until they are bound again.
     */
    fun setSelectItem(item: PhoneAreaCode?) {
        selectItem = item
    }

    fun setOnClickListener(onClickListener: ((PhoneAreaCode) -> Unit)?) {
        this.onClickListener = onClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: PhoneAreaCode?) {
        helper?.run {
            val tvArea = getView<TextView>(R.id.area_tv)
            tvArea.text =
                item?.country + " (" + item?.area_code + ")"
            val imgCheck = getView<ImageView>(R.id.img_check)
            // Both the area code and the country must match, so two countries that share a code
            // are told apart; a null item also matches a null selection.
            if (item?.area_code == selectItem?.area_code && item?.country == selectItem?.country) {
                imgCheck.show()
            } else {
                imgCheck.hide()
            }
            // item!! throws when a row bound to a null item is tapped.
            itemView.setOnClickListener {
                onClickListener?.invoke(
                    item!!
                )
            }
        }
    }

}
