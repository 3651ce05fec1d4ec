/*
 * Pairs an integer balance with a MutableList of Exchange entries that holders can change in
 * place.
 */
package com.net.httpworker.entity

data class ExchangeData(val balance: Int, val list: MutableList<Exchange>)
