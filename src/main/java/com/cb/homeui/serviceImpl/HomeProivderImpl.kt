package com.cb.homeui.serviceImpl

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.homeui.dialog.SuperLikeDialog
import com.cb.router.service.IHomeService

/**
 * The home module's router service (/feed/service): shows the super-like explainer popup.
 */
@Route(path = "/feed/service")
class HomeProivderImpl : IHomeService {

    override fun showSuperLikeDialog(context: Context?) {
        SuperLikeDialog().showDialog(context, null)
    }

    override fun init(context: Context?) {
    }
}
