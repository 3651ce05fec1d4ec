/*
 * Copies the "source" string extra from the intent of a VipPurchaseActivity into its source field
 * during injection, and keeps the current value when the intent has no extras or no such key.
 */
package com.cb.storeui.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import app.route.RouterHelper

class `VipPurchaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`_object`: Any) {
        RouterHelper.getInstance()
        serializationService =
            RouterHelper.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = `_object` as VipPurchaseActivity
        substitute.source =
            if (null == substitute.intent.extras) substitute.source else substitute.intent.extras!!
                .getString("source", substitute.source)
    }
}
