/*
 * Pairs reward and requirement text with their numeric Int and Float forms.
 */
package com.net.httpworker.entity

data class RewardNode(
    val reward: String,
    val required: String,
    val reward_int: Int,
    val required_int: Float,
)
