/*
 * Holds two mutable sign-in flags, both false when the constructor omits them.
 */
package com.net.httpworker.entity

data class SignInConfig(
    var checkin: Boolean = false,
    var first : Boolean = false,
)
