/*
 * Lets the user pick a favourite language from a list, saves it through the presenter, and then
 * may switch the app locale and restart the main screen. initView reads the launch extras (type,
 * loginType, data) and hands them to the presenter. It then either passes the given list to the
 * presenter or asks the presenter to load one. The presenter's list and result LiveData, observed
 * in initData, drive handleLanguageList and handleResult. The shared type field decides whether
 * back navigation works and where the user ends up after saving.
 */
package com.cb.mineui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.basics.BaseActivity
import com.cb.mine.fav.FavLanguagePresenter
import com.cb.mineui.R
import com.cb.mineui.adapter.FavLanguageAdapter
import com.cb.mineui.databinding.ActivityFavLanguageBinding
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LanguageBean
import app.route.RouterHelper
import event.EventMessage
import language.LanguageUtils
import language.LanguageHelper
import activity.ToastUtil
import analytics2.AnalyticsTracker
import binder.ActivityBinder
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import java.util.Locale

@Route(path = "/langu/fav/activity")
class FavLanguageActivity : BaseActivity<FavLanguagePresenter, ActivityBinder>() {

    private lateinit var viewBinding: ActivityFavLanguageBinding
    private lateinit var adapter: FavLanguageAdapter
    /* 0-注册 */
    private var type: Int = 0

    companion object {
        @JvmStatic
        fun dispatchBackClick(activity: FavLanguageActivity, view: View?) = activity.onBackPressed()

        /** The save result arrived (app.ui.callbacks.UiStateObserver 3). */
        @JvmStatic
        fun onResultChanged(activity: FavLanguageActivity, success: Boolean?) = activity.handleResult(success)

        /** The language list arrived (app.ui.callbacks.UiEventObserver 3). */
        @JvmStatic
        fun onLanguageListChanged(activity: FavLanguageActivity, list: List<FavLanguage.FavLanguageBean>?) = activity.handleLanguageList(list)


        @JvmStatic
        fun startThis(context: Context, type: Int, list: MutableList<FavLanguage.FavLanguageBean>) {
            // initView reads these extras back; with no loginType extra, the presenter gets -1.
            val intent = Intent(context, FavLanguageActivity::class.java)
            intent.putExtra("type", type)
            intent.putParcelableArrayListExtra("data", list as ArrayList<FavLanguage.FavLanguageBean>)
            context.startActivity(intent)
        }

        /* 注册选择语言 */
        @JvmStatic
        fun startThisByRegister(
            context: Context,
            loginType: Int,
            token: String,
            list: MutableList<FavLanguage.FavLanguageBean>
        ) {
            // The type is fixed to 0, and loginType and token are added to the extras.
            val intent = Intent(context, FavLanguageActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("loginType", loginType)
            intent.putExtra("token", token)
            intent.putParcelableArrayListExtra("data", list as ArrayList<FavLanguage.FavLanguageBean>)
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): FavLanguagePresenter {
        return initPresenter(FavLanguagePresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_fav_language
    }

    override fun initData() {

        // Both observers go through the companion helpers, so the result and list updates end up
        // in handleResult and handleLanguageList.
        presenter.result.observe(this) { onResultChanged(this, it) }

        presenter.list.observe(this) { onLanguageListChanged(this, it) }
    }

    private fun handleResult(it: Boolean?) {
        if (it == true) {
            // For types 0 and 1, a successful save leads to the main activity when switchLanguage
            // reports no switch, for example when the chosen language already matches the current
            // locale.
            when (type) {
                0, 1 -> {
                    if (!switchLanguage()) {
                        goMainActivity()
                    }
                }
                else -> {
                    // For type 2 or any other value, when no switch happened, event 9014 is posted
                    // and the screen closes, returning to the previous screen.
                    if (!switchLanguage()) {
                        /* 选中相同的语言，直接关闭 */
                        EventBus.getDefault().post(EventMessage(9014))
                        finish()
                    }
                }
            }
        } else {
            ToastUtil.getInstance().show(0, getString(R.string.str_failure))
        }
    }

    private fun handleLanguageList(it: List<FavLanguage.FavLanguageBean>?) {
        if (it != null) {
            adapter.addAll(it)
            // Save is enabled only if the adapter already has a selected code after the list is
            // added; the disabled state is shown at 0.3 alpha.
            if (TextUtils.isEmpty(adapter.getSelectCode())) {
                viewBinding.btnSave.isEnabled = false
                viewBinding.btnSave.alpha = 0.3f
            } else {
                viewBinding.btnSave.isEnabled = true
                viewBinding.btnSave.alpha = 1.0f
            }
        } else {
            viewBinding.btnSave.isEnabled = false
            viewBinding.btnSave.alpha = 0.3f
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        AnalyticsTracker.thinkingAnalytics?.track("language_select_page",null)
        AnalyticsTracker.firebaseAnalytics?.logEvent("language_select_page",null)
        AnalyticsTracker.appEventsLogger?.logEvent("language_select_page",null)
        type = intent.getIntExtra("type", 1)
        val loginType = intent.getIntExtra("loginType", -1)

        presenter.loginType = loginType
        presenter.type = type

        val list = intent.getParcelableArrayListExtra<FavLanguage.FavLanguageBean>("data")

        val linearLayoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.setNestedScrollingEnabled(false)
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager)
        adapter = FavLanguageAdapter(this)

        // Any item click enables Save; the adapter keeps track of which item is selected.
        adapter.setOnItemClickListener { _, _ ->
            viewBinding.btnSave.isEnabled = true
            viewBinding.btnSave.alpha = 1.0f
        }
        viewBinding.recyclerView.adapter = adapter

        viewBinding.btnSave.setOnClickListener {
            onClickSave()
        }
        viewBinding.backBtn.setOnClickListener { dispatchBackClick(this, it) }

        // Matches onBackPressed, which ignores back unless type is 2.
        viewBinding.backBtn.visibility = if (type == 2) View.VISIBLE else View.GONE

        // A list passed in through the intent is used directly; otherwise the presenter's
        // getFavLanguage supplies it.
        if (list != null) {
            presenter.handlerLanguageList(list)
        } else {
            presenter.getFavLanguage()
        }
    }

    override fun onBackPressed() {
        // For types other than 2 the back press is consumed, so the user must save to leave.
        if (type == 2) {
            super.onBackPressed()
        }
    }

    override fun initViewBinding(rootView: View?) {
        viewBinding = ActivityFavLanguageBinding.bind(rootView!!)
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .titleBar(viewBinding.titleView)
            .init()
    }

    fun onClickSave() {
        // Saving is requested before tracking, so a tracking failure cannot block it.
        val selectCode = adapter.getSelectCode()
        presenter.setFavLanguage(selectCode)
        track()
    }

    private fun track() {
        // If nothing is selected, the !! throws; the catch only prints the stack trace.
        try {
            val selectItem = adapter.getSelectItem()
            val map = HashMap<String, Any>()
            map["language"] = selectItem!!.getEn_name()
            AnalyticsTracker.trackEvent("language_select", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns false when nothing is selected, when the selected code equals the app locale's
     * language ignoring case, or when no entry in LanguageBean.createList() matches. Once a match
     * is found it returns true, even if changeLanguage fails. Example: the locale is "en" and the
     * user picks "es"; the matching entry gives Locale("es", its country), and the main activity
     * restarts only if changeLanguage returns true.
     */
    private fun switchLanguage(): Boolean {
        val selectItem = adapter.getSelectItem() ?: return false
        val languages: List<LanguageBean> = LanguageBean.createList()
        val locale: Locale = LanguageHelper.getAppLocale(LanguageUtils.appContext)
        if (selectItem.getCode().equals(locale.getLanguage(), ignoreCase = true)) {
            return false
        } else {
            for (languageBean in languages) {
                if (languageBean.getLanguage()
                        .equals(selectItem.getCode(), ignoreCase = true)
                ) {
                    val result: Boolean = LanguageUtils.changeLanguage(this, Locale(languageBean.getLanguage(), languageBean.getCountry()))
                    if (result) {
                        goMainActivity()
                    }
                    return true
                }
            }
        }
        return false
    }

    private fun goMainActivity() {
        // CLEAR_TASK together with NEW_TASK drops the existing task, so the main activity becomes
        // the new root, shown with a fade-in transition.
        RouterHelper.getInstance().build("/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(com.cb.router.R.anim.image_fade_in, 0)
            .navigation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stayDuration comes from the base class; it is logged as the user leaves the page.
        val map = HashMap<String,Any?>()
        map["stay_duration"] = stayDuration
        AnalyticsTracker.trackEvent("left_language_select_page", map)
    }

}
