/*
 * Copies webUrl, loadMethod and isCustomer from the launching intent's extras into a WebActivity;
 * wherever a key is absent, the field keeps its current value.
 */
package com.cb.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import app.route.RouterHelper

class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        RouterHelper.getInstance()
        serializationService = RouterHelper.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WebActivity
        // getString falls back to the current value for a missing key, and the elvis operator
        // covers a missing extras bundle.
        substitute.webUrl = substitute.intent.extras?.getString(
            "webUrl",
            substitute.webUrl
        ) ?: substitute.webUrl
        substitute.loadMethod = substitute.intent.getBooleanExtra(
            "loadMethod",
            substitute.loadMethod
        )
        substitute.isCustomer = substitute.intent.getBooleanExtra(
            "isCustomer",
            substitute.isCustomer
        )
    }
}
