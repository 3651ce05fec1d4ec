/*
 * Shows gender choices as selectable rows and tracks the choice through an isSelected flag on each
 * GenderSelectionEntity in the adapter's data. convert copies that flag onto the avatar container
 * and the label. It also sets the ivVip, tvFree and price_layout flags from the lowercased desc.
 * changeState moves the flag and getCurrentSelectedItem reads it back for the caller.
 */
package com.cb.discover.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.adapter.BaseViewHolder
import com.cb.discover.R
import com.net.httpworker.entity.GenderSelectionEntity
import session.UserSession

class GenderSelectionAdapter : BaseQuickAdapter<GenderSelectionEntity, BaseViewHolder>(R.layout.item_gender_selection) {
    override fun convert(helper: BaseViewHolder?, item: GenderSelectionEntity) {
        helper?.apply {
            this.setText(R.id.tvGender, item.desc)
            this.getView<RelativeLayout>(R.id.rlAvatar).isSelected = item.isSelected
            this.getView<TextView>(R.id.tvGender).isSelected = item.isSelected
            getView<ImageView>(R.id.ivAcatar).setImageResource(item.img)

            // Matching uses the lowercased desc, so "Male" and "MALE" both take the male branch.
            when (item.desc.lowercase()) {
                "male" -> {
                    setGone(R.id.ivVip, true)
                    setGone(R.id.tvFree, false)
                    setGone(R.id.price_layout, false)
                }
                "female" -> {
                    setGone(R.id.tvFree, false)
                    getView<TextView>(R.id.price_tv).text = mContext.getString(R.string.call_price_data, "80")
                    // The VIP branch reads UserSession at bind time, so a change in VIP status
                    // shows only after this row is bound again.
                    if (UserSession.getInstance().isVip) {
                        setGone(R.id.ivVip, false)
                        setGone(R.id.price_layout, true)
                    } else {
                        setGone(R.id.ivVip, true)
                        setGone(R.id.price_layout, false)
                    }
                }
                "both" -> {
                    setGone(R.id.tvFree, true)
                    setGone(R.id.ivVip, false)
                    setGone(R.id.price_layout, false)
                }
            }
        }
    }

    fun changeState(position: Int) {
        // Clears and refreshes every selected entry first, so at most one entry stays selected.
        // For example, with index 0 selected, tapping index 2 refreshes 0 and then 2.
        data.forEachIndexed { index, genderSelectionEntity ->
            if (genderSelectionEntity.isSelected) {
                genderSelectionEntity.isSelected = false
                notifyItemChanged(index)
            }
        }
        // position must point at an existing item, because the !! throws otherwise. Tapping the
        // already selected row clears it above and sets it again here.
        getItem(position)!!.isSelected = true
        notifyItemChanged(position)
    }

    fun getCurrentSelectedItem(): GenderSelectionEntity? {
        // Returns the first selected entry in list order, or null when the data is empty or
        // nothing is selected.
        data.forEach {
            if (it.isSelected) return it
        }
        return null
    }

    fun getCurrentSelectedIsVip(): Boolean? {
        data.forEach {
            val vipFlag =
                if (it.isSelected) {
                    when (it.desc.lowercase()) {
                        "both" -> {//普通 男女 都是 vip 专享
                            false
                        }

                        else -> {
                            true
                        }
                    }
                } else {
                    true
                }
            return vipFlag
        }
        return null
    }
}
