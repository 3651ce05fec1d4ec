package com.net.httpworker.entity

/**
 * VIP daily coin tasks (/v1/user/task/vip).
 */
data class VipTaskData(var list: List<TaskData>? = null)
