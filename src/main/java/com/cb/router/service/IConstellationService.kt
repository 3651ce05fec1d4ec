/*
 * Lets other modules close the match success page, pass an unread string and ask about matching
 * state.
 */
package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IConstellationService : IProvider {
    fun closeMatchSuccessPage()
    fun setUnread(unread: String)
    fun currentMatching(): Boolean
}
