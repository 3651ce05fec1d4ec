/*
 * Carries a single integer, remain, which has no default value.
 */
package com.net.httpworker.entity

data class ExchangeResult(val remain: Int)
