/*
 * Injects DiamondsActivity's autowired field: inject reads the "source" string extra from the
 * activity's intent and keeps the field's current value when the extras or that key are missing.
 */
package com.cb.storeui.coin

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `DiamondsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as DiamondsActivity
        substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?: substitute.source
    }
}
