/*
 * Main-module contract fetched via ARouter: onInit receives an Observer of LifeEvent, and the
 * other methods check the top activity, switch tabs, and show recommended anchors or the super
 * like dialog.
 */
package com.cb.router.service

import android.content.Context

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.entity.anchor.AnchorBean

interface IMainInitService : IProvider {
    fun onInit(vm : Observer<LifeEvent>)
    fun isTopAnchorHomeActivity() : Boolean
    /**
     * Both context and list are nullable.
     */
    fun showRecommondAnchor(context: Context?, fromSource: String, list: List<AnchorBean>?, textId: String)
    fun switchTab(tabIndex:Int)
    fun showSuperLikeDialog(context: Context?)
}
