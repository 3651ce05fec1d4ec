package charorder

import com.ui.view.rollingtextview.strategy.Direction
import progress.ProgressResult
import progress.ProgressState

/**
 * Decides, for each column of a RollingTextView, the characters it rolls through from the old
 * text to the new one and the way it rolls. Texts are aligned on their last character; a
 * column a text does not reach holds '\u0000' (drawn as nothing).
 */
interface CharOrderStrategy {

    fun prepare(sourceText: String, targetText: CharSequence, charPool: ArrayList<Char>) {}

    fun findCharOrder(
        sourceText: String,
        targetText: CharSequence,
        columnIndex: Int,
        charPool: ArrayList<Char>,
    ): Pair<List<Char?>, Direction>

    /** The roll position of column [columnIndex] of [columnCount]; by default the one it had. */
    fun computeProgress(
        columnIndex: Int,
        columnCount: Int,
        previousProgress: ProgressState,
        columns: List<CharOrderStrategy?>,
    ): ProgressResult = ProgressResult(previousProgress.currentIndex, previousProgress.offsetPercentage)

    fun clear() {}

}
