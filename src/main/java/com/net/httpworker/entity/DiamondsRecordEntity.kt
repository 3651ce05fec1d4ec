/*
 * Mutable record whose diamonds and created_at are kept as strings, not parsed numbers.
 */
package com.net.httpworker.entity

data class DiamondsRecordEntity(
    var trade_type:Int,
    var trade_type_text:String,
    var trade_type_inc:Boolean,
    var diamonds:String,
    var created_at:String
)
