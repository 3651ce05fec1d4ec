package com.net.httpworker.entity

/**
 * Task centre answer (/v1/user/taskV2/list).
 */
data class TaskInfo(var task: TaskInfoData? = null)
