/*
 * Post-processes the character order that the wrapped direction strategy returns for each column,
 * blanking a leading or trailing '0' and cutting the list down to the part around it. Two flags,
 * reset in prepare, carry across findCharOrder calls. Once a column fails the head or tail check,
 * trimming on that side stays off for every later call until prepare runs again. Progress and
 * clearing pass straight through to the wrapped strategy.
 */
package com.ui.view.rollingtextview.strategy

import charlist.CharOffsetList
import charlist.CharReplaceList
import charorder.CharOrderStrategy
import charorder.DirectionOrderStrategy
import progress.ProgressResult
import progress.ProgressState
import kotlin.math.max

/**
 * 包装另一个策略：字符序列首/尾（忽略空字符）为"0"时，把它替换为空字符并裁剪序列
 */
class NonZeroFirstStrategy(
    private val strategy: DirectionOrderStrategy,
) : CharOrderStrategy {

    /**
     * Only ever switched from true to false inside findCharOrder.
     */
    private var headTrimEnabled = true
    private var tailTrimEnabled = true

    override fun prepare(
        sourceText: String,
        targetText: CharSequence,
        charPool: ArrayList<Char>,
    ) {
        strategy.prepare(sourceText, targetText, charPool)
        headTrimEnabled = true
        tailTrimEnabled = true
    }

    override fun findCharOrder(
        sourceText: String,
        targetText: CharSequence,
        columnIndex: Int,
        charPool: ArrayList<Char>,
    ): Pair<List<Char?>, Direction> {
        var (order, direction) = strategy.findCharOrder(
            sourceText,
            targetText,
            columnIndex,
            charPool
        )

        val replaceChar = '0'
        val emptyChar = '\u0000'

        // 最后一列不做替换
        fun isReplaceEmpty(sourceLength: Int, targetLength: Int, columnIndex: Int): Boolean {
            // For example, source length 2 and target length 3 give priority 3, so column 2 is
            // exempt and every other column may be trimmed.
            val priority = max(sourceLength, targetLength)
            return (columnIndex != priority - 1)
        }

        // 最前面的非空字符为"0"时的索引，否则为-1
        val headReplaceIndex = run {
            for ((index, char) in order.withIndex()) {
                if (char == replaceChar) return@run index
                if (char != emptyChar) return@run -1
            }
            -1
        }

        // 最后面的非空字符为"0"时的索引，否则为-1
        val tailReplaceIndex = run {
            for (index in order.indices.reversed()) {
                val char = order[index]
                if (char == replaceChar) return@run index
                if (char != emptyChar) return@run -1
            }
            -1
        }

        // The flag stays on only if it was already on, a zero was found on this side, and the
        // column is not the exempt last one.
        if (!(headTrimEnabled && headReplaceIndex != -1 && isReplaceEmpty(
                sourceText.length,
                targetText.length,
                columnIndex
            ))
        ) {
            headTrimEnabled = false
        }

        if (!(tailTrimEnabled && tailReplaceIndex != -1 && isReplaceEmpty(
                sourceText.length,
                targetText.length,
                columnIndex
            ))
        ) {
            tailTrimEnabled = false
        }

        // 把首/尾的"0"替换为空字符
        when {
            headTrimEnabled && tailTrimEnabled -> {
                // With both flags on, emptyChar is supplied for both the head index and the tail
                // index. The single-sided branches below supply only the matching replacement.
                order = CharReplaceList(
                    original = order,
                    targetChar = emptyChar,
                    targetCharAlt = emptyChar,
                    predicate = { it == headReplaceIndex },
                    predicateAlt = { it == tailReplaceIndex },
                )
            }

            headTrimEnabled -> {
                order = CharReplaceList(
                    original = order,
                    targetChar = emptyChar,
                    predicate = { it == headReplaceIndex },
                    predicateAlt = { it == tailReplaceIndex },
                )
            }

            tailTrimEnabled -> {
                order = CharReplaceList(
                    original = order,
                    targetCharAlt = emptyChar,
                    predicate = { it == headReplaceIndex },
                    predicateAlt = { it == tailReplaceIndex },
                )
            }
        }

        // 裁剪掉"0"之外多余的部分
        when {
            headTrimEnabled && tailTrimEnabled -> {
                order = CharOffsetList(
                    amount = tailReplaceIndex - headReplaceIndex + 1,
                    startIndex = headReplaceIndex,
                    original = order
                )
            }

            headTrimEnabled -> {
                // Keeps everything from the head zero to the end of the list.
                order = CharOffsetList(
                    amount = order.size - headReplaceIndex,
                    startIndex = headReplaceIndex,
                    original = order
                )
            }

            tailTrimEnabled -> {
                // Keeps everything from the start through the tail zero.
                order = CharOffsetList(
                    amount = tailReplaceIndex + 1,
                    startIndex = 0,
                    original = order
                )
            }
        }

        // The wrapped strategy's direction is returned unchanged.
        return order to direction
    }

    override fun computeProgress(
        columnIndex: Int,
        columnCount: Int,
        previousProgress: ProgressState,
        columns: List<CharOrderStrategy?>
    ): ProgressResult {
        return strategy.computeProgress(columnIndex, columnCount, previousProgress, columns)
    }

    override fun clear() {
        strategy.clear()
    }
}
