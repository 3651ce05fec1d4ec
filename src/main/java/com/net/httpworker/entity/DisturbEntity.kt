/*
 * Carries one Boolean, is_switch, which has no default and must be supplied.
 */
package com.net.httpworker.entity

data class DisturbEntity (val is_switch : Boolean)
