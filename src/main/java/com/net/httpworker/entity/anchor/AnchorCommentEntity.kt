/*
 * Carries anchor comment data: a total, mark counts, an optional mark list and a score text.
 */
package com.net.httpworker.entity.anchor

import com.net.httpworker.entity.Mark
import com.net.httpworker.entity.MarkCount

data class AnchorCommentEntity(    val list_total: Int,    val mark_count: List<MarkCount>,    val mark_list: List<Mark>?,    val mark_score: String){}
