package com.net.httpworker.entity

/**
 * A page of union withdrawal records.
 */
data class UnionExtractsResponse(var list: List<Record>? = null)
