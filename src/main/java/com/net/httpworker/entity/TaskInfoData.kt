package com.net.httpworker.entity

/**
 * New-user and daily tasks; daily_refresh_time is when the daily tasks reset, in epoch seconds.
 */
data class TaskInfoData(
    var daily_refresh_time: Long = 0,
    var new_user_tasks: List<TaskData>? = null,
    var daily_tasks: List<TaskData>? = null
)
