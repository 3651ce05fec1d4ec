/*
 * Lets the user pick the app language from a list headed by a Follow System entry, and applies it
 * on save. initView builds the list, reads the follow_system flag from the language_setting
 * preferences to choose the checked row, and seeds the language and country fields. Item clicks
 * overwrite those fields. onClickSave treats checked position 0 as follow-system, stores that
 * flag, and asks LanguageUtils to switch to the fields' locale; it relaunches the main screen only
 * when that switch reports success.
 */
package com.cb.mineui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.basics.BaseActivity
import com.cb.base.framework.BaseNoUIPresenter
import com.cb.mineui.R
import com.cb.mineui.adapter.LanguageAdapter
import com.cb.mineui.databinding.ActivityLanguageBinding
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.LanguageBean
import language.LanguageHelper
import language.LanguageUtils
import app.route.RouterHelper
import binder.ActivityBinder
import util.LocaleUtils
import java.util.Locale

class LanguageActivity : BaseActivity<BaseNoUIPresenter, ActivityBinder>() {

    private lateinit var viewBinding: ActivityLanguageBinding;
    /**
     * These defaults are saved when follow_system is false and no list entry matches the app
     * locale, because the loop then sets neither field.
     */
    private var language: String = "en";
    private var country: String = "US";
    private lateinit var languageAdapter: LanguageAdapter;

    override fun getLayoutResId(): Int {
        return R.layout.activity_language;
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.app_language);

        // This local list shadows the language field, so the field is always reached through this.
        val language = LanguageBean.createList()
        val locale = LocaleUtils.getSystemLocale()
        // Index 0 carries the system locale's language and country, and onClickSave reads position
        // 0 as follow-system.
        language.add(0, LanguageBean("Follow System", locale.language, locale.country))

        val layoutManager = LinearLayoutManager(this);
        viewBinding.recyclerView.layoutManager = layoutManager;
        languageAdapter = LanguageAdapter(this);
        languageAdapter.setOnItemClickListener { position, any ->
            val item = any as LanguageBean
            this.language = item.language;
            this.country = item.country;
        };

        var locale1 = LanguageHelper.getAppLocale(LanguageUtils.appContext)
        var currLanguage = locale1.language;
        var currCountry = locale1.country;
        var sharedPreferences = getSharedPreferences("language_setting", Context.MODE_PRIVATE)
        var isFollowSystem = sharedPreferences.getBoolean("follow_system", true)

        if (!isFollowSystem) {
            // For example, app locale zh_CN checks only a bean with language zh and country CN,
            // while en_GB checks the first bean with language en, whatever its country; the scan
            // includes index 0.
            for ((index, languageBean) in language.withIndex()) {
                // A language matches when the current country is not "CN", whatever the
                // bean's country; with "CN" the bean's country must also match.
                if (languageBean.language == currLanguage && (!currCountry.equals("CN", ignoreCase = true) || languageBean.country.equals(currCountry, ignoreCase = true))) {
                    languageAdapter.checkedPosition = index
                    this.language = languageBean.language
                    this.country = languageBean.country
                    break
                }
            }
        } else {
            // Following the system checks the top row and takes the system locale read above.
            languageAdapter.checkedPosition = 0
            this.language = locale.language
            this.country = locale.country
        }

        languageAdapter.addAll(language);
        viewBinding.recyclerView.adapter = languageAdapter;

        viewBinding.btnSave.setOnClickListener { onSaveClicked(this, it) }
    }

    fun onClickSave() {
        // The flag is written before the locale change, so it is stored even when changeLanguage
        // returns false.
        var isFollowSystem = languageAdapter.checkedPosition == 0
        getSharedPreferences("language_setting", Context.MODE_PRIVATE).edit().putBoolean("follow_system", isFollowSystem).apply()
        if (LanguageUtils.changeLanguage(this, Locale(this.language, this.country))) {
            // Relaunch the main screen as a fresh task
            var intent = RouterHelper.getInstance().build("/main/activity")
            // CLEAR_TASK only takes effect together with NEW_TASK; together they remove the
            // existing activities from the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.withTransition(com.cb.router.R.anim.image_fade_in, 0).navigation()
        }
    }

    override fun initViewBinding(root: View?) {
        viewBinding = ActivityLanguageBinding.bind(root!!);
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorPrimaryDark)
            .statusBarDarkFont(LocaleUtils.isLightMode())
            .keyboardEnable(true)
            .init();
    }

    companion object {
        /**
         * This static entry is used by the save button's listener and only forwards to
         * onClickSave.
         */
        @JvmStatic
        fun onSaveClicked(activity: LanguageActivity, view: View?) = activity.onClickSave()
    }
}
