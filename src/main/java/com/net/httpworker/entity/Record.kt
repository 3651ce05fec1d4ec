/*
 * Holds one record; income, withdraw, deduct and paid stay strings.
 */
package com.net.httpworker.entity

data class Record(
    val id: Int,
    val created_at_str: String,
    val income: String,
    val state: Int,
    val withdraw: String,
    val deduct: String,
    val paid: String
)
