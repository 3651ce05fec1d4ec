/*
 * Wraps the list of charming tasks from one response.
 */
package com.net.httpworker.entity

data class CharmingTaskEntity(val list: List<CharmingTask>)
