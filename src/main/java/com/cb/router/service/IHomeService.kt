/*
 * Exposes one home-module action, the super like dialog, which takes a nullable context.
 */
package com.cb.router.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface IHomeService : IProvider {
    fun showSuperLikeDialog(context: Context?)
}
