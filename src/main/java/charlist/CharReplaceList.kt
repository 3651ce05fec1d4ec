package charlist

/**
 * [original] seen with the entry at each index matching [predicate] shown as [targetChar], and at
 * each index matching [predicateAlt] as [targetCharAlt]; a null target replaces nothing.
 */
class CharReplaceList(
    private val original: List<Char?>,
    private val targetChar: Char? = null,
    private val targetCharAlt: Char? = null,
    private val predicate: (Int) -> Boolean,
    private val predicateAlt: (Int) -> Boolean,
) : AbstractList<Char?>() {

    override val size: Int get() = original.size

    override fun get(index: Int): Char? = when {
        targetChar != null && predicate(index) -> targetChar
        targetCharAlt != null && predicateAlt(index) -> targetCharAlt
        else -> original[index]
    }
}
