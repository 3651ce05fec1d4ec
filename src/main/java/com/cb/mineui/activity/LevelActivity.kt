/*
 * Shows the user's level, experience progress and a table of level thresholds, with a button that
 * opens the diamond store. initData fetches the user's info. A non-null result fills the header in
 * refreashUser and starts a level-config request, and generateLevelRule turns that request's
 * result into paired image and experience rows. Those rows are kept in levelRuleRows, so a refetch
 * triggered by event code 9001 replaces them instead of appending. All view access goes through
 * the nullable viewBinding, so nothing is drawn when no root was bound.
 */
package com.cb.mineui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.http.model.UserModel
import com.cb.mineui.R
import com.cb.mineui.databinding.ActivityLevelBinding
import com.facebook.appevents.l_2
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.UserData
import app.route.RouterHelper
import event.EventMessage
import util.LocaleUtils
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams
import binder.ActivityBinder
import analytics2.AnalyticsTracker
import observer.ResultObserver

@Route(path = "/mine/level/activity")
class LevelActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {

    private var viewBinding: ActivityLevelBinding? = null
    /**
     * Created on first use with the activity lifecycle, which getLevelRuleInfo passes again when
     * it subscribes.
     */
    private val userModel by lazy { UserModel(lifecycle) }
    /**
     * Holds every row generateLevelRule added, image and experience alike, so the next call can
     * detach them from their parents.
     */
    private val levelRuleRows = mutableListOf<View>()

    override fun getLayoutResId(): Int = R.layout.activity_level

    override fun initData() {
        userModel.getMineInfo(object : UserModel.Callback<UserData> {
            override fun onResult(t: UserData?) {
                t?.let {
                    // The rule table is requested only after a non-null result, always with the
                    // level from that result, even when refreashUser returns early because user is
                    // null.
                    refreashUser(t)
                    getLevelRuleInfo(t.user_levels_info.user_levels)
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        isNeedEventBus = true

        toolBarTitle.setText(R.string.str_my_level)

        viewBinding?.tvTopUp?.setOnClickListener { onTopUpClicked(it) }
    }

    override fun initViewBinding(root: View?) {
        viewBinding = root?.let { ActivityLevelBinding.bind(root) }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(eventMessage: EventMessage?) {
        if (eventMessage == null) {
            return
        }
        // Only event code 9001 refetches; initData runs again and generateLevelRule replaces the
        // rows it added before.
        if (eventMessage.code == 9001) {
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so returning from the store logs the page again; each tracker that
        // is null is skipped.
        AnalyticsTracker.thinkingAnalytics?.track("user_level_page", null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("user_level_page", null)
        AnalyticsTracker.appEventsLogger?.logEvent("user_level_page", null)
    }

    private fun refreashUser(mineData: UserData) {
        if (mineData.user == null) {
            return
        }

        // empirical_cur is text. An empty string gives 0, which leaves the bar at 0; text that
        // fails to parse gives 10000000000, which keeps the percent near 0.
        var empiricalCur: Float
        try {
            empiricalCur = if (mineData.user_levels_info.empirical_cur.length > 0) {
                mineData.user_levels_info.empirical_cur.toFloat()
            } else {
                0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
            empiricalCur = 10000000000f
        }

        val empiricalValue = mineData.user_levels_info.empirical_value
        val userLevel = mineData.user_levels_info.user_levels
        var percent = 0f
        // Skipping the division at 0 avoids an infinite or NaN percent. For example, a value of
        // 250 over "1000" gives 25.0, shown as progress 25.
        if (empiricalCur != 0f) {
            percent = empiricalValue / empiricalCur * 100
        }

        viewBinding?.tvLevelSub?.text = "Lv.$userLevel"
        viewBinding?.tvCurLevel?.text = "Lv.$userLevel"
        // The next level is always the current one plus 1, with no upper limit here.
        viewBinding?.tvNextLevel?.text = "Lv." + (userLevel + 1)
        // toLong drops the fraction, so 250.7 over 1000 shows as 250/1000.
        viewBinding?.tvExp?.text = "${empiricalValue.toLong()}/${empiricalCur.toLong()}"
        viewBinding?.pbLevel?.progress = percent.toInt()

        // Levels share badge art in bands; level 11 and above reuse the level 8 image, as levels 8
        // to 10 do.
        val levelRes = when (userLevel) {
            0 -> R.drawable.img_level_lv0
            1, 2 -> R.drawable.img_level_lv1
            3, 4 -> R.drawable.img_level_lv3
            5, 6, 7 -> R.drawable.img_level_lv5
            8, 9, 10 -> R.drawable.img_level_lv8
            else -> R.drawable.img_level_lv8
        }
        // Background bands follow the badge bands, and every level from 8 up uses light5.
        val bgLevel = when (userLevel) {
            0 -> R.drawable.bg_level_light1
            1, 2 -> R.drawable.bg_level_light2
            3, 4 -> R.drawable.bg_level_light3
            5, 6, 7 -> R.drawable.bg_level_light4
            else -> R.drawable.bg_level_light5
        }

        viewBinding?.ivImgLevel?.setImageResource(levelRes)
        viewBinding?.ivLevelTopBg?.setImageResource(bgLevel)
    }

    private fun getLevelRuleInfo(curLevel: Int) {

        val params = RequestParams()

        userModel.subscribeWithCallback(
            userModel.getUserService().getLevelConfig(params.build()),
            userModel.lifecycle,
            ResultObserver(object : UserModel.Callback<LevelData> {
                override fun onResult(t: LevelData?) {
                    t?.let {
                        generateLevelRule(curLevel, t)
                    }
                }
            })
        )
    }

    private fun generateLevelRule(curLevel: Int, levelRule: LevelData) {
        // Old rows are removed before the empty check, so an empty or null list clears the table.
        levelRuleRows.forEach { (it.parent as? ViewGroup)?.removeView(it) }
        levelRuleRows.clear()
        if (levelRule.list == null || levelRule.list!!.isEmpty()) {
            return
        }

        val size = levelRule.list!!.size
        // Each entry adds one row to each column at the same index, so image row i lines up with
        // experience row i.
        for (index in 0 until size) {
            val bean = levelRule.list!![index]

            val rowImg = generateLevelImg(index, bean.levels, curLevel)
            val rowExp = generateLevelEmpirical(index, bean.empirical_value)

            viewBinding?.levelImgLayout?.addView(rowImg)
            viewBinding?.levelEmpiricalLayout?.addView(rowExp)
            levelRuleRows.add(rowImg)
            levelRuleRows.add(rowExp)
        }
    }

    private fun generateLevelImg(row: Int, level: Int, curLevel: Int): View {

        //外层
        val parentLayout = FrameLayout(this)
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, l_2.h(this, 40f))
        params.weight = 0f
        parentLayout.layoutParams = params

        // Rows 0, 2, 4 and so on take color_level_line_odd, and odd rows take
        // color_level_line_even. This matches generateLevelEmpirical, so paired rows share a
        // color.
        if (row % 2 == 0) {
            parentLayout.setBackgroundColor(resources.getColor(R.color.color_level_line_odd))
        } else {
            parentLayout.setBackgroundColor(resources.getColor(R.color.color_level_line_even))
        }

        //图片
        val childLayoutParams = FrameLayout.LayoutParams(
            l_2.h(this, 46f),
            l_2.h(this, 18f)
        )
        childLayoutParams.gravity = Gravity.CENTER
        val childImageView = ImageView(this)
        parentLayout.addView(childImageView, childLayoutParams)

        // getIdentifier returns 0 instead of throwing when ic_level_N is absent, so the ic_level_0
        // fallback applies only if the lookup itself throws.
        val levelId: Int = try {
            val id = resources.getIdentifier("ic_level_$level", "drawable", this@LevelActivity.packageName)
            id
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }

        childImageView.setImageResource(levelId)
        // Only the user's current level is fully opaque; the others are dimmed to 30%.
        childImageView.alpha = if (level == curLevel) 1f else 0.3f

        return parentLayout
    }

    /**
     * The threshold string is shown exactly as received.
     */
    private fun generateLevelEmpirical(row: Int, expNum: String): TextView {

        val childLayout = TextView(this)
        childLayout.text = expNum

        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                l_2.h(
                    this,
                    40f
                )
            )
        params.weight = 0f
        params.gravity = Gravity.CENTER
        childLayout.layoutParams = params
        childLayout.gravity = Gravity.CENTER
        childLayout.setTextColor(ContextCompat.getColor(this, R.color.app_main_text_color))

        if (row % 2 == 0) {
            childLayout.setBackgroundColor(resources.getColor(R.color.color_level_line_odd))
        } else {
            childLayout.setBackgroundColor(resources.getColor(R.color.color_level_line_even))
        }

        return childLayout
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.main_bg_color)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .keyboardEnable(true)
            .init()
    }

    companion object {
        /**
         * Static, so the listener needs no activity reference; it passes source "level" to the
         * store route.
         */
        @JvmStatic
        fun onTopUpClicked(view: View?) {
            RouterHelper
                .getInstance()
                .build("/store/diamonds/activity")
                .withString("source", "level")
                .navigation()
        }
    }
}
