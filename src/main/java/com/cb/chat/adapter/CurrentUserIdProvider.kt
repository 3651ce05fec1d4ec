/*
 * Returns the logged-in user's id from UserSession each time it is invoked, typed as Any?.
 */
package com.cb.chat.adapter

import kotlin.jvm.functions.Function0
import session.UserSession

internal object CurrentUserIdProvider: Function0<Any?> {
    override fun invoke(): Any? {
        return UserSession.getInstance().uid
    }
}
