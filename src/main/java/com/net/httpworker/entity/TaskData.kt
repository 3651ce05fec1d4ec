package com.net.httpworker.entity

/**
 * One task: status 0 to do, 1 reward to claim, 2 done; award_type 1 bag, 2 coins, else spins;
 * task_func tells where "go" leads; task_coin is an icon URL.
 */
data class TaskData(
    var id: Int = 0,
    var type: Int = 0,
    var task_name: String = "",
    var show_task_process: Int = 0,
    var curr: Int = 0,
    var total: Int = 0,
    var task_coin: String = "",
    var status: Int = 0,
    var award: Int = 0,
    var award_type: Int = 0,
    var task_func: Int = 0
)
