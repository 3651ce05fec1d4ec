/*
 * Describes one charming task by act type, image, award count, title, award type and id.
 */
package com.net.httpworker.entity

data class CharmingTask(
        val ActType: Int, val act_img: String, val award_count: Int, val award_title: String, val award_type: Int, val
                id: Int)
