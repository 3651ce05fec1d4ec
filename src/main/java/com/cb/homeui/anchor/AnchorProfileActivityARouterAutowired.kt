/*
 * Copies the starting intent's extras into AnchorProfileActivity's anchorId, source and
 * isFromChatting fields.
 */
package com.cb.homeui.anchor

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AnchorProfileActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        val service = ARouter.getInstance().navigation(SerializationService::class.java)
        this.serializationService = service
        val target = `object` as AnchorProfileActivity
        // Each read uses the field's current value as its default, so a missing extra changes
        // nothing.
        `object`.anchorId = target.intent.getIntExtra("anchorId", `object`.anchorId)
        // Checks extras for null before reading the string.
        `object`.source = if (target.intent.extras == null) `object`.source else target.intent.extras!!.getString("source", `object`.source)
        `object`.isFromChatting = target.intent.getBooleanExtra("isFromChatting", `object`.isFromChatting)
    }
}
