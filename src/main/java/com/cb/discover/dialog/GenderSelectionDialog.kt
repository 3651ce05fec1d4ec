/*
 * Lets the user pick one gender option from a horizontal list and passes the chosen entity to
 * onConfirmAction when OK is tapped. The options come from a JSON string list stored in
 * ConfigCenter prefs under "matching_selection_word". Each word becomes a GenderSelectionEntity
 * with an image chosen by the word, preselected when it matches the defaultGender read in
 * parseBundle. Row taps go through the companion onItemClick to changeState, and OK reads the
 * selection back with getCurrentSelectedItem.
 */
package com.cb.discover.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.adapter.BaseQuickAdapter
import com.cb.base.dialog.BaseCenterDialog
import com.cb.discover.R
import com.cb.discover.adapter.GenderSelectionAdapter
import com.cb.discover.databinding.DialogGenderSelectionBinding
import com.google.gson.reflect.TypeToken
import com.library.common.ext.setup as initRecyclerView
import com.library.common.tool.GsonUtils
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.GenderSelectionEntity
import java.util.Locale

class GenderSelectionDialog : BaseCenterDialog() {
    private var defaultGender:String? = null
    private var binding: DialogGenderSelectionBinding? = null
    /**
     * Created on first access; the list, the tap handler and the OK button all share this one
     * instance.
     */
    private val genderAdapter: GenderSelectionAdapter by lazy {
        GenderSelectionAdapter()
    }

    var onConfirmAction:((entity:GenderSelectionEntity)->Unit)? = null
    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding  = DialogGenderSelectionBinding.inflate(inflater)
        return binding?.root
    }

    override fun initView(view: View?) {
        binding?.apply {
            rvGender.initRecyclerView(LinearLayoutManager(this@GenderSelectionDialog.requireActivity(), LinearLayoutManager.HORIZONTAL, false),genderAdapter,true)
            (rvGender.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            ivClose.setOnClickListener {
                dismissDialog()
            }

            tvOk.setOnClickListener {
                val currentSelectedItem = genderAdapter.getCurrentSelectedItem()
                val vipFlag = genderAdapter.getCurrentSelectedIsVip()

                // With nothing selected the callback is skipped, but the dialog still dismisses.
                if (currentSelectedItem != null) {
                    onConfirmAction?.invoke(currentSelectedItem)
                }
                dismissDialog()
            }
        }

        //初始化设置
        val config = ConfigCenter.instance
        // A missing key gives the empty string. When parsing yields null, list is null too and the
        // adapter receives null data.
        val data =  config.prefs.getString("matching_selection_word", "") ?: ""
        val res: List<String>? = GsonUtils.fromJson(data, object : TypeToken<List<String>>(){}.type) as List<String>?
        val list: List<GenderSelectionEntity>? = res?.map {
            // Matches case-insensitively against defaultGender, which parseBundle must have set
            // before this runs; when defaultGender is null, no entry starts selected. For example,
            // ["Male","Female","Both"] with "FEMALE" preselects only the second entry.
            val isSelected = it.lowercase(Locale.ROOT) == defaultGender?.lowercase(Locale.ROOT)
            // Only "male" and "female" get their own image; every other word, such as "both", uses
            // the both image.
            when (it.lowercase(Locale.ROOT)) {
                "male" ->  GenderSelectionEntity(it, R.drawable.img_match_gender_male, isSelected)
                "female" -> GenderSelectionEntity(it, R.drawable.img_match_gender_female, isSelected)
                else -> GenderSelectionEntity(it, R.drawable.img_match_gender_both, isSelected)
            }
        }

        genderAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(this, adapter, view, position)
        }
        genderAdapter.setNewData(list)

    }

    override fun initData() {

    }

    override fun setDialogWidthRate(): Float {
        return 0.9F
    }

    override fun parseBundle(bundle: Bundle?) {
        defaultGender = bundle?.getString("gender_select")
    }

    companion object {
        /** Tap on a gender row: selects it (com.applovin.exoplayer2.h.m0_2). */
        @JvmStatic
        fun onItemClick(dialog: GenderSelectionDialog, adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            dialog.genderAdapter.changeState(position)
        }

        /** Click entry used by the shared click dispatchers (actions.DialogClickListener 3): runs the OK button's action. */
        @JvmStatic
        fun onConfirmClick(dialog: GenderSelectionDialog?, view: View?) {
            // Does nothing when the dialog or its binding is null.
            dialog?.binding?.tvOk?.performClick()
        }
    }
}
