/*
 * Holds day box timers in seconds plus turntable settings. Both timers default to 18 * 3600 =
 * 64800, and the turntable list defaults to eight "1" entries.
 */
package com.net.httpworker.entity

data class DayBoxConfig(val next_seconds: Long? = 18 * 3600L,
                        val total_seconds: Long? = 18 * 3600L,
                        val sign_turntable_config:List<String> = arrayListOf("1","1","1","1","1","1","1","1"))
