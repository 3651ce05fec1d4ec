package charorder

import com.ui.view.rollingtextview.strategy.Direction

/**
 * Rolls each column through the character pool (the orders added to the view) in one
 * [direction]: SCROLL_UP walks the pool forwards from the old character to the new one, SCROLL_DOWN
 * backwards, wrapping round its ends. A character outside the pool jumps straight to the new one.
 */
open class DirectionOrderStrategy(
    private val direction: Direction,
) : CharOrderStrategy {

    override fun findCharOrder(
        sourceText: String,
        targetText: CharSequence,
        columnIndex: Int,
        charPool: ArrayList<Char>,
    ): Pair<List<Char?>, Direction> {
        val columns = maxOf(sourceText.length, targetText.length)
        val from = sourceText.getOrElse(columnIndex - (columns - sourceText.length)) { '\u0000' }
        val to = targetText.getOrElse(columnIndex - (columns - targetText.length)) { '\u0000' }
        val start = charPool.indexOf(if (from == '\u0000') '0' else from)
        val end = charPool.indexOf(if (to == '\u0000') '0' else to)
        if (from == to || start < 0 || end < 0 || start == end) {
            return listOf<Char?>(from, to) to direction
        }
        val order = ArrayList<Char?>()
        order.add(from)
        var i = start
        val step = if (direction == Direction.SCROLL_UP) 1 else -1
        while (i != end) {
            i = (i + step + charPool.size) % charPool.size
            order.add(if (i == end) to else charPool[i])
        }
        return order to direction
    }
}
