/*
 * Forwards main-module calls to an IMainInitService found by router path, resolving it lazily on
 * the first forwarded call and reusing it afterwards. Callers initialize the real service through
 * initContext, because the overridden init does nothing.
 */
package com.cb.router.provider

import android.content.Context
import androidx.lifecycle.Observer
import com.cb.router.service.IMainInitService
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.entity.anchor.AnchorBean
import app.route.RouterHelper

object MainServiceProvider : IMainInitService {
    /**
     * A null or wrongly typed navigation result fails this non-null cast, so the first forwarded
     * call throws.
     */
    private val mainInitService: IMainInitService by lazy {
        RouterHelper.getInstance()
        RouterHelper.getInstance().build("/main/service").navigation() as IMainInitService
    }

    fun initContext(context: Context) {
        mainInitService.init(context)
    }

    override fun isTopAnchorHomeActivity(): Boolean {
        return mainInitService.isTopAnchorHomeActivity()
    }

    /**
     * Does not reach the routed service; use initContext for that.
     */
    override fun init(context: Context?) {

    }

    override fun onInit(observer: Observer<LifeEvent>) {
        mainInitService.onInit(observer)
    }

    override fun showSuperLikeDialog(context: Context?) {
        mainInitService.showSuperLikeDialog(context)
    }

    override fun showRecommondAnchor(
        context: Context?,
        source: String,
        anchorList: List<AnchorBean>?,
        anchorCount: String
    ) {
        mainInitService.showRecommondAnchor(context, source, anchorList, anchorCount)
    }

    override fun switchTab(index: Int) {
        mainInitService.switchTab(index)
    }

}
