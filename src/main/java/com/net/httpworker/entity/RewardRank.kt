/*
 * Holds one ranking entry, with rank and income kept as text.
 */
package com.net.httpworker.entity

data class RewardRank(
    val rank: String,
    val avatar: String,
    val name: String,
    val income: String
)
